/*
 * Lets the user pick an area from a server-supplied list for the area code the caller put in the
 * intent, and hands the picked area's name back as the activity result. onCreate registers the
 * activity, finds the list view and starts requestData. requestData posts the saved token and that
 * code to the city endpoint through OkHttp on a background thread. A response whose status is "1"
 * is mapped with Gson to ShengShiQuBean and bound on the UI thread, where a row tap sets the
 * result and finishes. The loading dialog shown at the start is removed on failure, on another
 * status, on an exception, or once the list is bound.
 */
package com.fenbenor.zhimashanghu.activity.me.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.SelectionAreaAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.ShengShiQuBean;
import com.fenbenor.zhimashanghu.databinding.ActivitySirenShiBinding;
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

public class SirenShiActivity extends BaseActivity<ActivitySirenShiBinding> {
    private ListView shi_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_siren_shi);
        // Registered with the app-wide manager here and handed back to it in onDestroy.
        MyApplication.getAppManager().addActivity(this);

        shi_listview = (ListView) findViewById(R.id.shi_listview);
        setTitle("选择地区");
        requestData();
    }

    private void requestData() {
        LoadDialog.getLoadDialog().loadDialog(SirenShiActivity.this);

        // Falls back to an empty string when no token has been saved.
        String token = MyApplication.sp.getString("token_shang", "");
        // The area code comes from the caller's "siren_bank_code" extra and is sent as the
        // areaCode form field.
        String areaCode = (String) getIntent().getSerializableExtra("siren_bank_code");
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("areaCode", areaCode)
                .build();
        Request request = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/city")
                .post(requestBody)
                .build();

        Call newCall = client.newCall(request);
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, not the UI
        // thread.
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
                showRequestError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String yanzhengma_status = jsonObject.optString("status");
                    // Only status "1" counts as success; any other status shows the server's msg
                    // text instead of a list.
                    if (yanzhengma_status.equals("1")) {
                        Gson gson = new Gson();
                        ShengShiQuBean bean = gson.fromJson(jsonObject.toString(), ShengShiQuBean.class);
                        final List<ShengShiQuBean.DataBean> beanData = bean.getData();
                        // The adapter and listener touch views, so they are set up on the UI
                        // thread; beanData is final so the Runnable and the click listener can
                        // capture it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SelectionAreaAdapter adapter = new SelectionAreaAdapter(SirenShiActivity.this, beanData);
                                shi_listview.setAdapter(adapter);

                                shi_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // A tapped row sends back its area name under
                                        // "siren_bank_text_shi" with result code SIREN_BANK_SHI,
                                        // then closes this screen.
                                        Intent intent = new Intent();
                                        intent.putExtra("siren_bank_text_shi",beanData.get(position).getAreaName());
                                        setResult(Constants.SIREN_BANK_SHI,intent);
                                        finish();
                                    }
                                });


                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        String messageStr = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog().showToast(SirenShiActivity.this, messageStr);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                    showRequestError();
                }
            }
        });
    }


    private void showRequestError() {
        PublicDialog.getPublicDialog().showToast(SirenShiActivity.this, "网络请求失败，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
