// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.main;

/**
 * Told when the connection to the video server closes, with the error code and its message.
 */
public interface EvsaVelLinkCloseEvent {

    void onLinkCloseStatus(int errorCode, String errorMsg);
}
