/*
 * Holds one entry's symbol, name, owner and two gain strings. From each gain string it derives a
 * color resource chosen by the value's sign and a signed percentage text.
 */
package com.evtanix.android.component.selfstock.hy.combine.bean

import com.google.gson.annotations.SerializedName
import com.evtanix.hq.uicomponent.util.toDoubleSafety
import com.evtanix.plat.android.R
import java.math.BigDecimal
import java.math.RoundingMode

data class HYSelfStockCombineDetailBean(
    @SerializedName("symbol") val symbol: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("owner") val owner: String? = null,
    @SerializedName("total_gain") val totalGain: String? = null,
    @SerializedName("daily_gain") val dailyGain: String? = null
) {

    private fun transformColor(gain: String?): Int {
        // Null or unparseable text falls back to 0.0, so it gets the neutral color_17 instead of
        // throwing.
        val doubleValue = gain?.toDoubleOrNull() ?: 0.0
        return when {
            doubleValue > 0 -> {
                R.color.hxui_color_4
            }
            doubleValue < 0 -> {
                R.color.hxui_color_9
            }
            else -> {
                R.color.hxui_color_17
            }
        }
    }

    val totalGainColor get() = transformColor(totalGain)

    val totalGainValue
        get() = run {
            val value = totalGain.toDoubleSafety()
            BigDecimal.valueOf(value.toDouble()).multiply(BigDecimal(100))
                .setScale(2, RoundingMode.HALF_UP).let {
                    // Only positive values get an explicit plus. Negatives already carry
                    // BigDecimal's minus sign, and zero prints as "0.00%".
                    var flag= if(value > 0) "+" else""
                    flag+it
                }+"%"
        }



    val dailyGainColor get() = transformColor(dailyGain)

    val dailyGainValue
        get() = run {
            // Applies the same scaling, rounding and sign rule as totalGainValue, but to
            // dailyGain.
            val value = dailyGain.toDoubleSafety()
            BigDecimal.valueOf(value.toDouble()).multiply(BigDecimal(100))
                .setScale(2, RoundingMode.HALF_UP).let {
                    var flag= if(value > 0) "+" else""
                    flag+it
                }+"%"
        }

}
