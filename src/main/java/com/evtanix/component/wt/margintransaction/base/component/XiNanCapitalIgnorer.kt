/*
 * A no-op capital handler: every CapitalInfo passed to it is discarded.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo

private object XiNanCapitalIgnorer : (CapitalInfo) -> Unit {

    override fun invoke(info: CapitalInfo) {}
}
