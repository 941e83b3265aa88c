/*
 * Shows the signed-in buyer's orders as a tabbed, paged list and runs the actions each order row
 * offers: pay, cancel, confirm receipt, remind the seller, review, track shipping and chat with
 * the shop. The chosen tab, or the starting "mark" extra, sets orderStatus, and orderList sends it
 * with a page number; each page that arrives advances mCurrentPage, replacing the list on page 1
 * and appending to it otherwise. The adapter's three button listeners switch on the row's status
 * string to pick an action, and a successful action removes the row from datas and notifies the
 * adapter. Payment starts in PayDialog: balance payment goes through a password popup, WeChat
 * through its SDK with the row index kept in wXPay_index, and Alipay on a worker thread whose
 * result is handled back on the UI thread. EventBus messages reload the list or remove a single
 * row.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalrofen.commondialog.ConfirmDialog;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.MyOrderAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.MyApplication;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.AlipayResult;
import com.zalrofen.moreshopping.bean.MyOrderBean;
import com.zalrofen.moreshopping.bean.WxPayBean;
import com.zalrofen.moreshopping.bean.main.RequestShopId;
import com.zalrofen.moreshopping.bean.main.StoreServiceInfoBean;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.DisplayUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.EmptyRecyclerView;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;
import com.zalrofen.moreshopping.widget.dialog.PayDialog;
import com.zalrofen.moreshopping.widget.pwd.SelectPopupWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */
public class MyOrderActivity extends ParentTitleBarActivity {
    private static final String TAG = MyOrderActivity.class.getSimpleName(); //TAG

    /**
     * Set only when the password popup reports a complete entry, then passed to payOrder for a
     * balance payment.
     */
    private String payPassword = ""; //支付密码

    private static final int PER_LOAD_SIZE = 20; // 每页加载的条数
    /**
     * Backing list given to MyOrderAdapter in initView; the code changes this list in place and
     * then calls the adapter's notify methods rather than handing over a new list.
     */
    private List<MyOrderBean.ListBean> datas = new ArrayList<>();
    private MyOrderAdapter adapter;
    /**
     * Filled in initData from R.array.tabOrderTitles; static, so it is shared by every instance of
     * this screen.
     */
    private static String[] tabTitle;

    private int type = 0;
    private int mark = -1; //初始选中的tab，-1为全部
    /**
     * Number of pages already received, not the page being requested: orderList asks for
     * mCurrentPage + 1, so 0 requests page 1.
     */
    private int mCurrentPage = 0; //当前的页数
    /**
     * Empty string requests orders of every status; otherwise it holds a status code string such
     * as "0" or "5" and is sent unchanged.
     */
    private String orderStatus = ""; //订单状态
    /**
     * Flag passed to ProgressSubscriber by orderList; a tab change sets it to true, while refresh,
     * load-more, completion and errors set it to false.
     */
    private boolean isShowDialog = true;

    /**
     * Row index saved by wxpay and read by the UPDATE_ORDER_ITEM_PAY handler; it stays -1 until a
     * WeChat payment has been started.
     */
    private int wXPay_index = -1; //微信支付点击position

    @BindView(R.id.tablayout)
    TabLayout tabLayout; //tablayout
    @BindView(R.id.swipeRefreshView)
    SmartRefreshLayout refreshLayout; //swipeRefreshView
    @BindView(R.id.recyclerview_my_order)
    EmptyRecyclerView recyclerview; //列表
    @BindView(R.id.tv_default_data)
    TextView tvDefaultData; //默认数据
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected String title() {
        return getResources().getString(R.string.my_order);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // The bundle argument is ignored; the starting tab comes straight from the launching
        // intent's "mark" extra.
        Intent intent = getIntent();
        if(null != intent){
            mark = intent.getIntExtra("mark", -1);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData() {
        tabTitle = getResources().getStringArray(R.array.tabOrderTitles); //所有订单分类
        // Tabs are added in array order, so a tab's index equals its array index, which
        // recomputeTlOffset1 and getTablayoutOffsetWidth depend on.
        for(int i = 0; i < tabTitle.length; i++){
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle[i]));
        }
    }

    @Override
    protected void initView() {
        initNaviView(); //初始化titlebar
        // With -1 the list loads with the default empty orderStatus (all orders); any other value
        // selects that tab and loads its orders.
        if( -1 == mark){ //查看所有订单
            mCurrentPage = 0;
            orderList(); //网络请求
        }else{ //跳转到指定tab
            recomputeTlOffset1(mark);
        }
        // Attached after the starting tab has been selected, so that selection does not trigger a
        // second orderList; every later tab change reloads from page 1.
        initTabSelectedListener(); //监听tablayout状态

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        //添加item间的分割线
        recyclerview.addItemDecoration(new RecycleViewDivider(this, 0, DisplayUtils.dp2px(this, 10), ContextCompat.getColor(this, R.color.page_bg)));

        adapter = new MyOrderAdapter(this, datas);
        recyclerview.setAdapter(adapter);
        recyclerview.setEmptyView(tvDefaultData);
        // Refresh resets to page 1, while load-more leaves mCurrentPage as it is so the next page
        // is requested; neither sets the flag used for a full load.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isShowDialog = false;
                orderList(); //加载更多
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 0;
                isShowDialog = false;
                orderList();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() { //item监听
            @Override
            public void onItemClickListener(View view, int position) {
                Bundle mBundle = new Bundle();
                // The detail screen gets the numeric order id; most other screens opened from this
                // list get it as a string.
                mBundle.putInt("orderId", datas.get(position).getOrderId());
                startActivity(OrderDetailsActivity.class, mBundle);
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                return false;
            }
        });

        // The first button's action depends on the row's status string; status "4" and any status
        // not listed do nothing.
        adapter.setOneOnItemClickListener((view, position) -> { //adapter第一个监听
            String status = datas.get(position).getOrderStatus();
            switch (status){
                case "0":  //支付
                    showListDialog(""+datas.get(position).getOrderId(), position);
                    break;
                case "1": //提醒发货
                    onRemindSend(""+datas.get(position).getOrderId());
                    break;
                case "2":  //待收货 确认收货
                    new ConfirmDialog(this)
                            .setTitle("是否确认收货")
                            .setOKBtn("是", getResources().getColor(R.color.text_red))
                            .setCancelBtn("否", getResources().getColor(R.color.text_default))
                            .setOnOkClickListener(v -> {
                                //网络请求
                                Map<String, Object> map2 = new HashMap<>();
                                // Reads the row at the position captured when the button was
                                // pressed, at the moment OK is tapped.
                                map2.put("orderId", datas.get(position).getOrderId());
                                map2.put("sellerId", datas.get(position).getSellerId());
                                map2.put("buyerId", PreferencesUtil.getString("loginid"));
                                confirmrece(map2, position);
                            }).show();
                    break;
                case "3": //待评价  评价
                    Bundle bundle3 = new Bundle();
                    // Hands the next screen the whole order row together with its current position
                    // in the list.
                    bundle3.putSerializable("data", datas.get(position));
                    bundle3.putInt("data_index", position);
                    startActivity(CommentActivity.class, bundle3);
                    break;
                case "4":
                    break;
                // Statuses "5" and "6" open the same review screen, passing the order id as a
                // string.
                case "5": //已完成   查看评价
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("orderId", ""+datas.get(position).getOrderId());
                    startActivity(SeeCommentActivity.class, bundle5);
                    break;
                case "6":
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("orderId", ""+datas.get(position).getOrderId());
                    startActivity(SeeCommentActivity.class, bundle6);
                    break;
                case "7": //暂不支持删除订单
                    showToast("暂不支持删除订单");
                    break;
            }
        });

        // Second button: cancel, contact the shop or view logistics, depending on status; unlisted
        // statuses do nothing.
        adapter.setTwoOnItemClickListener((view, position) -> { //adapter第二个监听
            String status = datas.get(position).getOrderStatus();
            LogUtils.d(TAG, "第二个按钮:"+status + ", position:"+position);
            switch (status){
                case "0": //取消订单
                    String orderId = ""+datas.get(position).getOrderId();
                    cancelOrder(orderId, position);
                    break;
                case "1": //联系商家
                    // Opens a chat with the shop by first fetching its service info through
                    // responseServiceInfo.
                    responseServiceInfo(datas.get(position).getShopId());
                    break;
                case "2": //待收货   查看物流
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("data", datas.get(position));
                    startActivity(LogisticsDetailsActivity.class, bundle2);
                    break;
                case "3": //待评价  查看物流
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("data", datas.get(position));
                    startActivity(LogisticsDetailsActivity.class, bundle3);
                    break;
                case "5": //已完成  查看物流
                    Bundle bundle5 = new Bundle();
                    bundle5.putSerializable("data", datas.get(position));
                    startActivity(LogisticsDetailsActivity.class, bundle5);
                    break;
                case "6": //联系商家
                    responseServiceInfo(datas.get(position).getShopId());
                    break;
            }
        });

        // Third button: mostly contact-the-shop; statuses "1" and "5" do nothing.
        adapter.setThreeOnItemClickListener((view, position) -> { //adapter第三个监听
            String status = datas.get(position).getOrderStatus();
            LogUtils.d(TAG, "第三个按钮:"+status + ", position:"+position);
            switch (status){
                case "0": //联系商家
                    responseServiceInfo(datas.get(position).getShopId());
                    break;
                case "1":

                    break;
                case "2": //联系商家
                    responseServiceInfo(datas.get(position).getShopId());
                    break;
                case "3": //联系商家
                    responseServiceInfo(datas.get(position).getShopId());
                    break;
                case "5":

                    break;
            }
        });
    }

    @Override
    protected void getDatas() {

    }

    /*
    * 跳转到指定页面
    * */
    private void recomputeTlOffset1(int index) {
        // Selects the tab before this screen's tab listener is attached, so this method loads the
        // list itself at the end.
        if(tabLayout.getTabAt(index) != null){
            tabLayout.getTabAt(index).select();
        }
        // The offset comes in dp and is scaled by screen density, e.g. 94 dp at density 3.0
        // becomes 282 px.
        final int width = (int) (getTablayoutOffsetWidth(index) * tabLayout.getResources().getDisplayMetrics().density); //把dp转成px
        // Posting defers the scroll to a later pass of the main thread, after the work already
        // queued for the TabLayout has run.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.smoothScrollTo(width, 0);
            }
        });
        mCurrentPage = 0;
        // Maps tab index to status code: index 5 gives "5", any other index gives index − 1, e.g.
        // tab 2 gives "1".
        if(5 == index){
            orderStatus = ""+index;
        }else{
            orderStatus = ""+(index-1);
        }
        orderList();
    }

    /**
     * Estimates a scroll offset in dp as 14 per character of every tab title before index plus 12
     * per tab, e.g. titles of 2 and 3 characters before index 2 give 5 × 14 + 12 × 2 = 94. The
     * index must not exceed the number of titles, or mechanicList.get throws.
     */
    private int getTablayoutOffsetWidth(int index){ //index  标记需要偏移的tab标签
        String aa = "";
        String[] tabArray = getResources().getStringArray(R.array.tabOrderTitles);
        int len1 = tabArray.length;
        List<String> mechanicList = new ArrayList<>();
        for(int i = 0; i < len1; i++){
            mechanicList.add(tabArray[i]);
        }

        for(int i = 0; i < index; i++){
            aa += mechanicList.get(i);
        }

        return (aa.length() * 14 + 12 * (index));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the screen, so events posted by the screens opened on
        // top of it still arrive.
        EventBus.getDefault().register(this);//注册事件
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);//反注册事件
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so it can change datas and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusMsg event){
        switch (event.getEventType()){
            case EventbusMsg.UPDATE_ORDER:
                // Reloads page 1 while keeping the current tab's orderStatus.
                mCurrentPage = 0;
                orderList();
                break;
            case EventbusMsg.UPDATE_ORDER_ITEM:
                int position = event.getIndex();
                datas.remove(position);
                adapter.notifyItemRemoved(position);
                // Rebinds every remaining row so rows after the removed one are bound again at
                // their shifted positions.
                adapter.notifyItemRangeChanged(0, datas.size());
                break;
            case EventbusMsg.UPDATE_ORDER_ITEM_PAY:
                // Removes the row saved by wxpay when the WeChat payment began.
                datas.remove(wXPay_index);
                adapter.notifyItemRemoved(wXPay_index);
                adapter.notifyItemRangeChanged(0, datas.size());
                break;
        }
    }

    private void initTabSelectedListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matches the tab by its displayed text; text that matches no case leaves
                // orderStatus unchanged but still reloads.
                String type_tab = tab.getText().toString();

                LogUtils.d("aaaa", "选中： " + tab.getText().toString());
                switch (type_tab){
                    case "全部":
                        orderStatus = "";
                        break;
                    case "待付款":
                        orderStatus = "0";
                        break;
                    case "待发货":
                        orderStatus = "1";
                        break;
                    case "待收货":
                        orderStatus = "2";
                        break;
                    case "待评价":
                        orderStatus = "3";
                        break;
                    case "已完成":
                        orderStatus = "5";
                        break;
                }
                mCurrentPage = 0;
                isShowDialog = true;
                orderList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.d("aaaa", "未选择： " + tab.getText().toString());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtils.d("aaaa", "复用： " + tab.getText().toString());
            }
        });
    }

    /**
     * 订单列表
     */
    private void orderList() {
        // The page counter is advanced when the page arrives, so callers reset mCurrentPage to 0 to
        // get page 1, and load-more just calls this again to get the next page.
        Map<String, Object> map = new HashMap<>();
        // The stored login id must be a numeric string, or parseInt throws NumberFormatException.
        map.put("buyerId", Integer.parseInt(PreferencesUtil.getString("loginid"))); // 买家id
        map.put("limit", PER_LOAD_SIZE); //每页条数
        map.put("order", "ASC");
        map.put("orderStatus", orderStatus);
        map.put("page", mCurrentPage + 1); //页数
        // setNoMoreData(false) re-enables load-more when page 1 is requested, because an earlier
        // short page may have closed it with finishLoadMoreWithNoMoreData.
        if(0 == mCurrentPage && null != refreshLayout){
            refreshLayout.setNoMoreData(false);
        }

        // Without a network the refresh and load-more indicators are closed straight away and
        // mCurrentPage stays unchanged.
        if(!NetUtils.isNetworkReachable()){
            ToastUtil.showText("无网络，请检查网络连接");
            finishRefreshLayout();
        }else{
            RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onMyOrder(body), new ProgressSubscriber<MyOrderBean>(mContext, isShowDialog) {
                @Override
                protected void _onNext(MyOrderBean myOrderBean) { //解析列表数据
                    LogUtils.d(TAG, "myOrderBean:"+JsonMananger.beanToJson(myOrderBean));

                    // A null response or null list leaves both datas and the page counter
                    // unchanged.
                    if(null != myOrderBean && null != myOrderBean.getList()){
                        // Example: refresh sets 0, page 1 arrives, the counter becomes 1 and the
                        // old rows are cleared; load-more then requests page 2 and appends it.
                        mCurrentPage ++;
                        if(1 == mCurrentPage){
                            datas.clear();
                        }
                        datas.addAll(myOrderBean.getList());
                        // A page of 7 rows (less than 20) closes load-more; a full page of 20
                        // leaves it open, and if the next page comes back empty, 0 < 20 then
                        // closes it.
                        if(PER_LOAD_SIZE > myOrderBean.getList().size()){ //当请求的集合大小小于每页条数，则认为没有更多
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                protected void _onError(String message) {
                    // The counter is not advanced on error, so retrying asks for the same page
                    // again.
                    showToast(message);
                    isShowDialog = false;
                    finishRefreshLayout();
                }

                @Override
                public void onCompleted() {
                    // The flag becomes false once any request finishes, so later loads pass false
                    // until a tab change sets it back to true.
                    super.onCompleted();
                    isShowDialog = false;
                    finishRefreshLayout();
                }
            }, "MyOrderActivity-A",ActivityLifeCycleEvent.DESTROY, lifecycleSubject,false, false);
        }
    }

    private void finishRefreshLayout(){
        // Only finishes states that are enabled on the layout, and does nothing before the layout
        // is bound.
        if(null != refreshLayout){
            if(refreshLayout.isEnableRefresh()){
                refreshLayout.finishRefresh();
            }
            if(refreshLayout.isEnableLoadMore()){
                refreshLayout.finishLoadMore();
            }
        }
    }

    private void removeOrderRow(MyOrderBean.ListBean item){
        // Finds the row by indexOf rather than by a stored position, so the correct row is removed
        // even if the list changed while the request was running; if the row is gone, nothing
        // happens.
        int index = datas.indexOf(item);
        if(index >= 0){
            datas.remove(index);
            adapter.notifyItemRemoved(index);
            adapter.notifyItemRangeChanged(0, datas.size());
        }
    }

    private void confirmrece(Map<String, Object> map, int position){
        if(!NetUtils.isNetworkReachable()){
            ToastUtil.showText("无网络，请检查网络连接");
        }else{
            RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            // The row is captured before the request so that removeOrderRow can find it again when
            // the reply arrives.
            final MyOrderBean.ListBean item = datas.get(position);
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onConfirmrece(body), new ProgressSubscriber<String>(this, true) {
                @Override
                protected void _onNext(String s) {
                    showToast("已确定");
                    removeOrderRow(item);
                }

                @Override
                protected void _onError(String message) {
                    showToast(message);
                }
            }, "MyOrderActivity-B",ActivityLifeCycleEvent.DESTROY, lifecycleSubject,false, false);
        }
    }


    /**
     * 取消订单
     * @param orderId
     */
    private void cancelOrder(String orderId, int position){
        if(!NetUtils.isNetworkReachable()){
            ToastUtil.showText("无网络，请检查网络连接");
        }else{
            // As in confirmrece, the row is captured before the request and removed by identity on
            // success.
            final MyOrderBean.ListBean item = datas.get(position);
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onCancelOrder(orderId), new ProgressSubscriber<String>(this, false) {
                @Override
                protected void _onNext(String o) {
                    showToast("订单已成功取消");
                    removeOrderRow(item);
                }

                @Override
                protected void _onError(String message) {
                    showToast(message);
                }
            }, "MyOrderActivity-F",ActivityLifeCycleEvent.DESTROY, lifecycleSubject,false, false);
        }
    }

    /**
     * 提醒发货
     * @param orderId
     */
    private void onRemindSend(String orderId){
        if(!NetUtils.isNetworkReachable()){
            ToastUtil.showText("无网络，请检查网络连接");
        }else{
            // A reminder leaves the list unchanged; only a message is shown.
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onRemindSend(orderId), new ProgressSubscriber<String>(this, false) {
                @Override
                protected void _onNext(String o) {
                    showToast("已成功向商家发送催促发货信息");
                }

                @Override
                protected void _onError(String message) {
                    showToast(message);
                }
            }, "MyOrderActivity-G",ActivityLifeCycleEvent.DESTROY, lifecycleSubject,false, false);
        }
    }

    private void showListDialog(String orderId, int position) {
        PayDialog payDialog = new PayDialog(this);
        payDialog.setOnOkClickListener(new PayDialog.OnClickListener() {
            @Override
            public void onOkClickListener(View view, int type) {
                // Type 0 requires the payment password first; every other type pays straight away
                // with a null password.
                if(0 == type) { //余额支付
                    showInputPassword(orderId, type, position);
                }else{
                    payOrder(orderId, type, null, position);
                }
            }
        });
        payDialog.show();
    }

    /*
    * 输入支付密码
    * */
    private void showInputPassword(String orderId, int type, int position){
        SelectPopupWindow menuWindow = new SelectPopupWindow(MyOrderActivity.this, new SelectPopupWindow.OnPopWindowClickListener() {
            @Override
            public void onPopWindowClickListener(String psw, boolean complete) {
                // Only a complete password entry starts the payment; partial entries are ignored.
                if(complete){ //完成填写
                    payPassword = psw;
                    payOrder(orderId, type, payPassword, position);
                }
            }
        });

        Rect rect = new Rect();
        // 根据窗口可见区域计算popwindow距底部的偏移
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = getWindow().getDecorView().getHeight();

        // Offset from the bottom is the decor height minus the visible frame's bottom, e.g. 1920 −
        // 1800 = 120 px when the lower 120 px is covered, which lifts the popup above the covered
        // strip.
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight - rect.bottom);
    }

    /*
    * 支付
    * */
    private void payOrder(String orderId, int payType, String payPassword, int position){
        if(!NetUtils.isNetworkReachable()){
            ToastUtil.showText("无网络，请检查网络连接");
        }else{
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", orderId);
            map.put("payType", payType);
            // Gson leaves out null fields by default, so non-balance payments send no payPassword
            // key at all.
            map.put("payPassword", payPassword);
            RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onPayOrder(body), new ProgressSubscriber<String>(this, true) {
                @Override
                protected void _onNext(String response) {
                    LogUtils.i(TAG, "调用支付返回的数据: "+ response);
                    // The reply means something different for each payType: nothing needed for
                    // balance, WeChat parameters as JSON for type 1 and an Alipay order string for
                    // type 2.
                    switch(payType){
                        case 0: //余额支付
                            EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_WALLET));
                            showToast("支付成功");
                            // Removes the row at the position captured when the pay button was
                            // pressed, and the wallet balance is refreshed through UPDATE_WALLET.
                            datas.remove(position);
                            adapter.notifyItemRemoved(position);
                            adapter.notifyItemRangeChanged(0, datas.size());
                            break;
                        case 1:  //微信支付
                            if (TextUtils.isEmpty(response)){ //支付失败
                                showToast("数据失败");
                            }else{
                                wxpay(response, position);
                            }
                            break;
                        case 2:  //支付宝
                            if (TextUtils.isEmpty(response)) { //支付失败
                                showToast("数据失败");
                            } else {
                                // PayTask.payV2 waits until the Alipay flow ends, so it is run on
                                // a separate thread instead of the main thread.
                                Thread mThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        aliPay(MyOrderActivity.this, response, position);
                                    }
                                });
                                mThread.start();
                            }
                            break;
                        case 3:
                            showToast("暂未开放此功能");
                            break;
                    }
                }

                @Override
                protected void _onError(String message) {
                    showToast(message);
                }
            }, "MyOrderActivity-C",ActivityLifeCycleEvent.DESTROY, lifecycleSubject,false, false);
        }
    }


    /**
     * 支付宝支付
     */
    private void aliPay(Activity activity, String orderInfo, int position){
        Log.d(TAG, "alipay: " + orderInfo);
        // The second argument asks the Alipay SDK to show its own loading indicator; the returned
        // map is wrapped in AlipayResult for the status lookup.
        Map<String, String> resultMap = new PayTask(activity).payV2(orderInfo, true);
        final AlipayResult alipayResult = new AlipayResult(resultMap);
        Log.d(TAG, alipayResult.toString());

        // Toasts and adapter changes have to happen on the UI thread, so the result is handled
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the success status removes the row; every other status only shows a
                // message, and an unrecognised status is reported as a failed payment.
                switch (alipayResult.getResultStatus()) {
                    case "9000": // success
                        showToast("支付成功");
                        datas.remove(position);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(0, datas.size());
                        break;
                    case "8000": // wait for res
                        showToast("支付正在处理中，请查看您订单的支付状态");
                        break;
                    case "4000":
                        showToast("支付失败");
                        break;
                    case "5000":
                        showToast("重复请求");
                        break;
                    case "6001":
                        showToast("支付取消");
                        break;
                    case "6002":
                        showToast("网络连接出错");
                        break;
                    case "6004":
                        showToast("支付结果未知，请查看您订单的支付状态");
                        break;
                    default:
                        showToast("支付失败");
                        break;
                }
            }
        });
    }

    /**
     * 微信支付
     */
    public void wxpay(String json, int position) {
        // The position is kept because the WeChat result arrives later, and the
        // UPDATE_ORDER_ITEM_PAY handler removes this stored row.
        wXPay_index = position;
        // The payment reply is parsed into the PayReq fields sent to WeChat below.
        WxPayBean wxPayBean = new Gson().fromJson(json, WxPayBean.class);

        // The same app id is used to create the API, register the app and fill the PayReq.
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, appId);

        // If WeChat is missing, only a message is shown, and wXPay_index keeps the position
        // already stored.
        if (msgApi.isWXAppInstalled()) {
            MyApplication.wXPay = 3;
            // 将该app注册到微信
            msgApi.registerApp(appId);

            PayReq request = new PayReq();
            request.packageValue = wxPayBean.getPackageX();
            request.appId =  appId;
            request.sign = wxPayBean.getSign();
            request.prepayId = wxPayBean.getPrepayid();
            request.partnerId = wxPayBean.getPartnerid();
            request.nonceStr = wxPayBean.getNoncestr();
            request.timeStamp = wxPayBean.getTimestamp();
            // sendReq only hands the request to WeChat; this method does not handle the payment
            // result.
            msgApi.sendReq(request);
        } else {
            showToast("未检测到微信，请安装后重试");
        }
    }

    /**
     * 获取店铺信息
     */
    private void responseServiceInfo(long shopid){
        new RequestShopId(shopid);
        // Fetches the shop's service info and, on success, opens a chat with the shop's IM
        // account.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().responseStoreServiceInfo(shopid), new ProgressSubscriber<StoreServiceInfoBean>(mContext, true) {
            @Override
            protected void _onNext(StoreServiceInfoBean o) {
                // Skips the chat if the response is null or RongIM returns no instance.
                if(null != o && null != RongIM.getInstance()){
                    //将用户id、用户名和用户头像的 uri设置进 UserInfo里，然后调用 refreshUserInfoCache方法更新界面。
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(""+o.getImUserId(), o.getShopName(), TextUtils.isEmpty(o.getShopLogo()) ? null : Uri.parse(o.getShopLogo())));
                    RongIM.getInstance().startPrivateChat(mContext, ""+o.getImUserId(), o.getShopName());
                }
            }

            @Override
            protected void _onError(String message) {
                showToast(message);
            }

        }, "MyOrderActivity-D",ActivityLifeCycleEvent.DESTROY, lifecycleSubject,false, false);
    }
}
