package com.evtanix.android.framework.provider.ui;

/**
 * Result of looking up a page's counterpart for the other screen orientation: the page id that
 * was looked at (possibly replaced by the real page of a tab) and, when found, the target page.
 */
public class ScreenMapping {

    private final boolean targetResolved;
    private final int mappedPageId;
    private final int targetPageId;

    public ScreenMapping(boolean targetResolved, int mappedPageId, int targetPageId) {
        this.targetResolved = targetResolved;
        this.mappedPageId = mappedPageId;
        this.targetPageId = targetPageId;
    }

    /** True when a target page was found. */
    public boolean isTargetResolved() {
        return targetResolved;
    }

    /** The page id the lookup ended on; used for further lookups when no target was found. */
    public int getMappedPageId() {
        return mappedPageId;
    }

    /** The counterpart page id, 0 when there is none. */
    public int getTargetPageId() {
        return targetPageId;
    }
}
