/*
 * Holds one page of inner fund rows (total size, start row and the bean list) and builds a new,
 * filled response from an HQDataModel through a pluggable transformer.
 */
package com.evtanix.android.component.fenshitab.fund.request

import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean
import com.evtanix.hq.uicomponent.hangqing.HQDataModel

open class BaseInnerFundResponse<T: AbsFundTabFundBean> {
    companion object{
        const val MORE_PAGE_ID_LENGTH = 6
    }


    var totalSize = 0

    var startRow = 0

    var fundBeanList : List<T>? = null


    var modelTransformer4Inner : HQModelTransformer4Inner<T>? = null


    /**
     * Returns null when no transformer has been set.
     */
    fun transformHQModel(dataModel : HQDataModel): BaseInnerFundResponse<T>? = modelTransformer4Inner?.transform(dataModel)
}
