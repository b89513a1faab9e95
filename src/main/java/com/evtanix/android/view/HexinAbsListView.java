/*
 * A ListView that adds no behaviour; its three constructors pass straight to ListView, so it can
 * be built in code or inflated from XML.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Base list view of the app's list components.
 */
public class HexinAbsListView extends ListView {

    public HexinAbsListView(Context context) {
        super(context);
    }

    public HexinAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HexinAbsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
