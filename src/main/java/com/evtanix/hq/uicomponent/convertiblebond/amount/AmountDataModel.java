/*
 * Plain holder for one amount display: raw values, trade state and arrival flags in, formatted
 * texts and change color out.
 */
package com.evtanix.hq.uicomponent.convertiblebond.amount;

public class AmountDataModel {
    
    int tradeState;

    boolean tradeStateArrive;

    String amountDes;

    String amount;

    String amountChangeDes;

    String amountChange;

    double amountValue;

    double preAmount;

    int amountChangeColor;

    boolean amountValueArrive;

    boolean preAmountArrive;
    
}
