/*
 * Supplies a dialog's content view, either inflated from a layout id or taken from a given view.
 * The content view is wrapped in a fixed outer layout. The background resource is read when
 * createView runs, so it must be set before that call. The key listener is read only when a key
 * event reaches the content container, so it may be set later. With a given view, attachContent
 * first detaches it from any parent, and then adds it to the new container.
 */
package com.evtanix.android.inputmanager.dialogplus;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.plat.android.R;

/**
 * 默认的Holder实现类
 */
public class DefaultHolder implements Holder {

    /**
     * Marks a holder built from a ready view instead of a layout id.
     */
    public static final int NO_LAYOUT = -1;

    public int layoutResId;
    /**
     * Stays 0 unless setBackgroundResource2 is called, and setBackgroundResource(0) clears the
     * outer container's background.
     */
    public int backgroundResId;

    public View outmostContainer;
    public View contentView;

    public View.OnKeyListener keyListener;


    public DefaultHolder(int layoutResId) {
        this.layoutResId = layoutResId;
    }


    public DefaultHolder(View contentView) {
        this.layoutResId = NO_LAYOUT;
        this.contentView = contentView;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with attachToRoot false returns the dialog frame detached; the caller adds it
        // to its own container.
        View rootView = inflater.inflate(R.layout.hxui_keyboard_dialog_plus_view, container, false);
        outmostContainer = rootView.findViewById(R.id.dialogplus_outmost_container);
        outmostContainer.setBackgroundResource(backgroundResId);

        ViewGroup contentContainer = (ViewGroup) rootView.findViewById(R.id.dialogplus_view_container);
        // The listener reads keyListener when each key arrives, so it picks up whatever
        // setKeyListener stored last, even after createView.
        contentContainer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyListener == null) {
                    throw new NullPointerException("keyListener should not be null");
                }
                return keyListener.onKey(view, keyCode, event);
            }
        });

        attachContent(inflater, container, contentContainer);
        return rootView;
    }

    /**
     * 创建时初始化内容布局容器
     * @param inflater 布局加载器
     * @param container 根布局
     * @param rootContainer 内容的容器
     */
    public final void attachContent(LayoutInflater inflater, ViewGroup container, ViewGroup rootContainer) {
        // A layout id inflates a fresh content view on every call, replacing any earlier
        // contentView.
        if (layoutResId != NO_LAYOUT) {
            contentView = inflater.inflate(layoutResId, container, false);
        } else {
            // An Android view can have only one parent, so a given view is detached from its old
            // parent before it is added here.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        rootContainer.addView(contentView);
    }

    @Override
    public View getOutmostView() {
        return outmostContainer;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setBackgroundResource2(int resId) {
        backgroundResId = resId;
    }

    @Override
    public void setKeyListener(View.OnKeyListener listener) {
        this.keyListener = listener;
    }

}
