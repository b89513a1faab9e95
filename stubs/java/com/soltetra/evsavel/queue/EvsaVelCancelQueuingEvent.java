// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.queue;

import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

/** Told when leaving a queue has finished. */
public interface EvsaVelCancelQueuingEvent {
    void onCancelQueuingDone(EvsaVelResult result, JSONObject json);
}
