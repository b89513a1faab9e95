// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.transfer;

import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

/** Told of a file upload: progress polls, then the end result with the file's details. */
public interface EvsaVelFileUploadEvent {
    void OnTaskStatusChanged(JSONObject status);

    void onFileUploadDone(EvsaVelResult result, JSONObject json);
}
