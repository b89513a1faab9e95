/*
 * Builds a dialog body from a fixed layout. createView inflates the frame, applies the stored
 * background resource, routes key events to the assigned listener and places the content view
 * inside, then locates the header and footer containers. Settings such as setBackgroundColor and
 * setKeyListener are read from fields, so the background must be set before createView. addHeader
 * and addFooter work only after createView has found their containers.
 */
package com.evtanix.hangqing.ui.widget.diglogplus;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.plat.android.R;

public class DefaultHolder implements Holder {

    /**
     * Marks that content comes from a supplied View rather than from a layout resource to inflate.
     */
    public static final int NO_RESOURCE_ID = -1;

    public View outmostContainer;
    public ViewGroup headerContainer;
    public ViewGroup footerContainer;
    public View contentView;

    public View headerView;
    public View footerView;
    public int backgroundColor;

    public int viewResourceId = NO_RESOURCE_ID;

    public View.OnKeyListener keyListener;

    public DefaultHolder(View contentView) {
        this.contentView = contentView;
    }

    public DefaultHolder(int viewResourceId) {
        this.viewResourceId = viewResourceId;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.component_dialogplus_view, parent, false);
        outmostContainer = rootView.findViewById(R.id.dialogplus_outmost_container);
        // backgroundColor is passed as a resource id; left at its default 0, Android removes the
        // background rather than setting one.
        outmostContainer.setBackgroundResource(backgroundColor);

        ViewGroup viewContainer = (ViewGroup) rootView.findViewById(R.id.dialogplus_view_container);
        // The listener is looked up at key time, so setKeyListener may come after createView, but
        // a key event arriving while none is set throws.
        viewContainer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyListener == null) {
                    throw new NullPointerException("keyListener should not be null");
                }
                return keyListener.onKey(v, keyCode, event);
            }
        });

        addContentView(inflater, parent, viewContainer);

        headerContainer = (ViewGroup) rootView.findViewById(R.id.dialogplus_header_container);
        footerContainer = (ViewGroup) rootView.findViewById(R.id.dialogplus_footer_container);
        return rootView;
    }

    /**
     * With a resource id, each call inflates a fresh content view; otherwise the supplied view is
     * first detached from any old parent, since Android refuses to add a view that already has
     * one.
     */
    public final void addContentView(LayoutInflater inflater, ViewGroup parent, ViewGroup viewContainer) {
        if (this.viewResourceId != NO_RESOURCE_ID) {
            this.contentView = inflater.inflate(viewResourceId, parent, false);
        } else {
            ViewGroup tempParent = (ViewGroup) this.contentView.getParent();
            if (tempParent != null) {
                tempParent.removeView(contentView);
            }
        }
        viewContainer.addView(this.contentView);
    }

    @Override
    public View getOutmostContainer() {
        return outmostContainer;
    }

    @Override
    public void setBackgroundColor(int colorResource) {
        backgroundColor = colorResource;
    }

    @Override
    public View getFooterView() {
        return footerView;
    }

    @Override
    public void addHeader(View header) {
        if (header == null) {
            return;
        }
        headerContainer.addView(header);
        headerView = header;
    }

    @Override
    public void addFooter(View footer) {
        if (footer == null) {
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
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }
}
