/*
 * Event that asks FastTradeMainFragment to open the page for a dialog type, with an optional
 * argument bundle. The one-argument constructor leaves the bundle null, which the fragment treats
 * as missing when no capital account is logged in.
 */
package com.obdatro.imaster.market.fastTrade;

import android.os.Bundle;

public class FastTradeOpenDlgEvent {

    private FastTradeNetInterface.DlgType type;

    private Bundle bundle;

    public FastTradeOpenDlgEvent(FastTradeNetInterface.DlgType type) {
        this.type = type;
    }

    public FastTradeOpenDlgEvent(FastTradeNetInterface.DlgType type,Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public FastTradeNetInterface.DlgType getType() {
        return type;
    }

    public void setDundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setType(FastTradeNetInterface.DlgType type) {
        this.type = type;
    }
}
