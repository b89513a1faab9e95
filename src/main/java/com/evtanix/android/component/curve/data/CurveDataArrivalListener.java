/*
 * Callback for curve data delivery: a start signal, one bean per request id, lists of ids and
 * beans on arrival or update, and id sets per request.
 */
package com.evtanix.android.component.curve.data;

import java.util.ArrayList;
import java.util.Set;

public interface CurveDataArrivalListener {
    void onArrivalStarted();

    void onDataArrived(int requestID, CurveDataBean dataBean);

    void onDataListArrived(ArrayList<Integer> uniqueCoreArrayList, ArrayList<CurveDataBean> shareCoreArrayList);

    void onDataListUpdated(ArrayList<Integer> uniqueCoreArrayList, ArrayList<CurveDataBean> shareCoreArrayList);

    void onDataIdsArrived(int requestID, Set<Integer> arrayList);
}
