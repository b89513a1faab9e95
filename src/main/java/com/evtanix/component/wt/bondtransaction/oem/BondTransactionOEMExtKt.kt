/*
 * Converts trading-connection replies into Result values for the bond-transaction screens. Text
 * replies become a message result, and table replies go through handleTable into a query model.
 * Any other reply goes to toResult, which always returns an error. handleTable can hide columns
 * listed in the reply's extra data. It puts per-row text and theme-converted colours on the first
 * row and copies every extra-data entry into the extend param.
 */
package com.evtanix.component.wt.bondtransaction.oem

import android.app.Application
import android.graphics.Color
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.toQueryModel
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R

/**
 * 判断交易返回的类型
 * 3004：成功，3016: 二次确认，其它: 失败
 */
fun StuffBaseStruct.toMessageResult(): Result<MessageInfo> = when (this) {
    is StuffTextStruct -> {
        when (id) {
            3004 -> Result.success(
                data = MessageInfo.fromStuffText(this)
            )


            3016 -> Result.success(
                data = MessageInfo.fromStuffText(this, 2)
            )

            else -> Result.error(
                data = MessageInfo.fromStuffText(this)
            )
        }
    }

    else -> {
        // Any reply that is not a text struct is a failure carrying the fixed default message.
        Result.error(data = Constants.defaultMessageInfo)
    }
}

/**
 * 当[needFilterFromServer] = [null]时，不进行任何处理。
 * 当[needFilterFromServer] = [true]时，按协议34030隐藏指定列。
 */
fun StuffBaseStruct.toQueryResult(
    application: Application,
    needFilterFromServer: Boolean? = null
): Result<HXQueryModel> {
    return when (this) {
        is StuffTableStruct -> handleTable(application, needFilterFromServer)
        else -> this.toResult()
    }
}

fun StuffTableStruct.handleTable(
    application: Application,
    needFilterFromServer: Boolean? = null
): Result<HXQueryModel> {
    val queryModel = toQueryModel(application) {
        hiddenColumns = when {
            needFilterFromServer == null -> null

            // A false flag falls to the else branch and, like null, hides nothing. With true, a
            // String such as "a;b" becomes the hidden columns ["a", "b"]; a missing or non-String
            // value leaves no column hidden.
            needFilterFromServer -> {
                this@handleTable.getExtData(34030)
                    ?.let { it as? String }
                    ?.split(";")
            }

            else -> null
        }

        // Only the call for row 0 does any work: it walks every table row once and stores the
        // complete per-row text and colour lists on that first row.
        rowInitializer = { row, index ->
            if (index == 0) {
                val rowMapData = mutableListOf<MutableMap<String, String>>()
                val rowMapColor = mutableListOf<MutableMap<String, Int>>()

                for (rowIndex in 0 until this@handleTable.row) { //遍历每行
                    val mapDataItem = mutableMapOf<String, String>()
                    val mapColorItem = mutableMapOf<String, Int>()

                    this@handleTable.tableDataIds?.forEach {
                        val key = it.toString()
                        // A column without data, or one shorter than the table, yields "", so each
                        // row map gets a key for every id in tableDataIds. For example, with 2
                        // rows and ids 10 and 11, rowMapData is two maps, each keyed "10" and
                        // "11"; a missing colour falls back to black before the theme conversion.
                        val data = this@handleTable.dataTable.get(it) as Array<String>?
                        val value = (data?.getOrNull(rowIndex) ?: "")
                        mapDataItem[key] = value

                        val colors = this@handleTable.colorTable.get(it)
                        val color = (colors?.getOrNull(rowIndex) ?: Color.BLACK)
                        val themeColor = HexinUtils.getThemeColorWithDefault(
                            application,
                            color,
                            R.attr.hxui_color_transform_dark
                        )
                        mapColorItem[it.toString()] = themeColor
                    }

                    rowMapData.add(mapDataItem)
                    rowMapColor.add(mapColorItem)
                }

                row["rowMapData"] = rowMapData
                row["rowMapColor"] = rowMapColor
            }
        }
    }

    // Each extra-data entry is copied with its key turned into a string, so callers read these
    // values from extendParam.
    val extData = Result.Param().apply {
        this@handleTable.extDataTable.forEach { entry ->
            putObject(entry.key.toString(), entry.value)
        }
    }

    return Result.success(
        data = queryModel,
        extendParam = extData
    )
}

/**
 * 通用的交易结果的处理，均按失败返回。
 */
fun <T> StuffBaseStruct.toResult(): Result<T> = when (this) {
    is StuffTextStruct -> {
        // The when has only an else branch, so every text reply becomes an error carrying the
        // reply's own id, caption and content.
        when (id) {
            else -> Result.error(
                id, caption, content
            )
        }
    }

    else -> {
        Result.error(
            errorCode = -1,
            title = Constants.tipTitle,
            errorMessage = Constants.unknownErrorTip
        )
    }
}
