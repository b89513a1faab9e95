/*
 * Gson-mapped counts of falling, flat and rising items, read from the JSON keys fall_total,
 * flat_total and rise_total and kept as strings exactly as received. Nothing here parses them into
 * numbers, so a missing key leaves the matching getter returning null.
 */
package com.evtanix.hq.uicomponent.bankuai.sector;

import com.google.gson.annotations.SerializedName;

public class SectorIncreaseNumModel {

    @SerializedName("fall_total")
    String fallTotal;

    @SerializedName("flat_total")
    String flatTotal;

    @SerializedName("rise_total")
    String riseTotal;

    public String getFallTotal() {
        return fallTotal;
    }

    public String getFlatTotal() {
        return flatTotal;
    }

    public String getRiseTotal() {
        return riseTotal;
    }

    public void setFallTotal(String fallTotal) {
        this.fallTotal = fallTotal;
    }

    public void setFlatTotal(String flatTotal) {
        this.flatTotal = flatTotal;
    }

    public void setRiseTotal(String riseTotal) {
        this.riseTotal = riseTotal;
    }
}
