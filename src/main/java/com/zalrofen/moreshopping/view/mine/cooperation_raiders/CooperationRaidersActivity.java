/*
 * Shows a vertical list of six drawable images under a title bar, with each row's height set from
 * the screen width. initData fills imagList, and the CommonAdapter built in initView is given that
 * list, so each image becomes one row in the order added. When the device turns to landscape, the
 * window goes fullscreen, the title bar is hidden and the iv_back icon is shown. Turning back to
 * portrait reverses this. In both cases every row is rebound so its height is worked out again.
 * Tapping that icon closes the screen.
 */
package com.zalrofen.moreshopping.view.mine.cooperation_raiders;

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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.CommonAdapter;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CooperationRaidersActivity extends ParentTitleBarActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;

    /**
     * Drawable resource ids, one per row, in the order initData adds them.
     */
    private List<Integer> imagList = new ArrayList<>();
    private CommonAdapter<Integer> adapter;

    @Override
    protected String title() {
        return getResources().getString(R.string.cooperation_raiders);
    }

    @Override
    protected void initBundle(Bundle bundle) {
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_cooperation_raiders;
    }

    @Override
    protected void initData() {
        imagList.add(R.drawable.ic_cooperation_raiders1);
        imagList.add(R.drawable.ic_cooperation_raiders2);
        imagList.add(R.drawable.ic_cooperation_raiders3);
        imagList.add(R.drawable.ic_cooperation_raiders4);
        imagList.add(R.drawable.ic_cooperation_raiders5);
        imagList.add(R.drawable.ic_cooperation_raiders6);
    }

    @Override
    protected void initView() {
        initNaviView();
        // Each bind sets the row height before the image. The height is recomputed on every bind,
        // so the rebinds after a rotation pick up the new screen width.
        adapter = new CommonAdapter<Integer>(this, R.layout.item_recycler_how_make_money, imagList) {
            @Override
            protected void convert(BaseViewHolder holder, Integer bean) {
                ImageView view = holder.getView(R.id.item_imageview);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // A row's height is 0.5625 of the screen width, truncated to int. For example, a
                // 1080 px wide screen gives 1080 × 0.5625 = 607.5, so the row is 607 px high.
                lp.height = (int) (DisplayUtils.getScreenWidth(CooperationRaidersActivity.this.mContext) * 0.5625f);
                holder.itemView.setLayoutParams(lp);
                holder.setImageResource(R.id.item_imageview, bean);
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void getDatas() {
    }

    /**
     * Only the back icon is bound to this handler, so the switch has a single case, and it
     * finishes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape or portrait (for example undefined) leaves the
        // window flags and both bars as they were.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            llayoutTitleBar.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
            // Rebinding every row makes convert read the screen width again, so row heights follow
            // the rotation.
            adapter.notifyDataSetChanged();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            llayoutTitleBar.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }
}
