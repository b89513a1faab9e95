package com.zenvivo.android.b2c.libandroid.listener;

/**
 * 表格横向滚动监听：开始、滚动中、结束。
 */
public interface OnTableScrollListener {

    void onScrollStart();

    /**
     * @param x 偏移量
     * @param y 当前位置
     */
    void onScrolled(int x, int y);

    void onScrollEnd();
}
