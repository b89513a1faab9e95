package com.soltetra.evsavel.whiteboard;

/** Listener the SDK calls for one kind of core event. */
public interface EvsaVelWhiteBoardCoreEvent {

    void OnEvsaVelCoreSDKEvent(int eventType, String json);
}
