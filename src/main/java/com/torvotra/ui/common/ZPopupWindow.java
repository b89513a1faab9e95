package com.torvotra.ui.common;

import android.app.Activity;

/**
 * The data popup under the common-ui name; all of it is in
 * {@link com.obdatro.imaster.widget.ZPopupWindow}.
 */
public abstract class ZPopupWindow<T> extends com.obdatro.imaster.widget.ZPopupWindow<T> {

    public ZPopupWindow(Activity context) {
        super(context);
    }
}
