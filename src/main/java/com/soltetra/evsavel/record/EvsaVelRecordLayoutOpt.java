/*
 * Mutable holder whose two ints start at 0 and whose stream list starts null until set; the three
 * values are set independently of one another.
 */
package com.soltetra.evsavel.record;

import java.util.List;

/** Free layout of a composed recording: number of pictures, layout style and the streams. */
public class EvsaVelRecordLayoutOpt {

    private int recordlayout;
    private int layoutstyle;
    private List<EvsaVelRecordStreamOpt> streamlist;

    public int getRecordlayout() {
        return recordlayout;
    }

    public void setRecordlayout(int recordlayout) {
        this.recordlayout = recordlayout;
    }

    public int getLayoutstyle() {
        return layoutstyle;
    }

    public void setLayoutstyle(int layoutstyle) {
        this.layoutstyle = layoutstyle;
    }

    public List<EvsaVelRecordStreamOpt> getStreamlist() {
        return streamlist;
    }

    /**
     * Keeps the list reference given, so later changes the caller makes to that list show through
     * getStreamlist.
     */
    public void setStreamlist(List<EvsaVelRecordStreamOpt> streamlist) {
        this.streamlist = streamlist;
    }
}
