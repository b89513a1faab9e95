/*
 * Requests ranked ETF disclosure lists from the repository, receives the table replies through a
 * single TCP client callback and turns them into query models for the list. loadDefaultData and
 * loadMoreData set the load-more flag, then requestQuery drops the client's earlier registration
 * and sends a sorted request for the current type. The stored sort id and order, set through their
 * setters, are reused by every later request. initHeader should follow any change of type so that
 * the header matches the day span, and changeTitleSort reorders that header around the chosen sort
 * column.
 */
package com.evtanix.hq.etf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.hq.etf.applyBladeQueryResult
import com.evtanix.hq.etf.extension.toPageModelWithHead
import com.evtanix.hq.etf.oem.bean.OEMDisclosureInfo
import com.evtanix.hq.etf.repository.HqETFHomeRepository
import com.evtanix.hq.uicomponent.etf.data.bean.DisclosureItemBean
import com.evtanix.hq.uicomponent.etf.data.bean.toQueryModel
import com.evtanix.hq.uicomponent.etf.data.header.DisclosureHeader
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.mobile.StuffTableStruct
import javax.inject.Inject

class HqETFDisclosureViewModel @Inject constructor(
    private val repository: HqETFHomeRepository
) : HXBladeQueryViewModel() {

    /**
     * Each value maps to one sort name in getSortName, and the two three-day values select the
     * three-day header through isThreeDay.
     */
    enum class Type {
        DAY_ZHANG_FU_5, DAY_3_ZHANG_FU_14, DAY_DIE_FU_5, DAY_3_DIE_FU_14, DAY_ZHEN_FU_7, DAY_HUAN_SHOU_20
    }

    /**
     * Changing this alters the next request's sort name, but header only follows after initHeader
     * is called.
     */
    var type: Type = Type.DAY_ZHANG_FU_5

    /**
     * 是否为三日
     * @return Boolean
     */
    fun isThreeDay(): Boolean {
        return type == Type.DAY_3_ZHANG_FU_14 || type == Type.DAY_3_DIE_FU_14
    }

    /**
     * 单日类型对应标题
     */
    var header: DisclosureHeader = DisclosureHeader.DEFAULT

    /**
     * 表头Id
     */
    private var _headerId = MutableLiveData<List<Int>>()
    /**
     * Posted with the head ids of each successful reply, so observers can reset their sort state.
     */
    val headerId: LiveData<List<Int>> = _headerId

    /**
     * 当前请求数据发送的时间戳，用于外部隐藏loading
     */
    private val _currentDisclosureRequestTime = MutableLiveData<Long>()
    /**
     * Posted after every table reply, whether it succeeded or failed.
     */
    val currentDisclosureRequestTime: LiveData<Long> = _currentDisclosureRequestTime

    /**
     * 33001 is the default sort field, and changeTitleSort leaves the header order alone while it
     * is selected.
     */
    private var mCurrentSortId: Int = 33001
    private var mCurrentSortOrder = 0

    /**
     * Passed to applyBladeQueryResult with each reply. loadDefaultData, loadMoreData or
     * setIsLoadMore set it before a request.
     */
    private var isLoadMore = false

    /**
     * Replies that are not a StuffTableStruct are ignored. The id list names the columns that
     * toPageModelWithHead reads, and the header lambda reads header at the time of conversion.
     */
    private val tcpClient = ITCPClient {
        if (it is StuffTableStruct) {

            val pageModelWithHead = it.toPageModelWithHead(
                { rowData, colorData -> OEMDisclosureInfo(rowData, colorData) },
                { header },
                mutableListOf(
                    4, 55, 10, 33001, 34362, 19, 407, 33004, 36111, 34307,
                    3397, 34312, 34387, 34311, 34314, 36150, 34338, 48, 13, 49
                )
            )
            // An empty model built on the current header. It is the fallback when a reply has no
            // rows and the only model used on failure.
            val defaultModel = listOf<DisclosureItemBean>().toQueryModel(header)
            if (pageModelWithHead.isSuccess) {
                // The head returned by the reply takes precedence over the locally held header.
                val requestModel = pageModelWithHead.data?.head ?: header

                val queryModel = pageModelWithHead.data?.data?.toQueryModel(requestModel) ?: defaultModel
                applyBladeQueryResult(
                    pageModelWithHead,
                    queryModel,
                    defaultModel,
                    isLoadMore,
                )

                //排序条件重置
                _headerId.postValue(requestModel.headId)
            } else {
                // On failure, only the empty default model is passed to appendModel.
                appendModel(defaultModel)
            }

            _currentDisclosureRequestTime.postValue(System.currentTimeMillis())
        }
    }

    /**
     * Query from beginning or reload.
     */
    override fun loadDefaultData() {
        isLoadMore = false
        requestQuery()
    }

    /**
     * Request query from net.
     *
     * @param startRow start position, default start from 0.
     * @param rowCount num of data you want to get, default 20.
     * @param sortOrder order for query.
     * @param sortId field id to sort by, default 33001.
     */
    fun requestQuery(
        startRow: Int = 0,
        rowCount: Int = 20,
        sortOrder: Int = mCurrentSortOrder,
        sortId: Int = mCurrentSortId,
    ) {
        // Removes any queued registration of tcpClient before the same client is used for the new
        // request.
        removeClient()
        repository.requestSorted(getSortName(type), startRow, rowCount, sortOrder, sortId, true, tcpClient)
    }

    /**
     * 根据type 取出排名名称
     * @param type Type
     * @return String
     */
    private fun getSortName(type: Type): String {
        return when (type) {
            Type.DAY_ZHANG_FU_5 -> "etfdayzhangfu5"
            Type.DAY_3_ZHANG_FU_14 -> "etf3dayzhangfu14"
            Type.DAY_DIE_FU_5 -> "etfdaydiefu5"
            Type.DAY_3_DIE_FU_14 -> "etf3daydiefu14"
            Type.DAY_ZHEN_FU_7 -> "etfdayzhenfu7"
            Type.DAY_HUAN_SHOU_20 -> "etfdayhuanshou20"
        }
    }

    /**
     * Request more query data from net.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ) {
        // Only a startRow of 0 counts as a reload. For example, startRow 20 sets the flag and
        // startRow 0 clears it.
        isLoadMore = startRow > 0
        requestQuery(startRow, rowCount, mCurrentSortOrder, mCurrentSortId)
    }

    override fun onCleared() {
        super.onCleared()
        removeClient()
    }

    fun getStockInfo(row: Int): EQBasicStockInfo? {
        // Returns null when there is no model, no such row, or no DisclosureItemBean under
        // KEY_ROW_DATA. The returns inside the inline let exit getStockInfo itself.
        return model?.getRow(row)?.let<Row, EQBasicStockInfo> {
            val contentData =
                it.get<DisclosureItemBean>("KEY_ROW_DATA")
            if (contentData != null) {
                return EQBasicStockInfo(
                    contentData.stockName,
                    contentData.stockCode,
                    contentData.marketId
                )
            } else {
                return null
            }
        }
    }

    /**
     * Column index of the current sort field after changeTitleSort. It is -1 if the default id is
     * missing from headId.
     */
    var sortPosition = 0
    /**
     * Resets header first, then moves a non-default sort column to position 3. Example: headId
     * [4,55,10,34362,19] sorted by 19 becomes [4,55,10,19,34362], and the title moves the same
     * way. If the id is not found, the method returns with header reset and sortPosition
     * unchanged.
     */
    fun changeTitleSort() {
        this.header.reset()
        val headId = this.header.headId.toMutableList()
        //默认指标，不用改变header和headId
        if (mCurrentSortId == 33001) {
            sortPosition = headId.indexOf(mCurrentSortId)
            return
        }
        val headerList = this.header.head.toMutableList()
        val index = headId.indexOf(mCurrentSortId)
        if (index < 0 || index >= headId.size || index >= headerList.size) {
            //增加状态保护
            return
        }
        //headerId移位
        headId.remove(mCurrentSortId)
        // remove takes the Int as an element, so it drops the first occurrence, which is the one
        // indexOf found.
        headId.add(DEFAULT_SORT_CHANGE_POSITION, mCurrentSortId)
        //header移位
        val item = headerList[index]
        headerList.removeAt(index)
        headerList.add(DEFAULT_SORT_CHANGE_POSITION, item)
        this.header.headId = headId
        this.header.head = headerList
        sortPosition = DEFAULT_SORT_CHANGE_POSITION
    }

    /**
     * 选中的非默认排序指标移动到的表头位置
     */
    private val DEFAULT_SORT_CHANGE_POSITION = 3

    fun setCurrentSortId(sortId: Int) {
        mCurrentSortId = sortId
    }

    private fun removeClient() {
        // Looks up the queue instance id of tcpClient and removes that entry.
        ConnectionHelper.getQueueManagement3().remove(ConnectionHelper.getQueueManagement3().getInstanceId(tcpClient))
    }

    fun setIsLoadMore(loadMore: Boolean) {
        this.isLoadMore = loadMore
    }

    fun onBackground() {
        removeClient()
    }

    fun setCurrentSortOrder(sortOrder: Int) {
        mCurrentSortOrder = sortOrder
    }

    fun initHeader() {
        // Picks the three-day header for the two three-day types and the default header for all
        // others.
        header = if (isThreeDay()) {
            DisclosureHeader.THREE_DAY
        } else {
            DisclosureHeader.DEFAULT
        }
    }

    companion object {
        const val REQUEST_VALUE_SORT_NAME_PAN_ZHONG = "etfpanzhong"
    }
}
