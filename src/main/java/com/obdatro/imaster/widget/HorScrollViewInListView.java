package com.obdatro.imaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal scroll view of a list header that tells its listeners (the rows' scroll views) every
 * scroll change, so all rows of a wide table scroll together with the header.
 */
public class HorScrollViewInListView extends HorizontalScrollView {

    /** Told the new and old scroll offsets of the header. */
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private final List<OnScrollChangedListener> mListeners = new ArrayList<>();

    public HorScrollViewInListView(Context context) {
        super(context);
    }

    public HorScrollViewInListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorScrollViewInListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void RemoveOnScrollChangedListener(OnScrollChangedListener listener) {
        mListeners.remove(listener);
    }
}
