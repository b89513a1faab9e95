package com.obdatro.imaster.market;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Posted when a quote page's tab is selected again; carries the fragment that the tab shows.
 */
public class MarketTabSelectedEvent {
    public SupportFragment fragment;

    public MarketTabSelectedEvent(SupportFragment fragment) {
        this.fragment = fragment;
    }
}
