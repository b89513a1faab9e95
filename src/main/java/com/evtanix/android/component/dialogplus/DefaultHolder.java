package com.evtanix.android.component.dialogplus;

import android.view.View;

/** Holds one content view (or a layout to inflate) inside the dialog's frame. */
public class DefaultHolder extends com.evtanix.hangqing.ui.widget.diglogplus.DefaultHolder implements Holder {

    public DefaultHolder(View contentView) {
        super(contentView);
    }

    public DefaultHolder(int viewResourceId) {
        super(viewResourceId);
    }
}
