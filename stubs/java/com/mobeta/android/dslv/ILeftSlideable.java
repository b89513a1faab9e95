// Stand-in for DragSortListView fork (not served by any registry): only the members this app calls.
package com.mobeta.android.dslv;

/** An item view with a right-side action area that is revealed by sliding left. */
public interface ILeftSlideable {
    /** Id of the action (handle) view, or 0 when there is none. */
    int getHandleViewResId();

    /** Width of the action area in pixels, or 0 to use the default. */
    int getHandleViewWidth();
}
