package com.obdatro.imaster.trade.updateIdCard.event;

/** Upload result of the opposite ID card photo: 1 uploaded, -1 failed. */
public class OppositePhotoUploadEvent {
    public final int isSuccess;

    public OppositePhotoUploadEvent(int isSuccess) {
        this.isSuccess = isSuccess;
    }
}
