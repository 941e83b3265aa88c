/*
 * Loads the page named by the "httpurl" extra in a WebView under a title bar that shows the
 * "title" extra, with a progress bar while it loads. initBundle reads both extras, and initView
 * configures the WebView and exposes a JsInterface under the name "android". getDatas loads the
 * URL only when it is non-empty and the network is reachable; otherwise it shows a toast. Back
 * walks the page history first, and onDestroy removes the interface and destroys the WebView.
 */
package com.zalrofen.moreshopping.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.js.JsInterface;
import com.zalrofen.moreshopping.util.NetUtils;

/**
 * 网页页面：以 extra "title" 为标题，显示 extra "httpurl" 的网页（注册、协议等）。
 * 网页通过 window.android.back() 关闭本页。
 */
public class WebViewActivity extends ParentTitleBarActivity {

    /**
     * Both default to empty. A missing bundle therefore leaves the title blank, and getDatas
     * reports a bad address.
     */
    private String title = "";
    private String httpUrl = "";
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected String title() {
        return title;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("title", "");
            httpUrl = bundle.getString("httpurl", "");
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initNaviView();
        webView = getView(R.id.webView);
        progressBar = getView(R.id.progressBar);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Fixed at 100 percent so the page's text size does not follow the system font scale.
        webSettings.setTextZoom(100);
        webView.addJavascriptInterface(new JsInterface(this, webView), "android");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides once progress reaches 80, before the page has fully loaded. It
                // shows again if a later load reports less.
                progressBar.setVisibility(newProgress >= 80 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    protected void getDatas() {
        if (TextUtils.isEmpty(httpUrl)) {
            showToast("网络地址有误");
        } else if (!NetUtils.isNetworkReachable()) {
            showToast(R.string.not_net);
        } else {
            webView.loadUrl(httpUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history before leaving the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.removeJavascriptInterface("android");
        webView.destroy();
        super.onDestroy();
    }
}
