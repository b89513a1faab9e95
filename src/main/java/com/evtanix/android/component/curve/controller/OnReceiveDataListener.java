package com.evtanix.android.component.curve.controller;

import com.evtanix.android.component.curve.data.CurveDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Data callbacks for one request struct. A struct holds at most one listener, set via
 * setDataListener.
 */
public interface OnReceiveDataListener {

    /**
     * callback Technical Indicators
     *
     * @param techMap
     */
    void onTechDataReceived(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techMap);

    /**
     * callback Data Ids
     *
     * @param idSet
     */
    void onDataIdsReceived(Set<Integer> idSet);

    /**
     * callback Data
     *
     * @param curveDataBean
     */
    void onDataReceived(CurveDataBean curveDataBean);

}
