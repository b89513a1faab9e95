/*
 * Builds the ordered list of purchase function entries for the IPO page. Each entry pairs an icon
 * and title with one of two targets: a numeric frame id parsed from a string resource plus an
 * EQParam, or a web URL plus a page title. Flags from Utils and IPOPropertyUtils decide which
 * optional entries are added, and runtime custom functions are appended last. buildParam and
 * parseIntOrZero are the shared helpers for every frame-based entry.
 */
package com.evtanix.component.wt.ipo.purchase.helper

import android.content.Context
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.purchase.data.IPORuntimeData
import com.evtanix.component.wt.ipo.purchase.data.PurchaseFunctionModel
import com.evtanix.plat.android.R

/**
 * 功能：构建功能数据
 */
internal object FunctionDataHelper {
    /**
     * Key put into the EQParam with value true when the elder variant is requested; it is absent
     * otherwise.
     */
    const val ELDER_KEY = "is_elder" //是否是老年版本

    /**
     * Entries keep the order they are added in: pay (optional), query, calendar, BSE purchase
     * (optional), remind (optional), pre-sign and pre-freeze (added together, optional), then
     * custom functions filtered by isXy and isStockType.
     */
    fun buildFunctionList(context: Context, isXy: Boolean, isElder: Boolean = false, isStockType: Boolean = true): MutableList<PurchaseFunctionModel> {
        val list = arrayListOf<PurchaseFunctionModel>()
        if (Utils.isOtherFlagEnabledForCurrentType()) {
            list.add(PurchaseFunctionModel(
                R.drawable.hx_wt_ipo_icon_to_be_paid, "待缴款",
                parseIntOrZero(context.getString(R.string.hx_wt_ipo_page_id_pay_winning_money)), buildParam(isXy, isElder)
            ))
        }
        list.add(PurchaseFunctionModel(
            R.drawable.hx_wt_ipo_icon_purchase_query, "申购查询",
            parseIntOrZero(context.getString(R.string.hx_wt_ipo_page_id_query_menu)), buildParam(isXy, isElder)
        ))
        list.add(PurchaseFunctionModel(
            R.drawable.hx_wt_ipo_icon_purchase_calendar, "新股日历",
            webUrl = context.getString(R.string.hx_wt_ipo_stock_apply_soon),
            webPageTitle = "新股日历"
        ))
        if (Utils.isFlagEnabledForCurrentType()) {
            list.add(PurchaseFunctionModel(
                R.drawable.hx_wt_ipo_icon_bse_purchase,
                context.getString(R.string.hx_wt_ipo_function_bse_purchase),
                frameId = parseIntOrZero(
                    if (isXy) context.getString(R.string.hx_wt_ipo_page_id_bse_purchase_rzrq)
                    else context.getString(R.string.hx_wt_ipo_page_id_bse_purchase)
                ), param = buildParam(isXy, isElder)
            ))
        }
        if (IPOPropertyUtils.getInstance().isRemindEnabled) {
            list.add(PurchaseFunctionModel(
                R.drawable.hx_wt_ipo_icon_purchase_remind, "申购提醒",
                parseIntOrZero(context.getString(R.string.hx_wt_ipo_page_id_remind_alarm)), buildParam(isXy, isElder)
            ))
        }
        if (IPOPropertyUtils.getInstance().isPreSignEnabled) {
            list.add(
                PurchaseFunctionModel(
                    R.drawable.hx_wt_ipo_icon_pre_sign,
                    context.getString(R.string.hx_wt_ipo_function_pre_sign),
                    webUrl = context.getString(R.string.hx_wt_ipo_url_pre_sign),
                    webPageTitle = context.getString(R.string.hx_wt_ipo_function_pre_sign)
                )
            )
            list.add(
                PurchaseFunctionModel(
                    R.drawable.hx_wt_ipo_icon_pre_freeze,
                    context.getString(R.string.hx_wt_ipo_function_pre_freeze),
                    webUrl = context.getString(R.string.hx_wt_ipo_url_pre_freeze),
                    webPageTitle = context.getString(R.string.hx_wt_ipo_function_pre_freeze)
                )
            )
        }
        //自定义function
        list.addAll(IPORuntimeData.getCustomFunctions(isXy, isStockType))
        return list
    }

    fun buildParam(isXy: Boolean, isElder: Boolean): EQParam {
        // A fresh EQParam is built on each call, so no two entries share one instance; the isXy
        // case seeds it with EQParam(46,1).
        val param = if (isXy) EQParam(46,1) else EQParam()
        if (isElder) {
            param.put(ELDER_KEY, true)
        }
        return param
    }

    /**
     * Turns a resource string into a frame id: "1234" gives 1234, while a non-numeric value such
     * as "abc" prints the stack trace and yields 0 instead of throwing.
     */
    fun parseIntOrZero(str: String): Int {
        return try {
            str.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0
        }
    }
}
