/*
 * Mutable carrier for one pre-request or stop-request notice: the stock, a period, the list and
 * real positions, and whether requests should be restored. BaseQuoteFragment first matches the
 * stock code and market. It then checks itemRealPos for pre-requests or itemPos for stops.
 * needRestoreReq decides between reload and pre-request.
 */
package com.evtanix.quotes.core.perf;

import com.evtanix.quotes.core.Stock;

public class PreTreatmentInfo{
    public Stock stock;
    public int period;
    public int itemPos;
    public int itemRealPos;
    public boolean needRestoreReq;

    @Override
    public String toString() {
        // The labels use m-prefixed names that differ from the field names.
        return "PreTreatmentInfo{" +
                "mStock=" + stock +
                ", mPeriod=" + period +
                ", mItemPos=" + itemPos +
                ", mItemRealPos=" + itemRealPos +
                ", mNeedRestoreReq=" + needRestoreReq +
                '}';
    }

    public int getItemPos() {
        return itemPos;
    }

    public void setItemPos(int mItemPos) {
        this.itemPos = mItemPos;
    }

    public void setStock(Stock stock) {
        this.stock = stock;
    }

    public void setNeedRestoreReq(boolean mNeedRestoreReq) {
        this.needRestoreReq = mNeedRestoreReq;
    }

    public int getItemRealPos() {
        return itemRealPos;
    }

    public void setItemRealPos(int mItemRealPos) {
        this.itemRealPos = mItemRealPos;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public Stock getStock() {
        return stock;
    }

    public boolean isNeedRestoreReq() {
        return needRestoreReq;
    }

}
