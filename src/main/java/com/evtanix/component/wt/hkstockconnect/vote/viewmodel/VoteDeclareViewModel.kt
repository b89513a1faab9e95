/*
 * Drives a shareholder-meeting vote declaration screen. requestSubmit turns the selected voteInfo
 * and the typed amounts into a request cache and sends it to the repository; on success it posts a
 * ConfirmDialogInfo that carries that same cache. The dialog's requestParamCache is the value that
 * requestConfirm takes, and requestConfirm submits it and reports the outcome through setMessage.
 * Setting voteInfo republishes it through voteInfoChange, and requestStockName publishes a
 * looked-up name to stockName. Each request runs in launchWithAutoCancel under its own job key.
 */
package com.evtanix.component.wt.hkstockconnect.vote.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteDeclareRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.request.BaseVoteDeclareRequestParamCache
import com.evtanix.component.wt.hkstockconnect.vote.data.VoteInfoData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 *股东大会申报ViewModel
 */
class VoteDeclareViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: VoteDeclareRepository
) : HXBladeViewModel() {

    private val _voteInfoChange = MutableLiveData<VoteInfoData?>()
    val voteInfoChange: LiveData<VoteInfoData?> = _voteInfoChange

    /**
     * The setter uses postValue, so it can be assigned from a background thread. The field updates
     * at once, but voteInfoChange observers only receive the value later, on the main thread.
     */
    var voteInfo: VoteInfoData? = null
        set(value) {
            field = value
            _voteInfoChange.postValue(value)
        }

    private val _confirmDialog: MutableLiveData<ConfirmDialogInfo> = MutableLiveData()
    val confirmDialog: LiveData<ConfirmDialogInfo> = _confirmDialog

    private val _stockName: MutableLiveData<String> = MutableLiveData()
    val stockName: LiveData<String> = _stockName

    /**
     * Pairs the server's message with the exact request that produced it, so the confirm step
     * resends identical parameters instead of reading the inputs again.
     */
    class ConfirmDialogInfo(
        val messageInfo: MessageInfo,
        val requestParamCache: BaseVoteDeclareRequestParamCache
    )

    private fun buildRequestParamCache(
        hkMarket: HKMarket,
        stockCode: String,
        announcementNum: String,
        proposalNum: String,
        approvalAmount: String,
        opposeAmount: String,
        abstainAmount: String
    ): BaseVoteDeclareRequestParamCache {
        /**
         * Blank or non-numeric amounts count as 0: "" and "1.5" both give 0, while "300" gives
         * 300. Values beyond the Int range, such as "3000000000", also fall back to 0.
         */
        val approvedValue = approvalAmount.toIntOrNull() ?: 0
        val opposeValue = opposeAmount.toIntOrNull() ?: 0
        val abstainValue = abstainAmount.toIntOrNull() ?: 0
        return BaseVoteDeclareRequestParamCache(
            hkMarket,
            stockCode,
            announcementNum,
            proposalNum,
            approvedValue,
            opposeValue,
            abstainValue
        )
    }

    /**
     * 股东大会申报确认
     */
    fun requestConfirm(data: BaseVoteDeclareRequestParamCache) {
        launchWithAutoCancel("key_declare_confirm_job", coroutineDispatcher) {
            val result: Result<MessageInfo?> = repository.submitVoteDeclare(data)
            // A successful result with null data shows nothing. A failure always shows
            // result.message.
            if (result.isSuccess) {
                val messageInfo: MessageInfo? = result.data
                if (messageInfo != null) {
                    setMessage(messageInfo)
                }
            } else {
                setMessage(
                    MessageInfo.build {
                        setContent(result.message)
                    }
                )
            }
        }
    }

    fun requestStockName(stockCode: String, hkMarket: HKMarket) {
        // An UNDEFINE market returns before any request is made, so stockName keeps its previous
        // value.
        if (hkMarket == HKMarket.UNDEFINE) {
            return
        }
        val marketId = hkMarket.marketId
        val stockId = EQBasicStockInfo()
        stockId.mStockCode = stockCode
        stockId.mMarket = marketId

        launchWithAutoCancel("query_stock_name", coroutineDispatcher) {
            // The result's data is used as the name whatever the success flag says. A null name
            // leaves stockName unchanged.
            val result = repository.queryVoteDeclareStatus(stockId)
            val name: String? = result.data
            if (name != null) {
                _stockName.postValue(name)
            }
        }
    }

    fun requestSubmit(
        announcementNum: String,
        proposalNum: String,
        approvalAmount: String,
        opposeAmount: String,
        abstainAmount: String
    ) {
        // Nothing is sent until a voteInfo has been set. A null voteNo is sent as an empty string.
        val voteInfo = this.voteInfo ?: return
        val voteNo = voteInfo.voteNo ?: ""
        launchWithAutoCancel("request_submit", coroutineDispatcher) {
            val requestParamCache = buildRequestParamCache(
                voteInfo.market,
                voteNo,
                announcementNum,
                proposalNum,
                approvalAmount,
                opposeAmount,
                abstainAmount
            )
            val result = repository.cancelVoteDeclare(requestParamCache)
            val messageInfo: MessageInfo? = result.data
            // A null message drops the response even on success, so no confirm dialog appears. On
            // failure the message goes to setMessage instead of the dialog.
            if (messageInfo != null) {
                if (result.isSuccess) {
                    _confirmDialog.postValue(ConfirmDialogInfo(messageInfo, requestParamCache))
                } else {
                    setMessage(messageInfo)
                }
            }
        }
    }

}
