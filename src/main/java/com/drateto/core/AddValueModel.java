package com.drateto.core;

import com.drateto.core.util.SseSerializable;

/**
 * Capital-flow figures of a stock (net inflows by order size and their buy/sell volumes and amounts).
 */
public class AddValueModel implements SseSerializable {
    /** Code of the stock these figures belong to (the quote item's id). */
    public String code;
    public String ultraLargeNetInflow;
    public String largeNetInflow;
    public String mediumNetInflow;
    public String smallNetInflow;
    public String[] fundsInflows;
    public String[] fundsOutflows;
    public String netCapitalInflow;
    public String mainforceMoneyNetInflow5;
    public String mainforceMoneyNetInflow10;
    public String mainforceMoneyNetInflow20;
    public String ratioMainforceMoneyNetInflow5;
    public String ratioMainforceMoneyNetInflow10;
    public String ratioMainforceMoneyNetInflow20;
    public String ultraLargeBuyVolume;
    public String ultraLargeSellVolume;
    public String ultraLargeBuyAmount;
    public String ultraLargeSellAmount;
    public String largeBuyVolume;
    public String largeSellVolume;
    public String largeBuyAmount;
    public String largeSellAmount;
    public String mediumBuyVolume;
    public String mediumSellVolume;
    public String mediumBuyAmount;
    public String mediumSellAmount;
    public String smallBuyVolume;
    public String smallSellVolume;
    public String smallBuyAmount;
    public String smallSellAmount;

    public String getCode() {
        return code;
    }
}
