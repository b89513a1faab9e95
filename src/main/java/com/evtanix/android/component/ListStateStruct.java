package com.evtanix.android.component;

/**
 * Saved scroll/selection state of a quote list, kept in HQRuntimeData so the list can restore
 * its position and request when the page comes back.
 */
public class ListStateStruct {

    /** Control id of the list's table (4057, 4058 ...). */
    public int ctrlId = -1;
    public int controlId = -1;
    public int frameId = -1;
    public int pageId = -1;
    public int requestType;
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    /** Selected row or first visible row, as the list saved it. */
    public int position;
    public int index;
    public int keyId = -1;

    @Override
    public String toString() {
        return "ListStateStruct{ctrlId=" + ctrlId + ", frameId=" + frameId + ", pageId=" + pageId
                + ", first=" + firstVisiblePosition + ", last=" + lastVisiblePosition
                + ", position=" + position + ", index=" + index + '}';
    }
}
