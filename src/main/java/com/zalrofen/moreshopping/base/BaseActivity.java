/*
 * Gives activities a fixed startup sequence and a lifecycle event stream. onCreate runs the
 * subclass hooks in order, and each lifecycle callback pushes the matching ActivityLifeCycleEvent
 * into lifecycleSubject. The activity is pushed to ActivityManager on create and popped on
 * destroy. The helpers wrap toasts, starting activities with an optional Bundle, hiding the
 * keyboard and finishing SmartRefreshLayout animations.
 */
package com.zalrofen.moreshopping.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrofen.moreshopping.util.KeyboardUtil;
import com.zalrofen.moreshopping.util.ToastUtil;

import butterknife.ButterKnife;
import rx.subjects.PublishSubject;

/**
 * Builds the screen in onCreate: initBundle, setContentView(layoutId()), view binding, then
 * initData, initView and getDatas. Each lifecycle step is emitted on lifecycleSubject.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * A PublishSubject replays nothing, so a subscriber receives only events emitted after it
     * subscribes. One added in getDatas, for example, misses CREATE and first sees START.
     */
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.getManager().pushActivity(this);
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        // getExtras returns null when the intent carries no extras, so initBundle must accept a
        // null bundle.
        initBundle(getIntent().getExtras());
        setContentView(layoutId());
        // Binding must come after setContentView, since the views it looks up exist only once the
        // layout is set. initData, initView and getDatas can then use them.
        ButterKnife.bind(this);
        initData();
        initView();
        getDatas();
    }

    protected abstract void initBundle(Bundle bundle);

    protected abstract int layoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void getDatas();

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy are emitted before the super call, while start and resume are
        // emitted after it. Subscribers therefore hear of teardown before the framework carries it
        // out.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        ActivityManager.getManager().popActivity(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        ToastUtil.showText(msg);
    }

    public void showToast(int resId) {
        ToastUtil.showResId(resId);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(newIntent(cls, bundle));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, requestCode, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        startActivityForResult(newIntent(cls, bundle), requestCode);
    }

    private Intent newIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle adds no extras, which is what the overloads without a Bundle rely on.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void hideSoftInputView() {
        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * Ends both the refresh and the load-more animation.
     */
    public void onAnimationFinish(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
