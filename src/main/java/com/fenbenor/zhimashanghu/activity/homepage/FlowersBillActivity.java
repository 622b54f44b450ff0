/*
 * Lists bill records returned for a date range, twenty per page, with pull-to-refresh, load-more
 * and two date pickers. The range lives in the two date text views: obtainTime writes the last 30
 * days into them and requestData reads them back, so any call that needs a fresh range must run
 * obtainTime first. The response handler uses the status field to decide whether setData shows
 * rows, setNewData handles an empty result, or the error path rolls back. The shared page and
 * state fields tell those handlers what kind of load was pending.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.FlowWaterAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.FlowWaterBean;
import com.fenbenor.zhimashanghu.calendar.Calendar2Activity;
import com.fenbenor.zhimashanghu.calendar.CalendarActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityFlowersBillBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class FlowersBillActivity extends BaseActivity<ActivityFlowersBillBinding> implements View.OnClickListener {

    private ListView listView;
    /**
     * The last page of rows received; reassigned by the response handler and cleared by
     * setNewData.
     */
    private List<FlowWaterBean.DataBean.MerchantBean> userBeen=new ArrayList<>();
    private TextView tv_bill_start;
    private TextView tv_bill_end;
    private LinearLayout ll_bill_start_time;
    private LinearLayout ll_bill_end_time;
    private LinearLayout ll_today_prompt;
    private FlowWaterAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private static final int STATE_NORMAL = 1;//正常
    private static final int STATE_REFRESH = 2;//下拉刷新
    private static final int STATE_MORE = 3;//加载更多
    /**
     * STATE_NORMAL for the first load and after a date pick; STATE_REFRESH or STATE_MORE when set
     * by the refresh listener.
     */
    private int state = STATE_NORMAL;//当前状态
    /**
     * One-based page sent to the server. It is reset to 1 on refresh and on a date pick, and
     * stepped back when a load-more fails or returns an error status.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flowers_bill);
        MyApplication.getAppManager().addActivity(this);

        ll_bill_start_time = (LinearLayout) findViewById(R.id.ll_bill_start_time);
        ll_bill_end_time = (LinearLayout) findViewById(R.id.ll_bill_end_time);
        ll_today_prompt = (LinearLayout) findViewById(R.id.ll_today_prompt);
        tv_bill_start = (TextView) findViewById(R.id.tv_bill_start);
        tv_bill_end = (TextView) findViewById(R.id.tv_bill_end);
        listView = (ListView) findViewById(R.id.listview_flowers_bill);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        setTitle("花呗账单");
             /**
         * 设置没有信息时的样式
         */
        listView.setEmptyView(ll_today_prompt);

        // Must run before requestData, which sends whatever the two date views contain.
        obtainTime();

        ll_bill_start_time.setOnClickListener(this);
        ll_bill_end_time.setOnClickListener(this);

        // Requesting before the adapter exists works because every response handler posts to the
        // main thread with runOnUiThread. That work therefore runs only after onCreate has
        // returned and the adapter is set.
        requestData();
        adapter = new FlowWaterAdapter(FlowersBillActivity.this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped row from the adapter's current data and passes it to
                // BillDetailsActivity under shangpin_xiangqing_shang.
                FlowWaterBean.DataBean.MerchantBean userBean = adapter.getCurrentData().get(position);
                Intent intent = new Intent(FlowersBillActivity.this, BillDetailsActivity.class);
                intent.putExtra("shangpin_xiangqing_shang", userBean);
                startActivity(intent);
            }
        });


        /***
         * 刷新和加载更多
         */
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                state = STATE_REFRESH;
                // A pull resets the range to the last 30 days, replacing any dates the user
                // picked, before it reloads page 1.
                obtainTime();
                requestData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page = page + 1;
                state = STATE_MORE;
                // Load-more skips obtainTime, so the next page uses the range currently shown,
                // whether picked or default.
                requestData();
            }
        });

    }
    /**
     * 获取当前时间
     */
    private void obtainTime() {

        Calendar calendar = Calendar.getInstance();//获取当前日期

        int year=calendar.get(Calendar.YEAR);//年份

        int month=calendar.get(Calendar.MONTH)+1;//月份

        int day=calendar.get(Calendar.DAY_OF_MONTH);//天
        // Calendar is lenient, so a day - 30 below 1 rolls back into the previous month. For
        // example, on the 5th of a month that follows a 31-day month, the result is the 6th of
        // that month. A January date can move into December of the year before, which is why day1,
        // month1 and year1 are read after the shift.
        calendar.set(Calendar.DATE, day - 30);//把日期往前推30天

        int day1 = calendar.get(Calendar.DAY_OF_MONTH);//天

        int month1=calendar.get(Calendar.MONTH)+1;//月份

        int year1=calendar.get(Calendar.YEAR);//年份

        String strMonth;
        String strDay1;
        // Single-digit months and days are zero-padded so both dates read yyyy-MM-dd.
        if(month< 10){
            strMonth="0"+month;
        }
        else{
            strMonth=month+"";
        }
        if(day<10){
            strDay1="0"+day;
        }else{
            strDay1=day+"";
        }
        String strMonth1;
        String strDay11;
        if(month1< 10){
            strMonth1="0"+month1;
        }
        else{
            strMonth1=month1+"";
        }
        if(day1<10){
            strDay11="0"+day1;
        }else{
            strDay11=day1+"";
        }
        String end_time=year+"-"+strMonth+"-"+strDay1;

        String start_time=year1+"-"+strMonth1+"-"+strDay11;



        // The dates are only displayed here; requestData picks them up from these views.
        tv_bill_start.setText(start_time);
        tv_bill_end.setText(end_time);

    }
    /**
     * 请求数据
     */
    private void requestData() {
        LoadDialog.getLoadDialog().loadDialog(this);
        String token = MyApplication.sp.getString("token_shang", "");
        String start_time = tv_bill_start.getText().toString().trim();
        String end_time = tv_bill_end.getText().toString().trim();
        OkHttpClient httpClient = new OkHttpClient();
        // Twenty rows per page between the displayed start and end dates.
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("page",""+page)
                .add("number","20")
                .add("time_start", start_time)
                .add("time_end", end_time)
                .build();
        Request request = new Request.Builder()
                .url("https://merchant.example/api/merchant/hbfq_query")
                .post(requestBody)
                .build();
        // OkHttp calls back on a background thread, so each branch posts its UI work with
        // runOnUiThread.
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        // A failed load-more steps page back so the next pull-up asks for the same
                        // page again. Both indicators are finished because the branch does not
                        // check which one is open.
                        if (state == STATE_MORE) {
                            page = page - 1;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                try {
                    final JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // Status 1 means rows and status 2 means none for this page. Anything else is
                    // an error whose msg is shown.
                    if (status.equals("1")){
                        Gson gson = new Gson();
                        final FlowWaterBean bean = gson.fromJson(object.toString(), FlowWaterBean.class);
                        userBeen = bean.getData().getMerchant();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A successful response re-enables both gestures, which setNewData
                                // switches off after an empty first load or refresh.
                                refreshLayout.setEnableRefresh(true);
                                refreshLayout.setEnableLoadmore(true);
                                setData();
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });

                    }else if (status.equals("2")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setNewData();
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        final String msg = object.optString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PublicDialog.getPublicDialog();
                                PublicDialog.showToast(FlowersBillActivity.this, msg);
                                LoadDialog.getLoadDialog().removeDialog();
                                // Uses the same rollback as a network failure, so an error status
                                // does not skip a page.
                                if (state == STATE_MORE) {
                                    page = page - 1;
                                }
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadmore();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }



    /**
     * 设置数据
     */
    private void setData() {

        // A first load, a refresh or a date pick replaces the list, while load-more passes the
        // page to setLoadMoreData. Only the gesture cases close their indicator.
        switch (state) {
            case STATE_NORMAL:
                adapter.setData(userBeen);
                break;
            case STATE_REFRESH:
                adapter.setData(userBeen);
                refreshLayout.finishRefresh();
                break;
            case STATE_MORE:
                adapter.setLoadMoreData(userBeen);
                refreshLayout.finishLoadmore();
                break;
        }
    }
    /**
     * 数据没有的情况下
     */
    private void setNewData() {
        // An empty first load or refresh clears the list and disables both gestures. The gestures
        // come back only when a later request, such as one after picking a new date, returns rows.
        // Load-more keeps the shown rows and just reports that nothing more exists.
        switch (state) {
            case STATE_NORMAL:
                userBeen.clear();
                adapter.setData(userBeen);

                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadmore(false);

                break;
            case STATE_REFRESH:
                userBeen.clear();
                adapter.setData(userBeen);

                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadmore(false);

                refreshLayout.finishRefresh();
                break;
            case STATE_MORE:
                ToastUtil.showToast(FlowersBillActivity.this, "没有更多数据了");
                refreshLayout.finishLoadmore();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Intent intents;
        // Each date row opens its own calendar screen and uses its constant as the request code.
        switch (v.getId()) {
            case R.id.ll_bill_start_time:
                intent=new Intent(this,CalendarActivity.class);
                startActivityForResult(intent,Constants.START_TIME);
                break;
            case R.id.ll_bill_end_time:
                intents=new Intent(this,Calendar2Activity.class);
                startActivityForResult(intents,Constants.END_TIME);
                break;
        }
    }

    /**
     * 接收日历数据
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matching is on resultCode plus the presence of the named extra, not on requestCode. A
        // picked date replaces the displayed one and reloads from page 1 as a normal load, so the
        // list is replaced rather than appended.
        if (Constants.START_TIME==resultCode&&data!=null&&data.getStringExtra("start_riqi_shang")!=null){
            String start_date = data.getStringExtra("start_riqi_shang");
            tv_bill_start.setText(start_date);
            page = 1;
            state = STATE_NORMAL;
            requestData();
        }
        if (Constants.END_TIME==resultCode&&data!=null&&data.getStringExtra("end_riqi_shang")!=null){
            String end_date = data.getStringExtra("end_riqi_shang");
            tv_bill_end.setText(end_date);
            page = 1;
            state = STATE_NORMAL;
            requestData();
        }

    }


    @Override
    protected void onDestroy() {
        // Removes the activity from the application's manager before the framework's own teardown
        // runs.
        MyApplication.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
