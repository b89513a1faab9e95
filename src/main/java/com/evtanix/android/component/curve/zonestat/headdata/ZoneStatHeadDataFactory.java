/*
 * Chooses the header field layout by market code: the seven-id layout for markets in the P1 list,
 * the six-id layout for all others.
 */
package com.evtanix.android.component.curve.zonestat.headdata;

import com.evtanix.base.StockMarketUtils;

public class ZoneStatHeadDataFactory {
    public BaseZoneStatHeadData createHeadData(String marketCode) {
        if (StockMarketUtils.isMarketInP1List(marketCode)) {
            return new AhBaseZoneStatHeadData();
        } else {
            return new OtherBaseZoneStatHeadData();
        }
    }
}
