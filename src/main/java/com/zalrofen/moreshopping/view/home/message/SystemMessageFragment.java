/*
 * Lists system messages 20 per page with pull-to-refresh and load-more, fetching the first page
 * only the first time the fragment becomes visible to the user. Every fetch goes through
 * getSysmsgList, which advances mCurrentPage before building the request; the response handler
 * uses that page to replace datasList, the list the adapter draws from, or append to it. Refresh
 * and the reload button reset the page to 0 first, load-more does not, and only reload shows the
 * progress dialog. Tapping a row opens SysWebViewActivity on a detail URL built from that
 * message's id.
 */
package com.zalrofen.moreshopping.view.home.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.SystemMessageAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.BaseFragment;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.main.RequestSysmsg;
import com.zalrofen.moreshopping.bean.main.SysmsgBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 * */
public class SystemMessageFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipelayout)
    SmartRefreshLayout swipelayout;
    Unbinder unbinder;
    @BindView(R.id.tv_defalt)
    TextView tvDefalt;

    private SystemMessageAdapter adapter;
    private List<SysmsgBean.ListBean> datasList = new ArrayList<>();
    private int totalItemCount = 0;   //总共条目
    private int lastVisibleItemPosition = 0; //屏幕上显示的最后一个位置
    /**
     * Last page requested: 0 before any fetch or after a reset, incremented in getSysmsgList and
     * decremented again on error.
     */
    private int mCurrentPage = 0; // 当前响应页码
    private int mTotoalPageCount;   //总页数
    private static final int PER_LOAD_SIZE = 20;//分页数量
    private boolean loading = false;
    /**
     * Read when each request is created; refresh and load-more set it to false, and reload sets it
     * back to true.
     */
    private boolean isShowDialog = true; //要不要dialog提示加载
    /**
     * Guards the lazy first load, so repeated visibility changes fetch only once.
     */
    private boolean isRequest=true;//是否获取开始化数据

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only the first time the fragment is shown; later page loads come from the
        // refresh layout or the reload button.
        if (isVisibleToUser && isRequest) {
            isRequest=false;
            getSysmsgList();
        }
    }

    @Override
    protected View layoutId(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_system_message, container, false);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View mRoot) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        adapter = new SystemMessageAdapter(getContext(),datasList);
        recyclerView.setAdapter(adapter);

        //点击详情
        adapter.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Opens the web page only when ClickUtils.isFastClick() returns true; the URL
                // carries the tapped message's id, e.g. id 42 gives BASE_IP +
                // "app/sysMsg.html?id=42".
                if(ClickUtils.isFastClick()) {
                    Bundle bundleSys=new Bundle();
                    bundleSys.putString("title","系统消息");
                    bundleSys.putString("httpurl",Constans.BASE_IP+"app/sysMsg.html?id="+datasList.get(position).getId());//消息详情
                    startActivity(SysWebViewActivity.class,bundleSys);
                }
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                // Long presses are not consumed.
                return false;
            }
        });

        //刷新
        swipelayout.setOnRefreshListener(refreshLayout -> {
                // Pull-to-refresh restarts at page 1 without the progress dialog.
                isShowDialog = false;
                mCurrentPage = 0;
                getSysmsgList();
        });
        // Load-more keeps mCurrentPage, so the next fetch asks for the following page.
        swipelayout.setOnLoadMoreListener(refreshLayout -> {
                isShowDialog = false;
                getSysmsgList();

        });
    }

    @Override
    protected void getDatas() {

    }


    /**
     * The reload button starts again from page 1 with the progress dialog shown.
     */
    @OnClick(R.id.tv_reload)
    public void onViewClicked() {
        isShowDialog = true;
        mCurrentPage = 0;
        getSysmsgList();
    }

    /**
     * 获取系统消息通知的列表
     */
    private void getSysmsgList() {
        // Incremented before the request: 0 becomes 1 after a reset, and 1 becomes 2 on load-more.
        mCurrentPage++;
        RequestSysmsg requestSysmsg = new RequestSysmsg();
        requestSysmsg.setLimit(PER_LOAD_SIZE);
        requestSysmsg.setMessageType("0");
        requestSysmsg.setPage(mCurrentPage);
        requestSysmsg.setOrder("");
        requestSysmsg.setSidx("");

        HttpUtil.getInstance().toSubscribe(Api.getDefault().getSysMsgList(requestSysmsg), new ProgressSubscriber<SysmsgBean>(getContext(), isShowDialog) {
            @Override
            protected void _onNext(SysmsgBean o) {
                LogUtils.longLogd("ygdl", "getSysmsgList;  o.toString = " + o);
                if (o != null) {
                    // An empty first page hides the list and shows tvDefalt; this branch leaves
                    // datasList unchanged.
                    if (1 == mCurrentPage && o.getTotalCount() == 0) {
                        swipelayout.setVisibility(View.GONE);
                        tvDefalt.setVisibility(View.VISIBLE);
                    } else {
                        swipelayout.setVisibility(View.VISIBLE);
                        tvDefalt.setVisibility(View.GONE);
                        // Page 1 replaces the previous rows, and later pages are appended.
                        if (1 == mCurrentPage) {
                            datasList.clear();
                        }
                        // A page shorter than PER_LOAD_SIZE is taken as the last one, so load-more
                        // is disabled.
                        if (PER_LOAD_SIZE > o.getList().size()) {
                            swipelayout.finishLoadMoreWithNoMoreData();
                        }
                        datasList.addAll(o.getList());
                        adapter.notifyDataSetChanged();
                    }


                }

            }

            @Override
            protected void _onError(String message) {
                // Rolls the page back so the same page is requested again; the error is only
                // logged, not shown to the user.
                mCurrentPage--;
                onAnimationFinish(swipelayout);
                LogUtils.e("ygdl", "getSysmsgList; onError; message = " + message);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Both end handlers stop the refresh and load animations, so they stop whether the
                // request completes or fails.
                onAnimationFinish(swipelayout);
                loading = false;
            }
        }, "SystemMessageFragment", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }



}
