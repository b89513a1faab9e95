/*
 * Lets a container say whether it can scroll further vertically, and name the child that actually
 * scrolls.
 */
package com.zenvivo.android.b2c.libandroid;

import android.view.View;

/**
 * 可纵向滚动判断的容器：由容器自己回答能否继续滚动，以及真正在滚动的子View。
 */
public interface IVerticalScroller {
    /**
     * @param direction 负数向上，正数向下
     */
    boolean canScrollVertical(int direction);

    View getCanVerticalScrollChildView();
}
