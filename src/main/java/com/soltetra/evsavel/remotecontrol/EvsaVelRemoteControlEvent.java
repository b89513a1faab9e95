package com.soltetra.evsavel.remotecontrol;

/** Listener the SDK calls for one kind of core event. */
public interface EvsaVelRemoteControlEvent {

    void OnEvsaVelRemoteControlEvent(int eventType, String json);
}
