/*
 * Lets a container expose its single child view that scrolls by itself.
 */
package com.zenvivo.android.b2c.libandroid;

import android.view.View;

/**
 * 内部有一个自己处理滚动的子View的容器。
 */
public interface IScrollSelf {
    View getScrollSelfView();
}
