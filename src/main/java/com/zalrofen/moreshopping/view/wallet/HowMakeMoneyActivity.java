/*
 * Shows a fixed vertical list of six drawable images under the shared title bar, each row sized to
 * a 16:9 box across the screen width. initData fills imagList with the drawable ids, and initView
 * hands that same list to an inline CommonAdapter whose convert sets each row's height and image.
 * When the activity handles rotation itself, onConfigurationChanged switches between a fullscreen
 * landscape mode that shows only the back icon and a portrait mode that shows the title bar. It
 * then rebinds the rows so their heights follow the new width.
 */
package com.zalrofen.moreshopping.view.wallet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.CommonAdapter;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 如何赚钱
 */
public class HowMakeMoneyActivity extends ParentTitleBarActivity {

    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Holds drawable resource ids, not images; the adapter keeps a reference to this list, so the
     * ids added here are what the rows display.
     */
    private List<Integer> imagList=new ArrayList<>();
    private CommonAdapter<Integer>adapter;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String title() {
        return getResources().getString(R.string.how_make_money);
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_how_make_money;
    }

    @Override
    protected void initData() {
        imagList.add(R.drawable.ic_make_money1);
        imagList.add(R.drawable.ic_make_money2);
        imagList.add(R.drawable.ic_make_money3);
        imagList.add(R.drawable.ic_make_money4);
        imagList.add(R.drawable.ic_make_money5);
        imagList.add(R.drawable.ic_make_money6);
    }

    @Override
    protected void initView() {
        initNaviView();

        // In landscape the title bar is hidden, so this back icon is the only on-screen way to
        // close the page.
        ivBack.setOnClickListener(v -> finish());

        adapter=new CommonAdapter<Integer>(this,R.layout.item_recycler_how_make_money,imagList) {
            @Override
            protected void convert(BaseViewHolder holder, Integer integer) {
                ImageView itemImageview = holder.getView(R.id.item_imageview);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                int screenWidth = DisplayUtils.getScreenWidth(HowMakeMoneyActivity.this.mContext);
                // Height is 9/16 of the screen width: for a 1080-pixel-wide screen, 1080 × 0.5625
                // = 607.5, which the int cast truncates to 607.
                int height= (int) (screenWidth*0.5625F);
                // The row height is set on the item view's layout params on every bind, because
                // views are recycled and the width can change after rotation.
                layoutParams.height=height;
                holder.itemView.setLayoutParams(layoutParams);
                holder.setImageResource(R.id.item_imageview,integer);
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void getDatas() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android delivers this callback, instead of recreating the activity, only when the
        // activity declares that it handles the change itself; orientations other than these two
        // fall through both branches untouched.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE) {//横屏全屏显示,隐藏标题栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            llayoutTitleBar.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
            // Rebinding every row reruns convert, which recomputes each height from the width
            // DisplayUtils reports after rotation.
            adapter.notifyDataSetChanged();
        }else if (newConfig.orientation==Configuration.ORIENTATION_PORTRAIT) {//竖屏显示,显示标题栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            llayoutTitleBar.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }
}
