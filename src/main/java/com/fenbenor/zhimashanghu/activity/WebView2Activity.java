/*
 * Shows the page at the "webview_s" extra in a WebView with JavaScript on, keeps link navigation
 * inside the view, and makes the screen title follow the page title. The screen is added to the
 * app's screen stack when created and removed when destroyed.
 */
package com.fenbenor.zhimashanghu.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityWebView2Binding;

/**
 * 网页：打开 extra "webview_s" 的地址（无卡收款返回的支付页）
 */
public class WebView2Activity extends BaseActivity<ActivityWebView2Binding> {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view2);
        MyApplication.getAppManager().addActivity(this);
        webview = (WebView) findViewById(R.id.webview);
        setTitle("");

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
        // With no extra, nothing is loaded and the page stays blank.
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
