// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.transfer;

import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

/** Told of a file download: progress polls, then the end result with the file's details. */
public interface EvsaVelTaskStatusChangedEvent {
    void OnTaskStatusChanged(JSONObject status);

    void onDownloadDone(EvsaVelResult result, JSONObject json);
}
