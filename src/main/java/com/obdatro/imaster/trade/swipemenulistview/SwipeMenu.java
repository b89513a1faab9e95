package com.obdatro.imaster.trade.swipemenulistview;

import android.content.Context;

/** The (hidden) action menu of one list row, filled by a {@link SwipeMenuCreator} per view type. */
public class SwipeMenu {

    private final Context mContext;
    private int mViewType;

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }
}
