// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.transfer;

import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

/** Told of a file sent to another user: progress polls, then the end result. */
public interface EvsaVelFileTransferEvent {
    void OnTaskStatusChanged(JSONObject status);

    void onFileTransferDone(EvsaVelResult result, JSONObject json);
}
