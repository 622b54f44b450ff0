/*
 * Shows the merchant's transaction history for a date range, optionally filtered by method and
 * status, and opens details for a tapped entry. On create, obtainTime sets the range from thirty
 * days back to today and loads it. A filter popup, opened with the current range and filters,
 * later sends them back through an app-local broadcast that MyReceiver turns into a type and a new
 * request. requestData builds the form body according to the shared type field. It tags each call
 * with a sequence number, so only the latest call's success, empty and network-failure results
 * reach the list. The receiver is registered in onCreate and unregistered in onDestroy.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.yuehuashanghu.view.YulibaoLishiPopwindow;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.HistoricalTransactionAdapter;
import com.fenbenor.zhimashanghu.base.BaseWhiteActivity;
import com.fenbenor.zhimashanghu.bean.YulibaoHistoricalBean;
import com.fenbenor.zhimashanghu.databinding.ActivityHistoricalTransactionBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.google.gson.Gson;

import java.io.IOException;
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

public class HistoricalTransactionActivity extends BaseWhiteActivity<ActivityHistoricalTransactionBinding> {

    private ListView hist_listview;
    private LinearLayout ll_hist_prompt;
    private HistoricalTransactionAdapter adapter;
    /**
     * requestData reads this field to choose which form fields to send, so it must be set before
     * each call; the first load relies on the default of 1.
     */
    private int type = 1;   // 1查全部 2查方式又查状态 3查状态 4查方式
    /**
     * start, end, fangshi and zhangtai hold the range and filters last set, and are handed to the
     * popup so it opens with them.
     */
    private String start;
    private String end;
    private String fangshi;
    private String zhangtai;
    private MyReceiver receiver;

    /**
     * Backs the current adapter and is read by the row click listener, so it always matches the
     * list on screen.
     */
    private List<YulibaoHistoricalBean.DataBean> dataBeen = new ArrayList<>();
    /**
     * Incremented once per request; a callback whose captured number differs from this is stale
     * and is ignored.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_transaction);
        MyApplication.getAppManager().addActivity(this);
        hist_listview = (ListView) findViewById(R.id.hist_listview);
        ll_hist_prompt = (LinearLayout) findViewById(R.id.ll_hist_prompt);

        setTitleWhite("历史交易");
        hist_listview.setEmptyView(ll_hist_prompt);
        // The filter button comes from the base class; the popup is created anew on each click
        // with the current values.
        TextView shaixuan = setShaixuan();
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YulibaoLishiPopwindow popwindow = new YulibaoLishiPopwindow(HistoricalTransactionActivity.this,start,end,fangshi,zhangtai);
                popwindow.showPopupWindow(shaixuan);
            }
        });
         // Runs the first request with the default type 1, covering the last thirty days.
         obtainTime();
        // 创建IntentFilter
        IntentFilter filter = new IntentFilter("yulibao_receiver_s");
        // 注册Receiver
        receiver = new MyReceiver();
        // From Android 13 a dynamically registered receiver must declare its export state; not
        // exported means it only gets broadcasts from inside this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver,filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver,filter);
        }
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The fields are overwritten even when the broadcast is ignored below, so the next
            // popup opens with whatever values arrived.
            start = intent.getStringExtra("yulibao_start_receiver_s");
            end = intent.getStringExtra("yulibao_end_receiver_s");
            fangshi = intent.getStringExtra("yulibao_fangshi_receiver_s");
            zhangtai = intent.getStringExtra("yulibao_zhangtai_receiver_s");

            // A broadcast missing any of the four values triggers no request.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end) && !TextUtils.isEmpty(fangshi) && !TextUtils.isEmpty(zhangtai)){
                // fangshi "10" and zhangtai "quanbu" each mean no filter on that field and are
                // sent as empty strings. For example, fangshi "10" with a specific status gives
                // type 3 and only status is posted.
                if (fangshi.equals("10") && zhangtai.equals("quanbu")){
                    type = 1;
                    requestData(start,end,"","");
                }else if (fangshi.equals("10")){
                    type = 3;
                    requestData(start,end,"",zhangtai);
                }else if (zhangtai.equals("quanbu")){
                    type = 4;
                    requestData(start,end,fangshi,"");
                }else {
                    type = 2;
                    requestData(start,end,fangshi,zhangtai);
                }
            }
        }
    }

    private void obtainTime() {
        // Today's year, month and day are read before the calendar is moved, so they form the end
        // date.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR); //获取年份
        // Calendar.MONTH is zero-based, hence the +1.
        int month = c.get(Calendar.MONTH) + 1; //获取月份
        int day = c.get(Calendar.DATE);//获取日
        // The lenient calendar normalises a negative or zero day, so day 5 minus 30 (-25) lands in
        // the previous month and the year rolls back in January.
        c.set(Calendar.DATE, day - 30);  //将日期前移30天
        int mDay = c.get(Calendar.DATE);
        int month1 =  c.get(Calendar.MONTH) + 1;
        int year1 =  c.get(Calendar.YEAR);

        String months;
        // Month and day are zero-padded to two digits, so 3 becomes "03" and the dates read
        // yyyy-MM-dd.
        if (month < 10){
            months = "0"+month;
        }else {
            months = ""+month;
        }

        String days;
        if (day < 10){
            days = "0"+day;
        }else {
            days = ""+day;
        }

        String months1;
        if (month1 < 10){
            months1 = "0"+month1;
        }else {
            months1 = ""+month1;
        }

        String days1;
        if (mDay < 10){
            days1 = "0"+mDay;
        }else {
            days1 = ""+mDay;
        }

        String riqi = year + "-" + months + "-" +days;
        String riqi1 = year1 + "-" + months1 + "-" +days1;
        // start and end are stored so the first popup shows the default range.
        start = riqi1;
        end = riqi;
        requestData(riqi1, riqi,"","");
    }

    private void requestData(String riqi1, String riqi,String fangshi,String zhangtai) {
        LoadDialog.getLoadDialog().loadDialog(HistoricalTransactionActivity.this);
        // Captured in each callback to detect whether a newer request has been started since.
        final int seq = ++requestSeq;
        String token = MyApplication.sp.getString("token_shang","");
        OkHttpClient httpClient = new OkHttpClient();

        RequestBody requestBody = null;
        // type 1 sends only the range; 3 adds status, 4 adds type (the method), and 2 adds both.
        if (type == 1){
            requestBody = new FormBody.Builder()
                    .add("token",token)
                    .add("time_start",riqi1)
                    .add("time_end",riqi)
                    .build();
        }else if (type == 3){
            requestBody = new FormBody.Builder()
                    .add("token",token)
                    .add("status",zhangtai)
                    .add("time_start",riqi1)
                    .add("time_end",riqi)
                    .build();
        }else if (type == 4){
            requestBody = new FormBody.Builder()
                    .add("token",token)
                    .add("type",fangshi)
                    .add("time_start",riqi1)
                    .add("time_end",riqi)
                    .build();
        }else if (type == 2){
            requestBody = new FormBody.Builder()
                    .add("token",token)
                    .add("type",fangshi)
                    .add("status",zhangtai)
                    .add("time_start",riqi1)
                    .add("time_end",riqi)
                    .build();
        }

        Request requestPost = new Request.Builder()
                .url("https://api.merchant-pay.example/api/mybank/yulibaotransquery")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure handling is posted to the main thread so the sequence check and the
                // toast run there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A stale failure leaves the dialog and the list to the newer request.
                        if (seq != requestSeq) return;
                        LoadDialog.getLoadDialog().removeDialog();
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(HistoricalTransactionActivity.this, "网络连接失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // Status "1" replaces the list, "2" clears it, and anything else shows the
                    // server's msg without touching the list.
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        YulibaoHistoricalBean bean = gson.fromJson(object.toString(), YulibaoHistoricalBean.class);
                        final List<YulibaoHistoricalBean.DataBean> data = bean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (seq != requestSeq) return;
                                // The field is replaced before the adapter is built, so the click
                                // listener reads the list now on screen.
                                dataBeen = data;
                                adapter = new HistoricalTransactionAdapter(HistoricalTransactionActivity.this, dataBeen);
                                hist_listview.setAdapter(adapter);
                                hist_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        String transType = dataBeen.get(position).getTransType();
                                        // Rows with transType "15" do not open details; others
                                        // pass their type and order number to
                                        // TransactionDetailsActivity.
                                        if (!transType.equals("15")){
                                            String outTradeNo = dataBeen.get(position).getOutTradeNo();
                                            Intent intent = new Intent(HistoricalTransactionActivity.this, TransactionDetailsActivity.class);
                                            intent.putExtra("lishi_type_s",transType);
                                            intent.putExtra("lishi_dingdan_s",outTradeNo);
                                            startActivity(intent);
                                        }
                                    }
                                });
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else if (status.equals("2")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (seq != requestSeq) return;
                                // Clearing and rebuilding the adapter makes the empty-state prompt
                                // appear for an empty result.
                                dataBeen.clear();
                                adapter = new HistoricalTransactionAdapter(HistoricalTransactionActivity.this, dataBeen);
                                hist_listview.setAdapter(adapter);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });

                    }else {
                        // This branch has no sequence check, so even a stale error's msg is shown.
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(HistoricalTransactionActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    // A parse failure or missing data only removes the dialog and keeps the
                    // current list.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, so no broadcast arrives after the
        // activity is destroyed.
        unregisterReceiver(receiver);
        MyApplication.getAppManager().finishActivity(this);
    }
}
