/*
 * Sets a constant eventname on the DataReporter and, unlike the other reporters here, files it
 * under page InformationConfirmFragment instead of RiskEvalFragment.
 */
package com.obdatro.business.opening.utils

import com.netease.cloudmusic.datareport.eventtracing.DataReporter

internal object `DataReporterUtils$reporterRiskEvalDialogVerify$1` : (DataReporter) -> Unit {
  override fun invoke(dataReporter: DataReporter) {
    dataReporter.setParam("eventname", "\u4f4e\u4e8eC3\u98ce\u9669\u6d4b\u8bc4\u5f39\u7a97-\u786e\u8ba4")
      .setParam("page", "InformationConfirmFragment")
  }
}
