/*
 * Drives a quote banner: each constructor takes the same price, change, change-ratio and tag text
 * views from one of three binding layouts, and the methods then write into those views.
 * updateQuote shows the three numbers as plain strings, falls back to the shared default text on
 * null, and colors the change and ratio by sign through getChangeColor; reset puts everything back
 * to the default text. Only the first binding also supplies an expand icon and tip, so setOpen and
 * setClickListener act for that layout alone. getHeight follows visibility when fixTopMode is set
 * and otherwise defers to the interface default.
 */
package com.evtanix.component.wt.transaction.common.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionComponentFenshiBannerBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionComponentFenshiBannerElderBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionComponentFenshiBannerUnsupportFenshiBinding
import com.evtanix.plat.android.R
import java.math.BigDecimal

class FenshiBannerController : IFenshiBannerController {

    private val context: Context
    /**
     * Loaded once per instance and shown in place of any missing number; reset also writes it into
     * the tag before hiding it.
     */
    private val defaultText: String
    val rootView: View
    private val lastPriceView: TextView
    private val riseFallView: TextView
    private val riseFallRatioView: TextView
    private val tagView: TextView

    /**
     * Set only by the first constructor and null for the other two layouts, which makes setOpen
     * and setClickListener return without effect there.
     */
    private val expandIcon: ImageView?
    private val tipView: TextView?

    // 是否固定到列表上方, 并且同底部粘性区联动
    private val fixTopMode: Boolean

    // 用户筹码层信息
    var layeredInfo: String? = null

    /**
     * isFixTopMode defaults to true, which makes getHeight report the banner's measured height
     * while it is visible.
     */
    constructor(
        fenshiBannerViewBinding: HxWtTransactionComponentFenshiBannerBinding,
        isFixTopMode: Boolean = true
    ) {
        context = fenshiBannerViewBinding.root.context
        defaultText = context.getString(R.string.hx_wt_transaction_default_value)

        rootView = fenshiBannerViewBinding.root
        lastPriceView = fenshiBannerViewBinding.tvLastPrice
        riseFallView = fenshiBannerViewBinding.tvStockRiseAndFall
        riseFallRatioView = fenshiBannerViewBinding.tvStockRiseAndFallRatio
        tagView = fenshiBannerViewBinding.tvStockTag
        expandIcon = fenshiBannerViewBinding.ivExpand
        tipView = fenshiBannerViewBinding.tvTip

        fixTopMode = isFixTopMode
    }

    /**
     * Same wiring as the first constructor, but this layout has no expand icon or tip, so both
     * stay null.
     */
    constructor(
        fenshiBannerViewBinding: HxWtTransactionComponentFenshiBannerElderBinding,
        isFixTopMode: Boolean = true
    ) {
        context = fenshiBannerViewBinding.root.context
        defaultText = context.getString(R.string.hx_wt_transaction_default_value)

        rootView = fenshiBannerViewBinding.root
        lastPriceView = fenshiBannerViewBinding.tvLastPrice
        riseFallView = fenshiBannerViewBinding.tvStockRiseAndFall
        riseFallRatioView = fenshiBannerViewBinding.tvStockRiseAndFallRatio
        tagView = fenshiBannerViewBinding.tvStockTag
        expandIcon = null
        tipView = null

        fixTopMode = isFixTopMode
    }

    /**
     * Same as the second constructor for a third layout; icon and tip are null here too.
     */
    constructor(
        fenshiBannerViewBinding: HxWtTransactionComponentFenshiBannerUnsupportFenshiBinding,
        isFixTopMode: Boolean = true
    ) {
        context = fenshiBannerViewBinding.root.context
        defaultText = context.getString(R.string.hx_wt_transaction_default_value)

        rootView = fenshiBannerViewBinding.root
        lastPriceView = fenshiBannerViewBinding.tvLastPrice
        riseFallView = fenshiBannerViewBinding.tvStockRiseAndFall
        riseFallRatioView = fenshiBannerViewBinding.tvStockRiseAndFallRatio
        tagView = fenshiBannerViewBinding.tvStockTag
        expandIcon = null
        tipView = null

        fixTopMode = isFixTopMode
    }

    override fun reset() {
        // Cleared to an empty string rather than null; updateQuote itself never writes this field.
        layeredInfo = ""

        // Color.BLACK goes through the theme color lookup in setColoredText before it is applied.
        setColoredText(lastPriceView, defaultText, Color.BLACK)
        setColoredText(riseFallView, defaultText, Color.BLACK)
        setColoredText(riseFallRatioView, defaultText, Color.BLACK)
        tagView.text = defaultText
        tagView.visibility = View.GONE
    }

    override fun updateQuote(
        currPrice: BigDecimal?,
        stockRiseAndFall: BigDecimal?,
        stockRiseAndFallRatio: BigDecimal?,
        stockLayeredInfo: String?,
        showSockLayeredInfo: Boolean
    ) {
        // Only the text is set here, so the last price keeps whatever color it had before, such as
        // the one reset gave it.
        if (currPrice != null) {
            // toPlainString avoids scientific notation, so a value of 1E+1 prints as 10.
            lastPriceView.text = currPrice.toPlainString()
        } else {
            lastPriceView.text = defaultText
        }

        if (stockRiseAndFall != null) {
            riseFallView.text = stockRiseAndFall.toPlainString()
        } else {
            riseFallView.text = defaultText
        }
        // The color comes from the same nullable value, so a null change gets the neutral text
        // color next to the default text.
        riseFallView.setTextColor(getChangeColor(stockRiseAndFall))

        if (stockRiseAndFallRatio != null) {
            // The ratio is taken as already being in percent: 1.25 is shown as 1.25% and is not
            // multiplied by 100.
            riseFallRatioView.text = "${stockRiseAndFallRatio.toPlainString()}%"
        } else {
            riseFallRatioView.text = defaultText
        }
        riseFallRatioView.setTextColor(getChangeColor(stockRiseAndFallRatio))

        // The tag is shown only when its text is non-empty and the caller asks for it; otherwise
        // it is blanked and set to GONE so it takes no space.
        if (!stockLayeredInfo.isNullOrEmpty() && showSockLayeredInfo) {
            tagView.text = stockLayeredInfo
            tagView.visibility = View.VISIBLE
        } else {
            tagView.text = ""
            tagView.visibility = View.GONE
        }
    }

    override fun setOpen(open: Boolean) {
        // Layouts without the icon or tip return here, so the call does nothing for the second and
        // third bindings.
        val inner = expandIcon ?: return
        val tips = tipView ?: return

        // Icon and tip are switched together so both describe the same state: up image with the
        // close tip when open, down image with the open tip when closed.
        inner.setImageResource(
            if (open) {
                ThemeManager.getDrawableRes(
                    context,
                    R.drawable.hx_wt_transaction_fenshi_slide_up
                )
            } else {
                ThemeManager.getDrawableRes(
                    context,
                    R.drawable.hx_wt_transaction_fenshi_slide_down
                )
            }
        )
        tips.setText(
            if (open) {
                R.string.hx_wt_transaction_close_time_sharing_chart_banner_tip
            } else {
                R.string.hx_wt_transaction_open_time_sharing_chart_banner_tip
            }
        )
    }

    override fun setClickListener(listener: View.OnClickListener) {
        // The listener goes on both the root and the icon, and on neither for layouts without the
        // icon.
        if (expandIcon == null) return

        rootView.setOnClickListener(listener)
        expandIcon.setOnClickListener(listener)
    }

    override fun hide() {
        rootView.visibility = View.GONE
    }

    override fun show() {
        rootView.visibility = View.VISIBLE
    }

    override fun isShowing(): Boolean {
        return rootView.visibility == View.VISIBLE
    }

    override fun getVisibleHeight(): Int {
        // A hidden banner reports 0 even if the view still holds its last measured height; before
        // the first layout the height is 0 as well.
        return if (rootView.visibility == View.VISIBLE) rootView.height else 0
    }

    override fun getHeight(): Int {
        return if (fixTopMode) {
            getVisibleHeight()
        } else {
            // With fixTopMode off this uses the interface default, which returns 0.
            super<IFenshiBannerController>.getHeight()
        }
    }

    override fun isFixTopMode(): Boolean {
        return fixTopMode
    }

    /**
     * The sign picks the color: above zero red, below zero green, zero or null the neutral text2
     * color. Kotlin compares BigDecimal with compareTo, so 0.00 counts as zero and a change of
     * -0.35 is green.
     */
    fun getChangeColor(price: BigDecimal?): Int {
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
     * textColor is passed with the context through the theme color lookup before it is applied,
     * then the text is set.
     */
    fun setColoredText(view: TextView, value: String, textColor: Int) {
        view.setTextColor(HexinUtils.getThemeColor(textColor, context))
        view.text = value
    }

}
