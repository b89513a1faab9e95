/*
 * Pairs a base account with the buy/sell point models belonging to it, keeping the list reference
 * exactly as passed in.
 */
package com.evtanix.android.component.curve;

import com.evtanix.android.weituo.model.BSPointModel;

import java.util.List;

public class BSPointDataModel {
    public String baseAccount;//基本账号
    public List<BSPointModel> bsPointModels;//基本账号对应的买卖点数据

    public BSPointDataModel(String baseAccount, List<BSPointModel> bsPointModels) {
        this.baseAccount = baseAccount;
        this.bsPointModels = bsPointModels;
    }
}
