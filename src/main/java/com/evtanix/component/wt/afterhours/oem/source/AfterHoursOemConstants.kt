/*
 * Holds the shared literals of the after-hours OEM source: frame, page and data ids, request
 * parameter and key names, display texts and table header labels. In buildCell, the frame ids pick
 * a cell layout and the data ids pick which dataTable and colorTable columns a cell reads. Two
 * values are computed rather than written out: evenOddIndexPair is built once at initialization
 * from a fixed id list, and orderHeaders is rebuilt on every read from a runtime feature check.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.base.component.util.func.IFunction

/**
 * The marker value -1; every id declared below is positive, so it can never equal one of them.
 */
internal const val noValue: Int = -1

internal const val unknownErrorText: String = "未知错误"

internal const val stockInfoKey: String = "stock_info"

internal const val searchStockListKey: String = "search_stock_list"

/**
 * The key text is the literal "type*" followed by typeFilterValue, so if either string changes,
 * the other must change with it.
 */
internal const val typeFilterKey: String = "type*kcbwt_ph|"

internal const val typeFilterValue: String = "kcbwt_ph|"

internal const val frameId2218: Int = 2218

/**
 * This holds the same value as dataId2109, which buildCell reads as the direction column.
 */
internal const val operationDataId: Int = 2109

internal const val frameId36633: Int = 36633

internal const val frameId36020: Int = 36020

internal const val frameId20230: Int = 20230

internal const val frameId36634: Int = 36634

internal const val frameId36694: Int = 36694

internal const val frameId36695: Int = 36695

internal const val maskValue: Int = 65520

internal const val frameId2025: Int = 2025

internal const val frameId4223: Int = 4223

internal const val frameId2011: Int = 2011

/**
 * Several page ids repeat the number of a frame id (2025, 2020, 2683, 1806, 21887).
 */
internal const val pageId2025: Int = 2025

internal const val typeValue: String = "3"

internal const val frameId3000: Int = 3000

internal const val frameId3008: Int = 3008

internal const val frameId3009: Int = 3009

internal const val frameId3024: Int = 3024

internal const val frameId36023: Int = 36023

internal const val frameId36024: Int = 36024

internal const val kcbPhKey: String = "kcbph"

internal const val cybPhKey: String = "cybph"

internal const val frameId36618: Int = 36618

internal const val frameId36619: Int = 36619

internal const val frameId3237: Int = 3237

internal const val frameId2617: Int = 2617

internal const val frameId3238: Int = 3238

internal const val frameId2618: Int = 2618

internal const val frameId3271: Int = 3271

internal const val frameId3272: Int = 3272

internal const val frameId2250: Int = 2250

internal const val frameId8004: Int = 8004

internal const val frameId36641: Int = 36641

internal const val frameId1211: Int = 1211

internal const val frameId1820: Int = 1820

internal const val frameId1821: Int = 1821

internal const val frameId1835: Int = 1835

internal const val frameId1804: Int = 1804

internal const val frameId1805: Int = 1805

internal const val frameId1808: Int = 1808

internal const val frameId8005: Int = 8005

internal const val frameId21885: Int = 21885

internal const val frameId21881: Int = 21881

internal const val frameId21883: Int = 21883

internal const val frameId21882: Int = 21882

internal const val frameId21884: Int = 21884

internal const val frameId2020: Int = 2020

internal const val frameId2021: Int = 2021

internal const val frameId2213: Int = 2213

internal const val pageId2020: Int = 2020

internal const val frameId36647: Int = 36647

internal const val frameId3240: Int = 3240

internal const val frameId1811: Int = 1811

internal const val frameId20506: Int = 20506

internal const val frameId2619: Int = 2619

internal const val frameId1822: Int = 1822

internal const val frameId2683: Int = 2683

internal const val frameId1806: Int = 1806

internal const val pageId2683: Int = 2683

internal const val frameId2682: Int = 2682

internal const val pageId1806: Int = 1806

internal const val frameId3230: Int = 3230

internal const val frameId1810: Int = 1810

internal const val frameId20508: Int = 20508

/**
 * buildCell gives frameId2612, frameId2683 and frameId3240 its four-column layout, with two text
 * lines in every column.
 */
internal const val frameId2612: Int = 2612

internal const val frameId1825: Int = 1825

internal const val frameId20507: Int = 20507

/**
 * buildCell gives frameId2611 and frameId3230 its layout in which columns 1 and 2 show only one
 * line.
 */
internal const val frameId2611: Int = 2611

internal const val frameId1824: Int = 1824

internal const val frameId20509: Int = 20509

/**
 * This value equals pageId21889, and cybPhOnlineCanceOrderFrame below equals pageId21888.
 */
internal const val kcbPhOnlineCanceOrderFrame: Int = 21889

internal const val cybPhOnlineCanceOrderFrame: Int = 21888

internal const val frameId21887: Int = 21887

internal const val pageId21887: Int = 21887

internal const val frameId21886: Int = 21886

internal const val pageId21888: Int = 21888

internal const val pageId21889: Int = 21889

internal const val frameId20501: Int = 20501

/**
 * This column serves twice in buildCell: it is tested against buyText and sellText to choose the
 * icon, and it is shown in column 3.
 */
internal const val dataId2109: Int = 2109

internal const val dataId2129: Int = 2129

internal const val dataId2105: Int = 2105

internal const val dataId2140: Int = 2140

internal const val dataId2142: Int = 2142

internal const val dataId2128: Int = 2128

internal const val dataId2139: Int = 2139

internal const val dataId2141: Int = 2141

internal const val dataId2131: Int = 2131

internal const val dataId2127: Int = 2127

internal const val dataId2103: Int = 2103

internal const val dataId2102: Int = 2102

internal const val dataId2126: Int = 2126

/**
 * Both texts are matched with contains, not equality, so any direction text that holds the
 * character counts; buy is tested before sell.
 */
internal const val buyText: String = "买"

internal const val sellText: String = "卖"

internal const val marketCodeParamName: String = "mkcode"

internal const val reqTypeParamName: String = "reqtype"

internal const val stockCodeParamName: String = "stockcode"

internal const val marketCodeKey: String = "marketcode"

internal const val frameId4491: Int = 4491

internal const val frameId4507: Int = 4507

internal const val frameId2001: Int = 2001

internal const val frameId4530: Int = 4530

internal const val frameId4626: Int = 4626

internal const val frameId4514: Int = 4514

internal const val frameId4492: Int = 4492

internal const val frameId36665: Int = 36665

internal const val flagBufferSize: Int = 262144

internal const val frameId3016: Int = 3016

internal const val frameId3020: Int = 3020

internal const val frameId3047: Int = 3047

// First list holds the even ids, second list the odd ids
internal val evenOddIndexPair: Pair<List<Int>, List<Int>> = run {
    var even = mutableListOf<Int>()
    var odd = mutableListOf<Int>()
    // Each id goes to a list by parity and keeps its source order, so even becomes [156, 152, 34,
    // 32, 30, 24, 26, 28, 150, 154] and odd becomes [157, 153, 35, 33, 31, 25, 27, 29, 151, 155],
    // ten ids each.
    intArrayOf(156, 157, 152, 153, 34, 35, 32, 33, 30, 31, 24, 25, 26, 27, 28, 29, 150, 151, 154, 155).forEach {
        if (it % 2 == 0) {
            even.add(it)
        } else {
            odd.add(it)
        }
    }
    // The objects behind the List type are the MutableLists built above.
    even to odd
}

/**
 * These are the same two numbers as frameId36618 and frameId36619.
 */
internal val statusCodes: Array<Int> = arrayOf(
    36618, 36619
)

internal val dealHeaders: List<String> = listOf(
    "成交时间", "成交价", "成交量", "成交额"
)

/**
 * This is a getter, not a stored list, so each read calls IFunction.instance.isSupported() and
 * returns a new list.
 */
internal val orderHeaders: List<String>
    get() = if (IFunction.instance.isSupported()) {
        // When the check passes, the two middle labels break onto a second line with \n; otherwise
        // a slash joins the same two parts. Both variants keep four labels in the same order,
        // matching the four columns (0 to 3) that buildCell fills.
        listOf("委托时间", "委托\n均价", "委托\n成交", "状态")
    } else {
        listOf("委托时间", "委托/均价", "委托/成交", "状态")
    }
