// Stand-in for the com.github.library recycler adapter library (not served by any registry): only the members this app calls.
package com.github.library.listener;

/** Told when the list was scrolled to its end while loading more is open. */
public interface RequestLoadMoreListener {
    void onLoadMoreRequested();
}
