// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.main;

/**
 * Told about session-keep status changes of the logged-in user.
 */
public interface EvsaVelSessionKeepEvent {

    void onSessionKeep(EvsaVelResult result);
}
