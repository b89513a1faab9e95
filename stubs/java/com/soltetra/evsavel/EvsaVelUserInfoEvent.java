// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel;

/** Callbacks of the meeting core. */
public interface EvsaVelUserInfoEvent {
    void OnEvsaVelFriendStatus(int dwUserId, int dwStatus);

    void OnEvsaVelUserInfoUpdate(int dwUserId, int dwType);
}
