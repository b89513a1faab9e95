/*
 * Fills the transaction feature fields inherited from TransactionProperty in the same two stages.
 * The constructor merges transaction.properties from loadFromAssets and loadFromFile through
 * getMergedPropertyOr, with a literal fallback per key. loadProperties then overlays whichever of
 * the same keys the set from loadFromCache contains. Every key here is a boolean converted by
 * isEqual against "true", so neither method parses numbers and neither can throw
 * NumberFormatException. Because loadProperties writes only the fields whose key is present, it
 * relies on the constructor having assigned all of them first.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.wt.transaction.TransactionProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * Transaction feature switches read from transaction.properties, falling back to the given defaults.
 */
public class TransactionSettings extends TransactionProperty {


	/**
	 * TransactionProperty's constructor runs implicitly before these lines, so any value it puts
	 * in the 29 fields assigned here is replaced. Each of those fields is assigned exactly once.
	 */
	public TransactionSettings(Context context) {
		final Properties assetProperties = PropertyBuilder.loadFromAssets(context, "transaction.properties");
		// Both loads use the same file name as the cache read in loadProperties. Renaming the file
		// means changing all three calls, or the two stages read different sources.
		final Properties fileProperties = PropertyBuilder.loadFromFile(context, "transaction.properties");

		// The variable value is reused for each pair of lines. Each key string must sit directly
		// above the field it feeds, and the same string must appear in loadProperties for the
		// cache to override it.
		String value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"ptwt_shijia", "true");
        this.ptwtShijia = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_price_legal", "false");
        this.isPriceLegal = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_capital_only_cny", "false");
        this.isCapitalOnlyCny = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"use_custom_stock_holding_menu_layout", "false");
        this.useCustomStockHoldingMenuLayout = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_jsd_trade_counter", "false");
        this.isJsdTradeCounter = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"local_guide_to_open_hlt_permission", "false");
        this.localGuideToOpenHltPermission = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"show_local_guide_to_open_gznhg_permission", "false");
        this.showLocalGuideToOpenGznhgPermission = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"local_guide_to_open_kcb_permission", "false");
        this.localGuideToOpenKcbPermission = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_weituo_support_fenshi", "false");
        this.isWeituoSupportFenshi = PropertyBuilder.isEqual("true",value);
		// is_select_stockholder falls back to "true", unlike most keys in this list. When the
		// fallback is used the field is set from isEqual("true", "true"), not left at the opposite
		// of its neighbours' defaults.
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_select_stockholder", "true");
        this.isSelectStockholder = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_holding_stock_time_sharing_chart", "false");
        this.isSupportHoldingStockTimeSharingChart = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_transaction_pre_setting", "false");
        this.isSupportTransactionPreSetting = PropertyBuilder.isEqual("true",value);
		// This flag and is_support_transaction_pre_setting are separate keys with separate
		// fallbacks. Nothing here stops the long-click flag from being true while pre-setting
		// support is false.
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_transaction_pre_setting_long_click_adjust_enable", "false");
        this.isTransactionPreSettingLongClickAdjustEnable = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_hq_opt", "false");
        this.isSupportHqOpt = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_withdrawal_all", "false");
        this.isSupportWithdrawalAll = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_withdrawal_continue_transaction", "false");
        this.isSupportWithdrawalContinueTransaction = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_batch_sale", "false");
        this.isSupportBatchSale = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"show_transaction_tips_nearby_market_noon_close", "false");
        this.showTransactionTipsNearbyMarketNoonClose = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_kzz_trade_opt", "false");
        this.isSupportKzzTradeOpt = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_reits_fund_risk_tip", "false");
        this.isSupportReitsFundRiskTip = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_transaction_support_stock_position", "false");
        this.isTransactionSupportStockPosition = PropertyBuilder.isEqual("true",value);
		// is_support_router is also a key in ipo.properties, but this reads it from
		// transaction.properties into this class's own field. The two values can differ.
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_router", "true");
        this.isSupportRouter = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_holding_show_cal_value", "true");
        this.isHoldingShowCalValue = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_history_query_detail", "false");
        this.isSupportHistoryQueryDetail = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_position_today_profit_set_color_separately", "false");
        this.isPositionTodayProfitSetColorSeparately = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_holding_show_exact_total_position", "false");
        this.isHoldingShowExactTotalPosition = PropertyBuilder.isEqual("true",value);
		// is_holding_list_show_cal_value and is_holding_show_cal_value are two different keys,
		// both with fallback "true". Changing one in a property file leaves the other alone.
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_holding_list_show_cal_value", "true");
        this.isHoldingListShowCalValue = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_save_holding_list_sort_state", "false");
        this.isSaveHoldingListSortState = PropertyBuilder.isEqual("true",value);
		// This is the last key of the constructor. A new key needs a pair of lines here and a
		// block in loadProperties, or it is read in only one stage.
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"reset_input_on_pt_transaction_page_foreground", "true");
        this.resetInputOnPtTransactionPageForeground = PropertyBuilder.isEqual("true",value);
	}

   /**
    * Reads the cached transaction.properties and applies each listed key only when getProperty
    * returns non-null, so absent keys keep their constructor values. For example, a cache holding
    * only is_support_batch_sale changes isSupportBatchSale and nothing else. The keys are the
    * constructor's 29, in the same order.
    */
   @Override
	public void loadProperties(Context context) {
		// The returned object is used immediately without a check, so this method needs
		// loadFromCache to yield a Properties instance and not null.
		Properties properties = PropertyBuilder.loadFromCache(context, "transaction.properties");

		String str_ptwt_shijia = properties.getProperty("ptwt_shijia");
		if (str_ptwt_shijia != null) {
			// A key present with an empty string is non-null and is therefore passed to isEqual
			// rather than skipped.
			this.ptwtShijia = PropertyBuilder.isEqual("true", str_ptwt_shijia);
		}
		String str_is_price_legal = properties.getProperty("is_price_legal");
		if (str_is_price_legal != null) {
			this.isPriceLegal = PropertyBuilder.isEqual("true", str_is_price_legal);
		}
		String str_is_capital_only_cny = properties.getProperty("is_capital_only_cny");
		if (str_is_capital_only_cny != null) {
			this.isCapitalOnlyCny = PropertyBuilder.isEqual("true", str_is_capital_only_cny);
		}
		String str_use_custom_stock_holding_menu_layout = properties.getProperty("use_custom_stock_holding_menu_layout");
		if (str_use_custom_stock_holding_menu_layout != null) {
			this.useCustomStockHoldingMenuLayout = PropertyBuilder.isEqual("true", str_use_custom_stock_holding_menu_layout);
		}
		String str_is_jsd_trade_counter = properties.getProperty("is_jsd_trade_counter");
		if (str_is_jsd_trade_counter != null) {
			this.isJsdTradeCounter = PropertyBuilder.isEqual("true", str_is_jsd_trade_counter);
		}
		String str_local_guide_to_open_hlt_permission = properties.getProperty("local_guide_to_open_hlt_permission");
		if (str_local_guide_to_open_hlt_permission != null) {
			this.localGuideToOpenHltPermission = PropertyBuilder.isEqual("true", str_local_guide_to_open_hlt_permission);
		}
		String str_show_local_guide_to_open_gznhg_permission = properties.getProperty("show_local_guide_to_open_gznhg_permission");
		if (str_show_local_guide_to_open_gznhg_permission != null) {
			this.showLocalGuideToOpenGznhgPermission = PropertyBuilder.isEqual("true", str_show_local_guide_to_open_gznhg_permission);
		}
		String str_local_guide_to_open_kcb_permission = properties.getProperty("local_guide_to_open_kcb_permission");
		if (str_local_guide_to_open_kcb_permission != null) {
			this.localGuideToOpenKcbPermission = PropertyBuilder.isEqual("true", str_local_guide_to_open_kcb_permission);
		}
		String str_is_weituo_support_fenshi = properties.getProperty("is_weituo_support_fenshi");
		if (str_is_weituo_support_fenshi != null) {
			this.isWeituoSupportFenshi = PropertyBuilder.isEqual("true", str_is_weituo_support_fenshi);
		}
		String str_is_select_stockholder = properties.getProperty("is_select_stockholder");
		if (str_is_select_stockholder != null) {
			// A present value replaces the constructor's result in either direction. This key's
			// fallback is "true", yet a cached string isEqual does not match to "true" turns the
			// field false.
			this.isSelectStockholder = PropertyBuilder.isEqual("true", str_is_select_stockholder);
		}
		String str_is_support_holding_stock_time_sharing_chart = properties.getProperty("is_support_holding_stock_time_sharing_chart");
		if (str_is_support_holding_stock_time_sharing_chart != null) {
			this.isSupportHoldingStockTimeSharingChart = PropertyBuilder.isEqual("true", str_is_support_holding_stock_time_sharing_chart);
		}
		String str_is_support_transaction_pre_setting = properties.getProperty("is_support_transaction_pre_setting");
		if (str_is_support_transaction_pre_setting != null) {
			this.isSupportTransactionPreSetting = PropertyBuilder.isEqual("true", str_is_support_transaction_pre_setting);
		}
		String str_is_transaction_pre_setting_long_click_adjust_enable = properties.getProperty("is_transaction_pre_setting_long_click_adjust_enable");
		if (str_is_transaction_pre_setting_long_click_adjust_enable != null) {
			// Each block is independent. No conversion in this method can throw, so one odd value
			// never stops the remaining keys from being applied, in contrast to the numeric keys
			// in the IPO settings.
			this.isTransactionPreSettingLongClickAdjustEnable = PropertyBuilder.isEqual("true", str_is_transaction_pre_setting_long_click_adjust_enable);
		}
		String str_is_support_hq_opt = properties.getProperty("is_support_hq_opt");
		if (str_is_support_hq_opt != null) {
			this.isSupportHqOpt = PropertyBuilder.isEqual("true", str_is_support_hq_opt);
		}
		String str_is_support_withdrawal_all = properties.getProperty("is_support_withdrawal_all");
		if (str_is_support_withdrawal_all != null) {
			this.isSupportWithdrawalAll = PropertyBuilder.isEqual("true", str_is_support_withdrawal_all);
		}
		String str_is_support_withdrawal_continue_transaction = properties.getProperty("is_support_withdrawal_continue_transaction");
		if (str_is_support_withdrawal_continue_transaction != null) {
			this.isSupportWithdrawalContinueTransaction = PropertyBuilder.isEqual("true", str_is_support_withdrawal_continue_transaction);
		}
		String str_is_support_batch_sale = properties.getProperty("is_support_batch_sale");
		if (str_is_support_batch_sale != null) {
			this.isSupportBatchSale = PropertyBuilder.isEqual("true", str_is_support_batch_sale);
		}
		String str_show_transaction_tips_nearby_market_noon_close = properties.getProperty("show_transaction_tips_nearby_market_noon_close");
		if (str_show_transaction_tips_nearby_market_noon_close != null) {
			this.showTransactionTipsNearbyMarketNoonClose = PropertyBuilder.isEqual("true", str_show_transaction_tips_nearby_market_noon_close);
		}
		String str_is_support_kzz_trade_opt = properties.getProperty("is_support_kzz_trade_opt");
		if (str_is_support_kzz_trade_opt != null) {
			this.isSupportKzzTradeOpt = PropertyBuilder.isEqual("true", str_is_support_kzz_trade_opt);
		}
		String str_is_support_reits_fund_risk_tip = properties.getProperty("is_support_reits_fund_risk_tip");
		if (str_is_support_reits_fund_risk_tip != null) {
			this.isSupportReitsFundRiskTip = PropertyBuilder.isEqual("true", str_is_support_reits_fund_risk_tip);
		}
		String str_is_transaction_support_stock_position = properties.getProperty("is_transaction_support_stock_position");
		if (str_is_transaction_support_stock_position != null) {
			this.isTransactionSupportStockPosition = PropertyBuilder.isEqual("true", str_is_transaction_support_stock_position);
		}
		String str_is_support_router = properties.getProperty("is_support_router");
		if (str_is_support_router != null) {
			// This updates only the transaction copy of is_support_router. The IPO settings apply
			// their own cached value separately.
			this.isSupportRouter = PropertyBuilder.isEqual("true", str_is_support_router);
		}
		String str_is_holding_show_cal_value = properties.getProperty("is_holding_show_cal_value");
		if (str_is_holding_show_cal_value != null) {
			this.isHoldingShowCalValue = PropertyBuilder.isEqual("true", str_is_holding_show_cal_value);
		}
		String str_is_support_history_query_detail = properties.getProperty("is_support_history_query_detail");
		if (str_is_support_history_query_detail != null) {
			this.isSupportHistoryQueryDetail = PropertyBuilder.isEqual("true", str_is_support_history_query_detail);
		}
		String str_is_position_today_profit_set_color_separately = properties.getProperty("is_position_today_profit_set_color_separately");
		if (str_is_position_today_profit_set_color_separately != null) {
			this.isPositionTodayProfitSetColorSeparately = PropertyBuilder.isEqual("true", str_is_position_today_profit_set_color_separately);
		}
		String str_is_holding_show_exact_total_position = properties.getProperty("is_holding_show_exact_total_position");
		if (str_is_holding_show_exact_total_position != null) {
			this.isHoldingShowExactTotalPosition = PropertyBuilder.isEqual("true", str_is_holding_show_exact_total_position);
		}
		String str_is_holding_list_show_cal_value = properties.getProperty("is_holding_list_show_cal_value");
		if (str_is_holding_list_show_cal_value != null) {
			this.isHoldingListShowCalValue = PropertyBuilder.isEqual("true", str_is_holding_list_show_cal_value);
		}
		String str_is_save_holding_list_sort_state = properties.getProperty("is_save_holding_list_sort_state");
		if (str_is_save_holding_list_sort_state != null) {
			this.isSaveHoldingListSortState = PropertyBuilder.isEqual("true", str_is_save_holding_list_sort_state);
		}
		String str_reset_input_on_pt_transaction_page_foreground = properties.getProperty("reset_input_on_pt_transaction_page_foreground");
		if (str_reset_input_on_pt_transaction_page_foreground != null) {
			// This is the final key. Any key present in the cache but missing from this list is
			// ignored, so keys must be added here as well as in the constructor.
			this.resetInputOnPtTransactionPageForeground = PropertyBuilder.isEqual("true", str_reset_input_on_pt_transaction_page_foreground);
		}
	}

}
