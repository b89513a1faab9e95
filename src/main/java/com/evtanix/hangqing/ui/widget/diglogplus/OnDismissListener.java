package com.evtanix.hangqing.ui.widget.diglogplus;

/** Hears Dismiss of a {@link DialogPlus}. */
public interface OnDismissListener {
    void onDismiss(DialogPlus dialog);
}
