/*
 * Single-method contract for receiving an updated PreTreatmentInfo.
 */
package com.evtanix.quotes.core.perf;

public interface PreRequestInfoUpdater {
    void updatePreRequestInfo(PreTreatmentInfo mPreRequestInfo);
}
