/*
 * Builds a vertical column of header container, list and footer container whose root caps its own
 * measured height. Key events go to the caller's listener before the dialog's. Settings made
 * before createView, such as maximum height and background, are read only when it runs, while the
 * adapter reaches the list either way. Header and footer can be added only after createView has
 * made their containers.
 */
package com.evtanix.android.component.dialogplus;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list with optional header and footer whose height never passes the given maximum; the list
 * scrolls when its items need more room.
 */
public class MaxLimitListHolder implements Holder {

    /**
     * The default leaves the height effectively uncapped; createView copies this value, so a later
     * setMaxHeight call does not change an already built view.
     */
    private int maxHeight = Integer.MAX_VALUE;
    /**
     * Read only in createView, where 0 means no background is set.
     */
    private int backgroundResource;
    private ListAdapter adapter;
    private View.OnKeyListener onKeyListener;
    private View.OnKeyListener keyListener;

    private LinearLayout rootView;
    private FrameLayout headerContainer;
    private FrameLayout footerContainer;
    private ListView listView;
    private View headerView;
    private View footerView;

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Before createView there is no list yet; createView then applies the stored adapter
        // itself.
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /** The caller's key listener; it is asked first, then the dialog's own (the back key). */
    public void setOnKeyListener(View.OnKeyListener listener) {
        this.onKeyListener = listener;
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        Context context = inflater.getContext();
        final int limit = maxHeight;
        // Rewrites the height spec only when the parent offers more than the limit or no bound at
        // all. With limit 800, EXACTLY 1200 and UNSPECIFIED both become AT_MOST 800, while AT_MOST
        // 600 or EXACTLY 600 pass through unchanged.
        rootView = new LinearLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                int size = MeasureSpec.getSize(heightMeasureSpec);
                if (mode == MeasureSpec.UNSPECIFIED || size > limit) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (backgroundResource != 0) {
            rootView.setBackgroundResource(backgroundResource);
        }
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        listView = new ListView(context);
        // The list takes what is left between header and footer.
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        rootView.addView(headerContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(listView, listParams);
        rootView.addView(footerContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        // Both fields are read at each key event, so listeners set after createView still apply.
        // The dialog's listener runs only when the caller's listener is absent or returns false.
        View.OnKeyListener keys = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (onKeyListener != null && onKeyListener.onKey(v, keyCode, event)) {
                    return true;
                }
                return keyListener != null && keyListener.onKey(v, keyCode, event);
            }
        };
        rootView.setOnKeyListener(keys);
        // Set on both the root and the list, so keys reach it whichever of the two has focus.
        listView.setOnKeyListener(keys);
        return rootView;
    }

    @Override
    public View getOutmostContainer() {
        return rootView;
    }

    @Override
    public void setBackgroundColor(int colorResource) {
        backgroundResource = colorResource;
    }

    @Override
    public void addHeader(View header) {
        // Before createView there is no container and the header is dropped. A second call adds
        // another view beside the first, and getHeaderView returns the latest one.
        if (header == null || headerContainer == null) {
            return;
        }
        headerContainer.addView(header);
        headerView = header;
    }

    @Override
    public void addFooter(View footer) {
        if (footer == null || footerContainer == null) {
            return;
        }
        footerContainer.addView(footer);
        footerView = footer;
    }

    @Override
    public View getHeaderView() {
        return headerView;
    }

    @Override
    public View getFooterView() {
        return footerView;
    }

    @Override
    public View getContentView() {
        // Same root as getOutmostContainer; null until createView runs.
        return rootView;
    }

    @Override
    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }
}
