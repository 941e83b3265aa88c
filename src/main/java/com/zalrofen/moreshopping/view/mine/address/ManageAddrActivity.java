/*
 * Shows the signed-in buyer's addresses in a pull-to-refresh list, and keeps that list in step
 * with server calls that load addresses, delete one or mark one as default. The datas list is
 * shared by the adapter and every handler here. Each change to it is followed by an adapter notify
 * call, and the handlers place default addresses ahead of the others. Opening the screen starts a
 * refresh, which fetches the list using the stored login id. Adding and editing happen in other
 * activities started for a result, and the address they return is merged into datas in
 * onActivityResult.
 */
package com.zalrofen.moreshopping.view.mine.address;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrofen.commondialog.ConfirmDialog;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.ManageAddressAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ActivityManager;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.AddressBean;
import com.zalrofen.moreshopping.bean.RequestDafaultAddressBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.DisplayUtils;
import com.zalrofen.moreshopping.util.FastClick;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:管理地址页面
 */
public class ManageAddrActivity extends ParentTitleBarActivity {

    private static final String TAG = ManageAddrActivity.class.getSimpleName();
    /**
     * Request code for AddNewAddrActivity; onActivityResult matches on it to treat the returned
     * extra "address" as a new entry.
     */
    public static final int NEW_ADDRESS = 0x500;
    /**
     * Request code for ModifyAddrActivity; the result carries "bean" and "index" and either
     * replaces or removes that row.
     */
    public static final int MODIFY_ADDRESS = 0x501;
    private ManageAddressAdapter adapter;
    @BindView(R.id.recyclerview_address)
    RecyclerView recyclerview;
    @BindView(R.id.btn_add_address)
    Button btnAddAddress;
    @BindView(R.id.swipelayout)
    SmartRefreshLayout freshLayout;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_default_data)
    TextView tvDefaultData;
    /**
     * Backing list handed to the adapter by reference, so every add, remove or set here must be
     * followed by the matching notify call.
     */
    private List<AddressBean.DataBean> datas = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Filled from the "fromType" extra and empty otherwise; only the value "OrderConfirmActivity"
     * turns row taps into picking an address.
     */
    private String FROM_TYPE = "";
    /**
     * Passed to ProgressSubscriber when loading the list; a pull-to-refresh sets it to false
     * before the request is made.
     */
    private boolean isShowDialog = true;

    @Override
    protected String title() {
        return getResources().getString(R.string.manage_address);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            // containsKey guards the read, so FROM_TYPE stays empty when the extra is absent.
            if (b != null && b.containsKey("fromType")) {
                FROM_TYPE = b.getString("fromType");
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_manage_address;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // Adds a 10 dp gap, converted to pixels, in the page background colour between address
        // cards.
        recyclerview.addItemDecoration(new RecycleViewDivider(this, 0, DisplayUtils.dp2px(this, 10), getResources().getColor(R.color.page_bg)));
        adapter = new ManageAddressAdapter(this, datas);
        recyclerview.setAdapter(adapter);
        initAdapter();
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When the network is down, stopping the animation here keeps the refresh header
                // from spinning forever, because no request will run to end it.
                isShowDialog = false;
                if (!NetUtils.isNetworkReachable()) {
                    showToast(R.string.not_net);
                    onAnimationFinish(freshLayout);
                } else {
                    getAddressList();
                }
            }
        });
        // Only pull-down refresh is used; the whole list comes back in one request, so load-more
        // is switched off.
        freshLayout.setEnableLoadMore(false);
    }


    @Override
    protected void getDatas() {
        // autoRefresh runs the listener set in initView, so the first load goes through the same
        // path as a manual pull.
        freshLayout.autoRefresh();
    }

    private void initAdapter() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Outside the order-confirm flow, a row tap does nothing.
                if ("OrderConfirmActivity".equals(FROM_TYPE)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Sends the tapped address back to the caller under "parcel", with RESULT_OK.
                    bundle.putParcelable("parcel", datas.get(position));
                    intent.putExtras(bundle);
                    ManageAddrActivity.this.setResult(RESULT_OK, intent);
                    finish();
                    ActivityManager.getManager().popActivity(ManageAddrActivity.this);
                }
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                return false;
            }
        });
        adapter.setOnItemDeleteClickListener(new ManageAddressAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClickListener(View view, final int position) {
                // Deletion waits for the user to confirm in this dialog; the position captured now
                // is the one that deleteItemAddress removes.
                new ConfirmDialog(ManageAddrActivity.this)
                        .setTitle("是否删除")
                        .setOKBtn("是", getResources().getColor(R.color.text_red))
                        .setCancelBtn("否", getResources().getColor(R.color.text_default))
                        .setOnOkClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteItemAddress(position);

                            }
                        })
                        .show();
            }
        });
        adapter.setOnItemEditClickListener(new ManageAddressAdapter.OnItemEditClickListener() {
            @Override
            public void onItemEditClickListener(View view, int position) {
                Bundle bundle = new Bundle();
                // Sends the row index along with the address so that ModifyAddrActivity can return
                // it as "index" and the right row gets updated.
                bundle.putInt("position", position);
                bundle.putParcelable("data", datas.get(position));
                startActivityForResult(ModifyAddrActivity.class, MODIFY_ADDRESS, bundle);
            }
        });

        adapter.setOnItemDefaultAddressClickLisener(new ManageAddressAdapter.OnItemDefaultAddressClickLisener() {
            @Override
            public void onItemDefaultAddressClickLisener(View view, int position) {
                RequestDafaultAddressBean dafaultBean = new RequestDafaultAddressBean();
                // The default-address request carries the buyer id from preferences and the
                // address id of the tapped row.
                dafaultBean.setBuyerId(PreferencesUtil.getString("loginid"));
                String addressId = datas.get(position).getId() + "";
                if (StringUtils.isEmpty(addressId)) {
                    showToast("当前地址id为null");
                } else {
                    dafaultBean.setId(addressId);
                    setDefaultAddress(dafaultBean, view, position);
                }
            }
        });

    }

    @OnClick(R.id.btn_add_address)
    public void onViewClicked() {
        startActivityForResult(AddNewAddrActivity.class, NEW_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out, leave the list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                /**
                 * 新建地址返回数据
                 */
                case NEW_ADDRESS:
                    if (data != null) {
                        AddressBean.DataBean bean = data.getParcelableExtra("address");
                        LogUtils.d(TAG, "onActivityResult: " + JsonMananger.beanToJson(datas));
                        if (adapter != null) {
                            // The first address added to an empty list switches the screen from
                            // the empty-state text to the list.
                            if (datas.size() == 0) {
                                tvDefaultData.setVisibility(View.GONE);
                                freshLayout.setVisibility(View.VISIBLE);
                                recyclerview.setVisibility(View.VISIBLE);
                                datas.clear();
                                datas.add(bean);
                                adapter.notifyDataSetChanged();
                                /**
                                 * 如果添加的默认不是默认地址，则发送请求，设置他为默认地址
                                 */
                                if (!"1".equals(bean.getIsDefault())) {

                                    // setDefaultAddress needs a TextView to restyle. This one is
                                    // inflated from the item layout and never attached, so the
                                    // list only shows the change when the adapter redraws.
                                    View view = LayoutInflater.from(ManageAddrActivity.this).inflate(R.layout.item_recycler_manage_address, null);
                                    TextView tvDefaultAddressClick = (TextView) view.findViewById(R.id.tv_item_is_default_address);
                                    RequestDafaultAddressBean addressBean = new RequestDafaultAddressBean();
                                    addressBean.setId(bean.getId() + "");
                                    addressBean.setBuyerId(bean.getBuyerId() + "");
                                    // Position 0 is passed because the new address is the only
                                    // entry, so it becomes the default without being moved.
                                    setDefaultAddress(addressBean, tvDefaultAddressClick, 0);
                                }
                            } else {
                                /**
                                 * 如果添加默认地址，则设置添加的默认地址为默认地址，并且将原来的那条地址设置为非默认
                                 * 如果添加的不是默认地址，则添加的地址还处于非默认状态
                                 */
                                if ("1".equals(bean.getIsDefault())) {
                                    // A new default goes to index 0, and any earlier default is
                                    // set to "0". Example: [D, A] plus new default N becomes [N,
                                    // D, A], and then D is cleared.
                                    datas.add(0, bean);
                                    adapter.notifyItemInserted(0);
                                    //将原来默认地址状态进行修改
                                    for (int i = 1; i < datas.size(); i++) {
                                        if ("1".equals(datas.get(i).getIsDefault())) {
                                            datas.get(i).setIsDefault("0");
                                            adapter.notifyItemChanged(i);
                                        }
                                    }

                                } else {
                                    // A non-default address goes just below the current head.
                                    // Example: [D, X] plus N becomes [D, N, X].
                                    datas.add(1, bean);
                                    adapter.notifyItemInserted(1);
                                }
                                // Rebinds every row so that positions captured by the row
                                // listeners match the shifted indices.
                                adapter.notifyItemRangeChanged(0, datas.size());
                            }


                        }
                    }
                    break;
                /**
                 * 修改地址返回数据
                 */
                case MODIFY_ADDRESS:
                    if (data != null) {
                        AddressBean.DataBean bean = data.getParcelableExtra("bean");
                        // An index of -1 means the editor returned none; that value is only
                        // checked in the removal branch.
                        int position = data.getIntExtra("index", -1);

                        if (bean != null) {
                            if (adapter != null) {
                                datas.set(position, bean);
                                adapter.notifyItemChanged(position);
                            }
                        } else {//没有返回数据时，移除该条地址
                            if (-1 != position) {
                                if (adapter != null) {
                                    datas.remove(position);
                                    adapter.notifyItemRemoved(position);
                                    // Rebinds the remaining rows so that their stored positions
                                    // move down after the removal.
                                    adapter.notifyItemRangeChanged(0, datas.size());
                                }

                            }

                        }
                    }
                    break;
            }

        }
    }

    private void getAddressList() {
        if (!NetUtils.isNetworkReachable()) {
            showToast(R.string.not_net);
            onAnimationFinish(freshLayout);
        } else {
            // Fetches this buyer's addresses. The request is tagged and tied to lifecycleSubject
            // with the DESTROY event.
            HttpUtil.getInstance().toSubscribe(Api.getDefault().getAddressList(PreferencesUtil.getString("loginid")), new ProgressSubscriber<List<AddressBean.DataBean>>(this, isShowDialog) {
                @Override
                protected void _onNext(List<AddressBean.DataBean> dataList) {
                    if (dataList != null) {
                        // Replaces the list each time instead of appending, so repeated refreshes
                        // do not duplicate entries.
                        datas.clear();
                        for (AddressBean.DataBean dataBean : dataList) {
                            // Default entries are inserted at the front. Example: server order
                            // [A(0), B(1), C(0)] becomes [B, A, C].
                            if ("1".equals(dataBean.getIsDefault())) {
                                datas.add(0, dataBean);
                            } else {
                                datas.add(dataBean);
                            }
                        }
                        // An empty result hides the refresh layout and the list and shows the
                        // empty-state text instead.
                        if (datas.size() == 0) {
                            tvDefaultData.setVisibility(View.VISIBLE);
                            freshLayout.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.GONE);
                        } else {
                            tvDefaultData.setVisibility(View.GONE);
                            freshLayout.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                }

                @Override
                protected void _onError(String message) {
                    // Both error and completion stop the refresh animation; _onNext does not, so
                    // it relies on onCompleted arriving afterwards.
                    onAnimationFinish(freshLayout);
                    showToast(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    onAnimationFinish(freshLayout);
                }

            }, "ManageAddrActivity-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }

    }

    /**
     * 删除地址
     */
    private void deleteItemAddress(final int position) {
        //快速调用的时候，点击了一次进行请求，在完成dialog消失之前，再点击这就不调用请求了
        if (FastClick.isFastClick()) {
            return;
        }
        if (!NetUtils.isNetworkReachable()) {
            showToast(R.string.not_net);
        } else {
            // The row's id is sent as a string built by concatenation with the empty string.
            String id = datas.get(position).getId() + "";
            HttpUtil.getInstance().toSubscribe(Api.getDefault().deleteItemAddres(id), new ProgressSubscriber<String>(this, true) {
                @Override
                protected void _onNext(String o) {
                    showToast("删除成功");
                    // The row is removed locally only after the server reports success, using the
                    // position captured when the delete icon was tapped.
                    datas.remove(position);
                    adapter.notifyItemRemoved(position);
                    // Rebinds all rows so that positions held by row listeners match the list
                    // after the removal.
                    adapter.notifyItemRangeChanged(0, datas.size());
                }

                @Override
                protected void _onError(String message) {
                    showToast(message);
                }
            }, "ManageAddrActivity-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(RequestDafaultAddressBean bean, final View view, final int position) {
        if (!NetUtils.isNetworkReachable()) {
            showToast(R.string.not_net);
        } else {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onDefaultAddress(bean), new ProgressSubscriber<String>(this, true) {
                @Override
                protected void _onNext(final String s) {
                    showToast("设置成功");
                    // The clicked view is restyled right away, with the pressed radio icon, the
                    // default-address text and red colour, before the list is redrawn.
                    TextView textView = (TextView) view;
                    Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.icon_radio_pressed);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its own minimum size.
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    textView.setCompoundDrawables(drawable1, null, null, null);
                    textView.setText(mContext.getResources().getString(R.string.default_address));
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_red));
                    adapter.notifyItemMoved(position, 0);
                    // Moves the chosen address to the front and marks it "1". Example: position 2
                    // in [D, A, B] gives [B, D, A].
                    AddressBean.DataBean currentDataBean = datas.remove(position);
                    currentDataBean.setIsDefault("1");
                    datas.add(0, currentDataBean);
                    // Clears the flag on every later entry still marked default, such as D in the
                    // example above, so only index 0 stays default.
                    for (int i = 1; i < datas.size(); i++) {
                        if ("1".equals(datas.get(i).getIsDefault())) {
                            datas.get(i).setIsDefault("0");
                            adapter.notifyItemChanged(i);
                        }
                    }
                    // A full redraw is posted one second later, which rebinds every row once the
                    // move has been applied to the list.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 1000);

                }

                @Override
                protected void _onError(String message) {
                    showToast(message);
                }
            }, "ManageAddrActivity-D", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }


}
