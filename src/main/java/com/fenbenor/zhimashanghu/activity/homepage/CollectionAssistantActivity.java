/*
 * Shows the merchant's orders from the last 30 days in a pull-to-refresh list, ten per page, and
 * opens a detail screen for a tapped row. Every load (first, refresh or load-more) goes through
 * huoquTime, which recomputes the date window ending today and posts the request. The callback
 * then branches on the server's status field into setData for rows, setNewData for no rows, or
 * finishOnError. The shared fields page and state carry the kind of pending request into those
 * handlers, so the listener must set them before it calls huoquTime.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.FlowDetailsActivity;
import com.fenbenor.zhimashanghu.adapter.CollectionAssistantAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.FlowingBean;
import com.fenbenor.zhimashanghu.databinding.ActivityCollectionAssistantBinding;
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

public class CollectionAssistantActivity extends BaseActivity<ActivityCollectionAssistantBinding> {

    private SmartRefreshLayout refreshLayout;
    private ListView coll_listview;
    private LinearLayout ll_coll_prompt;
    /**
     * These values tell setData, setNewData and finishOnError whether the pending request replaces
     * the list, replaces it after a pull, or appends a page, and which refresh indicator to close.
     */
    private static final int STATE_NORMAL = 1;//正常
    private static final int STATE_REFRESH = 2;//下拉刷新
    private static final int STATE_MORE = 3;//加载更多
    private CollectionAssistantAdapter adapter1;
    /**
     * Holds the rows of the last successful response. The response handler reassigns it to the
     * parsed list instead of filling the original one, and setNewData clears whichever list it
     * currently points to.
     */
    private List<FlowingBean.DataBean.MerchantBean> merchant=new ArrayList<>();
    /**
     * Starts as STATE_NORMAL for the load made from onCreate; the refresh listener sets it to
     * STATE_REFRESH or STATE_MORE before each later request.
     */
    private int state = STATE_NORMAL;//当前状态
    /**
     * One-based page number sent to the server; reset to 1 on refresh and incremented before each
     * load-more.
     */
    private int page = 1;//展示页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_assistant);
        MyApplication.getAppManager().addActivity(this);

        coll_listview = (ListView) findViewById(R.id.coll_listview);
        ll_coll_prompt = (LinearLayout) findViewById(R.id.ll_coll_prompt);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        setTitle("收款助手");

        /**
         * 设置没有信息时的样式
         */
        coll_listview.setEmptyView(ll_coll_prompt);

        /**
         * 获取当前的时间
         */
        huoquTime();

        adapter1 = new CollectionAssistantAdapter(CollectionAssistantActivity.this, merchant);
        coll_listview.setAdapter(adapter1);

        /**
         * 给listview添加监听事件
         *
         */
        coll_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the adapter's current data by list position and passed to
                // FlowDetailsActivity under the extra key flow_details_s.
                FlowingBean.DataBean.MerchantBean  flow = adapter1.getCurrentData().get(position);
                Intent intent = new Intent(CollectionAssistantActivity.this, FlowDetailsActivity.class);
                intent.putExtra("flow_details_s", flow);
                startActivity(intent);
            }
        });


        /***
         * 刷新和加载更多
         */
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull restarts from page 1, and huoquTime recomputes the window so it still
                // ends on the current day.
                page = 1;
                state = STATE_REFRESH;
                /**
                 * 获取当前的时间
                 */
                huoquTime();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page within the same 30-day window, recomputed from
                // today; finishOnError undoes this increment if the request fails.
                page = page + 1;
                state = STATE_MORE;
                /**
                 * 获取当前的时间
                 */
                huoquTime();
            }
        });



    }

    /**
     * 获取当前的时间
     */
    private void huoquTime() {

        // The end date fields are read before the calendar is moved. Setting DATE to day - 30
        // relies on Calendar's lenient rollover: on the 5th of a month that follows a 30-day
        // month, the value -25 lands on the 5th of that previous month. When a January date rolls
        // into December the year changes too, which is why year1 and month1 are read after the
        // shift.
        Calendar calendar = Calendar.getInstance();//获取当前日期

        int year=calendar.get(Calendar.YEAR);//年份

        int month=calendar.get(Calendar.MONTH)+1;//月份

        int day=calendar.get(Calendar.DAY_OF_MONTH);//天
        calendar.set(Calendar.DATE, day - 30);//把日期往前推30天

        int day1 = calendar.get(Calendar.DAY_OF_MONTH);//天

        int month1=calendar.get(Calendar.MONTH)+1;//月份

        int year1=calendar.get(Calendar.YEAR);//年份

        String strMonth;
        String strDay1;
        // Months and days below 10 get a leading zero so both dates come out as yyyy-MM-dd, e.g.
        // month 3 and day 5 become 03 and 05.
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

        requestData(start_time,end_time);
    }

    /**
     * 流水信息
     */
    private void requestData(String start_time,String end_time ) {

        // The loading dialog shown here is dismissed on every outcome: by the UI runnables for
        // status 1 and 2, and by finishOnError in all other cases.
        LoadDialog.getLoadDialog().loadDialog(this);
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();

        // Asks for ten rows per page within the given date range, authenticated by the token
        // stored under token_shang.
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("page",""+page)
                .add("number","10")
                .add("time_start", start_time)
                .add("time_end", end_time)
                .build();
        Request request = new Request.Builder()
                .url("https://merchant.example/api/merchant/order_query")
                .post(requestBody)
                .build();
        // OkHttp runs these callbacks on a background thread, so view changes are posted with
        // runOnUiThread.
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finishOnError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status1 = object.optString("status");
                    // Status 1 carries rows and status 2 means no rows for this request. Any other
                    // status is shown as the server's msg and then handled like a failure.
                    if (status1.equals("1")){
                        Gson gson = new Gson();
                        final FlowingBean bean = gson.fromJson(object.toString(), FlowingBean.class);
                        merchant = bean.getData().getMerchant();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A successful page re-enables load-more, which setNewData
                                // switches off after an empty first load or refresh.
                                refreshLayout.setEnableRefresh(true);
                                refreshLayout.setEnableLoadmore(true);
                                setData();
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else if (status1.equals("2")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setNewData();
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        final String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(CollectionAssistantActivity.this, msg);
                        finishOnError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finishOnError();
                }
            }
        });
    }

    /**
     * Closes the loading dialog and whichever indicator the current gesture opened. For a failed
     * load-more it also steps page back (for example from 3 to 2), so the next pull-up requests
     * page 3 again.
     */
    private void finishOnError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadDialog.getLoadDialog().removeDialog();
                if (state == STATE_MORE) {
                    page = page - 1;
                    refreshLayout.finishLoadmore();
                } else if (state == STATE_REFRESH) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * 数据没有的情况下
     */
    private void setNewData() {
        // With no rows on a first load or a refresh, the list is emptied and load-more is
        // disabled. On load-more, the existing rows stay and only a toast is shown.
        switch (state) {
            // A first load has no pull indicator open, so unlike the refresh case nothing needs
            // finishing; refresh stays enabled so the user can pull to try again.
            case STATE_NORMAL:
                merchant.clear();
                adapter1.setData(merchant);

                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadmore(false);

                break;
            case STATE_REFRESH:
                merchant.clear();
                adapter1.setData(merchant);

                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadmore(false);

                refreshLayout.finishRefresh();
                break;
            case STATE_MORE:
                ToastUtil.showToast(CollectionAssistantActivity.this, "没有更多数据了");
                refreshLayout.finishLoadmore();
                break;
        }
    }

    /**
     * 设置数据
     */
    private void setData() {

        // An initial load or a refresh replaces the adapter content with the new page, while
        // load-more hands the page to setLoadMoreData. Only the two gesture cases close their
        // indicator.
        switch (state) {
            case STATE_NORMAL:
                adapter1.setData(merchant);
                break;
            case STATE_REFRESH:
                adapter1.setData(merchant);
                refreshLayout.finishRefresh();
                break;
            case STATE_MORE:
                adapter1.setLoadMoreData(merchant);
                refreshLayout.finishLoadmore();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from the application's manager, which onCreate registered it with.
        MyApplication.getAppManager().finishActivity(this);
    }

}
