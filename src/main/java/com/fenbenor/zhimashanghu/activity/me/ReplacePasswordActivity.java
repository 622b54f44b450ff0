/*
 * Lets a signed-in merchant change the login password. The confirm button runs requestQueding,
 * which checks that the old, new and repeated new passwords are non-empty and then posts them with
 * the saved token to the server. On success the saved password is removed from preferences, every
 * tracked activity is finished and the login screen is started, so the user signs in again with
 * the new password. On failure the server message or a network-error toast is shown instead.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.LoginActivity;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityReplacePasswordBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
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

public class ReplacePasswordActivity extends BaseActivity<ActivityReplacePasswordBinding> {

    /**
     * Old password, new password and repeated new password inputs, each read with surrounding
     * whitespace trimmed.
     */
    private EditText et_pass_yuan,et_pass_xin,et_pass_xin2;
    private Button but_pass_complete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_password);
        //添加Activity到堆栈
        MyApplication.getAppManager().addActivity(this);
        initView();

    }

    private void initView() {
        et_pass_yuan = (EditText) findViewById(R.id.et_pass_yuan);
        et_pass_xin = (EditText) findViewById(R.id.et_pass_xin);
        et_pass_xin2 = (EditText) findViewById(R.id.et_pass_xin2);
        but_pass_complete = (Button) findViewById(R.id.but_pass_complete);

        setTitle("修改登录密码");

        but_pass_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestQueding();
            }
        });

    }

    //确定
    private void requestQueding() {
        // Checks run in the order old, new, repeat; the first empty field shows its own toast and
        // nothing is sent. Whether the new password and its repeat match is not compared here:
        // both go to the server as newpassword and newpassword_confirmed.
        String yuan = et_pass_yuan.getText().toString().trim();
        if (TextUtils.isEmpty(yuan)) {
            ToastUtil.showToast(this, "请输入您的原有密码");
        }else {
            String xin = et_pass_xin.getText().toString().trim();
            if (TextUtils.isEmpty(xin)) {
                ToastUtil.showToast(this, "请输入您的新密码");
            }else {
                String xin2 = et_pass_xin2.getText().toString().trim();
                if (TextUtils.isEmpty(xin2)) {
                    ToastUtil.showToast(this, "请再次输入您的新密码");
                }else {
                    // Loading dialog shown before the call; every callback path below removes it.
                    LoadDialog.getLoadDialog().xiugai(this);
                    // The token saved under "token_shang" is sent in the same form as the three
                    // password fields.
                    String token = MyApplication.sp.getString("token_shang", "");
                    OkHttpClient httpClient = new OkHttpClient();
                    RequestBody requestBody = new FormBody.Builder()
                            .add("token",token)
                            .add("oldpassword",yuan)
                            .add("newpassword",xin)
                            .add("newpassword_confirmed",xin2)
                            .build();
                    Request requestPost = new Request.Builder()
                            .url("https://merchant-api.example/api/merchant/password")
                            .post(requestBody)
                            .build();
                    httpClient.newCall(requestPost).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // onFailure runs on an OkHttp worker thread, so the dialog removal and
                            // the toast are posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadDialog.getLoadDialog().removeDialog();
                                    ToastUtil.showToast(ReplacePasswordActivity.this, "网络连接失败，请重试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                JSONObject jb = new JSONObject(response.body().string());
                                // Status "1" is the only success value; a missing status reads as
                                // an empty string and falls to the msg branch.
                                if (jb.optString("status").equals("1")){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(ReplacePasswordActivity.this,"修改密码成功");
                                            // The stored login password is removed with a
                                            // synchronous commit, so it is gone from preferences
                                            // before the login screen starts.
                                            SharedPreferences.Editor edit = MyApplication.sp.edit();
                                            edit.remove("login_password_shang");
                                            edit.commit();
                                            // The tracked activities are closed first, then the
                                            // login screen is started, and this activity also
                                            // finishes itself explicitly.
                                            MyApplication.getAppManager().finishAllActivity();
                                            startActivity(new Intent(ReplacePasswordActivity.this, LoginActivity.class));
                                            ReplacePasswordActivity.this.finish();
                                            LoadDialog.getLoadDialog().removeDialog();
                                        }
                                    });
                                }else {
                                    // Any other status shows the server's msg text and leaves the
                                    // fields as typed, so the user can correct them and tap again.
                                    String msg = jb.optString("msg");
                                    PublicDialog.getPublicDialog();
                                    PublicDialog.showToast(ReplacePasswordActivity.this,msg);
                                    LoadDialog.getLoadDialog().removeDialog();
                                }
                            }catch (Exception e){
                                // Failures while reading or parsing the reply are only logged and
                                // the dialog is removed; the user gets no message.
                                e.printStackTrace();
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //结束Activity&从堆栈中移除
        MyApplication.getAppManager().finishActivity(this);
    }
}
