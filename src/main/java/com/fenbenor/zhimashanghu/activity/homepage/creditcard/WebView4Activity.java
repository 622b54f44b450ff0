/*
 * Shows a web page whose address arrives in the intent extra "webview34_s" in a JavaScript-enabled
 * WebView, and puts the page's own title in the white title bar. The activity registers with the
 * app's activity manager in onCreate and is removed from it in onDestroy.
 */
package com.fenbenor.zhimashanghu.activity.homepage.creditcard;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseWhiteActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityWebView4Binding;

/**
 * 网页：打开 extra "webview34_s" 的地址（信用卡广告页）
 */
public class WebView4Activity extends BaseWhiteActivity<ActivityWebView4Binding> {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set directly here, so the findViewById below looks up the WebView in this
        // layout.
        setContentView(R.layout.activity_web_view4);
        MyApplication.getAppManager().addActivity(this);
        webview = (WebView) findViewById(R.id.webview);
        setTitleWhite("");

        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title starts empty and is replaced each time the page reports one.
                setTitleWhite(title);
            }
        });
        String url = getIntent().getStringExtra("webview34_s");
        // Without the extra nothing is loaded and the screen stays blank.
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
