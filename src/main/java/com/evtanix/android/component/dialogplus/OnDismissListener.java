package com.evtanix.android.component.dialogplus;

/** Hears that a {@link DialogPlus} went away. */
public interface OnDismissListener {
    void a(DialogPlus dialog);
}
