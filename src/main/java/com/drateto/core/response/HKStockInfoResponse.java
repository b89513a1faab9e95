package com.drateto.core.response;

import com.drateto.core.HKOthersInfo;

/**
 * HK stock's order details, VCM and CAS information.
 */
public class HKStockInfoResponse extends Response {
    public HKOthersInfo info;
}
