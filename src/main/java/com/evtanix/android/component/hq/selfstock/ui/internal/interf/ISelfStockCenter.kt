package com.evtanix.android.component.hq.selfstock.ui.internal.interf

import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.interf.OptionCallback
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.ISelfStockEditor

/**
 * 自选服务接口
 */
interface ISelfStockCenter {


    /**
     * Editor reached without a lifecycle argument, unlike getEditor.
     */
    val tempEditor: ISelfStockEditor

    /**
     * A single group, unlike getSelfStockGroups, which returns all groups.
     */
    val currentGroup: SelfStockGroup?


    /**
     * 查询自选所有的分组
     *
     * @param lifecycleOwner LifecycleOwner 绑定页面的生命周期，这样会将数据结果捆绑在页面生命周期中
     * @return List<SelfStockGroup>
     */
    fun getSelfStockGroups(lifecycleOwner: LifecycleOwner): List<SelfStockGroup>

    /**
     * 查询分组下的自选股列表
     * @param selfStockGroup SelfStockGroup 分组
     * @param lifecycleOwner LifecycleOwner 绑定页面的生命周期，这样会将数据结果捆绑在页面生命周期中
     * @return List<StockInfo>
     */
    fun getSelfStockList(
        selfStockGroup: SelfStockGroup,
        lifecycleOwner: LifecycleOwner
    ): List<StockInfo>

    /**
     * 新建分组
     * @param groupName String 分组名
     * @param callback OptionCallback<SelfStockGroup> 回调信息
     */
    fun addGroup(groupName: String, callback: OptionCallback<SelfStockGroup>)

    /**
     * 修改分组名称
     * @param group SelfStockGroup
     * @param newGroupName String 新分组名
     * @param callback OptionCallback<SelfStockGroup> 回调信息
     */
    fun renameGroup(
        group: SelfStockGroup,
        newGroupName: String,
        callback: OptionCallback<SelfStockGroup>
    )

    /**
     * 将某个股票添加到对应分组中
     * @param stockCode String 股票代码
     * @param stockMarket String? 股票市场
     * @param stockName String? 股票名
     * @param selfStockGroupId Int 分组ID
     * @param callback OptionCallback<Pair<SelfStockGroup, StockInfo>> 状态返回
     */
    fun addSelfStock(
        stockCode: String,
        stockMarket: String?,
        stockName: String? = null,
        selfStockGroupId: Int,
        callback: OptionCallback<Pair<SelfStockGroup?, StockInfo>?>
    )

    /**
     * 将某些自选股票复制到某些对应分组中
     * @param selfStockList List<StockInfo> 选择的股票列表
     * @param selfStockGroupIdList List<SelfStockGroup> 选择的分组列表
     * @param callback OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
     */
    fun copySelfStocks(
        selfStockList: List<StockInfo>,
        selfStockGroupIdList: List<SelfStockGroup>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    )

    /**
     * 将某个自选股票从对应分组中移除
     * @param stockCode String 股票代码
     * @param stockMarket String? 股票市场
     * @param stockName String? 股票名
     * @param selfStockGroupId Int 分组ID
     * @param callback OptionCallback<Pair<SelfStockGroup, StockInfo>> 操作回调
     */
    fun removeSelfStock(
        stockCode: String,
        stockMarket: String?,
        stockName: String? = null,
        selfStockGroupId: Int,
        callback: OptionCallback<Pair<SelfStockGroup?, StockInfo>?>
    )

    /**
     * 批量删除股票
     * @param selfStockList List<StockInfo> 选择的股票列表
     * @param selfStockGroupIdList List<SelfStockGroup> 选择的分组列表
     * @param callback OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
     */
    fun removeSelfStocks(
        selfStockList: List<StockInfo>,
        selfStockGroupIdList: List<SelfStockGroup>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    )

    /**
     * 修改分组信息
     * @param selfStockGroup SelfStockGroup 分组信息
     */
    fun updateGroup(selfStockGroup: SelfStockGroup, callback: OptionCallback<SelfStockGroup>)

    /**
     * 将编辑器绑定到对应的页面上
     * @param lifecycleOwner LifecycleOwner 绑定页面
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner)

    /**
     * 获取当前股票是否属于自选流程
     * @param stockCode String
     * @param stockMarket String
     * @return Boolean
     */
    fun isSelfStock(stockCode: String, stockMarket: String?): Boolean


    /**
     * 查询股票是否在指定分组中
     */
    fun containsSelfStock(stockCode: String, stockMarket: String?, groupId: Int): Boolean

    /**
     * 获取绑定到页面的编辑器
     * @return ISelfStockEditor
     */
    fun getEditor(lifecycleOwner: LifecycleOwner): ISelfStockEditor


    /**
     * 清除缓存和监听
     */
    fun clear2()

    /** Same as [getSelfStockGroups], under the name the pages use. */
    fun getGroups(lifecycleOwner: LifecycleOwner): List<SelfStockGroup> = getSelfStockGroups(lifecycleOwner)

    /** Same as [getSelfStockList], under the name the pages use. */
    fun getStockList(selfStockGroup: SelfStockGroup, lifecycleOwner: LifecycleOwner): List<StockInfo> =
        getSelfStockList(selfStockGroup, lifecycleOwner)

    /** Same as [copySelfStocks], under the name the pages use. */
    fun addStocksToGroups(
        selfStockList: List<StockInfo>,
        selfStockGroupIdList: List<SelfStockGroup>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    ) = copySelfStocks(selfStockList, selfStockGroupIdList, callback)

    /** Ends the page's editing: the page's editor commits what it changed ([bindLifecycle]). */
    fun finishEdit(lifecycleOwner: LifecycleOwner) = bindLifecycle(lifecycleOwner)

    /** Same as [addGroup], under the name the pages use. */
    fun createGroup(groupName: String, callback: OptionCallback<SelfStockGroup>) = addGroup(groupName, callback)

    /** Same as [updateGroup], which takes the group away, under the name the pages use. */
    fun removeGroup(group: SelfStockGroup, callback: OptionCallback<SelfStockGroup>) = updateGroup(group, callback)


}
