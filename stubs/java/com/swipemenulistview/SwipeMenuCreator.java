// Stand-in for SwipeMenuListView (repackaged copy, JCenter), not served by any registry: only the members this app calls.
package com.swipemenulistview;

/** Fills the menu of one list row (the row's item is menu.getData()). */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
