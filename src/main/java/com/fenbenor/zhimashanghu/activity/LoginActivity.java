/*
 * Runs the merchant login screen. On creation it restores the saved account name, and the saved
 * password too if the remember flag is set, from MyApplication.sp. It also fetches the company
 * name and icon in the background. On login it saves the inputs, validates them and posts them
 * with the push registration ID. On success it stores the returned token and type, then opens
 * MainActivity. All preference writes go through the single editor in edit and commit at once. The
 * account-change listener is attached only after the restored values are set, so restoring them
 * does not wipe the password.
 */
package com.fenbenor.zhimashanghu.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MainActivity;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.AppInfoBean;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginActivity extends Activity {

    private EditText ed_login_phone;
    private EditText ed_login_password;
    private Button but_login;
    private Button but_login_register;
    private ImageView iv_login_biyan;
    private LinearLayout ll_login_jizhu;
    private LinearLayout ll_login_biyan;
    private TextView tv_login_wangji;
    /**
     * Visibility toggle state: false means the next tap on ll_login_biyan shows the password, true
     * means it hides it again.
     */
    private boolean panduan = false;
    private ImageView iv_login_jizhu;
    /**
     * Editor for MyApplication.sp, obtained once in onCreate and shared by every write in this
     * class.
     */
    private SharedPreferences.Editor edit;
    private TextView tv_login_gongsi;
    private ImageView iv_login_icon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices keep the normal
            // status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_login);
        // Registers with the app manager; onDestroy removes it again.
        MyApplication.getAppManager().addActivity(this);
        ed_login_phone = (EditText) findViewById(R.id.ed_login_phone);
        ed_login_password = (EditText) findViewById(R.id.ed_login_password);

        but_login = (Button) findViewById(R.id.but_login);
        but_login_register = (Button) findViewById(R.id.but_login_register);
        iv_login_biyan = (ImageView) findViewById(R.id.iv_login_biyan);
        ll_login_jizhu = (LinearLayout) findViewById(R.id.ll_login_jizhu);
        ll_login_biyan = (LinearLayout) findViewById(R.id.ll_login_biyan);
        tv_login_wangji = (TextView) findViewById(R.id.tv_login_wangji);
        iv_login_jizhu = (ImageView) findViewById(R.id.iv_login_jizhu);
        tv_login_gongsi = (TextView) findViewById(R.id.tv_login_gongsi);
        iv_login_icon = (ImageView) findViewById(R.id.iv_login_icon);
        edit = MyApplication.sp.edit();


        but_login.setOnClickListener(listener);
        but_login_register.setOnClickListener(listener);
        ll_login_biyan.setOnClickListener(listener);
        ll_login_jizhu.setOnClickListener(listener);
        tv_login_wangji.setOnClickListener(listener);
        // Asynchronous: the company name and icon appear only when the response arrives, after
        // onCreate has returned.
        requestInfo();

        //判断记住账号有值设置账号
        String login_name = MyApplication.sp.getString("login_name_shang", "");
        if (!TextUtils.isEmpty(login_name)) {
            ed_login_phone.setText(login_name);
        }
        //设置记住密码的值
        boolean aBoolean = MyApplication.sp.getBoolean("login_type_shang", false);
        // The remember flag decides both the checkbox icon and whether the stored password is put
        // back into the field.
        if (aBoolean) {
            iv_login_jizhu.setImageResource(R.drawable.xuanzhong);
            String login_possword = MyApplication.sp.getString("login_password_shang", "");
            if (!TextUtils.isEmpty(login_possword)) {
                ed_login_password.setText(login_possword);
            }
        } else {
            iv_login_jizhu.setImageResource(R.drawable.meixuanzhong);
        }

        //输入监听：账号变化时清空密码
        ed_login_phone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                ed_login_password.getText().clear();
            }
        });

    }

    /**
     * 发送请求
     */
    private void requestInfo() {
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("app_id", "com.fenbenor.yuehuashanghu").build();
        Request requestPost = new Request.Builder().url("https://cashier.example/api/info/getAppMsg").post(requestBody).build();
        // enqueue runs the call on an OkHttp worker thread, so both callbacks run off the UI
        // thread.
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.i("tag", result);
                    JSONObject object = new JSONObject(result);
                    String status = object.optString("status");
                    // Only status "1" is treated as success; optString returns an empty string
                    // when the key is absent, so equals never sees null.
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        AppInfoBean appInfoBean = gson.fromJson(object.toString(), AppInfoBean.class);
                        final AppInfoBean.DataBean data = appInfoBean.getData();
                        // View updates are posted back to the UI thread, since this callback runs
                        // on a worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may be gone by the time the response arrives, and
                                // Glide refuses to start a load for a destroyed activity.
                                if (isDestroyed()) {
                                    return;
                                }
                                tv_login_gongsi.setText(data.getCompany());
                                Glide.with(LoginActivity.this).load(data.getApp_icon()).into(iv_login_icon);
                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(LoginActivity.this, msg);
                    }
                } catch (Exception e) {
                    // Any parse or read error is swallowed, leaving the screen as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 修改密码成功返回后清除保存的密码
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Constants.XIUGAI_MIMA is also the request code used when launching
        // ForgotPasswoedActivity, but only the result code is checked here. The extra must be
        // present for anything to happen.
        if (Constants.XIUGAI_MIMA == resultCode) {
            if (data != null) {
                String xiugai_mima_chenggong_shang = data.getStringExtra("xiugai_mima_chenggong_shang");
                if (xiugai_mima_chenggong_shang != null) {
                    // Drops the old stored password so the next launch does not restore a password
                    // that no longer works.
                    edit.remove("login_password_shang");
                    edit.commit();
                    ed_login_password.getText().clear();
                }
            }
        }
    }


    /**
     * 点击监听
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //登录
                case R.id.but_login:
                    Login();
                    break;
                //注册
                case R.id.but_login_register:
                    startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                    break;
                //显示或隐藏密码
                case R.id.ll_login_biyan:
                    panduanBiyan();
                    break;
                //记住密码
                case R.id.ll_login_jizhu:
                    // Reads the current flag from preferences rather than from a field, flips it,
                    // commits it and updates the icon to match.
                    boolean aBoolean = MyApplication.sp.getBoolean("login_type_shang", false);
                    if (aBoolean) {
                        iv_login_jizhu.setImageResource(R.drawable.meixuanzhong);
                        edit.putBoolean("login_type_shang", false);
                        edit.commit();
                    } else {
                        iv_login_jizhu.setImageResource(R.drawable.xuanzhong);
                        edit.putBoolean("login_type_shang", true);
                        edit.commit();
                    }
                    break;
                //忘记密码
                case R.id.tv_login_wangji:
                    Intent intent = new Intent(LoginActivity.this, ForgotPasswoedActivity.class);
                    // Started for a result so that onActivityResult can clear the saved password
                    // after a successful change.
                    startActivityForResult(intent, Constants.XIUGAI_MIMA);
                    break;
            }
        }
    };


    /**
     * 密码隐藏或者显示
     */
    private void panduanBiyan() {
        if (!panduan) {
            iv_login_biyan.setImageResource(R.drawable.eye);
            // The visible-password variation shows the typed characters; the branch below switches
            // back to masked input.
            ed_login_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            panduan = true;
        } else {
            iv_login_biyan.setImageResource(R.drawable.guanbi3);
            ed_login_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            panduan = false;
        }
    }

    /**
     * 登陆
     */
    private void Login() {
        //获取账号并保存
        String name = ed_login_phone.getText().toString().trim();
        // The account is saved before validation, so even an empty name overwrites the stored one.
        edit.putString("login_name_shang", name);
        edit.commit();
        //获取密码，判断是否保存
        String password = ed_login_password.getText().toString().trim();
        boolean aBoolean = MyApplication.sp.getBoolean("login_type_shang", false);
        // The stored password follows the remember flag on every attempt, again before validation.
        // For example, with the flag on and an empty field, an empty string is stored, the prompt
        // is shown, and the next launch restores nothing because the value is empty.
        if (aBoolean) {
            edit.putString("login_password_shang", password);
            edit.commit();
        } else {
            edit.remove("login_password_shang");
            edit.commit();
        }

        //判断账号密码是否为空
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, getResources().getString(R.string.inputaccount));
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, getResources().getString(R.string.inputpwd));
            return;
        }
        //发起网络请求
        LoginTask(name, password);
    }

    /**
     * 网络请求
     */
    private void LoginTask(String name, String password) {
        // A loading dialog is shown here, and every callback path below removes it.
        LoadDialog.getLoadDialog().loadDenglv(this);
        // The push registration ID is sent under the form key "imei".
        String registrationID = JPushInterface.getRegistrationID(this);
        // Connect, read and write each time out after 5 * 1000 = 5000 ms; a timeout ends in
        // onFailure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(5 * 1000, TimeUnit.MILLISECONDS).readTimeout(5 * 1000, TimeUnit.MILLISECONDS).writeTimeout(5 * 1000, TimeUnit.MILLISECONDS);
        OkHttpClient httpClient = builder.build();
        RequestBody requestBody = new FormBody.Builder().add("phone", name).add("password", password).add("imei", registrationID).build();
        Request requestPost = new Request.Builder().url("https://cashier.example/api/merchant/login").post(requestBody).build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and timeouts land here; the message and the dialog removal are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(LoginActivity.this, "您的网络异常，请重新连接");
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    // Success is decided by a non-empty token, not by a status field. optString
                    // yields an empty string when the key is missing, which takes the else branch.
                    String token = jsonObject.optString("token");
                    String type = jsonObject.optString("type");
                    if (!TextUtils.isEmpty(token)) {
                        edit.putString("token_shang", token);
                        edit.putString("sahnghu_type_shang", type);
                        // Stored as true in the same commit as the token and merchant type.
                        edit.putBoolean("login_type_exit_shang", true);
                        edit.commit();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                // Finishing removes the login screen so Back from MainActivity
                                // does not return to it.
                                LoginActivity.this.finish();
                            }
                        });
                        // Runs right after posting the navigation, possibly before MainActivity
                        // has started.
                        LoadDialog.getLoadDialog().removeDialog();
                    } else {
                        // Without a token, the server's msg text is shown to the user.
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(LoginActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removing the dialog here too keeps a malformed response from leaving the
                    // loading dialog on screen.
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });


    }

    /**
     * 处理返回键：回到桌面
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the home screen instead of finishing this activity, which stays
        // in its task; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Unregisters from the app manager before the framework tears the activity down.
        MyApplication.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
