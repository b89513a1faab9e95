/*
 * Loads the current day's orders from the repository and publishes them either as a query model or
 * as an error message. loadDefaultData runs the query on the injected dispatcher and passes
 * iconStyleEnabled so that the result fits the adapter the page chose. setEmptyModel gives the
 * page a table with no rows and the same layout to show before data comes in. Load-more is not
 * supported.
 */
package com.evtanix.component.wt.hkstockconnect.query

import android.app.Application
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.HKQueryRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfoTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.toQueryModel
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * 港股通 - 当日委托ViewModel
 */
class TodayCommissionQueryViewModel @Inject constructor(
    private val context: Application,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: HKQueryRepository
) : HXBladeQueryViewModel() {

    /**
     * Formatted once on first access and never recomputed, so every later query reuses the same
     * date string.
     */
    private val mTodayDate by lazy {
        DateUtil.formatNow("yyyyMMdd")
    }

    override fun loadDefaultData() {
        launchWithAutoCancel("key_today_commission_query_job", coroutineDispatcher) {
            // Passing today's date as both start and end limits the query to a single day.
            val result = repository.queryOrders(mTodayDate, mTodayDate, HKStockConnectPropertyUtils.getInstance().iconStyleEnabled)
            val model = result.data?.queryModel
            if (model != null) {
                // A non-null model replaces whatever is shown, including the empty table from
                // setEmptyModel.
                setModel(model)
            } else if (result.code != ERROR.NO_MULLIST_DATA.code) {
                setMessage(
                    MessageInfo.build {
                        setType(1)
                        setId(result.code)
                        setTitle(context.getString(R.string.hx_wt_hkstockconnect_dialog_system_title))
                        setContent(result.message)
                    }
                )
            }
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        //暂不需要处理加载更多
    }

    /**
     * In icon style, the table holds only the header strings from a resource array. Otherwise, the
     * order convertor builds a four-column table from an empty list.
     */
    fun setEmptyModel() {
        val queryModel = if(HKStockConnectPropertyUtils.getInstance().iconStyleEnabled) {
            HXQueryModel.queryModelWithHeaders(StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_commission_query_table_headers).toList())
        } else {
            OrderInfoTableConvertorFactory().toQueryModel(emptyList())
        }
        setModel(queryModel)
    }
}
