/*
 * Plain holder for the four float edges of a rectangle.
 */
package com.evtanix.android.component.curve.zonestat.view;

public class RectInfo {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
