/*
 * Loads a paged table of vote bulletins for a symbol and maps a chosen row to VoteInfoData.
 * queryVoteInfo(symbol) fetches the first 30 rows. loadMoreData(symbol, ...) fetches a further
 * page and appends it to the previous model with mergeQueryModels. Both paths end in setModel, and
 * getVoteInfo later reads the "rowData" bean from that model by row index.
 */
package com.evtanix.component.wt.hkstockconnect.vote.viewmodel

import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.page.query.v3.mergeQueryModels
import com.evtanix.component.wt.hkstockconnect.datasource.base.BaseQueryRequestParam
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteBulletinBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteQueryRepository
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.component.wt.hkstockconnect.vote.data.VoteInfoData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 投票公告ViewModel
 */
class VoteInfoQueryViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: VoteQueryRepository
) : HXBladeQueryViewModel() {

    override fun loadDefaultData() {
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
    }

    /**
     * Returns null when no model is loaded or the row yields no "rowData" bean.
     */
    fun getVoteInfo(row: Int): VoteInfoData? {
        val data = queryModel.value?.getRow(row)?.get<AbsVoteBulletinBean>("rowData")
        if (data != null) {
            return VoteInfoData().apply {
                this.voteNo = data.stockCode
                this.voteName = data.noticeNo
                this.voteDate = data.proposalNo
                this.market = data.market
            }
        }
        return null
    }

    fun queryVoteInfo(symbol: String) {
        // Uses start row 0 and 30 rows with loadMore set to false, so any earlier model is
        // replaced rather than merged.
        queryVoteInfo(symbol, BaseQueryRequestParam(0, 30, null, false))
    }

    fun loadMoreData(
        symbol: String,
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        queryVoteInfo(symbol, BaseQueryRequestParam(startRow, rowCount, positionString, true), lastModel)
    }

    private fun queryVoteInfo(
        symbol: String,
        queryRequestParam: BaseQueryRequestParam,
        lastQueryModel: HXQueryModel? = null
    ) {
        launchWithAutoCancel("key_query_job", coroutineDispatcher) {
            val result: Result<PageModel<AbsVoteBulletinBean>> =
                repository.queryVoteBulletin(symbol, queryRequestParam)

            // A failure still yields an empty model with headers, so the table resets instead of
            // keeping stale rows. Only NO_MULLIST_DATA skips the error message, which treats no
            // data as a normal empty result. A success with null data gives a null model.
            val queryModel: HXQueryModel? = if (result.isSuccess) {
                result.data?.queryModel
            } else {
                if (result.code == ERROR.NO_MULLIST_DATA.code) {
                    createDefaultQueryModel()
                } else {
                    setMessage(MessageInfo.build { setContent(result.message) })
                    createDefaultQueryModel()
                }
            }

            // Merging needs both the loadMore flag and a previous model. A load-more call with a
            // null lastModel simply replaces the table with the new page.
            if (queryRequestParam.loadMore && lastQueryModel != null) {
                setModel(
                    mergeQueryModels(lastQueryModel, queryModel)
                )
            } else {
                setModel(queryModel)
            }

        }
    }

}
