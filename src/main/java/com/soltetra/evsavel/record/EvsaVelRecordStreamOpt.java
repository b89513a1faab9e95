/*
 * Mutable holder of three ints set and read through accessors; all start at 0, so userID has to be
 * set to -1 for the local user.
 */
package com.soltetra.evsavel.record;

/** One stream of a composed recording: user (-1 = local), stream index and picture position. */
public class EvsaVelRecordStreamOpt {

    private int userID;
    private int streamindex;
    private int recordindex;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getStreamindex() {
        return streamindex;
    }

    public void setStreamindex(int streamindex) {
        this.streamindex = streamindex;
    }

    public int getRecordindex() {
        return recordindex;
    }

    public void setRecordindex(int recordindex) {
        this.recordindex = recordindex;
    }
}
