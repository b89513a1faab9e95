package com.evtanix.android.component.fenshitab.interfaces;

/**
 * Told when the rise/fall texts or the latest price of the time-sharing head change.
 */
public interface OnFenShiZhangDieChangeListener {

    void notifyZhangDieChanged(String[] data);

    void notifyZuiXinJiaChaned(String zuixinjia);
}
