/*
 * Strategy that turns an HQDataModel into a typed BaseInnerFundResponse; it is plugged in through
 * modelTransformer4Inner.
 */
package com.evtanix.android.component.fenshitab.fund.request

import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean
import com.evtanix.hq.uicomponent.hangqing.HQDataModel

interface HQModelTransformer4Inner<T : AbsFundTabFundBean> {

    fun transform(dataModel: HQDataModel): BaseInnerFundResponse<T>
}
