// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.record.recordtag;

/**
 * One tag written during a recording, as read back for the review: its kind (1 identity check,
 * 2 special item, 4 whole-session check), its position in the recording, the recognised result
 * (JSON text) and whether the check passed (checkStatus 1).
 */
public class EvsaVelRecordTagData {

    private int type;
    /** position in the recording, in milliseconds */
    private long timestamp;
    private String title;
    private String result;
    private int checkStatus;

    public EvsaVelRecordTagData() {
    }

    public EvsaVelRecordTagData(int type, long timestamp, String title, String result, int checkStatus) {
        this.type = type;
        this.timestamp = timestamp;
        this.title = title;
        this.result = result;
        this.checkStatus = checkStatus;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getResult() {
        return result;
    }

    public int getCheckStatus() {
        return checkStatus;
    }
}
