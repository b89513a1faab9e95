/*
 * Stateless callback that sets a fixed eventname and page RiskEvalFragment on the DataReporter
 * passed to invoke.
 */
package com.obdatro.business.opening.utils

import com.netease.cloudmusic.datareport.eventtracing.DataReporter

internal object `DataReporterUtils$reporterRiskEvalPrevious$1` : (DataReporter) -> Unit {
  override fun invoke(dataReporter: DataReporter) {
    dataReporter.setParam("eventname", "\u4e0a\u4e00\u9875").setParam("page", "RiskEvalFragment")
  }
}
