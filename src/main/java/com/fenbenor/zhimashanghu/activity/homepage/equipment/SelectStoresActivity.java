/*
 * Lets the user pick one of the merchant's stores and returns it to the caller. onCreate reads the
 * current selection index from the launching intent, sets an empty-state view and calls
 * requestData. That method posts the saved token and fills the list from the returned store
 * entries. A tap writes the store name, id and row position into the launching intent, sets result
 * code Constants.SHEBEI_MENDIAN and finishes.
 */
package com.fenbenor.zhimashanghu.activity.homepage.equipment;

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
import com.fenbenor.zhimashanghu.bean.CashierBean;
import com.fenbenor.zhimashanghu.databinding.ActivitySelectStoresBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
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

public class SelectStoresActivity extends BaseActivity<ActivitySelectStoresBinding> {

    private ListView stores_listview;
    private LinearLayout ll_stores_prompt;
    /**
     * The launching intent doubles as the result intent, so the extras it carried come back to the
     * caller too.
     */
    private Intent intent;
    /**
     * Current selection as a string, read as an extra and passed to the adapter so it can mark
     * that row.
     */
    private String positions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_stores);
        MyApplication.getAppManager().addActivity(this);
        stores_listview = (ListView) findViewById(R.id.stores_listview);
        ll_stores_prompt = (LinearLayout) findViewById(R.id.ll_stores_prompt);

        setTitle("选择门店");
        intent = getIntent();
        positions = (String) intent.getSerializableExtra("shebei_mendian_position_s");
        // The prompt layout shows while the list has no adapter or an empty one, which covers
        // loading, failure, error status and an empty store list.
        stores_listview.setEmptyView(ll_stores_prompt);
        requestData();
    }
    private void requestData() {
        // Each completion path below, including the exception branch, removes this dialog.
        LoadDialog.getLoadDialog().loadDialog(SelectStoresActivity.this);
        // An empty string is sent as the token if none was saved.
        String token = MyApplication.sp.getString("token_shang","");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.merchant-pay.example/api/merchant/store")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(SelectStoresActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Only status "1" fills the list; any other status shows the server's msg and
                    // the empty view stays visible.
                    if (object.optString("status").equals("1")) {
                        Gson gson = new Gson();
                        CashierBean cashierBean = gson.fromJson(object.toString(), CashierBean.class);
                        // The store list is captured by the click listener, and since the adapter
                        // is built from the same list, row positions index it directly.
                        List<CashierBean.DataBean> data = cashierBean.getData();
                        // The callback runs on an OkHttp thread, so view work is posted to the
                        // main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SelectStoresAdapter cashierAdapter = new SelectStoresAdapter(SelectStoresActivity.this,data,positions);
                                stores_listview.setAdapter(cashierAdapter);
                                stores_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        String store_name = data.get(position).getStore_name();
                                        String store_id = data.get(position).getStore_id();
                                        intent.putExtra("shebei_mendian_name_s",store_name);
                                        intent.putExtra("shebei_mendian_id_s",store_id);
                                        // The position is returned as a string so the caller can
                                        // send it back as shebei_mendian_position_s when it
                                        // reopens this screen.
                                        intent.putExtra("shebei_mendian_position_n_s",""+position);
                                        // The caller must match Constants.SHEBEI_MENDIAN as the
                                        // result code to read these extras.
                                        setResult(Constants.SHEBEI_MENDIAN,intent);
                                        finish();
                                    }
                                });
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(SelectStoresActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    // A parse failure or missing data only dismisses the dialog; no message is
                    // shown.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity that onCreate added to the app manager.
        MyApplication.getAppManager().finishActivity(this);
    }
}
