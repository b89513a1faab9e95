/*
 * Answers the query-page helper interface entirely from Android resources: two methods return
 * string arrays of column or header names, and each of the others returns one boolean resource
 * flag. Nothing is cached, so every call re-reads the resource reached through Utils.e(), and the
 * value follows whichever resource qualifiers apply at call time.
 */
package unnamed

import com.evtanix.component.wt.transaction.query.helper.IQueryPageHelper
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class QueryPageHelperImpl: IQueryPageHelper {

    override fun getColumnNames(): Array<String> {
        // The column names come from the delivery-order head array, so their order and count are
        // set by that resource.
        return Utils.e().resources.getStringArray(R.array.hx_wt_transaction_query_delivery_order_head_oem)
    }

    override fun isPagingEnabled(): Boolean {
        //交割单
        return Utils.e().resources.getBoolean(R.bool.hx_wt_transaction_query_delivery_order_support_page_load_oem)
    }

    override fun isTodayQueryAllowed(): Boolean {
        //当日成交
        return Utils.e().resources.getBoolean(R.bool.hx_wt_transaction_query_day_transaction_support_page_load_oem)
    }

    override fun isExportEnabled(): Boolean {
        //历史委托
        return Utils.e().resources.getBoolean(R.bool.hx_wt_transaction_query_history_commission_support_page_load_oem)
    }

    override fun isFilterEnabled(): Boolean {
        //当日委托
        return Utils.e().resources.getBoolean(R.bool.hx_wt_transaction_query_day_commission_support_page_load_oem)
    }

    override fun isSortEnabled(): Boolean {
        //预约委托
        return Utils.e().resources.getBoolean(R.bool.hx_wt_transaction_booking_query_commission_support_page_load_oem)
    }

    override fun isRefreshEnabled(): Boolean {
        //历史成交
        return Utils.e().resources.getBoolean(R.bool.hx_wt_transaction_query_history_transaction_support_page_load_oem)
    }

    override fun isDetailEnabled(): Boolean {
        //资金明细
        return Utils.e().resources.getBoolean(R.bool.hx_wt_transaction_query_fund_detail_support_page_load_oem)
    }

    override fun isHistoryEnabled(): Boolean {
        //持仓
        return Utils.e().resources.getBoolean(R.bool.hx_wt_transaction_holding_stock_detail_support_page_load_oem)
    }

    override fun getHeaderNames(): Array<String> {
        // The header names come from the fund-detail head array, not the delivery-order array that
        // getColumnNames reads.
        return Utils.e().resources.getStringArray(R.array.hx_wt_transaction_query_fund_detail_head_oem)
    }
}
