package com.evtanix.android.component.dialogplus;

/** Makes the view of a {@link DialogPlus}: content with optional header and footer. */
public interface Holder extends com.evtanix.hangqing.ui.widget.diglogplus.Holder {
}
