package com.evtanix.hangqing.ui.widget.diglogplus;

/** Hears Cancel of a {@link DialogPlus}. */
public interface OnCancelListener {
    void onCancel(DialogPlus dialog);
}
