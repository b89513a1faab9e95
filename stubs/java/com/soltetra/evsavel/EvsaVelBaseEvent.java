// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel;

/** Callbacks of the meeting core. */
public interface EvsaVelBaseEvent {
    void OnEvsaVelConnectMessage(boolean bSuccess);

    void OnEvsaVelLoginMessage(int dwUserId, int dwErrorCode);

    void OnEvsaVelEnterRoomMessage(int dwRoomId, int dwErrorCode);

    void OnEvsaVelOnlineUserMessage(int dwUserNum, int dwRoomId);

    void OnEvsaVelUserAtRoomMessage(int dwUserId, boolean bEnter);

    void OnEvsaVelLinkCloseMessage(int dwErrorCode);
}
