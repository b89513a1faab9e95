/*
 * Supplies a new, default-constructed BrokenInfo each time it is called.
 */
package com.obdatro.business.opening.ui

import com.obdatro.business.opening.bean.BrokenInfo

internal object InformationConfirmBrokenInfoCache : Function0<BrokenInfo> {
    override fun invoke(): BrokenInfo = BrokenInfo()
}
