package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the chat list rows: holds the row view and binds one item (a message) to it.
 */
public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {

    private final Context context;

    /** A row inflated from the layout into (but not attached to) the list. */
    public CommonViewHolder(Context context, ViewGroup root, int layoutRes) {
        this(context, LayoutInflater.from(context).inflate(layoutRes, root, false));
    }

    /** A row around a view built by the subclass. */
    public CommonViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void bindData(T t);
}
