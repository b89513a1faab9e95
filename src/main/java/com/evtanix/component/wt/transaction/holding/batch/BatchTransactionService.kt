package com.evtanix.component.wt.transaction.holding.batch

import androidx.collection.ArrayMap
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.capital.model.PositionInfo

abstract class BatchTransactionService(val listener: OnSelectedChangeListener) :
    BatchService {

    /**
     * 已选中且未卖出的持仓股票信息
     *
     * key：{@link #getPositionLabel}获取的字符串
     * value：持仓股票信息
     */
    private val selectedPositions = ArrayMap<String, PositionInfo>()

    override fun isSelectable(positionInfo: PositionInfo): Boolean {
        return canTrade(positionInfo) && positionInfo.dailyChange2.toLong() > 0L
    }

    override fun isDeselectable(positionInfo: PositionInfo): Boolean {
        return selectedPositions.containsKey(getPositionLabel(positionInfo))
    }

    override val isEnabled: Boolean get() {
        return selectedPositions.size >= maxQuantity
    }

    override fun clearSelection() {
        selectedPositions.clear()
    }

    override fun selectPosition(positionInfo: PositionInfo) {
        selectedPositions[getPositionLabel(positionInfo)] = positionInfo
        listener.onSelectionChanged(true, positionInfo, this)
    }

    override fun deselectPosition(positionInfo: PositionInfo) {
        selectedPositions.remove(getPositionLabel(positionInfo))
        listener.onSelectionChanged(false, positionInfo, this)
    }

    /**
     * 获取该类型对应的选中持仓数据
     */
    override fun getSelectedPositions(): List<PositionInfo> {
        val result: MutableList<PositionInfo> = ArrayList(selectedPositions.size)
        for ((_, value) in selectedPositions) {
            result.add(value)
        }
        return result
    }

    /**
     * 判断某支股票是否能被该批量业务选中，特殊限制单独重定向
     */
    override fun canTrade(positionInfo: PositionInfo): Boolean {
        return when (positionInfo.market) {
            TradeMarketType.HGT, TradeMarketType.SGT -> false
            else -> true
        }
    }
}
