package com.evtanix.hangqing.ui.widget.diglogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Makes the dialog's view: content with optional header and footer. */
public interface Holder {

    View createView(LayoutInflater inflater, ViewGroup parent);

    View getOutmostContainer();

    /** The background of the outmost container (a drawable or colour resource id). */
    void setBackgroundColor(int colorResource);

    void addHeader(View header);

    void addFooter(View footer);

    View getHeaderView();

    View getFooterView();

    View getContentView();

    /** Receives the key events of the dialog's view (the back key). */
    void setKeyListener(View.OnKeyListener keyListener);
}
