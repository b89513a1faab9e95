package com.torvotra.ui.common;

import android.content.Context;
import android.util.AttributeSet;

/** The touch-swallowing row container under the name some layouts use; see the widget package's class. */
public class InterceptScrollContainer extends com.obdatro.imaster.widget.InterceptScrollContainer {

    public InterceptScrollContainer(Context context) {
        super(context);
    }

    public InterceptScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
