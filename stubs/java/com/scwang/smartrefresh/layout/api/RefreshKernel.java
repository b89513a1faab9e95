// Stand-in for SmartRefreshLayout v1 (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** Handle a header gets on initialisation to reach its layout. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
