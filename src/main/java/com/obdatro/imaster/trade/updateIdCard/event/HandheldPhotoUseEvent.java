package com.obdatro.imaster.trade.updateIdCard.event;

/** The hand-held ID card photo was accepted for upload. */
public class HandheldPhotoUseEvent {
}
