/*
 * Fetches the convertible-bond operation slots for a container group and turns them into cells.
 * load sends an HTTP GET to a configured URL. On a successful, non-empty body, parseResponse picks
 * the content entry whose tid equals operationTid and passes its data array to buildCells, which
 * makes one operation_item cell per object. Cells reach the container only through callBack, so a
 * failed request or an empty body delivers none.
 */
package com.evtanix.hq.ui.controller.convertible.data

import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.core.Group
import com.evtanix.component.container.support.load.IGroupLoader
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.landevex.utils.HttpCoreUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HangQingConvertibleOperationGroupLoader: IGroupLoader {
    companion object {
        private const val KEY_CONTENT = "content"
        private const val KEY_TID = "tid"
        private const val KEY_DATA = "data"
        private const val KEY_TITLE = "title"
        private const val KEY_IMG_URL = "imgurl"
        private const val KEY_JUMP_URL = "jumpurl"
    }

    /**
     * Read once when the loader is created; parseResponse compares each entry's tid against it as
     * a plain string.
     */
    private var operationTid: String = Utils.getApp().getString(R.string.hx_hangqing_cbond_operation_postiion_tid)

    override fun load(group: Group, callBack: IGroupLoader.IGroupCallBack) {
        val url = Utils.getApp().getResources().getString(R.string.hx_hangqing_kzz_config_operation_url)
        HttpCoreUtil.getString(url, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                if (response != null && response.isSuccessful) {
                    // Returning here skips callBack entirely, so the group keeps whatever it
                    // already shows.
                    if (response.body().isEmpty()) {
                        return
                    }
                    callBack.callback(parseResponse(response.body()))
                }
            }
        })
    }

    override fun cancel(group: Group) {}

    override fun isCancellable(): Boolean {
        return super.isCancellable()
    }

    // The last entry whose tid matches the configured operation position supplies the cells
    private fun parseResponse(resultStr: String?): List<Cell> {
        // Stays empty unless a matching entry parses; a JSONException thrown after a match keeps
        // the cells already built.
        var back: List<Cell> = emptyList()
        if (resultStr == null) {
            return back
        }
        val jsonObject: JSONObject
        try {
            jsonObject = JSONObject(resultStr)
            val contentJsonArray = jsonObject.optJSONArray(KEY_CONTENT)
            contentJsonArray?.run {
                val len = length()
                if (len > 0) {
                    var i = 0
                    while (true) {
                        val tids = contentJsonArray.getJSONObject(i).optString(KEY_TID)
                        if (tids == operationTid) {
                            // data is read as a string and reparsed, so it may arrive either as an
                            // array or as a string holding one; any other value throws and ends
                            // parsing.
                            val datas = contentJsonArray.getJSONObject(i).optString(KEY_DATA)
                            back = buildCells(JSONArray(datas))
                        }
                        if (++i >= len) {
                            break
                        }
                    }
                }
            }
        } catch (e: JSONException) {}
        return back
    }

    private fun buildCells(jsonArray: JSONArray): MutableList<Cell> {
        val list = ArrayList<Cell>()
        var cell: Cell

        jsonArray.let {
            // Missing keys come back from optString as empty text, not null; an element that is
            // not an object throws JSONException, which parseResponse catches.
            val len: Int = jsonArray.length()
            if (len > 0) {
                var i = 0
                while (true) {
                    val title = jsonArray.getJSONObject(i).optString(KEY_TITLE)
                    val imgUrl = jsonArray.getJSONObject(i).optString(KEY_IMG_URL)
                    val jumpUrl = jsonArray.getJSONObject(i).optString(KEY_JUMP_URL)
                    // The type operation_item must match the view binder key registered by the
                    // container page, and the three keys below are the ones
                    // HangQingConvertibleOperationItem reads.
                    cell = Cell("operation_item")
                    cell.putString2("title", title)
                    cell.putString2("imageUrl", imgUrl)
                    cell.putString2("jumpUrl", jumpUrl)
                    list.add(cell)
                    if (++i >= len) {
                        break
                    }
                }
            }
        }
        return list
    }
}
