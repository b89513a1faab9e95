package com.evtanix.lib.downloader.core.breakpoint;

import java.util.concurrent.atomic.AtomicLong;

/** One byte range of a download and how much of it is fetched. */
public class BlockInfo {

    private final long startOffset;
    private final long contentLength;
    private final AtomicLong currentOffset;

    public BlockInfo(long startOffset, long contentLength) {
        this(startOffset, contentLength, 0);
    }

    public BlockInfo(long startOffset, long contentLength, long currentOffset) {
        this.startOffset = startOffset;
        this.contentLength = contentLength;
        this.currentOffset = new AtomicLong(currentOffset);
    }

    public long getStartOffset() {
        return startOffset;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getCurrentOffset() {
        return currentOffset.get();
    }

    public void increaseCurrentOffset(long increase) {
        currentOffset.addAndGet(increase);
    }

    public long getRangeLeft() {
        return startOffset + currentOffset.get();
    }

    /** Inclusive end of the range; -1 when the length is unknown. */
    public long getRangeRight() {
        return contentLength < 0 ? -1 : startOffset + contentLength - 1;
    }
}
