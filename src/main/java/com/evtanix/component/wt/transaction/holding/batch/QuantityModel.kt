package com.evtanix.component.wt.transaction.holding.batch

import android.content.Context
import com.evtanix.component.wt.transaction.presettings.serialize.SerializeFactory
import com.evtanix.plat.android.R

/**
 * 一键操作 - 数量模式
 *
 * @param displayText 显示文本
 * @param ratio 减仓比例例如减五成，则比例为 0.5
 * @param remain 剩余可买/卖多少股，对比例计算后的仓位进一步处理，例如：减仓后还剩 300 股，
 *               如果直接减仓，可能导致剩余仓位小于 100，那么可以设置 remain = 200，那么最终 exeamount = exeamount - 200。
 */
class QuantityModel(
    val displayText: String,
    val ratio: Double,
    val remain: Int = 0
) {
    companion object {
        fun getSerializer(): SerializeFactory<String, QuantityModel?> =
            QuantityModelSerializeFactory()

        fun getAll(context: Context): List<QuantityModel> = loadModels(context)

        fun getDefault(context: Context): QuantityModel {
            val models = getAll(context)
            val selectIndex = context.resources.getInteger(
                R.integer.hx_wt_transaction_batch_sale_quantity_module_default_select
            )
            return if (selectIndex in models.indices) {
                models[selectIndex]
            } else {
                QuantityModel("100%", 1.0, 0)
            }
        }

        private fun loadModels(context: Context): List<QuantityModel> {
            val quantityModelStrings =
                context.resources.getStringArray(R.array.hx_wt_transaction_batch_sale_quantity_module)
            val models = mutableListOf<QuantityModel>()

            val factory = getSerializer()
            for (quantityModelString in quantityModelStrings) {
                val model = factory.deserialize(quantityModelString)
                if (model != null) {
                    models.add(model)
                }
            }

            return models
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as QuantityModel
        return this.ratio == other.ratio && this.remain == other.remain
    }

    override fun hashCode(): Int {
        var result = ratio.hashCode()
        result = 31 * result + remain
        return result
    }

    /**
     * 计算仓位
     * @param current 当前可用数量
     * @param minQuantity 最小可买/卖数量
     * @param maxQuantity 最大可买/卖数量
     * @param step 最小买卖步长
     * @return 最终交易数量
     */
    fun calculatePositionSize(
        current: Long,
        minQuantity: Long,
        maxQuantity: Long,
        step: Int,
    ): Long {
        if (current <= minQuantity) {
            return current
        }
        val quantity = (current * ratio - remain).toLong()
        if (quantity <= minQuantity) {
            return minQuantity
        }
        if (quantity >= maxQuantity) {
            return maxQuantity
        }
        return quantity
    }

    class QuantityModelSerializeFactory : SerializeFactory<String, QuantityModel?> {
        override fun serialize(bean: QuantityModel?): String = bean?.let {
            "${bean.displayText}:${bean.ratio}:${bean.remain}"
        }.orEmpty()

        override fun deserialize(serialize: String?): QuantityModel? {
            val keyValues = serialize.orEmpty().split(':')
            if (keyValues.size >= 3) {
                val displayText = keyValues[0]
                val ratio = keyValues[1].toDoubleOrNull()
                val remain = keyValues[2].toIntOrNull()

                if (ratio != null && remain != null) {
                    return QuantityModel(displayText = displayText, ratio = ratio, remain = remain)
                }
            }
            return null
        }
    }
}
