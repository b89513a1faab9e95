/*
 * Editable state of one IPO purchase row: how many units to apply for and whether the row is
 * selected. maxNumber is the smaller of the limit for the row's stockType and field2221 for new
 * stocks, or field2221 alone otherwise. refreshSelection resets editNumber to that maximum and
 * selects the row when it is positive, unless field2126 holds a positive integer. It runs at
 * construction and whenever limitModel is set, so setting limitModel discards manual edits.
 */
package com.evtanix.component.wt.ipo.purchase.data

import com.evtanix.component.wt.ipo.Utils
import kotlin.math.min

data class PurchaseEditInfo(
    val purchaseItemInfo: PurchaseTableInfo.PurchaseItemInfo,
    var isNewStock: Boolean = true,
    var editNumber: Long = 0L,
    var selectModel: SelectModel = SelectModel.Unselected,
    var pzCode: String? = null,
    var signNum: String? = null,
) : PurchaseInfo() {

    init {
        refreshSelection()
    }

    companion object {
        const val MARKET_CODE_S = "1"
        const val MARKET_CODE_H = "2"
        const val BOARD_KCB = "kcb"
        const val BOARD_BJS = "bjs"
        const val BOARD_KCBKZZ = "kcbkzz"
        const val UNDEFINED_BOARD = "undefine"
    }

    var limitModel: PurchaseLimitModel? = null
        //申购限制监听
        set(value) {
            field = value
            refreshSelection()
        }

    /**
     * field2900 is used when it parses to a positive whole number, so "500.0" gives 500; otherwise
     * the stock type's own limit is used.
     */
    val orderNum: Int
        get() {
            val int = parseInt(purchaseItemInfo.field2900)
            return if (int > 0) {
                int
            } else {
                stockType.limit
            }
        }

    val stockType: StockType
        get() {
            return when {
                // The kcbkzz check on field3704 comes first, so such a row is TypeK whatever
                // field2167 holds.
                purchaseItemInfo.field3704 == BOARD_KCBKZZ || purchaseItemInfo.field2167 == BOARD_KCB -> StockType.TypeK
                purchaseItemInfo.field2167 == MARKET_CODE_S -> StockType.TypeS
                purchaseItemInfo.field2167 == MARKET_CODE_H -> StockType.TypeH
                purchaseItemInfo.field2167 == BOARD_BJS -> StockType.TypeJ
                else -> StockType.Undefine
            }
        }


    val unitName: String
        get() {
            val field2222 = purchaseItemInfo.field2222
            if (field2222.isNullOrBlank()) {
                return if (isNewStock) {
                    "股"
                } else {
                    "张"
                }
            }
            return field2222
        }

    fun refreshSelection() {
        editNumber = maxNumber
        // A zero maximum leaves selectModel as it was instead of clearing it.
        if (editNumber > 0) {
            selectModel = SelectModel.Selected
        }
        // For example, a field2126 of "100" deselects the row and zeroes it even when maxNumber is
        // 1000.
        if (Utils.isIntegerString(purchaseItemInfo.field2126)) {
            val canNum = parseInt(purchaseItemInfo.field2126)
            if (canNum > 0) {
                //取消选中，编辑数量为0
                selectModel = SelectModel.Unselected
                editNumber = 0L
            }
        }
    }

    val limitVolume: Long
        get() {
            val model: PurchaseLimitModel? = limitModel
            // Without a limit model this is 0, so a new-stock row's maxNumber stays 0 until
            // limitModel is set.
            return model?.limitFor(stockType) ?: 0L
        }

    /**
     * Parses as a double and then truncates, so "1500.9" gives 1500; null or unparsable text gives
     * 0.
     */
    fun parseLongValue(str: String?): Long {
        return try {
            str?.toDouble()?.toLong() ?: 0
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0L
        }
    }

    val maxNumber: Long
        get() {
            //最大申购数量
            return run {
                if (isNewStock) {
                    min(limitVolume, parseLongValue(purchaseItemInfo.field2221))
                } else {
                    parseLongValue(purchaseItemInfo.field2221)
                }
            }
        }


    /**
     * limitModel is not a constructor property, so the copy starts with no limit model.
     */
    fun copy(): PurchaseEditInfo {
        return copy(
            purchaseItemInfo,
            isNewStock,
            editNumber,
            selectModel,
            pzCode = pzCode,
            signNum = signNum
        ).also {
            // 构造时会重新计算选中状态，这里恢复原值
            it.editNumber = editNumber
            it.selectModel = selectModel
        }
    }

    fun parseInt(str: String?): Int {
        return str?.toDoubleOrNull()?.toInt() ?: 0
    }

    val hasEditNumber: Boolean
        get() = editNumber > 0L
}
