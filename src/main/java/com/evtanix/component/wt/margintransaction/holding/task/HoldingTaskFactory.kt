/*
 * Maps a holding type constant to the BaseTask that loads that table. TYPE_POSITION,
 * TYPE_RESERVED_5 and any unknown value all fall through to PositionTask.
 */
package com.evtanix.component.wt.margintransaction.holding.task

import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository
import com.evtanix.router.Router

/**
 * 资产持仓任务工厂方法
 */
internal class HoldingTaskFactory {
    companion object {
        const val TYPE_POSITION = 1
        const val TYPE_FIN_COMPACT = 2
        const val TYPE_SLO_COMPACT = 3
        const val TYPE_SHORT_SECURITY = 4
        const val TYPE_RESERVED_5 = 5
        /**
         * Only PositionTask receives isElder and capitalService. The default capitalService is
         * looked up through Router on each call that omits it.
         */
        fun create(dataRepository: IDataRepository,
                   type: Int = TYPE_POSITION,
                   isElder: Boolean = false,
                   capitalService: ICapitalService? = Router.getService(ICapitalService::class.java)): BaseTask {
            return when (type) {
                TYPE_FIN_COMPACT -> FinCompactTask(dataRepository)
                TYPE_SLO_COMPACT -> SloCompactTask(dataRepository)
                TYPE_SHORT_SECURITY -> ShortSecurityTask(dataRepository)
                else -> PositionTask(dataRepository, isElder, capitalService)
            }
        }
    }
}
