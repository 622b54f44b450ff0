/*
 * Unbinds an account through the delAlipayAccount endpoint after SMS confirmation. The code button
 * posts a signed SMS request of type del. On success it runs a one-second handler countdown that
 * keeps the button disabled for sixty ticks. The confirm button posts the stored token, phone and
 * code, and closes the screen when the server reports success. Callbacks run on OkHttp threads;
 * recLen and the buttons change only on the UI thread, via runOnUiThread and the main-looper
 * handler.
 */
package com.fenbenor.zhimashanghu.activity.me;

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
import com.fenbenor.zhimashanghu.databinding.ActivityUnboundBinding;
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

public class UnboundActivity extends BaseActivity<ActivityUnboundBinding>{
    private EditText et_unbound_account;
    private EditText et_unbound_code;
    private Button but_unbound_code;
    private Button but_unbound_queding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbound);
        MyApplication.getAppManager().addActivity(this);
        et_unbound_account = (EditText) findViewById(R.id.et_unbound_account);
        et_unbound_code = (EditText) findViewById(R.id.et_unbound_code);
        but_unbound_code = (Button) findViewById(R.id.but_unbound_code);
        but_unbound_queding = (Button) findViewById(R.id.but_unbound_queding);

        setTitle("解除绑定");
        //验证码
        but_unbound_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCode();
            }
        });

        //确定
        but_unbound_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestQueding();
            }
        });
    }
    //提交解除
    private void requestQueding() {
        // Phone, then code, must be non-empty. Only the first missing one is reported, and no
        // request is made.
        String zhanghao= et_unbound_account.getText().toString().trim();
        if (TextUtils.isEmpty(zhanghao)){
            ToastUtil.showToast(this,"请输入手机号");
        }else {
            String yanzhengma= et_unbound_code.getText().toString().trim();
            if (TextUtils.isEmpty(yanzhengma)){
                ToastUtil.showToast(this,"请输入验证码");
            }else {
                // Loading dialog opened through LoadDialog.jiebang; every callback branch below
                // closes it with removeDialog.
                LoadDialog.getLoadDialog().jiebang(this);
                String token = MyApplication.sp.getString("token_shang", "");
                OkHttpClient okHttpClient = new OkHttpClient();
                // Unlike the code request, this one sends the phone as its own form field,
                // together with the token and the code.
                RequestBody requestBody = new FormBody.Builder().add("token", token).add("phone", zhanghao).add("code",yanzhengma).build();
                Request request = new Request.Builder().url("https://api.merchant.example/api/merchant/delAlipayAccount").post(requestBody).build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadDialog.getLoadDialog().removeDialog();
                                ToastUtil.showToast(UnboundActivity.this,"网络连接失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            JSONObject jsonObject=new JSONObject(response.body().string());
                            String status_s=jsonObject.optString("status");
                            // Status "1" means success. A missing status reads as an empty string
                            // and falls into the error branch.
                            if (status_s.equals("1")){
                                final String msg_s=jsonObject.optString("msg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Success shows a fixed message rather than the server's
                                        // msg, then finishes. finish only schedules destruction,
                                        // so removeDialog still runs afterwards in this runnable.
                                        ToastUtil.showToast(UnboundActivity.this,"解除绑定成功");
                                        UnboundActivity.this.finish();
                                        LoadDialog.getLoadDialog().removeDialog();
                                    }
                                });
                            }else {
                                // Error reply: the server's msg is shown and loading ends.
                                String msg_s=jsonObject.optString("msg");
                                PublicDialog.getPublicDialog();
                                PublicDialog.showToast(UnboundActivity.this, msg_s);
                                LoadDialog.getLoadDialog().removeDialog();
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            LoadDialog.getLoadDialog().removeDialog();
                        }
                    }
                });
            }
        }
    }
   //获取验证码
    private void requestCode() {
        // Only the phone is required; the code field is not read.
        String zhanghao= et_unbound_account.getText().toString().trim();
        if (TextUtils.isEmpty(zhanghao)){
            ToastUtil.showToast(this,"请输入手机号");
        }else {
            // Fixed type del, with info=2 and the phone, is passed through RsaHelpers.sPubEncrypt.
            // The result is the request's only form field; no token is attached.
            String xiugai = "type="+"del"+"&info=2&phone="+zhanghao;
            String queren = RsaHelpers.sPubEncrypt(xiugai,this);
            OkHttpClient okHttpClient = new OkHttpClient();
            RequestBody requestBody = new FormBody.Builder().add("sign", queren).build();
            Request request = new Request.Builder().url("https://api.merchant.example/api/Sms/send").post(requestBody).build();
            // Disabled until the reply arrives, so a second tap sends no second code.
            but_unbound_code.setEnabled(false);
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(UnboundActivity.this,"网络连接失败");
                            but_unbound_code.setEnabled(true);
                        }
                    });
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        JSONObject jsonObject=new JSONObject(response.body().string());
                        String status_s=jsonObject.optString("status");
                        if (status_s.equals("1")){
                            final String msg_s=jsonObject.optString("msg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(UnboundActivity.this,msg_s);
                                    // The first tick is queued one second out, and recLen is reset
                                    // to 60 in the same UI-thread run before it can execute, so
                                    // the first tick shows 59s.
                                    Message m = handler.obtainMessage(1);
                                    handler.sendMessageDelayed(m, 1000);
                                    but_unbound_code.setText("60s");
                                    but_unbound_code.setBackgroundResource(R.drawable.anniu2);
                                    but_unbound_code.setEnabled(false);
                                    recLen=60;
                                }
                            });
                        }else {
                            // Error status, network failure and parse errors all re-enable the
                            // button, so a new code can be requested at once.
                            final String msg_s=jsonObject.optString("msg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(UnboundActivity.this, msg_s);
                                    but_unbound_code.setEnabled(true);
                                }
                            });
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                but_unbound_code.setEnabled(true);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Seconds left in the resend countdown, changed only on the UI thread.
     */
    private int recLen = 60;
    /**
     * Created during field initialization on the main thread, so the handler posts to the main
     * looper and may update the button. Each what-1 message lowers recLen by one and re-queues
     * itself after one second while recLen is above zero. At zero, the get-code label, background
     * and enabled state return. From 60 the button shows 59s down to 1s, then returns to idle
     * about sixty seconds after sending.
     */
    final Handler handler = new Handler(){
        public  void  handleMessage(Message msg){
            switch (msg.what){
                case 1:
                    recLen--;
                    but_unbound_code.setText(recLen+"s");
                    if (recLen>0){
                        Message m = handler.obtainMessage(1);
                        handler.sendMessageDelayed(m, 1000);
                    }else {
                        but_unbound_code.setText("获取");
                        but_unbound_code.setBackgroundResource(R.drawable.xiaoanniu1);
                        but_unbound_code.setEnabled(true);
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Clears queued ticks so the countdown stops touching views once the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Pairs with addActivity in onCreate, removing this activity from the app-wide manager.
        MyApplication.getAppManager().finishActivity(this);
    }
}
