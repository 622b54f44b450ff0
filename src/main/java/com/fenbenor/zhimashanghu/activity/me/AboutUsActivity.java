/*
 * Shows an about screen: the installed version name is written at once, and the remaining text,
 * domain and icon come from a POST to the app-info endpoint. onCreate binds the views, fills the
 * version label and starts requestInfo. It also wires two rows, which open AboutXiangyongActivity
 * and AgreeExplainActivity. requestInfo runs its reply on an OkHttp worker thread, stores the
 * parsed data in the data field and hands the view updates to the UI thread. openApplicationMarket
 * and openLinkBySystem open a store page or a web link through ACTION_VIEW intents.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.AppInfoBean;
import com.fenbenor.zhimashanghu.databinding.ActivityAboutUsBinding;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    private LinearLayout ll_about_xiangtong;
    private LinearLayout ll_about_xieyi;
    private TextView baneben;
    private TextView tv_us_text,tv_yuming;
    private ImageView iv_us_icon;
    /**
     * Data section of the app-info reply; it is set on the OkHttp worker thread in onResponse and
     * read afterwards in the runnable posted to the UI thread.
     */
    private AppInfoBean.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Registers this screen with the app manager; onDestroy calls finishActivity with the same
        // instance, and each screen shown here follows the same pairing.
        MyApplication.getAppManager().addActivity(this);

        ll_about_xiangtong = (LinearLayout) findViewById(R.id.ll_about_xiangtong);
        ll_about_xieyi = (LinearLayout) findViewById(R.id.ll_about_xieyi);
        baneben = (TextView) findViewById(R.id.baneben);
        tv_us_text = (TextView) findViewById(R.id.tv_us_text);
        tv_yuming = (TextView) findViewById(R.id.tv_yuming);
        iv_us_icon = (ImageView) findViewById(R.id.iv_us_icon);

        setTitle("关于我们");
        // Version name, so for example "2.1.0" yields the label 版本号 V2.1.0; if the package lookup
        // failed the string is empty and only the prefix shows.
        String versionCode = getVersionCode();
        baneben.setText("版本号 V"+versionCode);
        // Asynchronous, so the title, domain and icon keep their layout values until the reply
        // arrives, and keep them if the request fails, since onFailure does nothing.
        requestInfo();

        ll_about_xiangtong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutUsActivity.this, AboutXiangyongActivity.class);
                startActivity(intent);
            }
        });

        ll_about_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutUsActivity.this,AgreeExplainActivity.class));
            }
        });

    }

    /**
     * Posts the fixed app_id form field and parses the reply. Only status "1" counts as success;
     * any other value, including a missing field that optString turns into an empty string, goes
     * to the msg branch.
     */
    private void requestInfo(){
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("app_id","com.fenbenor.yuehuashanghu")
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/info/getAppMsg")
                .post(requestBody)
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, not on the main
        // thread.
        httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // body().string() reads the whole body in one go; a body that is not JSON
                    // throws here and lands in the catch below, which only logs it.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    if (status.equals("1")){
                        Gson gson = new Gson();
                        // The JSONObject is turned back into a string so that Gson can map the
                        // same reply onto AppInfoBean.
                        AppInfoBean infoBean = gson.fromJson(jsonObject.toString(),AppInfoBean.class);
                        data = infoBean.getData();
                        // View changes must happen on the main thread, so they are posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply can arrive after the user has left; Glide refuses to
                                // load into a destroyed activity, so the update is dropped in that
                                // case.
                                if (isDestroyed()) {
                                    return;
                                }
                                tv_us_text.setText(data.getAbout_us().getAbout_title());
                                tv_yuming.setText(data.getYm());
                                Glide.with(AboutUsActivity.this).load(data.getApp_icon()).into(iv_us_icon);
                            }
                        });

                    }else {
                        // msg is an empty string when the reply carries none.
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(AboutUsActivity.this,msg);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取version
     */
    private String getVersionCode() {
        // Stays empty if the lookup below throws.
        String version = "";
        try {
            PackageManager packageManager = getPackageManager();
            // Flags 0 asks for the basic package record, which includes versionName; despite the
            // method name, the version name is returned, not the numeric code.
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    getPackageName(), 0);
            String currentVersionName = packageInfo.versionName;
            version = currentVersionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 跳转指定应用市场
     *
     * @param packageName 包名
     */
    private void openApplicationMarket(String packageName) {
        try {
            String str = "market://details?id=" + packageName;
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            startActivity(localIntent);
        } catch (Exception e) {
            // 打开应用商店失败 可能是没有手机没有安装应用市场
            e.printStackTrace();
            // Fallback: after the toast, a fixed store web page is opened in whatever handles http
            // links.
            Toast.makeText(getApplicationContext(), "打开应用商店失败", Toast.LENGTH_SHORT).show();
            // 调用系统浏览器进入商城
            String url = "http://app.mi.com/detail/163525?ref=search";
            openLinkBySystem(url);
        }
    }

    /**
     * Starts an ACTION_VIEW intent for the link without a catch; if no app can handle it,
     * startActivity throws ActivityNotFoundException to the caller.
     */
    private void openLinkBySystem(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart to the addActivity call in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
