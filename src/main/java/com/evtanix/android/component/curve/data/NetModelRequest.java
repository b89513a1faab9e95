package com.evtanix.android.component.curve.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the technical-indicator group models (GroupUnitModel) the curve centre works with. The
 * code holds no request for the groups and no reply format: no frame or page id names them, the
 * curve requests carry only the data of the curves of curve.xml, CurveXMLParser reads no group
 * element, and nothing calls the GroupUnitModel setters that split the id lists. CurveDataProvider
 * takes the groups at once in its constructor. So each call gives a new, empty, modifiable list:
 * the curve centre runs with no grouped indicators and takes its indicators from curve.xml.
 */
public final class NetModelRequest {

    private NetModelRequest() {
    }

    public static List<GroupUnitModel> loadGroups() {
        return new ArrayList<GroupUnitModel>();
    }
}
