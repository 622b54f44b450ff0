/*
 * Collects a name and an Alipay account and posts them to the add-account endpoint. A text watcher
 * keeps the confirm button disabled, with the butten1 background, while either trimmed field is
 * empty. It enables the button with butten2 once both have text. A tap runs determine, which
 * repeats the emptiness checks, and requestData then sends the stored token, the type value 1000
 * and both fields. Replies come back on an OkHttp worker thread, and the success message is posted
 * to the UI thread.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityAlipayAccountBinding;
import com.fenbenor.zhimashanghu.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class AlipayAccountActivity extends BaseActivity<ActivityAlipayAccountBinding> {

    private EditText et_alipay_name,et_alipay_account;
    private Button but_alipay_queding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_account);
        MyApplication.getAppManager().addActivity(this);

        et_alipay_name = (EditText) findViewById(R.id.et_alipay_name);
        et_alipay_account = (EditText) findViewById(R.id.et_alipay_account);
        but_alipay_queding = (Button) findViewById(R.id.but_alipay_queding);

        setTitle("支付宝账号");

        // Each field gets its own watcher instance, but both instances read the two fields, so an
        // edit to either one re-evaluates the pair.
        et_alipay_name.addTextChangedListener(new MyTextWatcher());
        et_alipay_account.addTextChangedListener(new MyTextWatcher());

        but_alipay_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                determine();
            }
        });
    }

    /**
     * The watcher runs only after an edit, so before the first keystroke the button's state comes
     * from the layout; these checks keep an empty submit from reaching the server. The name is
     * checked first, so with both fields empty only the name prompt shows.
     */
    private void determine(){
        String name = et_alipay_name.getText().toString().trim();
        String account = et_alipay_account.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            ToastUtil.showToast(AlipayAccountActivity.this,"请输入姓名");
        }else if (TextUtils.isEmpty(account)){
            ToastUtil.showToast(AlipayAccountActivity.this,"请输入支付宝账号");
        }else {
            requestData(name,account);
        }
    }

    /**
     * Both values arrive already trimmed from determine.
     */
    private void requestData(String name,String account){
        // Empty string when no token is stored.
        String token = MyApplication.sp.getString("token_shang","");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .add("type","1000")
                .add("alipay_account",account)
                .add("name",name)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/addMerchantAccount")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(AlipayAccountActivity.this,"网络连接失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    // Only "1" counts as success; nothing in the reply beyond status and msg is
                    // read.
                    if (status.equals("1")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PublicDialog.getPublicDialog();
                                PublicDialog.show3Toast(AlipayAccountActivity.this,"添加成功");
                            }
                        });

                    }else {
                        // msg is empty when the reply carries none.
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(AlipayAccountActivity.this,msg);
                    }
                }catch (Exception e){
                    // Replies that are not JSON end here and are only logged, so the user sees no
                    // message.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart to the addActivity call in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }

    class MyTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Example: a name of "  " and an account of "abc" trim to "" and "abc", so the button is
         * disabled; typing any visible character into the name then enables it.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String string1 = et_alipay_name.getText().toString().trim();
            String string2 = et_alipay_account.getText().toString().trim();
            if (string1.equals("") || string2.equals("")){
                but_alipay_queding.setBackgroundResource(R.drawable.butten1);
                but_alipay_queding.setEnabled(false);
            }else {
                but_alipay_queding.setBackgroundResource(R.drawable.butten2);
                but_alipay_queding.setEnabled(true);
            }
        }
    }
}
