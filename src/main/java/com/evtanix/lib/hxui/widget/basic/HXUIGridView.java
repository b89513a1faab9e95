package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The HXUI grid of cells: a plain GridView used by the HXUI layouts.
 */
public class HXUIGridView extends GridView {

    public HXUIGridView(Context context) {
        super(context);
    }

    public HXUIGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HXUIGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
