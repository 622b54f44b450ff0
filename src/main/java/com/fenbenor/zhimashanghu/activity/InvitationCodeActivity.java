/*
 * Shows a paged list of invitation-code records that can be filtered by province, city and
 * district. Each filter is picked in a popup window, and the choice comes back through a broadcast
 * with action "code_receiver_s". The receiver stores the new codes, resets paging and calls
 * requestData. That request posts the page number, page size and any set codes. The state field
 * records whether the request came from a plain load, a pull-to-refresh or a load-more, so the
 * response handlers can replace the list, finish a refresh or append a page. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.fenbenor.zhimashanghu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.CodeQuPopwindow;
import com.fenbenor.yuehuashanghu.view.CodeShengPopwindow;
import com.fenbenor.yuehuashanghu.view.CodeShiPopwindow;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.InvitationCodeAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.InvitationCodeBean;
import com.fenbenor.zhimashanghu.databinding.ActivityInvitationCodeBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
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
 * 商户 邀请码
 */

public class InvitationCodeActivity extends BaseActivity<ActivityInvitationCodeBinding> implements View.OnClickListener{
    private LinearLayout ll_code_sheng;
    private LinearLayout ll_code_shi;
    private LinearLayout ll_code_qu;
    private TextView tv_code_sheng;
    private TextView tv_code_shi;
    private TextView tv_code_qu;
    private ImageView iv_code_sheng;
    private ImageView iv_code_shi;
    private ImageView iv_code_qu;
    private ListView listview;
    private LinearLayout ll_profit_prompt;
    private SmartRefreshLayout refreshLayout;
    private InvitationCodeAdapter adapter;
    /**
     * Kept in a field so that onDestroy can unregister the same instance that onCreate registered.
     */
    private MyReceiver myReceiver;

    //定义三种状态
    private int state = 1;
    /**
     * The code assigns state with the literals 1, 2 and 3 and switches on those same literals; the
     * literals carry the same values as these constants.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_REFRESH = 2;
    private static final int STATE_MORE = 3;
    /**
     * page is 1-based. It is reset to 1 on refresh or filter change and incremented before each
     * load-more request, and decremented again when that request fails.
     */
    private int page=1;

    /**
     * The selected province, city and district codes. Each starts as null and is set to "" when a
     * higher level changes, and a null or empty code is left out of the request.
     */
    private String shengCode;
    private String shiCode;
    private String quCode;

    /**
     * Holds the list from the latest successful response rather than the running total shown. Each
     * status "1" reply replaces it, and after a load-more it holds only the newest page.
     */
    private List<InvitationCodeBean.DataBean> dataBeen=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        MyApplication.getAppManager().addActivity(this);
        ll_code_sheng= (LinearLayout) findViewById(R.id.ll_code_sheng);
        ll_code_shi= (LinearLayout) findViewById(R.id.ll_code_shi);
        ll_code_qu= (LinearLayout) findViewById(R.id.ll_code_qu);
        tv_code_sheng= (TextView) findViewById(R.id.tv_code_sheng);
        tv_code_shi= (TextView) findViewById(R.id.tv_code_shi);
        tv_code_qu= (TextView) findViewById(R.id.tv_code_qu);
        iv_code_sheng= (ImageView) findViewById(R.id.iv_code_sheng);
        iv_code_shi= (ImageView) findViewById(R.id.iv_code_shi);
        iv_code_qu= (ImageView) findViewById(R.id.iv_code_qu);
        listview= (ListView) findViewById(R.id.listview);
        ll_profit_prompt= (LinearLayout) findViewById(R.id.ll_profit_prompt);
        refreshLayout= (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        setTitle("邀请码");

        // The prompt layout appears whenever the adapter is empty, for example after a status "2"
        // reply clears the list.
        listview.setEmptyView(ll_profit_prompt);
        //获取广播数据
        IntentFilter intentFilter=new IntentFilter("code_receiver_s");
        myReceiver=new MyReceiver();
        // From API 33 onward a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver,intentFilter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver,intentFilter);
        }

        //默认请求数据
        requestData();

        ll_code_sheng.setOnClickListener(this);
        ll_code_shi.setOnClickListener(this);
        ll_code_qu.setOnClickListener(this);

        // The first requestData runs before the adapter is created. Its results are applied
        // through runOnUiThread from OkHttp's thread, and those runnables are queued behind
        // onCreate, so the adapter exists by the time setData or setNewData reads it.
        adapter=new InvitationCodeAdapter(this);
        listview.setAdapter(adapter);

        //刷新，加载更多
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                page=1;
                // Marks the request as a refresh so the response path calls finishRefresh.
                state=2;
                requestData();
            }
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //上拉加载
                page++;
                // Marks the request as a load-more, so the reply is appended and a failure rolls
                // page back.
                state=3;
                requestData();

            }
        });


    }

    //默认请求数据
    private void requestData() {
        // Shows the loading dialog and builds the request from the current page and filter fields.
        // A fresh OkHttpClient is created for each call.
        LoadDialog.getLoadDialog().loadDialog(this);
        OkHttpClient httpClient=new OkHttpClient();
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("app_id","YOUR_APP_ID");
        // For example, the third page filtered by province only sends page=3, number=20 and
        // province_code, with no city_code or area_code.
        builder.add("page",page+"");
        builder.add("number","20");
        if (!TextUtils.isEmpty(shengCode)){
            builder.add("province_code",shengCode);
        }
        if (!TextUtils.isEmpty(shiCode)){
            builder.add("city_code",shiCode);
        }
        if (!TextUtils.isEmpty(quCode)){
            builder.add("area_code",quCode);
        }
        RequestBody requestBody=builder
                .build();
        Request requestPost=new Request.Builder()
                .url("https://server.example/api/info/getuid")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        // Undoes the increment made by onLoadmore, so the next load-more asks for
                        // the same page again.
                        if (state == STATE_MORE) {
                            page = page - 1;
                        }
                        // Both indicators are finished because the failing request may have come
                        // from either gesture.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status=object.optString("status");
                    // "1" means records were returned, "2" is handled as no data, and any other
                    // status shows the server's msg.
                    if (status.equals("1")){
                        Gson gson=new Gson();
                        InvitationCodeBean codeBean=gson.fromJson(object.toString(),InvitationCodeBean.class);
                        dataBeen=codeBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Re-enables both gestures, because an earlier status "2" reply in
                                // the normal or refresh state turned them off.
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
                                // The list update and the dialog removal both run on the UI
                                // thread; setNewData decides by state whether to clear the list or
                                // only report that no more data exists.
                                setNewData();
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        // Any other status shows the server's msg and dismisses the loading
                        // dialog; the refresh and load-more indicators are not finished on this
                        // path.
                        String msg=object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(InvitationCodeActivity.this,msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    /**
     * Handles a no-data reply. In the normal and refresh states it empties the list, which brings
     * up the empty prompt, and disables both gestures until a later status "1" reply turns them
     * back on.
     */
    private void setNewData() {
        switch (state){
            case 1:
                dataBeen.clear();
                adapter.setData(dataBeen);

                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadmore(false);
                break;
            case 2:
                dataBeen.clear();
                adapter.setData(dataBeen);

                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadmore(false);
                refreshLayout.finishRefresh();
                break;
            // A no-data reply to a load-more keeps the rows already shown and only reports that no
            // more pages exist.
            case 3:
                ToastUtil.showToast(this,"没有更多数据了");
                refreshLayout.finishLoadmore();
                break;
        }
    }

    /**
     * Applies a status "1" page: the normal and refresh states replace the adapter contents, and a
     * load-more appends to them.
     */
    private void setData() {
        switch (state){
            case 1:
                adapter.setData(dataBeen);
                break;
            case 2:
                adapter.setData(dataBeen);
                refreshLayout.finishRefresh();
                break;
            case 3:
                if (dataBeen==null||dataBeen.size()==0){
                    ToastUtil.showToast(this,"没有更多数据了");
                }else {
                    // An empty or null page adds nothing; it only shows the "no more data" prompt
                    // before the indicator is finished.
                    adapter.setLoadMoreData(dataBeen);
                }
                refreshLayout.finishLoadmore();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each filter row opens its popup under that row and highlights the row's arrow and text
        // until the popup is dismissed.
        switch (v.getId()){
            case R.id.ll_code_sheng:
                iv_code_sheng.setImageResource(R.drawable.jiantou2);
                tv_code_sheng.setTextColor(getResources().getColor(R.color.bottomColor));
                CodeShengPopwindow codeShengPopwindow=new CodeShengPopwindow(this);
                codeShengPopwindow.showPopupWindow(ll_code_sheng);
                // Restores the normal arrow and text colour when the popup closes, whether or not
                // a choice was made.
                codeShengPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_code_sheng.setImageResource(R.drawable.xia);
                        tv_code_sheng.setTextColor(getResources().getColor(R.color.colorQueren));
                    }
                });
                break;
            case R.id.ll_code_shi:
                // A city can be picked only after a province has been chosen, judged by the
                // province label no longer reading "全部"; the city popup is built from shengCode.
                if (tv_code_sheng.getText().toString().trim().equals("全部")){
                    PublicDialog.getPublicDialog();
                    PublicDialog.show2Toast(this,"请先选择省");
                }else {
                    iv_code_shi.setImageResource(R.drawable.jiantou2);
                    tv_code_shi.setTextColor(getResources().getColor(R.color.bottomColor));
                    CodeShiPopwindow codeShiPopwindow=new CodeShiPopwindow(this,shengCode);
                    codeShiPopwindow.showPopupWindow(ll_code_shi);
                    codeShiPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            iv_code_shi.setImageResource(R.drawable.xia);
                            tv_code_shi.setTextColor(getResources().getColor(R.color.colorQueren));
                        }
                    });
                }
                break;
            case R.id.ll_code_qu:
                // The district popup needs both a province and a city label set. It is built from
                // shiCode, and the province check comes before the city check.
                if (tv_code_sheng.getText().toString().trim().equals("全部")){
                    PublicDialog.getPublicDialog();
                    PublicDialog.show2Toast(this,"请先选择省");
                }else {
                    if (tv_code_shi.getText().toString().trim().equals("全部")){
                        PublicDialog.getPublicDialog();
                        PublicDialog.show2Toast(this,"请先选择市");
                    }else {
                        iv_code_qu.setImageResource(R.drawable.jiantou2);
                        tv_code_qu.setTextColor(getResources().getColor(R.color.bottomColor));
                        CodeQuPopwindow codeQuPopwindow=new CodeQuPopwindow(this,shiCode);
                        codeQuPopwindow.showPopupWindow(ll_code_qu);
                        codeQuPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                iv_code_qu.setImageResource(R.drawable.xia);
                                tv_code_qu.setTextColor(getResources().getColor(R.color.colorQueren));
                            }
                        });
                    }
                }
                break;
        }
    }

    //接收广播
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries one of three name/code pairs. They are tested in the order
            // province, city, district, and the first one with a non-empty name is applied.
            String name=intent.getStringExtra("receiver_name_s"); //获取界面传过来的数据
            String codesheng=intent.getStringExtra("receiver_code_s");
            if (!TextUtils.isEmpty(name)){
                tv_code_sheng.setText(name);
                // The list reloads only when the code actually changes. Picking the same province
                // again just rewrites its label.
                if (!codesheng.equals(shengCode)){
                    tv_code_shi.setText("全部");
                    tv_code_qu.setText("全部");
                    // For example, choosing a new province while a city and district are set
                    // clears both of them and resets their labels. The next request then sends
                    // only the new province_code, starting from page 1 in the normal state.
                    shengCode=codesheng;
                    shiCode="";
                    quCode="";
                    page=1;
                    state=1;
                    requestData();
                }
            }else {
                String shiname=intent.getStringExtra("receiver_name_shi_s");
                String codeshi=intent.getStringExtra("receiver_code_shi_s");
                if (!TextUtils.isEmpty(shiname)){
                    tv_code_shi.setText(shiname);
                    if (!codeshi.equals(shiCode)){
                        tv_code_qu.setText("全部");
                        shiCode=codeshi;
                        quCode="";
                        page=1;
                        state=1;
                        requestData();
                    }
                }else {
                    String quname=intent.getStringExtra("receiver_name_qu_s");
                    String codequ=intent.getStringExtra("receiver_code_qu_s");
                    if (!TextUtils.isEmpty(quname)){
                        tv_code_qu.setText(quname);
                        // A changed district code keeps the province and city codes and reloads
                        // from page 1.
                        if (!codequ.equals(quCode)){
                            quCode=codequ;
                            page=1;
                            state=1;
                            requestData();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate; without it the registered receiver would
        // keep a reference to the destroyed activity.
        unregisterReceiver(myReceiver);
        MyApplication.getAppManager().finishActivity(this);
    }
}
