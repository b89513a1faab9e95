package com.obdatro.imaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list that is not a ListView: each data item becomes a child view made by an
 * ItemViewCreator, so the list can sit inside a scroll view at full height.
 */
public class ListContainerLayout extends LinearLayout {

    private ItemViewCreator itemViewCreator;
    private final List<Object> dataList = new ArrayList<>();
    private final List<Entry> entries = new ArrayList<>();

    /** One child view with the data and creator that made it. */
    private static class Entry {
        final ItemViewCreator creator;
        final Object data;
        final View view;

        Entry(ItemViewCreator creator, Object data, View view) {
            this.creator = creator;
            this.data = data;
            this.view = view;
        }
    }

    public ListContainerLayout(Context context) {
        this(context, null);
    }

    public ListContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ListContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** The creator used when none is given. */
    public void setItemViewCreator(ItemViewCreator creator) {
        this.itemViewCreator = creator;
    }

    /** Replaces all items with views of the default creator. */
    @SuppressWarnings("unchecked")
    public void setDataList(List<?> list) {
        removeAllItemViews();
        if (list != null) {
            for (Object o : list) {
                addItemView(itemViewCreator, o);
            }
        }
    }

    /** Replaces all items with views of the default creator, one per element of the array. */
    public void setDataList(org.json.JSONArray array) {
        removeAllItemViews();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                addItemView(itemViewCreator, array.opt(i));
            }
        }
    }

    public void addDataList(ItemViewCreator creator, List<?> list) {
        if (list != null) {
            for (Object o : list) {
                addItemView(creator, o);
            }
        }
    }

    /** Appends views made by creator, one per element of the array. */
    public void addDataList(ItemViewCreator creator, org.json.JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                addItemView(creator, array.opt(i));
            }
        }
    }

    /** Replaces the items made by creator with views for list, leaving other creators' items. */
    public void setDataList(ItemViewCreator creator, List<?> list) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            Entry e = entries.get(i);
            if (e.creator == creator) {
                removeView(e.view);
                entries.remove(i);
                dataList.remove(i);
            }
        }
        addDataList(creator, list);
    }

    /** The data of the items made by creator, in list order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getDataList(ItemViewCreator<T> creator) {
        List<T> out = new ArrayList<>();
        for (Entry e : entries) {
            if (e.creator == creator) {
                out.add((T) e.data);
            }
        }
        return out;
    }

    public List<Object> getDataList() {
        return new ArrayList<>(dataList);
    }

    public View addItemView(Object data) {
        return addItemView(itemViewCreator, data);
    }

    /** Makes a view for data with creator, appends it and returns it. */
    @SuppressWarnings("unchecked")
    public View addItemView(ItemViewCreator creator, Object data) {
        if (creator == null) {
            return null;
        }
        View view = creator.createItemView(LayoutInflater.from(getContext()), this, data, entries.size());
        if (view == null) {
            return null;
        }
        addView(view);
        dataList.add(data);
        entries.add(new Entry(creator, data, view));
        return view;
    }

    /** Removes the first item made by creator for data. */
    public void removeItemView(ItemViewCreator creator, Object data) {
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (e.creator == creator && (e.data == data || (e.data != null && e.data.equals(data)))) {
                removeView(e.view);
                entries.remove(i);
                dataList.remove(i);
                return;
            }
        }
    }

    public void removeAllItemViews() {
        for (Entry e : entries) {
            removeView(e.view);
        }
        entries.clear();
        dataList.clear();
    }

    /** The views made by creator, in list order. */
    public List<View> getItemViewList(ItemViewCreator creator) {
        List<View> views = new ArrayList<>();
        for (Entry e : entries) {
            if (e.creator == creator) {
                views.add(e.view);
            }
        }
        return views;
    }

    public View getItemView(int position) {
        return position >= 0 && position < entries.size() ? entries.get(position).view : null;
    }

    /** The view that creator made for data (equal data), or null when there is none. */
    public View getItemView(ItemViewCreator creator, Object data) {
        for (Entry e : entries) {
            if (e.creator == creator && (e.data == data || (e.data != null && e.data.equals(data)))) {
                return e.view;
            }
        }
        return null;
    }

    /**
     * Makes the view of one item: onCreateItemView inflates it, then setData fills it; while
     * setData runs, findView/setText/getItemView refer to that view.
     */
    public abstract static class ItemViewCreator<T> {
        private View itemView;
        private int position;

        protected abstract View onCreateItemView(LayoutInflater inflater, ViewGroup parent);

        protected abstract void setData(T itemBean);

        View createItemView(LayoutInflater inflater, ViewGroup parent, T data, int position) {
            View view = onCreateItemView(inflater, parent);
            this.itemView = view;
            this.position = position;
            if (view != null) {
                setData(data);
            }
            return view;
        }

        public View getItemView() {
            return itemView;
        }

        public int getPosition() {
            return position;
        }

        public Context getContext() {
            return itemView == null ? null : itemView.getContext();
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findView(int id) {
            return itemView == null ? null : (V) itemView.findViewById(id);
        }

        public void setText(int id, CharSequence text) {
            View v = findView(id);
            if (v instanceof TextView) {
                ((TextView) v).setText(text);
            }
        }

        /** Sets the click listener of a view of the item being filled. */
        public void setOnClickListener(int id, View.OnClickListener listener) {
            View v = findView(id);
            if (v != null) {
                v.setOnClickListener(listener);
            }
        }

        /** Removes this creator's item for data from the layout. */
        public void removeItemView(ListContainerLayout layout, T data) {
            if (layout != null) {
                layout.removeItemView(this, data);
            }
        }
    }
}
