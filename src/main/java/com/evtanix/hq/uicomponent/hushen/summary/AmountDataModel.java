package com.evtanix.hq.uicomponent.hushen.summary;

/**
 * Mutable data holder with no logic. Each of the three numeric values has its own arrive flag, and
 * there are separate display strings and a colour int; callers must keep each value and its flag
 * in step.
 */
public class AmountDataModel {
    /**
     * 成交额
     */
    public double amountValue;
    public boolean amountValueArrive;
    /**
     * 昨日同期成交额
     */
    public double preAmount;
    public boolean preAmountArrive;
    /**
     * 当前交易状态
     */
    public int tradeState;
    public boolean tradeStateArrive;

    /**
     * 新的成交额描述
     */
    public String amountDes;
    /**
     * 新的增量
     */
    public String amountChange;
    /**
     * 新的增量描述
     */
    public String amountChangeDes;
    /**
     * 新的增量颜色
     */
    public int amountChangeColor;
    /**
     * 新的成交额
     */
    public String amount;
}
