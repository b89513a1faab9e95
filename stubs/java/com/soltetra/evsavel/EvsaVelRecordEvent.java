// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel;

/** Callbacks of the meeting core. */
public interface EvsaVelRecordEvent {
    void OnEvsaVelRecordEvent(int dwUserId, int dwErrorCode, String lpFileName, int dwElapse, int dwFlags, int dwParam, String lpUserStr);

    void OnEvsaVelSnapShotEvent(int dwUserId, int dwErrorCode, String lpSnapShotFileName, int dwFlags, int dwParam, String lpUserStr);
}
