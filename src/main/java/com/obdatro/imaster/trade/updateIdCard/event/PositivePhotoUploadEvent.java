package com.obdatro.imaster.trade.updateIdCard.event;

/** Upload result of the positive ID card photo: 1 uploaded, -1 failed. */
public class PositivePhotoUploadEvent {
    public final int isSuccess;

    public PositivePhotoUploadEvent(int isSuccess) {
        this.isSuccess = isSuccess;
    }
}
