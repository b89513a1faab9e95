package com.obdatro.imaster.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that recycles row holders: a subclass makes a {@link RecycleViewHolder} for a new
 * row, and every row shown is bound through {@link RecycleViewHolder#update(Object, int)}.
 */
public abstract class RecycleBaseAdapter<T> extends BaseAdapter implements IUpdateListView {

    /** The rows shown; subclasses with their own getView read it directly. */
    protected List<T> mDataList = new ArrayList<>();

    /** Shows the given list (kept as is, null shows nothing). */
    @Override
    @SuppressWarnings("unchecked")
    public void setDataList(List list) {
        mDataList = list != null ? (List<T>) list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** Shows the elements of the given JSON array as rows (null shows nothing). */
    @SuppressWarnings("unchecked")
    public void setDataList(org.json.JSONArray array) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add((T) array.opt(i));
            }
        }
        setDataList(list);
    }

    /** Shows a copy of the given list, so later changes to the caller's list stay invisible. */
    public void setMyDataList(List<T> list) {
        mDataList = list != null ? new ArrayList<T>(list) : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** Appends rows after the current ones. */
    @Override
    @SuppressWarnings("unchecked")
    public void addDataList(List list) {
        if (list != null && !list.isEmpty()) {
            List<T> all = new ArrayList<>(mDataList);
            all.addAll(list);
            mDataList = all;
        }
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < getCount() ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        RecycleViewHolder<T> holder;
        if (convertView == null || !(convertView.getTag() instanceof RecycleViewHolder)) {
            holder = onCreateViewHolder(parent);
            holder.itemView.setTag(holder);
        } else {
            holder = (RecycleViewHolder<T>) convertView.getTag();
        }
        holder.bind(getItem(position), position);
        return holder.itemView;
    }

    /** Makes the holder of a new row. */
    protected abstract RecycleViewHolder onCreateViewHolder(ViewGroup parent);

    /** Holder of one row's views. */
    public abstract static class RecycleViewHolder<T> {
        public final View itemView;
        /** The row's root view (same as itemView). */
        protected final View mParent;
        private final RecycleBaseAdapter<T> adapter;

        public RecycleViewHolder(View itemView) {
            this(itemView, null);
        }

        public RecycleViewHolder(View itemView, RecycleBaseAdapter<T> adapter) {
            this.itemView = itemView;
            this.mParent = itemView;
            this.adapter = adapter;
            itemView.setTag(this);
        }

        /** The row's view, to return from a subclass's getView (its tag is this holder). */
        public View getConvertView() {
            return itemView;
        }

        /** Fills the row's view with the item, for subclasses that bind in their own getView. */
        public void updateView(T data, View convertView) {
        }

        @SuppressWarnings("unchecked")
        protected <V extends View> V findView(int id) {
            return (V) itemView.findViewById(id);
        }

        /** The adapter the holder was made for (null when not given). */
        protected RecycleBaseAdapter<T> getAdapter() {
            return adapter;
        }

        final void bind(T item, int pos) {
            update(item, pos);
        }

        /** Fills the row with the item at the position; by default {@link #update(Object)}. */
        protected void update(T data, int position) {
            update(data);
        }

        /** Fills the row with the item. */
        protected void update(T data) {
        }
    }
}
