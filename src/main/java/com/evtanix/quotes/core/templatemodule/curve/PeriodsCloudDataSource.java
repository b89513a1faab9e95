/*
 * Holds constants and the sync, fetch and upload entry points that PeriodRepository calls with a
 * pushed version or the JSON tab order.
 */
package com.evtanix.quotes.core.templatemodule.curve;

public class PeriodsCloudDataSource {

    public static final String TAG = "PeriodsCloudDataSource";

    public static final String SEPARATOR = "/";

    public static final String MOBILE_KLINE_TYPE = "mobileKline";

    public void syncPushedVersion(int pushVersion) {
    }

    public void fetchPeriods() {
    }

    public void uploadPeriods(String dataSource) {

    }
}
