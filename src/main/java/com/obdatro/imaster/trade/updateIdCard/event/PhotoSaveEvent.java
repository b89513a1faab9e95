package com.obdatro.imaster.trade.updateIdCard.event;

/** A taken photo was written to its file (success) or could not be. */
public class PhotoSaveEvent {
    public final boolean success;

    public PhotoSaveEvent(boolean success) {
        this.success = success;
    }
}
