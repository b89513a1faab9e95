package com.drateto.core;

import com.drateto.core.util.SseSerializable;

/**
 * Whether a stock is open to the Shanghai (滬港通) and Shenzhen (深港通) Hong Kong connect.
 */
public class StockInfoItemHKI implements SseSerializable {
    public String HKI_HGT;
    public String HKI_SGT;
}
