package com.drateto.core.listener;

import com.drateto.core.response.OHLCResponse;

/**
 * Receives pushed K-lines: the bars, chart type, period and code.
 */
public interface KLinePush extends BaseTcpIPush {
    void pushKLine(OHLCResponse response, String chartType, int period, String code);
}
