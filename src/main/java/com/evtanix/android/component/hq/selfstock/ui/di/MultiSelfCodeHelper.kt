/*
 * Feeds an observer LiveData with the current stock groups, mapped to MultiSelfStockGroup. Where
 * the default group is shown and no group passes isType1Group, it also adds a default group filled
 * from the logged-in account's holdings. observeStockGroups posts once straight away and again
 * whenever groups change. When logged in, it also posts each time the holdings query delivers a
 * list. Every path goes through postGroups, which runs buildDisplayGroups and posts the result.
 */
package com.evtanix.android.component.hq.selfstock.ui.di

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.evtanix.android.biz_selfstock.multistock.IMultiSelfCodeHelper
import com.evtanix.android.biz_selfstock.multistock.MultiSelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil
import com.evtanix.android.component.hq.selfstock.ui.datasource.CCGIndexRepository
import com.evtanix.android.component.hq.selfstock.ui.datasource.GroupDisplayStateRepository
import com.evtanix.android.component.hq.selfstock.ui.internal.IInternalSelfStockHelper
import com.evtanix.android.component.hq.selfstock.ui.internal.bindSelfStockListener
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType1Group
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.app.event.struct.EQBasicStockInfo

/**
 * 对外提供获取分组和股票列表的功能。
 *
 */
internal class MultiSelfCodeHelper(private val selfStockService: ISelfStockService) : IMultiSelfCodeHelper {

    /**
     * Latest holding-stock list filled by queryHoldingStockList. It stays null until the first
     * result arrives, and the group listener treats that null as an empty list.
     */
    private val groupLiveData = MutableLiveData<List<EQBasicStockInfo>>()

    override fun observeStockGroups(
        liveData: MutableLiveData<MutableList<MultiSelfStockGroup>>,
        owner: LifecycleOwner
    ) {
        if (selfStockService.isLogin(OnLoginCallback.LoginType.PT)) {
            // The observer is registered before the query is started, so the list the query
            // delivers is turned into groups.
            groupLiveData.observe(owner) { holdingStockList ->
                postGroups(
                    liveData = liveData, groups = IInternalSelfStockHelper.resolveHelper()
                        .groups, holdingStockList = holdingStockList
                )
            }
            val account = selfStockService.getCurrLoginAccount(OnLoginCallback.LoginType.PT)
            selfStockService.queryHoldingStockList(
                OnLoginCallback.LoginType.PT,
                account,
                groupLiveData
            )
        }

        // This first post passes no holdings, so any inserted default group starts empty until the
        // holdings arrive.
        postGroups(liveData, IInternalSelfStockHelper.resolveHelper().groups)

        // Group changes are posted with the latest loaded holdings, or an empty list if none.
        IInternalSelfStockHelper.resolveHelper().bindSelfStockListener(owner) { groups ->
            postGroups(liveData, groups, groupLiveData.value ?: emptyList())
        }
    }

    /** 构建计算后的分组 */
    private fun buildDisplayGroups(
        groups: List<SelfStockGroup>,
        holdingStockList: List<EQBasicStockInfo>
    ): List<SelfStockGroup> {
        // Leaves groups untouched when the default group is hidden, or when any group already
        // passes isType1Group.
        val isDefaultGroupDisplay =
            GroupDisplayStateRepository.isDisplayed(SelfStockUtil.defaultGroup)
        if (!isDefaultGroupDisplay) {
            return groups
        }

        if (groups.isNotEmpty()) {
            for (group in groups) {
                if (group.isType1Group()) {
                    return groups
                }
            }
        }

        // Example: with 3 groups, a ccgIndex of 1 puts the default group second, while a ccgIndex
        // of 3 or more appends it at the end.
        val ccgIndex = CCGIndexRepository.getCcgIndex()
        val newGroup = SelfStockUtil.defaultGroup.copy(
            stockList = holdingStockList.map {
                // Null holding fields become empty strings.
                StockInfo(stockName = it.mStockName ?: "", stockCode = it.mStockCode ?: "", stockMarket = it.mMarket ?: "")
            } as MutableList<StockInfo>
        )

        val newGroups = groups.toMutableList()
        if (ccgIndex >= newGroups.size) {
            newGroups.add(newGroup)
        } else {
            newGroups.add(ccgIndex, newGroup)
        }

        return newGroups
    }

    private fun postGroups(
        liveData: MutableLiveData<MutableList<MultiSelfStockGroup>>,
        groups: List<SelfStockGroup>,
        holdingStockList: List<EQBasicStockInfo> = emptyList()
    ) {
        val multiSelfStockGroups = buildDisplayGroups(groups, holdingStockList).map {
            MultiSelfStockGroup(
                it.label, it.code, it.stocks
            )
        }
        // postValue hands the list to the main thread; if several posts happen before it runs,
        // observers only see the last one.
        liveData.postValue(multiSelfStockGroups as MutableList<MultiSelfStockGroup>)
    }
}
