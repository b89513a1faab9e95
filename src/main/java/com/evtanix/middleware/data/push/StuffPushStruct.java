/*
 * Result of parsing a push packet: state and version come from the message header. When state is
 * 41 and parameters exist, parsePushStruct also stores the messages decoded from its type-7
 * parameters.
 */
package com.evtanix.middleware.data.push;

import com.evtanix.middleware.data.StuffBaseStruct;

import java.util.Vector;

public class StuffPushStruct extends StuffBaseStruct {
    protected int state;
    protected int version;
    protected Vector<SANMessage> sanList;

    public SANMessage getSanAt(int i) {
        if (i >= 0 && i < getSanCount()) {
            return sanList.elementAt(i);
        }
        return null;
    }

    public int getSanCount() {
        return sanList != null ? sanList.size() : 0;
    }

    public int getState() {
        return state;
    }

    public int getVersion() {
        return version;
    }
}
