/*
 * Carries a single visibility flag fixed at construction and read through isVisible.
 */
package com.obdatro.imaster.ui;

/**
 * 是否显示底部tab
 */

public class SetBottomBarVisiable {

    private boolean isVisible;

    public SetBottomBarVisiable(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
