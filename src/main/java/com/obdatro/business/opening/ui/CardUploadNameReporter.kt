/*
 * Calls DataReporterUtils.reporterCardUploadName only when passed true; false does nothing.
 */
package com.obdatro.business.opening.ui

import com.obdatro.business.opening.utils.DataReporterUtils

internal object CardUploadNameReporter : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) DataReporterUtils.reporterCardUploadName()
    }
}
