// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.record;

import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

/**
 * Told when a snapshot of a video stream has been taken (or failed), with the file details.
 */
public interface EvsaVelSnapshotEvent {

    void onSnapshotDone(EvsaVelResult result, JSONObject data);
}
