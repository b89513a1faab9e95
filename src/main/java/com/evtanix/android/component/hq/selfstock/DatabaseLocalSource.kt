/*
 * Stores the current account's stock groups in a local database through the DAO from
 * SelfStockDataBase, and mirrors them in an in-memory map keyed by group code. setAccount sets the
 * account and user type that every written row is tagged with, and syncSelfStocks loads that
 * account's groups and refills the map, so both are expected before other calls. Each change
 * builds updated group copies, writes them, turns the DAO's row count into a SelfStockStatus, and
 * updates the map only when that status allows. A separate UserGroups record holds the group codes
 * joined by "|", which keeps the group order.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.data.source.ISelfCodeLocalSource
import com.evtanix.android.component.hq.selfstock.status.OpCode
import com.evtanix.android.component.hq.selfstock.status.SelfStockStatus
import java.util.Collections
import javax.inject.Inject

/**
 * 本地数据库群组自选
 */
class DatabaseLocalSource @Inject constructor() : ISelfCodeLocalSource {

    /**
     * Holds the account, the user type and the "|"-joined order of group codes; toGroupInfo reads
     * the account and user type for every row it builds.
     */
    private var userGroups = UserGroups()
    /**
     * Cache of groups by code. mutableMapOf keeps insertion order, so after a clear and refill
     * getGroups returns the groups in the order they were put.
     */
    private val groupMap: MutableMap<Int, SelfStockGroup> = Collections.synchronizedMap(mutableMapOf())
    /**
     * The DAO is looked up again on every access rather than held.
     */
    private val dao get() = SelfStockDataBase.getSelfStockDao()


    override fun setAccount(account: String, userType: Int) {
        super.setAccount(account, userType)
        // Replaces the whole record, so the previous order string is dropped; groupMap is left as
        // is until a later sync or clearing write.
        userGroups = UserGroups(account = account.encodeBase64(), userType = userType)
    }

    override fun isSyncEnabled() = SelfStockDataBase.isSyncEnabled

    override fun isSelfStock(code: String, marketId: String): Boolean {
        // Markets are compared after toBigMarket on both sides, so a stock matches across markets
        // that map to the same big market; the add and delete paths compare stockMarket exactly.
        getGroups().forEach { group ->
            group.stocks.forEach { stock ->
                if (stock.stockCode == code &&
                    MarketTransformer.toBigMarket(stock.stockMarket) == MarketTransformer.toBigMarket(marketId)
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Adds the stock to every group SelfStockManager lists; groups that already hold it are
     * skipped.
     */
    override suspend fun addStock(stockInfo: StockInfo): SelfStockStatus =
        addToGroupCommon(SelfStockManager.groups, listOf(stockInfo))

    /**
     * Removes the stock from every group SelfStockManager lists; groups that do not hold it are
     * not written.
     */
    override suspend fun deleteStock(stockInfo: StockInfo): SelfStockStatus =
        deleteFromGroupCommon(SelfStockManager.groups, listOf(stockInfo))

    override suspend fun updateStock(stockInfo: StockInfo): SelfStockStatus = deleteStock(stockInfo)

    override suspend fun addStocksToGroups(
        groups: List<SelfStockGroup>,
        stocks: List<StockInfo>
    ): SelfStockStatus = addToGroupCommon(groups, stocks)

    override suspend fun addStockToGroups(
        groups: List<SelfStockGroup>,
        stock: StockInfo
    ): SelfStockStatus = addToGroupCommon(groups, listOf(stock))

    private fun addToGroupCommon(
        groups: List<SelfStockGroup>,
        stocks: List<StockInfo>
    ): SelfStockStatus {
        // Example: group [A, B] with stocks [B, C] becomes [A, B, C]; with stocks [A] every stock
        // is a duplicate, so the group maps to null and is not written. With an empty stocks list
        // repeat stays false and the group is written unchanged.
        val targetGroups = groups.map { sourceGroup ->
            val targetStocks = sourceGroup.stocks.toMutableList()
            val newStocks = mutableListOf<StockInfo>()
            var repeat = false
            stocks.forEach { newStock ->
                if (targetStocks.any { editStock ->
                        editStock.stockCode == newStock.stockCode && editStock.stockMarket == newStock.stockMarket
                    }) {
                    //有重复代码校过滤
                    repeat = true
                    return@forEach
                }
                newStocks.add(newStock)
            }
            // New stocks go after the existing ones, in input order.
            targetStocks.addAll(newStocks)
            if (repeat && newStocks.isEmpty()) {
                return@map null
            }
            return@map sourceGroup.copy(stockList = targetStocks)
        }.filterNotNull()
        val newGropInfo = targetGroups.map { it.toGroupInfo() }.toTypedArray()
        // The DAO returns how many rows it updated, which is compared below with the number of
        // groups sent.
        val code = dao.updateGroupInfos(*newGropInfo)

        // The cache is updated only if every group row was written; partial or failed writes leave
        // it untouched. If all groups were skipped, size is 0, so a count of 0 reads as Success.
        return code.getStatus(newGropInfo.size, "添加", 1).runOnSuccess {
            putGroups(targetGroups)
        }
    }

    override suspend fun pinStock(stockInfo: StockInfo): SelfStockStatus =
        addStock(stockInfo)


    override suspend fun clearAllSelfStocks(): SelfStockStatus {

        // Every listed group with an empty stock list, used to identify the rows to delete.
        val newGroupInfo = SelfStockManager.groups.map { it.copy(stockList = listOf()).toGroupInfo() }.toTypedArray()
        // The stored order string is blanked before the delete, whatever the delete returns.
        dao.updateUserGroups(userGroups.copy(group = ""))
        val status =
            dao.deleteByInfos(*newGroupInfo).getStatus(newGroupInfo.size, "删除", 6)
        // Only a delete of every group row clears the cache.
        if (status is SelfStockStatus.Success) {
            groupMap.clear()
        }
        return status
    }

    override suspend fun addStocksToGroup(
        toGroup: SelfStockGroup,
        stocks: List<StockInfo>
    ): SelfStockStatus {
        // Only cached groups can be edited, and the stocks list replaces the group's stocks rather
        // than being appended.
        var group = groupMap[toGroup.code]
        if (group == null) {
            return SelfStockStatus.Fail("修改失败", -1, 5)
        }

        group = group.copy(stockList = stocks)
        val code = dao.updateGroupInfos(group.toGroupInfo())

        // Exactly one updated row counts as success.
        if (code == 1) {
            groupMap[group.code] = group
            return SelfStockStatus.Success("修改成功", 5)
        }
        return SelfStockStatus.Fail("修改失败", -1, 5)
    }

    override fun getGroups(): List<SelfStockGroup> = groupMap.values.toList()

    override suspend fun modifyAllGroupSortRename(groups: List<SelfStockGroup>): SelfStockStatus {

        // Groups missing from the cache are left out of the database write, but on success they
        // are still put into the cache as passed.
        val newGroupInfo =
            groups.map { oldGroup -> groupMap[oldGroup.code]?.copy(groupName = oldGroup.name, displayName = oldGroup.label)?.toGroupInfo() }
                .filterNotNull().toTypedArray()

        //修改userGroups的分组code顺序
        dao.updateUserGroups(userGroups.copy(group = groups.joinToString("|") { it.code.toString() }))
        // The new order string has already been saved above, whatever this update returns.
        val addCode = dao.updateGroupInfos(*newGroupInfo)

        return addCode.getStatus(newGroupInfo.size, "修改", 5).runOnSuccess {
            // needClear empties the map first, so its order, and so getGroups, follows the order
            // of groups.
            putGroups(groups.map { oldGroup ->
                groupMap[oldGroup.code]?.copy(
                    groupName = oldGroup.name, displayName = oldGroup.label
                ) ?: oldGroup
            }, true)
        }
    }

    override suspend fun deleteStocksFromGroups(
        groups: List<SelfStockGroup>,
        stocks: List<StockInfo>,
    ): SelfStockStatus {
        return deleteFromGroupCommon(groups, stocks)
    }

    override suspend fun deleteStockFromGroups(
        groups: List<SelfStockGroup>,
        stock: StockInfo
    ): SelfStockStatus {
        return deleteFromGroupCommon(groups, listOf(stock))
    }

    override suspend fun deleteStocks(stocks: List<StockInfo>): SelfStockStatus {

        // The first group with type 0 gets its stock list replaced by stocks; with no such group
        // nothing is written.
        val recycleGroup = SelfStockManager.groups.firstOrNull {
            it.type == 0
        }?.copy(stockList = stocks) ?: return SelfStockStatus.Fail("修改失败", -1, 5)

        val code = dao.updateGroupInfos(recycleGroup.toGroupInfo())
        if (code == 1) {
            groupMap[recycleGroup.code] = recycleGroup
        }
        return code.getStatus(1, "修改", 5)
    }

    override suspend fun syncSelfStocks(): Pair<SelfStockStatus, List<SelfStockGroup>> {
        // A null result fails; a non-null empty list still succeeds and empties the cache.
        val groups = dao.loadGroups(userGroups)
        if (groups != null) {
            //修改userGroups的分组code顺序
            val newUserGroups = userGroups.copy(group = groups.joinToString("|") { it.code.toString() })
            // The order string is rebuilt from the loaded groups in memory only; it is not written
            // back here.
            userGroups = newUserGroups

            // putGroups returns its input, so the caller gets the loaded list.
            return SelfStockStatus.Success("同步成功", 0) to putGroups(groups, true)
        }

        return SelfStockStatus.Fail("无自选分组信息", 9004, 0) to listOf()
    }

    override suspend fun renameGroup(toRenameGroup: SelfStockGroup): SelfStockStatus {
        // Name and label come from the argument; everything else, stocks included, comes from the
        // cached copy.
        val renamedGroup = groupMap[toRenameGroup.code]?.copy(
            groupName = toRenameGroup.name,
            displayName = toRenameGroup.label,
        ) ?: return SelfStockStatus.Fail("修改名称失败", -1, 5)

        val code = dao.updateGroupInfos(renamedGroup.toGroupInfo())
        if (code == 1) {
            groupMap[renamedGroup.code] = renamedGroup
        }

        return code.getStatus(1, "修改名称", 5)
    }

    override suspend fun addGroup(group: SelfStockGroup): SelfStockStatus {
        // The order string is extended and saved before the insert, whatever the insert returns.
        userGroups = userGroups.copy(group = "${userGroups.group}|${group.code}")
        dao.updateUserGroups(userGroups)
        // A non-empty insert result counts as success, and the new group is carried inside the
        // status.
        return if (dao.insertGroupInfos(group.toGroupInfo()).isNotEmpty()) {
            groupMap[group.code] = group
            SelfStockStatus.Success("添加成功", 3, group)
        } else {
            SelfStockStatus.Unspecified("未知错误", 3)
        }
    }

    override suspend fun deleteGroup(toRemoveGroup: SelfStockGroup): SelfStockStatus {
        val removeCodeStr = toRemoveGroup.code.toString()
        // Example: with order "3|7|9" and code 7 the new order is "3|9"; codes are compared as
        // whole strings, so 17 would stay.
        val newGroups = userGroups.copy(
            group = userGroups.group.split("|").filter { it != removeCodeStr }.joinToString("|")
        )
        dao.updateUserGroups(newGroups)
        userGroups = newGroups
        val code = dao.deleteByInfos(toRemoveGroup.toGroupInfo())

        // The cache loses the group only on a one-row delete; the order string has already changed
        // either way.
        return if (code == 1) {
            groupMap.remove(toRemoveGroup.code)
            SelfStockStatus.Success("删除成功")
        } else {
            SelfStockStatus.Fail("删除失败", -1, 4)
        }
    }

    /**
     * Rows are tagged with the account and user type current at call time, so writes after
     * setAccount go to the new account.
     */
    private fun SelfStockGroup.toGroupInfo() = GroupInfo(
        userGroups.account,
        userGroups.userType,
        code,
        this
    )

    /**
     * Rewrites every given group, stocks included, and makes their order the stored order.
     */
    override suspend fun fullModifyAllGroupIncludeStocks(groups: List<SelfStockGroup>): SelfStockStatus {
        //修改userGroups的分组code顺序
        dao.updateUserGroups(userGroups.copy(group = groups.joinToString("|") { it.code.toString() }))
        val newGropInfo = groups.map { it.toGroupInfo() }.toTypedArray()
        // The number of entries the insert returns is used as the written count.
        val code = dao.insertGroupInfos(*newGropInfo).size
        val status = code.getStatus(newGropInfo.size, "修改", 5)
        if (status is SelfStockStatus.Success) {
            // The in-memory order string changes only on success, though the stored one was
            // written above regardless.
            userGroups = userGroups.copy(group = groups.joinToString("|") { it.code.toString() })
            putGroups(groups, true)
        }
        return status
    }

    /**
     * Returns the same list it was given, through apply.
     */
    private fun putGroups(groups: List<SelfStockGroup>, needClear: Boolean = false) = groups.apply {
        if (needClear) {
            groupMap.clear()
        }
        forEach { group ->
            groupMap[group.code] = group
        }
    }

    private fun Int.getStatus(
        size: Int,
        opName: String,
        @OpCode opCode: Int
    ) = when (this) {
        // Example with size 3: a count of 3 gives Success, 1 or 2 give partial success as
        // Unspecified, and 0 or 4 give Fail with code -1. With size 0, a count of 0 is Success.
        size -> SelfStockStatus.Success("${opName}成功", opCode)
        in 1..size -> SelfStockStatus.Unspecified("${opName}部分成功", opCode)
        else -> SelfStockStatus.Fail("${opName}失败", -1, opCode)
    }

    /**
     * 仅在成功时执行回调
     */
    private fun SelfStockStatus.runOnSuccess(successAction: () -> Unit): SelfStockStatus {
        if (this is SelfStockStatus.Success) {
            successAction.invoke()
        }
        return this
    }

    private fun deleteFromGroupCommon(
        groups: List<SelfStockGroup>,
        stocks: List<StockInfo>,
    ): SelfStockStatus {
        // Example: group [A, B, C] with stocks [B, D] becomes [A, C]; a group holding none of the
        // stocks maps to null and is not written. removeAll drops every matching entry, duplicates
        // included.
        val targetGroups = groups.map { sourceGroup ->
            val targetStocks = sourceGroup.stocks.toMutableList()
            var remove = false
            stocks.forEach { newStock ->
                if (targetStocks.removeAll { editStock ->
                        editStock.stockCode == newStock.stockCode && editStock.stockMarket == newStock.stockMarket
                    }) {
                    //如果删除成功，返回真，代表有删除。
                    remove = true
                }
            }
            if (!remove) {
                return@map null
            }
            return@map sourceGroup.copy(stockList = targetStocks)
        }.filterNotNull()

        val newGropInfo = targetGroups.map { it.toGroupInfo() }.toTypedArray()
        val code = dao.updateGroupInfos(*newGropInfo)

        // A full write puts the changed groups into the cache and returns Success with opCode 2.
        return if (code == newGropInfo.size) {
            putGroups(targetGroups)
            SelfStockStatus.Success("删除成功", 2)
        } else {
            // Any other count is reported as partial success or failure through getStatus.
            code.getStatus(newGropInfo.size, "删除", 2).runOnSuccess {
                targetGroups.forEach { group ->
                    groupMap.remove(group.code)
                }
            }
        }
    }

}
