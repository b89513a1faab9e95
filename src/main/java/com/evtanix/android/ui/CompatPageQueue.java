/*
 * Page queue whose bottom-bar visibility is a plain flag, false until setDisplayBottomEnabled sets
 * it.
 */
package com.evtanix.android.ui;

import com.evtanix.lib.uiframework.uicontroller.HXPageQueue;

public class CompatPageQueue extends HXPageQueue implements ICompatPage {

    private boolean isBottomVisible = false;

    public void setDisplayBottomEnabled(Boolean b) {
        this.isBottomVisible = b;
    }

    @Override
    public boolean getBottomVisible() {
        return this.isBottomVisible;
    }
}
