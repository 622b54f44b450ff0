/*
 * Collects a cashier's name, phone and password and posts them to the merchant add endpoint, along
 * with the saved login token and the store id passed in by the launching screen. Clicking the
 * confirm button hides the keyboard, then panduan checks the fields and calls requestAdd only when
 * all three are non-empty. The response arrives on an OkHttp worker thread, and the success
 * message is posted back to the UI thread. The activity registers itself with the application's
 * activity manager on create and is removed from it on destroy.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityAddCashierBinding;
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
 * 添加收银员
 */
public class AddCashierActivity extends BaseActivity<ActivityAddCashierBinding> {

    private EditText et_add_name, et_add_phone, et_add_password;

    private Button but_add_determine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cashier);
        // Registering here pairs with finishActivity in onDestroy, so keep both calls together if
        // either one moves.
        MyApplication.getAppManager().addActivity(this);
        et_add_name = (EditText) findViewById(R.id.et_add_name);
        et_add_phone = (EditText) findViewById(R.id.et_add_phone);
        et_add_password = (EditText) findViewById(R.id.et_add_password);

        but_add_determine = (Button) findViewById(R.id.but_add_determine);

        setTitle("添加收银员");

        but_add_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收回键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                /*隐藏软键盘*/
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                panduan();
            }
        });

    }

    /*
    / 判断输入框
     */
    private void panduan(){
        // Each value is trimmed, so a field holding only spaces counts as empty below, and the
        // trimmed password is the one that gets sent.
        String name = et_add_name.getText().toString().trim();
        String phone = et_add_phone.getText().toString().trim();
        String password = et_add_password.getText().toString().trim();

        // Only the first missing field is reported, checked as name, then phone, then password;
        // e.g. with phone and password both empty only the phone prompt appears. No request is
        // made until every check passes.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入收银员姓名");
        }else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, "请输入密码");
        }else{
            requestAdd(name,phone,password);
        }
    }

    /*
    / 请求网络数据
     */
    private void requestAdd(String name,String phone,String password) {
        // The launching intent must carry the store id as a String under store_id_shang, which
        // CashierListActivity puts there.
        String store_id = (String) getIntent().getSerializableExtra("store_id_shang");
        // When no token was saved this falls back to an empty string, and that empty value is
        // still sent.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("phone", phone)
                .add("password", password)
                .add("name", name)
                .add("store_id", store_id)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/add")
                .post(requestBody)
                .build();
        // enqueue runs the call off the main thread and delivers the callback on an OkHttp thread,
        // which is why the UI work below goes through runOnUiThread.
        okHttpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(AddCashierActivity.this, "网络连接失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Only a status equal to the string "1" counts as success. A missing status
                    // reads as an empty string and falls to the branch that shows the server's
                    // msg.
                    if (jsonObject.optString("status").equals("1")){
                        //不能再子线程中弹出toast，所以需要立刻切换到主线程中来
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PublicDialog.getPublicDialog();
                                PublicDialog.show3Toast(AddCashierActivity.this, "收银员添加成功");

                            }
                        });
                    }else{
                        //错误信息
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(AddCashierActivity.this, msg);
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON ends up here and is only logged, so the user
                    // sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
