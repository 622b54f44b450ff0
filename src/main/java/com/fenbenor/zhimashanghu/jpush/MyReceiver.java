/*
 * Handles JPush broadcasts: a custom message either opens a forced-logout dialog or is spoken
 * through the speech synthesizer from KDXFUtils, and a notification title is rebroadcast inside
 * the app. Message handling reads a boolean from MyApplication.sp that mutes all speech when true.
 * The logout path clears stored session keys and closes every activity tracked by MyApplication's
 * app manager. A message holding an underscore is split: the text before it goes out in a
 * DAYIN_MESSAGE broadcast and the text after it is spoken.
 */
package com.fenbenor.zhimashanghu.jpush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.LoginActivity;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.KDXFUtils;
import com.iflytek.cloud.SpeechSynthesizer;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.NormalAlert2Dialog;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Hold the two parts of the last underscore-split message; both are overwritten by each such
     * message and read only inside onReceive.
     */
    private String dayinName;
    private String speechText;
    private SpeechSynthesizer mTts;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if (intent.getAction().equals(JPushInterface.ACTION_MESSAGE_RECEIVED)) {
            // Read before the branches so every speech call below can check it; speech runs only
            // when this is false, so with the default false speech stays on until the key is
            // stored as true.
            boolean bobaoshezhi = MyApplication.sp.getBoolean(Constants.BOBAO_SHEZHI, false);

            String jpush_message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            // Only an exact match on this text starts the logout flow; any other text, including a
            // null message, falls through to the speech branch.
            if ("你的账户在其他地方登陆".equals(jpush_message)) {
                // One editor shared by both button handlers; nothing it records is saved until
                // commit runs inside a handler.
                SharedPreferences.Editor edit = MyApplication.sp.edit();
                // The dialog needs an Activity, so it is built on the UI thread of whichever
                // activity the app manager reports as current.
                final Activity activity = MyApplication.getAppManager().currentActivity();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //定义Builder对象，方便设置属性
                        new NormalAlert2Dialog.Builder(activity)
                                .setHeight(0.2f)    //屏幕高度*0.2
                                .setWidth(0.65f)    //屏幕宽度*0.65
                                .setTitleVisible(true)    //设置标题是否可见
                                .setContentText("您的账号已在另一处登录")    //内容区域文字
                                .setContentTextColor(R.color.colorQueren)    //内容区域字体颜色
                                .setSingleMode(true)    //设置单按钮、左右双按钮模式
                                .setLeftButtonText("退出")    //左按钮字体内容
                                .setLeftButtonTextColor(R.color.colorQueren)    //左按钮字体颜色
                                .setRightButtonText("重新登录")    //右按钮字体内容
                                .setRightButtonTextColor(R.color.bottomColor)    //右按钮字体颜色
                                .setCanceledOnTouchOutside(false)   //点击周边是否可退出
                                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlert2Dialog>() {
                                    // Both buttons clear the same keys, including the one read at
                                    // the start of this method, so speech returns to its default
                                    // after logout; only the right button then opens
                                    // LoginActivity.
                                    @Override
                                    public void clickLeftButton(NormalAlert2Dialog dialog, View view) {
                                        dialog.dismiss();
                                        edit.remove("token_shang");
                                        edit.remove(Constants.BOBAO_SHEZHI);
                                        edit.putBoolean(Constants.LOGIN_TYPE_EXIT, false);
                                        edit.putBoolean(Constants.MESSAGE_TYPE, false);
                                        edit.commit();
                                        // Runs after commit so the cleared session is saved before
                                        // the activities close.
                                        MyApplication.getAppManager().finishAllActivity();
                                    }

                                    @Override
                                    public void clickRightButton(NormalAlert2Dialog dialog, View view) {
                                        dialog.dismiss();
                                        edit.remove("token_shang");
                                        edit.remove(Constants.BOBAO_SHEZHI);
                                        edit.putBoolean(Constants.LOGIN_TYPE_EXIT, false);
                                        edit.putBoolean(Constants.MESSAGE_TYPE, false);
                                        edit.commit();
                                        MyApplication.getAppManager().finishAllActivity();
                                        activity.startActivity(new Intent(activity, LoginActivity.class));

                                    }
                                })
                                .build()
                                .show();
                    }
                });

            } else {
                mTts = KDXFUtils.getSpeechSynthesizer(context);
                // A null message body is spoken as a fixed phrase, and only when speech is not
                // muted.
                if (jpush_message == null) {
                    if (!bobaoshezhi) {
                        mTts.startSpeaking("支付失败", KDXFUtils.mSynListener);
                    }
                } else {
                    if (jpush_message.contains("_")) {
                        // A limit of -1 keeps trailing empty strings, so "abc_" still yields two
                        // parts and split[1] is "" rather than out of range; for "a_b_c" only "a"
                        // and "b" are used.
                        String[] split = jpush_message.split("_", -1);
                        dayinName = split[0];
                        speechText = split[1];
                        if (!bobaoshezhi) {
                            mTts.startSpeaking(speechText, KDXFUtils.mSynListener);
                        }
                        // Sent whether or not speech is muted, carrying the text before the first
                        // underscore under DAYIN_NAME.
                        Intent intent2 = new Intent();
                        intent2.setAction(Constants.DAYIN_MESSAGE);
                        intent2.putExtra(Constants.DAYIN_NAME, dayinName);
                        context.sendBroadcast(intent2);
                    } else {
                        if (!bobaoshezhi) {
                            mTts.startSpeaking(jpush_message, KDXFUtils.mSynListener);
                        }
                    }
                }
            }
        } else if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
            // Only a non-empty notification title is forwarded, as a JPUSH_RECEIVER broadcast with
            // the title under JPUSH_MESSAGE.
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            if (!TextUtils.isEmpty(title)) {
                Intent intent1 = new Intent();
                intent1.setAction(Constants.JPUSH_RECEIVER);
                intent1.putExtra(Constants.JPUSH_MESSAGE, title);
                context.sendBroadcast(intent1);
            }
        } else if (intent.getAction().equals(JPushInterface.ACTION_CONNECTION_CHANGE)) {
            boolean b = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        }
    }

}
