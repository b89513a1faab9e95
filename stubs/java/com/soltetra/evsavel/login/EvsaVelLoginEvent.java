// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.login;

import com.soltetra.evsavel.main.EvsaVelResult;

/** Told when the login to the video server succeeds (with the user id) or the link drops. */
public interface EvsaVelLoginEvent {
    void onLogin(int userId);

    void onDisconnect(EvsaVelResult result);
}
