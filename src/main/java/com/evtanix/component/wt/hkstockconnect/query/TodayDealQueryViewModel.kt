/*
 * Runs the query behind the "today's deals" list and publishes either a table model or an error
 * message to the base query view model. loadDefaultData asks the repository for today's trades.
 * setTodayDealQueryEmptyModel publishes an empty table whose columns depend on the HTTP property
 * flag. loadMoreData does nothing, so only one page is ever loaded.
 */
package com.evtanix.component.wt.hkstockconnect.query

import android.app.Application
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.HKQueryRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.TradeInfoTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.toQueryModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 当日成交的查询viewmodel
 */
class TodayDealQueryViewModel @Inject constructor(
    private val context: Application,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: HKQueryRepository
) : HXBladeQueryViewModel() {

    /**
     * Formatted as yyyyMMdd once, on first access. Because it is lazy, the value stays the same
     * for the life of this view model.
     */
    private val mTodayDate by lazy { DateUtil.formatNow("yyyyMMdd") }

    override fun loadDefaultData() {
        // Launched under a fixed key, so every call of this method shares that key.
        launchWithAutoCancel("key_today_deal_query_job", coroutineDispatcher) {
            // Passing the same date as start and end limits the query to today. The HTTP flag is
            // handed through to the repository unchanged.
            val result = repository.queryTrades(mTodayDate, mTodayDate, HKStockConnectPropertyUtils.getInstance().isStockConnectHttp)
            // A null data or a null queryModel both fall through to the run branch below.
            result.data?.queryModel?.let {
                setModel(it)
            } ?: run {
                // NO_MULLIST_DATA is treated as an empty result and shows nothing. Any other code
                // becomes a type-1 message that carries the result's code as its id and the
                // result's text as its content.
                if (result.code !=  ERROR.NO_MULLIST_DATA.code) {
                    setMessage(MessageInfo.Builder().apply {
                        setType(1)
                        setId(result.code)
                        setTitle(context.getString(R.string.hx_wt_hkstockconnect_dialog_system_title))
                        setContent(result.message)
                    }.build())
                }
            }
        }
    }

    fun setTodayDealQueryEmptyModel() {

        // With the flag set, the columns come from a string array resource. Otherwise the
        // convertor factory builds them from an empty row list.
        if (HKStockConnectPropertyUtils.getInstance().isStockConnectHttp) {
            setModel(
                HXQueryModel.queryModelWithHeaders(StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_deal_query_table_headers).toList())
            )
        } else {
            setModel(TradeInfoTableConvertorFactory().toQueryModel(emptyList()))
        }
    }

    /**
     * Empty on purpose: no further rows are fetched after the default load.
     */
    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {

    }
}
