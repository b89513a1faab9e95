/*
 * Carries a show-or-hide flag, a cost price and a check type, set once by the constructor and read
 * directly as public fields.
 */
package com.jalvirex.android.quotation.events;

/**
 * @描述：绘制横向的成本线的事件总线
 */
public class CostLineEvent {
    public boolean isDisplay;
    public float costPrice;
    public int checkType;

    public CostLineEvent(boolean isDisplay, float costPrice, int checkType) {
        this.isDisplay = isDisplay;
        this.costPrice = costPrice;
        this.checkType = checkType;
    }
}
