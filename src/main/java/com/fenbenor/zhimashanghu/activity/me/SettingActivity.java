/*
 * Settings screen with a persisted voice-announcement toggle, rows that open the login-password
 * and phone screens, a payment-password row, and logout. The payment-password row first asks the
 * server for the merchant's pay-password status and then opens either the change screen (status 1)
 * or a prompt leading to the set-up screen (status 2). Logout clears the stored token and flags,
 * opens the login screen and asks the app manager to finish every tracked activity. One
 * shared-preferences editor, created in onCreate, is used by both the toggle and logout.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.LoginActivity;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.AliRenzhengbean;
import com.fenbenor.zhimashanghu.databinding.ActivitySettingBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.google.gson.Gson;
import com.wevey.selector.dialog.NormalAlert2Dialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements View.OnClickListener {//设置页面
    private ToggleButton tb_set_bobao;
    private LinearLayout ll_set_login;
    private LinearLayout ll_set_phone;
    private LinearLayout ll_set_zhifu;
    private TextView tv_set_out;
    /**
     * Editor on MyApplication.sp, created in onCreate and reused by the toggle listener and the
     * logout dialog.
     */
    private SharedPreferences.Editor edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        MyApplication.getAppManager().addActivity(this);
        //获取控件
        tb_set_bobao = findViewById(R.id.tb_set_bobao);
        ll_set_login = findViewById(R.id.ll_set_login);
        ll_set_zhifu = findViewById(R.id.ll_set_zhifu);
        ll_set_phone = findViewById(R.id.ll_set_phone);
        tv_set_out = findViewById(R.id.tv_set_out);

        setTitle("设置");
        //读取语音播报状态
        boolean aBoolean = MyApplication.sp.getBoolean("bobao_shezhi_s", false);
        // The checked state is set before the listener is attached, so restoring it does not write
        // back to preferences.
        if (aBoolean) {
            //设置打开
            tb_set_bobao.setChecked(true);
        } else {
            tb_set_bobao.setChecked(false);
        }


        edit = MyApplication.sp.edit();
        tb_set_bobao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                boolean bobaoshezhi = MyApplication.sp.getBoolean("bobao_shezhi_s", false);
                if (bobaoshezhi) {
                    edit.putBoolean("bobao_shezhi_s", false);
                    edit.commit();
                } else {
                    edit.putBoolean("bobao_shezhi_s", true);
                    edit.commit();
                }

            }
        });
        //点击登录密码修改键
        ll_set_login.setOnClickListener(this);
        //点击手机号码键
        ll_set_phone.setOnClickListener(this);
        //点击退出键
        tv_set_out.setOnClickListener(this);
        //支付密码
        ll_set_zhifu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Login and phone rows open their screens directly; the payment row needs a server check
        // first, and logout asks for confirmation.
        switch (view.getId()) {
            case R.id.ll_set_login:
                startActivity(new Intent(this, ReplacePasswordActivity.class));
                break;
            case R.id.ll_set_zhifu:
                requestMima();
                break;
            case R.id.ll_set_phone:
                startActivity(new Intent(this, ReplacePhoneActivity.class));
                break;
            case R.id.tv_set_out:
                dialogOut();
                break;

        }

    }

    /**
     * Shows a loading dialog, posts the stored token and parses the reply. The dialog is removed
     * on every path: failure, non-"1" status, exception, and, for status "1", after the status has
     * been acted on.
     */
    private void requestMima() {
        LoadDialog.getLoadDialog().loadDialog(this);
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://shop-api.example/api/merchant/merchant_auth")
                .post(requestBody).build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(SettingActivity.this, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Only a status "1" reply is mapped into the bean; any other status shows the
                    // server's "msg" text.
                    if (object.optString("status").equals("1")) {
                        Gson gson = new Gson();
                        AliRenzhengbean bean = gson.fromJson(object.toString(), AliRenzhengbean.class);
                        AliRenzhengbean.DataBean.PayPasswordBean pay_password = bean.getData().getPay_password();


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Status 1 opens the change-password screen and status 2 opens the
                                // set-up prompt. Any other value only removes the loading dialog.
                                int status = pay_password.getStatus();
                                if (status == 1) {
                                    startActivity(new Intent(SettingActivity.this, ReplaceZhifuActivity.class));
                                } else if (status == 2) {
                                    //提示
                                    tishiDialog();
                                }
                                LoadDialog.getLoadDialog().removeDialog();

                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(SettingActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }

            }
        });
    }

    /**
     * Tells the user that no payment password exists yet. The right button dismisses the dialog
     * and opens the payment-password set-up screen.
     */
    private void tishiDialog() {
        new NormalAlert2Dialog.Builder(this)
                .setHeight(0.2f)  //屏幕高度*0.2
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setContentText("您还没有设置支付密码")
                .setContentTextSize(15)
                .setContentTextColor(R.color.biaoti)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.bbbbb)
                .setRightButtonText("设置")
                .setRightButtonTextColor(R.color.bbbbb)
                .setButtonTextSize(17)
                .setOnclickListener(new com.wevey.selector.dialog.DialogInterface.OnLeftAndRightClickListener<NormalAlert2Dialog>() {
                    @Override
                    public void clickLeftButton(NormalAlert2Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlert2Dialog dialog, View view) {
                        dialog.dismiss();
                        startActivity(new Intent(SettingActivity.this, PaymentPasswordActivity.class));

                    }
                })
                .build()
                .show();

    }


    /**
     * Confirms logout; only the right button clears the session.
     */
    private void dialogOut() {//退出弹窗
        new NormalAlert2Dialog.Builder(this)
                .setHeight(0.2f)  //屏幕高度*0.2
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setContentText("您确定要退出当前账户？")
                .setContentTextSize(15)
                .setContentTextColor(R.color.biaoti)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.bbbbb)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.bbbbb)
                .setButtonTextSize(17)
                .setOnclickListener(new com.wevey.selector.dialog.DialogInterface.OnLeftAndRightClickListener<NormalAlert2Dialog>() {
                    @Override
                    public void clickLeftButton(NormalAlert2Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlert2Dialog dialog, View view) {
                        dialog.dismiss();
                        //清除登录状态
                        edit.remove("token_shang");
                        edit.remove("bobao_shezhi_s");
                        edit.putBoolean("login_type_exit_shang", false);
                        edit.putBoolean("message_type_s", false);
                        edit.commit();

                        // The login screen is started before finishAllActivity is called, while
                        // this activity is still running.
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        //关闭所有页面
                        MyApplication.getAppManager().finishAllActivity();


                    }
                })
                .build()
                .show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
