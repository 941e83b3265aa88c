/*
 * Bridge object that lets page script close the hosting Activity by calling back(). Only methods
 * annotated with JavascriptInterface are reachable from script.
 */
package com.zalrofen.moreshopping.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JsInterface {

    private WebView mWebView;
    private Activity mActivity;

    public JsInterface(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    @JavascriptInterface
    public void back() {
        // Ends the Activity that was passed to the constructor, whichever page the WebView is
        // showing.
        mActivity.finish();
    }

}
