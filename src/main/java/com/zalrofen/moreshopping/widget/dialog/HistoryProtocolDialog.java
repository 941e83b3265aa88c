/*
 * Shows a protocol title, web page and OK button in a dialog. The constructor inflates the layout,
 * looks up the views and sets up the WebView, whose progress bar hides once loading reaches 80.
 * setProtocolOne then fills the title and loads the page, and setOnOkClickListener passes the
 * button's clicks to the caller. Both setters return the dialog, so they can be chained.
 */
package com.zalrofen.moreshopping.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.ToastUtil;

/**
 * 协议更新提示：标题加协议网页和“同意”按钮。不能取消，点“同意”不会自动关闭，
 * 由调用方在服务器记录成功后 dismiss()。
 */
public class HistoryProtocolDialog extends Dialog {

    private final Context mContext;
    private final TextView titleTv;
    private final WebView webView;
    private final ProgressBar progressBar;
    private final Button btnOk;

    public HistoryProtocolDialog(@NonNull Context context) {
        super(context, R.style.ProtocolDialogStyle);
        mContext = context;
        // The window background is transparent, so only the layout's own shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_history_protocol);
        setCancelable(false);
        titleTv = (TextView) findViewById(R.id.tv_smallTitleOne);
        webView = (WebView) findViewById(R.id.wb_protocolOne);
        progressBar = (ProgressBar) findViewById(R.id.progressBarOne);
        btnOk = (Button) findViewById(R.id.btn_ok);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // From 80 percent on the bar is hidden, even before the page has finished loading.
                progressBar.setVisibility(newProgress >= 80 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
    }

    public HistoryProtocolDialog setProtocolOne(String title, String url) {
        titleTv.setText(title);
        // The title is set even when the URL is empty or the network is down; in those cases a
        // toast is shown and nothing loads.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showText("网络地址有误");
        } else if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText(mContext.getResources().getString(R.string.not_net));
        } else {
            webView.loadUrl(url);
        }
        return this;
    }

    public HistoryProtocolDialog setOnOkClickListener(View.OnClickListener listener) {
        btnOk.setOnClickListener(listener);
        return this;
    }
}
