/*
 * Base RecyclerView holder that creates or inflates its item view, lets subclasses set up child
 * views in initView, and binds data through an untyped entry point. Adapters call the
 * package-private bindViewHolder(Object, int), which skips null beans and passes the rest to the
 * typed subclass method.
 */
package com.obdatro.basics.uikit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<B> extends RecyclerView.ViewHolder {
    /**
     * initView runs inside each constructor, before any subclass constructor body or subclass
     * field initializer runs.
     */
    protected BaseViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    protected BaseViewHolder(int layoutId, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, null));
        initView();
    }

    protected BaseViewHolder(int layoutId, ViewGroup parent, boolean attachToRoot) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attachToRoot));
        initView();
    }

    protected abstract void initView();

    final void bindViewHolder(Object bean, int position) {
        if (null != bean) {
            try {
                // Any exception from the subclass bind, including one caused by a bean of the
                // wrong type, goes to parseBeanError and is then printed.
                bindViewHolder(position, (B) bean);
            } catch (Exception e) {
                String message = e.getMessage();
                parseBeanError(message);
                e.printStackTrace();
            }
        }
    }

    protected abstract void bindViewHolder(int position, B bean);

    protected void parseBeanError(String message) {

    }

    /**
     * 条目 View 被 attach 到窗口时回调
     */
    public void onViewAttachedToWindow() {

    }

    /**
     * 条目 View 从窗口 detach 时回调
     */
    public void onViewDetachedFromWindow() {

    }
}
