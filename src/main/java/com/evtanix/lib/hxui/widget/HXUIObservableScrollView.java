/*
 * Extends the skinned scroll view with a list of scroll listeners. Each change of scroll position
 * reported by the framework is passed to all of them, after the base class has handled it.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Skinned scroll view that tells its listeners about every change of its scroll position.
 */
public class HXUIObservableScrollView extends HXUIScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(HXUIObservableScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private final List<OnScrollChangedListener> scrollChangedListeners = new ArrayList<>();

    public HXUIObservableScrollView(Context context) {
        super(context);
    }

    public HXUIObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HXUIObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        // Null and duplicate listeners are ignored, so each registered listener is called once per
        // change.
        if (listener != null && !scrollChangedListeners.contains(listener)) {
            scrollChangedListeners.add(listener);
        }
    }

    public void removeOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollChangedListeners.remove(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Iterates over a copy, so a listener may add or remove listeners, itself included, while
        // it is being called.
        for (OnScrollChangedListener listener : new ArrayList<>(scrollChangedListeners)) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
