package com.drateto.core.listener;

import com.drateto.core.response.ChartResponse;

/**
 * Receives pushed intraday lines: the chart, its chart type and the code.
 */
public interface LinePush extends BaseTcpIPush {
    void pushLine(ChartResponse response, String type, String code);
}
