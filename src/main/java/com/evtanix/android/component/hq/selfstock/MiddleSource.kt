/*
 * Keeps a local cache of self-selected stock groups in step with a remote service. Each operation
 * sends a request through Requester and parses the JSON reply with CommonParser under an OpCode
 * number. On success it rewrites the affected entries of groupsById, the only state the instance
 * holds, which getGroups and isSelfStock read as snapshots. Most operations work from that cache,
 * so they see no groups until syncSelfStocks or another successful call has filled it.
 * Single-group edits use per-group endpoints, while multi-group edits rebuild every cached group
 * and upload them all in one request.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.data.source.ISelfCodeRemoteSource
import com.evtanix.android.component.hq.selfstock.status.OpCode
import com.evtanix.android.component.hq.selfstock.status.SelfStockStatus
import java.util.Collections
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MiddleSource @Inject constructor(): ISelfCodeRemoteSource {
    init {
        // Runs during construction, before the properties below are initialized, so nothing here
        // may touch groupsById or emptyJson.
        MarketTableRequester.requestMarketTableAsync()
    }

    /**
     * Cache of groups keyed by group code; iteration follows insertion order, and each write
     * stores a whole group copy under its code.
     */
    private val groupsById = Collections.synchronizedMap(LinkedHashMap<Int, SelfStockGroup>())
    private val groups: List<SelfStockGroup>
        /**
         * Each read makes a new list, so callers iterate a snapshot that later cache writes don't
         * change.
         */
        @JvmName("cachedGroups") get() = groupsById.values.toList()

    override fun getGroups(): List<SelfStockGroup> = groups

    override fun isSyncEnabled(): Boolean = Requester.isEnabled

    override suspend fun updateStock(stockInfo: StockInfo): SelfStockStatus {
        // Copies every cached group without the stock, matched by code and market. With several
        // cached groups the multi-group path rebuilds from the cache instead, so these copies are
        // used only when exactly one group is cached.
        val oldGroups = groups.map { group ->
            val list = group.stocks.toMutableList()
            list.removeAll {
                it.code == stockInfo.code && it.stockMarket == stockInfo.stockMarket
            }
            group.copy(stockList = list)
        }
        return deleteStockFromGroups(oldGroups, stockInfo)
    }

    /**
     * 是否为自选股
     */
    override fun isSelfStock(stockCode: String, stockMarket: String): Boolean {
        // Returns at the first stock with the same code whose market, after
        // MarketTransformer.toBigMarket on both sides, is equal.
        groups.forEach {
            it.stocks.forEach { s ->
                if (s.stockCode == stockCode &&
                    MarketTransformer.toBigMarket(s.stockMarket) ==
                    stockMarket?.run { MarketTransformer.toBigMarket(this) }
                ) {
                    return true
                }
            }
        }
        return false
    }

    override suspend fun addStock(info: StockInfo): SelfStockStatus {
        return pinStock(info)
    }

    override suspend fun pinStock(stockInfo: StockInfo): SelfStockStatus {
        // Targets every cached group: with one cached group the per-group endpoint is used, with
        // several the stock is added to all of them through updateStocksInGroups.
        return addStockToGroups(groups, stockInfo)
    }

    override suspend fun addStockToGroups(
        groups: List<SelfStockGroup>,
        stockInfo: StockInfo
    ): SelfStockStatus {
        return addStocksToGroups(groups, listOf(stockInfo))
    }

    override suspend fun addGroup(group: SelfStockGroup): SelfStockStatus {
        // Op code 3; on malformed JSON, .second yields the Unspecified default given here.
        return parseResult(
            Requester.addGroup(userId, group),
            3,
            SelfStockStatus.Unspecified("未知错误", 3)
        ) { resp, state ->
            val data = resp.optJSONObject("data")
            // Only a successful reply with a data object caches the new group, using the server's
            // groupId as its code, type 2 and the returned version; the status carries it as data.
            if (state is SelfStockStatus.Success && data != null) {
                val newGroup = SelfStockGroup(
                    group.name,
                    group.label,
                    data.optInt("groupId"),
                    2,
                    group.stocks,
                    data.optString("version")
                )
                groupsById[newGroup.code] = newGroup
                state.copy(data = newGroup)
            } else {
                state
            }
        }.second
    }

    override suspend fun addStocksToGroups(
        groups: List<SelfStockGroup>,
        stockInfos: List<StockInfo>
    ): SelfStockStatus {
        // Empty groups or stocks fail at once without any request.
        return if (groups.isNotEmpty() && stockInfos.isNotEmpty()) {
            if (groups.size == 1) {
                val group = groups[0]
                parseResult(
                    Requester.addUserStocks(stockInfos, group, userId),
                    1,
                    SelfStockStatus.Fail("添加失败", -1, 1)
                ) { resp, state ->
                    if (state !is SelfStockStatus.Success) {
                        return@parseResult state
                    }
                    val data = resp.optJSONObject("data")
                        ?: return@parseResult SelfStockStatus.Fail(
                            "未知错误",
                            -1,
                            1
                        )
                    // A cached group needs a non-blank version in the reply or the call fails; a
                    // group not in the cache stays uncached and the status data is a list holding
                    // null.
                    val changedGroup = groupsById[group.code]
                    val changedGroup2 = if (changedGroup != null) {
                        val version = data.optString("version")
                        if (version.isNullOrBlank()) {
                            return@parseResult SelfStockStatus.Fail(
                                "未知错误",
                                -1,
                                1
                            )
                        }
                        // The server's stock string replaces the cached list entirely rather than
                        // being merged into it.
                        val stockList = parseStockList(data.optString("stocks"))
                        val g = changedGroup.copy(stockList = stockList, version = version)
                        groupsById[group.code] = g
                        g
                    } else null
                    state.copy(data = listOf(changedGroup2))
                }.second
            } else {
                updateStocksInGroups(groups, stockInfos, true, 1)
            }
        } else SelfStockStatus.Fail("请检查方法调用", -1, 1)
    }

    override suspend fun syncSelfStocks(): Pair<SelfStockStatus, List<SelfStockGroup>> {
        // With no secondary account only the default list is fetched, reading groupId and stocks
        // from the top level of the reply, and wrapped as one type-0 group; otherwise all groups
        // are downloaded.
        val (s, c) = if (MiddleSourceInterceptor.secondaryAccount.isBlank()) {
            // no interceptor account: only the default group is fetched
            parseResult(Requester.defaultStocks(), 0, emptyList()) { resp, _ ->
                val groupId = resp.optInt("groupId")
                val str = resp.optString("stocks")
                val list = parseStockList(str)
                listOf(SelfStockGroup("自选股", "自选股", groupId, 0, list, ""))
            }
        } else {
            jsonToGroups(Requester.downLoadAllGroups(""), 0)
        }
        // The cache is replaced wholesale by what was parsed, even the empty default from a
        // malformed reply, which leaves it empty.
        groupsById.clear()
        c.forEach {
            groupsById[it.code] = it
        }
        return s to c
    }

    override suspend fun modifyAllGroupSortRename(groups: List<SelfStockGroup>): SelfStockStatus {
        val result = jsonToResult(Requester.modifyGroupsInfo(groups, userId), 5)
        if (result is SelfStockStatus.Success) {
            // On success the cache is rebuilt in the order of the given list: known groups keep
            // their stocks and version but take the new name and label, unknown ones are stored as
            // passed, and cached groups missing from the list are dropped.
            val changedInfos = HashMap(groupsById)
            groupsById.clear()
            groups.forEach {
                val oldGroup = changedInfos[it.code]
                groupsById[it.code] = if (oldGroup != null) oldGroup.copy(
                    groupName = it.name,
                    displayName = it.label
                ) else it
            }
        }
        return result
    }

    override suspend fun deleteStocks(stockInfos: List<StockInfo>): SelfStockStatus {
        // The first type-0 cached group has its whole stock list replaced by exactly the given
        // stocks and uploaded; with no such group an Unspecified status with an empty message is
        // returned.
        return groups.firstOrNull { it.type == 0 }?.run {
            addStocksToGroup(this, stockInfos)
        } ?: SelfStockStatus.Unspecified("")
    }

    override suspend fun clearAllSelfStocks(): SelfStockStatus {
        // Op code 6; a manual reset is attempted only when the clear request does not succeed.
        return jsonToResult(Requester.clearAllStocks(), 6).let { status ->
            if (status is SelfStockStatus.Success) {
                status
            } else {
                // defaultStocks issues a fresh request on each read.
                val (resetStatus, resetGroups) = defaultStocks
                if (resetStatus is SelfStockStatus.Success) {
                    // Example: the cache holds groups 1, 7 and 9 and the default reply names group
                    // 1, so group 1 is uploaded with no stocks, then 7 and 9 are deleted one at a
                    // time.
                    val currentGroupsMap = groups.associateBy { it.code }.toMutableMap()
                    // default groups are emptied, every other group is deleted
                    resetGroups.forEach {
                        currentGroupsMap[it.code]?.run {
                            uploadStocksToGroup(copy(stockList = emptyList()), 0)
                        }
                        currentGroupsMap.remove(it.code)
                    }
                    val results = currentGroupsMap.values.map {
                        deleteGroup(it) is SelfStockStatus.Success
                    }
                    when {
                        // Having nothing to delete counts as success, the same as every deletion
                        // succeeding; some successes give a partial-success message.
                        results.isEmpty() -> {
                            SelfStockStatus.Success("清除成功", 6)
                        }
                        results.all { it } -> {
                            SelfStockStatus.Success("清除成功", 6)
                        }
                        results.any { it } -> {
                            SelfStockStatus.Success("清除部分成功", 6)
                        }
                        else -> {
                            SelfStockStatus.Fail("清除失败", -1, 6)
                        }
                    }
                } else status
            }
        }
    }

    override suspend fun deleteStock(stockInfo: StockInfo) = updateStock(stockInfo)

    override suspend fun deleteStockFromGroups(
        groups: List<SelfStockGroup>,
        stockInfo: StockInfo
    ): SelfStockStatus {
        return deleteStocksFromGroups(groups, listOf(stockInfo))
    }

    override suspend fun deleteStocksFromGroups(
        groups: List<SelfStockGroup>,
        stockInfos: List<StockInfo>
    ): SelfStockStatus {
        return if (groups.isNotEmpty() && stockInfos.isNotEmpty()) {
            if (groups.size == 1) {
                // Holds just this one group, used below to pick its entry out of the cache.
                val groupMap = groups.associateBy { it.code }
                val group = groups[0]
                var newresult: SelfStockStatus = parseStatus(
                    Requester.deleteUserStocks(stockInfos, group, userId),
                    2
                ) { resp, state ->
                    if (state is SelfStockStatus.Success) {
                        val changedGroup = groupsById[group.code]
                        // The cached entry takes the server's stocks, or an empty list if absent,
                        // and its version; userId is used as version only when data is missing. An
                        // uncached group is stored as passed.
                        val changedGroup2 = if (changedGroup != null) {
                            val data = resp.optJSONObject("data")
                            val stockValue = data?.optString("stocks")
                            changedGroup.copy(
                                stockList = stockValue?.run { parseStockList(this) }.orEmpty(),
                                version = data?.optString("version") ?: userId
                            )
                        } else null
                        groupsById[group.code] = changedGroup2 ?: group
                    }
                }
                // The success status carries a code-to-group map with just this group's current
                // cache entry.
                if (newresult is SelfStockStatus.Success) {
                    val currentGroupsMap = linkedMapOf<Int, SelfStockGroup>()
                    groupsById.forEach {
                        if (groupMap.containsKey(it.key)) {
                            currentGroupsMap[it.key] = it.value
                        }
                    }
                    newresult = newresult.copy(data = currentGroupsMap)
                }
                newresult
            } else {
                updateStocksInGroups(groups, stockInfos, false, 2)
            }
        } else SelfStockStatus.Fail("请检查方法调用", -1)
    }

    override suspend fun addStocksToGroup(
        group: SelfStockGroup,
        stockInfos: List<StockInfo>
    ): SelfStockStatus {
        // Replaces the group's whole stock list with the given stocks rather than merging, then
        // uploads under op 5.
        return uploadStocksToGroup(group.copy(stockList = stockInfos), 5)
    }

    override suspend fun deleteGroup(group: SelfStockGroup): SelfStockStatus {
        // Op code 4; the cache entry is removed only on success.
        val result = jsonToResult(Requester.deleteGroup(group, userId), 4)
        if (result is SelfStockStatus.Success) {
            groupsById.remove(group.code)
        }
        return result
    }

    override suspend fun renameGroup(group: SelfStockGroup): SelfStockStatus {
        // The request lists every group known to SelfStockManager, not this cache, with only the
        // matching group renamed; the cache changes only if it succeeds.
        val oldGroups = SelfStockManager.groups.map {
            if (it.code == group.code) {
                it.copy(groupName = group.name, displayName = group.label)
            } else it
        }
        val result = jsonToResult(Requester.modifyGroupsInfo(oldGroups, userId), 5)
        if (result is SelfStockStatus.Success) {
            val oldGroup = groupsById[group.code]
            groupsById[group.code] = if (oldGroup != null) oldGroup.copy(
                groupName = group.name,
                displayName = group.label
            ) else group
        }
        return result
    }

    override suspend fun fullModifyAllGroupIncludeStocks(groups: List<SelfStockGroup>): SelfStockStatus {
        return uploadAll(groups, 5)
    }

    override fun setAccount(account: String, userType: Int) {
        super.setAccount(account, userType)
        // Keeps the interceptor's account in step with the one stored by the interface default.
        MiddleSourceInterceptor.updateAccount(account, userType)
    }

    /**
     * A getter, so every read sends a new request; unlike syncSelfStocks it reads from the "data"
     * object, with groupId 0 and an empty list when data is missing.
     */
    private val defaultStocks: Pair<SelfStockStatus, List<SelfStockGroup>>
        get() = parseResult(
            Requester.defaultStocks(),
            0,
            emptyList()
        ) { resp, _ ->
            val groupJson = resp.optJSONObject("data")
            val stocksStr = groupJson?.optString("stocks")
            listOf(
                SelfStockGroup(
                    "自选股",
                    "自选股",
                    groupJson?.optInt("groupId") ?: 0,
                    0,
                    stocksStr?.run { parseStockList(this) }.orEmpty(),
                    ""
                )
            )
        }

    private fun jsonToGroups(
        json: String,
        @OpCode op: Int
    ): Pair<SelfStockStatus, List<SelfStockGroup>> {
        // Output follows the order of the "groups" string; ids that aren't integers are dropped
        // via the Int.MIN_VALUE marker, and ids with no "group" array entry get no stocks and an
        // empty version. Example: "1,A|x,B|7,C" with an array entry only for 7 gives group 1 (type
        // 0, empty) and group 7 (type 2 with its stocks).
        return parseResult(json, op, emptyList()) { resp, _ ->
            resp.optJSONObject("data")?.run {
                // Version and stock string per groupId from the "group" array; if a groupId
                // repeats, the last entry wins.
                val jsonGroupStocks = optJSONArray("group")?.run {
                    mapJsonArray(this) { json ->
                        Triple(
                            json.optString("version"),
                            json.optInt("groupId"),
                            json.optString("stocks")
                        )
                    }.associateBy { it.second }
                }.orEmpty()
                // "groups" is a list of "id,name" entries separated by '|'
                val groups = optString("groups").split("|").map { info ->
                    val array = info.split(",", limit = 2)
                    (array.getOrNull(0)?.toIntOrNull() ?: Int.MIN_VALUE) to array.getOrNull(1).orEmpty()
                }.filter { (groupId) -> groupId != Int.MIN_VALUE }.map { (groupId, groupName) ->
                    val groupStocks = jsonGroupStocks[groupId]
                    // Only group id 1 becomes the default type-0 group.
                    val type = if (groupId == 1) {
                        0
                    } else 2
                    val stockInfoList = parseStockList(groupStocks?.third.orEmpty())
                    SelfStockGroup(
                        groupName,
                        groupName,
                        groupId,
                        type,
                        stockInfoList,
                        groupStocks?.first.orEmpty()
                    )
                }
                groups.toString()
                groups
            } ?: emptyList()
        }
    }

    private fun <T> mapJsonArray(array: JSONArray, transformer: (JSONObject) -> T): List<T> {
        return (0 until array.length()).map {
            // Non-object entries become the shared empty object, so the result has one item per
            // array index.
            transformer(array.optJSONObject(it) ?: emptyJson)
        }
    }

    private fun <T> parseResult(
        json: String,
        @OpCode what: Int,
        defaultValue: T,
        transform: (json: JSONObject, status: SelfStockStatus) -> T
    ): Pair<SelfStockStatus, T> {
        return try {
            // Only JSONException is caught, thrown for unparsable text, giving an Unspecified
            // status with the caller's default value.
            CommonParser.parseResponse(JSONObject(json), what, transform)
        } catch (e: JSONException) {
            Pair(SelfStockStatus.Unspecified("未知错误"), defaultValue)
        }
    }

    private fun parseStatus(
        json: String,
        @OpCode what: Int,
        transform: (json: JSONObject, status: SelfStockStatus) -> Unit
    ): SelfStockStatus {
        return try {
            // Same handling as parseResult, but the value is dropped; the transform runs only for
            // its cache side effects.
            CommonParser.parseResponse(JSONObject(json), what, transform).first
        } catch (e: JSONException) {
            SelfStockStatus.Unspecified("未知错误")
        }
    }

    private fun jsonToResult(json: String, @OpCode what: Int): SelfStockStatus {
        return try {
            // Only the status is kept; the reply body is ignored.
            CommonParser.parseResponse(JSONObject(json), what) { _, _ -> }.first
        } catch (e: JSONException) {
            SelfStockStatus.Unspecified("未知错误")
        }
    }

    /**
     * Shared placeholder passed to transformers by mapJsonArray.
     */
    private val emptyJson = JSONObject()

    private fun parseStockList(stocksStr: String): List<StockInfo> {
        // Parses '|'-separated "code,market" entries; blank codes are dropped and a missing market
        // becomes empty. Example: "600000,sh||000001" gives (600000, sh) and (000001, ""), and an
        // empty string gives an empty list.
        return stocksStr.split("|")
            .map { it.split(",", limit = 2) }
            .map { it.getOrNull(0) to it.getOrNull(1) }
            .filter { (code, _) -> !code.isNullOrBlank() }
            .map { (code, market) ->
                StockInfo("", code ?: "", market ?: "")
            }
    }

    private fun uploadAll(
        fullGroup: List<SelfStockGroup>,
        @OpCode op: Int
    ): SelfStockStatus {
        // On success only groups listed in data.group are re-cached, each as the uploaded group
        // with the returned version; others keep their old cache entry.
        return parseStatus(Requester.uploadAllGroups(fullGroup, userId), op) { j, s ->
            if (s is SelfStockStatus.Success) {
                j.optJSONObject("data")?.optJSONArray("group")?.run {
                    (0 until length()).map {
                        optJSONObject(it)
                    }.filterNotNull().associateBy { it.optInt("groupId") }
                }?.let {
                    for (g in fullGroup) {
                        it[g.code]?.optString("version")?.let { v ->
                            groupsById[g.code] = g.copy(version = v)
                        }
                    }
                }
            }
        }
    }

    private fun uploadStocksToGroup(group: SelfStockGroup, @OpCode fromOpCode: Int): SelfStockStatus {
        // Writes to the cache whenever the reply has a data object, whatever the status, starting
        // from the cached entry when one exists so its name and type are kept.
        return parseStatus(Requester.uploadUserStocks(group, userId), fromOpCode) { resp, _ ->
            val data = resp.optJSONObject("data")
            if (data != null) {
                groupsById[group.code] = (groupsById[group.code] ?: group).copy(
                    stockList = data.optString("stocks").run { parseStockList(this) },
                    version = data.optString("version")
                )
            }
        }
    }

    private fun updateStocksInGroups(
        groups: List<SelfStockGroup>,
        stockInfos: List<StockInfo>,
        isAdd: Boolean,
        @OpCode fromOpCode: Int
    ) : SelfStockStatus {
        // Stocks are keyed by savePattern, so two inputs with the same pattern count as one.
        val changedStocks = stockInfos.associateBy { it.savePattern }
        val newGroups = this.groups.map {
            if (groups.any { group -> group.code == it.code }) {
                // The map starts with the given stocks, so they precede existing ones in order.
                // Example: adding C to [A, B] gives keys C, A, B and then C again, so [C, A, B];
                // removing B from [A, B, C] gives keys B, A, C, then B goes, so [A, C].
                val stocks = changedStocks.toMutableMap().apply {
                    it.stocks.forEach { stock -> this[stock.savePattern] = stock }
                    stockInfos.forEach { stock ->
                        if (isAdd) {
                            put(stock.savePattern, stock)
                        } else {
                            remove(stock.savePattern)
                        }
                    }
                }.values
                it.copy(stockList = stocks.toList())
            } else {
                it
            }
        }
        // Every cached group, changed or not, is uploaded together; passed groups that aren't
        // cached are ignored.
        return uploadAll(newGroups, fromOpCode)
    }

    companion object {
        // shared by all instances and sent with every request
        var userId: String = ""
    }
}
