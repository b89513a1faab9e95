/*
 * Sets a fixed event name on the given DataReporter, then the page parameter RiskEvalFragment, as
 * one chained call.
 */
package com.obdatro.business.opening.utils

import com.netease.cloudmusic.datareport.eventtracing.DataReporter

internal object `DataReporterUtils$reporterRiskEvalCheck$1` : (DataReporter) -> Unit {
  override fun invoke(dataReporter: DataReporter) {
    dataReporter.setParam("eventname", "\u52fe\u9009\u534f\u8bae").setParam("page", "RiskEvalFragment")
  }
}
