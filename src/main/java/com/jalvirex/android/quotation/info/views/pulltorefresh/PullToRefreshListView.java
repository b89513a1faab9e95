/*
 * Adapts the quotation pull-to-refresh list to the info package's listener type. A listener given
 * to setOnRefreshListener is wrapped in a quotation listener, and each pull that wrapper receives
 * is passed on with this view as the argument instead of the base's refreshView.
 */
package com.jalvirex.android.quotation.info.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The info lists' pull-to-refresh ListView: the quotation list with the info listener type, which
 * is told about each pull with this view.
 */
public class PullToRefreshListView extends com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView
        implements PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnRefreshListener(final PullToRefreshBase.OnRefreshListener<ListView> listener) {
        // Null clears the base listener instead of being wrapped, since a wrapper around null
        // would call into null on each pull; the cast picks the base overload, as a bare null
        // would match both.
        if (listener == null) {
            super.setOnRefreshListener((com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase.OnRefreshListener<ListView>) null);
            return;
        }
        super.setOnRefreshListener(new com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
                // The base passes its own this, which is this same object, but typed for the
                // quotation package; passing PullToRefreshListView.this gives the info listener
                // this class's type.
                listener.onPullDownToRefresh(PullToRefreshListView.this);
            }

            @Override
            public void onPullUpToRefresh(com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
                listener.onPullUpToRefresh(PullToRefreshListView.this);
            }
        });
    }
}
