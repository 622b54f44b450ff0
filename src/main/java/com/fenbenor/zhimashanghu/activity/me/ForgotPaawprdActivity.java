/*
 * Sends the typed phone number, RSA-encrypted into a sign, to the code endpoint. When the reply's
 * status is "1", the button counts down 60 seconds through a Handler that reposts itself every
 * second. The next step checks only that both fields are filled, passes the code on, and closes
 * this screen; the phone number is not passed on.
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

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.base.BaseUrl;
import com.fenbenor.zhimashanghu.databinding.ActivityForgotPaawprdBinding;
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

/**
 * 忘记支付密码: an SMS code to the merchant's phone, handed to ResetAliActivity
 * (chongzhi_zhifu_s), which sends it with the new password.
 */
public class ForgotPaawprdActivity extends BaseActivity<ActivityForgotPaawprdBinding> {
    private EditText et_zhifu_account;
    private EditText et_zhifu_code;
    private Button but_zhifu_code;
    private Button but_zhifu_xiayibu;

    /**
     * Seconds left in the wait; it is set back to 60 each time a code is sent.
     */
    private int recLen = 60;
    /**
     * Message 1 is one tick: decrement, show, and repost a second later until zero. From 60 the
     * ticks show 59s down to 0s, and then the button changes back to "获取" and is enabled again.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                recLen--;
                // The text is shown before the check, so "0s" appears for a moment before the
                // reset below replaces it.
                but_zhifu_code.setText(recLen + "s");
                if (recLen > 0) {
                    handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
                } else {
                    but_zhifu_code.setText("获取");
                    but_zhifu_code.setBackgroundResource(R.drawable.xiaoanniu1);
                    but_zhifu_code.setEnabled(true);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_paawprd);
        MyApplication.getAppManager().addActivity(this);
        et_zhifu_account = findViewById(R.id.et_zhifu_account);
        et_zhifu_code = findViewById(R.id.et_zhifu_code);
        but_zhifu_code = findViewById(R.id.but_zhifu_code);
        but_zhifu_xiayibu = findViewById(R.id.but_zhifu_xiayibu);
        setTitle("忘记支付密码");

        but_zhifu_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        //下一步：验证码交给重置支付密码界面
        but_zhifu_xiayibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked before the code, and neither is compared with what was
                // sent; the server checks the code on the next screen.
                String code = et_zhifu_code.getText().toString().trim();
                if (TextUtils.isEmpty(et_zhifu_account.getText().toString().trim())) {
                    ToastUtil.showToast(ForgotPaawprdActivity.this, "请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(ForgotPaawprdActivity.this, "请输入验证码");
                } else {
                    Intent intent = new Intent(ForgotPaawprdActivity.this, ResetAliActivity.class);
                    intent.putExtra("chongzhi_zhifu_s", code);
                    startActivity(intent);
                    // This screen is closed, so going back from the reset screen skips it.
                    finish();
                }
            }
        });
    }

    private void requestCode() {
        String phone = et_zhifu_account.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            // With no phone number, no request is sent and the button stays enabled.
            ToastUtil.showToast(this, "请输入手机号");
            return;
        }
        // Disabled until the reply arrives, so a second tap sends no second code.
        but_zhifu_code.setEnabled(false);
        // The whole query is encrypted with the app's public key and sent as the only form field.
        String sign = RsaHelpers.sPubEncrypt("type=editpaypassword&info=2&phone=" + phone, this);
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("sign", sign)
                .build();
        Request requestPost = new Request.Builder()
                .url(BaseUrl.HUOQU_CODE)
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure runs off the main thread, so the toast and the button change are
                // posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ForgotPaawprdActivity.this, "网络异常，请稍后重试");
                        but_zhifu_code.setEnabled(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // status and msg are read on the callback thread and kept in finals, so the
                    // Runnable can use them.
                    final boolean ok = object.optString("status").equals("1");
                    final String msg = object.optString("msg");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(ForgotPaawprdActivity.this, msg);
                            if (ok) {
                                // The first tick is posted before recLen is reset, but it runs
                                // later on this same main thread, so it sees 60.
                                handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
                                but_zhifu_code.setText("60s");
                                but_zhifu_code.setBackgroundResource(R.drawable.anniu2);
                                but_zhifu_code.setEnabled(false);
                                recLen = 60;
                            } else {
                                // When the server refuses, the button is enabled again at once,
                                // with no countdown.
                                but_zhifu_code.setEnabled(true);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A reply that cannot be parsed enables the button again without a
                            // toast.
                            but_zhifu_code.setEnabled(true);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed, so the countdown does not touch the views after this screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        MyApplication.getAppManager().finishActivity(this);
    }
}
