/*
 * Header field layout for markets outside the P1 list: six ids, which equals MAX_FIELD_COUNT, so
 * isCompact returns false.
 */
package com.evtanix.android.component.curve.zonestat.headdata;

public class OtherBaseZoneStatHeadData extends BaseZoneStatHeadData {
    public static final int[] fieldIds = new int[]{
            100001, 100002, 100003, 100004, 100005, 100006,
    };

    @Override
    public int[] getFieldIds() {
        return fieldIds;
    }
}
