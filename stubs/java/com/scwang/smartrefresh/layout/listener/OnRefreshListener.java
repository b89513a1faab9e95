// Stand-in for SmartRefreshLayout v1 (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when the user pulled the content down far enough to refresh. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
