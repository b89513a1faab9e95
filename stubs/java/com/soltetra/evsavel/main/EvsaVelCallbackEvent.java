// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.main;

import com.soltetra.evsavel.util.json.JSONObject;

/**
 * Answer of an asynchronous video SDK call (login, entering a room ...): the result and the data
 * the server returned, if any.
 */
public interface EvsaVelCallbackEvent {

    void onCallbackEvent(EvsaVelResult result, JSONObject data);
}
