/*
 * Mirrors the activity base for fragments: onCreateView runs the subclass hooks, and each
 * lifecycle callback sends an ActivityLifeCycleEvent into lifecycleSubject. The subject lives as
 * long as the fragment object, not its view. A fragment whose view is destroyed and rebuilt
 * therefore emits DESTROY and then CREATE again on the same stream.
 */
package com.zalrofen.moreshopping.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.ButterKnife;
import rx.subjects.PublishSubject;

/**
 * Builds its view on every onCreateView: layoutId, view binding, initData, initView, getDatas.
 * DESTROY is emitted when the view goes, since request callbacks write to bound views.
 */
public abstract class BaseFragment extends Fragment {

    protected final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is refreshed from getActivity each time the view is built.
        mContext = getActivity();
        // CREATE is emitted before inflation and binding, so a subscriber that is already present
        // hears it before any view exists.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        View root = layoutId(inflater, container);
        ButterKnife.bind(this, root);
        // savedInstanceState is null on a first creation and carries saved state when the fragment
        // is recreated.
        initData(savedInstanceState);
        initView(root);
        getDatas();
        return root;
    }

    /**
     * Returns the inflated root view.
     */
    protected abstract View layoutId(LayoutInflater inflater, ViewGroup container);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView(View root);

    protected abstract void getDatas();

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Emitted before super.onDestroyView, while the bound views still exist.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        super.onDestroyView();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        // A null bundle leaves the intent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Ends both the refresh and the load-more animation.
     */
    public void onAnimationFinish(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
