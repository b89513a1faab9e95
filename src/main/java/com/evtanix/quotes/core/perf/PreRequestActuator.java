/*
 * Contract for doing a pre-request, plus a done flag callers can read and set.
 */
package com.evtanix.quotes.core.perf;

public interface PreRequestActuator {
    boolean hasAlreadyPreTreatment();
    void setAlreadyPreTreatment(boolean alreadyDone);
    void doPreRequest();
}
