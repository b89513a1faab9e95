// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.transfer;

import com.soltetra.evsavel.util.json.JSONObject;

/** Told when another user's file has arrived (sender, name, temp path, length, task id). */
public interface EvsaVelFileReceivedEvent {
    void onFileReceived(JSONObject json);
}
