/*
 * Plain holder of a count plus value, color and name string arrays.
 */
package com.evtanix.android.component.curve.view;

public class OverLayDataHolder {
    public int count=0;
    public String[] values;
    public String[] colors;
    public String[] names;
}
