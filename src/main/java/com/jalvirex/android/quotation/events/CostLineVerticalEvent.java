/*
 * Carries a show-or-hide flag and a cost price, set once by the constructor and read directly as
 * public fields.
 */
package com.jalvirex.android.quotation.events;

/**
 * @描述：绘制纵向的成本线的事件总线
 */
public class CostLineVerticalEvent {
    public boolean isDisplay;
    public float costPrice;

    public CostLineVerticalEvent(boolean isDisplay, float costPrice) {
        this.isDisplay = isDisplay;
        this.costPrice = costPrice;
    }
}
