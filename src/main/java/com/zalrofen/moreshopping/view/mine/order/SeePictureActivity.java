/*
 * Shows one image full screen: its location arrives as the "picture" intent extra, Glide loads it
 * into the image view, and tapping the close icon finishes the activity.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;

public class SeePictureActivity extends ParentTitleBarActivity {

    @BindView(R.id.iv_see_picture)
    ImageView ivSeePicture;
    @BindView(R.id.iv_see_close)
    ImageView ivSeeClose;
    private String picture = "";
    @Override
    protected String title() {
        return null;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the intent has no "picture" extra, and that value
            // is what initData gives Glide.
            picture = intent.getStringExtra("picture");
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_see_picture;
    }

    @Override
    protected void initData() {
        Glide.with(this)
                .load(picture)
                .into(ivSeePicture);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void getDatas() {

    }

    @OnClick(R.id.iv_see_close)
    public void onViewClicked() {
        this.finish();
    }
}
