/*
 * Fetches history orders for a time range and publishes the result as the query model.
 * loadDefaultData formats both bounds and calls HKQueryRepository on the injected dispatcher. It
 * then sets the returned model, an empty table for the no-data code, or an error message. The page
 * also calls setHistoryCommissionQueryEmptyModel at creation, so the empty table looks the same
 * before and after a load that finds nothing.
 */
package com.evtanix.component.wt.hkstockconnect.query

import android.app.Application
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.HKQueryRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfoTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.component.wt.hkstockconnect.extension.formatQueryTime
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.toQueryModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class HistoryCommissionQueryViewModel @Inject constructor(
    private val context: Application,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: HKQueryRepository
) : HXBladeTimeQueryViewModel() {

    override fun loadDefaultData(startTime: String?, endTime: String?) {
        launchWithAutoCancel(
            "key_history_commission_query_job",
            coroutineDispatcher
        ) {
            val formattedStartTime = startTime.formatQueryTime()
            val formattedEndTime = endTime.formatQueryTime()
            // The isSupportDynamic argument takes iconStyleEnabled, not the supportDynamic switch.
            val result = repository.queryOrders(
                startTime = formattedStartTime,
                endTime = formattedEndTime,
                isSupportDynamic = HKStockConnectPropertyUtils.getInstance().iconStyleEnabled
            )
            // A missing result data or a missing queryModel both fall through to the run branch
            // below.
            result.data?.queryModel?.let {
                setModel(it)
            } ?: run {
                // The no-data code raises no dialog; an empty range shows a model with headers and
                // no rows.
                if (result.code == ERROR.NO_MULLIST_DATA.code) {
                    setHistoryCommissionQueryEmptyModel()
                } else {
                    // Any other code shows a type-1 message whose id is the result code. The
                    // current model is left as it was, so earlier rows stay on screen.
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

    /**
     * With icon style the empty model carries only the header strings from the resource array;
     * otherwise the table convertor builds it from an empty order list.
     */
    fun setHistoryCommissionQueryEmptyModel() {
        if (HKStockConnectPropertyUtils.getInstance().iconStyleEnabled) {
            setModel(
                HXQueryModel.queryModelWithHeaders(
                    StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_history_commission_query_table_headers).toList()
                )
            )
        } else {
            setModel(
                OrderInfoTableConvertorFactory().toQueryModel(emptyList())
            )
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
        // load more is disabled for this query
    }

}
