/*
 * Answers query page switches by reading boolean resources through Utils.e().getResources() on
 * every call, with no caching. It also supplies two header arrays from newly built table convertor
 * factories. Method names and resource names differ in meaning, so each answer follows the
 * resource named in its own body.
 */
package unnamed;

import com.evtanix.component.wt.transaction.query.datasource.bean.AbsDeliveryOrderTableConvertorFactory;
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsFundDetailBeanTableConvertorFactory;
import com.evtanix.component.wt.transaction.query.helper.IQueryPageHelper;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public final class WtQueryPageHelper implements IQueryPageHelper {
   @Override
   public boolean isHistoryEnabled() {
      // isHistoryEnabled is driven by the holding stock detail resource.
      return Utils.e().getResources().getBoolean(R.bool.hx_wt_transaction_holding_stock_detail_support_page_load_rpc);
   }

   @Override
   public boolean isTodayQueryAllowed() {
      return Utils.e().getResources().getBoolean(R.bool.hx_wt_transaction_query_day_transaction_support_page_load_rpc);
   }

   @Override
   public boolean isExportEnabled() {
      return Utils.e().getResources().getBoolean(R.bool.hx_wt_transaction_query_history_commission_support_page_load_rpc);
   }

   @Override
   public boolean isFilterEnabled() {
      return Utils.e().getResources().getBoolean(R.bool.hx_wt_transaction_query_day_commission_support_page_load_rpc);
   }

   @Override
   public boolean isSortEnabled() {
      return Utils.e().getResources().getBoolean(R.bool.hx_wt_transaction_booking_query_commission_support_page_load_rpc);
   }

   @Override
   public String[] getHeaderNames() {
      // A new AbsFundDetailBeanTableConvertorFactory is built on each call only to read its header
      // names.
      return (new AbsFundDetailBeanTableConvertorFactory()).getHeaderNames();
   }

   @Override
   public boolean isPagingEnabled() {
      return Utils.e().getResources().getBoolean(R.bool.hx_wt_transaction_query_delivery_order_support_page_load_rpc);
   }

   @Override
   public boolean isDetailEnabled() {
      return Utils.e().getResources().getBoolean(R.bool.hx_wt_transaction_query_fund_detail_support_page_load_rpc);
   }

   @Override
   public boolean isRefreshEnabled() {
      return Utils.e().getResources().getBoolean(R.bool.hx_wt_transaction_query_history_transaction_support_page_load_rpc);
   }

   @Override
   public String[] getColumnNames() {
      // Column names come from the delivery order factory, which is also built fresh on each call.
      return (new AbsDeliveryOrderTableConvertorFactory()).getHeaderNames();
   }
}
