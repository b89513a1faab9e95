/*
 * Each new instance reads six string-array resources through Utils.e().resources and copies each
 * one into its own mutable list. The three plain lists and the three cw lists come from separate
 * arrays. Editing one list changes no other list and never alters the resources themselves.
 */
package com.evtanix.component.wt.capital.config

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/***
 * 不支持的市场 代码 规则
 *
 */
class CapitalRuleConfig {
    /***
     * 不支持的代码
     */
    val notSupportCodes = Utils.e().resources.getStringArray(R.array.wt_capital_not_support_codes).toMutableList()

    val notSupportPreCodes = Utils.e().resources.getStringArray(R.array.wt_capital_not_support_pre_codes).toMutableList()
    val notSupportMarkets = Utils.e().resources.getStringArray(R.array.wt_capital_not_support_market).toMutableList()

    val cwNotSupportCodes = Utils.e().resources.getStringArray(R.array.wt_capital_cw_not_support_codes).toMutableList()
    val cwNotSupportPreCodes = Utils.e().resources.getStringArray(R.array.wt_capital_cw_not_support_pre_codes).toMutableList()
    val cwNotSupportMarkets = Utils.e().resources.getStringArray(R.array.wt_capital_cw_not_support_market).toMutableList()
}
