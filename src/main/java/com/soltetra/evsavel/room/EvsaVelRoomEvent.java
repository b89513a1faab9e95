package com.soltetra.evsavel.room;

/** Room happenings: users entering and leaving, text messages, and a dropped link. */
public interface EvsaVelRoomEvent {

    void onRoomUserInAndOut(int userId, boolean enter);

    void onRoomUserMsgReceived(int fromUserId, String message);

    void onRoomLinkClose(int errorCode);
}
