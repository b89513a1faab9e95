/*
 * Fills the DataReporter with a fixed eventname and page RiskEvalFragment; it keeps no state, so
 * repeated invocations set identical values.
 */
package com.obdatro.business.opening.utils

import com.netease.cloudmusic.datareport.eventtracing.DataReporter

internal object `DataReporterUtils$reporterRiskEvalMutuallyCancel$1` : (DataReporter) -> Unit {
  override fun invoke(dataReporter: DataReporter) {
    dataReporter.setParam("eventname", "\u4e92\u65a5\u5f39\u7a97-\u53d6\u6d88").setParam("page", "RiskEvalFragment")
  }
}
