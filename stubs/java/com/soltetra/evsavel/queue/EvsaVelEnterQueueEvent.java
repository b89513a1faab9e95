// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.queue;

import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

/** Told when joining a queue has finished, then of the queue position as it changes. */
public interface EvsaVelEnterQueueEvent {
    void onEnqueueDone(EvsaVelResult result, JSONObject json);

    void onProcessChanged(JSONObject json);
}
