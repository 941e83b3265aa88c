/*
 * Renders a flat list of mixed elements, where each row's kind comes from the element's class and
 * not from its place in the list. getItemViewType maps the class to a view type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the element according
 * to the holder's kind. The only data sent back is the buyer message typed into a total row, which
 * is reported through EditTextTextChanged with that row's position.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.bean.ShopNameBean;
import com.zalrofen.moreshopping.bean.ShopTotalBean;
import com.zalrofen.moreshopping.bean.ShoppingCart;
import com.zalrofen.moreshopping.util.StringUtils;

import java.util.List;

/**
 * 确认订单的商品列表。每个店铺依次是 ShopNameBean 店名行、若干 ShoppingCart 商品行和 ShopTotalBean
 * 小计行（带买家留言输入框），按元素的运行时类型区分。
 */
public class SureCartAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values only need to be distinct, because they leave through getItemViewType and come
     * back as viewType.
     */
    private static final int TYPE_SHOP = 0;
    private static final int TYPE_GOODS = 1;
    private static final int TYPE_TOTAL = 2;

    private Context mContext;
    private List<T> datas;
    /**
     * This receiver of message edits is optional. Without it, typing still shows in the field but
     * is not reported.
     */
    private EditTextTextChanged editTextTextChanged;

    public SureCartAdapter(Context mContext, List<T> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setEditTextTextChanged(EditTextTextChanged editTextTextChanged) {
        this.editTextTextChanged = editTextTextChanged;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, [ShopNameBean, ShoppingCart, ShoppingCart, ShopTotalBean] gives types 0, 1,
        // 1, 2. Any class other than ShoppingCart or ShopTotalBean becomes TYPE_SHOP, and binding
        // then casts it to ShopNameBean, so an element of any other class throws
        // ClassCastException.
        T item = datas.get(position);
        if (item instanceof ShoppingCart) {
            return TYPE_GOODS;
        }
        return item instanceof ShopTotalBean ? TYPE_TOTAL : TYPE_SHOP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_GOODS:
                return new GoodsHolder(inflater.inflate(R.layout.item_sure_goods, parent, false));
            case TYPE_TOTAL:
                return new TotalHolder(inflater.inflate(R.layout.item_sure_total, parent, false));
            // The default branch covers TYPE_SHOP as well as any unknown viewType.
            default:
                return new ShopHolder(inflater.inflate(R.layout.item_sure_shop, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        T item = datas.get(position);
        // Dispatching on the holder class matches the element only because the holder was created
        // from the view type of this same position.
        if (holder instanceof GoodsHolder) {
            ShoppingCart cart = (ShoppingCart) item;
            GoodsHolder h = (GoodsHolder) holder;
            Glide.with(mContext).load(cart.getImgUrl()).into(h.ivPicture);
            h.tvName.setText(cart.getName());
            h.tvRule.setText(cart.getRule());
            h.ivPrice.setImageResource("1".equals(cart.getOrderType()) ? R.drawable.ic_jinbi : R.drawable.ic_rmb);
            h.tvPrice.setText(StringUtils.formatPrice(cart.getPrice()));
            // A count of 3 shows as "× 3".
            h.tvNum.setText("× " + cart.getCount());
        } else if (holder instanceof TotalHolder) {
            ShopTotalBean total = (ShopTotalBean) item;
            TotalHolder h = (TotalHolder) holder;
            h.tvTotal.setText(String.format(mContext.getString(R.string.format_sure_total), total.getGoodCount(),
                    StringUtils.formatPrice(total.getTotalPrice())));
            h.tvShipping.setText(StringUtils.formatPrice(total.getShippingMoney()));
            // A recycled row still carries the watcher of its previous position, so it is swapped.
            if (h.watcher != null) {
                h.etMessage.removeTextChangedListener(h.watcher);
            }
            // setText runs while no watcher is attached, so showing the stored message does not
            // trigger the callback. The field is refilled from total.getMsg() on every bind, so
            // the callback's receiver must write the text back to the bean for it to survive
            // scrolling away and back.
            h.etMessage.setText(total.getMsg());
            h.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (editTextTextChanged != null) {
                        // Fires on every edit with the whole current text and the total row's
                        // position captured at bind.
                        editTextTextChanged.EditTextTextChanged(s, position);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            h.etMessage.addTextChangedListener(h.watcher);
        } else {
            ((ShopHolder) holder).tvShopName.setText(((ShopNameBean) item).getShopName());
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 买家留言变化，position 为小计行在列表中的位置。
     */
    public interface EditTextTextChanged {
        void EditTextTextChanged(CharSequence s, int position);
    }

    static class ShopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shopName)
        TextView tvShopName;

        ShopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_goods_name)
        TextView tvName;
        @BindView(R.id.tv_rule)
        TextView tvRule;
        @BindView(R.id.iv_goods_price)
        ImageView ivPrice;
        @BindView(R.id.tv_goods_price)
        TextView tvPrice;
        @BindView(R.id.tv_goods_num)
        TextView tvNum;

        GoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TotalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_total)
        TextView tvTotal;
        @BindView(R.id.tv_shop_shipping)
        TextView tvShipping;
        @BindView(R.id.et_buyer_message)
        EditText etMessage;
        /**
         * Holds the watcher now attached to etMessage so that the next bind can remove it.
         */
        TextWatcher watcher;

        TotalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
