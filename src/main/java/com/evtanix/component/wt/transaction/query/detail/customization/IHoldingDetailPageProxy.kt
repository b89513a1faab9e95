/*
 * Extension point for the holding-detail list. It creates header and content view holders and
 * picks a view type per content row. getProxy prefers an implementation registered with Router and
 * otherwise falls back to HoldingDetailPageDefaultProxy. The two holder base classes carry shared
 * formatting helpers. Null and NaN values render as "--", positive values can take a prefix, signs
 * map to red or blue, and trade dates are reformatted, with the raw text kept if that fails.
 */
package com.evtanix.component.wt.transaction.query.detail.customization

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.common.PriceFormatHelper
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBean
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale

interface IHoldingDetailPageProxy {
    companion object {
        //提供对外使用的类
        fun getProxy(): IHoldingDetailPageProxy {
            // A registered service always wins; the default proxy is created anew on each call.
            return Router.getService(IHoldingDetailPageProxy::class.java) ?: HoldingDetailPageDefaultProxy()
        }
    }

    // All content rows share a single view type unless overridden
    fun getContentType(position: Int, bean: AbsTransactionBean): Int = 0
    fun createContentHolder(
        parent: ViewGroup, viewType: Int
    ): ContentHolder

    fun createHeadHolder(parent: ViewGroup): HeadHolder

    abstract class HeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(stockInfo: PositionInfo?)

        companion object {
            // Rounds the decimal string rather than the binary double: 1.005 gives "1.01%", and
            // -2.345 gives "-2.35%", because HALF_UP rounds away from zero.
            fun formatPercent(position: Double?): String {
                if (position == null || position.isNaN()) return "--"
                return "${BigDecimal(position.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()}%"
            }

            // Zero and negative ratios get no prefix; the number text itself comes from
            // PriceFormatHelper, followed by "%".
            fun formatRatio(ratio: Double?, positiveValuePrefix: String = "") = when {
                ratio == null || ratio.isNaN() -> "--"
                ratio > 0 -> "$positiveValuePrefix${PriceFormatHelper.formatPrice(ratio)}%"
                else -> "${PriceFormatHelper.formatPrice(ratio)}%"
            }


            // Same rules as formatRatio but without the "%" suffix.
            fun formatPrice(price: Double?, positiveValuePrefix: String = "") = when {
                price == null || price.isNaN() -> "--"
                price > 0 -> "$positiveValuePrefix${PriceFormatHelper.formatPrice(price)}"
                else -> PriceFormatHelper.formatPrice(price)
            }

            fun setProfitColor(tv: HXUITextView, value: Double?) {
                tv.setTextColorResource(
                    when {
                        // Null, NaN and exactly zero all use the neutral color.
                        value == null || value.isNaN() -> R.color.hxui_common_color_text2
                        value > 0 -> R.color.hxui_common_color_transform_red
                        value < 0 -> R.color.hxui_common_color_transform_blue
                        else -> R.color.hxui_common_color_text2
                    }
                )
            }
        }
    }

    abstract class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(bean: AbsTransactionBean, totalContentItem: Int)

        companion object {
            // One instance is shared by every content holder; SimpleDateFormat keeps mutable
            // state, so calls must not run on several threads at once.
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
            fun formatDateTime(bean: AbsTransactionBean): String {
                try {
                    // An 8-digit yyyyMMdd date is rewritten as yyyy-MM-dd and then followed by the
                    // time string.
                    val date = dateFormat.parse(bean.tradeDate8)
                    if (date != null) {
                        return "${DateUtil.formatMillis(date.time, "yyyy-MM-dd")} ${bean.tradeTime5}"
                    }
                } catch (e: Exception) {
                }
                // Reached when parsing throws, for example on a null or malformed date, or returns
                // null; the raw fields are shown joined by a space.
                return "${bean.tradeDate8} ${bean.tradeTime5}"
            }
        }
    }
}
