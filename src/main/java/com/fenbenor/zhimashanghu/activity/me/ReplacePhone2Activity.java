/*
 * Completes the second step of changing a merchant's phone number. The user types a new number,
 * asks the server to text a code to it, then submits that code together with the code from the
 * first step. requestCode posts an RSA-encrypted sign to the SMS endpoint and, on success, starts
 * a 60-second countdown that handler drives through the shared recLen field. requestQueding posts
 * the session token, both codes and the new number; on success it clears the saved login name and
 * password and returns to the login screen. OkHttp callbacks run off the main thread, so view
 * changes are posted through runOnUiThread.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.LoginActivity;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityReplacePhone2Binding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.RsaHelpers;
import com.fenbenor.zhimashanghu.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ReplacePhone2Activity extends BaseActivity<ActivityReplacePhone2Binding> {


    private EditText et_replace2_phone;
    private EditText et_replace2_code;
    private Button but_replace2_code;
    private Button but_replace2_complete;
    /**
     * Seconds left on the resend countdown; set to 60 when a code is sent and lowered by one on
     * each handler tick.
     */
    private int recLen = 60;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone2);
        // Registers with the app-wide activity manager so that finishAllActivity after a
        // successful change also closes this screen; onDestroy unregisters it.
        MyApplication.getAppManager().addActivity(this);
        et_replace2_phone = findViewById(R.id.et_replace2_phone);
        et_replace2_code = findViewById(R.id.et_replace2_code);
        but_replace2_code = findViewById(R.id.but_replace2_code);
        but_replace2_complete = findViewById(R.id.but_replace2_complete);



        setTitle("更换手机号码");


        but_replace2_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });


        but_replace2_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    requestQueding();

            }
        });

    }

    /**
     * Checks that both fields are filled, shows the loading dialog, then posts the change; every
     * outcome path in the callback removes the loading dialog again.
     */
    private void requestQueding() {

        String phone = et_replace2_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入您的手机号");
            return;
        }
        String code = et_replace2_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "请输入验证码");
            return;
        }
        LoadDialog.getLoadDialog().xiugai(this);

        Intent intent = getIntent();
        // The first-step verification code, which ReplacePhoneActivity put into the intent as
        // "code_phone_s" after its own check succeeded. It is sent as code_a, and the code typed
        // on this screen goes as code_b.
        String code_s = (String) intent.getSerializableExtra("code_phone_s");

        SharedPreferences sp = MyApplication.sp;
        // Empty string when no session token has been saved; the request is still sent and the
        // server's status decides the outcome.
        String token = sp.getString("token_shang", "");


        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder().add("token", token).add("code_a",code_s).add("phone",phone).add("code_b",code).build();
        final Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/editPhone")
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(ReplacePhone2Activity.this, "网络连接失败，请重试");
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // optString returns an empty string when status is absent, so equals never
                    // sees null; any value other than "1" is treated as a failure and the server's
                    // msg is shown.
                    if (status.equals("1")) {
                        //请求成功
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               ToastUtil.showToast(ReplacePhone2Activity.this,"修改手机号成功");
                               //删除登录的密码和用户名
                               SharedPreferences.Editor edit = MyApplication.sp.edit();
                               edit.remove("login_password_shang");
                               edit.remove("login_name_shang");
                               // commit writes synchronously, so the removal is stored before the
                               // activities are closed and the login screen opens.
                               edit.commit();
                               //关闭所有的Activity
                               MyApplication.getAppManager().finishAllActivity();
                               //跳到登录
                               startActivity(new Intent(ReplacePhone2Activity.this, LoginActivity.class));
                               finish();
                               LoadDialog.getLoadDialog().removeDialog();
                           }
                       });

                    } else {
                        //请求失败
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ReplacePhone2Activity.this,msg);
                       LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON lands here; only the loading dialog is cleared
                    // and no message is shown to the user.
                    e.printStackTrace();
                   LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });


    }

    /**
     * Requests an SMS code for the number typed on this screen. The button is disabled first and
     * re-enabled on every failure path; on success it stays disabled until the countdown ends.
     */
    private void requestCode() {

        //判断手机号是否为空
        String phone = et_replace2_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入您的手机号");
            return;
        }

        // Disabled until the reply arrives, so a second tap sends no second code.
        but_replace2_code.setEnabled(false);

        //在网络请求之前加密一次
        String sMessage = "type=editphone&info=2&phone=" + phone;
        String messageByEncrypt = RsaHelpers.sPubEncrypt(sMessage, this);


        OkHttpClient okHttpClient = new OkHttpClient();
        // The only form field is the encrypted string, so the phone number and purpose travel
        // inside it; for example, phone 12345678901 gives the plaintext
        // type=editphone&info=2&phone=12345678901 before encryption.
        RequestBody body = new FormBody.Builder().add("sign", messageByEncrypt).build();
        final Request request = new Request.Builder()
                .url("https://api.merchant.example/api/Sms/send")
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ReplacePhone2Activity.this, "网络异常，请稍后重试");
                        but_replace2_code.setEnabled(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    if (status.equals("1")) {
                        //请求成功
                        final String msg = object.optString("msg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(ReplacePhone2Activity.this, msg);
                                    // The first tick is scheduled one second out while the label
                                    // already shows 60s, so the display reads 60s, 59s and so on
                                    // down to the reset.
                                    Message message = handler.obtainMessage(1);
                                    handler.sendMessageDelayed(message, 1000);
                                    but_replace2_code.setText(60 + "s");
                                    but_replace2_code.setBackgroundResource(R.drawable.anniu2);
                                    but_replace2_code.setEnabled(false);
                                    // Setting this after scheduling is harmless, because the tick
                                    // runs on this same main thread and cannot fire before this
                                    // runnable returns; the reset also lets a later send restart
                                    // the countdown from 60.
                                    recLen = 60;

                                }
                            });


                    } else {
                        //请求失败
                        final String msg = object.optString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(ReplacePhone2Activity.this, msg);
                                but_replace2_code.setEnabled(true);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            but_replace2_code.setEnabled(true);
                        }
                    });
                }
            }
        });

    }


    /**
     * Counts down on the main thread, whose looper this handler takes because the field is
     * initialised during construction. Each what=1 message lowers recLen, shows it, and queues the
     * next tick one second later. Starting from 60, sixty ticks reach 0; the brief 0s label is
     * then replaced by 获取, the idle background returns and the button is enabled again.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    recLen--;
                    but_replace2_code.setText(recLen + "s");
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);      // send message
                    } else {
                        but_replace2_code.setText("获取");
                        but_replace2_code.setBackgroundResource(R.drawable.xiaoanniu1);
                        but_replace2_code.setEnabled(true);
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued tick so the countdown stops updating this activity's views once it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        MyApplication.getAppManager().finishActivity(this);
    }
}
