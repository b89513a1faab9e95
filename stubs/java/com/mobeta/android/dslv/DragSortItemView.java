// Stand-in for DragSortListView (not served by any registry): only the members this app calls.
package com.mobeta.android.dslv;

import android.content.Context;
import android.widget.FrameLayout;

/** Container wrapping one list item of a DragSortListView. */
public class DragSortItemView extends FrameLayout {
    public DragSortItemView(Context context) {
        super(context);
    }
}
