/*
 * Binds one stock's quote to a banner that shows the last price, the change, the change ratio and
 * a tag, with an optional expand icon and tip. One constructor takes the standard layout binding
 * and the other takes the elder one. Only the standard one wires the icon and tip, so setShowing
 * and setClickListener do nothing for the elder layout. show puts the placeholder text in each
 * field, and updateQuote formats the numbers and colors the changes by sign. reset, hide,
 * isShowing and getHeight all work from the root view's visibility.
 */
package com.evtanix.component.wt.margintransaction.base.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTransactionComponentFenshiBannerBinding
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTransactionComponentFenshiBannerElderBinding
import com.evtanix.plat.android.R
import java.math.BigDecimal
import java.text.NumberFormat

class FenshiBannerController : IFenshiBannerController {
    private val context: Context
    private val defaultValue: String
    private val rootView: View
    private val lastPriceView: TextView
    private val riseFallView: TextView
    private val riseFallRatioView: TextView
    private val tagView: TextView
    /**
     * Null for the elder layout, as is tipView; both are checked before use.
     */
    private val expandIcon: ImageView?
    private val tipView: TextView?
    private var statusText: String? = null
    /**
     * Tip texts for the two states, read from resources only in the standard constructor, so they
     * stay empty for the elder layout.
     */
    private var expandTip: String = ""
    private var collapseTip: String = ""


    constructor(fenshiBannerViewBinding: HxWtMarginTransactionComponentFenshiBannerBinding) {
        context = fenshiBannerViewBinding.root.context
        defaultValue = context.getString(R.string.hx_wt_margin_transaction_default_value)
        rootView = fenshiBannerViewBinding.root
        lastPriceView = fenshiBannerViewBinding.tvLastPrice;
        riseFallView = fenshiBannerViewBinding.tvStockRiseAndFall
        riseFallRatioView = fenshiBannerViewBinding.tvStockRiseAndFallRatio
        tagView = fenshiBannerViewBinding.tvStockTag;
        expandIcon = fenshiBannerViewBinding.ivExpand
        tipView = fenshiBannerViewBinding.tvTip
        // Hides both the icon and the tip when the shared property turns the expand feature off.
        updateExpandVisibility()
        expandTip = context.resources.getString(R.string.hx_wt_margin_transaction_time_sharing_chart_banner_tip)
        collapseTip= context.resources.getString(R.string.hx_wt_margin_transaction_time_sharing_chart_banner_collapse_tip)
    }

    constructor(fenshiBannerViewBinding: HxWtMarginTransactionComponentFenshiBannerElderBinding) {
        context = fenshiBannerViewBinding.root.context
        defaultValue = context.getString(R.string.hx_wt_margin_transaction_default_value)
        rootView = fenshiBannerViewBinding.root
        lastPriceView = fenshiBannerViewBinding.tvLastPrice;
        riseFallView = fenshiBannerViewBinding.tvStockRiseAndFall
        riseFallRatioView = fenshiBannerViewBinding.tvStockRiseAndFallRatio
        tagView = fenshiBannerViewBinding.tvStockTag;
        expandIcon = null
        tipView = null
    }

    private fun updateExpandVisibility(){
        val expandAble = MarginTransactionPropertyUtils.getInstance().isFenshiExpandEnable
        expandIcon?.visibility = if (expandAble) View.VISIBLE else View.GONE
        tipView?.visibility = if (expandAble) View.VISIBLE else View.GONE
    }

    /**
     * Clears the status text and shows the placeholder in every field, but leaves the root's
     * visibility as it is; the tag stays hidden until updateQuote brings a non-empty one.
     */
    override fun show() {
        statusText = "";
        bindText(lastPriceView, defaultValue, Color.BLACK)
        bindText(riseFallView, defaultValue, Color.BLACK)
        bindText(riseFallRatioView, defaultValue, Color.BLACK)
        tagView.setText(defaultValue)
        tagView.visibility = View.GONE;
    }

    override fun setShowing(open: Boolean) {
        // Returns early when there is no icon or tip. An open banner gets the slide-up icon and
        // the collapse tip, a closed one gets slide-down and the expand tip, and the id is
        // resolved through ThemeManager for the current theme.
        val drawable = expandIcon ?: return
        val textView = tipView ?: return
        val drawableId = if (open)  R.drawable.hx_wt_margin_transaction_fenshi_slide_up  else R.drawable.hx_wt_margin_transaction_fenshi_slide_down
        drawable.setImageResource(ThemeManager.getDrawableRes(context,drawableId))
        textView.text = if (open) collapseTip else expandTip
    }

    override fun setClickListener(listener: View.OnClickListener) {
        // The same listener goes on both the root and the icon, and only for layouts that have the
        // icon.
        if (expandIcon == null ) return
        rootView.setOnClickListener(listener)
        expandIcon.setOnClickListener(listener)
    }

    override fun updateQuote(
        priceDecimal: Int,
        currPrice: BigDecimal?,
        stockRiseAndFall: BigDecimal?,
        stockRiseAndFallRatio: BigDecimal?,
        stockLayeredInfo: String?,
    ) {
        val decimalFormat = NumberFormat.getNumberInstance()
        decimalFormat.isGroupingUsed = false
        // A zero or negative priceDecimal keeps the formatter's default fraction digits; otherwise
        // the digits are fixed. For example, priceDecimal 2 shows 1234.5 as "1234.50" in a locale
        // with a decimal point, with no grouping.
        if (priceDecimal > 0) {
            decimalFormat.maximumFractionDigits = priceDecimal
            decimalFormat.minimumFractionDigits = priceDecimal
        }
        if (currPrice != null) {
            lastPriceView.text = decimalFormat.format(currPrice)
        } else {
            lastPriceView.text = defaultValue
        }
        if (stockRiseAndFall != null) {
            riseFallView.text = decimalFormat.format(stockRiseAndFall)
        } else {
            riseFallView.text = defaultValue
        }
        // The color is set even for a null value, which gives the neutral color.
        riseFallView.setTextColor(getPriceColor(stockRiseAndFall))
        if (stockRiseAndFallRatio != null) {
            // The ratio uses the same digits plus a percent sign; for example, 1.234 with
            // priceDecimal 2 shows "1.23%".
            riseFallRatioView.text = decimalFormat.format(stockRiseAndFallRatio) + "%"
        } else {
            riseFallRatioView.text = defaultValue
        }
        riseFallRatioView.setTextColor(getPriceColor(stockRiseAndFallRatio))


        // A null or empty tag clears and hides the tag view.
        if (stockLayeredInfo == null || stockLayeredInfo.isEmpty()) {
            tagView.text = ""
            tagView.visibility = View.GONE
        } else  {
            tagView.text = stockLayeredInfo
            tagView.visibility = View.VISIBLE
        }
    }

    /**
     * Only hides the root, and the field texts stay until show or updateQuote runs.
     */
    override fun reset() {
        rootView.visibility = View.GONE
    }

    override fun hide() {
        rootView.visibility = View.GONE
    }

    override fun isShowing(): Boolean {
        return rootView.visibility == View.VISIBLE
    }

    /**
     * Reports 0 unless the root is VISIBLE, so an INVISIBLE root also counts as 0.
     */
    override fun getHeight(): Int {
        return if (rootView.visibility == View.VISIBLE) {
            rootView.height;
        } else 0
    }

    /**
     * A positive value maps to red, a negative one to green, and null or zero to the neutral text
     * color; the comparison uses compareTo, so 0.00 counts as zero.
     */
    private fun getPriceColor(price: BigDecimal?): Int {
        return if (price == null) {
            ThemeManager.getColor(context, R.color.hxui_common_color_text2)
        } else if (price > BigDecimal.ZERO) {
            ThemeManager.getColor(context, R.color.hxui_common_color_transform_red)
        } else if (price < BigDecimal.ZERO) {
            ThemeManager.getColor(context, R.color.hxui_common_color_transform_green)
        } else {
            ThemeManager.getColor(context, R.color.hxui_common_color_text2)
        }
    }

    /**
     * The raw color goes through HexinUtils.getThemeColor before it is applied.
     */
    private fun bindText(view: TextView, value: String, textColor: Int) {
        view.setTextColor(HexinUtils.getThemeColor(textColor, context))
        view.text = value
    }


    fun setStatusText(statusText: String?) {
        this.statusText = statusText
    }

    fun getStatusText(): String? {
        return statusText
    }
}
