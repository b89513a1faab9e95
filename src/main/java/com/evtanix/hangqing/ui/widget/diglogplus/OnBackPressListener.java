package com.evtanix.hangqing.ui.widget.diglogplus;

/** Hears BackPressed of a {@link DialogPlus}. */
public interface OnBackPressListener {
    void onBackPressed(DialogPlus dialog);
}
