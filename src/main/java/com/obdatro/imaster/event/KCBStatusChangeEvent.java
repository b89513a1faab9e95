/*
 * Announces that the KCB flag of the stock identified by code and market has changed.
 */
package com.obdatro.imaster.event;

public class KCBStatusChangeEvent {
    public String code;
    public String market;
    public boolean isKcb;

    public KCBStatusChangeEvent(String code, String market, boolean isKcb) {
        this.code = code;
        this.market = market;
        this.isKcb = isKcb;
    }
}
