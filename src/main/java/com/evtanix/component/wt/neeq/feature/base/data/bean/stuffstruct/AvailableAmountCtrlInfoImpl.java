/*
 * Reads an order's available amounts from a single StuffCtrlStruct response. The constructor
 * parses control 36614 as the available amount and control 36620 as the maximum amount, each once
 * through the inherited parseAmount. The getters return these parsed values, and toString prints
 * both.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct;

import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderAvailableAmount;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;

/**
 * AvailableAmountCtrlInfo 的实现：可用数量取自 36614 控件，满仓可买数量取自 36620 控件
 */
public final class AvailableAmountCtrlInfoImpl extends AvailableAmountCtrlInfo {
    private final OrderAvailableAmount availableAmount;
    private final OrderAvailableAmount maxAmount;

    public AvailableAmountCtrlInfoImpl(StuffCtrlStruct ctrlStruct) {
        availableAmount = parseAmount(ctrlStruct.getCtrlContent(36614));
        maxAmount = parseAmount(ctrlStruct.getCtrlContent(36620));
    }

    @Override
    public OrderAvailableAmount getAvailableAmount() {
        return availableAmount;
    }

    @Override
    public OrderAvailableAmount getMaxAmount() {
        return maxAmount;
    }

    @Override
    public String toString() {
        return "AvailableAmountCtrlInfo{availableAmount=" + availableAmount
                + ", maxAmount=" + maxAmount + "}";
    }
}
