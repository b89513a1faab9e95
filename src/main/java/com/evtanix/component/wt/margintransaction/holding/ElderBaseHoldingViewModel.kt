/*
 * Drives elder-mode position tables on top of BaseHoldingViewModel. requestTable stops current
 * work, stores the position type, swaps in a new capital task from HoldingTaskFactory and reloads,
 * and dispatchPositionList turns loaded rows into a table model.
 */
package com.evtanix.component.wt.margintransaction.holding

import android.app.Application
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperPositionInfo
import com.evtanix.component.wt.margintransaction.holding.task.BaseTask
import com.evtanix.component.wt.margintransaction.holding.task.HoldingTaskFactory
import com.evtanix.tableconvertor.compact.toQueryModel
import javax.inject.Inject

/**
 * 查询持仓viewModel
 */
class ElderBaseHoldingViewModel @Inject constructor(
    private val dataRepository: DataRepository,
    private val application: Application,
    private val capitalService: ICapitalService
) : BaseHoldingViewModel(dataRepository, application, capitalService) {

    // 默认类型的资金任务
    override var mCapitalTask: BaseTask = HoldingTaskFactory.create(dataRepository, isElder = true)

    override fun dispatchPositionList(list: List<AbstractInformation>) {
        // Only position type 1 produces a model; any other type leaves the current model
        // untouched.
        when (_positionListType.value) {
            1 ->{
                // Every item is cast to PositionInfo, so a different AbstractInformation subtype
                // throws here.
                setModel(positionConvertorFactory.toQueryModel(list.map { WrapperPositionInfo(it as PositionInfo) }, "row_data").apply {
                    // Slashes in header titles become line breaks, e.g. "Cost/Price" is shown as
                    // "Cost" over "Price"; null headers stay null.
                    this.headers = this.headers?.map { it.replace("/", "\n") } as ArrayList<String>?
                })
            }
        }
    }


    override fun requestTable(type: Int, isBindCapitalRequest: Boolean,isSubscribeHQ:Boolean) {
        cancelTask()
        // 绑定资金
        setPositionTypeValue(type)
        // The task is replaced only after cancelTask and before loadDefaultData. Its enabled and
        // mergeTrade flags come from isBindCapitalRequest and isSubscribeHQ.
        mCapitalTask = HoldingTaskFactory.create(dataRepository, type, true)
            .apply {
                enabled = isBindCapitalRequest
                mergeTrade = isSubscribeHQ
            }
        loadDefaultData()
    }
}
