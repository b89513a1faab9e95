/*
 * Page whose bottom-bar visibility is an explicit override once setDisplayBottomEnabled has been
 * called. Otherwise it is the node's "bottomVisible" extra, which is false when absent or when
 * there is no node.
 */
package com.evtanix.android.ui;

import com.evtanix.lib.uiframework.node.EQBaseNode;
import com.evtanix.lib.uiframework.uicontroller.HXPage;

import java.util.concurrent.atomic.AtomicBoolean;

public class CompatPage extends HXPage implements ICompatPage {

    private static final String EXTRA_KEY_BOTTOM_VISIBLE = "bottomVisible";

    private AtomicBoolean isBottomVisible;

    public final boolean getNodeBottomVisible() {
        EQBaseNode node = getNode();
        return node != null && node.getExtraBoolean(EXTRA_KEY_BOTTOM_VISIBLE, false);
    }

    @Override
    public boolean getBottomVisible() {
        if (isBottomVisible != null) {
            return isBottomVisible.get();
        }
        return getNodeBottomVisible();
    }

    public void setDisplayBottomEnabled(Boolean b) {
        AtomicBoolean visible = isBottomVisible;
        if (visible == null) {
            // The first call creates the holder and later calls reuse it, so after any call the
            // node value is never consulted again.
            visible = new AtomicBoolean(b);
        }
        visible.set(b);
        this.isBottomVisible = visible;
    }
}
