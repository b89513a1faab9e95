package com.soltetra.evsavel.videomeeting;

/** Listener the SDK calls for one kind of core event. */
public interface EvsaVelMeetingEvent {

    void OnEvsaVelCoreSDKEvent(int eventType, String json);
}
