/*
 * Middle step of the region picker: lists the cities under the province code that
 * ChoiceShengActivity stored in Constants.BANK_SHENG_CODE. A tap stores the city's name and code
 * in Constants.BANK_SHI_AREA and BANK_SHI_CODE and opens ChoiceQuActivity, which reads that code
 * to fetch districts. When the district screen finishes with result code BANK_DIQU_QU, this screen
 * finishes with BANK_DIQU_SHI, passing the unwind up to the province screen.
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
import com.fenbenor.zhimashanghu.databinding.ActivityChoiceShiBinding;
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

//选择城市
public class ChoiceShiActivity extends BaseActivity<ActivityChoiceShiBinding> {
    /**
     * Filled once per screen by requestData, which onCreate calls.
     */
    private ListView shi_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_shi);
        MyApplication.getAppManager().addActivity(this);
        shi_listview = (ListView) findViewById(R.id.shi_listview);
        setTitle("选择地区");
        // BANK_SHENG_CODE must be set before this activity starts; ChoiceShengActivity sets it in
        // its item listener.
        requestData();
    }

    private void requestData() {
        //显示加载框
        LoadDialog.getLoadDialog().loadDialog(this);
        // Falls back to an empty token when none is stored; the request is still sent.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient client = new OkHttpClient();
        RequestBody requestbody = new FormBody.Builder()
                .add("token", token)
                .add("areaCode", Constants.BANK_SHENG_CODE)
                .build();
        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/city")
                .post(requestbody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            // Network failure logs the error, shows a message and closes the dialog; the list
            // stays empty.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(ChoiceShiActivity.this, "网络请求失败，请稍后重试");
                //关闭加载框
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // Only status "1" fills the list; any other status shows the server's msg.
                    if (status.equals("1")) {
                        //获取数据
                        Gson gson = new Gson();
                        ShengShiQuBean shengShiQuBean = gson.fromJson(object.toString(), ShengShiQuBean.class);
                        //获取到data的数据
                        final List<ShengShiQuBean.DataBean> beanData = shengShiQuBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //设置适配器
                                SelectionAreaAdapter adapter = new SelectionAreaAdapter(ChoiceShiActivity.this, beanData);
                                shi_listview.setAdapter(adapter);
                                //点击集合赋值
                                shi_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Written before ChoiceQuActivity starts, because that
                                        // screen posts BANK_SHI_CODE at once. A later tap after
                                        // backing out overwrites both fields.
                                        Constants.BANK_SHI_AREA = beanData.get(position).getAreaName();
                                        Constants.BANK_SHI_CODE = beanData.get(position).getAreaCode();
                                        Intent intent = new Intent(ChoiceShiActivity.this, ChoiceQuActivity.class);
                                        // This screen stays under the district screen, so backing
                                        // out of the district list returns here.
                                        startActivityForResult(intent, Constants.BANK_DIQU_QU);
                                    }
                                });

                                //关闭加载框
                                LoadDialog.getLoadDialog().removeDialog();

                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ChoiceShiActivity.this, msg);
                        //关闭加载框
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    // Exceptions while reading or parsing only close the dialog.
                    e.printStackTrace();
                    //关闭加载框
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched on resultCode: the district screen sets BANK_DIQU_QU only when a district is
        // tapped. A default back press returns no data and keeps this list open.
        if (Constants.BANK_DIQU_QU == resultCode && data != null) {
            Intent intent = new Intent();
            // The shown receivers never read this extra; it only makes the returned Intent
            // non-null.
            intent.putExtra("fdsjd", "sadd");
            // ChoiceShengActivity matches this result code and then finishes as well.
            setResult(Constants.BANK_DIQU_SHI, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        MyApplication.getAppManager().finishActivity(this);

    }
}
