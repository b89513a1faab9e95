/*
 * Converts a JSON response into a BjsBean. toBjsBean builds the 60-slot volume chart from the
 * volume and share series, and toKeyedDataMap turns each ipo and convert list into a map of
 * columns. toAmountDataModel then reads the bean's market overview and a trade state to fill in
 * the summary texts and the change color. formatAmount and formatDate are shared formatters.
 * formatDate returns an empty string on any failure, so bad dates become blank labels instead of
 * exceptions.
 */
@file:JvmName("BjsBeanKt")

package com.evtanix.hq.bjs

import android.text.TextUtils
import com.evtanix.hq.uicomponent.bjs.tradevolume.VolumeGraphBean
import com.evtanix.hq.uicomponent.hushen.summary.AmountDataModel
import com.evtanix.hq.uicomponent.hushen.summary.HangQingAmountUtil
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.plat.android.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * idKeys names the columns for all four tables. The chart pairs volumes and shares by index, so a
 * day counts only when both series reach it.
 */
internal fun toBjsBean(idKeys: List<Int>, jsonData: JsonResponse): BjsBean? {
    // Returns null only when the response has no dataValue.
    val dataValue = jsonData.dataValue ?: return null

    val volumesValue = dataValue.rangeViewValue.volumes
    val sharesValue = dataValue.rangeViewValue.shares

    val floatVolume = mutableListOf<Double>()
    val amountVolume = mutableListOf<Double>()
    val edgeContent = mutableListOf<String>()
    val tradeStates = mutableListOf<Int>()

    var maxVolume: Double = 0.0
    var maxAmountDefault = 0.0
    // Every formatDate call below shares these two formatters, and the target one is given a new
    // pattern partway through, so the order of the calls matters.
    val sourceSimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    val targetSimpleDateFormat = SimpleDateFormat("MM/dd", Locale.getDefault())

    // Axis labels: with 40 points they are the first, 30th and last dates; with 12 points only the
    // first is filled and the other two are blank; with no points all three are blank.
    val edgeTime = if(volumesValue.isEmpty()) {
        listOf<String>("","","")
    }else if(volumesValue.size >= 30) {
        listOf<String>(
            formatDate(volumesValue[0].dateValue, sourceSimpleDateFormat, targetSimpleDateFormat),
            formatDate(volumesValue[29].dateValue, sourceSimpleDateFormat, targetSimpleDateFormat),
            formatDate(volumesValue.last().dateValue, sourceSimpleDateFormat, targetSimpleDateFormat)
        )
    } else {
        listOf<String>(formatDate(volumesValue[0].dateValue, sourceSimpleDateFormat, targetSimpleDateFormat),"","")
    }

    // This must come after edgeTime. From here on the same formatter gives full dates for the
    // per-point times, while the axis labels keep the short MM/dd form.
    targetSimpleDateFormat.applyPattern("yyyy-MM-dd")

    // Always 60 points; slots without data get zero volume and trade state 1
    for (i in 0..<60) {
        // Indexes past either series are padded, so with 45 volumes and 40 shares only the first
        // 40 slots hold data. Only floatVolume and tradeStates are padded. amountVolume and
        // edgeContent keep just the real count, and entries beyond 60 are dropped.
        if (i < minOf(volumesValue.size, sharesValue.size)) {
            // Volumes are divided by 10,000 and shares by 100,000,000, so 25,000,000 becomes
            // 2500.0 and 350,000,000 becomes 3.5. Both maxima start at 0.0, so input that is all
            // negative leaves them at 0.0.
            val volume = volumesValue[i].totalValueValue / 10000
            val amount = sharesValue[i].totalValueValue / 100000000
            floatVolume.add(volume)
            maxVolume = maxOf(maxVolume, volume)
            amountVolume.add(amount)
            maxAmountDefault = maxOf(maxAmountDefault, amount)
            tradeStates.add(volumesValue[i].flagValue)
            edgeContent.add(formatDate(volumesValue[i].dateValue, sourceSimpleDateFormat, targetSimpleDateFormat))
        } else {
            floatVolume.add(0.0)
            tradeStates.add(1)
        }
    }

    return BjsBean(
        VolumeGraphBean(
            volumData = floatVolume,
            volumFlag = tradeStates,
            volumDataMax = maxVolume,
            shareData = amountVolume,
            shareDataMax = maxAmountDefault,
            times = edgeContent,
            axisTime = edgeTime
        ),
        marketOverview = dataValue.marketOverviewValue,
        ipoReportData = toKeyedDataMap(idKeys, dataValue.ipoValue.reportData),
        ipoReadyData = toKeyedDataMap(idKeys, dataValue.ipoValue.readyData),
        convertReportData = toKeyedDataMap(idKeys, dataValue.convertValue.reportData),
        convertReadyData = toKeyedDataMap(idKeys, dataValue.convertValue.readyData)
    )
}

/**
 * Turns rows into columns: each row's eight fields go, in order, to the lists under keys[0]
 * through keys[7]. With keys [10, 20] and rows A and B, the result is {10=[A.name, B.name],
 * 20=[A.code, B.code]}. Fields beyond the last key are dropped, a repeated key collects both
 * fields in one list, and empty data gives an empty map.
 */
fun toKeyedDataMap(keys: List<Int>, data: List<ListData>): Map<Int, List<String>> {
    val keyedData = mutableMapOf<Int, MutableList<String>>()
    // The ratio always gets two decimals, so 0.5 becomes "0.50".
    val percentFormat: NumberFormat = DecimalFormat("0.00")
    for (item in data) {
        listOf(
            item.name,
            item.code,
            item.volume.toString(),
            item.market,
            item.time,
            item.rank.toString(),
            percentFormat.format(item.ratio),
            item.amount.toString()
        ).forEachIndexed { index, value ->
            if (index <= keys.lastIndex) {
                keyedData.getOrPut(keys[index]) { mutableListOf() }.add(value)
            }
        }
    }
    return keyedData
}

/**
 * Fills in the summary texts from the bean's overview. States not matched below keep
 * AmountDataModel's initial texts and only receive the two amounts, the state and the dark color.
 */
internal fun toAmountDataModel(bjsBean: BjsBean, tradeStateModel: TradeStateModel): AmountDataModel {
    val amountDataModel = AmountDataModel()
    amountDataModel.preAmount = bjsBean.marketOverview.lastTradeValue.toDouble()
    amountDataModel.amountValue = bjsBean.marketOverview.curTradeValue.toDouble()
    amountDataModel.tradeState = tradeStateModel.tradeState
    amountDataModel.amountChangeColor = R.color.hx_base_text_dark_color
    when (amountDataModel.tradeState) {
        // These states show the previous day's total and leave the change line empty; a negative
        // amount is shown as "--".
        1,
        7 -> {
            amountDataModel.amountDes = "上一交易日总成交额 "
            amountDataModel.amount = if (amountDataModel.amountValue < 0) {
                "--"
            } else {
                amountDataModel.amountValue.formatAmount()
            }
            amountDataModel.amountChangeDes = ""
            amountDataModel.amountChange = ""
        }

        // These states show placeholders for both figures, whatever the values read.
        2,
        8 -> {
            amountDataModel.amountDes = "今日实时成交额"
            amountDataModel.amount = "--"
            amountDataModel.amountChangeDes = "较昨日此时"
            amountDataModel.amountChange = "--"
        }

        3,
        4,
        9 -> {
            amountDataModel.amountDes = "今日实时成交额 "
            amountDataModel.amountChangeDes = "较昨日此时 "
            amountDataModel.amount = if (amountDataModel.amountValue < 0) {
                "--"
            } else {
                amountDataModel.amountValue.formatAmount()
            }
            // If the previous amount converts to Int.MIN_VALUE, the change shows "--". Because
            // Double.toInt clamps, this covers every value at or below it. Otherwise a rise gets a
            // plus sign and red, a fall gets no added prefix and green, and no change stays dark.
            if (amountDataModel.preAmount.toInt() != Int.MIN_VALUE) {
                val amountChange = amountDataModel.amountValue - amountDataModel.preAmount
                var amountChangePrefix = ""
                when {
                    amountChange > 0 -> {
                        amountChangePrefix = "+"
                        amountDataModel.amountChangeColor = R.color.hxui_common_color_transform_red
                    }

                    amountChange < 0 -> {
                        amountChangePrefix = ""
                        amountDataModel.amountChangeColor = R.color.hxui_common_color_transform_green
                    }

                    else -> {
                        amountDataModel.amountChangeColor = R.color.hx_base_text_dark_color
                    }
                }
                amountDataModel.amountChange = amountChangePrefix + amountChange.formatAmount()
            } else {
                amountDataModel.amountChangeColor = R.color.hx_base_text_dark_color
                amountDataModel.amountChange = "--"
            }
        }

        // Uses the same comparison as above, but the prefix words mark the difference as an
        // increase or a decrease. For example, a current 120 and a previous 100 give "增量 +"
        // followed by the formatted 20.
        6 -> {
            amountDataModel.amountDes = "今日成交额总计 "
            amountDataModel.amountChangeDes = "较昨日 "
            amountDataModel.amount = if (amountDataModel.amountValue < 0) {
                "--"
            } else {
                amountDataModel.amountValue.formatAmount()
            }
            var amountChangePrefix = ""
            if (amountDataModel.preAmount.toInt() != Int.MIN_VALUE) {
                val amountChange = amountDataModel.amountValue - amountDataModel.preAmount
                when {
                    amountChange > 0 -> {
                        amountChangePrefix = "增量 +"
                        amountDataModel.amountChangeColor = R.color.hxui_common_color_transform_red
                    }

                    amountChange < 0 -> {
                        amountChangePrefix = "缩量 "
                        amountDataModel.amountChangeColor = R.color.hxui_common_color_transform_green
                    }

                    else -> {
                        amountChangePrefix = ""
                        amountDataModel.amountChangeColor = R.color.hx_base_text_dark_color
                    }
                }
                amountDataModel.amountChange = amountChangePrefix + amountChange.formatAmount()
            } else {
                amountDataModel.amountChangeColor = R.color.hx_base_text_dark_color
                amountDataModel.amountChange = "--"
            }
        }
    }
    return amountDataModel
}

/**
 * Builds the text from the buffer passed to HangQingAmountUtil.changeValueUnit, then appends the
 * returned unit text when it is not empty.
 */
fun Double.formatAmount(): String {
    val buffer = StringBuffer()
    val unitText = HangQingAmountUtil.changeValueUnit(this, buffer)
    if (!TextUtils.isEmpty(unitText)) {
        buffer.append(unitText)
    }
    return buffer.toString()
}

/**
 * Returns an empty string when parsing gives null or anything is thrown, after printing the stack
 * trace, so callers never get an exception.
 */
internal fun formatDate( dateString: String, sourceSimpleDateFormat: SimpleDateFormat, targetSimpleDateFormat: SimpleDateFormat ): String {

    try {
        val parsedDate = sourceSimpleDateFormat.parse(dateString)
        if (parsedDate != null) {
            return targetSimpleDateFormat.format(parsedDate)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }

    return ""
}
