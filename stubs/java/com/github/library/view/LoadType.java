// Stand-in for the com.github.library recycler adapter library (not served by any registry): only the members this app calls.
package com.github.library.view;

/** Look of the load-more row. */
public enum LoadType {
    CUSTOM
}
