/*
 * Lets a merchant apply for a payment channel by choosing a settlement mode and confirming the
 * choice with an SMS code. On creation it reads the channel type from the launching intent and
 * fetches the settlement modes for that type. The reply fills beanData and the parallel
 * settleModeNames list and preselects the first mode. The code button posts a signed SMS request
 * and, on success, starts a one-second handler countdown that keeps the button disabled. The
 * submit button posts the token, type, code and chosen mode. Most view changes made from network
 * callbacks go through runOnUiThread.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.JiesuanFangshiBean;
import com.fenbenor.zhimashanghu.databinding.ActivitySmsVerificationBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.RsaHelpers;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.google.gson.Gson;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.wevey.selector.dialog.ShenqingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SmsVerificationActivity extends BaseActivity<ActivitySmsVerificationBinding> {
    private EditText et_forgot_account;
    private EditText et_forgot_code;
    private Button but_forgot_code;
    private Button but_forgot_queding;
    private TextView et_forgot_fangshi;
    /**
     * Channel type read from the "kaitong_tongdao_s" extra; it is sent as the type value in the
     * mode request, the SMS request and the submit request.
     */
    private String ways_type;
    /**
     * Settlement modes from the last successful mode request. Dialog positions index straight into
     * this list, so it must stay in the same order as settleModeNames.
     */
    private List<JiesuanFangshiBean.DataBean> beanData;
    /**
     * Mode sent on submit. It is null until the mode list loads (the first entry is then taken) or
     * the user picks one, and requestQueding refuses to submit while it is null.
     */
    private String settleModeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verification);
        MyApplication.getAppManager().addActivity(this);
        et_forgot_account = (EditText) findViewById(R.id.et_forgot_account);
        et_forgot_code = (EditText) findViewById(R.id.et_forgot_code);
        but_forgot_code = (Button) findViewById(R.id.but_forgot_code);
        but_forgot_queding = (Button) findViewById(R.id.but_forgot_queding);
        et_forgot_fangshi = (TextView) findViewById(R.id.et_forgot_fangshi);

        setTitle("结算方式");
        Intent intent = getIntent();
        // The extra is cast from Serializable, so the sender must have put a String or the cast
        // throws ClassCastException.
        ways_type = (String) intent.getSerializableExtra("kaitong_tongdao_s");
        // Loading starts immediately so the mode label and choice list are ready before the user
        // taps the mode field.
        requestData();

        //发送验证码
        but_forgot_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCode();
            }
        });
        //提交
        but_forgot_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestQueding();
            }
        });

        //结算方式
        et_forgot_fangshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog();
            }
        });
    }

    //获取结算方式
    private void requestData() {
        // The load dialog opened here is closed by removeDialog in every branch of the callback:
        // network failure, success, error status and parse exception.
        LoadDialog.getLoadDialog().loadDialog(this);
        String token_shang = MyApplication.sp.getString("token_shang", "");
        OkHttpClient okHttpClient_shang = new OkHttpClient();
        // Form fields are the stored merchant token (an empty string when none is saved) and the
        // channel type.
        RequestBody requestBody_shang = new FormBody.Builder().add("token", token_shang)
                .add("type", ways_type).build();
        Request request_shang = new Request.Builder().url("https://api.merchant.example/api/merchant/SettleModeType")
                .post(requestBody_shang).build();
        okHttpClient_shang.newCall(request_shang).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(SmsVerificationActivity.this, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status_s = jsonObject.optString("status");
                    // Status "1" marks success for every endpoint this activity calls. optString
                    // returns an empty string when status is absent, so a missing field counts as
                    // failure.
                    if (status_s.equals("1")) {
                        Gson gson = new Gson();
                        // Gson re-parses the whole reply into JiesuanFangshiBean. Its data list is
                        // assigned to beanData on the OkHttp thread, before the UI runnable reads
                        // it.
                        JiesuanFangshiBean fangshiBean = gson.fromJson(jsonObject.toString(), JiesuanFangshiBean.class);
                        beanData = fangshiBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The first mode is preselected so a submit works without opening
                                // the dialog. Names are appended in list order, so dialog position
                                // i matches beanData index i. With modes A, B, C, the label shows
                                // A, settleModeType takes A's type, and settleModeNames becomes
                                // [A, B, C].
                                et_forgot_fangshi.setText(beanData.get(0).getSettleModeName());
                                settleModeType = beanData.get(0).getSettleModeType();
                                for (int i = 0; i < beanData.size(); i++) {
                                    settleModeNames.add(beanData.get(i).getSettleModeName());
                                }
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        // Error reply: the server's msg text is shown and loading ends.
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(SmsVerificationActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }


    //选择结算方式
    private ArrayList<String> settleModeNames = new ArrayList<>();

    /**
     * A fresh selection dialog is built on every tap. Picking a position sets both the shown mode
     * name and settleModeType from the beanData entry at that same index.
     */
    private void dialog() {
        final NormalSelectionDialog dialog_ui = new NormalSelectionDialog.Builder(this)
                .setlTitleVisible(true)//标题是否显示
                .setTitleHeight(40)//设置标题栏高度
                .setTitleText("请选择结算方式")//标题文本
                .setTitleTextSize(13)//标题文字大小
                .setTitleTextColor(R.color.colorBiaoti)//标题文字颜色
                .setItemHeight(50)//设置item项高度
                .setItemWidth(0.9f)//设置itme项宽度，占屏幕宽度比例
                .setItemTextColor(R.color.colorShibai)//设置item项文字主题
                .setItemTextSize(17)//设置item项文字大小
                .setCancleButtonText("取消")//底部按钮取消文本
                .setTextColor(R.color.colorShibai)//底部按钮文字颜色
                .setOnItemListener(new DialogInterface.OnItemClickListener<NormalSelectionDialog>() {//条目监听事件
                    @Override
                    public void onItemClick(NormalSelectionDialog dialog, View button, final int position) {
                        et_forgot_fangshi.setText(beanData.get(position).getSettleModeName());
                        settleModeType = beanData.get(position).getSettleModeType();
                        dialog.dismiss();//设置完成后选着完成移除dialog
                    }
                })
                .setCanceledOnTouchOutside(true)//点击阴影部分消失
                .build();
        // The dialog gets the field list itself, so it shows whatever names have loaded by the
        // time of the tap.
        dialog_ui.setDatas(settleModeNames);//数据源
        dialog_ui.show();
    }

    //提交
    private void requestQueding() {
        // Checks run in the order phone, code, mode, and only the first missing one is reported.
        // The phone is not sent in this request; it is required here only as a prompt to fetch a
        // code first.
        String zhanghao = et_forgot_account.getText().toString().trim();
        if (TextUtils.isEmpty(zhanghao)) {
            ToastUtil.showToast(this, "请输入手机号，获取验证码");
        } else {
            String yanzhengma = et_forgot_code.getText().toString().trim();
            if (TextUtils.isEmpty(yanzhengma)) {
                ToastUtil.showToast(this, "请输入验证码");
            } else if (settleModeType == null) {
                ToastUtil.showToast(this, "请选择结算方式");
            } else {
                // Progress dialog for the submit; both callbacks dismiss it before doing anything
                // else.
                final ShenqingDialog shenqingDialog = new ShenqingDialog.Builder(this)
                        .setHeight(1).setWidth(1)
                        .build();
                shenqingDialog.show();

                String token3 = MyApplication.sp.getString("token_shang", "");
                // Dedicated client with 300000 ms (five-minute) connect, read and write timeouts,
                // far longer than the defaults of the plain new OkHttpClient() used for the other
                // requests.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(300000, TimeUnit.MILLISECONDS)//设置连接超时
                        .readTimeout(300000, TimeUnit.MILLISECONDS)//设置读取超时
                        .writeTimeout(300000, TimeUnit.MILLISECONDS);//设置写入超时
                OkHttpClient okHttpClient3 = builder.build();
                // Submits the token, channel type, SMS code and the chosen settlement mode type.
                RequestBody requestBody3 = new FormBody.Builder().add("token", token3).add("type", ways_type)
                        .add("code", yanzhengma).add("SettleModeType", settleModeType).build();
                Request request3 = new Request.Builder().url("https://api.merchant.example/api/merchant/openways")
                        .post(requestBody3).build();
                okHttpClient3.newCall(request3).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        shenqingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        shenqingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            String status_s = jsonObject.optString("status");
                            if (status_s.equals("1")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On success the launching intent is reused as the result,
                                        // given the "12533" extra and the result code
                                        // Constants.TONGDAO_RUZHU. The activity stays open and
                                        // shows the awaiting-review message.
                                        Intent intent = getIntent();
                                        intent.putExtra("12533", "成功");
                                        setResult(Constants.TONGDAO_RUZHU, intent);

                                        PublicDialog.getPublicDialog();
                                        PublicDialog.show3Toast(SmsVerificationActivity.this, "通道申请成功，等待审核");
                                    }
                                });
                            } else {
                                // A failure reply shows the server msg and changes nothing else,
                                // so the user can retry.
                                String msg_s = jsonObject.optString("msg");
                                PublicDialog.getPublicDialog();
                                PublicDialog.showToast(SmsVerificationActivity.this, msg_s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    //发送验证码
    private void requestCode() {
        // Only the phone number is required; the code and mode fields are not checked here.
        String zhanghao = et_forgot_account.getText().toString().trim();
        if (TextUtils.isEmpty(zhanghao)) {
            ToastUtil.showToast(this, "请输入手机号");
        } else {
            String token = MyApplication.sp.getString("token_shang", "");
            // Query string of channel type, info=2 and phone. It is passed through
            // RsaHelpers.sPubEncrypt and posted as the sign field alongside the token.
            String xiugai = "type=" + ways_type + "&info=2&phone=" + zhanghao;
            String queren = RsaHelpers.sPubEncrypt(xiugai, this);
            OkHttpClient okHttpClient = new OkHttpClient();
            RequestBody requestBody = new FormBody.Builder().add("token", token).add("sign", queren).build();
            Request request = new Request.Builder().url("https://api.merchant.example/api/Sms/send").post(requestBody).build();
            // Disabled until the reply arrives, so a second tap sends no second code.
            but_forgot_code.setEnabled(false);
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(SmsVerificationActivity.this, "网络连接失败");
                            but_forgot_code.setEnabled(true);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String status_s = jsonObject.optString("status");
                        if (status_s.equals("1")) {
                            final String msg = jsonObject.optString("msg");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(SmsVerificationActivity.this, msg);
                                    // Starts the countdown. The first tick is queued one second
                                    // out, and recLen is reset to 60 in this same UI-thread run
                                    // before any tick can execute, so the first tick shows 59s.
                                    Message m = handler.obtainMessage(1);
                                    handler.sendMessageDelayed(m, 1000);
                                    but_forgot_code.setText("60s");
                                    but_forgot_code.setBackgroundResource(R.drawable.anniu2);
                                    but_forgot_code.setEnabled(false);
                                    recLen = 60;
                                }
                            });
                        } else {
                            // Error status, network failure and parse errors all re-enable the
                            // button, so the user can ask for a code again at once.
                            final String msg = jsonObject.optString("msg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(SmsVerificationActivity.this, msg);
                                    but_forgot_code.setEnabled(true);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                but_forgot_code.setEnabled(true);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Seconds left in the resend countdown, written only on the UI thread by the success runnable
     * and the handler.
     */
    private int recLen = 60;
    /**
     * Built during field initialization, which runs as the activity is constructed on the main
     * thread, so the handler is bound to the main looper and may touch views. Each what-1 message
     * decrements recLen and re-posts itself one second later while recLen stays above zero. At
     * zero, the label, background and enabled state return to the idle button. Trace from 60: 59s,
     * 58s, … 1s, then the get-code label returns about sixty seconds after the code was sent.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    but_forgot_code.setText(recLen + "s");
                    if (recLen > 0) {
                        Message m = handler.obtainMessage(1);
                        handler.sendMessageDelayed(m, 1000);
                    } else {
                        but_forgot_code.setText("获取");
                        but_forgot_code.setBackgroundResource(R.drawable.xiaoanniu1);
                        but_forgot_code.setEnabled(true);
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Drops queued countdown ticks so none runs against the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Pairs with addActivity in onCreate, removing this activity from the app-wide manager.
        MyApplication.getAppManager().finishActivity(this);
    }
}
