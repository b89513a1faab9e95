/*
 * Keeps the list of operation-position entries shown by an OperationPositionAdapter, and stores
 * both that list and a tjid ordering in HQSPConfig under the "operation" store. Construction loads
 * the saved list. request() downloads a config, picks the content block whose tid matches a
 * resource string, and parses it into entries. Lists from storage and from the network pass
 * through checkContainConfig, which appends a fresh entry with tjid "-1". Each update reorders by
 * the saved "sort" string, saves both values and posts the list to whatever adapter setAdapter has
 * set when the posted block runs.
 */
package com.evtanix.hq.uicomponent.hushen.applications

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtanix.base.constant.HQSPConfig
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.landevex.utils.HttpCoreUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OperationPositionPresenter {

    /**
     * Current ordered entries; each update clears and refills this list in place before handing it
     * to the adapter.
     */
    private var mOperationPositionDatas = mutableListOf<OperationPositionData>()
    private var mOperationPositionAdapter: OperationPositionAdapter? = null
    /**
     * tid that selects which content block of the downloaded config is used.
     */
    private var mTid = ""

    init {
        mOperationPositionDatas = getOperationPositionDatas().toMutableList()
        mTid = Utils.getApp().
        getString(R.string.hx_hangqing_hushen_operation_postiion_tid)
    }

    fun request() {
        val url = Utils.getApp().resources.
            getString(R.string.hx_hangqing_config_operation_url)
        HttpCoreUtil.getString(url, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                if (response != null && response.isSuccessful) {
                    val datas = parseData(response.body(), mTid)
                    // A null parse result (bad JSON, no matching tid) becomes an empty list, which
                    // checkContainConfig returns unchanged, so the update then clears the
                    // displayed entries.
                    updateOperationPositionDatas(checkContainConfig(datas?: mutableListOf()))
                }
            }

        })
    }

    fun setAdapter(operationPositionAdapter: OperationPositionAdapter) {
        mOperationPositionAdapter = operationPositionAdapter
    }

    /**
     * Removes and returns the first entry with the given tjid, or returns null. The removal lets
     * the caller append whatever is left unmatched, and returning right after remove stops the
     * loop over the changed list.
     */
    private fun findItemByTjid(tjid: String, datas: MutableList<OperationPositionData>):
            OperationPositionData? {
        datas.forEach {
            if (it.tjid == tjid) {
                datas.remove(it)
                return it
            }
        }
        return null
    }

    fun updateOperationPositionDatas() {
        // Copies first because the private overload clears mOperationPositionDatas before reading
        // its argument; passing the field itself would lose every entry.
        val datas = mutableListOf<OperationPositionData>()
        datas.addAll(mOperationPositionDatas)
        updateOperationPositionDatas(datas)
    }

    private fun updateOperationPositionDatas(newDatas: MutableList<OperationPositionData>) {
        mOperationPositionDatas.clear()

        // Alias, not a copy: matched entries are removed from the caller's list.
        val sorted = newDatas
        // Example: saved "b|a|" with entries [a, b, c, x(-1)] moves b, then a. The empty token
        // after the last "|" matches nothing unless some tjid is empty, and the remaining [c, x]
        // are appended, giving [b, a, c, x].
        val sortStr = HQSPConfig.getString(SP_NAME_OPERATION, SP_KEY_OPERATION_SORT)
        sortStr?.split("|")?.forEach {
            val position = findItemByTjid(it, sorted) ?: return@forEach
            mOperationPositionDatas.add(position)
        }
        mOperationPositionDatas.addAll(sorted)
        saveOperationPositionDatas()
        // The adapter is refreshed through GlobalHandler rather than directly from the caller,
        // such as the HTTP callback in request().
        GlobalHandler.post {
            mOperationPositionAdapter?.datas = mOperationPositionDatas
            mOperationPositionAdapter?.notifyDataSetChanged()
        }
    }

    fun getOperationPositionDatas(): MutableList<OperationPositionData> {
        val dataString = HQSPConfig.getString(SP_NAME_OPERATION, SP_KEY_OPERATION_LIST_DATA)
        // With no saved list the result is an empty list, which checkContainConfig leaves empty.
        val datas = if (dataString == null) {
            mutableListOf<OperationPositionData>()
        } else {
            Gson().fromJson<MutableList<OperationPositionData>>(dataString,
                object: TypeToken<List<OperationPositionData>>(){}.type)
        }

        return checkContainConfig(datas)
    }

    fun checkContainConfig(datas: MutableList<OperationPositionData>):
            MutableList<OperationPositionData> {
        if (datas.isEmpty()) {
            return datas
        }
        // Records the last index whose tjid is "-1". Only that entry is removed, and a fresh "-1"
        // entry with frame id 2374 is then appended at the end.
        var index = -1
        datas.forEachIndexed { i, operationPositionData ->
            if (operationPositionData.tjid == "-1") {
                index = i
            }
        }

        if (index != -1) {
            datas.removeAt(index)
        }
        datas.add(OperationPositionData("定制", "", "", 2374, "-1"))
        return datas
    }

    private fun saveOperationPositionDatas() {
        HQSPConfig.saveString(SP_NAME_OPERATION, SP_KEY_OPERATION_LIST_DATA, GsonUtils.toJson(mOperationPositionDatas))
        HQSPConfig.saveString(SP_NAME_OPERATION, SP_KEY_OPERATION_SORT, getSortId())
    }

    /**
     * Builds the string that the split in the update reads back; for example, entries b, a, c, -1
     * give "b|a|c|". The "-1" entry is skipped because checkContainConfig re-appends it.
     */
    private fun getSortId(): String {
        var index = ""
        mOperationPositionDatas.forEach {
            if (it.tjid != "-1") {
                index += it.tjid + "|"
            }
        }
        return index
    }

    /**
     * Stored as given; the next update splits it on "|" to reorder entries.
     */
    fun saveSortId(sort: String) {
        HQSPConfig.saveString(SP_NAME_OPERATION, SP_KEY_OPERATION_SORT, sort)
    }

    companion object {
        private const val SP_NAME_OPERATION = "operation"

        private const val SP_KEY_OPERATION_LIST_DATA = "list_data"
        private const val SP_KEY_OPERATION_SORT = "sort"

        private const val JSON_KEY_CONTENT = "content"
        private const val JSON_KEY_DATA = "data"
        private const val JSON_KEY_IMGURL = "imgurl"
        private const val JSON_KEY_JUMPURL = "jumpurl"
        private const val JSON_KEY_TID = "tid"
        private const val JSON_KEY_TITLE = "title"
        private const val JSON_KEY_TJID = "tjid"

        /**
         * Returns the entries of the first content element whose tid equals tid. Returns null when
         * the input is null or not valid JSON, or when there is no content array or no match.
         */
        fun parseData(resultStr: String?, tid: String)
                : MutableList<OperationPositionData>? {
            if (resultStr == null) {
                return null
            }
            try {
                val obj = JSONObject(resultStr)
                val jsArray = obj.optJSONArray(JSON_KEY_CONTENT)
                if (jsArray != null) {
                    val length = jsArray.length()
                    if (length > 0) {
                        for (i in 0 until length) {
                            if (jsArray.getJSONObject(i).optString(JSON_KEY_TID) == tid) {
                                // optString yields the data value as text, empty when absent,
                                // which is then re-parsed. Text that is not a JSON array throws,
                                // and the catch returns null.
                                val dataStr = jsArray.getJSONObject(i).optString(JSON_KEY_DATA)
                                return parseJson(JSONArray(dataStr))
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                return null
            }
            return null
        }

        /**
         * Missing fields become empty strings via optString, and frameId is always 0 for parsed
         * entries. A non-object element makes getJSONObject throw, which parseData catches.
         */
        private fun parseJson(jsArray: JSONArray): MutableList<OperationPositionData> {
            val datas = mutableListOf<OperationPositionData>()
            val length = jsArray.length()
            if (length > 0) {
                for (i in 0 until length) {
                    val imgUrl = jsArray.getJSONObject(i).optString(JSON_KEY_IMGURL)
                    val jumpUrl = jsArray.getJSONObject(i).optString(JSON_KEY_JUMPURL)
                    val tittle = jsArray.getJSONObject(i).optString(JSON_KEY_TITLE)
                    val tjid = jsArray.getJSONObject(i).optString(JSON_KEY_TJID)
                    datas.add(OperationPositionData(tittle, imgUrl, jumpUrl, 0, tjid))
                }
            }
            return datas
        }
    }
}
