/*
 * An event object that carries a single pressed or not-pressed flag.
 */
package com.obdatro.imaster.detail.vertical.quotation_chart.utils;

public class CostLineColorEvent {

    public boolean isPressed;

    public CostLineColorEvent(boolean isPressed){
        this.isPressed = isPressed;
    }
}
