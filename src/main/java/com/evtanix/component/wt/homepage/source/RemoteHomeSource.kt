/*
 * Supplies the homepage menu list from a remote JSON config, keeping a copy on disk and falling
 * back to a bundled asset. On construction it fills dataCacheList from the cached file under
 * cacheDir/firstpage, or from the asset when that cache gives nothing. loadMenus then either
 * serves that list or downloads a new one and replaces its contents. A download with at least one
 * valid item is written back to the cache file when its contentMd5 or time differs from the stored
 * copy. A successful write stamps today's compact date under cacheKey, and isCacheExpired compares
 * that stamp with today to decide whether to fetch again.
 */
package com.evtanix.component.wt.homepage.source

import android.text.TextUtils
import com.evtanix.component.wt.homepage.decodeOrNull
import com.evtanix.component.wt.homepage.application
import com.evtanix.component.wt.homepage.IgnoreUnknownKeysJson
import com.evtanix.component.wt.homepage.node.ContentItem
import com.evtanix.component.wt.homepage.node.FirstPageNodeData
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.FileUtils
import com.evtanix.lib.utils.LogUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.ResourceUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.securitylib.util.HexinUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

open class RemoteHomeSource(
    private val localConfigFileName: String,
    private val cacheFileName: String,
    private val cacheKey: String,
    private val onlineConfigUrl: String,
    private var dataCacheList: CopyOnWriteArrayList<ContentItem> = CopyOnWriteArrayList(),
) :
    ITradeHomeSource {

    companion object {
        /**
         * Name of the preferences file that holds one date stamp per cacheKey, so sources with
         * different keys can share it without clashing.
         */
        const val CACHE_DATE_SP_NAME = "sp_name_firstpage_cache_date"
    }

    init {
        // Runs during construction, so the list is already filled before any loadMenus call, and
        // cacheOnly requests get data at once.
        loadLocalData()
    }

    override fun isCacheSupported(): Boolean {
        // True only when there is no online URL and no asset file with that name.
        return TextUtils.isEmpty(onlineConfigUrl) && !hasAssetConfig()
    }

    override suspend fun loadMenus(
        force: Boolean,
        isIgnoreCacheExpired: Boolean,
        cacheOnly: Boolean,
        isElder: Boolean
    ): CopyOnWriteArrayList<ContentItem> {
        // cacheOnly takes priority over force: no network is used, and the list is returned as it
        // is now, possibly empty.
        if (cacheOnly) return dataCacheList
        // Example: with force false, the ignore flag false and yesterday's date as the stored
        // stamp, the cache counts as expired, so the code goes on to download.
        if (!force && !isCacheExpired(isIgnoreCacheExpired)) {
            return dataCacheList
        }
        // requestOnlineConfig returns the same list instance it changed in place, so on the normal
        // path this reassignment leaves the reference unchanged.
        dataCacheList = requestOnlineConfig()
        return dataCacheList
    }

    private fun loadLocalData() {
        var nodeData = readCachedNodeData()

        // The cache file takes priority, and the asset is read only when no cache file decodes.
        if (nodeData == null) {
            //读取asset配置
            if (!hasAssetConfig()) {
                Logger.error("$localConfigFileName must be configured in assets")
                // Leaves the list as it was passed in.
                return
            }
            val json = ResourceUtils.readAssets2String(localConfigFileName)
            nodeData = json.decodeOrNull<FirstPageNodeData>()
        }

        nodeData?.run {
            this.content?.let { contentItems ->
                dataCacheList.clear()

                contentItems.map {
                    // Keeps only items whose itemKey is non-empty and accepted by
                    // RegexUtils.isValidKey, in content order; other items are dropped without a
                    // log.
                    if (!TextUtils.isEmpty(it.itemKey) && RegexUtils.isValidKey(
                            it.itemKey
                        )
                    ) {
                        dataCacheList.add(it)
                    }
                }
            }
        }
    }

    private fun readCachedNodeData(): FirstPageNodeData? {
        val cacheFile =
            File(
                application.cacheDir.absoluteFile.toString() + File.separator + "firstpage" + File.separator + cacheFileName
            )
        val json = FileUtils.readFileToString(cacheFile)
        // Null when the read gives null or the JSON does not decode.
        return json?.decodeOrNull()
    }

    private suspend fun requestOnlineConfig(): CopyOnWriteArrayList<ContentItem> {
        // The request and parsing run on the IO dispatcher, so a caller on the main thread does
        // not block.
        return withContext(Dispatchers.IO) {
            try {
                val response = OkRequest.get(onlineConfigUrl).execute()
                if (response.isSuccessful) {
                    val json = response.body() as String
                    val nodeData = json.decodeOrNull<FirstPageNodeData>()

                    val dataCache = CopyOnWriteArrayList<ContentItem>()
                    nodeData?.run {
                        this.content?.let { menus ->
                            menus.map {
                                if (!TextUtils.isEmpty(it.itemKey) && RegexUtils.isValidKey(
                                        it.itemKey
                                    )
                                ) {
                                    dataCache.add(it)
                                }
                            }
                        }
                    }
                    // A download that is empty or has only invalid items changes neither the disk
                    // cache nor the held list, so the previous menus stay in use.
                    if (dataCache.isNotEmpty()) {
                        updateCache(nodeData)
                        // The list is cleared and refilled in place rather than replaced, so
                        // callers holding the old reference see the new menus. A reader may
                        // briefly see it empty between these two calls.
                        dataCacheList.clear()
                        dataCacheList.addAll(dataCache)
                    }
                } else {
                    // A failed HTTP status, or any exception below, cancels the withContext scope
                    // instead of completing normally.
                    cancel()
                }
            } catch (e: Exception) {
                Logger.error(e)
                cancel()
            }
            dataCacheList
        }
    }

    private fun hasAssetConfig(): Boolean {
        return try {
            // Lists only the root of assets and looks for an exact name match; an error while
            // listing counts as no asset.
            val files = application.assets.list("")
            files?.any {
                localConfigFileName == it
            } ?: false
        } catch (e: Exception) {
            LogUtils.error(e)
            false
        }
    }

    private fun isCacheExpired(isIgnoreCacheExpired: Boolean): Boolean {
        // With the ignore flag set, the cache never expires, whatever date is stored.
        if (isIgnoreCacheExpired) {
            return false
        }
        //根据cacheKey获取sp值，判断与当前日期是否一致，否及当做过期
        val cacheDate = SPUtils.getInstance(CACHE_DATE_SP_NAME).getString(cacheKey)
        // A missing stamp, meaning nothing was ever saved or every write failed, counts as
        // expired.
        if (cacheDate == null || cacheDate.isEmpty()) {
            return true
        }
        val todayCompact = DateUtil.getTodayCompact()
        // The cache stays valid only on the calendar day it was stamped; any other stored date
        // string starts a refresh.
        if (todayCompact != cacheDate) {
            return true
        }
        return false
    }

    private fun saveNodeData(nodeData: FirstPageNodeData) {
        //把NodeData持久化
        var cacheDir = application.cacheDir
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        val path = cacheDir.absolutePath + File.separator + "firstpage" + File.separator + cacheFileName
        val jsonString = IgnoreUnknownKeysJson.encodeToString(nodeData)
        // The date stamp is updated only after the write reports success, so a failed write keeps
        // the old stamp and the cache can expire on the next check.
        if (FileUtils.writeFileFromString(File(path), jsonString)) {
            SPUtils.getInstance(CACHE_DATE_SP_NAME)
                .put(cacheKey, DateUtil.getTodayCompact())
        }
    }

    private fun updateCache(onlineNodeData: FirstPageNodeData?) {
        onlineNodeData?.let {
            try {
                val onlineContentMd5 = onlineNodeData.contentMd5

                // A missing cache file or a null md5 compares as an empty string. For example, an
                // online md5 of "abc" against no cache gives "abc" versus "", which are not equal,
                // so the data is saved.
                val cacheContentMd5 = readCachedNodeData()?.contentMd5 ?: ""

                if (!TextUtils.equals(onlineContentMd5, cacheContentMd5)) {
                    saveNodeData(onlineNodeData)
                } else {
                    // The md5 values match, so the file is read again. It is rewritten, which also
                    // refreshes the date stamp, only if it no longer decodes or its time field
                    // differs.
                    val cachedNodeData = readCachedNodeData()
                    if (cachedNodeData == null
                        || onlineNodeData.time != cachedNodeData.time
                    ) {
                        saveNodeData(onlineNodeData)
                    }
                }
            } catch (e: Exception) {
                // Read, encode and write errors are only logged; the caller still refills the
                // in-memory list afterwards.
                LogUtils.error(e.message)
            }

        }
    }
}
