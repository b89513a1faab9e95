/*
 * Tracks which list rows holding a stock code are on screen, and calls onShow on a row only when
 * it newly appears at that position or its container reports it was recovered. Each refresh
 * collects the visible children into pendingItems, then swapItems makes that list the visible set
 * that the next refresh compares against.
 */
package com.evtanix.android.component.hangqing;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.evtanix.android.component.curve.view.MultiFenshiItemContainer;

import java.util.ArrayList;

public class MultiFenshiRequestManager {
    public ArrayList<VisibleItem> visibleItems = new ArrayList<>();
    public ArrayList<VisibleItem> pendingItems = new ArrayList<>();

    public void refreshVisibleItems(AbsListView absListView) {
        final int last = absListView.getLastVisiblePosition();
        final int first = absListView.getFirstVisiblePosition();
        final int count = last - first + 1;
        // getChildAt takes the on-screen index i, while childIndex is the adapter position; with
        // first=10 and last=12, count is 3 and children 0 to 2 stand for positions 10 to 12. Every
        // child is cast to MultiFenshiItemContainer.
        for (int i = 0; i < count; i++) {
            int childIndex = first + i;
            MultiFenshiItemContainer listItemView = (MultiFenshiItemContainer) absListView.getChildAt(i);
            collectItem(childIndex, listItemView);
        }
        swapItems();
    }

    public final void swapItems() {
        visibleItems.clear();
        visibleItems.addAll(pendingItems);
        pendingItems.clear();
    }

    public class VisibleItem {
        public int index;
        public String stockCode;

        public VisibleItem(int index, String stockCode) {
            this.index = index;
            this.stockCode = stockCode;
        }
    }

    public void collectItem(int index, MultiFenshiItemContainer child) {
        if ((child.getStockInfo() == null) || TextUtils.isEmpty(child.getStockInfo().mStockCode)) {
            return;
        }
        final String mStockCode = child.getStockInfo().mStockCode;
        final VisibleItem item = new VisibleItem(index, mStockCode);
        // A row that had the same position and code in the previous pass is not shown again unless
        // recovered. Rows without a code never reach pendingItems, so they drop out of the visible
        // set.
        if (!containsItem(index, mStockCode) || child.isContainerRecoveried()) {
            child.onShow();
        }
        pendingItems.add(item);
    }

    public final boolean containsItem(int index, String instockcode) {
        for (VisibleItem item : visibleItems) {
            if (item == null) {
                continue;
            }
            if ((item.index == index) && instockcode.equals(item.stockCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the visible set is emptied, so the next refresh calls onShow on every row that has a
     * code.
     */
    public void clearItems() {
        visibleItems.clear();
    }
}
