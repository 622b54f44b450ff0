/*
 * Lets the user pick a cashier for a store and hands the choice back to the screen that launched
 * it. onCreate reads the store id and the current selection from the launching intent, then
 * requestData posts the store id with the saved token. It fills the list from the returned
 * merchant entries. Tapping a row, or the separate "none" row, writes name, id and position into
 * that same intent, sets result code 5656 and finishes. The activity is added to the app manager
 * on create and removed from it on destroy.
 */
package com.fenbenor.zhimashanghu.activity.homepage.equipment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.SelectCashierAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.CashierListBean;
import com.fenbenor.zhimashanghu.databinding.ActivitySelectCashierBinding;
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

public class SelectCashierActivity extends BaseActivity<ActivitySelectCashierBinding> {

    private ListView stores_listview;
    private LinearLayout ll_stores_wu;
    private ImageView iv_stores_xuan;
    /**
     * The launching intent is kept and reused as the result intent, so any extras it arrived with
     * are returned to the caller alongside the chosen values.
     */
    private Intent intent;
    /**
     * Index of the current selection as a string; "-1" is the value the "none" row returns, so it
     * marks that row as selected.
     */
    private String positions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cashier);
        MyApplication.getAppManager().addActivity(this);
        stores_listview = (ListView) findViewById(R.id.stores_listview);
        ll_stores_wu = (LinearLayout) findViewById(R.id.ll_stores_wu);
        iv_stores_xuan = (ImageView) findViewById(R.id.iv_stores_xuan);

        setTitle("收银员");
        intent = getIntent();
        // Both extras are read as Serializable and cast to String, so the caller must put them as
        // Strings.
        positions = (String) intent.getSerializableExtra("shebei_shouyin_position_s");
        String store_id = (String) intent.getSerializableExtra("shebei_shouyin_store_id_s");

        // Passing back the "-1" this screen returned for "none" makes the marker reappear on that
        // row. Any other value hides it, and marking the chosen cashier row is left to the
        // adapter, which receives positions.
        if (positions.equals("-1")){
            iv_stores_xuan.setVisibility(View.VISIBLE);
        }else {
            iv_stores_xuan.setVisibility(View.GONE);
        }

        // The request is asynchronous, so the "none" row below is clickable before the list has
        // loaded.
        requestData(store_id);

        ll_stores_wu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing "none" returns a fixed id of "000" and position "-1", which the caller
                // can pass back in as shebei_shouyin_position_s next time.
                intent.putExtra("shebei_shouyin_name_s","无");
                intent.putExtra("shebei_shouyin_id_s","000");
                intent.putExtra("shebei_shouyin_position_n_s","-1");
                // Both exits use result code 5656, so the caller checks for that code and not
                // RESULT_OK.
                setResult(5656,intent);
                finish();
            }
        });

    }
    private void requestData(String store_id) {
        // Every outcome (failure, success, error status, exception) removes this dialog.
        LoadDialog.getLoadDialog().loadDialog(SelectCashierActivity.this);
        // The token comes from shared preferences and is an empty string if none was stored.
        String token = MyApplication.sp.getString("token_shang","");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .add("store_id", store_id)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.merchant-pay.example/api/merchant/getStoreMerchantInfo")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(SelectCashierActivity.this, "网络连接失败");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Only status "1" builds the list; any other status shows the server's msg and
                    // leaves the list empty.
                    if (object.optString("status").equals("1")) {
                        Gson gson = new Gson();
                        CashierListBean bean = gson.fromJson(object.toString(), CashierListBean.class);
                        List<CashierListBean.DataBean.MerchantBean> merchant = bean.getData().getMerchant();
                        // OkHttp runs this callback off the main thread, so the adapter and
                        // listener are set inside runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SelectCashierAdapter adapter = new SelectCashierAdapter(SelectCashierActivity.this,merchant,positions);
                                stores_listview.setAdapter(adapter);
                                stores_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The adapter is built from the same merchant list, so a
                                        // ListView position indexes straight into it.
                                        String name = merchant.get(position).getName();
                                        // Prefixing an empty string turns the id into a String
                                        // whatever its numeric type.
                                        String merchant_id = ""+merchant.get(position).getId();
                                        intent.putExtra("shebei_shouyin_name_s",name);
                                        intent.putExtra("shebei_shouyin_id_s",merchant_id);
                                        // The position goes back as a string so the caller can
                                        // pass it in again as the current selection.
                                        intent.putExtra("shebei_shouyin_position_n_s",""+position);
                                        setResult(5656,intent);
                                        finish();
                                    }
                                });
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(SelectCashierActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    // A JSON parse error, or missing data that throws while being read, only
                    // removes the dialog; the list stays empty with no message.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the app manager no longer holds this activity.
        MyApplication.getAppManager().finishActivity(this);
    }


}
