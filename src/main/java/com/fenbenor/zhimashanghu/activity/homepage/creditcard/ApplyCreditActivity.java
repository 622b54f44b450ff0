/*
 * Builds a screen of credit-card offers from three independent POST requests, each sending the
 * token stored under token_shang. One request fills a rotating image banner, one fills a grid of
 * categories, and one fills a list of cards requested with is_hot set to 1. Each OkHttp callback
 * runs off the main thread. It parses the JSON, requires a status of "1", converts the body with
 * Gson, and posts view changes through runOnUiThread. Banner taps open WebView4Activity, grid taps
 * open NoviceCardActivity and list taps open CreditIntroActivity. The data field is shared: the
 * banner response sets it and the banner click listener indexes it.
 */
package com.fenbenor.zhimashanghu.activity.homepage.creditcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.fenbenor.yuehuashanghu.view.MyGridView;
import com.fenbenor.yuehuashanghu.view.MyListview;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.ApplyCreditAdapter;
import com.fenbenor.zhimashanghu.adapter.CreditFenleiAdapter;
import com.fenbenor.zhimashanghu.base.BaseWhiteActivity;
import com.fenbenor.zhimashanghu.bean.ApplyCreditBean;
import com.fenbenor.zhimashanghu.bean.CreditFenleiBean;
import com.fenbenor.zhimashanghu.bean.CreditGuanggaoBean;
import com.fenbenor.zhimashanghu.databinding.ActivityApplyCreditBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ApplyCreditActivity extends BaseWhiteActivity<ActivityApplyCreditBinding> {
    private MyListview listview;
    private ScrollView scrollview;
    private MyGridView gridview;
    private ConvenientBanner cb_banner;
    /**
     * Banner image URLs, appended in the same order as data, so banner page i corresponds to
     * data.get(i).
     */
    private ArrayList<String> localImages2 = new ArrayList<>();
    /**
     * Assigned on an OkHttp worker thread by the banner response; it stays null until a response
     * with status "1" arrives.
     */
    private List<CreditGuanggaoBean.DataBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_credit);
        // Registers with the app-wide activity manager; onDestroy makes the matching
        // finishActivity call.
        MyApplication.getAppManager().addActivity(this);

        listview = (MyListview) findViewById(R.id.listview);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        gridview = (MyGridView) findViewById(R.id.gridview);
        cb_banner = (ConvenientBanner) findViewById(R.id.cb_banner);

        // ScrollView clamps the scroll target to its range, so Integer.MAX_VALUE means as far down
        // as the content allows.
        scrollview.smoothScrollTo(0, Integer.MAX_VALUE);

        setTitleWhite("申请信用卡");
        //显示广告图
        requestGuanggao();

        //请求分类
        requestData();
        // All three requests are enqueued without waiting, so their responses can arrive and
        // update the views in any order; only this one shows the load dialog.
        requestTuijian();

        cb_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is a page index into localImages2, which mirrors data, so the same
                // index selects the tapped ad's url.
                String url = data.get(position).getUrl();
                Intent it = new Intent(ApplyCreditActivity.this, WebView4Activity.class);
                it.putExtra("webview34_s", url);
                startActivity(it);
            }
        });


    }

    //请求广告图
    private void requestGuanggao() {
        // An empty token is sent when nothing is stored under token_shang.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        final Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/CreditAd")
                .post(requestBody)
                .build();
        // enqueue returns at once and the callbacks run on a worker thread, which is why every
        // view change below goes through runOnUiThread.
        httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once; it is parsed here, and the same JSON is
                    // turned back into a string for Gson below.
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // optString returns an empty string when status is absent, so a missing status
                    // takes the else branch.
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        final CreditGuanggaoBean cashierBean = gson.fromJson(object.toString(), CreditGuanggaoBean.class);
                        data = cashierBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For example, three ads give localImages2 three icon URLs in ad
                                // order, and the banner gets three pages.
                                for (int i = 0; i < data.size(); i++) {
                                    localImages2.add(data.get(i).getIcon());
                                }
                                // Pages are set only after the loop has filled the list, so the
                                // banner sees every URL.
                                lunbo();
                            }
                        });
                    } else {
                        // On any status other than "1", the server's msg is shown as a toast.
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ApplyCreditActivity.this, msg);
                    }
                } catch (Exception e) {
                    // Parse and Gson errors are printed and leave the screen as it was.
                    e.printStackTrace();
                }
            }
        });
    }


    //请求分类
    private void requestData() {

        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        final Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/CreditType")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        final CreditFenleiBean cashierBean = gson.fromJson(object.toString(), CreditFenleiBean.class);
                        // Declared final so the grid click listener can index it by position.
                        final List<CreditFenleiBean.DataBean> dataBeen = cashierBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CreditFenleiAdapter cashierAdapter = new CreditFenleiAdapter(ApplyCreditActivity.this, dataBeen);
                                // The adapter gets the same list, so a grid position maps directly
                                // to an index in dataBeen.
                                gridview.setAdapter(cashierAdapter);
                                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        CreditFenleiBean.DataBean data = dataBeen.get(position);
                                        Intent intent = new Intent(ApplyCreditActivity.this, NoviceCardActivity.class);
                                        // Passed as a Serializable extra under the key that
                                        // NoviceCardActivity reads.
                                        intent.putExtra("xingyongka_fenlei", data);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ApplyCreditActivity.this, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //信用卡各种推荐
    private void requestTuijian() {
        // Shows the loading dialog. Each outcome below removes it: network failure, a non-"1"
        // status, a parse exception, and success once the list is bound.
        LoadDialog.getLoadDialog().loadDialog(this);
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("is_hot", "1")
                .build();
        final Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/CreditList")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        final ApplyCreditBean cashierBean = gson.fromJson(object.toString(), ApplyCreditBean.class);
                        final List<ApplyCreditBean.DataBean> dataBeen = cashierBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ApplyCreditAdapter adapter = new ApplyCreditAdapter(ApplyCreditActivity.this, dataBeen);
                                listview.setAdapter(adapter);
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The list shares dataBeen with the adapter, so the tapped
                                        // row's position selects its card.
                                        ApplyCreditBean.DataBean data = dataBeen.get(position);
                                        Intent intent = new Intent(ApplyCreditActivity.this, CreditIntroActivity.class);
                                        // CreditIntroActivity reads this key, and
                                        // NoviceCardActivity sends its rows under the same key.
                                        intent.putExtra("xingyongka_xiangqing", data);
                                        startActivity(intent);
                                    }
                                });
                                // Removed after the adapter is set, on the UI thread.
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });

                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ApplyCreditActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Also removed on parse errors, so the dialog does not stay on screen.
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    /**
     * Binds localImages2 to the banner with one LocalImageHolderView per page, then chains the
     * indicator, auto-turn and manual paging settings.
     */
    private void lunbo() {
        cb_banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new LocalImageHolderView();
            }
        }, localImages2)
                        //设置指示器是否可见
                .setPointViewVisible(true)
                        //设置自动切换（同时设置了切换时间间隔）
                .startTurning(2000)
                        //设置指示器的图片
                .setPageIndicator(new int[]{R.drawable.yuan2, R.drawable.yuan1})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        //设置手动影响
                .setManualPageable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        MyApplication.getAppManager().finishActivity(this);

    }

    /**
     * Banner page holder: createView builds one ImageView per holder, and UpdateUI loads that
     * page's URL string into it with Glide.
     */
    private class LocalImageHolderView implements Holder<String> {
        /**
         * Set in createView; UpdateUI needs createView to have run first for this holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context contexts, int position, String data) {
            // Glide.with(activity) ties the load to the activity's lifecycle.
            Glide.with(ApplyCreditActivity.this)
                    .load(data)
                    .into(imageView);
        }
    }

}
