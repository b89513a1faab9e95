/*
 * Applies a constant eventname and the page RiskEvalFragment to the DataReporter it receives,
 * returning nothing; both values are set in one chained call.
 */
package com.obdatro.business.opening.utils

import com.netease.cloudmusic.datareport.eventtracing.DataReporter

internal object `DataReporterUtils$reporterRiskEvalNext$1` : (DataReporter) -> Unit {
  override fun invoke(dataReporter: DataReporter) {
    dataReporter.setParam("eventname", "\u4e0b\u4e00\u6b65\uff0c\u8d26\u6237\u8bbe\u7f6e")
      .setParam("page", "RiskEvalFragment")
  }
}
