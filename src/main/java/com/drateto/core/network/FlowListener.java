package com.drateto.core.network;

/**
 * Told how much TCP and HTTP traffic was used: the new amount and the running total.
 */
public interface FlowListener {
    void tcpFlowConsumption(String flow, String totalFlow);

    void httpFlowConsumption(String flow, String totalFlow);
}
