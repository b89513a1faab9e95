/*
 * Pairs a trading account with the buy and sell points computed for it; both fields are public and
 * stored as given.
 */
package com.evtanix.android.component.curve.bspoints.model;

import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.android.weituo.model.KBSPointModel;

import java.util.List;

public class KBSPointDataModel {
    public WtAccountData account;
    public List<KBSPointModel> pointModels;

    public KBSPointDataModel(WtAccountData account, List<KBSPointModel> pointModels) {
        this.account = account;
        this.pointModels = pointModels;
    }
}
