package com.soltetra.evsavel.record;

import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

/** Steps of one recording: prepared, started and done (with file path, times and tags). */
public interface EvsaVelRecordEvent {

    void onRecordPrepare(EvsaVelResult result, JSONObject json);

    void onRecordStart(EvsaVelResult result, JSONObject json);

    void onRecordDone(EvsaVelResult result, JSONObject json);
}
