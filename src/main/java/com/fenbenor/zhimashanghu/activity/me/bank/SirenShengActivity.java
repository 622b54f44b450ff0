/*
 * Lists areas returned by the city endpoint for a fixed areaCode, then returns both chosen names
 * after a second pick on SirenShiActivity. A tap stores the area name in sirenSheng and opens
 * SirenShiActivity with that area's code. When SirenShiActivity finishes with result code
 * SIREN_BANK_SHI and data, onActivityResult pairs the stored name with the returned one. Both
 * names go back under result code SIREN_BANK_SHENG, and this screen finishes.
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
import com.fenbenor.zhimashanghu.databinding.ActivitySirenShengBinding;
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

public class SirenShengActivity extends BaseActivity<ActivitySirenShengBinding> {

    private ListView area_listview;
    /**
     * Set by the row tap just before SirenShiActivity starts and read in onActivityResult, so it
     * holds the area whose sub-list was opened. It stays null until a tap.
     */
    private String sirenSheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_siren_sheng);
        MyApplication.getAppManager().addActivity(this);
        area_listview =findViewById(R.id.sheng_listview);
        setTitle("选择地区");
        requestData();
    }

    private void requestData() {
        // The loading dialog is removed on every path: failure, error status, exception, and after
        // binding on success.
        LoadDialog.getLoadDialog().loadDialog(this);
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient=new OkHttpClient();
        final Request request;
        // The same areaCode is sent on every load; tapped rows supply their own codes to
        // SirenShiActivity.
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .add("areaCode","1")
                .build();
        request = new Request.Builder()
                .url("https://api.shop.example/api/merchant/city")
                .post(requestBody)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    JSONObject jsonObject=new JSONObject(result);
                    String status = jsonObject.optString("status");
                    // A missing status becomes an empty string through optString and takes the
                    // error branch.
                    if (status.equals("1")){
                        Gson gson = new Gson();
                        ShengShiQuBean shengShiQuBean = gson.fromJson(jsonObject.toString(), ShengShiQuBean.class);
                        final List<ShengShiQuBean.DataBean> beanData = shengShiQuBean.getData();
                        // Binding happens on the UI thread because OkHttp delivers this callback
                        // on a background thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SelectionAreaAdapter oneActivityAdapter = new SelectionAreaAdapter(SirenShengActivity.this, beanData);
                                area_listview.setAdapter(oneActivityAdapter);
                                area_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Stored before the child screen starts, because
                                        // onActivityResult reads only the second name from the
                                        // returned Intent.
                                        sirenSheng = beanData.get(position).getAreaName();
                                        String code =beanData.get(position).getAreaCode();
                                        Intent intent =new Intent(SirenShengActivity.this,SirenShiActivity.class);
                                        intent.putExtra("siren_bank_code",code);
                                        startActivityForResult(intent,Constants.SIREN_BANK_SHI);
                                    }
                                });
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else{
                        String msg = jsonObject.optString("msg");
                        PublicDialog publicDialog = PublicDialog.getPublicDialog();
                        PublicDialog.showToast(SirenShengActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matching is on the result code, not the request code. Any child that finishes with
        // SIREN_BANK_SHI and data is handled here, and other results leave this list open.
        if (Constants.SIREN_BANK_SHI == resultCode){
            if (data != null){
                String stringExtra = data.getStringExtra("siren_bank_text_shi");
                Intent intent =new Intent();
                intent.putExtra("siren_bank_text_sheng",sirenSheng);
                intent.putExtra("siren_bank_text_shi",stringExtra);
                // Example: tapping area A here and item B on the child returns A under
                // siren_bank_text_sheng and B under siren_bank_text_shi.
                setResult(Constants.SIREN_BANK_SHENG,intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
