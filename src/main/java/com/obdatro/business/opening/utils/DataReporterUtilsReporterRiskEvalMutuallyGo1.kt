/*
 * Builds its eventname by splicing the constructor's number into a fixed template, so each number
 * gives a distinct event; page is RiskEvalFragment.
 */
package com.obdatro.business.opening.utils

import com.netease.cloudmusic.datareport.eventtracing.DataReporter

internal class `DataReporterUtils$reporterRiskEvalMutuallyGo$1`(
  private val number: String) : (DataReporter) -> Unit {
  override fun invoke(dataReporter: DataReporter) {
    dataReporter.setParam("eventname", "\u4e92\u65a5\u5f39\u7a97-\u524d\u5f80\u7b2c${number}题")
      .setParam("page", "RiskEvalFragment")
  }
}
