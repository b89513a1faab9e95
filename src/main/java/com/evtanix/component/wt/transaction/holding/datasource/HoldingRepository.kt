package com.evtanix.component.wt.transaction.holding.datasource

import com.evtanix.component.auth.IAccountDataService
import com.evtanix.component.base.Result
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.account.AccountUtil
import com.evtanix.component.wt.transaction.common.DataSourceRepository
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.common.awaitFuture
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.extension.noDataFailure
import com.evtanix.component.wt.transaction.common.sort.SortCondition
import com.evtanix.component.wt.transaction.holding.datasource.bean.AbsCapitalInfo
import com.evtanix.component.wt.transaction.holding.datasource.bean.CurrencyType
import com.evtanix.component.wt.transaction.presettings.serialize.SerializeFactory
import com.evtanix.lib.utils.SPUtils
import com.evtanix.tableconvertor.compact.sort.SortDirection
import javax.inject.Inject

/**
 * 持仓数据仓库
 *
 */
open class HoldingRepository @Inject constructor(
    private val holdingDataSource: IHoldingDataSource,
    private val accountDataSource: IAccountDataService,
) : DataSourceRepository {

    private val sortConditionFactory = SortConditionSerializeFactory()

    suspend fun queryHoldings(): Result<List<PositionInfo>> {
        return awaitFuture(holdingDataSource.queryPositions())
    }

    suspend fun queryStandardStockAsset(currencyType: CurrencyType = CurrencyType.CNY): Result<AbsCapitalInfo?> {
        return awaitFuture(holdingDataSource.queryStandardAsset(currencyType))
    }

    val accountId: Result<String>
        /**
         * 获取资金账户号
         *
         * @return Result
         */
        get() {
            return AccountUtil.getFundAccount(accountDataSource)
                .takeUnless { it.isNullOrEmpty() }
                ?.let {
                    Result.success(data = it)
                }
                ?: Result.noDataFailure()
        }

    /**
     * 保存持仓排序状态
     *
     * @param sortCellId    持仓排序字段Cell Id
     * @param sortDirection 排序方向
     */
    fun saveSortState(
        sortCellId: Int,
        sortDirection: SortDirection,
        pageType: TransactionDirection,
    ) {
        if (!HxPropertyUtils.getTransactionProperty().isSaveHoldingListSortState) {
            return
        }
        val prefsKey = prefKeyFor(pageType)
        if (prefsKey.isNullOrEmpty()) {
            return
        }
        if (sortDirection == SortDirection.NO) {
            SPUtils.getInstance(SORT_STATE_PREF_KEY).remove(prefsKey)
        } else {
            val intConfig = sortConditionFactory.serialize(
                SortCondition(sortCellId, sortDirection)
            )
            SPUtils.getInstance(SORT_STATE_PREF_KEY).putInt(prefsKey, intConfig)
        }
    }

    fun loadSortCondition(
        pageType: TransactionDirection,
        columnIndexMapper: (logicalIndex: Int) -> Int,
    ): SortCondition<Int> {
        if (!HxPropertyUtils.getTransactionProperty().isSaveHoldingListSortState) {
            SPUtils.getInstance(SORT_STATE_PREF_KEY).clear()
            return SortCondition.getEmpty()
        }

        val prefsKey = prefKeyFor(pageType)
        if (prefsKey.isNullOrEmpty()) {
            return SortCondition.getEmpty()
        }

        val intConfig = SPUtils.getInstance(SORT_STATE_PREF_KEY).getInt(prefsKey, 0)
        if (intConfig == 0) {
            return SortCondition.getEmpty()
        }
        val condition = sortConditionFactory.deserialize(intConfig)
        return condition.copy(sortKey = columnIndexMapper(condition.key))
    }


    companion object {
        private const val SORT_STATE_PREF_KEY = "transaction_holding_sort_state"

        private fun prefKeyFor(direction: TransactionDirection): String? {
            return when (direction) {
                TransactionDirection.BUY -> "sp_key_buy_holding"
                TransactionDirection.SELL -> "sp_key_sell_holding"
                TransactionDirection.UNDEFINED -> "sp_key_default_holding"
                else -> null
            }
        }
    }

    /**
     * 排序条件与整数互转：高位为排序字段，低两位为排序方向
     */
    private class SortConditionSerializeFactory : SerializeFactory<Int, SortCondition<Int>> {
        private val directionFactory = SortDirectionSerializeFactory()

        override fun serialize(bean: SortCondition<Int>): Int {
            val key = bean.key
            val encodedKey = key shl 2
            val directionInt = directionFactory.serialize(bean.direction)

            return encodedKey or directionInt
        }

        override fun deserialize(serialize: Int?): SortCondition<Int> {
            serialize ?: return SortCondition.getEmpty()
            val directionInt = serialize and 0x3
            val direction = directionFactory.deserialize(directionInt)
            val decodedKey = serialize shr 2

            return SortCondition(decodedKey, direction)
        }
    }

    private class SortDirectionSerializeFactory : SerializeFactory<Int, SortDirection> {
        override fun serialize(bean: SortDirection): Int {
            return when (bean) {
                SortDirection.DESC -> 1
                SortDirection.ASC -> 2
                else -> 0
            }
        }

        override fun deserialize(serialize: Int?): SortDirection {
            return when (serialize) {
                1 -> SortDirection.DESC
                2 -> SortDirection.ASC
                else -> SortDirection.NO
            }
        }
    }
}
