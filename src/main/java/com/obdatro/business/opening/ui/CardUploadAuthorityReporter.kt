/*
 * Calls DataReporterUtils.reporterCardUploadIssuingAuthority only when passed true; false does
 * nothing.
 */
package com.obdatro.business.opening.ui

import com.obdatro.business.opening.utils.DataReporterUtils

internal object CardUploadAuthorityReporter : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) DataReporterUtils.reporterCardUploadIssuingAuthority()
    }
}
