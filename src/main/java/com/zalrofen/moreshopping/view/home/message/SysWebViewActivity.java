package com.zalrofen.moreshopping.view.home.message;

import com.zalrofen.moreshopping.view.WebViewActivity;

/**
 * 系统消息详情网页，与 WebViewActivity 相同的 extra："title" 与 "httpurl"。
 */
public class SysWebViewActivity extends WebViewActivity {
}
