/*
 * A LinearLayout with no behaviour of its own; its constructors only pass context, attributes and
 * style through, so it can be created from code or from XML.
 */
package com.obdatro.business.fund.hottab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HotTabWidget extends LinearLayout {

    public HotTabWidget(final Context context) {

        super(context);
    }

    public HotTabWidget(final Context context, final AttributeSet attrs) {

        super(context, attrs);
    }

    public HotTabWidget(final Context context, final AttributeSet attrs, final int defStyle) {

        super(context, attrs, defStyle);
    }


}
