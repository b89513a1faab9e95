/*
 * Holds helpers shared by the OEM code: a factory for request parameters with one field preset,
 * and lookups that turn server colour ints and exchange-id strings into local types, which the
 * extension wrappers at the end call directly.
 */
package com.evtanix.component.wt.hkstockconnect

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.plat.android.R

/**
 * Each call gets a fresh RequestParam from ConnectionHelper and adds field 20220 with the string 1
 * before returning it.
 */
internal fun createRequestParam(): RequestParam = ConnectionHelper.newRequestParam().addParam(20220, "1")

/**
 * Matches exact ints only; -0x1000000 and -1 both give the dark resource, and any other value
 * gives null, so callers must handle that case.
 */
internal fun toColorResId(serverColor: Int): Int? = when (serverColor) {
    -0x1000000 -> {
        R.color.hxui_common_color_transform_dark
    }
    -0xff0100 -> {
        R.color.hxui_common_color_transform_green
    }
    -0xff0001 -> {
        R.color.hxui_common_color_transform_blue
    }
    -0x10000 -> {
        R.color.hxui_common_color_transform_red
    }
    -0x100 -> {
        R.color.hxui_common_color_transform_yellow
    }
    -1 -> {
        R.color.hxui_common_color_transform_dark
    }
    else -> {
        null
    }
}

/**
 * Compares the whole string, so " 1" or "01" fall through to UNDEFINE; ":" is a code of its own
 * and maps to BJS.
 */
internal fun toTradeMarketType(exchangeId: String): TradeMarketType {
    return when (exchangeId) {
        "1" -> {
            TradeMarketType.SZA
        }
        "2" -> {
            TradeMarketType.SHA
        }
        "4" -> {
            TradeMarketType.SZB
        }
        "5" -> {
            TradeMarketType.SHB
        }
        "6" -> {
            TradeMarketType.SBA
        }
        "7" -> {
            TradeMarketType.SBB
        }
        "8" -> {
            TradeMarketType.HGT
        }
        "9" -> {
            TradeMarketType.SGT
        }
        ":" -> {
            TradeMarketType.BJS
        }
        else -> {
            TradeMarketType.UNDEFINE
        }
    }
}

/**
 * 服务端颜色值转颜色资源，同 toColorResId
 */
internal fun Int.toColorValue(): Int? = toColorResId(this)

/**
 * 市场代码转交易市场，同 toTradeMarketType(exchangeId)
 */
@JvmName("stringToTradeMarketType")
internal fun String.toTradeMarketType(): TradeMarketType = toTradeMarketType(this)
