/*
 * Event carrying a fragment to start; a handler sets isConsumed to mark the event as handled.
 */
package com.obdatro.imaster.market;

import me.yokeyword.fragmentation.SupportFragment;

public class StartMarketBrotherEvent {
    public boolean isConsumed = false;
    public SupportFragment targetFragment;

    public StartMarketBrotherEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }

}
