/*
 * Tags a DataReporter with a constant event name and page RiskEvalFragment; being an object, one
 * shared instance serves every call.
 */
package com.obdatro.business.opening.utils

import com.netease.cloudmusic.datareport.eventtracing.DataReporter

internal object `DataReporterUtils$reporterRiskEvalCommit$1` : (DataReporter) -> Unit {
  override fun invoke(dataReporter: DataReporter) {
    dataReporter.setParam("eventname", "\u63d0\u4ea4\uff0c\u67e5\u770b\u7ed3\u679c")
      .setParam("page", "RiskEvalFragment")
  }
}
