// Stand-in for an event-tracing SDK (not served by any registry): only the members this app calls.
package com.netease.cloudmusic.datareport.eventtracing;

/** Fills in the parameters of one event; Java lambdas and Kotlin function values both fit. */
public interface DataReporterCallback {
    void invoke(DataReporter reporter);
}
