/*
 * Shows one evaluated-goods card per list item, with picture, name, unit price, quantity, SKU,
 * total, comment text and a grid of comment photos. Only elements of type
 * SeeCommentBean.DataBean.GoodsEvaluateListBean are filled in; any other element gets an inflated
 * row left as laid out. orderType, set through setOerderType, picks the mode. "0" shows cash icons
 * and a total of quantity × price + shipping fee − points; "1" shows gold-coin icons and a total
 * of quantity × price. Any other value writes neither icons nor total. Comment photos arrive as
 * one comma-separated string and are shown through SeeImageAdapter in a three-column grid.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.bean.SeeCommentBean;
import com.zalrofen.moreshopping.util.BigDecimalUtils;
import com.zalrofen.moreshopping.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter accepts any list, but rows are filled only after a runtime instanceof check.
 */
public class SeeCommentAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = SeeCommentAdapter.class.getSimpleName();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<T> datas;
    /**
     * Rebuilt on every bind, so it only ever holds the photo paths of the most recently bound row.
     */
    private List<String> dataPath;
    private String[] picturePaths;
    private String orderType;//支付方式 0：钱，1：金币

    public SeeCommentAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.datas = datas;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * notifyDataSetChanged makes rows already on screen redraw with the new icons and totals.
     */
    public void setOerderType(String orderType) {
        this.orderType = orderType;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_recycler_my_comment, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Elements of any other type are skipped, so their recycled rows keep whatever was last
        // bound into them.
        if (datas.get(position) instanceof SeeCommentBean.DataBean.GoodsEvaluateListBean) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            SeeCommentBean.DataBean.GoodsEvaluateListBean listBean = (SeeCommentBean.DataBean.GoodsEvaluateListBean) datas.get(position);
            //加载商品图片
            Glide.with(mContext)
                    .load(listBean.getGoodsImage())
                    .error(R.drawable.pp_shoes)
                    .into(viewHolder.ivPicture);
            //加载描述
            viewHolder.tvDescription.setText(listBean.getGoodsName());
            //加载价格
            String price = StringUtils.formatDNum(listBean.getPrice());
            // The unit price is formatted once and used only for display; the total below is
            // computed from the raw Double.
            viewHolder.tvPrice.setText(price);
            //加载数量
            viewHolder.tvPorductNum.setText(String.format(mContext.getString(R.string.format_placeholder), "x", "" + listBean.getNum()));
            //款式
            String skuName = listBean.getSkuName();
            // Shows the SKU name as given, which may be null.
            viewHolder.tvStyle.setText(skuName);
            //--------------------------------合计-------------------------
            //合计价格：商品总额+运费-积分抵用金额
            //10个商品： 10*3+5-3
            Integer tNum = listBean.getNum();//数量
            // These values are read as boxed types and are passed straight into the
            // BigDecimalUtils helpers.
            Double tPrice = listBean.getPrice();//金额或金币
            Double tShippingFee = listBean.getShippingFee();//运费
            Integer tGivePoint = listBean.getGivePoint();//积分抵用
            //判断石金币还是现金购买：0现金，1金币
            if ("0".equals(orderType)) {
                //式现金
                viewHolder.ivPrice.setImageResource(R.drawable.ic_rmb);//单价图片
                viewHolder.ivTotalPrice.setImageResource(R.drawable.ic_rmb);//合计价格图片

                // The nesting multiplies first, then adds the fee, then subtracts the points. For
                // example, quantity 2, price 12.5, fee 6 and points 4 give (2 × 12.5 + 6) − 4 =
                // 27.
                Double totalPrice = BigDecimalUtils.sub(BigDecimalUtils.add(BigDecimalUtils.mul(tNum, tPrice), tShippingFee), tGivePoint);
                viewHolder.tvTotalPrice.setText(StringUtils.formatDNum(totalPrice));
            } else if ("1".equals(orderType)) {
                //式金币
                viewHolder.ivPrice.setImageResource(R.drawable.ic_jinbi);//单价图片
                viewHolder.ivTotalPrice.setImageResource(R.drawable.ic_jinbi);//合计价格图片

                //------------合计计算
                Double totalPrice = BigDecimalUtils.mul(tNum, tPrice);
                // In gold mode the shipping fee and points are left out. For example, quantity 3
                // at 200 coins gives 600.
                viewHolder.tvTotalPrice.setText(StringUtils.formatDNum(totalPrice));
            }
            //合计数量
            viewHolder.tvTotal.setText(String.format(mContext.getResources().getString(R.string.format_total), "" + listBean.getNum()));
            //填充评论内容
            viewHolder.tvContent.setText(listBean.getContent());
            // The photo field holds all image paths joined by commas.
            String pictureUlr = listBean.getImage();
            // A fresh list per bind keeps this row's photos from mixing with a previous row's.
            dataPath = new ArrayList<>();
            //设置图片
            if (!StringUtils.isEmpty(pictureUlr)) {
                // String.split drops trailing empty pieces, so "a.jpg,b.jpg" gives two paths and
                // "a.jpg," gives one.
                picturePaths = pictureUlr.split(",");
                for (int i = 0; i < picturePaths.length; i++) {
                    dataPath.add(picturePaths[i]);
                }
                // A new SeeImageAdapter per bind, backed by this row's path list.
                SeeImageAdapter adapter = new SeeImageAdapter(mContext, dataPath);
                viewHolder.itemRecycler.setAdapter(adapter);
                // Three columns, so five photos take two rows: three on the first and two on the
                // second.
                viewHolder.itemRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
            } else {
                // Clearing the adapter stops a recycled row from showing photos from an earlier
                // comment.
                viewHolder.itemRecycler.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 items instead of throwing; otherwise this is simply the list size.
        return datas != null && datas.size() >= 1 ? datas.size() : 0;
    }

    /**
     * The views are found by ButterKnife.bind through the matching _ViewBinding class.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_my_comment_picture)
        ImageView ivPicture;//图片
        @BindView(R.id.iv_item_my_comment_price)
        ImageView ivPrice;//单价图标
        @BindView(R.id.tv_item_my_comment_price)
        TextView tvPrice;//价格
        @BindView(R.id.tv_item_product_num)
        TextView tvPorductNum;//数量
        @BindView(R.id.tv_item_my_comment_description)
        TextView tvDescription;//描述
        @BindView(R.id.tv_item_my_comment_style)
        TextView tvStyle;//style
        @BindView(R.id.ll_item_product_content)
        LinearLayout llProductContent;//scrollview线性布局
        @BindView(R.id.rl_item_my_comment_product)
        RelativeLayout rlProduct;//商品切换title
        @BindView(R.id.tv_item_my_comment_total_price)
        TextView tvTotalPrice;//合计价格
        @BindView(R.id.iv_item_my_comment_total_price)
        ImageView ivTotalPrice;//合计价格图标
        @BindView(R.id.tv_item_my_comment_total_title)
        TextView tvTotalPticeTitle;//合计：标题
        @BindView(R.id.tv_item_my_comment_total)
        TextView tvTotal;//选中商品&数量
        @BindView(R.id.tv_item_my_comment_content)
        TextView tvContent;//评论内容
        @BindView(R.id.item_recycler_my_comment)
        RecyclerView itemRecycler;//评论图片

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field, or throws if a required view is missing from the
            // layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
