/*
 * Adapter for BaseTask.OnDataRefreshListener that leaves every callback empty except capital-info
 * refreshes. Subclasses must implement only that one method and may override the other four as
 * needed.
 */
package com.evtanix.component.wt.margintransaction.holding.service

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.component.wt.margintransaction.holding.task.BaseTask

abstract class MarginCapitalTaskUpdateListener : BaseTask.OnDataRefreshListener {
    open override fun onPositionListRefreshed(positionList: List<AbstractInformation>) {
        // do nothing
    }

    /**
     * The only callback left abstract, so every concrete subclass must handle refreshed capital
     * info.
     */
    abstract override fun onCapitalInfoRefreshed(capitalInfo: CapitalInfo)

    open override fun onCapitalInfoLoaded(capitalInfo: CapitalInfo) {
        // do nothing
    }
    
    open override fun onPositionModelRefreshed(positionModel: HXQueryModel) {
        // do nothing
    }

    open override fun onPositionListLoaded(positionList: List<AbstractInformation>) {
        // do nothing
    }
}
