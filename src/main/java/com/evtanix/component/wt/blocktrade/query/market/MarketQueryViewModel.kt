/*
 * Runs the block-trade market query page: onInit fills two parallel lists from string-array
 * resources, one of display names and one of request type codes, chosen by requestType. Page loads
 * from the base class call query. query runs the repository on ioDispatcher and passes the result
 * through runOnMainThread to setModel or setMessage. setRequestType must run before onInit, and
 * updateTypeIndex must run before the query that should use the new type.
 */
package com.evtanix.component.wt.blocktrade.query.market

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.evtanix.component.wt.blocktrade.query.toQueryModel

class MarketQueryViewModel @Inject constructor(
    private val marketQueryRepository: MarketQueryRepository,
    private val context: Application,
    private val ioDispatcher: CoroutineDispatcher
) : HXBladeQueryViewModel() {

    /**
     * The last launched request, kept so the next query can cancel it.
     */
    private var queryJob: Job? = null

    private val _typeNames = MutableLiveData<List<String>>()
    val typeNames: LiveData<List<String>> = _typeNames

    private val _selectedTypeIndex = MutableLiveData(0)
    private val selectedTypeIndex: LiveData<Int> = _selectedTypeIndex

    /**
     * Type codes in the same order as _typeNames, so one selected index picks both a name and its
     * matching code.
     */
    private var _types: MutableLiveData<List<String>> = MutableLiveData()

    /**
     * Any value other than "pt" makes onInit load the rzrq arrays, yet the last repository
     * argument is true only when this equals "xy".
     */
    internal var requestType: String = "pt"
    internal var stockcode: String = ""

    fun setRequestType(requestType: String) {
        this.requestType = requestType
    }

    override fun onInit() {
        _typeNames.value = if (requestType == "pt"){
            context.resources.getStringArray(R.array.hx_wt_block_trade_market_type_names).asList()
        } else {
            context.resources.getStringArray(R.array.hx_wt_rzrq_block_trade_market_type_names).asList()
        }

        _types.value = if (requestType == "pt"){
            context.resources.getStringArray(R.array.hx_wt_block_trade_market_types).asList()
        } else {
            context.resources.getStringArray(R.array.hx_wt_rzrq_block_trade_market_types).asList()
        }
    }

    override fun loadDefaultData() {
        query(0, 20, stockcode)
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // lastModel and positionString are ignored; paging uses only startRow and rowCount.
        query(startRow, rowCount, stockcode)
    }

    /**
     * 查询
     */
    fun query(startRow: Int, rowCount: Int, stockcode: String) {
        // Cancels any request still in flight, so an earlier page or type is not meant to publish
        // after this one.
        queryJob?.cancel()
        queryJob =
            viewModelScope.launch(ioDispatcher) {
                // The type code is taken at the selected index, or index 0 if none is set, and is
                // an empty string while _types is still unfilled.
                val response = marketQueryRepository.queryMarketPage(
                    startRow,
                    rowCount,
                    _types.value?.get(selectedTypeIndex.value ?: 0)?:"",
                    stockcode,
                    null,
                    TextUtils.equals(requestType, "xy")
                )
                // On failure the model is cleared before the message is posted, so the list keeps
                // no rows from an earlier result.
                runOnMainThread {
                    when {
                        response.isSuccess -> {
                            setModel(response.data?.toQueryModel())
                        }
                        else -> {
                            setModel(null)
                            setMessage(
                                MessageInfo.Builder().setContent(response.message).build()
                            )
                        }
                    }
                }
            }
    }

    /**
     * Only stores the index; no query is started, so call query afterwards to see the new type.
     * Indexes outside the type list are ignored.
     */
    fun updateTypeIndex(index: Int) {
        if (index < 0 || index >= (_types.value?.size ?: 0)) {
            return
        }
        _selectedTypeIndex.value = index
    }
}
