package com.avoscloud.leanchatlib.event;

/** The upgrade dialog was closed; state 0 means no upgrade was taken. */
public class UpgradeAfterPopEvent {
    private final int state;

    public UpgradeAfterPopEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
