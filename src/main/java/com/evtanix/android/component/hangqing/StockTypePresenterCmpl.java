/*
 * Connects tag requests to a set of views. onStockSelected stores the stock and asks its
 * StockLogoClient for tags. The client calls back onTypeRequested, which hands the client's tag
 * list and the flag type to each registered view. destroy empties the views, unregisters the
 * client through loadData and drops it.
 */
package com.evtanix.android.component.hangqing;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class StockTypePresenterCmpl implements IStockTypePresenter {
    private StockLogoClient logoClient;

    public void addView(IStockTypeView v) {
        views.add(v);
    }

    public void removeView(IStockTypeView v) {
        views.remove(v);
    }

    /**
     * A HashSet, so adding the same view twice keeps one entry.
     */
    private Set<IStockTypeView> views;

    public StockTypePresenterCmpl(IStockTypeView v) {
        // A null view fails with NullPointerException. The no-arg constructor starts with no
        // views.
        Objects.requireNonNull(v);
        logoClient = new StockLogoClient(this);
        views = new HashSet<>();
        views.add(v);
    }

    public StockTypePresenterCmpl() {
        logoClient = new StockLogoClient(this);
        views = new HashSet<>();
    }

    private EQBasicStockInfo stockInfo;
    @Override
    public void onStockSelected(EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return;
        }
        this.stockInfo = stockInfo;
        if (logoClient != null) {
            logoClient.requestTags(stockInfo);
        }
    }

    /**
     * Unlike onStockSelected, this does not update the stored stockInfo, so views later receive
     * the stock from the last onStockSelected, or null.
     */
    public void requestTags(EQBasicStockInfo stockInfo,int frameid) {
        if (stockInfo == null) {
            return;
        }
        if (logoClient != null) {
            logoClient.requestTags(stockInfo,frameid);
        }
    }

    @Override
    public void destroy() {
        views.clear();
        // Runs before logoClient is cleared, because loadData only unregisters the client while it
        // is non-null.
        loadData();
        logoClient = null;
    }

    @Override
    public void onTypeRequested(String flagType) {
        for (IStockTypeView view: views) {
            view.onStockExxpandTypeReceive(logoClient.getTags());
            view.onStockTypeReceive(flagType, stockInfo);
        }
    }


    @Override
    public void loadData() {
        if(logoClient != null) {
            logoClient.unregister();
        }
    }
}
