/*
 * Loads one cashier account for the merchant id passed in the intent under store_id_shang and
 * shows its name, phone and the value of getAlipay_account. onCreate binds the three text views
 * before it calls requestData, because the response handler writes to them. The request runs once
 * each time the screen is created, and its result is written back on the UI thread.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.os.Bundle;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.DetailsCashierBean;
import com.fenbenor.zhimashanghu.databinding.ActivityDetailsCashierBinding;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class DetailsCashierActivity extends BaseActivity<ActivityDetailsCashierBinding> {

    private TextView tv_details_name;
    private TextView tv_details_phone;
    private TextView tv_details_zhifubao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_cashier);
        MyApplication.getAppManager().addActivity(this);

        tv_details_name = (TextView) findViewById(R.id.tv_details_name);
        tv_details_phone = (TextView) findViewById(R.id.tv_details_phone);
        tv_details_zhifubao = (TextView) findViewById(R.id.tv_details_zhifubao);
        setTitle("收银员详情");

        requestData();
    }

    /**
     * 收银员信息
     */
    private void requestData() {

        // The id is read as a Serializable extra and cast to String, so the caller must put a
        // String under this key.
        String store_id = (String) getIntent().getSerializableExtra("store_id_shang");
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("merchant_id", store_id)
                .build();
        Request request = new Request.Builder()
                .url("https://merchant.example/api/merchant/getMerchantAccount")
                .post(requestBody)
                .build();
        // Callbacks run on an OkHttp background thread. A network failure changes nothing on
        // screen.
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status1 = object.optString("status");
                    // On status 1 only the first cashier in the returned list is shown; any other
                    // status displays the server's msg text.
                    if (status1.equals("1")){
                        Gson gson = new Gson();
                        final DetailsCashierBean bean = gson.fromJson(object.toString(), DetailsCashierBean.class);
                        final List<DetailsCashierBean.DataBean.MerchantBean> detailsCashierDateBeans = bean.getData().getMerchant();
                        // The views are updated through runOnUiThread because they may only be
                        // touched from the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_details_name.setText(detailsCashierDateBeans.get(0).getName());
                                tv_details_phone.setText(detailsCashierDateBeans.get(0).getPhone());
                                tv_details_zhifubao.setText(detailsCashierDateBeans.get(0).getAlipay_account());
                            }
                        });
                    }else {
                        final String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(DetailsCashierActivity.this, msg);
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, so the views stay as they were.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from the application's manager, which it joined in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
