package com.obdatro.imaster.trade.updateIdCard.event;

/** Upload result of the handheld ID card photo: 1 uploaded, -1 failed. */
public class HandheldPhotoUploadEvent {
    public final int isSuccess;

    public HandheldPhotoUploadEvent(int isSuccess) {
        this.isSuccess = isSuccess;
    }
}
