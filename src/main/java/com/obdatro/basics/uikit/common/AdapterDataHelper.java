/*
 * Keeps a caller-owned backing list and a RecyclerView adapter in step: each method changes the
 * list in place, then sends the matching range notification so the adapter updates only the
 * affected positions. The helper holds no data of its own and is shared through a lazily created
 * singleton. A null list argument makes each method return before any change or notification.
 */
package com.obdatro.basics.uikit.common;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterDataHelper {
    public volatile static AdapterDataHelper helper;

    private final static int defaultStartPosition = 0;

    private AdapterDataHelper() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static AdapterDataHelper getInstance() {
        if (helper == null) {
            synchronized (AdapterDataHelper.class) {
                if (helper == null) {
                    helper = new AdapterDataHelper();
                }
            }
        }
        return helper;
    }

    public <T> void addData(RecyclerView.Adapter adapter, List<T> oldData, List<T> newData) {
        if (newData == null) {
            return;
        }
        if (oldData == null) {
            return;
        }
        // Insertion starts at the old size, e.g. 5 old items plus 3 new ones notifies the range
        // starting at 5 with count 3.
        int oldStartRealPosition = oldData.size();
        oldData.addAll(newData);
        adapter.notifyItemRangeInserted(oldStartRealPosition, newData.size());
    }

    /**
     * Same append, but the one notification goes to every adapter passed in; with no adapters the
     * list still grows.
     */
    public <T> void addData(List<T> oldData, List<T> newData, RecyclerView.Adapter... multipleAdapter) {
        if (newData == null) {
            return;
        }
        if (oldData == null) {
            return;
        }
        int oldStartRealPosition = oldData.size();
        oldData.addAll(newData);
        for (RecyclerView.Adapter adapter : multipleAdapter) {
            adapter.notifyItemRangeInserted(oldStartRealPosition, newData.size());
        }
    }


    /**
     * Replaces the contents: a removal notification for all old items from position 0 comes first,
     * then an insertion of the new items from 0, e.g. 4 old and 6 new gives removed(0, 4) then
     * inserted(0, 6).
     */
    public <T> void setData(RecyclerView.Adapter adapter, List<T> oldData, List<T> newData) {
        if (newData == null) {
            return;
        }
        if (oldData == null) {
            return;
        }
        clearData(adapter, oldData);
        oldData.addAll(newData);
        adapter.notifyItemRangeInserted(defaultStartPosition, oldData.size());
    }

    public void clearData(RecyclerView.Adapter adapter, List oldData) {
        if (oldData == null) {
            return;
        }
        // The size must be read before clear, since afterwards it would be 0 and the removal would
        // cover nothing.
        int oldSize = oldData.size();
        oldData.clear();
        int itemCount = oldSize;
        adapter.notifyItemRangeRemoved(defaultStartPosition, itemCount);
    }


}
