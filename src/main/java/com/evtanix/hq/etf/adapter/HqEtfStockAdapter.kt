/*
 * Rewrites two columns of an HQDataModel in place, then hands the model to StockAdapter. Each
 * column's position comes from model.ids. For every row, the value of id 36150 is parsed as JSON
 * and replaced by its "trackindex" string, and the value of id 19 is reformatted with
 * formatOneNumberStr. A column whose id is absent from ids is left untouched.
 */
package com.evtanix.hq.etf.adapter

import android.content.Context
import com.evtanix.hq.uicomponent.hangqing.HQDataModel
import com.evtanix.hq.uicomponent.stocklist.StockAdapter
import com.evtanix.hq.uicomponent.util.formatOneNumberStr
import org.json.JSONException
import org.json.JSONObject

/**
 * 行情etf列表适配器
 *
 */
class HqEtfStockAdapter(context: Context) : StockAdapter(context) {
    /**
     * 获取id对应的下标，不存在就返回-1
     */
    private fun IntArray?.indexOfId(id: Int): Int {
        // A null array skips the loop and yields -1. The return inside forEachIndexed leaves
        // indexOfId itself, so with duplicate ids the first index wins.
        this?.apply {
            forEachIndexed { index, i ->
                if (id == i) {
                    return index
                }
            }
        }
        return -1
    }

    override fun setHqModel(model: HQDataModel) {
        var trackIndexPos = model.ids.indexOfId(36150)
        var amountPos = model.ids.indexOfId(19)
        with(model) {
            if (rows > 0) {
                for (i in 0 until rows) {
                    //ETF追踪品种，从 36150 字段的综合数据中解析出 trackindex 字段来显示
                    if (trackIndexPos != -1) {
                        var trackIndexValue = model.getValueById(i, 36150)
                        try {
                            // If the text is not JSON, the exception is caught and the raw value
                            // is written back unchanged. If the key is missing, optString gives an
                            // empty string.
                            trackIndexValue = JSONObject(trackIndexValue).optString("trackindex")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        values[i][trackIndexPos] = trackIndexValue
                    }
                    //精度
                    if (amountPos != -1) {
                        val amountValue = model.getValueById(i, 19)
                        values[i][amountPos] = formatOneNumberStr(amountValue)
                    }
                }
            }
        }

        // This runs after the rewrite so the base adapter only sees the converted values.
        super.setHqModel(model)
    }
}
