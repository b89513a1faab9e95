/*
 * Collects stateless helpers used across this package. They cover day checks against the time from
 * WeituoDateTimeManager, numeric string tests and two-decimal formatting. They also combine
 * IPOPropertyUtils switches with the flags on IPORuntimeData, navigate to a web page or a transfer
 * page, and read a saved reminder setting as JSON. All the day checks start from getServerTime.
 * formatTwoDecimals feeds parseRoundedDouble, and urlEncode feeds the router branch of
 * openWebPage.
 */
package com.evtanix.component.wt.ipo

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.purchase.data.IPORuntimeData
import com.evtanix.component.wt.ipo.timeset.data.RemindTimeSetModel
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class Utils {

    companion object {

        /**
         * 判断是否是今日内时间戳
         */
        fun isTodayTime(time: Long): Boolean {
            // Today is the half-open range from midnight up to midnight plus 86,400,000 ms. If
            // midnight could not be computed it is 0, so only times in the first day of the epoch
            // count.
            val todayStartMillis = getTodayStartMillis()
            return time >= todayStartMillis && time < todayStartMillis + MILLIS_PER_DAY
        }

        /**
         * 获取当日 0 点的毫秒时间戳
         */
        fun getTodayStartMillis(): Long {
            // Formatting the time as a bare date and parsing it back drops the time of day, giving
            // midnight in the default time zone; for example 14:30 on a day becomes 00:00 of that
            // day.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            return try {
                format.parse(format.format(Date(getServerTime()))).time
            } catch (e: Exception) {
                e.printStackTrace()
                // Any parse failure returns 0 rather than throwing.
                0
            }
        }

        /**
         * 获取服务器时间毫秒时间戳
         */
        fun getServerTime(): Long {
            return WeituoDateTimeManager.getInstance().getTimeMillis(true)
        }

        /**
         * 判断是否是今日的 15 点后时间戳
         */
        fun isAfterCloseToday(time: Long): Boolean {
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            try {
                val todayStartTime = format.parse(format.format(Date(getServerTime())))
                // Accepts times strictly after today's 15:00 and before the next midnight, so
                // 15:00:00.000 gives false and 15:00:00.001 gives true; a parse failure gives
                // false.
                return time > todayStartTime.time + 15 * 60 * 60 * 1000 && time < todayStartTime.time + 24 * 60 * 60 * 1000
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * 86,400,000 fits in an Int, and adding it to the Long midnight in isTodayTime widens the
         * sum to Long.
         */
        const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000

        /**
         * 判断是否是小数字符串
         */
        fun isDecimalString(str: String?): Boolean {
            return if (str != null) {
                // Needs at least one digit on each side of a single dot and allows no sign: "12.5"
                // and "0.50" match, while ".5", "12." and "-1.0" do not.
                val pattern = Pattern.compile("[0-9]\\d*\\.\\d+")
                pattern.matcher(str).matches()
            } else {
                false
            }
        }

        /**
         * 判断是否是整数字符串
         */
        fun isIntegerString(str: String?): Boolean {
            return if (str != null) {
                // Digits only, at least one: "007" matches, while "" and "+7" do not.
                val pattern = Pattern.compile("[0-9]+")
                pattern.matcher(str).matches()
            } else {
                false
            }
        }

        /**
         * 判断是否是数字字符串
         */
        fun isNumericString(str: String?): Boolean {
            // True for either form, so "3" and "3.0" pass but "3e2" does not.
            return str != null && (isIntegerString(str) || isDecimalString(str))
        }

        fun urlEncode(url: String): String {
            // URLEncoder uses form encoding, so a space becomes '+'; if the charset lookup throws,
            // the input is returned unencoded.
            try {
                return URLEncoder.encode(url, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            return url
        }

        /**
         * 获取默认属性是否开启
         */
        fun isPropertyEnabledForDefault(): Boolean {
            val runtimeData = IPORuntimeData
            // isFlagI picks the switch: typeIPropertyEnabled when it is set, otherwise
            // defaultPropertyEnabled.
            return runtimeData.isFlagI && IPOPropertyUtils.getInstance().typeIPropertyEnabled || !runtimeData.isFlagI && IPOPropertyUtils.getInstance().defaultPropertyEnabled
        }

        /**
         * 获取默认属性是否开启&TYPE判断使用
         */
        fun isPropertyEnabledForCurrentType(): Boolean {
            // propertyEnabledCurrent acts as a master gate; while it is off, no flag combination
            // returns true.
            if (!IPOPropertyUtils.getInstance().propertyEnabledCurrent) {
                return false
            }
            val runtimeData = IPORuntimeData
            // True for isFlagG with typeKEnabled, for isFlagI with typeIEnabled, or when neither
            // flag is set; with both flags set, either matching switch is enough.
            return runtimeData.isFlagG && IPOPropertyUtils.getInstance().typeKEnabled || (runtimeData.isFlagI
                    && IPOPropertyUtils.getInstance().typeIEnabled || (!runtimeData.isFlagG && !runtimeData.isFlagI))
        }

        /**
         * 获取默认属性是否开启&TYPE判断使用
         */
        fun isFlagEnabledForCurrentType(): Boolean {
            // Same decision as isPropertyEnabledForCurrentType, but gated on flagEnabledCurrent.
            if (!IPOPropertyUtils.getInstance().flagEnabledCurrent) {
                return false
            }
            val runtimeData = IPORuntimeData
            return runtimeData.isFlagG && IPOPropertyUtils.getInstance().typeKEnabled || (runtimeData.isFlagI
                    && IPOPropertyUtils.getInstance().typeIEnabled || (!runtimeData.isFlagG && !runtimeData.isFlagI))
        }

        /**
         * 获取其他属性是否开启
         */
        fun isOtherFlagEnabledForCurrentType(): Boolean {
            val runtimeData = IPORuntimeData
            // isFlagI picks typeIOtherEnabled; otherwise defaultOtherEnabled applies.
            return runtimeData.isFlagI && IPOPropertyUtils.getInstance().typeIOtherEnabled || !runtimeData.isFlagI && IPOPropertyUtils.getInstance().defaultOtherEnabled
        }

        /**
         * 保留两位小数后转换为Double
         */
        fun parseRoundedDouble(ipoMax: Double): Double {
            return try {
                // Rounds by formatting and parsing back, for example 3.14159 becomes "3.14" and
                // then 3.14; if parsing fails, the unrounded input is returned.
                formatTwoDecimals(ipoMax).toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                ipoMax
            }
        }

        fun openWebPage(context: Context, title: String, url: String, uiController: HXUIController) {
            // The router path URL-encodes the target so it travels as one query parameter; the
            // other path puts title and url as given into a '^'-separated parameter string.
            if (IPOPropertyUtils.getInstance().isRouterBrowserEnabled) {
                val eventCenterURI =
                    "client://hxsecurity.frame.router/browser?url=" + urlEncode(url) + "&fontzoom=no&rp_flag_push_to_stack_directly=true&rp_flag_force_use_current_stack=true"
                HXRouterHelper.newBaseRequest(context, eventCenterURI).navigation()
            } else {
                uiController.navigate(HXIntent(2804)
                    .setParam(EQParam(
                        19,
                        "client.html?action=ymtz^webid=2804^hidenavbar=0^fontzoom=no" +
                                "^title=$title" +
                                "^url=" + url +
                                "^forceusecurrentstack=1^addtostackdirect=1"
                    )))
            }
        }

        /**
         * double转String，保留两位小数
         */
        fun formatTwoDecimals(money: Double): String {
            // On any formatting exception the plain toString form is returned, which need not have
            // two decimals.
            return try {
                // "#0.00" always keeps one integer digit and two decimals, for example 0.5 becomes
                // "0.50". The decimal separator is always a dot, whatever the default locale.
                val aDouble = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US)).format(money)
                aDouble
            } catch (e: Exception) {
                e.printStackTrace()
                money.toString()
            }
        }

        fun getRemindTimeSetting(): RemindTimeSetModel? {
            // Null results when the stored value is absent or empty, or when Gson cannot parse it.
            val sp = SPUtils.getInstance("sp_name_hx_wt_ipo")
            val remindTime: String? = sp.getString("ipo_remind_time_setting")
            if (!TextUtils.isEmpty(remindTime)) {
                return try {
                    GsonUtils.fromJsonToClass<RemindTimeSetModel>(remindTime, RemindTimeSetModel::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
            }
            return null
        }

        fun formatPriceWithDot(price: String): String {
            // Only strings that parse as a Double reach FormatUtils; anything else, or an
            // exception from it, returns the input unchanged, so "abc" stays "abc".
            return price.toDoubleOrNull()?.let { offNumeric ->
                try {
                    FormatUtils.formatStringWithDot(price, 3, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    price
                }
            } ?: price
        }

        fun <T> parseArray(str: String, clazz: Class<Array<T>>): List<T> {
            // Parses with the serialize-nulls Gson and copies the array into a new mutable
            // ArrayList.
            val arr = GsonUtils.getSerializeNullsGson().fromJson(str, clazz)
            val result = ArrayList<T>()
            result.addAll(arr)
            return result
        }

        /**
         * 设置标题栏返回视图
         */
        fun setupElderTitleBar(context: Context, titleBar: HXUITitleBar) {
            val runtimeData = IPORuntimeData
            // Only when isFlagH is set are the left views replaced by the inflated back layout;
            // otherwise the title bar is left alone.
            if (runtimeData.isFlagH) {
                titleBar.removeLeftViews()
                titleBar.addLeftView(
                    View.inflate(context, R.layout.hx_wt_ipo_title_back_elder, null))
            }
        }

        /**
         * 构建转账跳转Intent
         */
        fun buildTransferIntent(context: Context): HXIntent {
            val intent = HXIntent()
            val runtimeData = IPORuntimeData
            // isFlagI takes precedence and targets the page by alias name; the other two cases set
            // a numeric page id.
            if (runtimeData.isFlagI) {
                intent.pageName = context.resources.getString(R.string.hx_wt_ipo_page_alias_js_zjhb)
            } else {
                if (runtimeData.isFlagG) {
                    val transferID = context.resources.getString(R.string.hx_wt_ipo_page_id_transfer_rzrq)
                    // toInt throws NumberFormatException if the string resource is not an integer.
                    intent.pageId = transferID.toInt()
                } else {
                    val transferID = context.resources.getString(R.string.hx_wt_ipo_page_id_transfer)
                    intent.pageId = transferID.toInt()
                }
            }
            return intent
        }

        /**
         * 获取字符串资源
         */
        fun getStringRes(resId: Int): String {
            // Returns an empty string while IPORuntimeData.application is null.
            return IPORuntimeData.application?.getString(resId) ?: ""
        }
    }
}
