package com.obdatro.imaster.trade.updateIdCard.event;

/** The camera could not be opened. */
public class CameraOpenFailEvent {
}
