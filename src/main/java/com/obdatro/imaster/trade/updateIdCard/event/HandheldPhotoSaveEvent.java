package com.obdatro.imaster.trade.updateIdCard.event;

/** A taken photo was written to its file (success) or could not be. */
public class HandheldPhotoSaveEvent {
    public final boolean success;

    public HandheldPhotoSaveEvent(boolean success) {
        this.success = success;
    }
}
