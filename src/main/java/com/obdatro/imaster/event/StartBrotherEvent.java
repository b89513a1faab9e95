/*
 * Asks a receiver to start targetFragment, optionally with a launch mode.
 */
package com.obdatro.imaster.event;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动另一个 Fragment
 */
public class StartBrotherEvent {
    /**
     * -99 marks that the one-argument constructor was used and no launch mode was given.
     */
    public int launchMode = -99;
    public SupportFragment targetFragment;

    public StartBrotherEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }

    public StartBrotherEvent(SupportFragment targetFragment, int launchMode) {
        this.targetFragment = targetFragment;
        this.launchMode = launchMode;
    }
}
