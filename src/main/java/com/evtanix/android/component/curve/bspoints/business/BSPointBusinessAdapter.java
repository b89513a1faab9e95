/*
 * Declares the two operations the K-line point feature needs from its business layer: returning
 * the KBSPointModel list to show for one stock, and folding new deal models into an account's
 * cached history record.
 */
package com.evtanix.android.component.curve.bspoints.business;

import com.evtanix.android.component.curve.bspoints.model.IKlineBSDealModel;
import com.evtanix.android.component.curve.bspoints.model.KlineBSHistoryDataModel;
import com.evtanix.android.weituo.model.KBSPointModel;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.List;

public interface BSPointBusinessAdapter {

    List<KBSPointModel> getBSPoints(EQBasicStockInfo mStockInfo);

    void mergeDealModels(KlineBSHistoryDataModel historyModel, List<IKlineBSDealModel> klineBSDealModels);
}
