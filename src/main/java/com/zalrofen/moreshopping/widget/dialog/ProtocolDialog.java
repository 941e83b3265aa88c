/*
 * Shows up to two agreement web pages, each under its own small title, below a main title, with
 * cancel and OK buttons. setProtocolOne and setProtocolTwo each set their WebView's settings,
 * attach clients that drive that page's own ProgressBar, then load the URL through loadUrl.
 * loadUrl refuses an empty URL or an unreachable network. An empty second title hides the second
 * section and loads nothing into it. Cancel calls cancel(); OK dismisses first and then runs the
 * caller's listener.
 */
package com.zalrofen.moreshopping.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.ToastUtil;

public class ProtocolDialog extends Dialog {
    private static final String TAG = ProtocolDialog.class.getSimpleName();

    private Context mConext;

    private TextView bigTitleTv;
    private TextView smallTitleOneTv;
    private WebView wbProtocolOne;
    private ProgressBar progressBarOne;

    private TextView smallTitleTwoTv;
    private WebView wbProtocolTwo;
    private ProgressBar progressBarTwo;
    private LinearLayout llayoutTwo;

    private Button btnCancel;
    private Button btnOk;

    private String oneUrl;
    private String twoUrl;
    /**
     * Both WebViews share this flag. Whichever page first reaches 80% progress sets it to true,
     * and nothing in this class sets it back to false.
     */
    private boolean isLoading;

    /**
     * This is appended to the app's files directory to form the WebView database and app-cache
     * path.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    public ProtocolDialog(@NonNull Context context) {
        super(context, R.style.ProtocolDialogStyle);
        mConext = context;
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(R.layout.dialog_protocol);

        bigTitleTv = (TextView) findViewById(R.id.tv_bigTitle);
        smallTitleOneTv = (TextView) findViewById(R.id.tv_smallTitleOne);
        wbProtocolOne = (WebView) findViewById(R.id.wb_protocolOne);
        progressBarOne = (ProgressBar) findViewById(R.id.progressBarOne);

        smallTitleTwoTv = (TextView) findViewById(R.id.tv_smallTitleTwo);
        wbProtocolTwo = (WebView) findViewById(R.id.wb_protocolTwo);
        progressBarTwo = (ProgressBar) findViewById(R.id.progressBarTwo);
        llayoutTwo = (LinearLayout) findViewById(R.id.llayout_two);

        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnOk = (Button) findViewById(R.id.btn_ok);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() also triggers any OnCancelListener registered on the dialog, then
                // dismisses it.
                cancel();
            }
        });
    }

    public ProtocolDialog setBigTitle(String bigTitle) {
        bigTitleTv.setText(bigTitle);
        return this;
    }

    public ProtocolDialog setProtocolOne(String title, String url) {
        smallTitleOneTv.setText(title);
        // The settings and clients are applied on every call, before the page is loaded.
        initWebView(wbProtocolOne);
        setListener(wbProtocolOne, progressBarOne);
        loadUrl(wbProtocolOne, url);
        return this;
    }

    public ProtocolDialog setProtocolTwo(String title, String url) {
        // A null or empty title hides the container and the title view. WebView two is then
        // neither configured nor loaded, so its URL is ignored.
        if (TextUtils.isEmpty(title)) {
            llayoutTwo.setVisibility(View.GONE);
            setProtocolTwoVisibility(View.GONE);
        } else {
            llayoutTwo.setVisibility(View.VISIBLE);
            setProtocolTwoVisibility(View.VISIBLE);
            smallTitleTwoTv.setText(title);

            initWebView(wbProtocolTwo);
            setListener(wbProtocolTwo, progressBarTwo);
            loadUrl(wbProtocolTwo, url);
        }
        return this;
    }

    public ProtocolDialog setProtocolTwoVisibility(int visibility) {
        smallTitleTwoTv.setVisibility(visibility);
        return this;
    }

    public ProtocolDialog setOnOkClickListener(final View.OnClickListener listener) {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs. The listener is called without a
                // null check, so it must not be null.
                dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();

        // setMixedContentMode exists only from Lollipop on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //设置加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setTextZoom(100);   //设置100%
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //禁止缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //开启H5(APPCache)缓存功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);//允许使用File协议
        webSettings.setGeolocationEnabled(true);////允许定位
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//优先加载渲染速度快

        // This later call replaces the cache mode set above, so LOAD_DEFAULT is the one that
        // applies.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // For example, a files directory at <filesDir> gives <filesDir>/webcache for both the
        // database and app-cache paths.
        String cacheDirPath = mConext.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
    }

    private void setListener(WebView webView, final ProgressBar progressBar) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets this WebView load the link itself rather than handing it to
                // another app.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 80 or more hides the bar and sets isLoading, even before the page is
                // fully done. A value of 45 shows the bar filled to 45.
                if (newProgress >= 80) {
                    isLoading = true;
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);// 网页加载完毕,隐藏进度条
                } else {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);// 网页正在加载,显示进度条
                        progressBar.setProgress(newProgress);// 设置进度
                    }
                }
            }
        });
    }

    private void loadUrl(WebView webView, String httpUrl) {
        // The URL is logged before validation, so an empty or null URL is logged too.
        LogUtils.d(TAG, "httpUrl:" + httpUrl);
        if (TextUtils.isEmpty(httpUrl)) {
            ToastUtil.showText("网络地址有误");
        } else {
            // The URL check runs first, so an empty URL shows only the address toast and the
            // network is never checked.
            if (!NetUtils.isNetworkReachable()) {
                ToastUtil.showText(mConext.getResources().getString(R.string.not_net));
            } else {
                webView.loadUrl(httpUrl);
            }
        }
    }
}
