/*
 * Shows a goods detail page in a WebView and lets the user open the shop, chat with it, add the
 * goods to the cart or buy it at once. initBundle reads goodsId and shopId from the launch extras.
 * initView then configures the WebView, attaches its clients and loads the product page built from
 * goodsId. Page scripts call back through the JsInteration object registered as "android", and
 * each call acts only while the current page has the same scheme, host and port as that URL. Cart
 * and buy clicks fetch the SKU data once, cache it in mGoodsSkuBean and show a FlowSkuWindow; its
 * confirm either adds to the cart or submits a direct order, depending on isFastBuy. A sticky
 * EventBus message clears that cache, and onDestroy wipes the WebView, its databases and the app's
 * cookies.
 */
package com.zalrofen.moreshopping.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ActivityManager;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.main.FiltrateBean;
import com.zalrofen.moreshopping.bean.main.RequestShopId;
import com.zalrofen.moreshopping.bean.main.SkuBean;
import com.zalrofen.moreshopping.bean.main.SkuTypeBean;
import com.zalrofen.moreshopping.bean.main.SkuTypeItemBean;
import com.zalrofen.moreshopping.bean.main.StoreServiceInfoBean;
import com.zalrofen.moreshopping.bean.shopcart.OrderPriceBean;
import com.zalrofen.moreshopping.bean.shopcart.RequestAddCartBean;
import com.zalrofen.moreshopping.bean.shopcart.RequestSubmitGoods;
import com.zalrofen.moreshopping.bean.shopcart.RequestSubmitShopName;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.cart.OrderConfirmActivity;
import com.zalrofen.moreshopping.view.home.StoreActivity;
import com.zalrofen.moreshopping.view.login.LoginActivity;
import com.zalrofen.moreshopping.widget.FlowSkuWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailWebViewActivity<T> extends ParentTitleBarActivity {
    private static final String TAG = GoodsDetailWebViewActivity.class.getSimpleName();
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar;
    @BindView(R.id.videoContainer)
    FrameLayout videoContainer;
    /**
     * Returned by title(); replaced with the goods name once the SKU data arrives.
     */
    private String title = "";
    /**
     * Boxed so that null means no shop is known yet; set from the extras and overwritten from the
     * SKU response, and the store and chat buttons do nothing while it is null.
     */
    private Long shopId;
    /**
     * Read from the "goodsId" extra and used both for the page URL and for the SKU and add-to-cart
     * requests.
     */
    private Long goodsId;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.bt_buy)
    Button tvBuy;
    @BindView(R.id.bt_cart)
    Button tvCart;
    @BindView(R.id.bt_chat)
    Button tvChat;
    @BindView(R.id.bt_store)
    Button tvStore;
    protected final static FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private boolean isLoading; // 网页是否已基本加载完成
    private static final String APP_CACAHE_DIRNAME = "/webcache"; //设置路径
    private WebChromeClient.CustomViewCallback mCallBack;//自定义全屏回调
    /**
     * Also the text sent to the shop in sendMsg and the origin that isAppPage compares the current
     * page against.
     */
    private String netUrl; //加载地址

    @Override
    protected void initBundle(Bundle bd) {
        // Each extra is read only when its key is present, so a missing key leaves the field at
        // its default: null for the ids, empty for picture.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("goodsId")) {
                    goodsId = bundle.getLong("goodsId");
                }
                if (bundle.containsKey("shopId")) {
                    shopId = bundle.getLong("shopId");
                }
                if (bundle.containsKey("picture")) {
                    picture = bundle.getString("picture");
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_goodsdetail_webview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers acts on every WebView in the process, which is why onResume must call
        // resumeTimers again.
        webView.onPause();  // 停止网页中的视频
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();   // 恢复网页中的视频
        webView.resumeTimers();
    }

    @Override
    protected void initView() {
        // Settings and clients are applied before the first loadUrl so that the first load already
        // uses them.
        initNaviView();
        initWebView();//设置一些与内核有关的设置
        setListener();//设置进行加载的监听器
        // Product page URL; for example, goodsId 42 gives Constans.BASE_IP followed by
        // app/products_detail.html?id=42.
        netUrl = Constans.BASE_IP + "app/products_detail.html?id=" + goodsId;
        loadUrl(netUrl);//第一次加载网页
        // The title bar's left button steps back through web history before leaving the activity,
        // the same rule onKeyDown applies to the hardware back key.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {// 判断webView 是否可以返回
                    webView.goBack();//webView 返回
                } else {
                    finish();//webView 不可以返回调用当前Act的finish()方法
                }

            }
        });
    }

    @Override
    protected void getDatas() {
        layoutBottom.setVisibility(View.VISIBLE);
    }

    /**
     * 与内核有关的设置
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // Mixed content mode only exists from Lollipop on, so older versions keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setTextZoom(100);//文字大小放大倍数
        // Wide viewport together with overview mode fits the page width to the screen, and with
        // zoom switched off the user cannot scale it.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // JavaScript must be on for page scripts to reach the JsInteration methods registered at
        // the end of this method.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);//开启 database storage API 功能
        webSettings.setAppCacheEnabled(true);//开启 Application Caches 功能
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setGeolocationEnabled(true);  // 启用地理定位
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Set after the earlier setCacheMode call, so LOAD_DEFAULT is the cache mode that applies.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Network images stay blocked until onProgressChanged reports 80 or more and unblocks
        // them.
        webSettings.setBlockNetworkImage(true);//把图片加载放在最后来加载渲染
        // 设置缓存路径
        String webDatabasePath = this.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webSettings.setDatabasePath(webDatabasePath);
        webSettings.setAppCachePath(webDatabasePath);

        // The object is reachable from page scripts as window.android; destoryWebView removes it
        // under the same name.
        webView.addJavascriptInterface(new JsInteration(), "android");
    }

    /**
     * webview 加载进度的处理
     */
    private void setListener() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 返回false, 由webview 自己加载网页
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

            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 80) { // 当进度达到80% 则认为网页加载完成. 隐藏进度条, 启用图片加载
                    isLoading = true;
                    // The null check means nothing is touched while the progress bar is not bound.
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                        webView.getSettings().setBlockNetworkImage(false);
                    }

                } else {
                    // Example: progress 45 shows the bar filled to 45, and the first report of 80
                    // or more hides it and unblocks images.
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

                // Fullscreen video flips the orientation, hides the WebView and shows the player
                // view in videoContainer; the callback is kept so that onHideCustomView can tell
                // the WebView the view was closed.
                fullScreen();
                webView.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.addView(view);
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // fullScreen toggles rather than setting a fixed value, so calling it here flips
                // the orientation back; the kept callback is notified before the container is
                // emptied.
                fullScreen();
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                webView.setVisibility(View.VISIBLE);
                videoContainer.removeAllViews();
                videoContainer.setVisibility(View.GONE);

                super.onHideCustomView();
            }

        });


    }

    private void fullScreen() {
        // Toggles: portrait requests landscape and any other value requests portrait, so show and
        // hide calls must stay paired.
        if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void loadUrl(final String httpUrl) {
        // An empty URL or an unreachable network only shows a toast and loads nothing.
        if (TextUtils.isEmpty(httpUrl)) {
            showToast("网络地址有误");
        } else if (!NetUtils.isNetworkReachable()) {
            showToast(R.string.not_net);
        } else {
            // Posted with runOnUiThread because WebView methods must run on the UI thread; when
            // already on that thread the runnable runs at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(httpUrl);
                }
            });
        }

    }

    private boolean isAppPage() {
        if (webView == null || TextUtils.isEmpty(netUrl)) {
            return false;
        }
        String current = webView.getUrl();
        if (current == null) {
            return false;
        }
        Uri page = Uri.parse(current);
        Uri base = Uri.parse(netUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    public class JsInteration {
        //通过JavascriptInterface给webView添加的back方法
        @JavascriptInterface
        public void back() {
            GoodsDetailWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAppPage()) {
                        return;
                    }
                    // Hands this activity to ActivityManager.getManager().popActivity instead of
                    // calling finish directly.
                    ActivityManager.getManager().popActivity(GoodsDetailWebViewActivity.this);
                }
            });
        }

        //通过JavascriptInterface给webView添加的setTitle方法
        @JavascriptInterface
        public void setTitle(final String title, final String alpha) {
            Log.d(TAG, "title:" + title + " alpha" + alpha);
            GoodsDetailWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAppPage()) {
                        return;
                    }
                    // alpha arrives as text and is parsed with Float.valueOf; the back icon takes
                    // alpha and the title bar takes 1 - alpha, so "0.3" gives 0.3 and 0.7. A value
                    // that is not a number throws NumberFormatException on the UI thread.
                    TextView t = (TextView) findViewById(R.id.tv_title);
                    t.setText(title);
                    findViewById(R.id.iv_back).setAlpha(Float.valueOf(alpha));
                    findViewById(R.id.ll_titlebar).setAlpha(1 - Float.valueOf(alpha));
                }
            });
        }

        //通过JavascriptInterface给webView添加的toGoods方法
        @JavascriptInterface
        public void toGoods(String goodsId, String shopId) {
            Log.d(TAG, "goodsId:" + goodsId + " shopId:" + shopId);
            GoodsDetailWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAppPage()) {
                        return;
                    }
                    // Both ids arrive as strings and are parsed with Long.valueOf. A new instance
                    // of this activity starts with them and this one finishes, so back does not
                    // return to the previous goods.
                    Bundle bundle = new Bundle();
                    bundle.putLong("goodsId", Long.valueOf(goodsId));
                    bundle.putLong("shopId", Long.valueOf(shopId));
                    startActivity(GoodsDetailWebViewActivity.class, bundle);
                    finish();
                }
            });
        }
    }


    /**
     * KeyEvent是系统捕获按键时的回调、只有按键时才会被触发
     * 无论是物理按键还是软件盘
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { //按下的是返回键,并且webView可以返回
            webView.goBack();//webView进行返回
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so that no event reaches Event while the WebView and popup are being
        // torn down.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
        clearWebViewCache();
        destoryWebView();
    }

    /**
     * Sticky, so an UPDATE_GOODS_DETAILS_GOODS_NUM posted while this page was not registered is
     * still delivered. It drops the cached SKU data and window, so the next cart or buy click
     * fetches fresh data.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(EventbusMsg event) {
        switch (event.getEventType()) {
            case EventbusMsg.UPDATE_GOODS_DETAILS_GOODS_NUM:
                mGoodsSkuBean = null;
                flowPopWindow = null;
                break;
        }
    }


    @Override
    protected String title() {
        return title;
    }

    /**
     * Deletes the two named app databases; the try/catch keeps a failure here from stopping
     * onDestroy before destoryWebView runs.
     */
    public void clearWebViewCache() {
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁webView并清空所有Cookie
     */
    private void destoryWebView() {
        if (webView != null) {
            // State is cleared, JavaScript disabled, and both clients and the "android" interface
            // detached, so none of them is still attached when destroy is called.
            webView.clearFormData();
            webView.clearHistory();
            webView.clearFocus();
            webView.clearDisappearingChildren();
            webView.clearMatches();
            webView.clearSslPreferences();
            webView.clearAnimation();
            webView.clearView();
            webView.clearCache(true);

            // 关闭JS
            webView.getSettings().setJavaScriptEnabled(false);

            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);

            webView.removeJavascriptInterface("android");
            // 简单缩减内存
            webView.removeAllViews();
            flowPopWindow = null;
            webView.destroy();

            // Nulled so that a second call skips this block and goes straight to the cookie
            // removal.
            webView = null;
        }
        // CookieManager is shared by every WebView in the app, so this removes all of the app's
        // WebView cookies, not only this page's; CookieSyncManager.sync writes the removal to
        // storage on older API levels.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    private List<FiltrateBean> dictList = new ArrayList<>();
    /**
     * Cached SKU response; null means the next cart or buy click fetches it again with
     * queryGoodsAndSku.
     */
    private SkuBean mGoodsSkuBean;
    /**
     * Built on first show and reused; cleared by the update event and by destoryWebView.
     */
    private FlowSkuWindow flowPopWindow;
    private boolean isClickShow = false;
    private double goodPrice;
    private int stock;
    private List<SkuTypeBean> skuList = new ArrayList<>();
    private List<SkuTypeItemBean> skuItemList = new ArrayList<>();
    private String hasSku = "";
    private String picture = "";
    private String goodName = "";
    private String saleArea = "";
    /**
     * Set by the last cart or buy click and read when the window's confirm fires, to choose
     * add-to-cart or direct buy.
     */
    private boolean isFastBuy = false;
    /**
     * Selection from the last confirm, read by buyGoods for its goods and SKU ids.
     */
    private FiltrateBean.Children fcd;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.bt_store, R.id.bt_chat, R.id.bt_cart, R.id.bt_buy})
    public void onViewClicked(View view) {
        // Clicks are handled only when ClickUtils.isFastClick() returns true; otherwise the click
        // is ignored.
        if (ClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.bt_store://店铺
                    // Store and chat need a shop id, which can come from the extras or from a
                    // finished SKU request.
                    if (shopId != null) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("shopId", shopId);
                        startActivity(StoreActivity.class, bundle);
                    }
                    break;
                case R.id.bt_chat://聊天
                    if (shopId != null) {
                        // Chat and both purchase buttons send a user who is not logged in to
                        // LoginActivity instead.
                        if (PreferencesUtil.getBoolean("is_login")) {
                            responseServiceInfo(shopId);
                        } else {
                            startActivity(LoginActivity.class);
                        }
                    }
                    break;
                case R.id.bt_cart://加入购物车
                    if (PreferencesUtil.getBoolean("is_login")) {
                        // isFastBuy is set before the window shows, so confirm in a reused window
                        // follows whichever button was pressed last.
                        isFastBuy = false;
                        isClickShow = true;
                        if (mGoodsSkuBean == null) {
                            queryGoodsAndSku(goodsId);
                        } else {
                            initFlowPopWindow(mGoodsSkuBean);
                        }
                    } else {
                        startActivity(LoginActivity.class);
                    }
                    break;

                case R.id.bt_buy://直接购买
                    if (PreferencesUtil.getBoolean("is_login")) {
                        isFastBuy = true;
                        isClickShow = true;
                        if (mGoodsSkuBean == null) {
                            queryGoodsAndSku(goodsId);
                        } else {
                            initFlowPopWindow(mGoodsSkuBean);
                        }
                    } else {
                        startActivity(LoginActivity.class);
                    }
                    break;
            }
        }
    }

    /**
     * The window is built once and reused until the UPDATE_GOODS_DETAILS_GOODS_NUM event clears
     * it, so a later bean does not replace the one it was built with. The listener is set again on
     * each show but only reads isFastBuy when confirm is pressed.
     */
    private void initFlowPopWindow(SkuBean bean) {
        if (flowPopWindow == null) {
            flowPopWindow = new FlowSkuWindow(this, bean);
        }
        flowPopWindow.show();
        flowPopWindow.setOnConfirmClickListener(new FlowSkuWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(FiltrateBean.Children children) {
                // Stored for buyGoods, while add-to-cart gets the selection directly together with
                // the window's current quantity.
                fcd = children;
                if (isFastBuy) {
                    buyGoods();
                } else {
                    requestAddCart(children,flowPopWindow.getBuyNum());
                }
            }
        });
    }

    /**
     * A null selection sends nothing. On success the window closes and UPDATE_SHOP_COIN and
     * UPDATE_SHOP_CART are posted to the other screens.
     */
    private void requestAddCart(FiltrateBean.Children fbc, int buyNum) {
        if (fbc != null) {
            // The goods id comes from this activity and the SKU id from the selection; e.g.
            // quantity 2 of SKU 7 sends num 2 and skuId 7 with this page's goodsId.
            RequestAddCartBean cartBean = new RequestAddCartBean();
            cartBean.setGoodsId(goodsId);
            cartBean.setNum(buyNum);
            cartBean.setSkuId(fbc.getSkuId());
            HttpUtil.getInstance().toSubscribe(Api.getDefault().requestAddCart(cartBean),
                    new ProgressSubscriber<String>(mContext, true) {
                        @Override
                        protected void _onNext(String response) {
                            flowPopWindow.dismiss();
                            showToast("加入购物车成功");
                            EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_SHOP_COIN));
                            EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_SHOP_CART));
                        }

                        @Override
                        protected void _onError(String message) {
                            showToast(message);
                        }
                    }, "addShopCart", ActivityLifeCycleEvent.DESTROY, lifecycleSubject
                    , false, false);

        }
    }

    /**
     * 提交所选商品进行直接购买
     */
    private void buyGoods() {
        // Builds the nested order request: one shop entry holding one goods line with no cart id,
        // because the goods is bought straight from this page. fcd must already be set, which the
        // confirm listener does before calling this.
        RequestSubmitShopName rssn = new RequestSubmitShopName();
        List<RequestSubmitGoods> spNameArrs = new ArrayList<>();
        RequestSubmitGoods rssg = new RequestSubmitGoods();
        List<RequestSubmitGoods.Parmars> list = new ArrayList<>();
        RequestSubmitGoods.Parmars parmars = new RequestSubmitGoods.Parmars();
        parmars.setCartId(null);
        parmars.setGoodsId(fcd.getGoodsId());
        parmars.setNum(flowPopWindow.getBuyNum());
        parmars.setSkuId(fcd.getSkuId());
        list.add(parmars);
        if (list.size() > 0) {
            rssg.setList(list);
            spNameArrs.add(rssg);
        }
        rssn.setList(spNameArrs);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().submitOrderList(rssn), new ProgressSubscriber<OrderPriceBean>(mContext, true) {
            @Override
            protected void _onNext(OrderPriceBean response) {
                // The order screen receives the priced response as a Parcelable; a null response
                // keeps the window open and only shows a failure toast.
                if (response != null) {
                    ToastUtil.showText("提交成功");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("OrderPriceBean", response);
                    startActivity(OrderConfirmActivity.class, bundle);
                    flowPopWindow.dismiss();
                } else {
                    ToastUtil.showText("提交失败");
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showText(message);
            }
        }, "orderList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject
                , false, false);
    }

    /**
     * 客服请求
     *
     * @param shopid
     */
    private void responseServiceInfo(final long shopid) {
        RequestShopId requestShopId = new RequestShopId(shopid);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().responseStoreServiceInfo(shopid),
                new ProgressSubscriber<StoreServiceInfoBean>(mContext, true) {
                    @Override
                    protected void _onNext(StoreServiceInfoBean o) {
                        if (o != null) {
                            // With an empty netUrl the chat opens directly; otherwise sendMsg
                            // first sends the page URL and opens the chat only if that send
                            // succeeds. The numeric IM user id is turned into a string for RongIM.
                            RongIM.getInstance().setMessageAttachedUserInfo(true);
                            if (StringUtils.isEmpty(netUrl)) {
                                if (RongIM.getInstance() != null) {
                                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(o.getImUserId() + "",
                                            o.getShopName(), Uri.parse(o.getShopLogo())));
                                    RongIM.getInstance().startPrivateChat(mContext, o.getImUserId() + ""
                                            , o.getShopName());
                                }
                            } else {
                                sendMsg(o);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showToast(message);
                    }
                }, "responseServiceInfo", ActivityLifeCycleEvent.DESTROY, lifecycleSubject
                , true, true);
    }

    /**
     * 请求网络数据，获取商品和规格属性数据
     *
     * @param goodsId
     */
    private void queryGoodsAndSku(long goodsId) {
        // Without a reachable network only a toast is shown, and the cache stays empty.
        if (!NetUtils.isNetworkReachable()) {
            showToast(R.string.not_net);
        } else {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onSku(goodsId), new ProgressSubscriber<SkuBean>(mContext, false) {
                @Override
                protected void _onNext(SkuBean bean) {
                    LogUtils.d(TAG, JsonMananger.beanToJson(bean));
                    if (bean != null) {
                        // Caches the bean and takes the title, shop id and SKU flag from its
                        // shopGoods before showing the window, so later clicks reuse it without a
                        // request.
                        mGoodsSkuBean = bean;
                        String goodsName = mGoodsSkuBean.getShopGoods().getGoodsName();
                        title = goodsName;
                        shopId = mGoodsSkuBean.getShopGoods().getShopId();
                        hasSku = mGoodsSkuBean.getShopGoods().getHasSku();
                        initFlowPopWindow(mGoodsSkuBean);

                    } else {
                        showToast("数据为空");
                    }
                }

                @Override
                protected void _onError(String message) {
                    showToast(message);
                }
            }, "QueryGoodsAndSku", ActivityLifeCycleEvent.DESTROY, lifecycleSubject,
                    true, true);
        }
    }

    /**
     * Sends netUrl as a private text message to the shop's IM user. If the send fails, onError
     * only shows a toast, so the chat is not opened.
     */
    private void sendMsg(final StoreServiceInfoBean bean) {

        final TextMessage myTextMessage = TextMessage.obtain(netUrl);
        Message myMessage = Message.obtain(bean.getImUserId(), Conversation.ConversationType.PRIVATE, myTextMessage);
        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {

                // 消息发送成功后打开私聊
                if (RongIM.getInstance() != null) {
                    // When getShopLogo is empty the portrait is null instead of a parsed Uri.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(bean.getImUserId() + "",
                            bean.getShopName(), TextUtils.isEmpty(bean.getShopLogo()) ? null : Uri.parse(bean.getShopLogo())));
                    RongIM.getInstance().startPrivateChat(mContext, bean.getImUserId() + ""
                            , bean.getShopName());
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                showToast("发送失败");
            }
        });
    }

}
