/*
 * Builds the shared request parameter map from the stored account. When its stock info map has any
 * entry, that entry supplies the client, fund account and branch values, added next to the user id
 * and a password read from preferences.
 */
package com.obdatro.imaster.am.util

import android.content.Context
import com.obdatro.imaster.beans.account.AccountInfo
import com.obdatro.imaster.utils.AccountInfoUtil
import com.obdatro.imaster.utils.PreferencesUtils
import com.jalvirex.android.quotation_bz.QuotationApplication
import java.util.HashMap

object RequestUtil {


    /**
     * 公共参数
     */
    @JvmStatic
    fun commonParams(): HashMap<String, Any> {
        val map = hashMapOf<String, Any>() as HashMap<String, Any>
        val accountInfo = AccountInfoUtil.getAccountInfo()
        val stockInfo: HashMap<String, AccountInfo.StockInfo>? = accountInfo?.stockInfo
        if (stockInfo != null && stockInfo.size > 0) {
            // The entry taken is whichever key HashMap iteration yields first, and that order is
            // unspecified; a null entry leaves the three fields as empty strings.
            val info = stockInfo.get(stockInfo.keys.iterator().next())
            map["userId"] = AccountInfoUtil.getCuserId()
            map["clientId"] = info?.cust_code ?: ""
            map["fundAccount"] = info?.fund_account ?: ""
            map["branchNo"] = info?.branch_no ?: ""
            map["password"] = PreferencesUtils.getString(
                QuotationApplication.getApp() as Context?, "login_capital_password"
            )
        }

        // With no account, or with empty stock info, the map comes back empty rather than null.
        return map
    }

}
