/*
 * Writes a constant eventname and the page RiskEvalFragment into the passed DataReporter; the
 * second setParam runs on whatever the first returns.
 */
package com.obdatro.business.opening.utils

import com.netease.cloudmusic.datareport.eventtracing.DataReporter

internal object `DataReporterUtils$reporterRiskEvalDialogAnew$1` : (DataReporter) -> Unit {
  override fun invoke(dataReporter: DataReporter) {
    dataReporter.setParam("eventname",
      "\u4f4e\u4e8eC3\u98ce\u9669\u6d4b\u8bc4\u5f39\u7a97-\u91cd\u65b0\u6d4b\u8bc4")
      .setParam("page", "RiskEvalFragment")
  }
}
