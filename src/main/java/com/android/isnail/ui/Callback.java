package com.android.isnail.ui;

/**
 * 回调方法
 */
public interface Callback {

    /**
     * 一种回调
     */
    public void call();
}
