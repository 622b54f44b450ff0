/*
 * Last step of the region picker: lists the districts under the city whose code ChoiceShiActivity
 * stored in Constants.BANK_SHI_CODE. requestData posts that code and fills the list on the UI
 * thread. A tap stores the district's name and code in Constants.BANK_QU_AREA and BANK_QU_CODE,
 * then finishes with result code BANK_DIQU_QU. ChoiceShiActivity reacts to that result code by
 * finishing in turn, so the chain unwinds back to the branch screen.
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
import com.fenbenor.zhimashanghu.databinding.ActivityChoiceQuBinding;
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

//选择地区
public class ChoiceQuActivity extends BaseActivity<ActivityChoiceQuBinding> {
    /**
     * Filled once per screen by requestData, which onCreate calls.
     */
    private ListView qu_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_qu);
        MyApplication.getAppManager().addActivity(this);
        qu_listview = (ListView) findViewById(R.id.qu_listview);
        setTitle("选择地区");
        // Fetched as soon as the screen opens, so BANK_SHI_CODE must be set before this activity
        // starts.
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
                .add("areaCode", Constants.BANK_SHI_CODE)
                .build();
        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/city")
                .post(requestbody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            // On network failure the dialog closes and a message appears; the list stays empty and
            // no result is set.
            @Override
            public void onFailure(Call call, IOException e) {
                //关闭加载框
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(ChoiceQuActivity.this, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // Only status "1" fills the list; any other status shows the server's msg and
                    // leaves the list empty.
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
                                SelectionAreaAdapter adapter = new SelectionAreaAdapter(ChoiceQuActivity.this, beanData);
                                qu_listview.setAdapter(adapter);
                                //点击集合赋值
                                qu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Stored in static fields, not in the result Intent; the
                                        // branch screen reads BANK_QU_AREA after the chain
                                        // returns.
                                        Constants.BANK_QU_AREA = beanData.get(position).getAreaName();
                                        Constants.BANK_QU_CODE = beanData.get(position).getAreaCode();
                                        Intent intent = new Intent();
                                        // The shown receivers never read this extra;
                                        // ChoiceShiActivity only checks the result code and that
                                        // an Intent came back.
                                        intent.putExtra("FSDGF", "sadd");
                                        // ChoiceShiActivity matches on this result code, not on a
                                        // request code.
                                        setResult(Constants.BANK_DIQU_QU, intent);
                                        finish();
                                    }
                                });

                                //关闭加载框
                                LoadDialog.getLoadDialog().removeDialog();

                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ChoiceQuActivity.this, msg);
                        //关闭加载框
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    // Exceptions while reading or parsing only close the dialog, and the list
                    // stays as it was.
                    e.printStackTrace();
                    //关闭加载框
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
