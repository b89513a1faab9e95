package com.soltetra.evsavel.video;

/**
 * Video-call events for the app: eventType 1 request, 2 reply, 3 start, 4 finish, with the other
 * user, an error code (0 = accepted) and the caller's text.
 */
public interface EvsaVelVideoCallEvent {

    void onVideoCallEvent(int eventType, int userId, int errorCode, int flags, int param, String userStr);
}
