/*
 * Keeps a lazily created list of page-jump listeners and hands each page id and stock info to
 * every registered listener in the order they were added.
 */
package com.evtanix.android.framework.ui;

import com.evtanix.android.framework.provider.ui.IBaseStockInfo;

import java.util.ArrayList;
import java.util.List;

public final class PageJumpManager {
    public List<PageJumpListener> listeners;

    public void addListener(PageJumpListener l) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // contains uses equals, so adding an already registered listener does nothing.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(PageJumpListener l) {
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    public void notifyListeners(int pageId, IBaseStockInfo stockInfo) {
        if (listeners == null) {
            return;
        }
        // Listeners must not add or remove listeners from inside onPageJump, because the ArrayList
        // iterator would throw ConcurrentModificationException.
        for (PageJumpListener listener : listeners) {
            listener.onPageJump(stockInfo, pageId);
        }
    }

    public interface PageJumpListener {
        void onPageJump(IBaseStockInfo stockInfo, int pageId);
    }
}
