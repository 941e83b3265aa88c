/*
 * Binds each store search result into an item_store row through BaseQuickAdapter's convert
 * callback, filling in the store name, the logo, a goods count and a nested one-row horizontal
 * list of that store's goods built with GoodsIconAdapter. Four targets all lead to openShop: the
 * nested goods items, the whole row, the jump_store view and the ll_recylerView container.
 * openShop starts StoreActivity with the store's id under the "shopId" extra. The adapter keeps no
 * state beyond the list held by the base class.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.bean.main.StoreBean;
import com.zalrofen.moreshopping.view.home.StoreActivity;

import java.util.List;

public class SearchStoreAdapter extends BaseQuickAdapter<StoreBean.ListBeanX,BaseViewHolder> {

    public SearchStoreAdapter(@Nullable List<StoreBean.ListBeanX> data) {
        super(R.layout.item_store, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreBean.ListBeanX storebean) {
        holder.setText(R.id.title_store,storebean.getShopName());
        // With a logo URL, Glide loads it and shows an opaque color drawable if loading fails.
        // Without one, a null model is loaded, which cancels any earlier request on the recycled
        // view so it does not keep the previous store's logo.
        if(!TextUtils.isEmpty(storebean.getShopLogo())){
            Glide.with(mContext)
                    .load(storebean.getShopLogo())
                    .error(new ColorDrawable(0xffEEEEEE))
                    .into((ImageView) holder.getView(R.id.icon_store));
        } else {
            Glide.with(mContext)
                    .load((String) null)
                    .into((ImageView) holder.getView(R.id.icon_store));
        }
        // The count text is rebuilt from getAllnum on every bind, so a recycled row never shows
        // another store's count.
        holder.setText(R.id.goodsNum_store,"共有"+storebean.getAllnum()+"件商品");
        // A GridLayoutManager with span count 1 and horizontal orientation lays the goods out as a
        // single scrolling row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        List<StoreBean.ListBeanX.ListBean> goodsBeans = storebean.getList();
        // A new nested adapter is made on every bind, so the inner list always holds this store's
        // goods.
        GoodsIconAdapter adapter = new GoodsIconAdapter(goodsBeans);
        RecyclerView recyclerView = holder.getView(R.id.recyclerList);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // setEmptyView(int) inflates its layout against the bound RecyclerView, so
        // bindToRecyclerView has to run before it.
        adapter.bindToRecyclerView(recyclerView);
        // Shown in place of the icons when this store's goods list is empty.
        adapter.setEmptyView(R.layout.empty_recycler_no_goods);
        // Tapping any goods icon opens the store page rather than a goods page; the clicked
        // position is ignored.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openShop(storebean.getShopId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop(storebean.getShopId());
            }
        });
        holder.getView(R.id.jump_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop(storebean.getShopId());
            }
        });
        holder.getView(R.id.ll_recylerView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop(storebean.getShopId());
            }
        });
    }
    /**
     * Passes the id in a Bundle under "shopId"; StoreActivity must read the same key as a long.
     */
    private void openShop(long shopId){
        Intent intent = new Intent(mContext, StoreActivity.class);
        Bundle bundle=new Bundle();
        bundle.putLong("shopId",shopId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
