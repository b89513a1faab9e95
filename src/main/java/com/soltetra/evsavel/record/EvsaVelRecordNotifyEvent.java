package com.soltetra.evsavel.record;

import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

/** Periodic recording status reports (core event type 13). */
public interface EvsaVelRecordNotifyEvent {

    void onRecordStatusDone(EvsaVelResult result, JSONObject json);
}
