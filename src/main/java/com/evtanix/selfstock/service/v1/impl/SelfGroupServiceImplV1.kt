/*
 * Implements ISelfGroupService by turning each call into either a raw request through HqCoreUtils
 * or an upload or download through the stock-group clients, with the caller's callback handed to
 * the client that handles the reply. Group uploads first pass each BanKuaiInfo through
 * BKUtils.normalizeBlockStocks. Group-wide uploads also send order, delete and group-33 position
 * JSON built by TaskManager. init must run before addNewSelfGroup, because TaskManager's builders
 * return empty JSON until its group service is set.
 */
package com.evtanix.selfstock.service.v1.impl

import android.content.Context
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.selfstock.service.ISelfGroupService
import com.evtanix.selfstock.service.SelfStockCallBack
import com.evtanix.selfstock.service.data.BanKuaiInfo
import com.evtanix.selfstock.service.v1.base.TaskManager
import com.evtanix.selfstock.service.v1.client.SelfCodeUploadClient
import com.evtanix.selfstock.service.v1.client.SelfListClient
import com.evtanix.selfstock.service.v1.client.StockGroupDownLoadClient
import com.evtanix.selfstock.service.v1.client.StockGroupUploadClient
import com.evtanix.selfstock.service.v1.utils.BKUtils
import com.evtanix.util.HqCoreUtils
import org.json.JSONArray
import org.json.JSONObject

class SelfGroupServiceImplV1 : ISelfGroupService {
    override fun init(context: Context) {
        // Registers the group service that TaskManager's builders read.
        TaskManager.initStockGroupService()
    }

    override fun syncFromServer(callBack: SelfStockCallBack<Any>) {
        // Uses the same first id and frame 1254 as syncToServer, but with an empty body; the reply
        // reaches callBack through SelfListClient.
        HqCoreUtils.sendRequest(
            2228, 1254, SelfListClient(callBack).enqueue(), 0x10000, "",
            true, true
        )
    }

    override fun syncGroupFromServer(callBack: SelfStockCallBack<Any>) {
        StockGroupDownLoadClient(callBack).request()
    }

    override fun syncToServer(codeStr: String, groupVersion: String, callBack: SelfStockCallBack<Any>) {
        val selfListClient = SelfListClient(callBack)
        val gotoFrameId = 1254
        // The body is made of CRLF-separated key=value lines, with codeStr placed verbatim as
        // ctrlvalue_0 and 1254 repeated as pageList and reqPage.
        val requestBody =
            "\r\npageList=$gotoFrameId\r\nreqPage=$gotoFrameId\r\nreqPageCount=1\r\nctrlcount=1\r\nctrlvalue_0=$codeStr\r\nreqctrl=4555"
        HqCoreUtils.sendRequest2(
            2228, gotoFrameId, selfListClient.enqueue(), requestBody
        )
    }

    override fun addStock(stockInfo: EQBasicStockInfo, callBack: SelfStockCallBack<Any>) {
    }

    override fun addSelfStock(
        frameId: Int,
        stockCode: String,
        market: String,
        callBack: SelfStockCallBack<Any>
    ) {
        // Identical to deleteSelfStock except that reqctrl is 1401 here and 1402 there; these
        // bodies separate lines with plain newlines, unlike syncToServer.
        HqCoreUtils.sendRequest(
            frameId, -1, SelfCodeUploadClient(callBack).enqueue(), 0x10000,
            "reqctrl=1401\nstockcode=$stockCode\nmarketcode=$market", true, false
        )
    }

    override fun deleteSelfStock(
        frameId: Int,
        stockCode: String,
        market: String,
        callBack: SelfStockCallBack<Any>
    ) {
        HqCoreUtils.sendRequest(
            frameId, -1, SelfCodeUploadClient(callBack).enqueue(), 0x10000,
            "reqctrl=1402\nstockcode=$stockCode\nmarketcode=$market", true, false
        )
    }

    override fun deleteStock(
        stockInfo: EQBasicStockInfo,
        banKuaiInfo: BanKuaiInfo,
        callBack: SelfStockCallBack<Any>
    ) {
        // Deleting a stock, renaming a group and updating a stock list all come down to
        // re-uploading the single BanKuaiInfo, so the group passed in must already reflect the
        // change.
        uploadBankuai(banKuaiInfo, callBack)
    }


    override fun deleteSelfGroup(groupSn: Int, mBKName: String, callBack: SelfStockCallBack<Any>) {
    }

    override fun renameSelfGroup(banKuaiInfo: BanKuaiInfo, callBack: SelfStockCallBack<Any>) {
        uploadBankuai(banKuaiInfo, callBack)
    }

    override fun stockBatchGroup(
        stockInfo: EQBasicStockInfo,
        addList: List<Int>,
        deleteList: List<Int>,
        banKuaiInfos: List<BanKuaiInfo>,
        callBack: SelfStockCallBack<Any>
    ) {
        uploadBanKuaiList(banKuaiInfos, callBack)
    }

    override fun addNewSelfGroup(banKuaiInfo: BanKuaiInfo, callBack: SelfStockCallBack<Any>) {
        //增加自选
        val addModel = TaskManager.buildAddModelJson(banKuaiInfo)
        //删除自选排序
        val deleteArray = TaskManager.buildDeleteJsonArray(banKuaiInfo)
        // Places group 33 at its current visible position among TaskManager's groups.
        val sortModel = TaskManager.buildDefaultSortJson()
        // Normalization runs after the add, delete and sort JSON were built from TaskManager's
        // current groups, so those payloads reflect the state read before it.
        BKUtils.normalizeBlockStocks(banKuaiInfo)
        StockGroupUploadClient().uploadBanKuaiAndSort(
            banKuaiInfo,
            callBack,
            addModel,
            deleteArray,
            sortModel
        )
    }

    private fun uploadBanKuaiList(updateBKMap: List<BanKuaiInfo>, uploadClientCallBack: SelfStockCallBack<Any>) {
        // Every group in the list is normalized before the single batch update.
        updateBKMap.forEach { BKUtils.normalizeBlockStocks(it) }
        StockGroupUploadClient().updateBanKuaiList(updateBKMap, uploadClientCallBack)
    }

    private fun uploadBankuai(banKuaiInfo: BanKuaiInfo, uploadClientCallBack: SelfStockCallBack<Any>) {
        BKUtils.normalizeBlockStocks(banKuaiInfo)
        StockGroupUploadClient().updateBanKuai(banKuaiInfo, uploadClientCallBack)
    }

    override fun updateStockList(
        banKuaiInfo: BanKuaiInfo,
        groupVersion: String,
        stockInfoList: List<EQBasicStockInfo>,
        callBack: SelfStockCallBack<Any>
    ) {
        uploadBankuai(banKuaiInfo, callBack)
    }

    override fun updateSelfGroup(
        banKuaiModels: List<BanKuaiInfo>,
        callBack: SelfStockCallBack<Any>
    ) {
        uploadAllBanKuaiAndSort(banKuaiModels, callBack)
    }

    private fun uploadAllBanKuaiAndSort(
        bankuaiArray: List<BanKuaiInfo>,
        uploadClientCallBack: SelfStockCallBack<Any>
    ) {
        val addModel = JSONObject()
        //删除自选排序
        val deleteArray = JSONArray()
        val sortModel = JSONObject()
        // fillSyncJson fills the three empty containers in place from bankuaiArray, so here,
        // unlike in addNewSelfGroup, the order comes from the given list and not from
        // TaskManager's service.
        TaskManager.fillSyncJson(bankuaiArray, addModel, deleteArray, sortModel)
        // As in addNewSelfGroup, normalization follows the building of the JSON.
        bankuaiArray.forEach { BKUtils.normalizeBlockStocks(it) }
        StockGroupUploadClient().uploadAllBanKuaiAndSort(
            bankuaiArray,
            addModel,
            deleteArray,
            sortModel,
            uploadClientCallBack
        )
    }
}
