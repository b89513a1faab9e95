package com.evtanix.android.component.curve.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the technical-indicator group models (GroupUnitModel) the curve centre works with.
 * The group configuration these models are read from is not part of this tree, so each call
 * gives a new, empty, modifiable list: the curve centre then runs with no grouped indicators.
 */
public final class NetModelRequest {

    private NetModelRequest() {
    }

    public static List<GroupUnitModel> loadGroups() {
        return new ArrayList<GroupUnitModel>();
    }
}
