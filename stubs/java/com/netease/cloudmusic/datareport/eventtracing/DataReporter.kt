// Stand-in for an event-tracing SDK (not served by any registry): only the members this app calls.
package com.netease.cloudmusic.datareport.eventtracing

import android.util.Log

/**
 * One tracking event: an event type plus chained parameters. report() hands the event to the
 * log under the tag "DataReporter" (this stand-in has no upload channel).
 */
class DataReporter(val eventType: String) {

    private val params = LinkedHashMap<String, Any?>()

    fun setParam(key: String, value: Any?): DataReporter {
        params[key] = value
        return this
    }

    fun getParams(): Map<String, Any?> = params

    fun report() {
        Log.i(TAG, "$eventType $params")
    }

    companion object {
        private const val TAG = "DataReporter"
        const val EVENT_CLICK = "_ec"
        const val EVENT_CUSTOM = "_custom"

        /** A click event to fill with setParam and send with report(). */
        @JvmStatic
        fun clickBI(): DataReporter = DataReporter(EVENT_CLICK)

        /** Builds a custom event with the callback's parameters and reports it at once. */
        @JvmStatic
        fun setDataReporter(callback: DataReporterCallback) {
            val reporter = DataReporter(EVENT_CUSTOM)
            callback.invoke(reporter)
            reporter.report()
        }

        /** The same for Java lambdas that return a value (Kotlin's function type). */
        @JvmStatic
        fun setDataReporter(callback: (DataReporter) -> Unit) {
            setDataReporter(DataReporterCallback { callback(it) })
        }
    }
}
