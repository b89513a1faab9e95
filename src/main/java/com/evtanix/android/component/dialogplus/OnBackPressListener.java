package com.evtanix.android.component.dialogplus;

/** Hears the back key pressed on a {@link DialogPlus}. */
public interface OnBackPressListener {
    void a(DialogPlus dialog);
}
