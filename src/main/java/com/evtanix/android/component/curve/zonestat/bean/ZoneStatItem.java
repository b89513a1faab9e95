/*
 * Label and value pair for one zone-stat cell, with getters and setters. BaseZoneStatHeadData
 * shows the placeholder text for a null label, or for a null or empty value.
 */
package com.evtanix.android.component.curve.zonestat.bean;

public class ZoneStatItem {
    public String label;
    public String value;

    public ZoneStatItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public String toString() {
        return "ZoneStatItem{" +
                "value='" + value + '\'' +
                ", label='" + label + '\'' +
                '}';
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
