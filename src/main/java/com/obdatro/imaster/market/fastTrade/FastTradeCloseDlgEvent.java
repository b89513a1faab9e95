/*
 * Event that carries a dialog type; FastTradeMainFragment receives it through EventBus and pops
 * the matching open trade page.
 */
package com.obdatro.imaster.market.fastTrade;

public class FastTradeCloseDlgEvent {
    private FastTradeNetInterface.DlgType type;

    public FastTradeCloseDlgEvent(FastTradeNetInterface.DlgType type) {
        this.type = type;
    }

    public FastTradeNetInterface.DlgType getType() {
        return type;
    }

    public void setType(FastTradeNetInterface.DlgType type) {
        this.type = type;
    }
}
