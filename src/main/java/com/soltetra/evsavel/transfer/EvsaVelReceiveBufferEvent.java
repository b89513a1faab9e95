package com.soltetra.evsavel.transfer;

import com.soltetra.evsavel.util.json.JSONObject;

/** Receives buffers sent by other users: {"userId":..,"msg":..}. */
public interface EvsaVelReceiveBufferEvent {

    void onReceiveBuffer(JSONObject json);
}
