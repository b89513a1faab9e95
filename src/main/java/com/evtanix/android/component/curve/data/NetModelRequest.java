package com.evtanix.android.component.curve.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the technical-indicator group models (GroupUnitModel) the curve centre works with. No
 * request of the app asks for indicator groups and no reply carries them, so each call gives a
 * new, empty, modifiable list: the curve centre then runs with no grouped indicators and takes its
 * indicators from curve.xml.
 */
public final class NetModelRequest {

    private NetModelRequest() {
    }

    public static List<GroupUnitModel> loadGroups() {
        return new ArrayList<GroupUnitModel>();
    }
}
