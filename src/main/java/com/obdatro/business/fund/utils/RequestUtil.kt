/*
 * Builds the shared parameter map for fund requests from the logged-in account's first
 * stock-account entry.
 */
package com.obdatro.business.fund.utils

import com.obdatro.imaster.utils.AccountInfoUtil
import com.obdatro.imaster.utils.PreferencesUtils
import com.jalvirex.android.quotation_bz.QuotationApplication

object RequestUtil {
    @JvmStatic
    fun commonParams(): HashMap<String, Any> {
        val commonParamsMaps = hashMapOf<String, Any>()
        val accountInfo = AccountInfoUtil.getAccountInfo()

        val stockInfoMap = accountInfo?.stockInfo
        // Without account info, or with no stock entries, the map comes back empty; each call
        // creates a new mutable map.
        if (stockInfoMap != null && stockInfoMap.size > 0) {

            // Takes whichever key the map's iterator yields first; if that key maps to null, the
            // three account fields below are still filled with empty strings.
            val key = stockInfoMap.keys.iterator().next()
            val sock = stockInfoMap[key]
            //userId:         登录时的userid
            //clientId:       客户号
            //fundAccount:    帐号
            //branchNo:       营业部代码
            val userId: String = AccountInfoUtil.getCuserId();
            commonParamsMaps["userId"] = userId
            commonParamsMaps["clientId"] = sock?.cust_code ?: ""
            commonParamsMaps["fundAccount"] = sock?.fund_account ?: ""
            commonParamsMaps["branchNo"] = sock?.branch_no ?: ""
            //上送登录时保存的交易密码
            val tradpass:String = PreferencesUtils.getString(QuotationApplication.getApp(),"login_capital_password")
            commonParamsMaps["password"] = tradpass
        }
        return commonParamsMaps
    }
}
