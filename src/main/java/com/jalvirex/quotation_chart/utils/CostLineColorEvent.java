/*
 * Holds a single public pressed flag, set through the constructor.
 */
package com.jalvirex.quotation_chart.utils;

public class CostLineColorEvent {
    public boolean isPressed;

    public CostLineColorEvent(boolean isPressed) {
        this.isPressed = isPressed;
    }
}
