/*
 * Shows store goods pictures. For each item, Glide loads the item's picture URL into the row's
 * single image view, using the context the base quick adapter supplies, and no other field of the
 * bean is shown.
 */
package com.zalrofen.moreshopping.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.bean.main.StoreBean;

import java.util.List;

public class GoodsIconAdapter extends BaseQuickAdapter<StoreBean.ListBeanX.ListBean, BaseViewHolder> {

    public GoodsIconAdapter(List<StoreBean.ListBeanX.ListBean> goodsBeans) {
        super(R.layout.item_image, goodsBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, final StoreBean.ListBeanX.ListBean bean) {
        Glide.with(mContext).load(bean.getPicture()).into((ImageView) holder.getView(R.id.image));
    }
}
