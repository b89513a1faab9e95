package com.evtanix.android.component.fenshitab.interfaces;

import androidx.core.widget.NestedScrollView;

/**
 * Hears the scroll changes of the nested scroll view that holds a tab's content. Arguments follow
 * NestedScrollView.OnScrollChangeListener order: view, new x, new y, old x, old y.
 */
public interface OnChildViewScrollChangeListener {
    void onTabScrollChanged(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
