/*
 * Shows six fixed guide images in a vertical RecyclerView, each row's height set to 720/1280 of
 * the screen width. initData must fill the list before initView hands it to the adapter. On a
 * rotation the activity handles itself, landscape switches the window to fullscreen, hides the
 * title bar and shows a back icon; portrait reverses all three. Either case rebinds the rows so
 * their heights are recomputed.
 */
package com.zalrofen.moreshopping.view.mine.novice_guide;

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

/*
 * 描    述：新手指南
 */

public class NoviceGuideActivity extends ParentTitleBarActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Holds drawable resource ids, not URLs; the adapter's imageUrl parameter receives these ids.
     */
    private List<Integer> imagList = new ArrayList<>();
    private CommonAdapter<Integer> adapter;

    @Override
    protected String title() {
        return getResources().getString(R.string.novice_guide);
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activiy_novice_guide;
    }

    @Override
    protected void initData() {
        imagList.add(R.drawable.ic_novice_guide1);
        imagList.add(R.drawable.ic_novice_guide2);
        imagList.add(R.drawable.ic_novice_guide3);
        imagList.add(R.drawable.ic_novice_guide4);
        imagList.add(R.drawable.ic_novice_guide5);
        imagList.add(R.drawable.ic_novice_guide6);
    }

    @Override
    protected void initView() {
        initNaviView();
        // The back icon closes the screen; onConfigurationChanged makes it visible in landscape,
        // where the title bar is hidden.
        ivBack.setOnClickListener(v -> finish());

        adapter = new CommonAdapter<Integer>(this, R.layout.item_recycler_how_make_money, imagList) {
            @Override
            protected void convert(BaseViewHolder helper, Integer imageUrl) {
                ImageView imageView = helper.getView(R.id.item_imageview);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                // The height is recomputed on every bind as 0.5625 times the screen width. For
                // example, a width of 1080 gives 607.5, truncated by the cast to 607.
                params.height = (int) (720.0 / 1280.0 * DisplayUtils.getScreenWidth(NoviceGuideActivity.this.mContext));
                helper.itemView.setLayoutParams(params);
                helper.setImageResource(R.id.item_imageview, imageUrl);
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void getDatas() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this, instead of recreating the activity, only for changes the manifest
        // says the activity handles. It relies on initView having already created the adapter.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 全屏显示
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // 再此重新加载相应的控件资源布局
            llayoutTitleBar.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
            // notifyDataSetChanged makes convert run again, so each row height follows the width
            // DisplayUtils reports after the rotation.
            adapter.notifyDataSetChanged();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 取消全屏显示
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            llayoutTitleBar.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }

    }

}
