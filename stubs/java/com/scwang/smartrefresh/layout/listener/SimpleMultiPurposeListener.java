// Stand-in for SmartRefreshLayout v1 (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** Listener of refresh layout events; subclasses override what they need. */
public class SimpleMultiPurposeListener {
    /** The header finished (a refresh ended) and is about to close. */
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }
}
