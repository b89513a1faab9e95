// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel;

/** Callbacks of the meeting core. */
public interface EvsaVelPrivateChatEvent {
    void OnEvsaVelPrivateRequestMessage(int dwUserId, int dwRequestId);

    void OnEvsaVelPrivateEchoMessage(int dwUserId, int dwErrorCode);

    void OnEvsaVelPrivateExitMessage(int dwUserId, int dwFlags);
}
