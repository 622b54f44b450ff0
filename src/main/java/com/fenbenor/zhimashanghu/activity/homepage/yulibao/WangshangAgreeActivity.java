/*
 * Shows the account holder's details for the online bank service authorization. onCreate binds
 * four labels and calls requestData, which posts the stored token. When the status is 1, the reply
 * is mapped with Gson and the name, ID number, account and phone are filled in on the UI thread.
 * Other statuses show the server message, network failures show a retry hint, and parse errors are
 * only logged. Nothing is cached, so the details are fetched again each time the screen is
 * created.
 */
package com.fenbenor.zhimashanghu.activity.homepage.yulibao;

import android.os.Bundle;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.YidongAgreeBean;
import com.fenbenor.zhimashanghu.databinding.ActivityWangshangAgreeBinding;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 余利宝网商服务授权
 */
public class WangshangAgreeActivity extends BaseActivity<ActivityWangshangAgreeBinding> {

    private TextView tv_wang_name;
    private TextView tv_wang_shenfen;
    private TextView tv_wang_zhanghao;
    private TextView tv_wang_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wangshang_agree);
        // Paired with finishActivity in onDestroy.
        MyApplication.getAppManager().addActivity(this);
        tv_wang_name = (TextView) findViewById(R.id.tv_wang_name);
        tv_wang_shenfen = (TextView) findViewById(R.id.tv_wang_shenfen);
        tv_wang_zhanghao = (TextView) findViewById(R.id.tv_wang_zhanghao);
        tv_wang_phone = (TextView) findViewById(R.id.tv_wang_phone);
        setTitle("网商服务授权");

        requestData();
    }

    private void requestData() {
        // Read here rather than kept in a field, since this request is its only user.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/get_mybank_auth")
                .post(requestBody)
                .build();
        // Callbacks arrive on an OkHttp worker thread, so the label updates below go through
        // runOnUiThread.
        httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(WangshangAgreeActivity.this, "网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Parsed once into a JSONObject to check the status, then re-serialized so
                    // Gson can map the whole reply.
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.optString("status").equals("1")) {
                        Gson gson = new Gson();
                        final YidongAgreeBean bean = gson.fromJson(object.toString(), YidongAgreeBean.class);
                        final YidongAgreeBean.DataBean data = bean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each label gets a fixed caption before the value; a null getter
                                // result would print as the text null after the caption.
                                tv_wang_name.setText("姓名：" + data.getHead_name());
                                tv_wang_shenfen.setText("身份证号码：" + data.getCart_no());
                                tv_wang_zhanghao.setText("账号：" + data.getBank_no());
                                tv_wang_phone.setText("手机号码：" + data.getPhone());
                            }
                        });
                    } else {
                        final String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(WangshangAgreeActivity.this, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the activity from the app-wide manager that onCreate registered it with.
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
