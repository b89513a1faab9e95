// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.queue;

import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

/** Told when an agent service command has finished. */
public interface EvsaVelServiceCtrlEvent {
    void onServiceCtrlDone(EvsaVelResult result, JSONObject json);
}
