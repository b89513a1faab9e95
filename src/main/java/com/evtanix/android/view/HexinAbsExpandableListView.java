package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Base expandable list view of the app's list components (the expandable counterpart of HexinAbsListView).
 */
public class HexinAbsExpandableListView extends ExpandableListView {

    public HexinAbsExpandableListView(Context context) {
        super(context);
    }

    public HexinAbsExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HexinAbsExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
