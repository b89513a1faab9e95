/*
 * Mutable holder that EvsaVelSnapshot reads on each takeSnapShot call; the defaults target the
 * local user's stream "0", and toString prints all four fields.
 */
package com.soltetra.evsavel.record;

/** What to capture: user (-1 = local), stream index, and where the picture is saved. */
public class EvsaVelSnapshotOpt {

    private int userId = -1;
    /**
     * Kept as text and sent unchanged in the request's streamindex field.
     */
    private String streamIdx = "0";
    /**
     * When non-null, handed to the core as option 13 before the request is sent; null skips that
     * call.
     */
    private String localFilePath;
    /**
     * Null is sent as an empty filename.
     */
    private String fileName;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getStreamIdx() {
        return streamIdx;
    }

    public void setStreamIdx(String streamIdx) {
        this.streamIdx = streamIdx;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "EvsaVelSnapshotOpt{userId=" + userId + ", streamIdx=" + streamIdx + ", localFilePath="
                + localFilePath + ", fileName=" + fileName + "}";
    }
}
