/*
 * Interface exposing two views: a scroll view and a header view.
 */
package com.obdatro.imaster.detail.vertical.view;

import android.view.View;

public interface IScrollCeiling {
    public View getScrollView();
    public View getHeaderView();
}
