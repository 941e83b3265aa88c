package com.zalrofen.moreshopping.base;

/**
 * Fragment counterpart of ParentTitleBarActivity; subclasses give the title.
 */
public abstract class ParentTitleBarFragment extends BaseFragment {

    protected abstract String title();
}
