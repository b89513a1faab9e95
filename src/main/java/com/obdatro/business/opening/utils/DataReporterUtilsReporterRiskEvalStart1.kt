/*
 * Marks the given DataReporter with a constant eventname and page RiskEvalFragment; the object has
 * no fields, so its output never varies.
 */
package com.obdatro.business.opening.utils

import com.netease.cloudmusic.datareport.eventtracing.DataReporter

internal object `DataReporterUtils$reporterRiskEvalStart$1` : (DataReporter) -> Unit {
  override fun invoke(dataReporter: DataReporter) {
    dataReporter.setParam("eventname", "\u5f00\u59cb\u6d4b\u8bc4").setParam("page", "RiskEvalFragment")
  }
}
