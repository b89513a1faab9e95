/*
 * Loads and pages an ETF ranking list over a TCP query connection, and adjusts the column header
 * to match the current sort. Requests go through the repository with a callback client. The
 * callback turns a table struct into rows and a header, then either applies the result to the page
 * model or falls back to an empty state. Sort order, sort column, request type index and the
 * track-index flag are set through setters and serve as defaults for each request. isLoadMore
 * decides whether results append or replace, and how an empty reply is shown. Both clients are
 * removed from the shared queue before each new request, on background and when the view model is
 * cleared.
 */
package com.evtanix.hq.etf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.page.query.v3.HXBaseQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.hq.etf.applyQueryResult
import com.evtanix.hq.etf.extension.toPageModelWithHead
import com.evtanix.hq.etf.oem.bean.OEMAllEtfRankInfo
import com.evtanix.hq.etf.repository.HqETFHomeRepository
import com.evtanix.hq.uicomponent.etf.HqETFConstant
import com.evtanix.hq.uicomponent.etf.data.bean.AllEtfRankInfo
import com.evtanix.hq.uicomponent.etf.data.bean.toQueryModel
import com.evtanix.hq.uicomponent.etf.data.header.AllEtfRankHeader
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.exception.QueueFullException
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct

class HqETFAllRankViewModel(private val repository: HqETFHomeRepository) : HXBaseQueryViewModel() {
    /**
     * True while the pending reply belongs to a later page; set from startRow in loadMoreData,
     * cleared by loadDefaultData, and read when the reply arrives.
     */
    private var isLoadMore = false

    /**
     * 是否请求跟踪指数数据
     */

    private var mCurrentAllRankTrackIndexOn = false
    /**
     * Index into HqETFConstant.SORT_TYPE_ARRAY that picks the request type; it is not
     * range-checked here, so it must stay within that array.
     */
    private var mCurrentRequestTypeIndex: Int = 0

    //当前排序方式
    private var mCurrentSortOrder: Int = 0

    //标题栏排序位置
    var sortPosition: Int = 0
    /**
     * Column slot that changeTitleSort moves a non-default sort column to.
     */
    private val DEFAULT_SORT_CHANGE_POSITION = 3

    //标题栏排序id
    private var mCurrentSortId: Int = 33001

    /**
     * Header used as the fallback when a reply carries none; changeTitleSort resets and reorders
     * it in place.
     */
    var header: AllEtfRankHeader = AllEtfRankHeader.DEFAULT

    /**
     * Receives the header ids of each successful reply so the view can rebuild its columns.
     */
    private val _allRankHeaderId = MutableLiveData<List<Int>>()

    val allRankHeaderId: LiveData<List<Int>> = _allRankHeaderId

    /**
     * Set to true when a load-more reply fails, telling the list that paging has ended.
     */
    private val _showFinishLoadMore = MutableLiveData<Boolean>()

    val showFinishLoadMore: LiveData<Boolean> = _showFinishLoadMore


    /**
     * 全部ETF排行数据回调
     */
    private val allEtfTcpClient = ITCPClient {
        parseStructData(it, false, HqETFConstant.FILTER_HEAD_ID_ALL_RANK)
    }

    /**
     * 黄金ETF排行数据回调
     */
    private val goldEtfTcpClient = ITCPClient {
        parseStructData(it, true, HqETFConstant.FILTER_HEAD_ID_GOLD_ETF)
    }

    /**
     * 处理返回数据
     */
    private fun parseStructData(struct: StuffBaseStruct, isGoldEtf: Boolean, headDefaultList: List<Int>) {
        val defaultHeader = header
        var pageModelWithHead = defaultHeader
        // Replies that are not table structs are dropped without touching the model, so no empty
        // state is shown for them.
        if (struct !is StuffTableStruct) return
        val result = struct.toPageModelWithHead({ rowData, colorData ->
            OEMAllEtfRankInfo(rowData, colorData, isGoldEtf)
        }, {
            defaultHeader
        }, headDefaultList)
        // The empty fallback is built with the local header, before any header from the reply
        // replaces it.
        val emptyModel = emptyList<AllEtfRankInfo>().toQueryModel(pageModelWithHead)
        if (result.isSuccess) {
            (result.data?.head as? AllEtfRankHeader)?.let { pageModelWithHead = it }
            val hxQueryModel = result.data?.data?.toQueryModel(pageModelWithHead) ?: emptyModel
            applyQueryResult(result, hxQueryModel, emptyModel, isLoadMore)
            _allRankHeaderId.postValue(pageModelWithHead.headId)
        } else {
            handleEmptyData(emptyModel)
        }
    }

    private fun removeClient() {
        // Removes both callback clients from the shared queue, looking each one up by its instance
        // id.
        ConnectionHelper.queueManagement3.remove(ConnectionHelper.queueManagement3.getInstanceId(allEtfTcpClient))
        ConnectionHelper.queueManagement3.remove(ConnectionHelper.queueManagement3.getInstanceId(goldEtfTcpClient))
    }

    @Throws(QueueFullException::class)
    private fun requestGoldEtfRankList(
        startRow: Int = 0,
        rowCount: Int = 20,
        sortOrder: Int = mCurrentSortOrder,
        sortId: Int = mCurrentSortId,
    ) {
        val sortIdTemp = when (sortId) {
            33001 -> 34818
            33004 -> 36111
            else -> sortId
        }

        repository.requestList(
            startRow,
            rowCount,
            sortOrder,
            sortIdTemp,
            true,
            goldEtfTcpClient
        )
    }

    /**
     * Resets the header, then places the current sort column. For id 33001 it only records that
     * column's index, which is -1 if absent. For any other id found in both lists, its id and
     * title move to slot 3: headId [a,b,c,d,X] with X at 4 becomes [a,b,c,X,d], and sortPosition
     * becomes 3. If the id is missing, the header stays reset and sortPosition keeps its old
     * value.
     */
    fun changeTitleSort() {
        //复原
        header.reset()
        val headId = header.headId.toMutableList()
        if (mCurrentSortId == 33001) {
            sortPosition = headId.indexOf(mCurrentSortId)
        } else {
            val title = header.head.toMutableList()
            //找出当前排序标题栏的位置
            val currentSortHeaderId = mCurrentSortId
            val index = headId.indexOf(currentSortHeaderId)
            if (index >= 0 && index < headId.size && index < title.size) {
                // On a MutableList of Int, Kotlin resolves remove to remove-by-element, not
                // remove-by-index.
                headId.remove(currentSortHeaderId)
                headId.add(DEFAULT_SORT_CHANGE_POSITION, currentSortHeaderId)
                val currentTitle = title[index]
                title.removeAt(index)
                title.add(DEFAULT_SORT_CHANGE_POSITION, currentTitle)
                header.headId = headId
                header.head = title
                sortPosition = DEFAULT_SORT_CHANGE_POSITION
            }
        }
    }

    /**
     * Reads the row's AllEtfRankInfo stored under KEY_ROW_DATA; returns null when there is no
     * model, row or entry.
     */
    fun getStockInfo(row: Int): EQBasicStockInfo? {
        val info = getModel()?.getRow(row)?.get<AllEtfRankInfo>("KEY_ROW_DATA")
        return info?.run {
            EQBasicStockInfo(symbolName, symbol, marketId)
        }
    }

    /**
     * Removes both callback clients from the shared queue while the screen is in the background.
     */
    fun onBackground() {
        removeClient()
    }

    override fun onCleared() {
        super.onCleared()
        removeClient()
    }

    fun requestQueryAllEtfRank(
        startRow: Int = 0,
        rowCount: Int = 20,
        sortOrder: Int = mCurrentSortOrder,
        sortId: Int = mCurrentSortId,
        trackIndex: Boolean = mCurrentAllRankTrackIndexOn
    ) {
        // Clears earlier registrations before issuing the request with allEtfTcpClient.
        removeClient()
        // Maps 34818 to 33001 and 36111 to 33004, the reverse of the mapping in
        // requestGoldEtfRankList; other ids pass through unchanged.
        val sortIdTemp = when (sortId) {
            34818 -> 33001
            36111 -> 33004
            else -> sortId
        }
        repository.requestSortedMore(
            if (trackIndex) {
                HqETFConstant.SORT_TYPE_ARRAY[mCurrentRequestTypeIndex] + "-trackindex"
            } else {
                HqETFConstant.SORT_TYPE_ARRAY[mCurrentRequestTypeIndex]
            }, startRow, rowCount, sortOrder, sortIdTemp, true, allEtfTcpClient
        )
    }

    override fun loadDefaultData() {
        // A fresh load replaces the list rather than appending to it.
        isLoadMore = false
        requestQueryAllEtfRank()
    }

    private fun handleEmptyData(emptyModel: HXQueryModel) {
        // On a later page, a failed reply ends paging instead of clearing the rows already shown.
        if (isLoadMore) {
            _showFinishLoadMore.postValue(true)
        } else {
            setModel(emptyModel)
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Row 0 counts as a fresh load. The page size is fixed at 20 whatever rowCount is, and
        // lastModel and positionString are not used.
        isLoadMore = startRow > 0
        requestQueryAllEtfRank(startRow, 20, mCurrentSortOrder, mCurrentSortId, mCurrentAllRankTrackIndexOn)
    }

    fun setCurrentRequestTypeIndex(index: Int) {
        mCurrentRequestTypeIndex = index
    }

    fun setCurrentSortId(sortId: Int) {
        mCurrentSortId = sortId
    }

    fun setCurrentSortOrder(sortOrder: Int) {
        mCurrentSortOrder = sortOrder
    }

    fun setCurrentTrackIndex(trackIndexOn: Boolean) {
        mCurrentAllRankTrackIndexOn = trackIndexOn
    }

    fun setIsLoadMore(loadMore: Boolean) {
        isLoadMore = loadMore
    }
}
