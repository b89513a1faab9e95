/*
 * HeaderSelector calls onHeaderChange with the new sort id and order after each accepted click.
 */
package com.evtanix.android.component.fenshitab.component.newCfg;

import com.evtanix.app.event.struct.EQBasicStockInfo;

public interface OnHeaderChangeListener {

    public EQBasicStockInfo getStockInfo();

    public void onHeaderChange(int sort, int state);
}
