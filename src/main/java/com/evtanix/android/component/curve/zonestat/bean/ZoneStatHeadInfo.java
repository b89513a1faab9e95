/*
 * Plain data holder for a zone-stat header: the stock, left and right date-time strings, a period
 * count, left and right positions, an offset and absolute left and right indices. Nothing in it
 * computes or checks these values, and toString prints all nine fields.
 */
package com.evtanix.android.component.curve.zonestat.bean;

public class ZoneStatHeadInfo {
    public String stockCode;
    public String leftDateTime;
    public String rightDateTime;
    public int periodNum;
    public float leftPos;
    public float rightPos;
    public int offset;
    public int absLeftIndex;
    public int absRightIndex;

    @Override
    public String toString() {
        return "ZoneStatHeadInfo{" +
                "stockCode='" + stockCode + '\'' +
                ", leftDateTime='" + leftDateTime + '\'' +
                ", rightDateTime='" + rightDateTime + '\'' +
                ", periodNum=" + periodNum +
                ", leftPos=" + leftPos +
                ", rightPos=" + rightPos +
                ", offset=" + offset +
                ", absLeftIndex=" + absLeftIndex +
                ", absRightIndex=" + absRightIndex +
                '}';
    }
}
