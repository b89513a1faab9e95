/*
 * Header field layout for markets in the P1 list: seven ids, so isCompact returns false.
 */
package com.evtanix.android.component.curve.zonestat.headdata;

public class AhBaseZoneStatHeadData extends BaseZoneStatHeadData {
    public static final int[] fieldIds = new int[]{
            100001, 100002, 100003, 100004, 100005, 100006,
            100008
    };

    @Override
    public int[] getFieldIds() {
        return fieldIds;
    }
}
