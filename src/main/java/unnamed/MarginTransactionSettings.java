/*
 * Builds the margin-trading feature switches from a properties file named
 * marginTransaction.properties and lets a cached copy override them later. The constructor reads
 * that file from the app assets and through loadFromFile, merges each key across the two with a
 * per-key default, and turns every value into a boolean by comparing it with "true".
 * loadProperties then reads the cached copy and replaces only the switches whose keys it contains,
 * so calling it after construction layers cache values over the merged defaults. All switches are
 * inherited fields; this class only fills them.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.wt.margintransaction.MarginTransactionProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * Holds no state of its own: every assignment targets an inherited field, so adding a switch means
 * declaring the field in the parent and adding one line to both the constructor and loadProperties
 * with the same key string.
 */
public class MarginTransactionSettings extends MarginTransactionProperty {

    /**
     * Runs every switch through one pattern: look the key up in both loaded sources, fall back to
     * the literal default when neither has it, then keep true only if isEqual matches the result
     * with "true". For example, with ptwt_shijia absent from both sources the default "true" is
     * used and ptwtShijia becomes true; if the merged value is "false" it becomes false. The
     * context is used only by the two loaders.
     */
    public MarginTransactionSettings(Context bindView) {
        // The same file name is loaded twice, once from the packaged assets and once through
        // loadFromFile; both go to every merge call below in the order properties1, properties2,
        // and keeping that order on every line keeps precedence between the two sources uniform.
        Properties properties1 = PropertyBuilder.loadFromAssets(bindView, "marginTransaction.properties");
        Properties properties2 = PropertyBuilder.loadFromFile(bindView, "marginTransaction.properties");
        // Defaults are written as strings rather than booleans because they pass through the same
        // isEqual comparison as loaded values; a default that isEqual does not match with "true"
        // gives false.
        ptwtShijia = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "ptwt_shijia", "true"));
        isFlashOrderSupportShijia = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_flash_order_support_shijia", "true"));
        // The contract repayment type switch and margin_support_repayment_type further down
        // default to enabled, while the multi-contract options that follow default to disabled.
        marginSupportContractRepaymentType = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_support_contract_repaymentType", "true"));
        marginIsUpdateContractMethodClearAmount = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_is_update_contract_method_clear_amount", "false"));
        // The multi-contract repayment key, its query-type key and the auto-fill total debt key
        // near the end are separate lines; none is checked against the others here, so enabling a
        // dependent key on its own is accepted as is.
        marginSupportMultiContractRepayment = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_support_multi_contract_repayment", "false"));
        marginIsSupportMultiContractRepaymentQueryType = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_is_support_multi_contract_repayment_query_type", "false"));
        isSupportRepaymentByPen = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_support_repayment_by_pen", "true"));
        marginSupportRepaymentType = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_support_repayment_type", "true"));
        hyzqSupportEditDeferDays = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "hyzq_support_edit_defer_days", "false"));
        isSelectStockholder = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_select_stockholder", "false"));
        integratedIsShowEdtzBtn = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "integrated_is_show_edtz_btn", "true"));
        isMarginPostionShowSymbol = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_margin_postion_show_symbol", "false"));
        // The two colllateralroll switches differ in default: needing ptlogin is on unless
        // configured off, requesting the available number is off unless configured on. Keys are
        // matched by exact spelling, so the colllateralroll prefix must be written the same way in
        // the files.
        colllateralrollNeedPtlogin = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "colllateralroll_need_ptlogin", "true"));
        colllateralrollNeedRequestAvailableNum = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "colllateralroll_need_request_available_num", "false"));
        // Both counter switches default to false and are read independently, so both can end up
        // true if both keys say so; nothing here makes them exclusive.
        counterIsJinZheng = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "counter_is_jin_zheng", "false"));
        counterIsJinShiDa = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "counter_is_jin_shi_da", "false"));
        isWeituoSupportFenshi = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_weituo_support_fenshi", "false"));
        isCalcYkUseMergeTrade = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_calc_yk_use_merge_trade", "false"));
        isCalcYkSubscribeHq = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_calc_yk_subscribe_hq", "true"));
        isHoldingListShowLatestAndCalcValue = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_holding_list_show_latest_and_calc_value", "false"));
        isCollateralRollWithdrawalUseNewStyle = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_collateral_roll_withdrawal_use_new_style", "true"));
        isSupportSort = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_support_sort", "true"));
        // The zdhy repayment switch and its is_single and hklx companions all default to false and
        // are read independently of each other.
        marginSupportZdhyRepayment = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_support_zdhy_repayment", "false"));
        marginSupportZdhyRepaymentIsSingle = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_support_zdhy_repayment_is_single", "false"));
        marginZdhyRepaymentIsSupportHklx = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_zdhy_repayment_is_support_hklx", "false"));
        marginIsHideJumpDebtDetail = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_is_hide_jump_debt_detail", "true"));
        holdingCapitalIsNotSupportSwipe = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "holding_capital_is_not_support_swipe", "false"));
        isSupportWithdrawalContinueTransaction = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_support_withdrawal_continue_transaction", "false"));
        isSupportFlashOrderWithdrawalContinueTransaction = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_support_flash_order_withdrawal_continue_transaction", "false"));
        // The zdhy return coupon switch and its is_single variant follow the same independent
        // pairing, both off by default.
        marginSupportZdhyReturnCoupon = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_support_zdhy_return_coupon", "false"));
        marginSupportZdhyReturnCouponIsSingle = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_support_zdhy_return_coupon_is_single", "false"));
        isShowRealTimeInterestRepayment = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_show_real_time_interest_repayment", "false"));
        isMqhkGetTotalDebet = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_mqhk_get_total_debet", "true"));
        isHoldingStockSubscribeHq = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_holding_stock_subscribe_hq", "true"));
        isHoldingSortCache = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_holding_sort_cache", "false"));
        // Unlike the other lines, the two broker security fields read keys whose names do not
        // follow the field names, so renaming a field keeps its old key and the files must use the
        // keys written here.
        isPrimaryBrokerSecurity = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_caitong_security", "false"));
        isSecondaryBrokerSecurity = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "is_xinan_security", "false"));
        // Coupon repayment, multi-coupon repayment and instant return coupon repayment are three
        // separate switches, each false unless a source sets it to "true".
        marginIsSupportCouponRepayment = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_is_support_coupon_repayment", "false"));
        marginIsSupportMultiCouponRepayment = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_is_support_multi_coupon_repayment", "false"));
        marginIsSupportInstantReturnCouponRepayment = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_is_support_instant_return_coupon_repayment", "false"));
        marginIsSupportModifyCostPrice = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_is_support_modify_cost_price", "false"));
        colllateralrollPtloginNeedBackFillPtAccount = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "colllateralroll_ptlogin_need_back_fill_pt_account", "false"));
        // Last switch read here; its key must also appear in loadProperties, or a cached value for
        // it would be ignored.
        marginSupportMultiContractRepaymentAutoFillTotalDebt = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties1, properties2,
                "margin_support_multi_contract_repayment_auto_fill_total_debt", "false"));
    }

    /**
     * Overlays values from the cached marginTransaction.properties on the current switches. Each
     * key is read on its own; when getProperty returns null the field keeps whatever the
     * constructor or an earlier call set, otherwise the value replaces it. For example, a cache
     * holding only is_support_sort=false turns isSupportSort off and leaves every other switch
     * untouched. Calling it again re-applies the cache, so absent keys still carry earlier state.
     */
    public void loadProperties(Context context) {
        // Only one source and no defaults here, unlike the constructor, because absent keys must
        // leave fields unchanged rather than reset them.
        Properties properties = PropertyBuilder.loadFromCache(context, "marginTransaction.properties");
        String ptwtShijiaValue = properties.getProperty("ptwt_shijia");
        // The null check is what separates absent from present: any present value that isEqual
        // does not match with "true" still passes the check and turns the switch off.
        if (ptwtShijiaValue != null) {
            ptwtShijia = PropertyBuilder.isEqual("true", ptwtShijiaValue);
        }
        String flashOrderSupportShijiaValue = properties.getProperty("is_flash_order_support_shijia");
        if (flashOrderSupportShijiaValue != null) {
            isFlashOrderSupportShijia = PropertyBuilder.isEqual("true", flashOrderSupportShijiaValue);
        }
        String contractRepaymentTypeValue = properties.getProperty("margin_support_contract_repaymentType");
        if (contractRepaymentTypeValue != null) {
            marginSupportContractRepaymentType = PropertyBuilder.isEqual("true", contractRepaymentTypeValue);
        }
        String updateContractMethodClearAmountValue = properties.getProperty("margin_is_update_contract_method_clear_amount");
        if (updateContractMethodClearAmountValue != null) {
            marginIsUpdateContractMethodClearAmount = PropertyBuilder.isEqual("true", updateContractMethodClearAmountValue);
        }
        String multiContractRepaymentValue = properties.getProperty("margin_support_multi_contract_repayment");
        if (multiContractRepaymentValue != null) {
            marginSupportMultiContractRepayment = PropertyBuilder.isEqual("true", multiContractRepaymentValue);
        }
        String multiContractRepaymentQueryTypeValue = properties.getProperty("margin_is_support_multi_contract_repayment_query_type");
        if (multiContractRepaymentQueryTypeValue != null) {
            marginIsSupportMultiContractRepaymentQueryType = PropertyBuilder.isEqual("true", multiContractRepaymentQueryTypeValue);
        }
        String repaymentByPenValue = properties.getProperty("is_support_repayment_by_pen");
        if (repaymentByPenValue != null) {
            isSupportRepaymentByPen = PropertyBuilder.isEqual("true", repaymentByPenValue);
        }
        String repaymentTypeValue = properties.getProperty("margin_support_repayment_type");
        if (repaymentTypeValue != null) {
            marginSupportRepaymentType = PropertyBuilder.isEqual("true", repaymentTypeValue);
        }
        String editDeferDaysValue = properties.getProperty("hyzq_support_edit_defer_days");
        if (editDeferDaysValue != null) {
            hyzqSupportEditDeferDays = PropertyBuilder.isEqual("true", editDeferDaysValue);
        }
        // Every override repeats the same three steps with only the key string and target field
        // changing, so when editing, the key on the getProperty line must belong to the field
        // assigned two lines below.
        String selectStockholderValue = properties.getProperty("is_select_stockholder");
        if (selectStockholderValue != null) {
            isSelectStockholder = PropertyBuilder.isEqual("true", selectStockholderValue);
        }
        String showEdtzBtnValue = properties.getProperty("integrated_is_show_edtz_btn");
        if (showEdtzBtnValue != null) {
            integratedIsShowEdtzBtn = PropertyBuilder.isEqual("true", showEdtzBtnValue);
        }
        String postionShowSymbolValue = properties.getProperty("is_margin_postion_show_symbol");
        if (postionShowSymbolValue != null) {
            isMarginPostionShowSymbol = PropertyBuilder.isEqual("true", postionShowSymbolValue);
        }
        String needPtloginValue = properties.getProperty("colllateralroll_need_ptlogin");
        if (needPtloginValue != null) {
            colllateralrollNeedPtlogin = PropertyBuilder.isEqual("true", needPtloginValue);
        }
        String needRequestAvailableNumValue = properties.getProperty("colllateralroll_need_request_available_num");
        if (needRequestAvailableNumValue != null) {
            colllateralrollNeedRequestAvailableNum = PropertyBuilder.isEqual("true", needRequestAvailableNumValue);
        }
        // The counter switches are overridden one at a time, so a cache that sets only one of them
        // leaves the other at its constructor value.
        String jinZhengValue = properties.getProperty("counter_is_jin_zheng");
        if (jinZhengValue != null) {
            counterIsJinZheng = PropertyBuilder.isEqual("true", jinZhengValue);
        }
        String jinShiDaValue = properties.getProperty("counter_is_jin_shi_da");
        if (jinShiDaValue != null) {
            counterIsJinShiDa = PropertyBuilder.isEqual("true", jinShiDaValue);
        }
        String weituoSupportFenshiValue = properties.getProperty("is_weituo_support_fenshi");
        if (weituoSupportFenshiValue != null) {
            isWeituoSupportFenshi = PropertyBuilder.isEqual("true", weituoSupportFenshiValue);
        }
        String calcYkUseMergeTradeValue = properties.getProperty("is_calc_yk_use_merge_trade");
        if (calcYkUseMergeTradeValue != null) {
            isCalcYkUseMergeTrade = PropertyBuilder.isEqual("true", calcYkUseMergeTradeValue);
        }
        String calcYkSubscribeHqValue = properties.getProperty("is_calc_yk_subscribe_hq");
        if (calcYkSubscribeHqValue != null) {
            isCalcYkSubscribeHq = PropertyBuilder.isEqual("true", calcYkSubscribeHqValue);
        }
        String showLatestAndCalcValue = properties.getProperty("is_holding_list_show_latest_and_calc_value");
        if (showLatestAndCalcValue != null) {
            isHoldingListShowLatestAndCalcValue = PropertyBuilder.isEqual("true", showLatestAndCalcValue);
        }
        String useNewStyleValue = properties.getProperty("is_collateral_roll_withdrawal_use_new_style");
        if (useNewStyleValue != null) {
            isCollateralRollWithdrawalUseNewStyle = PropertyBuilder.isEqual("true", useNewStyleValue);
        }
        String supportSortValue = properties.getProperty("is_support_sort");
        if (supportSortValue != null) {
            isSupportSort = PropertyBuilder.isEqual("true", supportSortValue);
        }
        // The zdhy switches are overridden separately too; the cache may change the main switch
        // without touching its is_single or hklx companions.
        String zdhyRepaymentValue = properties.getProperty("margin_support_zdhy_repayment");
        if (zdhyRepaymentValue != null) {
            marginSupportZdhyRepayment = PropertyBuilder.isEqual("true", zdhyRepaymentValue);
        }
        String zdhyRepaymentIsSingleValue = properties.getProperty("margin_support_zdhy_repayment_is_single");
        if (zdhyRepaymentIsSingleValue != null) {
            marginSupportZdhyRepaymentIsSingle = PropertyBuilder.isEqual("true", zdhyRepaymentIsSingleValue);
        }
        String zdhySupportHklxValue = properties.getProperty("margin_zdhy_repayment_is_support_hklx");
        if (zdhySupportHklxValue != null) {
            marginZdhyRepaymentIsSupportHklx = PropertyBuilder.isEqual("true", zdhySupportHklxValue);
        }
        String hideJumpDebtDetailValue = properties.getProperty("margin_is_hide_jump_debt_detail");
        if (hideJumpDebtDetailValue != null) {
            marginIsHideJumpDebtDetail = PropertyBuilder.isEqual("true", hideJumpDebtDetailValue);
        }
        String notSupportSwipeValue = properties.getProperty("holding_capital_is_not_support_swipe");
        if (notSupportSwipeValue != null) {
            holdingCapitalIsNotSupportSwipe = PropertyBuilder.isEqual("true", notSupportSwipeValue);
        }
        String withdrawalContinueTransactionValue = properties.getProperty("is_support_withdrawal_continue_transaction");
        if (withdrawalContinueTransactionValue != null) {
            isSupportWithdrawalContinueTransaction = PropertyBuilder.isEqual("true", withdrawalContinueTransactionValue);
        }
        String flashOrderContinueTransactionValue = properties.getProperty("is_support_flash_order_withdrawal_continue_transaction");
        if (flashOrderContinueTransactionValue != null) {
            isSupportFlashOrderWithdrawalContinueTransaction = PropertyBuilder.isEqual("true", flashOrderContinueTransactionValue);
        }
        String zdhyReturnCouponValue = properties.getProperty("margin_support_zdhy_return_coupon");
        if (zdhyReturnCouponValue != null) {
            marginSupportZdhyReturnCoupon = PropertyBuilder.isEqual("true", zdhyReturnCouponValue);
        }
        String zdhyReturnCouponIsSingleValue = properties.getProperty("margin_support_zdhy_return_coupon_is_single");
        if (zdhyReturnCouponIsSingleValue != null) {
            marginSupportZdhyReturnCouponIsSingle = PropertyBuilder.isEqual("true", zdhyReturnCouponIsSingleValue);
        }
        String realTimeInterestValue = properties.getProperty("is_show_real_time_interest_repayment");
        if (realTimeInterestValue != null) {
            isShowRealTimeInterestRepayment = PropertyBuilder.isEqual("true", realTimeInterestValue);
        }
        // This switch defaults to true in the constructor, so here only a cached value isEqual
        // does not match with "true" turns it off; leaving the key out keeps it on.
        String mqhkTotalDebetValue = properties.getProperty("is_mqhk_get_total_debet");
        if (mqhkTotalDebetValue != null) {
            isMqhkGetTotalDebet = PropertyBuilder.isEqual("true", mqhkTotalDebetValue);
        }
        String holdingStockSubscribeHqValue = properties.getProperty("is_holding_stock_subscribe_hq");
        if (holdingStockSubscribeHqValue != null) {
            isHoldingStockSubscribeHq = PropertyBuilder.isEqual("true", holdingStockSubscribeHqValue);
        }
        String holdingSortCacheValue = properties.getProperty("is_holding_sort_cache");
        if (holdingSortCacheValue != null) {
            isHoldingSortCache = PropertyBuilder.isEqual("true", holdingSortCacheValue);
        }
        // Reads the same key as the constructor uses for this field; the two key strings must stay
        // identical or file and cache would configure different keys.
        String primaryBrokerSecurityValue = properties.getProperty("is_caitong_security");
        if (primaryBrokerSecurityValue != null) {
            isPrimaryBrokerSecurity = PropertyBuilder.isEqual("true", primaryBrokerSecurityValue);
        }
        String secondaryBrokerSecurityValue = properties.getProperty("is_xinan_security");
        if (secondaryBrokerSecurityValue != null) {
            isSecondaryBrokerSecurity = PropertyBuilder.isEqual("true", secondaryBrokerSecurityValue);
        }
        String couponRepaymentValue = properties.getProperty("margin_is_support_coupon_repayment");
        if (couponRepaymentValue != null) {
            marginIsSupportCouponRepayment = PropertyBuilder.isEqual("true", couponRepaymentValue);
        }
        String multiCouponRepaymentValue = properties.getProperty("margin_is_support_multi_coupon_repayment");
        if (multiCouponRepaymentValue != null) {
            marginIsSupportMultiCouponRepayment = PropertyBuilder.isEqual("true", multiCouponRepaymentValue);
        }
        String instantReturnCouponValue = properties.getProperty("margin_is_support_instant_return_coupon_repayment");
        if (instantReturnCouponValue != null) {
            marginIsSupportInstantReturnCouponRepayment = PropertyBuilder.isEqual("true", instantReturnCouponValue);
        }
        String modifyCostPriceValue = properties.getProperty("margin_is_support_modify_cost_price");
        if (modifyCostPriceValue != null) {
            marginIsSupportModifyCostPrice = PropertyBuilder.isEqual("true", modifyCostPriceValue);
        }
        String backFillPtAccountValue = properties.getProperty("colllateralroll_ptlogin_need_back_fill_pt_account");
        if (backFillPtAccountValue != null) {
            colllateralrollPtloginNeedBackFillPtAccount = PropertyBuilder.isEqual("true", backFillPtAccountValue);
        }
        // Last override; the key list here mirrors the constructor's, and a key added only to the
        // constructor would never be refreshed from the cache.
        String autoFillTotalDebtValue = properties.getProperty("margin_support_multi_contract_repayment_auto_fill_total_debt");
        if (autoFillTotalDebtValue != null) {
            marginSupportMultiContractRepaymentAutoFillTotalDebt = PropertyBuilder.isEqual("true", autoFillTotalDebtValue);
        }
    }
}
