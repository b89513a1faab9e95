/*
 * Loads today's after-hours orders into the inherited query model and cancels single orders,
 * reporting the outcome as a message. Loading and cancel checks go first to a processor resolved
 * from the factory on each call, and this view model is passed to it. The repository page query
 * runs on the IO dispatcher only when the processor reports it did not handle the load. Results
 * are published through the base class's model and message setters, and through infoLive, which
 * updateInfoLive feeds.
 */
package com.evtanix.component.wt.afterhours.data.source.wtihdrawal

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.wt.afterhours.base.ProcessorFactory
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.data.repository.QueryRepository
import com.evtanix.component.wt.afterhours.data.source.base.bean.WithDrawlRsp
import com.evtanix.component.wt.afterhours.data.source.extension.createErrorMessage
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WithdrawalViewModel @Inject constructor(
    val repository: QueryRepository,
    private val application: Application,
    private val ioDispatcher: CoroutineDispatcher,
    val processorFactory: ProcessorFactory
) : HXBladeQueryViewModel() {
    private val _infoLive = MutableLiveData<WithDrawlRsp>()
    val infoLive: LiveData<WithDrawlRsp> = _infoLive

    val context: Application
        get() = application

    fun cancelOrder(orderNo: String, exchangeId: String, stockHolder: String, stockCode: String) {
        viewModelScope.launch {
            // The repository call runs on ioDispatcher, and the result is handled back on
            // viewModelScope's dispatcher.
            val result = withContext(ioDispatcher) {
                repository.queryOrder(context, orderNo, exchangeId, stockHolder, stockCode)
            }
            when (result) {
                is AfterHourResult.Success -> {
                    val rsp = result.payload
                    // A Success whose payload is not a WithDrawlRsp produces no message at all.
                    if (rsp is WithDrawlRsp) {
                        val messageBuilder = MessageInfo.Builder()
                        // Blank server content falls back to the success template, filled with the
                        // response's order number or, if that is empty, the caller's orderNo.
                        messageBuilder.content = rsp.content.ifBlank {
                            String.format(
                                context.getString(R.string.hx_wt_after_hours_cancel_order_success),
                                if (!TextUtils.isEmpty(rsp.orderNo)) rsp.orderNo else orderNo
                            )
                        }
                        messageBuilder.type = 2
                        this@WithdrawalViewModel.setMessage(messageBuilder.build())
                    }
                }

                else -> {
                    // Every non-Success result becomes an error message built from the result.
                    setMessage(MessageInfo.createErrorMessage(result))
                }
            }
        }
    }

    override fun loadDefaultData() {
        // The first page starts at row 0, holds 20 rows and replaces the current model.
        requestTodayOrder(0, 20)
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Outside RPC mode, load-more requests do nothing, so only the first page is ever shown.
        if (repository.isRpcMode()) {
            requestTodayOrder(startRow, rowCount, positionString, isLoadMore = true)
        }
    }

    fun requestCancel(index: Int) {
        viewModelScope.launch {
            val processor = processorFactory.resolveWithdrawProcessor()
            // Deciding whether the row at index can be withdrawn is left entirely to the
            // processor.
            processor.isWithdrawable(index, this@WithdrawalViewModel)
        }
    }

    fun requestTodayOrder(
        startRow: Int,
        rowCount: Int,
        positionString: String? = null,
        isLoadMore: Boolean = false
    ) {
        viewModelScope.launch {
            val processor = processorFactory.resolveWithdrawProcessor()
            val handled =
                processor.loadWithdrawals(startRow, rowCount, positionString, isLoadMore, this@WithdrawalViewModel)
            // A true return means the processor loaded the data itself, so the repository query is
            // skipped.
            if (handled) return@launch
            val result = withContext(ioDispatcher) {
                repository.queryPositionPage(
                    context,
                    startRow,
                    rowCount,
                    positionString.orEmpty(),
                    true
                )
            }
            when (result) {
                is AfterHourResult.Success -> {
                    // Load-more appends the page, while a fresh load replaces the model.
                    if (isLoadMore) {
                        appendModel(result.payload)
                    } else {
                        model = result.payload
                    }
                    return@launch
                }

                else -> {
                    // Failure replaces the model with an empty one even during load-more, which
                    // drops pages already shown.
                    model = HXQueryModel.emptyQueryModel()
                    setMessage(MessageInfo.createErrorMessage(result))
                    return@launch
                }
            }
        }
    }

    fun updateInfoLive(rsp: WithDrawlRsp) {
        // postValue can be called from any thread, but only the latest value posted before the
        // main thread runs is delivered.
        _infoLive.postValue(rsp)
    }
}
