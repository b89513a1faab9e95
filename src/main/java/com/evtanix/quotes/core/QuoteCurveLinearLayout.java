/*
 * Linear layout that reports through IScrollSelf which child consumes its own scrolls.
 */
package com.evtanix.quotes.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.plat.android.R;

public class QuoteCurveLinearLayout extends LinearLayout implements IScrollSelf {
    public QuoteCurveLinearLayout(Context context) {
        super(context);
    }

    public QuoteCurveLinearLayout(Context context,
                                  AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QuoteCurveLinearLayout(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
    }

    // gg_price_button 可见时，返回其中的成交明细组件，由它自己消费滑动事件
    @Override
    public View getScrollSelfView() {
        View buttonsComponent = findViewById(R.id.page_gg_price_button);
        if (buttonsComponent != null && buttonsComponent.getVisibility() == VISIBLE) {
            return buttonsComponent.findViewById(R.id.cjmx_component);
        }
        // Also null when the button component is missing or hidden, or when it contains no
        // cjmx_component.
        return null;
    }
}
