/*
 * Shows the merchant's paged income records for a date range and opens one record's detail screen
 * when it is tapped. onCreate fills the two date labels with the last 30 days and starts the first
 * load. requestData reads those labels, posts them with the token and page number, and on the UI
 * thread hands the result to setData when there are rows or to setNewData when there are none. The
 * fields state and page tell those two methods whether to replace the list, append to it, or only
 * end a pull gesture. Picking a new start or end date resets to page 1 and reloads.
 */
package com.fenbenor.zhimashanghu.activity.me;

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
import com.fenbenor.zhimashanghu.adapter.IncomeDetailedAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.IncomeDetailedBean;
import com.fenbenor.zhimashanghu.calendar.Calendar2Activity;
import com.fenbenor.zhimashanghu.calendar.CalendarActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityIncomeDetailedBinding;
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

public class IncomeDetailedActivity extends BaseActivity<ActivityIncomeDetailedBinding> implements View.OnClickListener {
    private LinearLayout ll_income_start_time;
    private LinearLayout ll_income_end_time;
    private LinearLayout ll_income_prompt;
    private TextView tv_income_start;
    private TextView tv_income_end;
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private IncomeDetailedAdapter adapter;
    /**
     * These values tell the response handlers which gesture started the request: the first load or
     * a date change (NORMAL), pull-down (REFRESH), or pull-up (MORE). The field state starts at 1,
     * which is NORMAL.
     */
    private static final int STATE_NORMAL = 1;  // 正常状态
    private static final int STATE_REFRESH = 2; // 下拉刷新
    private static final int STATE_MORE = 3;    // 上拉加载更多
    private int state = 1;
    /**
     * Page number sent to the server, counting from 1. It goes up by one on load-more and back
     * down by one if that request fails, so the next pull asks for the same page again.
     */
    private int page = 1;
    /**
     * Rows from the most recent successful response, written on OkHttp's callback thread and then
     * read on the UI thread by setData or setNewData.
     */
    private List<IncomeDetailedBean.DataBean.MerchantBean> merchant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detailed);
        MyApplication.getAppManager().addActivity(this);
        ll_income_start_time = findViewById(R.id.ll_income_start_time);
        ll_income_end_time = findViewById(R.id.ll_income_end_time);
        ll_income_prompt = findViewById(R.id.ll_income_prompt);
        tv_income_start = findViewById(R.id.tv_income_start);
        tv_income_end = findViewById(R.id.tv_income_end);
        listView = findViewById(R.id.listview_income_detailed);
        refreshLayout = findViewById(R.id.refreshLayout);

        // The prompt layout shows in place of the list whenever the adapter has no rows.
        listView.setEmptyView(ll_income_prompt);

        setTitle("收入明细");

        obtainTime();

        ll_income_start_time.setOnClickListener(this);
        ll_income_end_time.setOnClickListener(this);

        // The response comes back on a background thread and is posted with runOnUiThread, so it
        // cannot be handled before onCreate returns and the adapter below exists.
        requestData();

        adapter = new IncomeDetailedAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into the adapter's current list because the ListView
                // has no header rows.
                IncomeDetailedBean.DataBean.MerchantBean merchantBean = adapter.getCurrentData().get(position);

                Intent intent = new Intent(IncomeDetailedActivity.this,IncomeInfoActivity.class);
                // IncomeInfoActivity reads this record with getSerializableExtra under the same
                // key.
                intent.putExtra("shouru_xiangqing_s",merchantBean);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down resets the date labels to the default 30-day window, so dates chosen
                // in the calendars are dropped before the first page is fetched again.
                page = 1;
                state = STATE_REFRESH;
                obtainTime();
                requestData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page is requested with the dates that are shown now, and its rows are
                // appended by setData.
                page = page + 1;
                state = STATE_MORE;
                requestData();
            }
        });
    }

    // Default range: from 30 days ago until today
    private void obtainTime(){
        // The year, month and day of today are read before the Calendar is moved back, so riqi
        // stays today and riqi2 becomes the earlier date.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        // Calendar rolls a day value below 1 into earlier months. For example, on March 5 of a
        // non-leap year 5 - 30 = -25, where day 0 is Feb 28, so -25 gives Feb 3.
        c.set(Calendar.DATE, day - 30);
        int mDay = c.get(Calendar.DATE);
        final int mMonth = c.get(Calendar.MONTH) + 1;
        final int mYear = c.get(Calendar.YEAR);
        String months;
        // Months and days are padded to two digits, so March 5 becomes "03" and "05", and the
        // labels read like 2024-03-05.
        if (month<10){
            months= "0"+month;
        }else {
            months=""+month;
        }
        String days;
        if (day<10){
            days= "0"+day;
        }else {
            days=""+day;
        }

        String months2;
        if (mMonth<10){
            months2= "0"+mMonth;
        }else {
            months2=""+mMonth;
        }
        String days2;
        if (mDay<10){
            days2= "0"+mDay;
        }else {
            days2=""+mDay;
        }

        String riqi=year+"-"+months+"-"+days;
        String riqi2=mYear+"-"+months2+"-"+days2;

        // The start label gets the older date (riqi2) and the end label gets today (riqi).
        tv_income_start.setText(riqi2);
        tv_income_end.setText(riqi);
    }

    private void requestData() {
        // The loading dialog opens on every call, and each response path below removes it.
        LoadDialog.getLoadDialog().loadDialog(this);
        // The token saved under "token_shang"; if none is saved, an empty string is sent.
        String token = MyApplication.sp.getString("token_shang", "");
        final String start_time = tv_income_start.getText().toString().trim();
        final String end_time = tv_income_end.getText().toString().trim();

        OkHttpClient httpClient = new OkHttpClient();
        // Asks for 20 rows per page, numbered by page, for the inclusive range shown in the two
        // labels.
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("page", "" + page)
                .add("number", "20")
                .add("time_start", start_time)
                .add("time_end", end_time)
                .build();

        final Request requestPost = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/MerchantWallets")
                .post(requestBody)
                .build();

        httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        // On a network failure the list is left as it was; only the pull gesture
                        // that is running is ended. A NORMAL load just loses its dialog.
                        if (state == STATE_REFRESH) {
                            refreshLayout.finishRefresh();
                        } else if (state == STATE_MORE) {
                            page = page - 1;
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Status "1" means rows were found and "2" means the page is empty; any other
                    // status shows the server's msg.
                    String status = object.optString("status");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        IncomeDetailedBean bean = gson.fromJson(object.toString(), IncomeDetailedBean.class);
                        merchant = bean.getData().getMerchant();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Turns both gestures back on, because an earlier empty result in
                                // setNewData may have turned them off.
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

                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog().showToast(IncomeDetailedActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }


    /**
     * Handles an empty page. For a first load or a refresh, the list is cleared and both gestures
     * are turned off, so only a date change can load again. For load-more, the rows already shown
     * stay and a "no more data" toast appears.
     */
    private void setNewData() {
        // merchant is still null if no earlier request returned rows, so an empty list is made
        // before it is cleared.
        if (merchant == null) {
            merchant = new ArrayList<>();
        }
        switch (state) {
            case STATE_NORMAL:
                merchant.clear();
                adapter.setData(merchant);
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadmore(false);
                break;
            case STATE_REFRESH:
                merchant.clear();
                adapter.setData(merchant);
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadmore(false);
                refreshLayout.finishRefresh();
                break;
            case STATE_MORE:
                ToastUtil.showToast(this, "没有更多数据了");
                refreshLayout.finishLoadmore();
                break;
        }
    }

    /**
     * Shows a page that has rows: NORMAL and REFRESH replace the adapter's contents, and MORE
     * appends them. REFRESH and MORE also end their pull animation.
     */
    private void setData() {
        switch (state) {
            case STATE_NORMAL:
                adapter.setData(merchant);
                break;
            case STATE_REFRESH:
                adapter.setData(merchant);
                refreshLayout.finishRefresh();
                break;
            case STATE_MORE:
                adapter.setLoadMoreData(merchant);
                refreshLayout.finishLoadmore();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each date row opens its own calendar screen, and the chosen date comes back through
        // onActivityResult.
        switch (v.getId()) {
            case R.id.ll_income_start_time:
                Intent intent = new Intent(this, CalendarActivity.class);
                startActivityForResult(intent, Constants.START_TIME);
                break;
            case R.id.ll_income_end_time:
                Intent intents = new Intent(this, Calendar2Activity.class);
                startActivityForResult(intents, Constants.END_TIME);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode rather than requestCode, so the calendar screens must
        // return Constants.START_TIME or END_TIME as the result code together with the date extra.
        if (Constants.START_TIME == resultCode && null != data && null != data.getStringExtra("start_riqi_shang")) {
            String stringExtra = data.getStringExtra("start_riqi_shang");
            tv_income_start.setText(stringExtra);
            // A new date starts again from page 1 in NORMAL state, so the response replaces the
            // list instead of appending.
            page = 1;
            state = STATE_NORMAL;
            requestData();
        }
        if (Constants.END_TIME == resultCode && null != data && null != data.getStringExtra("end_riqi_shang")) {
            String stringExtra = data.getStringExtra("end_riqi_shang");
            tv_income_end.setText(stringExtra);
            page = 1;
            state = STATE_NORMAL;
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addActivity call made in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
