// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel;

/** Callbacks of the meeting core. */
public interface EvsaVelStateChgEvent {
    void OnEvsaVelCameraStateChgMessage(int dwUserId, int dwState);

    void OnEvsaVelChatModeChgMessage(int dwUserId, boolean bOpenChat);

    void OnEvsaVelActiveStateChgMessage(int dwUserId, int dwState);

    void OnEvsaVelMicStateChgMessage(int dwUserId, boolean bOpenMic);

    void OnEvsaVelP2PConnectStateMessage(int dwUserId, int dwState);

    void OnEvsaVelVideoSizeChgMessage(int dwUserId, int dwWidth, int dwHeight);
}
