package com.obdatro.imaster.quotation.adapters;

import com.obdatro.imaster.widget.HorScrollViewInListView;

/** Makes one row's scroll view follow the header scroll view it listens to. */
public class OnScrollChangedListenerImp implements HorScrollViewInListView.OnScrollChangedListener {

    private final HorScrollViewInListView mScrollViewArg;

    public OnScrollChangedListenerImp(HorScrollViewInListView scrollViewar) {
        mScrollViewArg = scrollViewar;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (mScrollViewArg != null) mScrollViewArg.smoothScrollTo(l, t);
    }
}
