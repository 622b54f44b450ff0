/*
 * Runs the first step of changing a merchant's phone number. It shows the currently saved number
 * masked, texts a verification code to that saved number, and checks the entered code with the
 * server. requestCode sends an RSA-encrypted sign to the SMS endpoint and starts a 60-second
 * resend countdown that handler drives through recLen. requestQueding posts the session token and
 * the code; on success the code goes to ReplacePhone2Activity as "code_phone_s" and this screen
 * finishes. Network callbacks run off the main thread, so view updates are posted with
 * runOnUiThread.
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
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityReplacePhoneBinding;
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

public class ReplacePhoneActivity extends BaseActivity<ActivityReplacePhoneBinding> {

    private TextView tv_replace_phone;
    private EditText et_replace_code;
    private Button but_replace_code;
    private Button but_replace_next;
    private int recLen = 60;
    /**
     * Saved login name, used here as the current phone number both for the masked label and as the
     * SMS target; it is read once in onCreate.
     */
    private String extra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone);
        MyApplication.getAppManager().addActivity(this);
        tv_replace_phone = findViewById(R.id.tv_replace_phone);
        et_replace_code = findViewById(R.id.et_replace_code);
        but_replace_code = findViewById(R.id.but_replace_code);
        but_replace_next = findViewById(R.id.but_replace_next);


        setTitle("更换手机号码");

        extra = MyApplication.sp.getString("login_name_shang"
                , "");
        // Keeps the first three characters and everything from index 7 onward, so the stored value
        // needs at least seven characters; for example, 12345678901 becomes 123****8901.
        String phoneText = extra.substring(0, 3) + "****" + extra.substring(7, extra.length());
        tv_replace_phone.setText(phoneText);

        but_replace_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });

        but_replace_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestQueding();
            }
        });
    }

    /**
     * Only the code is checked locally, and the server validates it against the token's account.
     * The code is final because the success runnable forwards it to the next screen.
     */
    private void requestQueding() {
        final String code = et_replace_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "请输入验证码");
            return;
        }

        //显示转圈动画
        LoadDialog.getLoadDialog().yanzheng(this);

        SharedPreferences sp = MyApplication.sp;
        // Empty string when no token is saved; the request is still sent and the server's status
        // decides the outcome.
        String token = sp.getString("token_shang", "");







        OkHttpClient okHttpClient = new OkHttpClient();
        // Same endpoint as the second step but with only code_a; the second step later sends this
        // code again as code_a, together with the new phone and its own code_b.
        RequestBody body = new FormBody.Builder().add("token", token).add("code_a",code).build();
        final Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/editPhone")
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(ReplacePhoneActivity.this, "网络连接失败，请重试");
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    if (status.equals("1")) {
                        //请求成功
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The verified code travels to the next screen as an intent extra,
                                // which that screen reads back with getSerializableExtra.
                                Intent intent = new Intent(ReplacePhoneActivity.this, ReplacePhone2Activity.class);
                                intent.putExtra("code_phone_s", code);
                                startActivity(intent);
                                // Finishing takes this step off the back stack, so leaving the
                                // second step does not land back here.
                                finish();
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });


                    } else {
                        //请求失败
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ReplacePhoneActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    // Malformed JSON ends here with only the loading dialog removed and no message
                    // shown.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });


    }

    /**
     * Targets the saved number in extra rather than a typed one. The button is disabled at once
     * and re-enabled on each failure path; on success it stays disabled until the countdown
     * reaches zero.
     */
    private void requestCode() {
        // Disabled until the reply arrives, so a second tap sends no second code.
        but_replace_code.setEnabled(false);
        //在网络请求之前加密一次
        String sMessage = "type=editphone&info=2"+"&phone="+extra;
        String messageByEncrypt = RsaHelpers.sPubEncrypt(sMessage, this);

        OkHttpClient okHttpClient = new OkHttpClient();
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
                        ToastUtil.showToast(ReplacePhoneActivity.this, "网络请求失败，请检查网络");
                        but_replace_code.setEnabled(true);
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
                                ToastUtil.showToast(ReplacePhoneActivity.this, msg);
                                // The first tick fires one second later while the label already
                                // shows 60s. Setting recLen afterwards works because the tick runs
                                // on this main thread only after this runnable returns.
                                Message message = handler.obtainMessage(1);
                                handler.sendMessageDelayed(message, 1000);
                                but_replace_code.setText(60 + "s");
                                but_replace_code.setBackgroundResource(R.drawable.anniu2);
                                but_replace_code.setEnabled(false);
                                recLen = 60;

                            }
                        });


                    } else {
                        //请求失败
                        final String msg = object.optString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(ReplacePhoneActivity.this, msg);
                                but_replace_code.setEnabled(true);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            but_replace_code.setEnabled(true);
                        }
                    });
                }
            }
        });

    }


    /**
     * Each what=1 message lowers recLen, shows it, and posts itself again after 1000 ms while
     * recLen stays above zero. When recLen reaches 0, about 60 s after a successful send, the
     * label returns to 获取, the idle background is restored and the button is enabled again.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    recLen--;
                    but_replace_code.setText(recLen + "s");
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);      // send message
                    } else {
                        but_replace_code.setText("获取");
                        but_replace_code.setBackgroundResource(R.drawable.xiaoanniu1);
                        but_replace_code.setEnabled(true);
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onDestroy() {
        // Clears pending countdown ticks before the activity goes away, so no tick updates this
        // activity's button after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }

}
