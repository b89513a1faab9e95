/*
 * Chart kinds whose text ids form the middle segment of the indicator keys built by
 * SelectTechRepository.
 */
package com.evtanix.android.component.curve.tech.select;

enum TechType {

    /**
     * 分时
     */
    DAY_1_CHART("day_1_chart"),
    /**
     * K线
     */
    CANDLE_STICK_CHART("candle_stick_chart");

    private final String id;

    TechType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
