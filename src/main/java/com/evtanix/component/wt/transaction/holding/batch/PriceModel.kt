package com.evtanix.component.wt.transaction.holding.batch

import android.content.Context
import androidx.collection.SparseArrayCompat
import com.evtanix.plat.android.R

class PriceModel(
    val displayText: String,
    val modelId: Int,
) {
    companion object {
        const val MODE_2001 = 2001
        const val MODE_3001 = 3001
        const val MODE_3002 = 3002
        const val MODE_3003 = 3003
        const val MODE_3004 = 3004
        const val MODE_3005 = 3005

        fun getDefault(context: Context): PriceModel =
            getDefaultModelId(context).let { defaultModelId ->
                getAll(context).firstOrNull { it.modelId == defaultModelId } ?: PriceModel(
                    displayText = "",
                    modelId = defaultModelId
                )
            }

        fun getAll(context: Context): List<PriceModel> = loadModels(context)

        fun findById(context: Context, modelId: Int): PriceModel =
            loadModels(context).firstOrNull { it.modelId == modelId } ?: getDefault(context)

        private fun getDefaultModelId(context: Context): Int {
            val modeId = context.resources.getInteger(R.integer.hx_wt_transaction_batch_sale_price_default_select)
            return when (modeId) {
                MODE_2001 -> MODE_2001
                MODE_3001 -> MODE_3001
                MODE_3002 -> MODE_3002
                MODE_3003 -> MODE_3003
                MODE_3004 -> MODE_3004
                MODE_3005 -> MODE_3005
                else -> MODE_3001
            }
        }

        private fun loadModels(context: Context): List<PriceModel> {
            val priceModels = context.resources.getIntArray(R.array.hx_wt_transaction_batch_sale_price_module)
            val priceConfigs = context.resources.getStringArray(R.array.hx_wt_transaction_batch_sale_price_module_config)

            val priceModelMap = SparseArrayCompat<PriceModel>()
            priceConfigs.forEach { config ->
                val keyValues = config.split(':')
                if (keyValues.size == 2) {
                    val modeId = keyValues[1].toIntOrNull()
                    val displayText = keyValues[0]

                    if (modeId != null && displayText.isNotEmpty()) {
                        priceModelMap.put(modeId, PriceModel(displayText, modeId))
                    }
                }
            }

            return priceModels.map { priceModelMap.get(it) }.filterNotNull()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PriceModel
        return this.modelId == other.modelId
    }

    override fun hashCode(): Int = modelId
}
