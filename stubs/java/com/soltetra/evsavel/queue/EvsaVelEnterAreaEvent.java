// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.queue;

import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

/** Told when entering a service area has finished. */
public interface EvsaVelEnterAreaEvent {
    void onEnterAreaDone(EvsaVelResult result, JSONObject json);
}
