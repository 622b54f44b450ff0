/*
 * Handles a merchant password reset in two steps: requesting an SMS code for the entered phone
 * number, then submitting the phone, code and new password together. The SMS request disables the
 * code button while it is in flight. On success it starts a 60-second countdown driven by the
 * handler's self-posted messages, and the button is enabled again only when the countdown reaches
 * zero. Both requests run asynchronously through OkHttp, and any view change is posted back to the
 * UI thread. A successful reset returns a result to the caller and finishes the activity.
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

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityForgotPasswoedBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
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

/**
 * 商户忘记密码
 */

public class ForgotPasswoedActivity extends BaseActivity<ActivityForgotPasswoedBinding> {
    private EditText et_forgot_account;
    private EditText et_forgot_code;
    private EditText et_forgot_password;
    private Button but_forgot_code;
    private Button but_forgot_queding;

    /**
     * Seconds left before another code can be requested. It is set to 60 when a send succeeds and
     * is decremented once per handler tick.
     */
    private int recLen=60;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the main thread and may touch the button. Only message 1 is handled.
     * Each tick re-posts itself one second later, which forms the countdown loop.
     */
    final Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    recLen--;
                    but_forgot_code.setText(recLen+"s");
                    // With recLen at 60, the first tick shows "59s" and the sixtieth tick reaches
                    // 0. That tick briefly sets "0s", and the else branch then replaces it, so the
                    // countdown spans 60 seconds.
                    if (recLen>0){
                        Message message=handler.obtainMessage(1);
                        handler.sendMessageDelayed(message,1000);
                    }else {
                        // At zero, the label, the normal background and the enabled state are all
                        // restored, and no further tick is posted.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_passwoed);
        // Registers the activity with the application's manager; onDestroy makes the matching
        // finishActivity call.
        MyApplication.getAppManager().addActivity(this);
        et_forgot_account= (EditText) findViewById(R.id.et_forgot_account);
        et_forgot_code= (EditText) findViewById(R.id.et_forgot_code);
        et_forgot_password= (EditText) findViewById(R.id.et_forgot_password);
        but_forgot_code= (Button) findViewById(R.id.but_forgot_code);
        but_forgot_queding= (Button) findViewById(R.id.but_forgot_queding);
        setTitle("忘记密码");

        but_forgot_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        but_forgot_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestQueding();
            }
        });
    }

    private void requestQueding() {
        // The phone, code and new password are checked in that order. The first empty field shows
        // its own prompt and no request is sent.
        String phone=et_forgot_account.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showToast(this,"请输入手机号");
        }else {
            String code=et_forgot_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)){
                ToastUtil.showToast(this,"请输入验证码");
            }else {
                String newpassword=et_forgot_password.getText().toString().trim();
                if (TextUtils.isEmpty(newpassword)){
                    ToastUtil.showToast(this,"请输入新的密码");
                }else {
                    // The loading dialog opened here is removed on the failure path, both response
                    // paths and the parse-error path.
                    LoadDialog.getLoadDialog().xiugai(this);
                    OkHttpClient httpClient=new OkHttpClient();
                    RequestBody requestBody=new FormBody.Builder()
                            .add("phone",phone)
                            .add("code",code)
                            .add("newpassword",newpassword)
                            .build();
                    Request requestPost=new Request.Builder()
                            .url("https://server.example/api/merchant/editPassword")
                            .post(requestBody)
                            .build();
                    // OkHttp runs these callbacks on a background thread, which is why the success
                    // path wraps its view and activity calls in runOnUiThread.
                    httpClient.newCall(requestPost).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            LoadDialog.getLoadDialog().removeDialog();
                            PublicDialog.getPublicDialog();
                            PublicDialog.showToast(ForgotPasswoedActivity.this, "网络连接失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                JSONObject object = new JSONObject(response.body().string());
                                // Only status "1" counts as success; any other value, including a
                                // missing one that optString turns into "", goes to the message
                                // branch.
                                if (object.optString("status").equals("1")){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Reuses the launching intent as the result data. It
                                            // carries a success extra under result code
                                            // Constants.XIUGAI_MIMA, so the caller can tell that
                                            // the password was changed.
                                            Intent intent=getIntent();
                                            intent.putExtra("xiugai_mima_chenggong_shang","成功");
                                            setResult(Constants.XIUGAI_MIMA,intent);
                                            finish();
                                            ToastUtil.showToast(ForgotPasswoedActivity.this,"密码修改成功");
                                            LoadDialog.getLoadDialog().removeDialog();
                                        }
                                    });
                                }else {
                                    // Shows the server's msg text, which optString returns as ""
                                    // when the field is absent.
                                    String msg=object.optString("msg");
                                    PublicDialog.getPublicDialog();
                                    PublicDialog.showToast(ForgotPasswoedActivity.this,msg);
                                    LoadDialog.getLoadDialog().removeDialog();
                                }
                            }catch (Exception e){
                                // A body that is not JSON ends up here; only the loading dialog is
                                // dismissed and no message is shown.
                                e.printStackTrace();
                                LoadDialog.getLoadDialog().removeDialog();
                            }

                        }
                    });
                }
            }
        }
    }

    private void requestCode() {
        String phone=et_forgot_account.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showToast(this,"请输入手机号");
        }else {
            // The phone number is embedded in a fixed query string with type=editpassword and
            // info=2. That string goes through RsaHelpers.sPubEncrypt, and the result is sent as
            // the single "sign" field, so no plain phone field is posted.
            String encrypt=RsaHelpers.sPubEncrypt("type=editpassword&info=2&phone="+phone,this);
            OkHttpClient httpClient=new OkHttpClient();
            RequestBody requestBody=new FormBody.Builder()
                    .add("sign",encrypt)
                    .build();
            Request requestPost=new Request.Builder()
                    .url("https://server.example/api/Sms/send")
                    .post(requestBody)
                    .build();
            // Disabled before the call is queued, so repeated taps cannot send a second request
            // while one is pending. Every outcome either re-enables it or hands it to the
            // countdown.
            but_forgot_code.setEnabled(false);
            httpClient.newCall(requestPost).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    PublicDialog.getPublicDialog();
                    PublicDialog.showToast(ForgotPasswoedActivity.this, "验证码发送失败，请检查网络");
                    enableCodeButton();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // The countdown starts only on success. On any other status the server
                        // message is shown and the button is enabled again for an immediate
                        // retry.
                        if (object.optString("status").equals("1")){
                            final String msg=object.optString("msg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(ForgotPasswoedActivity.this,msg);
                                    // Posting the first tick before recLen is reset causes no
                                    // problem. The tick is handled later on this same thread, by
                                    // which point recLen is already 60.
                                    Message message=handler.obtainMessage(1);
                                    handler.sendMessageDelayed(message,1000);
                                    but_forgot_code.setText("60s");
                                    but_forgot_code.setBackgroundResource(R.drawable.anniu2);
                                    but_forgot_code.setEnabled(false);
                                    recLen=60;
                                }
                            });

                        }else {
                            final String msg=object.optString("msg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(ForgotPasswoedActivity.this,msg);
                                    but_forgot_code.setEnabled(true);
                                }
                            });
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // A parse failure re-enables the button without starting a countdown, so
                        // the user can retry at once.
                        enableCodeButton();
                    }
                }
            });
        }
    }

    /**
     * Re-enables the code button from any thread by posting the change to the UI thread, as the
     * OkHttp failure and error paths require.
     */
    private void enableCodeButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                but_forgot_code.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so that the handler no longer touches the button after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        MyApplication.getAppManager().finishActivity(this);
    }
}
