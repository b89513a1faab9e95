/*
 * Callback for an ObservableScrollView's new and previous scroll offsets.
 */
package com.torvotra.ui.common;

/**
 * 监听ScrollView的滑动
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
}
