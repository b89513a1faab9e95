/*
 * Fills the IPO feature fields inherited from IPOProperty in two stages. The constructor loads
 * ipo.properties twice, once through loadFromAssets and once through loadFromFile. For every key
 * it asks getMergedPropertyOr for a value from the two sets, with a literal fallback, and converts
 * it to a boolean by comparing with "true" through isEqual, or to a number through
 * Integer.valueOf. loadProperties then reads the same keys from the set returned by loadFromCache
 * and overwrites only the fields whose key is present there, so it relies on the constructor
 * having given every field a value first. The two methods share only the inherited fields and the
 * file name and key strings.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.wt.ipo.property.IPOProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * IPO feature switches read from ipo.properties, falling back to the given defaults.
 */
public class IpoSettings extends IPOProperty {


	/**
	 * IPOProperty's constructor runs implicitly before these lines, so any value it puts in the 52
	 * fields assigned here is replaced. Each of those fields is assigned exactly once. A
	 * NumberFormatException from any of the four Integer.valueOf calls ends construction, so a bad
	 * number in either source prevents an IpoSettings from being created at all.
	 */
	public IpoSettings(Context context) {
		// The asset set and the file set are both loaded under the same name before any field is
		// set. Both are handed to every getMergedPropertyOr call below, which chooses between
		// them, so neither set is read on its own in this constructor.
		final Properties assetProperties = PropertyBuilder.loadFromAssets(context, "ipo.properties");
		final Properties fileProperties = PropertyBuilder.loadFromFile(context, "ipo.properties");

		// The single variable value is reused for every key and holds the merged string only until
		// the next line converts it. Each key literal must therefore sit directly above the field
		// it feeds; moving one line of a pair would give one key's value to another field.
		String value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_check_ipo_cache_sg_date", "false");
        // Boolean keys are converted by asking isEqual whether "true" matches the merged string.
        // The fallback literal, here "false", is passed through the same isEqual call, so a
        // default and an explicit setting follow one conversion path.
        this.isCheckIpoCacheSgDate = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"ipo_data_valid_time", "1800000");
        // Numeric keys go through Integer.valueOf, which accepts only an optional sign and decimal
        // digits within int range. The fallback "1800000" parses to 1800000, while a configured
        // "1800000 " with a trailing space, a value with units such as "30min", or "3000000000"
        // (above 2147483647) throws NumberFormatException out of the constructor.
        this.ipoDataValidTime = Integer.valueOf(value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"ipo_no_data_check_spack_time", "600000");
        // Keys are matched by exact string, so the spelling used here must match the key in both
        // property sources and in loadProperties, or the lookup will not find it. The fallback
        // "600000" parses the same way as the one above.
        this.ipoNoDataCheckSpackTime = Integer.valueOf(value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_winning_dialog_show_one_time", "true");
        this.isWinningDialogShowOneTime = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_bond_ration", "true");
        this.isSupportBondRation = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_use_hx_api_request_ipo_data", "false");
        this.isUseHxApiRequestIpoData = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"xgsg_pl_use_psqy", "false");
        this.xgsgPlUsePsqy = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_freeze_fund", "false");
        this.isSupportFreezeFund = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_xy_support_freeze_fund", "false");
        this.isXySupportFreezeFund = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_unfreeze_fund_button", "true");
        this.isShowUnfreezeFundButton = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_freeze_fund_button", "true");
        this.isShowFreezeFundButton = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_un_freeze_support_show_privacy", "false");
        this.isUnFreezeSupportShowPrivacy = PropertyBuilder.isEqual("true",value);
		// is_support_router is also read by TransactionSettings, but from transaction.properties
		// into that class's own field. Setting it in ipo.properties therefore changes only this
		// IPO value.
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_router", "true");
        this.isSupportRouter = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_pay_page", "true");
        this.isShowPayPage = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_pay_page_in_quick", "true");
        this.isShowPayPageInQuick = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_set_winning_order", "true");
        this.isSupportSetWinningOrder = PropertyBuilder.isEqual("true",value);
		// The quick variants are independent keys with their own fallbacks.
		// is_support_set_winning_order falls back to "true" and this key to "false", and nothing
		// here ties one to the other.
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_set_winning_order_in_quick", "false");
        this.isSupportSetWinningOrderInQuick = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_remind_dialog_tip", "false");
        this.isShowRemindDialogTip = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_today_winning_info_in_query", "true");
        this.isShowTodayWinningInfoInQuery = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_query_winning_page_request_today_by_local", "false");
        this.isQueryWinningPageRequestTodayByLocal = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_auto_show_winning_dialog", "true");
        this.isAutoShowWinningDialog = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_quick_auto_show_winning_dialog", "false");
        this.isQuickAutoShowWinningDialog = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_auto_show_remind_dialog", "true");
        this.isAutoShowRemindDialog = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_use_web_view_load_calendar", "false");
        this.isUseWebViewLoadCalendar = PropertyBuilder.isEqual("true",value);
		// The three BSE entry keys (is_show_bse_ipo_enter, is_rzrq_show_bse_ipo_enter,
		// is_quick_show_bse_ipo_enter) are read separately, each with fallback "false". Enabling
		// one in a property file leaves the other two at whatever their own lookup returns.
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_bse_ipo_enter", "false");
        this.isShowBseIpoEnter = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_pre_freeze_enter", "false");
        this.isShowPreFreezeEnter = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_winning_query_show_contract_number", "true");
        this.isWinningQueryShowContractNumber = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_support_remind_time_set", "false");
        this.isSupportRemindTimeSet = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_remind_include_bse", "true");
        this.isRemindIncludeBse = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_bse_in_title", "false");
        this.isShowBseInTitle = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_rzrq_show_bse_ipo_enter", "false");
        this.isRzrqShowBseIpoEnter = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_quick_show_bse_ipo_enter", "false");
        this.isQuickShowBseIpoEnter = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_quick_show_transfer_enter", "false");
        this.isQuickShowTransferEnter = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_use_older_query_id", "false");
        this.isUseOlderQueryId = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_debt_risk_tip", "true");
        this.isShowDebtRiskTip = PropertyBuilder.isEqual("true",value);
		// The four risk-tip dialog keys that follow are separate switches, each with fallback
		// "false". The code applies no rule linking them, so for example the force-read flag can
		// be true while is_show_risk_tip_dialog is false.
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_risk_tip_dialog", "false");
        this.isShowRiskTipDialog = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_force_read_risk_tip_dialog", "false");
        this.isShowForceReadRiskTipDialog = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_risk_tip_dialog_before_trade", "false");
        this.isShowRiskTipDialogBeforeTrade = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_ms_style_risk_tip_in_trade_page", "false");
        this.isShowMsStyleRiskTipInTradePage = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_always_show_query_page_risk_tip", "false");
        this.isAlwaysShowQueryPageRiskTip = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_winning_dialog_show_prefix", "true");
        this.isWinningDialogShowPrefix = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_gap_in_fund_view", "false");
        this.isShowGapInFundView = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_show_function_by_recycler", "false");
        this.isShowFunctionByRecycler = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_rzrq_only_support_stock", "false");
        this.isRzrqOnlySupportStock = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_rzrq_transaction_jump_with_page_type", "false");
        this.isRzrqTransactionJumpWithPageType = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_rzrq_support_bond_transaction", "false");
        this.isRzrqSupportBondTransaction = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_refresh_after_auth", "true");
        this.isRefreshAfterAuth = PropertyBuilder.isEqual("true",value);
		// This key is parsed as an int, like the two time values above. Any int Integer.valueOf
		// yields is stored, so the set of meaningful values is defined by whoever reads the field,
		// not here.
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"stock_tip_winning_data_cache_model", "1");
        this.stockTipWinningDataCacheModel = Integer.valueOf(value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_purchase_title_style2", "false");
        this.isPurchaseTitleStyle2 = PropertyBuilder.isEqual("true",value);
		// functionRecyclerSpanSize takes any int Integer.valueOf produces, including 0 or a
		// negative such as "-1". Neither this constructor nor loadProperties applies a range
		// check.
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"function_recycler_span_size", "3");
        this.functionRecyclerSpanSize = Integer.valueOf(value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_tip_connect_sort_button", "false");
        this.isTipConnectSortButton = PropertyBuilder.isEqual("true",value);
		value = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties,"is_parse_stock_by_flag", "true");
        // This is the last assignment of the constructor. A key added to ipo.properties needs a
        // matching pair of lines here and a matching block in loadProperties, or it is read in
        // only one of the two stages.
        this.isParseStockByFlag = PropertyBuilder.isEqual("true",value);
	}

   /**
    * Overlays values from the set returned by loadFromCache onto the fields the constructor
    * filled. Each key is fetched with Properties.getProperty, which returns null when the key is
    * absent, and only non-null values are applied. A cache holding just is_support_router=false
    * therefore changes isSupportRouter and leaves every other field as it was. Values are applied
    * one after another and not staged, so an exception partway leaves the fields above it updated
    * and those below it untouched.
    */
   @Override
	public void loadProperties(Context context) {
		// Only the cache is consulted here, not the asset or file sets the constructor merged. The
		// result is dereferenced at once, so this method needs loadFromCache to return a
		// Properties object rather than null.
		Properties properties = PropertyBuilder.loadFromCache(context, "ipo.properties");

		// Each block follows the same three steps: read the raw string, skip it on null, and
		// convert it with the same rule the constructor uses for that key.
		String str_is_check_ipo_cache_sg_date = properties.getProperty("is_check_ipo_cache_sg_date");
		if (str_is_check_ipo_cache_sg_date != null) {
			// A key that is present with an empty string value is non-null, so it is not skipped
			// and is handed to isEqual like any other value.
			this.isCheckIpoCacheSgDate = PropertyBuilder.isEqual("true", str_is_check_ipo_cache_sg_date);
		}
		String str_ipo_data_valid_time = properties.getProperty("ipo_data_valid_time");
		if (str_ipo_data_valid_time != null) {
			// Unlike the boolean blocks, a present but unparsable or out-of-range value throws
			// NumberFormatException here. An empty string also throws, because the null check does
			// not exclude it.
			this.ipoDataValidTime = Integer.valueOf(str_ipo_data_valid_time);
		}
		String str_ipo_no_data_check_spack_time = properties.getProperty("ipo_no_data_check_spack_time");
		if (str_ipo_no_data_check_spack_time != null) {
			// An exception here stops the method before is_winning_dialog_show_one_time and every
			// later key is read. isCheckIpoCacheSgDate and ipoDataValidTime keep the values
			// already applied above.
			this.ipoNoDataCheckSpackTime = Integer.valueOf(str_ipo_no_data_check_spack_time);
		}
		String str_is_winning_dialog_show_one_time = properties.getProperty("is_winning_dialog_show_one_time");
		if (str_is_winning_dialog_show_one_time != null) {
			// A present value overrides the constructor's result in either direction. The
			// constructor's fallback for this key is "true", but a cached string that isEqual does
			// not match to "true" sets the field to false.
			this.isWinningDialogShowOneTime = PropertyBuilder.isEqual("true", str_is_winning_dialog_show_one_time);
		}
		String str_is_support_bond_ration = properties.getProperty("is_support_bond_ration");
		if (str_is_support_bond_ration != null) {
			this.isSupportBondRation = PropertyBuilder.isEqual("true", str_is_support_bond_ration);
		}
		String str_is_use_hx_api_request_ipo_data = properties.getProperty("is_use_hx_api_request_ipo_data");
		if (str_is_use_hx_api_request_ipo_data != null) {
			this.isUseHxApiRequestIpoData = PropertyBuilder.isEqual("true", str_is_use_hx_api_request_ipo_data);
		}
		String str_xgsg_pl_use_psqy = properties.getProperty("xgsg_pl_use_psqy");
		if (str_xgsg_pl_use_psqy != null) {
			this.xgsgPlUsePsqy = PropertyBuilder.isEqual("true", str_xgsg_pl_use_psqy);
		}
		String str_is_support_freeze_fund = properties.getProperty("is_support_freeze_fund");
		if (str_is_support_freeze_fund != null) {
			this.isSupportFreezeFund = PropertyBuilder.isEqual("true", str_is_support_freeze_fund);
		}
		String str_is_xy_support_freeze_fund = properties.getProperty("is_xy_support_freeze_fund");
		if (str_is_xy_support_freeze_fund != null) {
			this.isXySupportFreezeFund = PropertyBuilder.isEqual("true", str_is_xy_support_freeze_fund);
		}
		String str_is_show_unfreeze_fund_button = properties.getProperty("is_show_unfreeze_fund_button");
		if (str_is_show_unfreeze_fund_button != null) {
			this.isShowUnfreezeFundButton = PropertyBuilder.isEqual("true", str_is_show_unfreeze_fund_button);
		}
		String str_is_show_freeze_fund_button = properties.getProperty("is_show_freeze_fund_button");
		if (str_is_show_freeze_fund_button != null) {
			this.isShowFreezeFundButton = PropertyBuilder.isEqual("true", str_is_show_freeze_fund_button);
		}
		String str_is_un_freeze_support_show_privacy = properties.getProperty("is_un_freeze_support_show_privacy");
		if (str_is_un_freeze_support_show_privacy != null) {
			this.isUnFreezeSupportShowPrivacy = PropertyBuilder.isEqual("true", str_is_un_freeze_support_show_privacy);
		}
		String str_is_support_router = properties.getProperty("is_support_router");
		if (str_is_support_router != null) {
			// A cached is_support_router here updates only the IPO field. TransactionSettings
			// applies its own copy from the transaction.properties cache.
			this.isSupportRouter = PropertyBuilder.isEqual("true", str_is_support_router);
		}
		String str_is_show_pay_page = properties.getProperty("is_show_pay_page");
		if (str_is_show_pay_page != null) {
			this.isShowPayPage = PropertyBuilder.isEqual("true", str_is_show_pay_page);
		}
		String str_is_show_pay_page_in_quick = properties.getProperty("is_show_pay_page_in_quick");
		if (str_is_show_pay_page_in_quick != null) {
			this.isShowPayPageInQuick = PropertyBuilder.isEqual("true", str_is_show_pay_page_in_quick);
		}
		String str_is_support_set_winning_order = properties.getProperty("is_support_set_winning_order");
		if (str_is_support_set_winning_order != null) {
			this.isSupportSetWinningOrder = PropertyBuilder.isEqual("true", str_is_support_set_winning_order);
		}
		String str_is_support_set_winning_order_in_quick = properties.getProperty("is_support_set_winning_order_in_quick");
		if (str_is_support_set_winning_order_in_quick != null) {
			// This block and the one for is_support_set_winning_order are applied independently. A
			// cache holding only one of the two keys changes only that field.
			this.isSupportSetWinningOrderInQuick = PropertyBuilder.isEqual("true", str_is_support_set_winning_order_in_quick);
		}
		String str_is_show_remind_dialog_tip = properties.getProperty("is_show_remind_dialog_tip");
		if (str_is_show_remind_dialog_tip != null) {
			this.isShowRemindDialogTip = PropertyBuilder.isEqual("true", str_is_show_remind_dialog_tip);
		}
		String str_is_show_today_winning_info_in_query = properties.getProperty("is_show_today_winning_info_in_query");
		if (str_is_show_today_winning_info_in_query != null) {
			this.isShowTodayWinningInfoInQuery = PropertyBuilder.isEqual("true", str_is_show_today_winning_info_in_query);
		}
		String str_is_query_winning_page_request_today_by_local = properties.getProperty("is_query_winning_page_request_today_by_local");
		if (str_is_query_winning_page_request_today_by_local != null) {
			this.isQueryWinningPageRequestTodayByLocal = PropertyBuilder.isEqual("true", str_is_query_winning_page_request_today_by_local);
		}
		String str_is_auto_show_winning_dialog = properties.getProperty("is_auto_show_winning_dialog");
		if (str_is_auto_show_winning_dialog != null) {
			this.isAutoShowWinningDialog = PropertyBuilder.isEqual("true", str_is_auto_show_winning_dialog);
		}
		String str_is_quick_auto_show_winning_dialog = properties.getProperty("is_quick_auto_show_winning_dialog");
		if (str_is_quick_auto_show_winning_dialog != null) {
			this.isQuickAutoShowWinningDialog = PropertyBuilder.isEqual("true", str_is_quick_auto_show_winning_dialog);
		}
		String str_is_auto_show_remind_dialog = properties.getProperty("is_auto_show_remind_dialog");
		if (str_is_auto_show_remind_dialog != null) {
			this.isAutoShowRemindDialog = PropertyBuilder.isEqual("true", str_is_auto_show_remind_dialog);
		}
		String str_is_use_web_view_load_calendar = properties.getProperty("is_use_web_view_load_calendar");
		if (str_is_use_web_view_load_calendar != null) {
			this.isUseWebViewLoadCalendar = PropertyBuilder.isEqual("true", str_is_use_web_view_load_calendar);
		}
		String str_is_show_bse_ipo_enter = properties.getProperty("is_show_bse_ipo_enter");
		if (str_is_show_bse_ipo_enter != null) {
			this.isShowBseIpoEnter = PropertyBuilder.isEqual("true", str_is_show_bse_ipo_enter);
		}
		String str_is_show_pre_freeze_enter = properties.getProperty("is_show_pre_freeze_enter");
		if (str_is_show_pre_freeze_enter != null) {
			this.isShowPreFreezeEnter = PropertyBuilder.isEqual("true", str_is_show_pre_freeze_enter);
		}
		String str_is_winning_query_show_contract_number = properties.getProperty("is_winning_query_show_contract_number");
		if (str_is_winning_query_show_contract_number != null) {
			this.isWinningQueryShowContractNumber = PropertyBuilder.isEqual("true", str_is_winning_query_show_contract_number);
		}
		String str_is_support_remind_time_set = properties.getProperty("is_support_remind_time_set");
		if (str_is_support_remind_time_set != null) {
			this.isSupportRemindTimeSet = PropertyBuilder.isEqual("true", str_is_support_remind_time_set);
		}
		String str_is_remind_include_bse = properties.getProperty("is_remind_include_bse");
		if (str_is_remind_include_bse != null) {
			this.isRemindIncludeBse = PropertyBuilder.isEqual("true", str_is_remind_include_bse);
		}
		String str_is_show_bse_in_title = properties.getProperty("is_show_bse_in_title");
		if (str_is_show_bse_in_title != null) {
			this.isShowBseInTitle = PropertyBuilder.isEqual("true", str_is_show_bse_in_title);
		}
		String str_is_rzrq_show_bse_ipo_enter = properties.getProperty("is_rzrq_show_bse_ipo_enter");
		if (str_is_rzrq_show_bse_ipo_enter != null) {
			this.isRzrqShowBseIpoEnter = PropertyBuilder.isEqual("true", str_is_rzrq_show_bse_ipo_enter);
		}
		String str_is_quick_show_bse_ipo_enter = properties.getProperty("is_quick_show_bse_ipo_enter");
		if (str_is_quick_show_bse_ipo_enter != null) {
			this.isQuickShowBseIpoEnter = PropertyBuilder.isEqual("true", str_is_quick_show_bse_ipo_enter);
		}
		String str_is_quick_show_transfer_enter = properties.getProperty("is_quick_show_transfer_enter");
		if (str_is_quick_show_transfer_enter != null) {
			this.isQuickShowTransferEnter = PropertyBuilder.isEqual("true", str_is_quick_show_transfer_enter);
		}
		String str_is_use_older_query_id = properties.getProperty("is_use_older_query_id");
		if (str_is_use_older_query_id != null) {
			this.isUseOlderQueryId = PropertyBuilder.isEqual("true", str_is_use_older_query_id);
		}
		String str_is_show_debt_risk_tip = properties.getProperty("is_show_debt_risk_tip");
		if (str_is_show_debt_risk_tip != null) {
			this.isShowDebtRiskTip = PropertyBuilder.isEqual("true", str_is_show_debt_risk_tip);
		}
		String str_is_show_risk_tip_dialog = properties.getProperty("is_show_risk_tip_dialog");
		if (str_is_show_risk_tip_dialog != null) {
			this.isShowRiskTipDialog = PropertyBuilder.isEqual("true", str_is_show_risk_tip_dialog);
		}
		String str_is_show_force_read_risk_tip_dialog = properties.getProperty("is_show_force_read_risk_tip_dialog");
		if (str_is_show_force_read_risk_tip_dialog != null) {
			this.isShowForceReadRiskTipDialog = PropertyBuilder.isEqual("true", str_is_show_force_read_risk_tip_dialog);
		}
		String str_is_show_risk_tip_dialog_before_trade = properties.getProperty("is_show_risk_tip_dialog_before_trade");
		if (str_is_show_risk_tip_dialog_before_trade != null) {
			this.isShowRiskTipDialogBeforeTrade = PropertyBuilder.isEqual("true", str_is_show_risk_tip_dialog_before_trade);
		}
		String str_is_show_ms_style_risk_tip_in_trade_page = properties.getProperty("is_show_ms_style_risk_tip_in_trade_page");
		if (str_is_show_ms_style_risk_tip_in_trade_page != null) {
			this.isShowMsStyleRiskTipInTradePage = PropertyBuilder.isEqual("true", str_is_show_ms_style_risk_tip_in_trade_page);
		}
		String str_is_always_show_query_page_risk_tip = properties.getProperty("is_always_show_query_page_risk_tip");
		if (str_is_always_show_query_page_risk_tip != null) {
			this.isAlwaysShowQueryPageRiskTip = PropertyBuilder.isEqual("true", str_is_always_show_query_page_risk_tip);
		}
		String str_is_winning_dialog_show_prefix = properties.getProperty("is_winning_dialog_show_prefix");
		if (str_is_winning_dialog_show_prefix != null) {
			this.isWinningDialogShowPrefix = PropertyBuilder.isEqual("true", str_is_winning_dialog_show_prefix);
		}
		String str_is_show_gap_in_fund_view = properties.getProperty("is_show_gap_in_fund_view");
		if (str_is_show_gap_in_fund_view != null) {
			this.isShowGapInFundView = PropertyBuilder.isEqual("true", str_is_show_gap_in_fund_view);
		}
		String str_is_show_function_by_recycler = properties.getProperty("is_show_function_by_recycler");
		if (str_is_show_function_by_recycler != null) {
			this.isShowFunctionByRecycler = PropertyBuilder.isEqual("true", str_is_show_function_by_recycler);
		}
		String str_is_rzrq_only_support_stock = properties.getProperty("is_rzrq_only_support_stock");
		if (str_is_rzrq_only_support_stock != null) {
			this.isRzrqOnlySupportStock = PropertyBuilder.isEqual("true", str_is_rzrq_only_support_stock);
		}
		String str_is_rzrq_transaction_jump_with_page_type = properties.getProperty("is_rzrq_transaction_jump_with_page_type");
		if (str_is_rzrq_transaction_jump_with_page_type != null) {
			this.isRzrqTransactionJumpWithPageType = PropertyBuilder.isEqual("true", str_is_rzrq_transaction_jump_with_page_type);
		}
		String str_is_rzrq_support_bond_transaction = properties.getProperty("is_rzrq_support_bond_transaction");
		if (str_is_rzrq_support_bond_transaction != null) {
			this.isRzrqSupportBondTransaction = PropertyBuilder.isEqual("true", str_is_rzrq_support_bond_transaction);
		}
		String str_is_refresh_after_auth = properties.getProperty("is_refresh_after_auth");
		if (str_is_refresh_after_auth != null) {
			this.isRefreshAfterAuth = PropertyBuilder.isEqual("true", str_is_refresh_after_auth);
		}
		String str_stock_tip_winning_data_cache_model = properties.getProperty("stock_tip_winning_data_cache_model");
		if (str_stock_tip_winning_data_cache_model != null) {
			// This is the second numeric key from the end. A bad value here leaves
			// is_purchase_title_style2 through is_parse_stock_by_flag unread, and they keep their
			// constructor values.
			this.stockTipWinningDataCacheModel = Integer.valueOf(str_stock_tip_winning_data_cache_model);
		}
		String str_is_purchase_title_style2 = properties.getProperty("is_purchase_title_style2");
		if (str_is_purchase_title_style2 != null) {
			this.isPurchaseTitleStyle2 = PropertyBuilder.isEqual("true", str_is_purchase_title_style2);
		}
		String str_function_recycler_span_size = properties.getProperty("function_recycler_span_size");
		if (str_function_recycler_span_size != null) {
			// Worked case: a cached "4" sets functionRecyclerSpanSize to 4. A cached "abc" throws,
			// so the two flags below keep their constructor values, while every field above has
			// already taken its cached value.
			this.functionRecyclerSpanSize = Integer.valueOf(str_function_recycler_span_size);
		}
		String str_is_tip_connect_sort_button = properties.getProperty("is_tip_connect_sort_button");
		if (str_is_tip_connect_sort_button != null) {
			this.isTipConnectSortButton = PropertyBuilder.isEqual("true", str_is_tip_connect_sort_button);
		}
		String str_is_parse_stock_by_flag = properties.getProperty("is_parse_stock_by_flag");
		if (str_is_parse_stock_by_flag != null) {
			// This is the final key. The keys handled in this method match the constructor's list
			// one for one and in the same order, and any key present in the cache but not listed
			// is ignored.
			this.isParseStockByFlag = PropertyBuilder.isEqual("true", str_is_parse_stock_by_flag);
		}
	}

}
