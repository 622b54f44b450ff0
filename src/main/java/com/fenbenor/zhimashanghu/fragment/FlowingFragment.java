/*
 * Shows a paged, filterable list of merchant records fetched by form POST and lets the user open
 * one record for details. initView finds the views and registers two broadcast receivers that
 * deliver the chosen date range or filter. initData wires the adapter and pull-to-refresh, then
 * obtainTime sets a default 30-day window and calls requestData. requestData picks its form fields
 * from `type`, posts asynchronously, and hands the parsed list on the UI thread to setData or
 * setNewData, which act on `state`. The receivers, onHiddenChanged, onActivityResult and the
 * refresh listener all reset `page` and `state` before requesting, so these fields must be set
 * before each call.
 */
package com.fenbenor.zhimashanghu.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.yuehuashanghu.view.TimePopwindow;
import com.fenbenor.yuehuashanghu.view.TypePopwindow;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.FlowDetailsActivity;
import com.fenbenor.zhimashanghu.activity.StatisticeChartActivity;
import com.fenbenor.zhimashanghu.adapter.FlowingAdapter;
import com.fenbenor.zhimashanghu.base.BaseFragment;
import com.fenbenor.zhimashanghu.bean.FlowingBean;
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
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class FlowingFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout ll_flow_time;
    private LinearLayout ll_list_sum;
    private LinearLayout ll_flow_prompt;//空数据提示
    private LinearLayout ll_flow_tongji; //对账统计
    private ImageView iv_flow_time, iv_flow_type;
    private TextView tv_flow_time, tv_flow_type;
    private ListView flow_listview;
    /**
     * Chooses the form fields sent: 1 sends only the time range, 2 adds status and type_source, 3
     * adds only status, 4 adds only type_source.
     */
    private int type = 1;
    /**
     * The range actually posted. start and end below hold the same range and also preset the
     * TimePopwindow.
     */
    private String st_time, en_time;//请求数据时发送的时间
    private FlowingAdapter adapter;
    private List<FlowingBean.DataBean.MerchantBean> merchant=new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private String start,end;
    /**
     * fangshi is posted as type_source and zhangtai as status. Both come from the filter broadcast
     * and are handed back to TypePopwindow as its current selection.
     */
    private String fangshi,zhangtai;

    //刷新状态普通刷新
    private static final int STATE_NORMAL=1;
    //刷新状态下拉刷新
    private static final int STATE_REFRESH=2;
    //刷新状态上拉加载更多
    private static final int STATE_MORE=3;
    /**
     * Decides how a response is applied: a replaced list for normal or refresh, appended rows for
     * load-more.
     */
    private int state=STATE_NORMAL;
    /**
     * One-based page number, raised by load-more and lowered again if that load fails.
     */
    private int page=1;
    /**
     * Both receivers use the same class; onReceive branches on the intent action.
     */
    private MyReceiver timeReceiver, typeReceiver;


    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_flowing, null);
        ll_flow_time = (LinearLayout) view.findViewById(R.id.ll_flow_time);
        ll_list_sum = (LinearLayout) view.findViewById(R.id.ll_list_sum);

        ll_flow_prompt = (LinearLayout) view.findViewById(R.id.ll_flow_prompt);
        ll_flow_tongji = (LinearLayout) view.findViewById(R.id.ll_flow_tongji);

        tv_flow_time = (TextView) view.findViewById(R.id.tv_flow_time);
        tv_flow_type = (TextView) view.findViewById(R.id.tv_flow_type);
        flow_listview = (ListView) view.findViewById(R.id.flow_listview);

        iv_flow_time = (ImageView) view.findViewById(R.id.iv_flow_time);
        iv_flow_type = (ImageView) view.findViewById(R.id.iv_flow_type);
        refreshLayout= (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        // With an empty adapter the list is hidden and the prompt layout is shown instead.
        flow_listview.setEmptyView(ll_flow_prompt);

        ll_flow_time.setOnClickListener(this);
        ll_list_sum.setOnClickListener(this);

        IntentFilter filter = new IntentFilter("time_receiver_s");
        timeReceiver = new MyReceiver();
        // From Android 13 a runtime receiver is given an export flag; NOT_EXPORTED limits delivery
        // to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(timeReceiver,filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(timeReceiver,filter);
        }

        /**
         * 筛选的接收
         */
        IntentFilter filter2 = new IntentFilter("type_receiver_s");
        typeReceiver = new MyReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(typeReceiver,filter2,Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(typeReceiver,filter2);
        }

        return view;
    }

    @Override
    public void initData() {
        super.initData();

        ll_flow_tongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,StatisticeChartActivity.class));
            }
        });

        adapter=new FlowingAdapter(context);
        flow_listview.setAdapter(adapter);
        flow_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from the adapter's own current data so the index matches what is
                // displayed.
                FlowingBean.DataBean.MerchantBean merchantBean = (FlowingBean.DataBean.MerchantBean) adapter.getCurrentData().get(position);
                Intent intent=new Intent(context,FlowDetailsActivity.class);
                intent.putExtra("flow_details_s",merchantBean);
                // Waits for a result so onActivityResult can reload the list when the detail
                // screen returns data.
                startActivityForResult(intent,Constants.SHANGHU_TUIKUAN);
            }
        });



        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down goes back through obtainTime, so it also resets type to 1 and the
                // default 30-day window.
                page=1;
                state=STATE_REFRESH;
                obtainTime();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current type, range and filter and only requests the next
                // page.
                page++;
                state=STATE_MORE;
                requestData();
            }
        });

        // First load runs with the initial state STATE_NORMAL and page 1.
        obtainTime();
    }

    private void obtainTime() {
        /**
         * 拼接风格
         * 	yyyy-MM-dd
         */
        Calendar c = Calendar.getInstance();
        int year = c.get(c.YEAR);
        // Calendar months count from 0, so 1 is added to get the calendar month number.
        int month = c.get(c.MONTH)+1;
        int day = c.get(c.DAY_OF_MONTH);//今天几号

        // The lenient Calendar rolls a day at or below zero into earlier months. For example, on 5
        // March in a non-leap year, 5-30 = -25 normalizes to 3 February.
        c.set(c.DATE, day-30);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int month2 = c.get(c.MONTH)+1;
        int year2 = c.get(c.YEAR);//三十天前的日期

        // Pads each month and day to two digits, e.g. 3 becomes "03", so both dates follow
        // yyyy-MM-dd.
        String months;
        if(month < 10){
            months = "0"+month;
        }else{
            months = ""+month;
        }

        String days;
        if(day < 10){
            days= "0"+day;
        }else{
            days = ""+day;
        }

        String months2;
        if(month2 < 10){
            months2 = "0"+month2;
        }else{
            months2 = ""+month2;
        }

        String days2;
        if(mDay < 10){
            days2 = "0"+mDay;
        }else{
            days2 = ""+mDay;
        }

        String riqi = year+"-"+months+"-"+days;
        String riqi2 = year2+"-"+months2+"-"+days2;
        st_time = riqi2;
        en_time = riqi;
        start=riqi2;
        end=riqi;
        // Drops any filter, so the default window is always queried by time alone, and the label
        // returns to its default text.
        type=1;
        tv_flow_time.setText("交易时间");

        requestData();
    }

    @Override
    public void onDestroyView() {
        // Balances the two registrations made in initView.
        context.unregisterReceiver(timeReceiver);
        context.unregisterReceiver(typeReceiver);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it reloads the first page with the default
        // window.
        if(!hidden){
            page=1;
            state=STATE_NORMAL;
            obtainTime();
        }
    }

    private void requestData() {
        // A loading dialog is shown for every request, and each outcome below removes it.
        LoadDialog.getLoadDialog().loadDialog(getActivity());
        // Falls back to an empty token if none is stored.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient=new OkHttpClient();
        RequestBody requestBody=null;
        // The page size is fixed at 20 for every variant; only the filter fields differ between
        // branches.
        if(type==1){
            requestBody=new FormBody.Builder()
                    .add("token",token)
                    .add("page",page+"")
                    .add("number","20")
                    .add("time_start",st_time)
                    .add("time_end",en_time)
                    .build();
        }else if(type==2){
            requestBody=new FormBody.Builder()
                    .add("token",token)
                    .add("page",page+"")
                    .add("number","20")
                    .add("status",zhangtai)
                    .add("type_source",fangshi)
                    .add("time_start",st_time)
                    .add("time_end",en_time)
                    .build();
        }else if(type==3){
            requestBody=new FormBody.Builder()
                    .add("token",token)
                    .add("page",page+"")
                    .add("number","20")
                    .add("status",zhangtai)
                    .add("time_start",st_time)
                    .add("time_end",en_time)
                    .build();
        }else if(type==4){
            requestBody=new FormBody.Builder()
                    .add("token",token)
                    .add("page",page+"")
                    .add("number","20")
                    .add("type_source",fangshi)
                    .add("time_start",st_time)
                    .add("time_end",en_time)
                    .build();
        }

        Request requestPost=new Request.Builder()
                .url("https://merchant.example/api/merchant/order_query")
                .post(requestBody)
                .build();
        // enqueue runs the callbacks on an OkHttp background thread, so view updates are posted to
        // the UI thread.
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rolling back the page makes the next load-more ask for the same page
                            // again.
                            if (state == STATE_MORE) {
                                page--;
                                refreshLayout.finishLoadmore();
                            } else if (state == STATE_REFRESH) {
                                refreshLayout.finishRefresh();
                            }
                            ToastUtil.showToast(context, "网络请求失败");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The response body can be read only once, so it is parsed straight into a
                    // JSONObject.
                    final JSONObject object=new JSONObject(response.body().string());
                    final Activity activity = getActivity();
                    // The fragment has no activity to post UI work to, so it only closes the
                    // dialog and stops.
                    if (activity == null) {
                        LoadDialog.getLoadDialog().removeDialog();
                        return;
                    }
                    String status = object.optString("status");
                    // Status "1" carries rows; "2" is handled as an empty result; any other status
                    // shows the server's msg.
                    if(status.equals("1")){
                        Gson gson=new Gson();
                        FlowingBean bean = gson.fromJson(object.toString(), FlowingBean.class);
                        // Replaces the list reference before posting, so setData sees this page's
                        // rows.
                        merchant = bean.getData().getMerchant();

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Re-enables the gestures that setNewData turns off after an empty
                                // first page.
                                refreshLayout.setEnableRefresh(true);
                                refreshLayout.setEnableLoadmore(true);
                                setData();
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else if(status.equals("2")){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setNewData();
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else{
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog().showToast(getActivity(),msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }

                }catch (Exception e){
                    // Any parse or read error only closes the loading dialog; the list keeps its
                    // previous contents.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    /**
     * Applies an empty result. On a first-page load it clears the list, which shows the empty
     * prompt, and disables both gestures. On load-more it keeps the rows and shows a no-more-data
     * toast.
     */
    private void setNewData() {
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

                ToastUtil.showToast(context,"没有更多数据了");
                refreshLayout.finishLoadmore();
                break;

        }
    }

    /**
     * Normal and refresh loads replace the adapter contents; load-more appends this page's rows.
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
        switch (v.getId()) {
            case R.id.ll_flow_time:
                //交易时间
                type =1;
                iv_flow_time.setImageResource(R.drawable.jiantou2);
                tv_flow_time.setTextColor(context.getResources().getColor(R.color.bottomColor));
                // Passes the last chosen range so the popup opens with it preselected.
                TimePopwindow timePopwindow = new TimePopwindow(getActivity(),start,end);
                timePopwindow.showPopupWindow(ll_flow_time);

                timePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores the arrow icon and the label color once the popup closes.
                        iv_flow_time.setImageResource(R.drawable.xia);
                        tv_flow_time.setTextColor(context.getResources().getColor(R.color.colorQueren));
                    }
                });

                break;

            case R.id.ll_list_sum:
                //交易类型
                //记录：类型，状态，时间
                type =1;
                iv_flow_type.setImageResource(R.drawable.jiantou2);
                tv_flow_type.setTextColor(context.getResources().getColor(R.color.bottomColor));

                TypePopwindow typePopwindow = new TypePopwindow(getActivity(),fangshi,zhangtai);
                // Anchored to the time bar, like the time popup.
                typePopwindow.showPopupWindow(ll_flow_time);
                typePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_flow_type.setImageResource(R.drawable.xia);
                        tv_flow_type.setTextColor(context.getResources().getColor(R.color.colorQueren));
                    }
                });

                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(Constants.SHANGHU_TUIKUAN==requestCode){
            // Reloads only when the detail screen set a result intent; a plain back press returns
            // null and changes nothing.
            if(null!=data){
                page=1;
                state=STATE_NORMAL;
                obtainTime();
            }
        }
    }

    class MyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Time-range broadcast; the return ensures the filter handling below only runs for the
            // other action.
            if ("time_receiver_s".equals(intent.getAction())) {
            start = intent.getStringExtra("start_receiver_s");
            end = intent.getStringExtra("end_receiver_s");
            // An empty start leaves the query and label unchanged.
            if(!TextUtils.isEmpty(start)){
                st_time=start;
                en_time=end;
                // substring(5) drops the leading "yyyy-" so the label shows two "MM-dd" values
                // joined by the range word.
                String start2 = start.substring(5, start.length());//截取，去掉年
                String end2 = end.substring(5, end.length());
                tv_flow_time.setText(start2+"至"+end2);
                page=1;
                state=STATE_NORMAL;
                requestData();
            }
            return;
            }

            /**
             * 筛选的接收数据，当选中的条目发送改变时，就改变状态
             */
            fangshi = intent.getStringExtra("fangshi_receiver_s");
            zhangtai = intent.getStringExtra("zhangtai_receiver_s");

            // Picks the type from the two codes. "10001" with "101" sends neither field (type 1).
            // "10001" alone sends only status (type 3). "101" alone sends only type_source (type
            // 4). Any other pair sends both (type 2).
            if(!TextUtils.isEmpty(fangshi)){
                page=1;
                state=STATE_NORMAL;
                if(fangshi.equals("10001") && zhangtai.equals("101")){
                    type = 1;
                    requestData();
                }else if(fangshi.equals("10001")){
                    type = 3;
                    requestData();
                }else if(zhangtai.equals("101")){
                    type = 4;
                    requestData();
                }else{
                    type = 2;
                    requestData();
                }

            }
        }
    }


}
