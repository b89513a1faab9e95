package com.evtanix.hangqing.ui.widget.diglogplus;

import android.view.View;

/** Hears clicks on the views (with ids) inside a {@link DialogPlus}. */
public interface OnClickListener {
    void onClick(DialogPlus dialog, View view);
}
