/*
 * Supplies the risk warning text for the winning query page and for the stock or debt list pages.
 * Both methods have default bodies that read fixed string resources, so an implementer overrides
 * only the ones it changes.
 */
package com.evtanix.component.wt.ipo

import android.content.Context
import com.evtanix.plat.android.R

/**
 * 申赎 风险警告书创建类
 */
interface IPOCustomRiskTipCreator {

    fun getWinningQueryRiskTip(context: Context): CharSequence {
        return context.getString(R.string.hx_wt_ipo_zcz_risk_tip_winning_query_page)
    }

    fun getStockListRiskTip(context: Context, isNewStockType: Boolean, isXY: Boolean): CharSequence {
        return if (isNewStockType) {
            context.getString(R.string.hx_wt_ipo_zcz_risk_tip_new_stock_list)
        } else {
            context.getString(R.string.hx_wt_ipo_zcz_risk_tip_new_debt_list)
        }
    }

}
