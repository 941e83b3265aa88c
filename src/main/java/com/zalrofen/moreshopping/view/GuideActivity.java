/*
 * Shows a swipeable run of full-screen guide images and, on the last one, a button that opens
 * MainActivity with isShowPage set to true and closes this screen. The pager adapter builds one
 * cropped ImageView per entry of PAGES. A page-change listener keeps the indicator and the button
 * in step with the selected page.
 */
package com.zalrofen.moreshopping.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.BaseActivity;
import com.zalrofen.moreshopping.view.home.SmartIndicator;

/**
 * 首次启动的引导页。最后一页点“立即体验”回到 MainActivity，并带上 isShowPage=true 跳过启动页。
 */
public class GuideActivity extends BaseActivity {

    /**
     * One guide page per drawable. The adapter count, the indicator size and the last-page test
     * all read this array, so adding a drawable here adds a page.
     */
    private static final int[] PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    @Override
    protected void initBundle(Bundle bundle) {
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_guide);
        SmartIndicator indicator = (SmartIndicator) findViewById(R.id.indicator_guide);
        Button btnEnter = (Button) findViewById(R.id.btn_enter);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView that instantiateItem returns, so an
                // identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh view is built each time a page is instantiated. The pager drops pages it
                // no longer keeps through destroyItem.
                ImageView iv = new ImageView(GuideActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageResource(PAGES[position]);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.setSize(PAGES.length);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.select(position);
                // The button appears only on the final page: with three pages, position 2 shows it
                // and positions 0 and 1 hide it. The listener runs only on page changes, so the
                // button's starting visibility comes from the layout.
                btnEnter.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnEnter.setOnClickListener(v -> {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isShowPage", true);
            startActivity(intent);
            // Finishing removes the guide from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        });
    }

    @Override
    protected void getDatas() {
    }
}
