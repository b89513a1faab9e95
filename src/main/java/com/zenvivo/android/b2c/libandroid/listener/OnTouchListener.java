package com.zenvivo.android.b2c.libandroid.listener;

/**
 * @description: 触摸事件的监听
 */
public interface OnTouchListener {

    /**
     * 触碰事件
     */
    void onTouch();
}
