/*
 * Shared helpers for parsing numeric strings with a zero fallback, formatting doubles for display,
 * URL-encoding and opening a web page. openUrl chooses between a router browser URL and an
 * HXIntent, depending on the browserEnabled property.
 */
package com.evtanix.component.wt.bseipo.util

import android.content.Context
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.bseipo.property.BSEIPOPropertyUtils
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.net.URLEncoder

object Utils {
    fun parseDoubleOrZero(value: String?): Double {
        return try {
            // Null gives 0.0 without an exception; a non-numeric string such as "abc" is caught
            // and also gives 0.0.
            value?.toDouble() ?: 0.0
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0.0
        }
    }

    fun parseIntOrZero(value: String): Int {
        return try {
            // The string is parsed as a double and truncated toward zero, so "12.9" gives 12 and
            // "-3.7" gives -3.
            value.toDouble().toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0
        }
    }

    fun urlEncode(url: String): String {
        return try {
            URLEncoder.encode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            url
        }
    }

    fun Double.formatDecimal(decimal: Int): String {
        return try {
            val format = "%." + decimal + "f"
            // Rounds to the given number of places, e.g. 3.14159 with 2 gives "3.14"; any
            // formatting failure falls back to toString().
            format.format(this)
        } catch (err: Throwable) {
            this.toString()
        }
    }

    fun Double.formatPrice(): String {
        // Built from toString(), so the value keeps its short decimal form rather than the full
        // binary expansion.
        val bd = BigDecimal(this.toString())
        val stripped = bd.stripTrailingZeros()
        val full = stripped.toPlainString()
        val dotIdx = full.indexOf('.')
        if (dotIdx >= 0) {
            val decPlaces = full.length - dotIdx - 1
            // More than two decimals are kept as written: 1.2345 returns "1.2345", while 1.5 and
            // 10.0 go on to "1.50" and "10.00".
            if (decPlaces > 2) {
                return full
            }
        }
        return this.formatDecimal(2)
    }

    /** Plain-call forms of the formatters above, as in Utils.formatPrice(price). */
    @JvmName("formatPriceOf")
    fun formatPrice(value: Double): String = value.formatPrice()

    /**
     * This function and the extension below would both compile to formatNumberCompact(double) on
     * the object, so the plain form gets its own JVM name.
     */
    @JvmName("formatNumberCompactOf")
    fun formatNumberCompact(value: Double): String = value.formatNumberCompact()

    fun Double.formatNumberCompact(): String {
        val longValue = this.toLong()
        // Whole values drop the fraction, so 5.0 gives "5", while 5.25 gives "5.25".
        return if (longValue.toDouble() == this) {
            longValue.toString()
        } else {
            this.toString()
        }
    }

    fun openUrl(context: Context, url: String, uiController: HXUIController) {
        if (BSEIPOPropertyUtils.getInstance().browserEnabled) {
            HXRouterHelper.newBaseRequest(
                context,
                "client://hxsecurity.frame.router/browser?url=" + Utils.urlEncode(url) + "&fontzoom=no&rp_flag_push_to_stack_directly=true&rp_flag_force_use_current_stack=true"
            ).navigation()
        } else {
            // Here the raw url goes into a caret-separated parameter, unlike the encoded url in
            // the router branch.
            val intent = HXIntent(2804).setParam(
                EQParam(
                    19,
                    "client.html?action=ymtz^webid=2804^hidenavbar=0^fontzoom=no^url=" + url + "^forceusecurrentstack=1^addtostackdirect=1"
                )
            )
            uiController.navigate(intent)
        }
    }
}
