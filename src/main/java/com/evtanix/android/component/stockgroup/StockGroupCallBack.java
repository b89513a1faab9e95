/*
 * A single no-argument callback that notifies the caller without passing any data.
 */
package com.evtanix.android.component.stockgroup;

public interface StockGroupCallBack {
    public void  callBack();
}
