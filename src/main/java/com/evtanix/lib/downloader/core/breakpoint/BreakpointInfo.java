/*
 * Progress record of one download: the target is parentFile plus filename, and the blocks list
 * holds one BlockInfo per byte range, whose lengths and offsets are summed for the totals. The
 * dispatcher in this document builds one with a single block starting at 0, marked chunked when
 * the body length is unknown.
 */
package com.evtanix.lib.downloader.core.breakpoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** What is known of a task's download: url, target file, blocks and their progress. */
public class BreakpointInfo {

    public final int id;
    private final String url;
    private final File parentFile;
    private final String filename;
    private final List<BlockInfo> blocks = new ArrayList<>();
    private String etag;
    private boolean chunked;

    public BreakpointInfo(int id, String url, File parentFile, String filename) {
        this.id = id;
        this.url = url;
        this.parentFile = parentFile;
        this.filename = filename;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }

    /**
     * A null filename gives a null file instead of a path to the folder itself.
     */
    public File getFile() {
        return filename == null ? null : new File(parentFile, filename);
    }

    public void addBlock(BlockInfo block) {
        blocks.add(block);
    }

    /**
     * An out-of-range index gives null rather than an IndexOutOfBoundsException.
     */
    public BlockInfo getBlock(int index) {
        return index >= 0 && index < blocks.size() ? blocks.get(index) : null;
    }

    public int getBlockCount() {
        return blocks.size();
    }

    public void resetBlockInfos() {
        blocks.clear();
    }

    /** Sum of the block lengths; -1 when a length is unknown (chunked). */
    public long getTotalLength() {
        long sum = 0;
        for (BlockInfo b : blocks) {
            if (b.getContentLength() < 0) {
                return -1;
            }
            sum += b.getContentLength();
        }
        return sum;
    }

    /**
     * Adds the bytes fetched in each block; e.g. blocks with current offsets 100 and 250 give 350.
     * Unlike getTotalLength it has no -1 case, and an empty list gives 0.
     */
    public long getTotalOffset() {
        long sum = 0;
        for (BlockInfo b : blocks) {
            sum += b.getCurrentOffset();
        }
        return sum;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public boolean isChunked() {
        return chunked;
    }

    public void setChunked(boolean chunked) {
        this.chunked = chunked;
    }
}
