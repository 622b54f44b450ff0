/*
 * Shows the accumulated profit and a per-month list. onCreate sets up the views and fires a single
 * POST with the stored token. In the reply, totalProfit fills the headline and monthList feeds a
 * MoreListBean adapter. Parsing happens on the OkHttp callback thread, and only the view updates
 * are posted to the UI thread.
 */
package com.fenbenor.zhimashanghu.activity.homepage.yulibao;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.MoreListBean;
import com.fenbenor.zhimashanghu.base.BaseWhiteActivity;
import com.fenbenor.zhimashanghu.bean.YulibaoDataBean;
import com.fenbenor.zhimashanghu.databinding.ActivityMoreMingxiBinding;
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

/**
 * 更多收益明细
 */
public class MoreMingxiActivity extends BaseWhiteActivity<ActivityMoreMingxiBinding> {
    private TextView tv_mx_lv;
    private ListView mx_listview;
    private LinearLayout ll_mx_prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_mingxi);
        // Registered with the app-wide activity manager; onDestroy removes it.
        MyApplication.getAppManager().addActivity(this);
        tv_mx_lv = (TextView) findViewById(R.id.tv_mx_lv);
        mx_listview = (ListView) findViewById(R.id.mx_listview);
        ll_mx_prompt = (LinearLayout) findViewById(R.id.ll_mx_prompt);
        setTitleWhite("累计收益");
        // The prompt stays visible until an adapter with rows is set.
        mx_listview.setEmptyView(ll_mx_prompt);
        //网络请求，成功后，根据数据筛选在mx_listview中显示
        requestData();
    }

    /**
     * 网络请求
     */
    private void requestData() {
        //打开加载框
        LoadDialog.getLoadDialog().loadDialog(MoreMingxiActivity.this);
        // Falls back to an empty token when none is stored; it is sent as is.
        String token = MyApplication.sp.getString("token_shang","");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.shop.example/api/mybank/yulibaoquery")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //关闭加载框
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.getPublicDialog().showToast(MoreMingxiActivity.this,"网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // Only status 1 is treated as data, and any other value, including an absent
                    // status read as empty, shows the server's msg.
                    if (status.equals("1")){
                        Gson gson = new Gson();
                        YulibaoDataBean yulibaoDataBean = gson.fromJson(object.toString(), YulibaoDataBean.class);
                        // Extracted before posting so the Runnable can capture it as an
                        // effectively final local.
                        YulibaoDataBean.DataBean data = yulibaoDataBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The total arrives as a string and goes through zhuanhuan before
                                // display.
                                tv_mx_lv.setText(zhuanhuan(data.getTotalProfit()));
                                List<YulibaoDataBean.DataBean.MonthListBean> data2 = data.getMonthList();
                                // With no months no adapter is set, so the empty prompt from
                                // onCreate stays on screen.
                                if (data2 == null || data2.size() == 0){
                                }else {
                                    MoreListBean moreListBean = new MoreListBean(MoreMingxiActivity.this, data2);
                                    mx_listview.setAdapter(moreListBean);
                                }
                                //关闭加载框
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog().showToast(MoreMingxiActivity.this,msg);
                        //关闭加载框
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                }catch (Exception e){
                    // Only parse failures reach here; the page keeps its empty state and the
                    // dialog is closed.
                    e.printStackTrace();
                    //关闭加载框
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    /**
     * Parses the amount and divides by 100, printing the raw double, so 12345 gives 123.45 and 100
     * gives 1.0. A null or non-numeric string throws.
     */
    private String zhuanhuan(String jine) {
        double v = Double.parseDouble(jine);
        double anInt = v / 100;
        return anInt+"";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
