/*
 * Both load hooks here are empty, so loading does nothing unless a subclass overrides
 * loadDefaultData and loadMoreData. Subclasses read isBjs, which can be set directly or through
 * setIsBjs.
 */
package com.evtanix.component.wt.bondtransaction.base

import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel

/**
 * * Description:
 * 基础查询实现，记录是否为bjs以及是否从表扩展信息中过滤ids
 */
open class HXBondTradingBaseQueryViewModel : HXBladeQueryViewModel() {
    var isBjs = false

    /** 是否从表扩展信息中过滤ids*/
    var needFilterIdsFromTableExt = false

    fun setIsBjs(isBjs: Boolean) {
        this.isBjs = isBjs
    }

    override fun loadDefaultData() {

    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
    }
}
