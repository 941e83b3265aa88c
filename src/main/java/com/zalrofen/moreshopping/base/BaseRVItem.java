/*
 * Base list item that holds one value of type T and releases nothing.
 */
package com.zalrofen.moreshopping.base;

public abstract class BaseRVItem<T> implements RVItem {

    public T mData;

    public BaseRVItem(T data){
        mData=data;
    }

    @Override
    public void releaseResource() {

    }

}
