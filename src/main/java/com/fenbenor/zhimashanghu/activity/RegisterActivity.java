/*
 * Handles merchant sign-up. One button asks the server to text a verification code to the entered
 * phone, and another checks the form and posts the registration. Two links open the agreement and
 * invitation-code screens. Both requests run on OkHttp worker threads and switch back to the UI
 * thread with runOnUiThread before touching views or finishing. The code button is disabled while
 * its request is in flight; after a successful send it stays disabled through a 60-second
 * countdown kept by handler and recLen.
 */
package com.fenbenor.zhimashanghu.activity;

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
import com.fenbenor.zhimashanghu.databinding.ActivityRegisterBinding;
import com.fenbenor.zhimashanghu.utils.RsaHelpers;
import com.fenbenor.zhimashanghu.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    /**
     * Bound once in onCreate; the click listeners and network callbacks read them afterwards, so
     * nothing here may run before onCreate.
     */
    private EditText et_reg_account;
    private EditText et_reg_code;
    private EditText et_reg_password;
    private EditText et_reg_password2;
    private EditText et_reg_jihuoma;
    private Button but_reg_code;
    private Button but_reg_queding;
    private TextView tv_regi_xieyi;
    private TextView tv_reg_chakan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Registered with the app-wide activity manager; onDestroy removes it, so the two calls
        // stay paired.
        MyApplication.getAppManager().addActivity(this);

        et_reg_account = (EditText) findViewById(R.id.et_reg_account);
        et_reg_code = (EditText) findViewById(R.id.et_reg_code);
        et_reg_password = (EditText) findViewById(R.id.et_reg_password);
        et_reg_password2 = (EditText) findViewById(R.id.et_reg_password2);
        et_reg_jihuoma = (EditText) findViewById(R.id.et_reg_jihuoma);
        but_reg_code = (Button) findViewById(R.id.but_reg_code);
        but_reg_queding = (Button) findViewById(R.id.but_reg_queding);
        tv_regi_xieyi = (TextView) findViewById(R.id.tv_regi_xieyi);
        tv_reg_chakan = (TextView) findViewById(R.id.tv_reg_chakan);

        setTitle("注册");
        // Requesting a code needs only the phone field; no other field is checked on this path.
        but_reg_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });

        // Submit runs the field checks first, and the request is sent only when all four required
        // fields are filled.
        but_reg_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                panduan();

            }
        });
        tv_regi_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, ServiceAgreementActivity.class));
            }
        });

        tv_reg_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, InvitationCodeActivity.class));
            }
        });


    }

    /**
     * Checks phone, code, password and confirmation in that order, each trimmed; the first empty
     * one shows its toast and stops. The two passwords are not compared here; both go to the
     * server as password and password_confirmed.
     */
    private void panduan() {

        String phone = et_reg_account.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(RegisterActivity.this, "请输入手机号");
            return;
        }

        String code = et_reg_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(RegisterActivity.this, "请输入验证码");
            return;
        }
        final String password = et_reg_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(RegisterActivity.this, "请输入登录密码");
            return;
        }
        String password2 = et_reg_password2.getText().toString().trim();
        if (TextUtils.isEmpty(password2)) {
            ToastUtil.showToast(RegisterActivity.this, "请确定登录密码");
            return;
        }

        //向服务器发送注册请求
        requestReg(phone, code, password, password2);

    }

    private void requestReg(String phone, String code, String password, String password2) {
        // The invitation code is optional. An empty field sends the form without a code field, and
        // a filled one adds it as code. The SMS code itself travels as msn_code.
        String jihuoma = et_reg_jihuoma.getText().toString().trim();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = null;
        if (TextUtils.isEmpty(jihuoma)) {
            //没有激活码
            body = new FormBody.Builder()
                    .add("phone", phone)
                    .add("password", password)
                    .add("password_confirmed", password2)
                    .add("msn_code", code)
                    .build();
        } else {
            //有激活码
            body = new FormBody.Builder()
                    .add("phone", phone)
                    .add("password", password)
                    .add("password_confirmed", password2)
                    .add("msn_code", code)
                    .add("code", jihuoma)
                    .build();

        }

        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/register")
                .post(body)
                .build();

        Call call = okHttpClient.newCall(request);
        // Runs asynchronously; the callbacks arrive on an OkHttp worker thread, so every view
        // change or finish is posted with runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(RegisterActivity.this, "注册失败，请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Only a status of exactly "1" counts as success. optString gives an empty
                    // string when status is missing, so that case falls to the error branch and
                    // shows the server's msg.
                    if (jsonObject.optString("status").equals("1")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Closes the screen and returns to whichever activity started it,
                                // then shows the success toast with this activity as context.
                                finish();
                                ToastUtil.showToast(RegisterActivity.this, "注册成功");
                            }
                        });
                    } else {
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(RegisterActivity.this, msg);
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON ends here: the error is only printed and the
                    // user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Seconds left on the code-button countdown; requestCode resets it to 60 each time a code is
     * sent.
     */
    private int recLen = 60;  // 计数器,默认为60秒
    /**
     * Created during activity construction on the main thread, so handleMessage runs on the UI
     * thread and may touch the button. Message 1 is one countdown tick: each tick lowers recLen
     * and schedules the next tick a second later until recLen reaches 0.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    but_reg_code.setText(recLen + "s");
                    // Example: starting from 60, the first tick shows 59s. The sixtieth tick
                    // brings recLen to 0, so the else branch replaces the label with 获取, restores
                    // the background and re-enables the button, about 60 seconds after the send.
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);  // 在handler中计数，延迟1秒给该message
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        but_reg_code.setText("获取");
                        but_reg_code.setBackgroundResource(R.drawable.xiaoanniu1);
                        but_reg_code.setEnabled(true);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 发送验证码
     */
    private void requestCode() {
        final String phone = et_reg_account.getText().toString().trim();
        //手机号为空
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(RegisterActivity.this, "请输入手机号");
            return;
        }

        OkHttpClient okHttpClient = new OkHttpClient();
        // The parameters are joined into one key=value&... string and encrypted with
        // RsaHelpers.sPubEncrypt. The server receives only that ciphertext, in the sign field, and
        // not the plain fields.
        String requestData = "type=register" + "&info=2" + "&phone=" + phone + "&app_id=" + "YOUR_APP_ID";
        final String privateEncrypt = RsaHelpers.sPubEncrypt(requestData, RegisterActivity.this);

        RequestBody body = new FormBody.Builder()
                .add("sign", privateEncrypt)
                .build();

        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/Sms/send")
                .post(body)
                .build();

        Call call = okHttpClient.newCall(request);
        // Disabled before the call is queued so repeated taps cannot send several requests; the
        // failure callback, the non-"1" status branch and the exception handler each re-enable it.
        but_reg_code.setEnabled(false);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(RegisterActivity.this, "验证码发送失败，请检查网络");
                        but_reg_code.setEnabled(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.optString("status").equals("1")) {
                        String msg = jsonObject.optString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(RegisterActivity.this, msg);
                                // The first tick is scheduled one second out while 60s is shown.
                                // recLen is reset after the send, but the tick cannot run before
                                // this Runnable returns because both run on the UI thread, so the
                                // countdown starts from 60.
                                Message message = handler.obtainMessage(1);
                                handler.sendMessageDelayed(message, 1000);
                                but_reg_code.setText(60+"s");
                                but_reg_code.setBackgroundResource(R.drawable.anniu2);
                                but_reg_code.setEnabled(false);
                                recLen = 60;
                            }
                        });

                    } else {
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(RegisterActivity.this, msg);
                        enableCodeButton();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    enableCodeButton();
                }
            }
        });
    }

    /**
     * Re-enables the code button from a worker thread by posting to the UI thread; used when the
     * send is rejected or its response cannot be parsed.
     */
    private void enableCodeButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                but_reg_code.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown tick so the handler stops updating the button of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        MyApplication.getAppManager().finishActivity(this);
    }
}
