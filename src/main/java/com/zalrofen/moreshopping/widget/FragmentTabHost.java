/*
 * Links TabHost tabs to fragments shown in a separate container. Each tab records a tag, a
 * fragment class and its arguments. On a tab change, one transaction detaches the previous tab's
 * fragment and attaches the new one, creating and adding it under the tab tag the first time.
 * setup must run before addTab, because it installs the fragment manager, the container id and
 * this class as TabHost's own change listener. A listener passed to setOnTabChangedListener is
 * kept separately and is called after the switch.
 */
package com.zalrofen.moreshopping.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部 Tab 容器（support FragmentTabHost 的用法）。切换 Tab 时离开的 Fragment 被 detach（视图销毁），
 * 显示的 Fragment 被 attach（视图重建，重新加载数据）。Tab 的 tag 即 Fragment 的 tag。
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Tabs in the order they were added; onTabChanged scans this list by tag.
     */
    private final List<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    /**
     * The tab whose fragment is attached now; null until the first tab change.
     */
    private TabInfo mLastTab;

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Null until the tab is first shown, unless a fragment with this tag was found in the
         * manager when the tab was added.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    public FragmentTabHost(Context context) {
        super(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        ensureHierarchy(context);
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // super is called directly because the override below only stores the caller's listener.
        super.setOnTabChangedListener(this);
    }

    /**
     * TabHost needs a TabWidget (android:id/tabs) and a tab content frame (android:id/tabcontent);
     * they are added here when the layout has none.
     */
    private void ensureHierarchy(Context context) {
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            addView(ll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            TabWidget tw = new TabWidget(context);
            tw.setId(android.R.id.tabs);
            tw.setOrientation(TabWidget.HORIZONTAL);
            // The tabs take their own height, and the content frame at weight 0 and zero size
            // takes no room, because fragments go into containerId instead.
            ll.addView(tw, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));

            FrameLayout fl = new FrameLayout(context);
            fl.setId(android.R.id.tabcontent);
            ll.addView(fl, new LinearLayout.LayoutParams(0, 0, 0));
        }
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // The real content is the fragment in the container; the tab itself shows an empty view.
        tabSpec.setContent(tag -> new View(mContext));
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // A fragment restored by the FragmentManager after recreation is reused; it stays detached
        // until its tab is shown.
        info.fragment = mFragmentManager.findFragmentByTag(info.tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            mFragmentManager.beginTransaction().detach(info.fragment).commit();
        }
        mTabs.add(info);
        // Adding the first tab makes TabHost select it and call onTabChanged, so mTabs must
        // already hold its info.
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // If tags repeat, the last match wins.
        for (TabInfo info : mTabs) {
            if (info.tag.equals(tabId)) {
                newTab = info;
            }
        }
        // Reselecting the current tab, or an unknown tag, changes no fragment. The empty
        // transaction is still committed and the listener is still called.
        if (newTab != null && mLastTab != newTab) {
            if (mLastTab != null && mLastTab.fragment != null) {
                ft.detach(mLastTab.fragment);
            }
            if (newTab.fragment == null) {
                // Created with the tab's arguments and added under the tab tag, so addTab can find
                // it by tag after recreation.
                newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
                ft.add(mContainerId, newTab.fragment, newTab.tag);
            } else {
                ft.attach(newTab.fragment);
            }
            mLastTab = newTab;
        }
        // commit runs asynchronously, so the fragment change may land after the listener below has
        // been called.
        ft.commit();
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }
}
