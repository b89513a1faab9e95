/*
 * Base for a remote config service that caches a JSON config in shared preferences and reads typed
 * values from it by dot-separated paths. init uses the stored app version and last request time to
 * decide between calling the subclass's request() and parsing the cached string. parseJson sets
 * rootObject, narrows it to a version-matched menu entry when one exists, and notifies the
 * registered callbacks. The getters resolve paths through resolveObject and fall back to defaults
 * when nothing is loaded. The callback list lives in the companion object, so every instance
 * shares it.
 */
package com.evtanix.app.config

import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.AppUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class AbsQsConfigServiceImpl : IQsConfigService {

    companion object {
        const val SP_NAME_QS_CONFIG = "sp_qs_config"
        const val SP_KEY_LAST_TIME = "key_last_time"
        const val SP_KEY_SYNC_APP_VERSION = "key_sync_app_version"
        const val SP_KEY_DATA = "key_data"

        // 云控 手机委托菜单
        private const val KEY_WEITUO_MENU_EXT_LIST_DATA = "wtmenus_ext_list"
        private const val KEY_WEITUO_MENU_EXT_LIST_VERSION_DATA = "version"
        private const val TAG = "QsConfigServiceImpl"
        /**
         * Converts the resource value from minutes to milliseconds, e.g. 30 gives 1,800,000 ms.
         */
        private val UPDATE_TIME_SPACE = 60000 * Utils.getApp().getResources().getInteger(R.integer.qs_config_update_interval)
        private val functionList = ArrayList<(JSONObject) -> Unit>()

        fun getUpdateTimeSpace() = UPDATE_TIME_SPACE

        fun getFunctionList() = functionList
    }

    /**
     * Stays null until parseJson succeeds; until then every getter returns its default, and
     * getJSONObject returns null.
     */
    private var rootObject: JSONObject? = null

    /**
     * Walks every key except the last. If any intermediate object is missing, it returns root
     * instead of failing, so for "a.b.c" with "b" absent, "c" is looked up on root. A single-key
     * path returns root directly.
     */
    fun resolveObject(root: JSONObject, keys: List<String>): JSONObject {
        var returnObject = root
        val notLastKey = keys.subList(0, keys.lastIndex)
        for (key in notLastKey) {
            val subObj = returnObject.optJSONObject(key)
            if (subObj != null) {
                returnObject = subObj
            } else {
                returnObject = root
                break
            }
        }
        return returnObject
    }

    override fun getIntArray(path: String, split: String, default: IntArray): IntArray {
        return rootObject?.let {
            val keys = path.split(".")
            val obj = resolveObject(it, keys).opt(keys.last())
            when (obj) {
                null -> default
                is String -> {
                    try {
                        // For example, "1,2,3" gives [1,2,3]. Any piece that isn't an integer,
                        // including an empty piece from "1,,2" or " 2" with a space, makes the
                        // whole call return default.
                        obj.split(split).map {
                            it.toInt()
                        }.toIntArray()
                    } catch (e: NumberFormatException) {
                        Logger.error(TAG, e.message)
                        default
                    }
                }
                is JSONArray -> {
                    val temp = mutableListOf<Int>()
                    for (i in 0 until obj.length()) {
                        // Elements that can't be read as numbers become 0, not the default.
                        temp.add(obj.optInt(i))
                    }
                    temp.toIntArray()
                }
                else -> {
                    default
                }
            }
        } ?: default
    }

    override fun init() {
        val syncVersion = SPUtils.getInstance(SP_NAME_QS_CONFIG).getString(SP_KEY_SYNC_APP_VERSION)
        //判断上次请求是否是本版本
        if (syncVersion.isNullOrBlank() || syncVersion != AppUtils.getAppVersionName()) {
            request()
        } else {
            //判断距上次请求是否超过更新间隔
            val currentTime = System.currentTimeMillis()
            val lastRequestTime = SPUtils.getInstance(SP_NAME_QS_CONFIG).getLong(SP_KEY_LAST_TIME)
            // If the clock has gone backwards, the difference is negative and the cached data is
            // used.
            if (currentTime - lastRequestTime > UPDATE_TIME_SPACE) {
                // 重新请求
                request()
            } else {
                // 不重新请求
                val data = SPUtils.getInstance(SP_NAME_QS_CONFIG).getString(SP_KEY_DATA)
                // A blank cache skips parsing and leaves rootObject as it was.
                if (!data!!.isBlank()) {
                    parseJson(data)
                }
            }
        }
    }

    fun parseJson(data: String) {
        try {
            // On malformed data rootObject keeps its previous value, and the callbacks below still
            // fire with that older object.
            rootObject = JSONObject(data)
        } catch (e: JSONException) {
            Logger.error(TAG, e.message)
        }

        rootObject?.let {
            if (it.has(KEY_WEITUO_MENU_EXT_LIST_DATA)) {
                // The value must be an array of objects; otherwise getJSONArray or getJSONObject
                // throws, and nothing here catches it.
                val obj = it.getJSONArray(KEY_WEITUO_MENU_EXT_LIST_DATA)
                var i = 0
                while (i < obj.length()) {
                    val jsonObject = obj.getJSONObject(i)
                    if (jsonObject.has(KEY_WEITUO_MENU_EXT_LIST_VERSION_DATA) && jsonObject.getString(KEY_WEITUO_MENU_EXT_LIST_VERSION_DATA) == AppUtils.getAppVersionName()) {
                        // Later getters read from the first entry whose version equals the app
                        // version name, not from the full root.
                        rootObject = jsonObject
                        break
                    }
                    i++
                }
            }

            // 回调传入解析出的完整根对象
            for (function in functionList) {
                // it was captured before the narrowing, so callbacks receive the full parsed root.
                function(it)
            }
        }
    }

    override fun registerFunction(function: (JSONObject) -> Unit) {
        functionList.add(function)
    }

    override fun unRegisterFunction(function: (JSONObject) -> Unit) {
        // Removal matches by equality, so callers must pass the same lambda instance they
        // registered.
        functionList.remove(function)
    }

    override fun getBoolean(path: String, default: Boolean): Boolean {
        return rootObject?.let {
            val keys = path.split(".")
            val obj = resolveObject(it, keys).opt(keys.last())
            // A String counts as true only when it is exactly "1"; "true" as a string gives false.
            when (obj) {
                null -> default
                is Boolean -> obj
                is String -> obj == "1"
                else -> default
            }
        } ?: default
    }

    override fun getInt(path: String, default: Int): Int {
        return rootObject?.let {
            val keys = path.split(".")
            val obj = resolveObject(it, keys)
            // Missing keys, and values that aren't numbers, yield default.
            obj.optInt(keys.last(), default)
        } ?: default
    }

    override fun getJSONObject(path: String): JSONObject? {
        return rootObject?.let {
            val keys = path.split(".")
            val obj = resolveObject(it, keys)
            val keyNext = keys.last()
            // Returns null when the value is absent or isn't an object.
            obj.optJSONObject(keyNext)
        }
    }

    override fun getString(path: String, default: String): String {
        return rootObject?.let {
            val keys = path.split(".")
            val obj = resolveObject(it, keys)
            val keyNext = keys.last()
            // A present non-string value comes back as its string form; default applies only when
            // the key is absent.
            obj.optString(keyNext, default)
        } ?: default
    }

    override fun getStringArray(path: String, split: String, default: Array<String>): Array<String> {
        return rootObject?.let {
            val keys = path.split(".")
            val obj = resolveObject(it, keys).opt(keys.last())
            when (obj) {
                null -> default
                is String -> {
                    // Pieces are not trimmed, and empty pieces are kept.
                    obj.split(split).toTypedArray()
                }
                is JSONArray -> {
                    val temp = mutableListOf<String>()
                    for (i in 0 until obj.length()) {
                        temp.add(obj.optString(i))
                    }
                    temp.toTypedArray()
                }
                else -> {
                    default
                }
            }
        } ?: default
    }

    /**
     * Called by init when the cache is stale or from another app version; nothing in this class
     * writes the preference keys that init reads.
     */
    abstract fun request()
}
