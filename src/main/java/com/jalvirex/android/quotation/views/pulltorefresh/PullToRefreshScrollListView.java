package com.jalvirex.android.quotation.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.jalvirex.android.quotation.views.ListCanScrollInScrollView;

/**
 * Pull-to-refresh list for pages where the list sits inside a scrolling parent: the list keeps its
 * own scrolling (ListCanScrollInScrollView); refreshing works as in PullToRefreshListView.
 */
public class PullToRefreshScrollListView extends PullToRefreshListView {

    public PullToRefreshScrollListView(Context context) {
        super(context);
    }

    public PullToRefreshScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListCanScrollInScrollView(context);
        listView.setOnScrollListener(this);
        return listView;
    }
}
