/*
 * Bottom-anchored purchase dialog that lets the user pick one value per spec group and a quantity,
 * then confirm. The constructor builds the views and listeners, then seeds state from the SkuBean.
 * Goods with spec groups get a default name made from the first value of each group, and its
 * details are fetched from the server; other goods are filled straight from ShopGoods. Each value
 * click rebuilds the dash-joined spec name and fetches its details again. The reply updates
 * picture, price, stock, the quantity cap and the shared children object, which the confirm button
 * hands to the registered listener.
 */
package com.zalrofen.moreshopping.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.FlowPopSkuAdapter;
import com.zalrofen.moreshopping.adapter.FlowPopSkuItemAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.bean.main.FiltrateBean;
import com.zalrofen.moreshopping.bean.main.ShopGoods;
import com.zalrofen.moreshopping.bean.main.SkuBean;
import com.zalrofen.moreshopping.bean.main.SkuGoodsDetailsBean;
import com.zalrofen.moreshopping.bean.main.SkuTypeBean;
import com.zalrofen.moreshopping.bean.main.SkuTypeItemBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

/**
 * 商品sku规格选择
 */
public class FlowSkuWindow extends Dialog {

    private static final String TAG = FlowSkuWindow.class.getSimpleName();

    /**
     * Value of ShopGoods.getHasSku() that sends initData down the spec-group path; any other
     * non-empty value is treated as a single item with no groups.
     */
    private static final String SKU = "0";

    private Context context;

    private RecyclerView rView;
    private Button btSure;
    private ImageView ivGoodsUrl;
    private TextView tvPrice;
    private TextView tvInventor;
    private TextView tvSecText;
    private ImageView ivClose;
    private TextView tipsBuyNum;
    private ImageButton ibtnSub;
    private TextView tvNum;
    private ImageButton ibtnAdd;
    private ImageView ivMoneyType;
    private FlowPopSkuAdapter adapter;

    /**
     * Spec groups shown by the outer adapter; it is filled only in the spec-group path, so the
     * click handler's non-empty check also means arraySkuName has been created.
     */
    private List<SkuTypeBean> dataList = new ArrayList<>();
    private List<SkuTypeItemBean> dataItemList = new ArrayList<>();

    /**
     * Result object passed to the confirm listener; it starts with no goods id, so confirming
     * before initData or a details reply has filled it shows the not-buyable toast.
     */
    private FiltrateBean.Children children = new FiltrateBean.Children();
    private SkuBean bean;

    public FlowSkuWindow(Context context, SkuBean skuBean) {
        super(context, R.style.skuDialogStyle);
        this.context = context;
        bean = skuBean;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initPop must run before initData, because initData calls adapter.notifyDataSetChanged()
        // and writes to the views that initPop looks up.
        initPop();
        initData(skuBean);
    }

    /**
     * Upper bound for the quantity stepper, set from ShopGoods stock or from each details reply.
     */
    private int invenCount;//当前商品库存
    private StringBuffer sb = new StringBuffer();
    private String skuName = "";
    private Long goodsId = null;
    /**
     * One chosen value name per spec group, indexed like dataList; joined with "-" it forms the
     * name sent to the details request.
     */
    private String[] arraySkuName;//所有sku类型名称数组
    /**
     * 绑定生命周期
     */
    private final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    /**
     * 弹窗布局
     */
    private void initPop() {
        View popView = View.inflate(context, R.layout.layout_goods_select_sku, null);
        setContentView(popView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rView = popView.findViewById(R.id.rlView);
        btSure = popView.findViewById(R.id.bt_sure);
        ivGoodsUrl = popView.findViewById(R.id.iv_goodsUrl);
        tvPrice = popView.findViewById(R.id.tv_price);
        tvInventor = popView.findViewById(R.id.tv_inventor);
        tvSecText = popView.findViewById(R.id.tv_tvSelectTitle);
        ivClose = popView.findViewById(R.id.iv_close);
        tipsBuyNum = popView.findViewById(R.id.tv_tipsBuyNum);
        ibtnSub = popView.findViewById(R.id.ibtn_sub);
        tvNum = popView.findViewById(R.id.tv_num);
        ibtnAdd = popView.findViewById(R.id.ibtn_add);
        ivMoneyType = popView.findViewById(R.id.iv_moneyType);

        Space space = popView.findViewById(R.id.space);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) space.getLayoutParams();
        // Spacer height is a quarter of the screen height, e.g. 1920 px tall gives 480 px.
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels / 4;
        space.setLayoutParams(layoutParams);

        ivClose.setOnClickListener(v -> dismiss());

        // Adds one only while the new count stays within invenCount; with stock 3 and "3" shown, 4
        // is refused with a toast; a non-numeric count is caught and reported.
        ibtnAdd.setOnClickListener(v -> {
            try {
                int num = Integer.parseInt(tvNum.getText().toString().trim());
                num += 1;
                if (num > invenCount) {
                    ToastUtil.showText("所购数量超过仓库库存");
                } else {
                    tvNum.setText("" + num);
                }
            } catch (Exception e) {
                ToastUtil.showText("仓库库存出错");
            }

        });
        // Decrements only while the result stays above zero, so the count never drops below 1; "1"
        // stays "1".
        ibtnSub.setOnClickListener(v -> {
            int num = Integer.parseInt(tvNum.getText().toString().trim());
            if (--num > 0) {
                tvNum.setText("" + num);
            }
        });
        // Does nothing unless a listener is set; on success the dialog is left open for the caller
        // to handle, while a missing goods id or zero stock dismisses it with a toast.
        btSure.setOnClickListener(v -> {
            if (onConfirmClickListener != null) {
                if (children != null) {
                    if (children.getGoodsId() != null) {
                        if (children.getStock() > 0) {
                            onConfirmClickListener.onConfirmClick(children);
                        } else {
                            dismiss();
                            ToastUtil.showText("您下手太慢，当前商品已无库存");
                        }
                    } else {
                        dismiss();
                        ToastUtil.showText("当前商品不可购买");
                    }
                } else {
                    dismiss();
                    ToastUtil.showText("当前商品不可购买");
                }
            }
        });

        adapter = new FlowPopSkuAdapter(context, dataList);
        rView.setLayoutManager(new LinearLayoutManager(context));
        rView.setAdapter(adapter);
        // A click on value itemPosition of group position swaps that group's name in arraySkuName
        // and rebuilds the full name, e.g. ["Red","XL"] and a click on "L" in group 1 gives
        // "Red-L". The highlight itself changes only when the details reply arrives.
        adapter.setOnItemClickListener(new FlowPopSkuAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(FlowPopSkuItemAdapter childSkuAdapter, View view, int position, int itemPosition) {
                if (dataList != null && dataList.size() > 0) {
                    sb.setLength(0);
                    arraySkuName[position] = dataList.get(position).getList().get(itemPosition).getName();
                    for (int i = 0; i < arraySkuName.length; i++) {
                        if (i == arraySkuName.length - 1) {
                            sb.append(arraySkuName[i]);
                        } else {
                            sb.append(arraySkuName[i] + "-");
                        }
                    }
                    skuName = sb.toString();
                    LogUtils.d(TAG, "点击：" + skuName);
                    // Without a goods id (set only in the spec-group path of initData) no request
                    // is made and the selection stays unchanged.
                    if (!StringUtils.isEmpty(skuName) && goodsId != null) {
                        skuGoodsDetails(childSkuAdapter, skuName, goodsId, position, itemPosition);
                    }
                }
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                return false;
            }
        });

    }

    /**
     * Mirrors the stock of the current goods or spec, set alongside invenCount.
     */
    private int stockNum = 0;//仓库库存

    /**
     * 处理数据
     */
    private void initData(SkuBean bean) {
        if (bean != null) {
            if (bean != null && bean.getShopGoods() != null) {
                if (!StringUtils.isEmpty(bean.getShopGoods().getHasSku())) {
                    // Spec-group path: each group must hold at least one value, since the default
                    // name reads get(0) of every group.
                    if (SKU.equals(bean.getShopGoods().getHasSku())) {
                        if (bean.getList() != null && bean.getList().size() > 0) {
                            dataList.clear();
                            dataList.addAll(bean.getList());
                            //默认选择第一个sku商品
                            sb.setLength(0);
                            arraySkuName = new String[bean.getList().size()];
                            for (int i = 0; i < bean.getList().size(); i++) {
                                arraySkuName[i] = bean.getList().get(i).getList().get(0).getName();
                            }
                            if (arraySkuName != null) {
                                for (int i = 0; i < arraySkuName.length; i++) {
                                    if (i == arraySkuName.length - 1) {
                                        sb.append(arraySkuName[i]);
                                    } else {
                                        sb.append(arraySkuName[i] + "-");
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            goodsId = bean.getShopGoods().getGoodsId();
                            skuName = sb.toString();
                            LogUtils.d(TAG, "默认:" + skuName);
                            if (!StringUtils.isEmpty(skuName) && goodsId != null) {
                                // Position -1 marks this as the default selection, so the reply
                                // highlights the first value of every group instead of one clicked
                                // value.
                                skuGoodsDetails(null, skuName, goodsId, -1, 0);
                            }
                        } else {
                            ToastUtil.showText("暂未获取到该商品sku数据");
                        }

                    } else {
                        // Single-item path: the discount price wins over the market price, and
                        // children is filled here because no details request follows.
                        ShopGoods shopGoodsBean = bean.getShopGoods();
                        Glide.with(context).load(shopGoodsBean.getPicture()).into(ivGoodsUrl);
                        if (shopGoodsBean.getGoodsDiscountPrice() != null) {
                            tvPrice.setText(StringUtils.formatDNum(shopGoodsBean.getGoodsDiscountPrice().doubleValue()));
                        } else {
                            tvPrice.setText(StringUtils.formatDNum(shopGoodsBean.getMarketPrice()));
                        }

                        invenCount = shopGoodsBean.getStock();
                        stockNum = shopGoodsBean.getStock();
                        tvInventor.setText(String.format(context.getResources().getString(R.string.format_invent), "" + shopGoodsBean.getStock()));
                        tvSecText.setText(StringUtils.isEmpty(shopGoodsBean.getGoodsName()) ? "" : shopGoodsBean.getGoodsName());

                        children.setValue(shopGoodsBean.getGoodsName());
                        if (shopGoodsBean.getGoodsDiscountPrice() != null) {
                            children.setMarketPrice(shopGoodsBean.getGoodsDiscountPrice());
                        } else {
                            children.setMarketPrice(shopGoodsBean.getMarketPrice());
                        }
                        children.setStock(shopGoodsBean.getStock());
                        children.setPicture(shopGoodsBean.getPicture());
                        children.setGoodsId(bean.getShopGoods().getGoodsId());
                    }
                } else {
                    ToastUtil.showText("是否开启sku的值为空");
                }

            } else {
                ToastUtil.showText("数据有误");
            }

            //货币类型
            if (bean.getShopGoods() != null) {
                children.setSaleArea(bean.getShopGoods().getSaleArea());
                if ("1".equals(bean.getShopGoods().getSaleArea())) {//0：人民币  1：金币
                    ivMoneyType.setImageResource(R.drawable.ic_jinbi);
                } else if ("0".equals(bean.getShopGoods().getSaleArea())) {
                    ivMoneyType.setImageResource(R.drawable.ic_rmb);
                }
            }
        }
    }


    /**
     * 查询sku商品详情
     */
    private void skuGoodsDetails(FlowPopSkuItemAdapter childSkuAdapter, String skuName, Long goodsId, int position, int itemPosition) {
        // Offline, only a toast is shown; selection, price and children keep their previous
        // values.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText(context.getString(R.string.not_net));
        } else {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onSkuGoodsDetails(skuName, goodsId),
                    new ProgressSubscriber<SkuGoodsDetailsBean>(context, false) {
                        @Override
                        protected void _onNext(SkuGoodsDetailsBean bean) {
                            if (bean != null) {
                                // Highlight state is written only after a non-null reply, so a
                                // failed lookup keeps the old highlight while arraySkuName already
                                // holds the new name.
                                if (-1 == position) {
                                    for (int i = 0; i < dataList.size(); i++) {
                                        dataList.get(i).getList().get(0).setSelected(true);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Exactly one value in the clicked group ends up selected;
                                    // only that group's inner adapter is refreshed.
                                    for (int i = 0; i < dataList.get(position).getList().size(); i++) {
                                        if (itemPosition == i) {
                                            dataList.get(position).getList().get(i).setSelected(true);
                                        } else {
                                            dataList.get(position).getList().get(i).setSelected(false);//取消其他项的选中状态
                                        }
                                    }
                                    if (childSkuAdapter != null) {
                                        childSkuAdapter.notifyDataSetChanged();
                                    }
                                }

                                Glide.with(context).load(bean.getPicture()).into(ivGoodsUrl);
                                // Promote price is preferred over market price, both for display
                                // and for children.
                                if (bean.getPromotePrice() != null) {
                                    tvPrice.setText(StringUtils.formatDNum(bean.getPromotePrice().doubleValue()));
                                } else {
                                    tvPrice.setText(StringUtils.formatDNum(bean.getMarketPrice()));
                                }
                                invenCount = bean.getStock();
                                // Clamps the chosen quantity to the new stock, e.g. "5" with stock
                                // 2 becomes "2"; stock 0 shows "0", and confirm then refuses it.
                                if (getBuyNum() > invenCount) tvNum.setText("" + invenCount);
                                stockNum = bean.getStock();
                                tvInventor.setText(String.format(context.getResources().getString(R.string.format_invent), "" + bean.getStock()));
                                tvSecText.setText(StringUtils.isEmpty(bean.getSkuName()) ? "" : bean.getSkuName());

                                children.setValue(bean.getSkuName());
                                children.setSkuId(bean.getSkuId());
                                children.setSkuName(bean.getSkuName());
                                children.setAttrValueItems(bean.getAttrValueItems());
                                if (bean.getPromotePrice() != null) {
                                    children.setMarketPrice(bean.getPromotePrice());
                                } else {
                                    children.setMarketPrice(bean.getMarketPrice());
                                }
                                children.setStock(bean.getStock());
                                children.setPicture(bean.getPicture());
                                // children now describes the chosen spec, so a later confirm sends
                                // this skuId, price, stock and goods id.
                                children.setGoodsId(bean.getGoodsId());
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastUtil.showText(message);
                        }
                    }, "addShopCart", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    private OnConfirmClickListener onConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Reads the count straight from the text view; Integer.parseInt throws NumberFormatException
     * if it is not an integer.
     */
    public int getBuyNum() {
        return Integer.parseInt(tvNum.getText().toString().trim());
    }

    /**
     * 点击确定
     */
    public interface OnConfirmClickListener {
        /**
         * 确定
         */
        void onConfirmClick(FiltrateBean.Children skuBean);
    }
}
