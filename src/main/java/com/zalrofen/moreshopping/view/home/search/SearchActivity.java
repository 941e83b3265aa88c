/*
 * Takes a search keyword from an edit box and broadcasts it to the goods and store tabs, which run
 * the searches themselves. initBundle reads the sale area, initData builds the two tab fragments
 * with it, and initView wires up the ViewPager, the tabs and the keyboard search action. The
 * keyboard action and the right-hand text button both trim the text and reject an empty keyword
 * with a toast before posting. Only the keyboard path hides the soft keyboard first.
 */
package com.zalrofen.moreshopping.view.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.FragmentAdapter;
import com.zalrofen.moreshopping.base.ActivityManager;
import com.zalrofen.moreshopping.base.BaseActivity;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.StatusBarUtils;
import com.zalrofen.moreshopping.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the goods and store search tabs. Both are built with the same saleArea, and the keyword
 * reaches them through EventBus type EventbusMsg.SEARCH.
 */
public class SearchActivity extends BaseActivity {

    private static final String TAG = SearchActivity.class.getSimpleName();

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.edit_search)
    ClearEditText editSearch;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Stays empty when the launching intent has no saleArea extra. It must be set before initData,
     * because each fragment receives it once at construction.
     */
    public String saleArea= "";//0：人民币商城  1：金币商城
    /**
     * Trimmed text of the last search attempt; it is also set when the text is empty.
     */
    public String inputText;//搜索内容
    private List<String> titleList = new ArrayList<>();
    /**
     * Index 0 is the goods tab and index 1 the store tab, matching the order of titleList.
     */
    private Fragment[] fragments = new Fragment[2];

    @Override
    protected void initBundle(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            if (null != mBundle) {
                // A missing key leaves saleArea at its empty default.
                if (mBundle.containsKey("saleArea")) {
                    saleArea = mBundle.getString("saleArea");
                    LogUtils.d(TAG,"saleArea: "+saleArea);
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
//        设置沉浸式
        StatusBarUtils.setStatusBarDarkFont(this, true);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));

        titleList.add("商品");
        titleList.add("店铺");
        fragments[0] = GoodsSearchFragment.getInstance(saleArea);
        fragments[1] = StoreSearchFragment.getInstance(saleArea);
    }

    @Override
    protected void initView() {
        //设置TabLayout的内容
        FragmentAdapter myPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titleList);
        tabLayout.setTabsFromPagerAdapter(myPagerAdapter);//给Tabs添加内容
        viewpager.setAdapter(myPagerAdapter);//给ViewPager添加内容
        //关联TabLayout
        tabLayout.setupWithViewPager(viewpager);

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search action is handled; other editor actions do nothing here.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        inputText = editSearch.getText().toString().trim();
                        if (TextUtils.isEmpty(inputText)) {
                            showToast("请输入关键字");
                        } else {
                            //隐藏键盘
                            hideSoftInputView();
                            EventBus.getDefault().post(new EventbusMsg(EventbusMsg.SEARCH, inputText));
                        }
                    }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected void getDatas() {

    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                hideSoftInputView();
                // Closes this screen through ActivityManager after hiding the keyboard.
                ActivityManager.getManager().popActivity(this);
                break;
            case R.id.tv_right:
                inputText = editSearch.getText().toString().trim();
                if (TextUtils.isEmpty(inputText)) {
                    showToast("请输入关键字");
                } else {
                    // Posted even when the keyword matches the last one; each fragment's handler
                    // decides whether to search again.
                    EventBus.getDefault().post(new EventbusMsg(EventbusMsg.SEARCH, inputText));
                }
                break;
        }
    }

}
