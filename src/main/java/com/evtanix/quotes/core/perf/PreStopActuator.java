/*
 * Single-method contract for acting on a stop-request PreTreatmentInfo.
 */
package com.evtanix.quotes.core.perf;

public interface PreStopActuator {
    void doPreStop(PreTreatmentInfo stopReqInfo);
}
