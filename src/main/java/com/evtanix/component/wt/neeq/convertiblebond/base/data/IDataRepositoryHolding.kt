/*
 * Declares the suspending source of paged convertible-bond holdings, which returns rows plus
 * header labels, or an error.
 */
package com.evtanix.component.wt.neeq.convertiblebond.base.data

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead

/**
 * @Description : 可转债持仓
 */
interface IDataRepositoryHolding {

    /**
     * startRow and rowCount select the page; the first load passes null for positionString.
     */
    suspend fun loadPositions(startRow: Int, rowCount: Int, positionString: String?): RequestResult<PageModelWithHead<Position, PositionHead>>
}
