/*
 * Same elder-mode behaviour as the base variant, but extending HoldingViewModel. A position list
 * of type 1 is wrapped, converted with the "row_data" key and given multi-line headers. Each table
 * request cancels the old task, then installs a freshly configured one before loading.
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

class ElderHoldingViewModel @Inject constructor(
    private val dataRepository: DataRepository,
    application: Application,
    private val capitalService: ICapitalService
) : HoldingViewModel(dataRepository, application, capitalService) {

    // 默认类型的资金任务
    override var mCapitalTask: BaseTask = HoldingTaskFactory.create(dataRepository, isElder = true)

    override fun dispatchPositionList(list: List<AbstractInformation>) {
        // Types other than 1 fall through without calling setModel.
        when (_positionListType.value) {
            1 -> {
                // Assumes all entries are PositionInfo; the cast fails on any other
                // AbstractInformation.
                setModel(positionConvertorFactory.toQueryModel(list.map { WrapperPositionInfo(it as PositionInfo) }, "row_data").apply {
                    // A header like "Qty/Avail" is split into two lines at the slash.
                    this.headers = this.headers?.map { it.replace("/", "\n") } as ArrayList<String>?
                })
            }
        }
    }


    override fun requestTable(type: Int, isBindCapitalRequest: Boolean, isSubscribeHQ: Boolean) {
        // Runs while mCapitalTask still holds the previous task, because reassignment happens
        // below.
        cancelTask()
        // 绑定资金
        setPositionTypeValue(type)
        mCapitalTask = HoldingTaskFactory.create(dataRepository, type, true)
            .apply {
                enabled = isBindCapitalRequest
                mergeTrade = isSubscribeHQ
            }
        // Called last, after type, task and flags are all set.
        loadDefaultData()
    }
}
