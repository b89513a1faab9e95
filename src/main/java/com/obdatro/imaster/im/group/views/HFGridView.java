/*
 * Makes a ListView act as a grid by wrapping whatever adapter is set in a RowAdapter that packs
 * numColumns inner cells into each list row. Because the outer view is still a ListView, header
 * and footer views work as usual. Changes in the inner adapter's data are forwarded to the list
 * through a single observer. setListener posts a one-time readyToDisposeItems call to the view's
 * message queue, so it runs after the work already queued, such as the pending layout.
 */
package com.obdatro.imaster.im.group.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A grid that can also carry header and footer views: a list whose rows each hold numColumns
 * cells of the given adapter. The listener is told once the view is laid out and ready to take
 * its items.
 */
public class HFGridView extends ListView {

    public interface HFGridViewListener {
        void readyToDisposeItems();
    }

    private int numColumns = 1;
    private HFGridViewListener listener;
    private boolean readyCalled;

    public HFGridView(Context context) {
        super(context);
    }

    public HFGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HFGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumColumns(int numColumns) {
        // Values below 1 are raised to 1, which keeps the row division in getCount from dividing
        // by zero. Call this before setAdapter, because rows are computed from the current value.
        this.numColumns = Math.max(1, numColumns);
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setListener(HFGridViewListener listener) {
        this.listener = listener;
        // Resetting the flag lets each newly set listener receive its own ready call.
        readyCalled = false;
        post(new Runnable() {
            @Override
            public void run() {
                notifyReady();
            }
        });
    }

    private void notifyReady() {
        // The flag ensures at most one call per setListener, even if this runs more than once.
        if (!readyCalled && listener != null) {
            readyCalled = true;
            listener.readyToDisposeItems();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The caller's adapter is wrapped, so getAdapter on this view, and header or footer
        // wrappers, see the row adapter and not the original.
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    /** Groups the cells of the inner adapter into rows of numColumns. */
    private class RowAdapter extends BaseAdapter {
        private final ListAdapter inner;
        /**
         * Counts outer observers, so the inner adapter is subscribed once on the first
         * registration and unsubscribed when the last one leaves.
         */
        private int observerCount;
        private final DataSetObserver innerObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        RowAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            if (observerCount++ == 0) {
                inner.registerDataSetObserver(innerObserver);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            if (--observerCount == 0) {
                inner.unregisterDataSetObserver(innerObserver);
            }
        }

        @Override
        public int getCount() {
            // This is a rounded-up division. For example, 7 cells in 3 columns give (7 + 2) / 3 =
            // 3 rows, and 0 cells give 0 rows.
            return (inner.getCount() + numColumns - 1) / numColumns;
        }

        @Override
        public Object getItem(int position) {
            // A row's item is the first cell in that row.
            return inner.getItem(position * numColumns);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is built on every call, and inner views are requested with a null
            // convertView, so no views are recycled.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < numColumns; c++) {
                int index = position * numColumns + c;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                // Cells past the end of the inner data become empty weighted views. This keeps the
                // last row's real cells at the same width as the cells in full rows, so with 7
                // cells in 3 columns, row 2 holds 1 cell and 2 blanks.
                if (index < inner.getCount()) {
                    row.addView(inner.getView(index, null, row), lp);
                } else {
                    row.addView(new View(parent.getContext()), lp);
                }
            }
            return row;
        }
    }
}
