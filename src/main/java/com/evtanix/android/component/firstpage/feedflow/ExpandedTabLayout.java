package com.evtanix.android.component.firstpage.feedflow;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab layout whose tabs are expanded to share the whole width (fixed mode, fill gravity).
 */
public class ExpandedTabLayout extends TabLayout {

    public ExpandedTabLayout(Context context) {
        this(context, null);
    }

    public ExpandedTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandedTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
    }
}
