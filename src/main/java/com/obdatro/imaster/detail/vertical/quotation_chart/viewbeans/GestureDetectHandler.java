package com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans;

import android.view.View;

/**
 * Touch handling of the vertical stock detail charts; the shared chart gesture handler (its
 * listener types are inherited).
 */
public class GestureDetectHandler extends com.jalvirex.quotation_chart.viewbeans.GestureDetectHandler {

    public GestureDetectHandler(View view, GestureOperateListener listener) {
        super(view, listener);
    }
}
