/*
 * Lists the merchant's stores for cashier management. onCreate sets up the list with an empty view
 * and sends one POST with the saved token. The callback parses the reply with Gson into
 * CashierBean, then on the UI thread fills the list and makes a tap open CashierListActivity for
 * that store's id. A network failure or a status other than "1" shows a toast, while a parse error
 * is only logged.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.SelectStoresAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.base.BaseUrl;
import com.fenbenor.zhimashanghu.bean.CashierBean;
import com.fenbenor.zhimashanghu.databinding.ActivityCashierBinding;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 收银员管理: the merchant's stores; a store opens its cashiers.
 */
public class CashierActivity extends BaseActivity<ActivityCashierBinding> {

    private ListView listview_cashier;
    private LinearLayout ll_cashier_kong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        MyApplication.getAppManager().addActivity(this);
        listview_cashier = (ListView) findViewById(R.id.listview_cashier);
        ll_cashier_kong = (LinearLayout) findViewById(R.id.ll_cashier_kong);

        setTitle("收银员管理");
        // The empty view is shown while the list has no adapter or the adapter has no rows, so it
        // also shows before the reply arrives.
        listview_cashier.setEmptyView(ll_cashier_kong);
        requestData();
    }

    /*
    / 门店列表
     */
    private void requestData() {
        // The token is read from "token_shang"; when none is saved, an empty string is still sent.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request requestPost = new Request.Builder()
                .url(BaseUrl.SHOUYINGUANGLI)
                .post(requestBody)
                .build();
        okHttpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // On failure the list keeps its empty view and a toast explains why.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(CashierActivity.this, "网络连接失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Only status "1" is parsed into the bean; any other status shows the server's
                    // msg.
                    if (jsonObject.optString("status").equals("1")) {
                        // Gson reads the whole reply again, turning it into CashierBean.
                        CashierBean cashierBean = new Gson().fromJson(jsonObject.toString(), CashierBean.class);
                        // The click handler reads the same list the adapter shows, so position
                        // maps directly to the tapped store.
                        final List<CashierBean.DataBean> data = cashierBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // "-1": no row carries the check mark.
                                listview_cashier.setAdapter(new SelectStoresAdapter(CashierActivity.this, data, "-1"));
                                listview_cashier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(CashierActivity.this, CashierListActivity.class);
                                        // CashierListActivity receives the store under
                                        // "store_id_shang".
                                        intent.putExtra("store_id_shang", data.get(position).getStore_id());
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    } else {
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(CashierActivity.this, msg);
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, so the screen keeps its empty view with no
                    // message.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This takes the screen off the app's screen stack.
        MyApplication.getAppManager().finishActivity(this);
    }
}
