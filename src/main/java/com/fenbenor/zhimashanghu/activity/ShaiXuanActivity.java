/*
 * Lets the user pick one cashier, or all of them, as a filter and passes the choice back to the
 * calling screen. On create it reads the current selection from the xuan_moren_s extra. It then
 * posts the merchant token to fetch the sub-merchant list, parses the reply with Gson and fills
 * the list view through DuiShaixuanAdapter. A loading dialog covers the request and is removed on
 * each outcome. Either kind of choice returns through setResult with Constants.DUIZHANG_SHAIXUAN
 * and finishes the activity.
 */
package com.fenbenor.zhimashanghu.activity;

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
import com.fenbenor.zhimashanghu.adapter.DuiShaixuanAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.DuiShaixuanBean;
import com.fenbenor.zhimashanghu.databinding.ActivityShaiXuanBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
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

/**
 * 对筛选页
 */
public class ShaiXuanActivity extends BaseActivity<ActivityShaiXuanBinding> {


    private LinearLayout ll_shai_quanbu;
    private ImageView iv_shai_quanbu;
    private ListView shai_listview;
    /**
     * Current selection given to the adapter: -1 stands for the all option, and any other value is
     * the number parsed from xuan_moren_s.
     */
    private int integer = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shai_xuan);
        MyApplication.getAppManager().addActivity(this);

        ll_shai_quanbu = (LinearLayout) findViewById(R.id.ll_shai_quanbu);
        iv_shai_quanbu = (ImageView) findViewById(R.id.iv_shai_quanbu);
        shai_listview = (ListView) findViewById(R.id.shai_listview);

        setTitle("选择收银员");
        // The extra must be present. The value quanbu marks all as selected and shows its check
        // image; any other value must parse as an int, or parseInt throws.
        String xuan_moren_s = (String) getIntent().getSerializableExtra("xuan_moren_s");
        if (xuan_moren_s.equals("quanbu")) {
            iv_shai_quanbu.setVisibility(View.VISIBLE);
            integer = -1;
        } else {
            integer = Integer.parseInt(xuan_moren_s);
        }

        // The all row gets its listener right away; list rows get theirs only after the data
        // arrives.
        requestData();

        ll_shai_quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the launching intent as the result, so its original extras go back as
                // well. Choosing all returns quanbu and no position extra.
                Intent intent = getIntent();
                intent.putExtra("shouyinyuan_dui_s", "quanbu");
                setResult(Constants.DUIZHANG_SHAIXUAN, intent);
                finish();
            }
        });
    }

    private void requestData() {

        // Shown before the request; the failure, success, error-status and exception paths below
        // each remove it.
        LoadDialog.getLoadDialog().loadDialog(ShaiXuanActivity.this);

        // Falls back to an empty token when none is stored; the request is still sent and the
        // server decides.
        String shang_token = MyApplication.sp.getString("token_shang", "");

        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("token", shang_token)
                .build();
        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/sub_merchant")
                .post(body)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ShaiXuanActivity.this, "网络连接失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Only status "1" is parsed. The whole JSON object is handed back to Gson to
                    // map into DuiShaixuanBean, and its data.merchant list backs both the adapter
                    // and the click handler.
                    if (jsonObject.optString("status").equals("1")) {
                        Gson gson = new Gson();
                        DuiShaixuanBean duiShaixuanBean = gson.fromJson(jsonObject.toString(), DuiShaixuanBean.class);
                        final List<DuiShaixuanBean.DataBean.MerchantBean> merchant = duiShaixuanBean.getData().getMerchant();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The adapter receives the same merchant list plus the current
                                // selection held in integer.
                                DuiShaixuanAdapter duiShaixuanAdapter = new DuiShaixuanAdapter(ShaiXuanActivity.this, merchant,integer);
                                shai_listview.setAdapter(duiShaixuanAdapter);
                                shai_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        // position indexes the same list the adapter shows, so it
                                        // maps directly to the tapped merchant. Example: tapping
                                        // row 2 returns that row's merchant_id as
                                        // shouyinyuan_dui_s and "2" as shouyinyuan_xuan_s.
                                        int merchant_id = merchant.get(position).getMerchant_id();

                                        Intent intent = getIntent();
                                        intent.putExtra("shouyinyuan_dui_s", ""+merchant_id);
                                        intent.putExtra("shouyinyuan_xuan_s", position+"");
                                        setResult(Constants.DUIZHANG_SHAIXUAN, intent);
                                        finish();
                                    }
                                });
                                // The dialog is removed only after the adapter and the row
                                // listener are in place.
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ShaiXuanActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    // Parse errors only print the trace and close the dialog; the list stays empty
                    // and no message is shown.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes this screen from the app manager before the base class teardown runs.
        MyApplication.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
