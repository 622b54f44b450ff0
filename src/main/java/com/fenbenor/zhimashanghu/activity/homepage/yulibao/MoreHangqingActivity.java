/*
 * Shows yield history for a date range. onCreate computes a window from thirty days ago to today,
 * posts it with the stored token, and fills the list and the headline figure from the reply. The
 * title-bar filter button opens HangqingPopwindow with the current start, end and fenlei. A
 * broadcast on hangqing_receiver_s carries the chosen range back to MyReceiver, which overwrites
 * those fields, sets type and requests again. The type field is shared between the receiver and
 * the response callback, and it decides which adapter, headline format and title are used when a
 * reply arrives.
 */
package com.fenbenor.zhimashanghu.activity.homepage.yulibao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.HangqingPopwindow;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.MoreHangqing2Adapter;
import com.fenbenor.zhimashanghu.adapter.MoreHangqingAdapter;
import com.fenbenor.zhimashanghu.base.BaseWhiteActivity;
import com.fenbenor.zhimashanghu.bean.MoreHangqingBean;
import com.fenbenor.zhimashanghu.databinding.ActivityMoreHangqingBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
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
 * 更多行情页面
 */
public class MoreHangqingActivity extends BaseWhiteActivity<ActivityMoreHangqingBinding> {

    private TextView tv_hq_content;
    private TextView tv_hq_lv;
    private ListView hq_listview;
    private LinearLayout ll_hq_prompt;
    /**
     * start and end are yyyy-MM-dd strings that serve both as the request range and as the values
     * handed to the filter popup, so every filter broadcast overwrites them.
     */
    private String start;
    private String end;
    /**
     * Category code from the last filter broadcast; it stays null until one arrives and is passed
     * to the popup as is.
     */
    private String fenlei;
    /**
     * Replaced by each status 1 reply and cleared on status 2; the adapters are built directly
     * over this list.
     */
    private List<MoreHangqingBean.DataBean.PriceDetailInfoListBean> detailInfoList = new ArrayList<>();
    /**
     * Kept as a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private MyReceiver receiver;
    /**
     * Only the response Runnables read it, so a value set by the receiver applies to the reply of
     * the request it triggers.
     */
    private int type = 1;//根据type值来判断显示哪个数据，1-默认七日年化，2-筛选后七日年化，3-万份收益

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_hangqing);
        // Registered with the app-wide activity manager; onDestroy removes it again.
        MyApplication.getAppManager().addActivity(this);
        tv_hq_content = (TextView) findViewById(R.id.tv_hq_content);
        tv_hq_lv = (TextView) findViewById(R.id.tv_hq_lv);
        hq_listview = (ListView) findViewById(R.id.hq_listview);
        ll_hq_prompt = (LinearLayout) findViewById(R.id.ll_hq_prompt);
        setTitleWhite("七日年化");
        // The prompt layout shows while the list has no adapter or an empty one, which covers both
        // the time before the first reply and a status 2 reply.
        hq_listview.setEmptyView(ll_hq_prompt);
        // setShaixuan comes from the base class and returns the filter button; it is final so the
        // click listener can anchor the popup to it.
        final TextView shaixuan = setShaixuan();
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HangqingPopwindow popwindow = new HangqingPopwindow(MoreHangqingActivity.this,start,end,fenlei);
                popwindow.showPopupWindow(shaixuan);
            }
        });
        //请求
        obtainTime();
        //广播
        IntentFilter filter = new IntentFilter("hangqing_receiver_s");
        receiver = new MyReceiver();
        // Android 13 added the export flag for runtime receivers, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out of this filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver,filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver,filter);
        }
    }

    /**
     * 获取时间
     */
    private void obtainTime() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        // The lenient Calendar resolves a day of zero or below into the previous month. Day 10 of
        // March becomes -20, which is Feb 8 in a common year, and day 5 of January rolls into
        // December of the previous year, so newYear must be read after this call.
        c.set(Calendar.DATE,day-30);
        int newDay = c.get(Calendar.DATE);
        int newMonth = c.get(Calendar.MONTH)+1;
        int newYear = c.get(Calendar.YEAR);
        // Both branches build the same start; they differ only in padding end's month, so month 3,
        // day 5 gives an end ending in -03-05 and month 11 gives -11-05.
        if (month < 10){
            end = year+"-"+("0"+month)+"-"+(day<10?("0"+day):(""+day));
            start = newYear+"-"+(newMonth<10?("0"+newMonth):(""+newMonth))+"-"+(newDay<10?("0"+newDay):(""+newDay));
        }else {
            end = year+"-"+(""+month)+"-"+(day<10?("0"+day):(""+day));
            start = newYear+"-"+(newMonth<10?("0"+newMonth):(""+newMonth))+"-"+(newDay<10?("0"+newDay):(""+newDay));
        }
        //查询请求网络
        requestData(start,end,"");
    }

    /**
     * 网络请求
     * @param riqi2 起始时间
     * @param riqi 截止时间
     */
    private void requestData(String riqi2, String riqi,String fenlei) {
        //打开加载框
        LoadDialog.getLoadDialog().loadDialog(MoreHangqingActivity.this);
        // Falls back to an empty token when none is stored; it is posted as is.
        String token = MyApplication.sp.getString("token_shang","");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .add("time_start",riqi2)
                .add("time_end",riqi)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.shop.example/api/mybank/yulibaopricequery")
                .post(requestBody)
                .build();
        // enqueue runs these callbacks on an OkHttp worker thread, so the list and text view
        // updates below are posted with runOnUiThread.
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //关闭加载框
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.getPublicDialog().showToast(MoreHangqingActivity.this,"网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The response body can be read only once; it is parsed here and then
                    // re-serialized for Gson.
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // Status 1 carries data, status 2 means no records for the range, and any
                    // other value shows the server's msg.
                    if (status.equals("1")){
                        Gson gson = new Gson();
                        MoreHangqingBean hangqingBean = gson.fromJson(object.toString(), MoreHangqingBean.class);
                        detailInfoList = hangqingBean.getData().getPriceDetailInfoList();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Types 1 and 2 show the annualized rate times 100 as a percent.
                                // Type 2 also sets the filter caption and resets the title after a
                                // type 3 view.
                                if (type == 1){
                                    MoreHangqingAdapter adapter = new MoreHangqingAdapter(MoreHangqingActivity.this, detailInfoList);
                                    hq_listview.setAdapter(adapter);
                                    // Only the first entry feeds the headline; a yieldRate of
                                    // 0.025 becomes 2.5 and shows as 2.5%.
                                    double v = Double.parseDouble(detailInfoList.get(0).getYieldRate());
                                    tv_hq_lv.setText(retainDecimal(v*100)+"%");
                                }else if (type == 2){
                                    MoreHangqingAdapter adapter = new MoreHangqingAdapter(MoreHangqingActivity.this, detailInfoList);
                                    hq_listview.setAdapter(adapter);
                                    double v = Double.parseDouble(detailInfoList.get(0).getYieldRate());
                                    tv_hq_lv.setText(retainDecimal(v*100)+"%");
                                    tv_hq_content.setText("筛选时间区间内的平均收益率");
                                    setTitleWhite("七日年化");
                                }else if (type == 3){
                                    MoreHangqing2Adapter adapter = new MoreHangqing2Adapter(MoreHangqingActivity.this, detailInfoList);
                                    hq_listview.setAdapter(adapter);
                                    // The per-ten-thousand income is divided by 100 with no
                                    // percent sign, so 123 shows as 1.23.
                                    double v = Double.parseDouble(detailInfoList.get(0).getTenThousandIncom());
                                    tv_hq_lv.setText(retainDecimal(v/100));
                                    tv_hq_content.setText("筛选时间区间内的平均收益");
                                    setTitleWhite("万份收益");
                                }
                                //关闭加载框
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else if (status.equals("2")){
                        // Clearing the list and setting a fresh adapter makes the empty prompt
                        // appear, and the headline falls back to a zero in the current type's
                        // format.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (type == 1){
                                    detailInfoList.clear();
                                    MoreHangqingAdapter adapter = new MoreHangqingAdapter(MoreHangqingActivity.this, detailInfoList);
                                    hq_listview.setAdapter(adapter);
                                    tv_hq_lv.setText("0.00%");
                                }else if (type == 2){
                                    detailInfoList.clear();
                                    MoreHangqingAdapter adapter = new MoreHangqingAdapter(MoreHangqingActivity.this, detailInfoList);
                                    hq_listview.setAdapter(adapter);
                                    tv_hq_lv.setText("0.00%");
                                }else if (type == 3){
                                    detailInfoList.clear();
                                    MoreHangqing2Adapter adapter = new MoreHangqing2Adapter(MoreHangqingActivity.this,detailInfoList);
                                    hq_listview.setAdapter(adapter);
                                    tv_hq_lv.setText("0.00");
                                }
                                //关闭加载框
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog().showToast(MoreHangqingActivity.this,msg);
                        //关闭加载框
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                }catch (Exception e){
                    // JSON or Gson parse failures and a missing data object end here; the views
                    // keep their previous content and only the dialog is closed.
                    e.printStackTrace();
                    //关闭加载框
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }
    /**
     * 保留4位小数
     */
    private String retainDecimal(double db){
        // new BigDecimal(double) holds the exact binary value, so a product such as 2.3449999…
        // rounds at four places with HALF_DOWN to 2.345.
        BigDecimal bigDecimal = new BigDecimal(db);
        double v = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_DOWN).doubleValue();
         // Converting back through double drops trailing zeros, so 2.5 prints as 2.5 rather than
         // 2.5000.
         return v+"";
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the instance from onCreate so it no longer receives filter broadcasts aimed
        // at this destroyed page.
        unregisterReceiver(receiver);
        MyApplication.getAppManager().finishActivity(this);
    }

    //筛选广播
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            start = intent.getStringExtra("hangqing_start_receiver_s");
            end = intent.getStringExtra("hangqing_end_receiver_s");
            fenlei = intent.getStringExtra("yulibao_fangshi_receiver_s");
            // When any extra is missing or empty nothing is requested. start, end and fenlei have
            // already been overwritten by then, so the next popup opens with those values.
            if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(fenlei)){
                return;
            }else {
                //请求网络数据，根据条件显示出数据
                if (fenlei.equals("10")){//七日年化
                    // Only codes 10 and 11 trigger a request; any other code leaves type and the
                    // list unchanged.
                    type = 2;
                    requestData(start,end,"");
                }else if (fenlei.equals("11")){//万份收益
                    type = 3;
                    requestData(start,end,"");
                }
            }
        }
    }
}
