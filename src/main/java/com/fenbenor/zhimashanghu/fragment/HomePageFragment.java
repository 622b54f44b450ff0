/*
 * Builds the merchant home screen and keeps it in step with the server and with push messages.
 * initView finds the views, restores the unread-message badge and the assistant-visibility flag
 * from MyApplication.sp, reads the login token and registers a receiver that bumps the badge on
 * each push broadcast. initData then sends asynchronous OkHttp POSTs for the banner, the grid of
 * entries and, if allowed, the latest collection-assistant record. Each callback reads a JSON
 * "status" field, maps the body with Gson and moves to the UI thread through
 * getActivity().runOnUiThread. Grid and button taps open other activities, sometimes after a
 * server check that picks which one. initView must run before initData because the token and the
 * flag it reads are used by every request.
 */
package com.fenbenor.zhimashanghu.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.fenbenor.yuehuashanghu.view.GradationScrollView;
import com.fenbenor.yuehuashanghu.view.MyGridView;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.DuiZhangActivity;
import com.fenbenor.zhimashanghu.activity.homepage.CashierActivity;
import com.fenbenor.zhimashanghu.activity.homepage.CertifiedFlowerActivity;
import com.fenbenor.zhimashanghu.activity.homepage.CollectionAssistantActivity;
import com.fenbenor.zhimashanghu.activity.homepage.LifeServiceActivity;
import com.fenbenor.zhimashanghu.activity.homepage.MoreActivity;
import com.fenbenor.zhimashanghu.activity.homepage.NetLoanActivity;
import com.fenbenor.zhimashanghu.activity.homepage.NewsActivity;
import com.fenbenor.zhimashanghu.activity.homepage.StagesActivity;
import com.fenbenor.zhimashanghu.activity.homepage.WebViewActivity;
import com.fenbenor.zhimashanghu.activity.homepage.creditcard.ApplyCreditActivity;
import com.fenbenor.zhimashanghu.activity.homepage.equipment.DeviceMangeActivity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.Yulibao2Activity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.YulibaoActivity;
import com.fenbenor.zhimashanghu.activity.me.MyWalletActivity;
import com.fenbenor.zhimashanghu.activity.me.PaymentPasswordActivity;
import com.fenbenor.zhimashanghu.adapter.HomePageAdapter;
import com.fenbenor.zhimashanghu.base.BaseFragment;
import com.fenbenor.zhimashanghu.bean.AliRenzhengbean;
import com.fenbenor.zhimashanghu.bean.BannerBean;
import com.fenbenor.zhimashanghu.bean.HomePageBean;
import com.fenbenor.zhimashanghu.bean.JianceYulibaiBean;
import com.fenbenor.zhimashanghu.bean.ShoukuanZhushouBean;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.zxings.Capture2Activity;
import com.google.gson.Gson;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.ShoukuanZhushouDialog;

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
 * Acts as its own scroll listener, to fade the title bar over the banner, and as the click
 * listener for the fixed buttons wired in initView.
 */
public class HomePageFragment extends BaseFragment implements GradationScrollView.ScrollViewListener,View.OnClickListener{
    private GradationScrollView scrollView;
    private ConvenientBanner cb_banner;
    /**
     * Banner height in pixels, set once in the global-layout callback; it is the divisor in
     * onScrollChanged, and the scroll listener is only attached after it is set.
     */
    private int height;
    private LinearLayout ll_home_title,ll_main_zhushou,ll_main_shezhi,ll_main_chakan,ll_main_qianbao,ll_main_me;
    /**
     * Banner image URLs, appended in server order by requestData's UI-thread step and handed to
     * lunbo, so page i shows the image of entry i in data.
     */
    private ArrayList<String> localImages2 = new ArrayList<>();
    /**
     * Extra key under which the scanner returns the decoded text, read in onActivityResult.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private MyGridView home_gridview;
    /**
     * Banner entries from the last successful requestData; the banner click listener indexes it by
     * page position, which matches because localImages2 is filled from it in the same order.
     */
    private List<BannerBean.DataBean> data;
    /**
     * Persisted assistant-visible flag ("zhushou_xianshi_s", default true) as read in initView;
     * initData uses it to decide whether to request the assistant record at all.
     */
    private boolean aBoolean;
    /**
     * Session-only switch cleared by the dialog's ignore button; unlike the preference it is not
     * saved, so it only stops assistant refreshes while this fragment instance lives.
     */
    private boolean zhushou = true;
    private TextView tv_main_gengduo;
    private FrameLayout rl_main_xiaoxi;
    // 启动二维码扫描界面请求码
    private static final int HOME_SAOMA_CODE = 222;
    /**
     * Login token read once in initView and posted with each request except requestQianbao, which
     * reads its own copy; an empty string is sent when none is stored.
     */
    private String token;
    private TextView tv_main_time,tv_main_qian,tv_main_message,tv_main_content;
    /**
     * Editor shared by the badge-clearing click and the push receiver; both commit right after
     * writing.
     */
    private SharedPreferences.Editor edit;
    /**
     * Registered in initView and unregistered in onDestroyView, which also nulls it so the
     * unregister call runs only once.
     */
    private MyReceiver myReceiver;

    @Override
    public View initView() {
        // Inflated without a parent; the fragment base class is expected to attach the returned
        // view.
        View view = View.inflate(context, R.layout.fragment_home_page,null);
        ll_home_title = (LinearLayout) view.findViewById(R.id.ll_home_title);
        scrollView = (GradationScrollView)view.findViewById(R.id.scrollView);
        cb_banner = (ConvenientBanner)view.findViewById(R.id.cb_banner);
        ll_main_me = (LinearLayout) view.findViewById(R.id.ll_main_me);
        tv_main_gengduo = (TextView) view.findViewById(R.id.tv_main_gengduo);
        rl_main_xiaoxi = (FrameLayout) view.findViewById(R.id.rl_main_xiaoxi);
        ll_main_zhushou = (LinearLayout) view.findViewById(R.id.ll_main_zhushou);
        ll_main_shezhi = (LinearLayout) view.findViewById(R.id.ll_main_shezhi);
        tv_main_time = (TextView) view.findViewById(R.id.tv_main_time);
        tv_main_qian = (TextView) view.findViewById(R.id.tv_main_qian);
        tv_main_message = (TextView) view.findViewById(R.id.tv_main_message);
        tv_main_content = (TextView) view.findViewById(R.id.tv_main_content);
        ll_main_chakan = (LinearLayout) view.findViewById(R.id.ll_main_chakan);
        ll_main_qianbao = (LinearLayout) view.findViewById(R.id.ll_main_qianbao);
        home_gridview = (MyGridView) view.findViewById(R.id.home_gridview);
        // The wallet entry starts hidden, but its click listener is still attached below.
        ll_main_qianbao.setVisibility(View.GONE);

        // Defaults to true, so the assistant panel shows until the user hides it through the
        // settings dialog.
        aBoolean = MyApplication.sp.getBoolean("zhushou_xianshi_s", true);
        // Both the "view all" link and the assistant panel are hidden together; every later show
        // or hide also treats them as a pair.
        if (!aBoolean){
            tv_main_gengduo.setVisibility(View.GONE);
            ll_main_zhushou.setVisibility(View.GONE);
        }

        // One editor kept for the fragment's life so the click handler and the receiver write
        // through the same object.
        edit = MyApplication.sp.edit();
        // 获取统计的未阅动账数量
        boolean aBoolean = MyApplication.sp.getBoolean("message_type_s", false);
        if (aBoolean) {
            // The stored text is the unread count as a decimal string, for example "3", which the
            // receiver later parses and increments.
            String text = MyApplication.sp.getString("message_text_s", "");
            tv_main_message.setVisibility(View.VISIBLE);
            tv_main_message.setText(text);
        } else {
            tv_main_message.setVisibility(View.GONE);
            tv_main_message.setText("");
        }

        // 获取token
        token = MyApplication.sp.getString("token_shang", "");


        // Listens for the in-app action "JPUSH_RECEIVER_s"; on API 33 and later the receiver is
        // registered as not exported, so other apps cannot deliver to it, while older versions
        // take no flag.
        IntentFilter filter = new IntentFilter("JPUSH_RECEIVER_s");
        myReceiver = new MyReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(myReceiver,filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(myReceiver,filter);
        }
        // All six views route to onClick, which switches on the view id.
        ll_main_me.setOnClickListener(this);
        rl_main_xiaoxi.setOnClickListener(this);
        tv_main_gengduo.setOnClickListener(this);
        ll_main_shezhi.setOnClickListener(this);
        ll_main_chakan.setOnClickListener(this);
        ll_main_qianbao.setOnClickListener(this);


        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset below keep a second onDestroyView from unregistering an
        // already removed receiver, which would throw IllegalArgumentException.
        if (myReceiver != null) {
            context.unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initData() {
        super.initData();
        // Pages only exist after lunbo runs, and lunbo runs after data is assigned, so data is set
        // whenever a page can be tapped.
        cb_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String url = data.get(position).getUrl();
                Intent it = new Intent(context, WebViewActivity.class);
                it.putExtra("webview_s", url);
                startActivity(it);
            }
        });

        // Uses the field read in initView; when the user has hidden the assistant no request is
        // sent and the panel stays hidden.
        if (aBoolean){
            requestShoukuan();
        }

        // The layout listener is added before the requests so the banner height is captured on the
        // first layout pass; requestData also shows the loading dialog.
        initListeners();
        requestData();
        requestTubiao();
    }

    /**
     * Fetches the grid entries (index "02"); on status "1" it builds the adapter and a click
     * router keyed by each entry's type string, otherwise it toasts the server message.
     */
    private void requestTubiao() {
        // 创建一个OkHttpClient对象
        OkHttpClient httpClient = new OkHttpClient();
        //3、创建一个FormBody，添加key-valued，这些键值对会被传到服务器，服务器就可以根据得到的key获取到值。
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .add("index","02")
                .build();
        //4、创建一个请求对象
        Request requestPost = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/get_index_app")
                .post(requestBody)
                .build();
        //5、发送post请求
        httpClient.newCall(requestPost).enqueue(new Callback() {
            // Failures are ignored: the grid stays empty and no message or dialog is shown.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    // The body can be read only once; non-JSON text makes JSONObject throw, which
                    // the catch below only logs.
                    JSONObject object = new JSONObject(response.body().string());
                    // optString returns "" for a missing key, so the equals checks below cannot
                    // hit a null.
                    String status = object.optString("status");

                    if (status.equals("1")){
                        Gson gson = new Gson();
                        // The parsed object is turned back into a string so Gson can map the whole
                        // reply onto the bean.
                        HomePageBean muBean = gson.fromJson(object.toString(), HomePageBean.class);
                        // This final local shadows the banner field of the same name; inside the
                        // grid listener data means the grid entries.
                        final List<HomePageBean.DataBean> data = muBean.getData();
                        // Views may only be touched on the main thread; if the fragment is
                        // detached getActivity() returns null, and the resulting
                        // NullPointerException is caught and logged by the catch below.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HomePageAdapter homePageAdapter = new HomePageAdapter(context,data);
                                home_gridview.setAdapter(homePageAdapter);
                                home_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The type picks the destination, for example "yulibao"
                                        // runs requestYulibao, which asks the server before
                                        // choosing an activity, and "huabei" runs requestRenzheng.
                                        String type = data.get(position).getType();
                                        if (type.equals("huabei")){
                                            requestRenzheng();
                                        }else if (type.equals("yulibao")){
                                            requestYulibao();
                                        }else if (type.equals("shouyinyuan")){
                                            startActivity(new Intent(context, CashierActivity.class));
                                        }else if (type.equals("shebei")){
                                            startActivity(new Intent(context, DeviceMangeActivity.class));
                                        }else if (type.equals("xinyongka")){
                                            startActivity(new Intent(context, ApplyCreditActivity.class));
                                        }else if (type.equals("shenghuo")){
                                            startActivity(new Intent(context, LifeServiceActivity.class));
                                        }else if (type.equals("wangshangdai")){
                                            startActivity(new Intent(context, NetLoanActivity.class));
                                        }else if (type.equals("gengduo")){
                                            startActivity(new Intent(context, MoreActivity.class));
                                        }else {
                                            String url = data.get(position).getUrl();
                                            Intent it = new Intent(context, WebViewActivity.class);
                                            it.putExtra("webview_s", url);
                                            startActivity(it);
                                        }
                                    }
                                });
                            }
                        });
                    }else {
                        // For any status other than "1" the server's msg is shown, here called
                        // from the OkHttp callback thread.
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(getActivity(),msg);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden){
            boolean aBoolean = MyApplication.sp.getBoolean("zhushou_xianshi_s", true);
            if (zhushou&&aBoolean){
                requestShoukuan();
            }
        }
    }

    /**
     * Fetches the latest collection-assistant record: status "1" fills and shows the panel, "2"
     * hides it, anything else shows the server message.
     */
    private void requestShoukuan() {
        // 创建一个OkHttpClient对象
        OkHttpClient httpClient = new OkHttpClient();
        //3、创建一个FormBody，添加key-valued，这些键值对会被传到服务器，服务器就可以根据得到的key获取到值。
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .build();
        //4、创建一个请求对象
        Request requestPost = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/payca")
                .post(requestBody)
                .build();
        //5、发送post请求
        httpClient.newCall(requestPost).enqueue(new Callback() {
            // Failures are silent; this method shows no loading dialog of its own.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String json = response.body().string();
                    JSONObject object = new JSONObject(json);
                    String status = object.optString("status");

                    if (status.equals("1")){
                        Gson gson = new Gson();
                        ShoukuanZhushouBean muBean = gson.fromJson(object.toString(), ShoukuanZhushouBean.class);
                        // The whole chain must be present; a missing data or merchant object
                        // throws here and is caught and logged.
                        final ShoukuanZhushouBean.DataBean.MerchantBean merchant = muBean.getData().getMerchant();

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String create_at = merchant.getCreated_at();
                                // Keeps characters 10 to 15 of created_at; for text shaped like
                                // "yyyy-MM-dd HH:mm:ss" that is " HH:mm" with its leading space,
                                // and the string must be at least 16 characters long.
                                String substring = create_at.substring(10, 16);
                                tv_main_time.setText(substring);
                                tv_main_qian.setText(merchant.getTotal_amount());
                                tv_main_content.setText(merchant.getType_desc());
                                // Status "1" shows the link and panel again even if initView had
                                // hidden them.
                                tv_main_gengduo.setVisibility(View.VISIBLE);
                                ll_main_zhushou.setVisibility(View.VISIBLE);
                            }
                        });
                    }else if (status.equals("2")){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_main_gengduo.setVisibility(View.GONE);
                                ll_main_zhushou.setVisibility(View.GONE);
                            }
                        });
                    }else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(getActivity(),msg);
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
     *   获取轮播图数据
     */
    private void requestData() {
        // The loading dialog is shown first; every success, error and failure path below removes
        // it.
        LoadDialog.getLoadDialog().loadDialog(getActivity());
        // 创建一个OkHttpClient对象
        OkHttpClient httpClient = new OkHttpClient();
        //3、创建一个FormBody，添加key-valued，这些键值对会被传到服务器，服务器就可以根据得到的key获取到值。
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .add("type","1")
                .build();
        //4、创建一个请求对象
        Request requestPost = new Request.Builder()
                .url("https://merchant-api.example/api/info/adBanner")
                .post(requestBody)
                .build();
        //5、发送post请求
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On network failure only the dialog is removed; no message is shown and the
                // banner stays empty.
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String s = response.body().string();
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    if (status.equals("1")){
                        Gson gson = new Gson();
                        BannerBean muBean = gson.fromJson(object.toString(), BannerBean.class);
                        // The field is assigned on the callback thread before the UI step is
                        // posted, so it is set before any page can exist.
                        data = muBean.getData();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Appending in list order keeps page index and data index aligned
                                // for the click listener.
                                for (int i = 0;i<data.size();i++){
                                    localImages2.add(data.get(i).getImage());
                                }
                                // The pages are built only after the URL list is complete, then
                                // the dialog is removed.
                                lunbo();
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(getActivity(),msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case handles one of the views wired in initView.
        switch (v.getId()){

            case R.id.ll_main_me:
                // The scanner result returns to onActivityResult under HOME_SAOMA_CODE.
                Intent intent = new Intent(context, Capture2Activity.class);
                startActivityForResult(intent, HOME_SAOMA_CODE);
                break;
            // Opening messages clears the badge: only the flag key is removed, and because
            // initView checks the flag alone the badge stays hidden on the next start. The text is
            // cleared, so the receiver's next push restarts the count at 1.
            case R.id.rl_main_xiaoxi: // 标为已读
                startActivity(new Intent(context, NewsActivity.class));
                edit.remove("message_type_s");
                // commit writes at once, so the cleared flag is already saved when NewsActivity
                // starts.
                edit.commit();
                tv_main_message.setVisibility(View.GONE);
                tv_main_message.setText("");
                break;
            // Opens the dialog that lets the user hide the assistant for this session or for good.
            case R.id.ll_main_shezhi: // 设置
                dialogShezhi();
                break;
            case R.id.tv_main_gengduo:// 查看全部
                startActivity(new Intent(context, CollectionAssistantActivity.class));
                break;
            case R.id.ll_main_chakan: // 查看已对账
                startActivity(new Intent(context, DuiZhangActivity.class));
                break;
            case R.id.ll_main_qianbao:
                requestQianbao();
                break;
        }
    }

    /**
     * Asks whether the product is already opened: is_open "true" opens Yulibao2Activity, "false"
     * opens YulibaoActivity, and any other value only removes the loading dialog.
     */
    private void requestYulibao() {
        LoadDialog.getLoadDialog().loadDialog(getActivity());
        // 创建一个OkHttpClient对象
        OkHttpClient httpClient = new OkHttpClient();
        //3、创建一个FormBody，添加key-valued，这些键值对会被传到服务器，服务器就可以根据得到的key获取到值。
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .build();
        //4、创建一个请求对象
        Request requestPost = new Request.Builder()
                .url("https://merchant-api.example/api/mybank/is_openyulibao")
                .post(requestBody)
                .build();
        //5、发送post请求
        httpClient.newCall(requestPost).enqueue(new Callback() {
            // Network failure shows a fixed "connection failed" toast and removes the loading
            // dialog.
            @Override
            public void onFailure(Call call, IOException e) {
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(getActivity(),"网络连接失败");
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String s = response.body().string();
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    if (status.equals("1")){
                        Gson gson = new Gson();
                        JianceYulibaiBean muBean = gson.fromJson(object.toString(), JianceYulibaiBean.class);
                        final JianceYulibaiBean.DataBean data = muBean.getData();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String is_open = data.getIs_open();
                                // Compares strings, so a missing is_open would throw here on the
                                // UI thread, outside the try block.
                                if (is_open.equals("true")){
                                    startActivity(new Intent(context,Yulibao2Activity.class));
                                }else if (is_open.equals("false")){
                                    startActivity(new Intent(context,YulibaoActivity.class));
                                }
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(getActivity(),msg);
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
     *   检测钱包认证
     */
    private void requestQianbao() {
        LoadDialog.getLoadDialog().loadDialog(getActivity());
        // This local shadows the field, so the check uses the token as stored now, not the one
        // read in initView.
        String token = MyApplication.sp.getString("token_shang", "");
        // 创建一个OkHttpClient对象
        OkHttpClient httpClient = new OkHttpClient();
        //3、创建一个FormBody，添加key-valued，这些键值对会被传到服务器，服务器就可以根据得到的key获取到值。
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .build();
        //4、创建一个请求对象
        Request requestPost = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/merchant_auth")
                .post(requestBody)
                .build();
        //5、发送post请求
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(getActivity(),"网络连接失败");
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String s = response.body().string();
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    if (status.equals("1")){
                        Gson gson = new Gson();
                        AliRenzhengbean muBean = gson.fromJson(object.toString(), AliRenzhengbean.class);
                        // Only the pay-password part of the reply is used; a missing data or
                        // pay_password object throws here and is caught below.
                        final AliRenzhengbean.DataBean.PayPasswordBean pay_password = muBean.getData().getPay_password();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This int shadows the outer status string: 1 opens the wallet, 2
                                // opens password setup, and any other value only removes the
                                // dialog.
                                int status = pay_password.getStatus();
                                if (status==1){// 认证通过
                                    startActivity(new Intent(context, MyWalletActivity.class));
                                }else if (status==2){ // 设置支付密码
                                    startActivity(new Intent(context, PaymentPasswordActivity.class));
                                }
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(getActivity(),msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    // 设置
    private void dialogShezhi() {
        // Built with fractional width and height, closable by touching outside; its two buttons
        // hide the assistant with different lifetimes.
        ShoukuanZhushouDialog dialog = new ShoukuanZhushouDialog.Builder(context)
                .setHeight(0.3f)
                .setWidth(1f)
                .setCanceledOnTouchOutside(true)
                .setOnclickListener(new DialogInterface.OnZhushouClickListener<ShoukuanZhushouDialog>() {
                    @Override
                    public void clickHulueButton(ShoukuanZhushouDialog dialog, View view) {

                        // Ignore only clears the session switch, so the panel comes back on the
                        // next fragment instance but stays hidden on later refreshes in this one.
                        zhushou = false;
                        tv_main_gengduo.setVisibility(View.GONE);
                        ll_main_zhushou.setVisibility(View.GONE);
                        dialog.dismiss();
                    }

                    @Override
                    public void clickYincangButton(ShoukuanZhushouDialog dialog, View view) {
                        // 处理收款助手隐藏
                        SharedPreferences.Editor edit = MyApplication.sp.edit();
                        edit.putBoolean("zhushou_xianshi_s",false);
                        edit.commit();

                        tv_main_gengduo.setVisibility(View.GONE);
                        ll_main_zhushou.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                }).build();
        dialog.show();
    }

    /**
     * Checks store status: "1" opens StagesActivity for a result, "0" opens
     * CertifiedFlowerActivity, and any other status shows the server message.
     */
    private void requestRenzheng() {
        LoadDialog.getLoadDialog().loadDialog(getActivity());
        // 创建一个OkHttpClient对象
        OkHttpClient httpClient = new OkHttpClient();
        //3、创建一个FormBody，添加key-valued，这些键值对会被传到服务器，服务器就可以根据得到的key获取到值。
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .build();
        //4、创建一个请求对象
        Request requestPost = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/isstore")
                .post(requestBody)
                .build();
        //5、发送post请求
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(getActivity(),"网络连接失败");
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String s = response.body().string();
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    if (status.equals("1")){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(context, StagesActivity.class);
                                // The result code is Constants.SHANGHU_SHOUYIN, so
                                // onActivityResult refreshes the assistant record when this screen
                                // returns.
                                startActivityForResult(intent,Constants.SHANGHU_SHOUYIN);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else if (status.equals("0")){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(context, CertifiedFlowerActivity.class));
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(getActivity(),msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scan that carries an intent is sent on; a cancelled scan does nothing.
        if (requestCode == HOME_SAOMA_CODE){
            if ((resultCode == Activity.RESULT_OK)&&data!=null){
                String codedContent = data.getStringExtra(DECODED_CONTENT_KEY);
                requestCode(codedContent);
            }
        }

        // Checked separately from the scan branch; any returned intent, whatever the result code,
        // triggers a refresh under the same two flags as onHiddenChanged.
        if (Constants.SHANGHU_SHOUYIN==requestCode){
            if (data!=null){
                boolean aBoolean = MyApplication.sp.getBoolean("zhushou_xianshi_s", true);
                if (zhushou&&aBoolean){
                    requestShoukuan();
                }
            }
        }
    }

    /**
     * Sends the scanned text with the token; status "1" shows show2Toast on the UI thread, and any
     * other status shows showToast from the callback thread. Both paths use the server's msg.
     */
    private void requestCode(String codedContent) {
        LoadDialog.getLoadDialog().loadDialog(getActivity());
        // 创建一个OkHttpClient对象
        OkHttpClient httpClient = new OkHttpClient();
        //3、创建一个FormBody，添加key-valued，这些键值对会被传到服务器，服务器就可以根据得到的key获取到值。
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .add("code",codedContent)
                .build();
        //4、创建一个请求对象
        Request requestPost = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/scan")
                .post(requestBody)
                .build();
        //5、发送post请求
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(getActivity(),"网络连接失败");
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String s = response.body().string();
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    // msg is read before branching because both outcomes display it; it is final
                    // so the UI runnable can capture it.
                    final String msg = object.optString("msg");

                    if (status.equals("1")){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PublicDialog.getPublicDialog();
                                PublicDialog.show2Toast(getActivity(),msg);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(getActivity(),msg);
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
     * Counts push notifications on the badge and saves each new count so initView can restore it.
     */
    class MyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra only has to be non-empty; its content is not shown.
            String tip = intent.getStringExtra("JPUSH_message_s");
            if (!TextUtils.isEmpty(tip)){

                // The current badge text is the running count, so the TextView, not a field, holds
                // the state between broadcasts.
                String s = tv_main_message.getText().toString();

                if (!TextUtils.isEmpty(s)){

                    // The text must be a decimal count written here or restored from prefs; for
                    // example "4" becomes 5, and "5" is saved with the flag set to true.
                    int i = Integer.parseInt(s);
                    i++;
                    tv_main_message.setText(i+"");
                    tv_main_message.setVisibility(View.VISIBLE);
                    edit.putString("message_text_s",i+"");
                    edit.putBoolean("message_type_s",true);
                    edit.commit();
                }else {
                    // An empty badge, after startup without a saved count or after the messages
                    // click cleared it, starts at "1".
                    tv_main_message.setText("1");
                    tv_main_message.setVisibility(View.VISIBLE);
                    edit.putString("message_text_s","1");
                    edit.putBoolean("message_type_s",true);
                    edit.commit();
                }
            }
        }
    }
    /**
     * Sets the banner pages from localImages2 through LocalImageHolderView, turning them
     * automatically every 2000 ms with a two-drawable dot indicator centred horizontally, and lets
     * the user swipe by hand.
     */
    private void lunbo() {
        //自定义Holder，用代码创建图片控件进行翻页
        cb_banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder() {
                return new LocalImageHolderView();
            }
        },localImages2)
                // 是否显示指示点
                .setPointViewVisible(true)
                // 设置自动切换及切换时间间隔
                .startTurning(2000)
                // 设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.yuan2, R.drawable.yuan1})

                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setManualPageable(true);
    }
    private void initListeners() {
        // The listener runs after layout, when the banner has a real height; before that getHeight
        // returns 0.
        ViewTreeObserver vto = cb_banner.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call, so the height is read once and the
                // scroll listener is attached once.
                ll_home_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //获取轮播图的高度
                height = cb_banner.getHeight();
                //设置ScrollView监听
                scrollView.setScrollViewListener(HomePageFragment.this);
            }
        });
    }
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Worked example: with height 400 and y 100, scale is 0.25 and alpha 63.75, cast to 63, so
        // the bar is about a quarter opaque.
        if(y<=0){
            // At the top, or on an overscroll below zero, the bar is fully transparent.
            ll_home_title.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
        }else if(y>0&&y<=height){ //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
            float scale = (float) y / height;
            float alpha = (255 * scale);
            // 只是layout背景透明
            ll_home_title.setBackgroundColor(Color.argb((int) alpha, 15, 154, 238));
        } else {    //滑动到banner下面设置普通颜色
            // Past the banner the bar takes the solid top_title colour.
            ll_home_title.setBackgroundResource(R.color.top_title);
        }
    }

    /**
     * 内部类
     */
    private class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {

            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {

            Glide.with(HomePageFragment.this.context).load(data).into(imageView);
        }
    }
}
