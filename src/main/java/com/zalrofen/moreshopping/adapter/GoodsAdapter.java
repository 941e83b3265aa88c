/*
 * Fills each goods card in a quick-adapter list. It loads the picture with Glide, shows the name,
 * the click count and a formatted price, and picks an icon from the sale area. Tapping a card
 * opens the goods detail web page and passes the goods id, shop id and picture URL in a bundle.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.bean.MainGoodsBean;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.view.GoodsDetailWebViewActivity;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<MainGoodsBean.ListBean, BaseViewHolder> {
    public GoodsAdapter(@Nullable List<MainGoodsBean.ListBean> data) {
        super(R.layout.item_main, data);
    }

    @Override
    protected void convert(BaseViewHolder holder,final MainGoodsBean.ListBean bean) {
        Glide.with(mContext).load(bean.getPicture()).into((ImageView) holder.getView(R.id.image));
        holder.setText(R.id.tv_descri, bean.getGoodsName());
        holder.setText(R.id.tv_focus,bean.getClicks()+"");
        // The discount price wins when present. Only when it is null does the card fall back to
        // the market price.
        if (bean.getGoodsDiscountPrice() != null) {
            holder.setText(R.id.tv_price, StringUtils.formatPrice(bean.getGoodsDiscountPrice().doubleValue()));
        } else {
            holder.setText(R.id.tv_price, StringUtils.formatPrice(bean.getMarketPrice()));
        }
        // Sale area "0" shows the currency icon and "1" the coin icon. Any other value clears the
        // icon and is logged.
        if ("0".equals(bean.getSaleArea())) {
            holder.setImageResource(R.id.img_qian,R.drawable.ic_rmb);
        } else if ("1".equals(bean.getSaleArea())) {
            holder.setImageResource(R.id.img_qian,R.drawable.ic_jinbi);
        } else {
            ((ImageView) holder.getView(R.id.img_qian)).setImageDrawable(null);
            LogUtils.d(TAG,"bean.getSaleArea():"+bean.getSaleArea());
        }
        // Each bind sets a new listener, replacing the one from the row's previous item, so the
        // captured bean is the row's current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens only when ClickUtils.isFastClick returns true. Taps it
                // rejects are dropped.
                if (ClickUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, GoodsDetailWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    // Both ids go in as longs and the picture as a string under these keys, so the
                    // reading side must use the same keys and types.
                    bundle.putLong("goodsId", bean.getGoodsId());
                    bundle.putLong("shopId", bean.getShopId());
                    bundle.putString("picture",bean.getPicture());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
