// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.queue;

import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

/** Told of queue changes: agent status, agent service info, service start, area changes. */
public interface EvsaVelQueueChangeEvent {
    void onAgentStatusChanged(JSONObject json);

    void onAgentServiceInfoNotify(JSONObject json);

    void onServiceNotify(JSONObject json);

    void onAreaChanged(JSONObject json);
}
