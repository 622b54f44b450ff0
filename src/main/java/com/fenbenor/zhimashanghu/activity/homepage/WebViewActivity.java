/*
 * Shows the page at the "webview_s" extra in a WebView with JavaScript on, with links kept inside
 * the view and the screen title following the page title. The result code is set at creation,
 * before anything loads, so the caller gets it however the screen is left.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityWebViewBinding;
import com.fenbenor.zhimashanghu.utils.Constants;

/**
 * 网页：打开 extra "webview_s" 的地址（升级页、轮播图、首页入口）
 */
public class WebViewActivity extends BaseActivity<ActivityWebViewBinding> {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        MyApplication.getAppManager().addActivity(this);
        webview = (WebView) findViewById(R.id.webview);
        setTitle("");
        // 看过页面后返回，打开它的页面收到 6969（启动页的升级流程据此继续登录）
        setResult(Constants.WEBVIEW_UPDATA, new Intent());

        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // outside browser.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        String url = getIntent().getStringExtra("webview_s");
        // With no extra, nothing is loaded, but the result code set above is still returned.
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This takes the screen off the app's screen stack.
        MyApplication.getAppManager().finishActivity(this);
    }
}
