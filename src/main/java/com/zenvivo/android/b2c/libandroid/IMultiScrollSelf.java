/*
 * Lets a container expose several self-scrolling children, or null when it has none.
 */
package com.zenvivo.android.b2c.libandroid;

import android.view.View;

/**
 * 内部有自己处理滚动的子View（多个）的容器，没有时返回 null。
 */
public interface IMultiScrollSelf {
    View[] getScrollSelfView();
}
