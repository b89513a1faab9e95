package com.evtanix.lib.downloader.core.status;

/** How a download task ended. */
public enum EndResult {
    COMPLETED,
    CANCELED,
    ERROR,
    FILE_BUSY,
    SAME_TASK_BUSY,
    PRE_ALLOCATE_FAILED
}
