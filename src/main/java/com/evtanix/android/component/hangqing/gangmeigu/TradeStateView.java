/*
 * A LinearLayout subclass with no behaviour of its own, providing only the plain constructor and
 * the attribute-set constructor.
 */
package com.evtanix.android.component.hangqing.gangmeigu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TradeStateView extends LinearLayout {
    public TradeStateView(Context context) {
        super(context);
    }

    public TradeStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
