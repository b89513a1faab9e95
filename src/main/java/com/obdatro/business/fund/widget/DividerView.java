package com.obdatro.business.fund.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Thin grey line placed between the rows of a vertical fund list.
 */
public class DividerView extends View {

    public DividerView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
        int height = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }
}
