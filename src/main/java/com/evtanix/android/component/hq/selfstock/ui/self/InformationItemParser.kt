package com.evtanix.android.component.hq.selfstock.ui.self

import android.content.Context
import androidx.annotation.ArrayRes

object InformationItemParser {
    fun parseResource(context: Context, @ArrayRes configArrayRes: Int): List<InformationItem> {
        return context.resources.getStringArray(configArrayRes)
            .let { parseItems(context, it) }
    }

    fun parseItems(context: Context, configArray: Array<String>): List<InformationItem> {
        return configArray.mapNotNull {
            val params = it.split(',')
            if (params.size < 4) {
                return@mapNotNull null
            }

            val extraParams = if (params.size > 4) {
                parseExtraParams(params[4])
            } else {
                emptyMap()
            }

            val displayIconRes = params[1].let { icon ->
                if (icon.isNotEmpty()) {
                    context.resources.getIdentifier(icon, "drawable", context.packageName)
                } else {
                    0
                }
            }

            val displayIconNightRes = params[1].let { icon ->
                if (icon.isNotEmpty()) {
                    context.resources.getIdentifier("${icon}_night", "drawable", context.packageName)
                } else {
                    0
                }
            }

            InformationItem(
                displayName = params[0],
                displayIconRes = displayIconRes,
                displayIconNightRes = displayIconNightRes,
                targetFrameAlias = params[2],
                targetSubFrameAlias = params[3],
                extraParam = extraParams
            )
        }
    }

    private fun parseExtraParams(extra: String): Map<String, String> {
        if (extra.length < 3) {
            return emptyMap()
        }

        return extra.split('&')
            .mapNotNull {
                val param = it.split('=')
                if (param.size != 2) {
                    null
                } else {
                    param[0] to param[1]
                }
            }
            .toMap()
    }
}
