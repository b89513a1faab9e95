/*
 * Declares the self-selected stock group operations: registering with a Context, adding and
 * deleting stocks, syncing with the server, and creating, deleting, renaming, reordering and
 * batch-saving groups. Every method except init returns nothing and reports its outcome only
 * through a SelfStockCallBack<Any>.
 */
package com.evtanix.selfstock.service

import android.content.Context
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.selfstock.service.data.BanKuaiInfo

/**
 * 自选板块-业务调用
 */
interface ISelfGroupService {
    /**
     * 注册
     */
    fun init(context: Context)

    /**
     * 添加自选股入口
     */
    fun addStock(stockInfo: EQBasicStockInfo, callBack: SelfStockCallBack<Any>)

    /**
     * Adds a stock identified by frame id, code and market strings instead of by an
     * EQBasicStockInfo.
     */
    fun addSelfStock(frameId: Int, stockCode: String, market: String, callBack: SelfStockCallBack<Any>)

    /**
     * 删除自选股入口
     */
    fun deleteStock(stockInfo: EQBasicStockInfo, banKuaiInfo: BanKuaiInfo, callBack: SelfStockCallBack<Any>)

    /**
     * Deletes by frame id, code and market; unlike deleteStock, it takes no BanKuaiInfo naming the
     * group.
     */
    fun deleteSelfStock(frameId: Int, stockCode: String, market: String, callBack: SelfStockCallBack<Any>)

    /**
     * 同步云端自选股到本地
     */
    fun syncFromServer(callBack: SelfStockCallBack<Any>)

    /**
     * Group-level counterpart of syncFromServer, taking only the callback.
     */
    fun syncGroupFromServer(callBack: SelfStockCallBack<Any>)

    /**
     * Sends a stock code string together with a group version string to the server.
     */
    fun syncToServer(codeStr: String, groupVersion: String, callBack: SelfStockCallBack<Any>)

    /**
     * 创建新分组
     */
    fun addNewSelfGroup(banKuaiInfo: BanKuaiInfo, callBack: SelfStockCallBack<Any>)
    /**
     * 删除分组
     */
    fun deleteSelfGroup(groupSn: Int, mBKName: String, callBack: SelfStockCallBack<Any>)

    /**
     * 重命名自选股分组
     */
    fun renameSelfGroup(banKuaiInfo: BanKuaiInfo, callBack: SelfStockCallBack<Any>)

    /**
     * 更新自选股分组
     */
    fun updateSelfGroup(banKuaiModels: List<BanKuaiInfo>, callBack: SelfStockCallBack<Any>)

    /**
     * 更新分组里股票
     */
    fun updateStockList(banKuaiInfo: BanKuaiInfo, groupVersion: String, stockInfoList: List<EQBasicStockInfo>, callBack: SelfStockCallBack<Any>)

    /**
     * 批量保存分组
     *
     * @param stockInfo 待添加股票
     * @param addList 已添加所在数组groupSn列表
     * @param deleteList 取消添加的数组groupSn列表
     * @param banKuaiInfos 所有的板块列表数组
     */
    fun stockBatchGroup(stockInfo : EQBasicStockInfo, addList : List<Int>, deleteList : List<Int>, banKuaiInfos : List<BanKuaiInfo>, callBack : SelfStockCallBack<Any>)
}
