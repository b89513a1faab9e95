/*
 * Loads the history deal table for the chosen date range in one request. The result becomes either
 * a table model, or an empty table with an optional error message. The query and the empty layout
 * both follow the useIconQueryStyle flag, which is read again on each call. Paging is a no-op.
 */
package com.evtanix.component.wt.hkstockconnect.query

import android.app.Application
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.HKQueryRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.TradeInfoTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.component.wt.hkstockconnect.extension.toQueryTime
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.toQueryModel
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class HistoryDealQueryViewModel @Inject constructor(
private val coroutineDispatcher: CoroutineDispatcher,
        private val context: Application,
        private val repository: HKQueryRepository
) : HXBladeTimeQueryViewModel() {

    override fun loadDefaultData(startTime: String?, endTime: String?) {
        // Runs on the injected dispatcher under one fixed job key for every load, so the fetch and
        // the model update both happen inside this coroutine.
        launchWithAutoCancel("key_history_deal_query_job", coroutineDispatcher) {
            val queryStartTimeStr = toQueryTime(startTime)
            val queryEndTimeStr = toQueryTime(endTime)
            val flag = HKStockConnectPropertyUtils.instance.useIconQueryStyle
            // The flag goes to the repository so that the returned table matches the adapter the
            // page chose from the same property.
            val result = repository.queryTrades(queryStartTimeStr, queryEndTimeStr, flag)
            val model = result.data
            // Without a model, the table is reset to the empty model from setEmptyModel.
            if (model?.queryModel != null) {
                setModel(model.queryModel!!)
            } else {
                setEmptyModel()
                // A NO_MULLIST_DATA code shows the empty table without any message. Any other
                // failing code also posts a dialog message carrying that code and the result's
                // message text.
                if (ERROR.NO_MULLIST_DATA.code != result.code) {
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
    }

    override fun loadMoreData(
            lastModel: HXQueryModel?,
            startTime: String?,
            endTime: String?,
            startRow: Int,
            rowCount: Int,
            positionString: String?
    ) {
        // Paging is not supported for this query.
    }

    /**
     * Icon style builds a headers-only model from the string array resource. The other style runs
     * the table convertor over an empty list, so its columns come from the convertor. This is
     * called from the page's onCreate and after a load that returns no model.
     */
    fun setEmptyModel() {
        if (HKStockConnectPropertyUtils.instance.useIconQueryStyle) {
            val headers = StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_history_deal_query_table_headers).toList()
            setModel(HXQueryModel.queryModelWithHeaders(headers))
        } else {
            setModel(TradeInfoTableConvertorFactory().toQueryModel(emptyList()))
        }
    }
}
