// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.transfer;

import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

/** Answer of a business request sent through the meeting link. */
public interface BusinessTransferCallBack {
    void onSuccess(JSONObject response);

    void onFailure(EvsaVelResult result);
}
