// Stand-in for SwipeMenuListView (baoyz 1.3 fork, JCenter), not served by any registry: only the members this app calls.
package com.baoyz.swipemenulistview;

/** Fills the menu of one list row (the row's item is menu.getData()). */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
