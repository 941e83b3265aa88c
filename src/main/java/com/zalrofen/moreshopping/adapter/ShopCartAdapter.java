/*
 * Shows a shopping cart as one flat list in which shop header rows (ShopNameBean) and goods rows
 * (ShoppingCart) are mixed, and each goods row belongs to the shop whose name equals its title.
 * Clicks on the outside select-all CheckBox, on a header's box or on one goods row's box set
 * isChecked flags in the shared datasList. They then refresh the rows, sync the select-all box and
 * redraw the total in the price TextView. Quantity changes and deletions are sent to the server
 * through HttpUtil and Api, and datasList is changed only in the success callback. The total is
 * the sum of count × price over checked goods rows, rounded to two decimals.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.BaseActivity;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.base.OnListFragmentInteractionListener;
import com.zalrofen.moreshopping.bean.ShopNameBean;
import com.zalrofen.moreshopping.bean.ShoppingCart;
import com.zalrofen.moreshopping.bean.shopcart.RequestUpdateCartNum;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.BigDecimalUtils;
import com.zalrofen.moreshopping.util.CartProvider;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.PriceTextView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车适配器
 */

public class ShopCartAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row view types, chosen in getItemViewType: a ShopNameBean row is TYPE_TITLE and anything
     * else is TYPE_CONTENT.
     */
    private final int TYPE_TITLE = 1;
    private final int TYPE_CONTENT = 2;
    private BaseActivity mContext;
    private CartProvider cartProvider;
    /**
     * The constructor replaces this empty list with the caller's own list, so removals made here
     * also change the caller's list.
     */
    private List<T> datasList = new ArrayList<>();  //总的数据源
    /**
     * Selects the drawable loaded into each row's price icon: 0 and 1 each load one drawable, and
     * any other value loads none.
     */
    private int goodsType;
    private OnItemClickListener listener;
    private OnListFragmentInteractionListener mListener;

    /**
     * The view that shows the total. showTotalPrice casts it to PriceTextView, so only that type
     * may be passed.
     */
    private TextView textView;

    /**
     * The select-all box: clicking it checks or clears every row, and isAllCheck sets its state
     * from the rows.
     */
    private CheckBox checkBox;

    /**
     * Set by delItemShopCart to the index a removed shop header had held.
     */
    private int resetIndex = -1;

    /**
     * The order matters here: the box and the text view must be set before showTotalPrice reads
     * them, and ck must not be null because setCheckBox registers a listener on it. The first
     * total comes from the isChecked flags the items already carry.
     */
    public ShopCartAdapter(BaseActivity context, List<T> datas, CheckBox ck, TextView tv, int goodsType) {
        this.datasList = datas;
        this.cartProvider = new CartProvider(context);
        this.mContext = context;
        this.goodsType = goodsType;
        setCheckBox(ck);
        setTextView(tv);
        showTotalPrice();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_CONTENT gets a shop header row.
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_info, parent, false);
            holder = new ViewHolder(view);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopname, parent, false);
            holder = new ShopNameHolder(v);
        }
        return holder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder type follows getItemViewType, so the casts of the list item below match the
        // row kind.
        if (holder instanceof ViewHolder) {
            final ShoppingCart shoppingCart = (ShoppingCart) datasList.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            // An image is loaded only when the item has a non-empty URL; otherwise the view is
            // cleared.
            if (!TextUtils.isEmpty(shoppingCart.getImgUrl()))
                Glide.with(mContext).load(shoppingCart.getImgUrl()).into(viewHolder.itemFf);
            else
                Glide.with(mContext).load((String) null).into(viewHolder.itemFf);
            // A recycled holder that now shows a different item has its edit panel closed. Without
            // this, an open quantity panel would carry over to the new item, while binding the
            // same item again leaves the panel as it is.
            if (viewHolder.shoppingCart != shoppingCart) {
                viewHolder.rlSelect.setVisibility(View.GONE);
                viewHolder.tvGoodsOk.setVisibility(View.GONE);
                viewHolder.rlGoods.setVisibility(View.VISIBLE);
            }
            viewHolder.shoppingCart = shoppingCart;
            // Only goodsType 0 or 1 loads an icon. Other values leave whatever image the recycled
            // view last showed.
            switch (goodsType) {
                case 0:
                    Glide.with(mContext).load(R.drawable.ic_rmb).into(viewHolder.itemNowPriceIv);
                    break;
                case 1:
                    Glide.with(mContext).load(R.drawable.ic_jinbi).into(viewHolder.itemNowPriceIv);
                    break;
            }
            // The price is rounded to two decimals by BigDecimalUtils before formatting, so the
            // row matches the rounding used for the total.
            double price = BigDecimalUtils.round(shoppingCart.getPrice(), 2);
            viewHolder.itemNowPriceTv.setText(StringUtils.formatPrice(price));
            // A count of zero or less is shown as the bare number. A positive count gets a prefix
            // in the summary text, so 3 shows as "× 3", while the stepper field shows 3.
            if (shoppingCart.getCount() <= 0) {
                viewHolder.tvNum.setText(shoppingCart.getCount() + "");
                viewHolder.itemNumTv.setText(shoppingCart.getCount() + "");
            } else {
                viewHolder.tvNum.setText(shoppingCart.getCount() + "");
                viewHolder.itemNumTv.setText("× " + shoppingCart.getCount() + "");
            }
            viewHolder.itemTCheckTb.setChecked(shoppingCart.isChecked());

            viewHolder.tvGoodsDetail.setText(shoppingCart.getDescription());
            viewHolder.tvRule.setText(shoppingCart.getRule());
            // tvSelectColor shows what clearNotChinese keeps of a non-empty rule, and is cleared
            // otherwise.
            if (!StringUtils.isEmpty(shoppingCart.getRule())) {
                String skuColor = StringUtils.clearNotChinese(shoppingCart.getRule());
                viewHolder.tvSelectColor.setText(skuColor);
            } else {
                viewHolder.tvSelectColor.setText("");
            }
            // Editing is view state only. The edit icon swaps the goods summary for the quantity
            // panel and the done button, and the done button swaps them back.
            viewHolder.ivGoodsEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.rlGoods.setVisibility(View.GONE);
                    viewHolder.rlSelect.setVisibility(View.VISIBLE);
                    viewHolder.tvGoodsOk.setVisibility(View.VISIBLE);
                }
            });
            viewHolder.tvGoodsOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.rlSelect.setVisibility(View.GONE);
                    viewHolder.tvGoodsOk.setVisibility(View.GONE);
                    viewHolder.rlGoods.setVisibility(View.VISIBLE);
                }
            });
            // The cart id and current count are read from datasList at the position captured at
            // bind time, and count + 1 is sent. The model changes only when the server call
            // succeeds.
            viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long cartId = ((ShoppingCart) datasList.get(position)).getCartId();
                    int count = ((ShoppingCart) datasList.get(position)).getCount();
                    count++;
                    updateCartNum(cartId, count, position);
                }
            });
            // Decrement stops at zero: a count of 1 sends 0, and a count of 0 would become -1, so
            // nothing is sent.
            viewHolder.tvSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long cartId = ((ShoppingCart) datasList.get(position)).getCartId();
                    int count = ((ShoppingCart) datasList.get(position)).getCount();
                    count--;
                    if (count >= 0) {
                        updateCartNum(cartId, count, position);
                    }
                }
            });
            viewHolder.llayoutSelectColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.showToast("暂未开放此功能");
                }
            });
            // The flags are updated before showTotalPrice because the total is summed from the
            // isChecked flags.
            viewHolder.itemTCheckTb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAll_ItemNone(viewHolder.itemTCheckTb.isChecked(), position);
                    showTotalPrice();
                }
            });
        } else {
            // A header row: its box mirrors the bean's checked flag, and its delete button is
            // shown only when the bean's isShowDel flag is set.
            final ShopNameBean shopNameBean = (ShopNameBean) datasList.get(position);
            final ShopNameHolder shopNameHolder = (ShopNameHolder) holder;
            shopNameHolder.tvShopName.setText(shopNameBean.getShopName());
            shopNameHolder.itemTCheckTb.setChecked(shopNameBean.isChecked());
            // The first row needs no divider above it, so it is hidden only at position 0.
            if (position == 0) {
                shopNameHolder.dividerLineView.setVisibility(View.GONE);
            } else {
                shopNameHolder.dividerLineView.setVisibility(View.VISIBLE);
            }
            if (shopNameBean.isShowDel()) {
                shopNameHolder.btnDel.setVisibility(View.VISIBLE);
            } else {
                shopNameHolder.btnDel.setVisibility(View.GONE);
            }
            shopNameHolder.btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCheck is the adapter-wide "something is selected" flag kept by the check
                    // handlers. deleteIds still checks its own id list as well.
                    if (!isCheck) {
                        ToastUtil.showText("您还没有选择宝贝哦");
                    } else {
                        deleteIds(v, position);
                    }

                }
            });
            shopNameHolder.itemTCheckTb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAll_ShopItemNone(shopNameHolder.itemTCheckTb.isChecked(), position);
                    showTotalPrice();
                }
            });
        }
    }

    /**
     * Removes the goods row at position. If the row before it is its shop header and the next row
     * is missing or is another header, the header is removed too, and its index goes into
     * resetIndex. position must be at least 1, because the row before it is read. Example: [ShopA,
     * a1, ShopB, b1] with position 1 removes a1, then ShopA, and sets resetIndex to 0.
     */
    private void delItemShopCart(View view, int position) {
        if (datasList == null || datasList.size() < 1) return;
        // Both neighbours are read before any removal, so the indexes still refer to the original
        // layout.
        T obj1 = datasList.get(position - 1);
        T obj2 = null;
        int befor = position - 1;
        // obj2 stays null when the deleted row is the last in the list, and that also counts as
        // the shop's last item.
        if (position + 1 < datasList.size()) {
            obj2 = datasList.get(position + 1);
        }
        if (datasList.get(position) instanceof ShoppingCart) {
            datasList.remove(position);
            notifyDataSetChanged();
            showTotalPrice();
            if(obj1 instanceof ShopNameBean){
                if (obj2 == null) { //这个分组下的最后一个,删除分组
                    datasList.remove(obj1);
                    notifyDataSetChanged();
                    resetIndex = befor;
                } else if (obj2 != null && obj2 instanceof ShopNameBean) { //后面的一个是分组  那就删除该分组
                    datasList.remove(obj1);
                    notifyDataSetChanged();
                    resetIndex = befor;
                }
            }
        }
    }


    /**
     * Sends the new count for one cart id. On success it writes the count into the item at
     * position, redraws the total only when that item is checked (unchecked items add nothing),
     * and refreshes the list. On error it only shows the message, so the displayed count is left
     * unchanged.
     */
    private void updateCartNum(long cartId, final int count, final int position) {
        RequestUpdateCartNum updateCartNum = new RequestUpdateCartNum(cartId, count);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().updateCartNum(updateCartNum), new ProgressSubscriber<String>(mContext, false) {
            @Override
            protected void _onNext(String response) {
                mContext.showToast("修改成功");
                ((ShoppingCart) datasList.get(position)).setCount(count);
                if (((ShoppingCart) datasList.get(position)).isChecked())
                    showTotalPrice();
                notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {
                mContext.showToast(message);
            }
        }, "updateCartNum", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) mContext).lifecycleSubject, false, false);
    }

    //选择宝贝单独删除
    private void deleteIds(final View v, final int position) {
        // Collects the cart id of every checked goods row. An empty selection gives only a toast
        // and sends no request, while headers are not sent, since only goods carry ids.
        int size = datasList.size();
        List<Long> ids = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            if (datasList.get(i) instanceof ShoppingCart && ((ShoppingCart) datasList.get(i)).isChecked()) {
                ids.add(((ShoppingCart) datasList.get(i)).getCartId());
            }
        }

        LogUtils.i("GGGGG", "deleteIds = " + ids.toString());
        if (ids != null && ids.size() == 0) {
            ToastUtil.showText("您还没有选择宝贝哦");
        } else {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().delShoppingCarts(ids.toArray(new Long[ids.size()])),
                    new ProgressSubscriber<String>(mContext, true) {
                        @Override
                        protected void _onNext(String o) {
                            ToastUtil.showText(o);
                            //删除选中的分组和商品
                            int size = datasList.size();
                            int i = 0;
                            // On success, every checked header and checked goods row is removed in
                            // place. After a removal, the i-- and size-- recheck the slot, so the
                            // row shifted into it is not skipped. Example: [A✓, a1✓, B] removes A
                            // at 0, a1 moves to 0, and is removed on the next pass.
                            for (i = 0; i < size; i++) {
                                if (datasList.get(i) instanceof ShopNameBean && ((ShopNameBean) datasList.get(i)).isChecked()) {
                                    datasList.remove(i);
                                    size--;
                                    i--;
                                } else if (datasList.get(i) instanceof ShoppingCart && ((ShoppingCart) datasList.get(i)).isChecked()) {
                                    datasList.remove(i);
                                    size--;
                                    i--;
                                }
                            }
                            notifyDataSetChanged();
                            showTotalPrice();
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastUtil.showText(message);
                        }
                    }, "deleteIds", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) mContext).lifecycleSubject, false, false);
        }

    }


    //显示完成和加减的view
    private void showDelControl(TextView textView, int position) {
        // position must be a shop header row, because the helpers cast that row to ShopNameBean.
        // The tag records that the text view now offers "complete".
        textView.setText("完成");
        textView.setTag(ACTION_CAMPLATE);
        this.showEditAction(true, position);
        this.showAddSubAction(true, position);
    }


    //隐藏完成和加减的view
    private void hideDelControl(TextView textView, int position) {
        // The reverse of showDelControl: it sets the text and the ACTION_EDIT tag, and turns the
        // edit and stepper flags off for the goods of the shop at position.
        textView.setText("编辑");
        textView.setTag(ACTION_EDIT);
        this.hideEditAction(false, position);
        this.hideAddSubAction(false, position);
    }

    /**
     * Tag values stored on the edit/complete text view to tell which action it currently shows.
     */
    private static final int ACTION_EDIT = 1;
    private static final int ACTION_CAMPLATE = 2;


    @Override
    public int getItemViewType(int position) {
        // Anything that is not a ShopNameBean is treated as content, and onBindViewHolder casts it
        // to ShoppingCart.
        T obj = datasList.get(position);
        return obj instanceof ShopNameBean ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        return datasList != null && datasList.size() >= 1 ? datasList.size() : 0;
    }

    /**
     * The switch has only a default branch, so every goodsType is formatted the same way. The cast
     * fails unless the view given to setTextView is a PriceTextView.
     */
    public void showTotalPrice() {
        double total = getTotalPrice();
        PriceTextView mPriceTextView = (PriceTextView) textView;
        switch (goodsType) {
            default:
                mPriceTextView.setText(StringUtils.formatPrice(total));
                break;
        }
    }


    /**
     * 获取全部总价格
     */

    public double getTotalPrice() {
        // Adds count × price for each checked goods row, using BigDecimalUtils for the product,
        // and then rounds the sum to two decimals. Example: checked 2 × 9.99 and 1 × 5.00, and
        // unchecked 3 × 1.00, give 24.98.
        double sum = 0.0;
        // isNull returns true when there is data, so this returns 0.0 for a null or empty list.
        if (!isNull())
            return sum;
        for (int i = 0; i < datasList.size(); i++) {
            if (datasList.get(i) instanceof ShoppingCart) {
                ShoppingCart shopCart = (ShoppingCart) datasList.get(i);
                if (shopCart.isChecked()) {
                    sum += BigDecimalUtils.mul(shopCart.getCount(), shopCart.getPrice());
                }
            }
        }
        return BigDecimalUtils.round(sum, 2);
    }


    /**
     * 判断全部数据源是否不为空
     */
    private boolean isNull() {
        // True only when the list exists and has at least one row, and callers rely on this
        // meaning.
        return (datasList != null && datasList.size() > 0);
    }

    public void setTextView(TextView textview) {
        this.textView = textview;
    }

    /**
     * The select-all listener first applies the state to every row and then redraws the total from
     * the new flags.
     */
    public void setCheckBox(CheckBox ck) {
        this.checkBox = ck;
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAll_None(checkBox.isChecked());
                showTotalPrice();
            }
        });

    }


    /**
     * The fields are filled by ButterKnife.bind through
     * ShopCartAdapter$ShopNameHolder_ViewBinding. AutoUtils.autoSize runs on the row first.
     */
    static class ShopNameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_t_check_tb)
        CheckBox itemTCheckTb;
        @BindView(R.id.btn_del)
        Button btnDel;
        @BindView(R.id.tv_shopName)
        TextView tvShopName;
        @BindView(R.id.divider_line_view)
        View dividerLineView;

        public ShopNameHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * ViewHolder类
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The item this holder was last bound to. onBindViewHolder compares it with the new item
         * to decide whether to close the edit panel.
         */
        public ShoppingCart shoppingCart;
        @BindView(R.id.item_t_check_tb)
        CheckBox itemTCheckTb;
        @BindView(R.id.tv_invalid)
        TextView tvInvalid;
        @BindView(R.id.item_ff)
        ImageView itemFf;
        @BindView(R.id.rl_goods)
        RelativeLayout rlGoods;
        @BindView(R.id.tv_goods_detail)
        TextView tvGoodsDetail;
        @BindView(R.id.iv_goods_edit)
        ImageView ivGoodsEdit;
        @BindView(R.id.tv_rule)
        TextView tvRule;
        @BindView(R.id.item_now_price_iv)
        ImageView itemNowPriceIv;
        @BindView(R.id.item_now_price_tv)
        TextView itemNowPriceTv;
        @BindView(R.id.rl_select)
        RelativeLayout rlSelect;
        @BindView(R.id.item_num_tv)
        TextView itemNumTv;
        @BindView(R.id.tv_sub)
        TextView tvSub;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_add)
        TextView tvAdd;
        @BindView(R.id.llayout_edt_content)
        LinearLayout llayoutEdtContent;
        @BindView(R.id.tv_select_color)
        TextView tvSelectColor;
        @BindView(R.id.iv_select_color)
        ImageView ivSelectColor;
        @BindView(R.id.llayout_select_color)
        LinearLayout llayoutSelectColor;
        @BindView(R.id.tv_goods_ok)
        TextView tvGoodsOk;

        ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, view);
        }
    }


    //隐藏编辑控件
    private void hideEditAction(boolean isShowDelete, int position) {
        // position must be a shop header row. Every goods row whose title equals that shop's name
        // gets showTypeSelect off, showRule on and the given showDelete flag, and each changed row
        // is notified on its own.
        if (isNull()) {
            int size = datasList.size();
            ShopNameBean shopNameBean = (ShopNameBean) datasList.get(position);
            String shopName = shopNameBean.getShopName();
            for (int i = 0; i < size; i++) {
                if (datasList.get(i) instanceof ShoppingCart) {
                    ShoppingCart shopCart = (ShoppingCart) datasList.get(i);
                    if (shopName.equals(shopCart.getTitle())) {
                        ((ShoppingCart) datasList.get(i)).setShowTypeSelect(false);
                        ((ShoppingCart) datasList.get(i)).setShowRule(true);
                        ((ShoppingCart) datasList.get(i)).setShowDelete(isShowDelete);
                        notifyItemChanged(i);
                    }
                }
            }

        }
    }

    //显示编辑控件
    private void showEditAction(boolean isShowDelete, int position) {
        // The same matching as hideEditAction, with the opposite showTypeSelect and showRule
        // flags.
        if (isNull()) {
            int size = datasList.size();
            ShopNameBean shopNameBean = (ShopNameBean) datasList.get(position);
            String shopName = shopNameBean.getShopName();
            for (int i = 0; i < size; i++) {
                if (datasList.get(i) instanceof ShoppingCart) {
                    ShoppingCart shopCart = (ShoppingCart) datasList.get(i);
                    if (shopName.equals(shopCart.getTitle())) {
                        ((ShoppingCart) datasList.get(i)).setShowTypeSelect(true);
                        ((ShoppingCart) datasList.get(i)).setShowRule(false);
                        ((ShoppingCart) datasList.get(i)).setShowDelete(isShowDelete);
                        notifyItemChanged(i);
                    }
                }
            }

        }
    }

    //隐藏加减控件
    private void hideAddSubAction(boolean isShowAction, int position) {
        // Sets showAction on every goods row of the shop at position, which must be a header row.
        if (isNull()) {
            int size = datasList.size();
            ShopNameBean shopNameBean = (ShopNameBean) datasList.get(position);
            String shopName = shopNameBean.getShopName();
            for (int i = 0; i < size; i++) {
                if (datasList.get(i) instanceof ShoppingCart) {
                    ShoppingCart shopCart = (ShoppingCart) datasList.get(i);
                    if (shopName.equals(shopCart.getTitle())) {
                        ((ShoppingCart) datasList.get(i)).setShowAction(isShowAction);
                        notifyItemChanged(i);
                    }
                }
            }

        }
    }

    //显示加减控件
    private void showAddSubAction(boolean isShowAction, int position) {
        // The same as hideAddSubAction. The two differ only in the flag their callers pass.
        if (isNull()) {
            int size = datasList.size();
            ShopNameBean shopNameBean = (ShopNameBean) datasList.get(position);
            String shopName = shopNameBean.getShopName();
            for (int i = 0; i < size; i++) {
                if (datasList.get(i) instanceof ShoppingCart) {
                    ShoppingCart shopCart = (ShoppingCart) datasList.get(i);
                    if (shopName.equals(shopCart.getTitle())) {
                        ((ShoppingCart) datasList.get(i)).setShowAction(isShowAction);
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * CheckBox全选实现
     */
    public void checkAll_None(boolean isChecked) {
        // Sets the given state on every row, headers and goods alike, and sets isCheck to the same
        // value. On an empty list it does nothing.
        if (!isNull()) return;
        isCheck = isChecked;
        int size = datasList.size();
        for (int i = 0; i < size; i++) {
            if (datasList.get(i) instanceof ShoppingCart) {
                ShoppingCart shopCart = (ShoppingCart) datasList.get(i);
                shopCart.setIsChecked(isChecked);
                notifyDataSetChanged();
            } else {
                ShopNameBean shopNameBean = (ShopNameBean) datasList.get(i);
                shopNameBean.setChecked(isChecked);
                notifyDataSetChanged();
            }
        }

    }

    /**
     * 点击某一个shop CheckBox全选实现
     */
    public void checkAll_ShopItemNone(boolean isChecked, int position) {
        // position must be a shop header row. That header and every goods row titled with its name
        // take the new state. isCheck then becomes true if any row anywhere is still checked. For
        // example, unchecking shop A while an item of shop B is checked leaves isCheck true.
        if (!isNull()) return;
        isCheck = isChecked;
        int size = datasList.size();
        ShopNameBean shopNameBean = (ShopNameBean) datasList.get(position);
        shopNameBean.setChecked(isChecked);
        notifyDataSetChanged();
        String shopName = shopNameBean.getShopName();
        int i = 0;
        for (i = 0; i < size; i++) {
            if (datasList.get(i) instanceof ShoppingCart) {
                ShoppingCart shopCart = (ShoppingCart) datasList.get(i);
                if (shopName.equals(shopCart.getTitle())) {
                    shopCart.setIsChecked(isChecked);
                    notifyDataSetChanged();
                }
                if (shopCart.isChecked()) {
                    isCheck = true;
                }
            } else {
                ShopNameBean snb = (ShopNameBean) datasList.get(i);
                if (snb.isChecked()) {
                    isCheck = true;
                }
            }
        }
        // Syncs the select-all box after the rows have changed.
        isAllCheck();
    }

    /**
     * 判断全选按钮的状态是否需要改变
     */
    private void isAllCheck() {
        // The select-all box is checked only when every row, headers included, is checked, and the
        // first unchecked row clears it. Example: [A✓, a1✓, B] clears it at B. On an empty list
        // nothing is set.
        int size = datasList.size();
        int i;
        for (i = 0; i < size; i++) {
            if (datasList.get(i) instanceof ShopNameBean) {
                ShopNameBean snb = (ShopNameBean) datasList.get(i);
                if (!snb.isChecked()) {
                    checkBox.setChecked(false);
                    break;
                }
            } else if (datasList.get(i) instanceof ShoppingCart) {
                ShoppingCart sc = (ShoppingCart) datasList.get(i);
                if (!sc.isChecked()) {
                    checkBox.setChecked(false);
                    break;
                }
            }
            if (i == size - 1) {
                checkBox.setChecked(true);
            }
        }

        LogUtils.d("AAAA", "isAllCheck:" + checkBox.isChecked());
    }

    /**
     * True when at least one row is taken to be checked. The check handlers update it, and the
     * header delete button reads it.
     */
    private boolean isCheck = true;

    /**
     * Logs the flag before returning it.
     */
    public boolean getIsCheck() {
        LogUtils.d("AAAA", "getIsCheck:" + isCheck);
        return isCheck;
    }

    /**
     * 单个CheckBox对应的回调（是否全选状态改变）
     */
    public void checkAll_ItemNone(boolean isChecked, int position) {
        // This first scan runs before the clicked item's model is updated, so it skips that item,
        // whose new state is already in isCheck.
        if (!isNull()) return;
        // The first scan sets isCheck to true if any other goods row is checked, so clearing one
        // item keeps the flag while others remain selected.
        isCheck = isChecked;
        int size = datasList.size();
        int i;
        for (i = 0; i < size; i++) {
            if (datasList.get(i) instanceof ShoppingCart) {
                ShoppingCart sct = (ShoppingCart) datasList.get(i);
                if (i != position && sct.isChecked()) {
                    isCheck = true;
                    break;
                }
            }
        }

        // position must be a goods row.
        ShoppingCart cart = (ShoppingCart) datasList.get(position);
        cart.setIsChecked(isChecked);
        notifyDataSetChanged();
        String shopName = cart.getTitle();

        ShopNameBean shopNameBean = null;
        boolean isSelectCheck = false;
        // Decides whether the clicked item's shop header becomes checked. Unchecking clears it at
        // the shop's first goods row. Checking walks that shop's goods rows, stops with false at
        // the first one whose state differs, and stops with true at a row followed by a header or
        // at the end of the list. Example: [A, a1✓, a2 clicked, B] gives true at a2.
        for (i = 0; i < size; i++) {
            if (datasList.get(i) instanceof ShopNameBean) {
                ShopNameBean snb = (ShopNameBean) datasList.get(i);
                if (shopName.equals(snb.getShopName())) {
                    shopNameBean = snb;
                }
            } else {
                ShoppingCart shopCart = (ShoppingCart) datasList.get(i);
                if (shopName.equals(shopCart.getTitle())) {
                    if (isChecked) {
                        if (cart.isChecked() == shopCart.isChecked()) {
                            if (i + 1 < size) {
                                T obj = datasList.get(i + 1);
                                if (obj != null) {
                                    if (obj instanceof ShoppingCart) {
                                        ShoppingCart shoppingCart = (ShoppingCart) obj;
                                        if (shoppingCart.getTitle().equals(shopName)) {
                                            isSelectCheck = true;
                                        } else {
                                            isSelectCheck = false;
                                        }
                                    } else {
                                        isSelectCheck = true;
                                        break;
                                    }
                                } else {//表示已经是该店铺的最后一条,说明应该全选该店铺
                                    isSelectCheck = true;
                                }
                            } else {
                                isSelectCheck = true;
                                break;
                            }
                        } else {
                            isSelectCheck = false;
                            break;
                        }
                    } else {
                        isSelectCheck = false;
                        break;
                    }
                } else {
                    isSelectCheck = false;
                }
            }
        }

        // Only a header whose name matches the item's title is updated, and none is updated if
        // there is no such header.
        if (shopNameBean != null) {
            shopNameBean.setChecked(isSelectCheck);
            notifyDataSetChanged();
        }

        LogUtils.d("AAA", "checkAll_ItemNone:" + isChecked + ", isSelectCheck" + isSelectCheck);
        isAllCheck();
    }

    /**
     * 判断全选按钮的状态是否需要改变
     */
    private void isCheckAllChecked() {
        // Like isAllCheck, but it looks only at goods rows. The box is set to true only when the
        // list's last row is a checked goods row and no unchecked goods row came before it.
        int size = datasList.size();
        for (int i = 0; i < size; i++) {
            if (datasList.get(i) instanceof ShoppingCart) {
                ShoppingCart shopCart = (ShoppingCart) datasList.get(i);
                if (!shopCart.isChecked()) {
                    checkBox.setChecked(false);
                    break;
                }
                if (i == size - 1) {
                    checkBox.setChecked(true);
                }
            }
        }
    }
}
