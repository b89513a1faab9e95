// Stand-in for jfeinstein10 SlidingMenu (not served by any registry): only the members this app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** The menu view of a SlidingMenu. */
public abstract class CustomViewBehind extends ViewGroup {

    public CustomViewBehind(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
