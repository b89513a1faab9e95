/*
 * Fills and shows the price banner built from one of three view bindings. Only the standard
 * binding wires the expand icon and tip text; for the other two, `setOnClickListener` and
 * `setOpen` return without doing anything. `updatePrices` writes plain decimal strings and colours
 * rise/fall values by sign through `colorFor`, and it shows the tag only for non-empty layered
 * info when allowed. `reset` restores placeholders. Height reporting depends on whether fixTopMode
 * is set.
 */
package com.evtanix.component.wt.afterhours.base.component.fenshi

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.component.wt.afterhours.databinding.HxWtAfterhoursComponentFenshiBannerBinding
import com.evtanix.component.wt.afterhours.databinding.HxWtAfterhoursComponentFenshiBannerElderBinding
import com.evtanix.component.wt.afterhours.databinding.HxWtAfterhoursComponentFenshiBannerUnsupportFenshiBinding
import com.evtanix.plat.android.R
import java.math.BigDecimal

/**
 * 分时图banner视图控制类
 *
 */
class FenshiBannerController : IFenshiBannerController {
    /**
     * Taken from the binding root and used for the placeholder string and all theme lookups.
     */
    private val context: Context

    /** 默认文本 */
    private val defaultText: String

    /**
     * Its visibility alone drives show, hide, isShowing and the reported height.
     */
    private val rootView: View

    /** 最新价[TextView] */
    private val lastPriceView: TextView

    /** 涨跌额[TextView] */
    private val riseFallView: TextView

    /** 涨跌幅[TextView] */
    private val riseFallRatioView: TextView

    /** 标签[TextView] */
    private val tagView: TextView

    /** 展开icon控件 */
    private val expandView: ImageView?

    /** 固定banner 展开时的提示文案控件 */
    private val tipView: TextView?

    /** 股票分层信息 */
    private var layeredInfo: String? = null

    /** 是否是固定banner模式，否则为跟随模式 */
    private val fixTopMode: Boolean

    /**
     * The only constructor that wires the expand icon and tip view.
     */
    constructor(
        fenshiBannerViewBinding: HxWtAfterhoursComponentFenshiBannerBinding,
        isFixTopMode: Boolean = true
    ) {
        this.context = fenshiBannerViewBinding.root.context
        this.defaultText = context.getString(R.string.afterhours_default_value)

        this.rootView = fenshiBannerViewBinding.root
        this.lastPriceView = fenshiBannerViewBinding.tvLastPrice
        this.riseFallView = fenshiBannerViewBinding.tvStockRiseAndFall
        this.riseFallRatioView = fenshiBannerViewBinding.tvStockRiseAndFallRatio
        this.tagView = fenshiBannerViewBinding.tvStockTag
        this.expandView = fenshiBannerViewBinding.ivExpand
        this.tipView = fenshiBannerViewBinding.tvTip
        this.fixTopMode = isFixTopMode
    }

    /**
     * Leaves the icon and tip null, so click handling and open state do nothing for this layout.
     */
    constructor(
        fenshiBannerViewBinding: HxWtAfterhoursComponentFenshiBannerElderBinding,
        isFixTopMode: Boolean = true
    ) {
        this.context = fenshiBannerViewBinding.root.context
        this.defaultText = context.getString(R.string.afterhours_default_value)

        this.rootView = fenshiBannerViewBinding.root
        this.lastPriceView = fenshiBannerViewBinding.tvLastPrice
        this.riseFallView = fenshiBannerViewBinding.tvStockRiseAndFall
        this.riseFallRatioView = fenshiBannerViewBinding.tvStockRiseAndFallRatio
        this.tagView = fenshiBannerViewBinding.tvStockTag
        this.expandView = null
        this.tipView = null
        this.fixTopMode = isFixTopMode
    }

    internal constructor(
        fenshiBannerViewBinding: HxWtAfterhoursComponentFenshiBannerUnsupportFenshiBinding,
        isFixTopMode: Boolean = true
    ) {
        this.context = fenshiBannerViewBinding.root.context
        this.defaultText = context.getString(R.string.afterhours_default_value)

        this.rootView = fenshiBannerViewBinding.root
        this.lastPriceView = fenshiBannerViewBinding.tvLastPrice
        this.riseFallView = fenshiBannerViewBinding.tvStockRiseAndFall
        this.riseFallRatioView = fenshiBannerViewBinding.tvStockRiseAndFallRatio
        this.tagView = fenshiBannerViewBinding.tvStockTag
        this.expandView = null
        this.tipView = null
        this.fixTopMode = isFixTopMode
    }

    /**
     * Sets layeredInfo to an empty string, not null. Colours go through HexinUtils.getThemeColor,
     * unlike updatePrices, which uses ThemeManager colours directly.
     */
    override fun reset() {
        layeredInfo = ""

        setTextWithColor(lastPriceView, defaultText, Color.BLACK)
        setTextWithColor(riseFallView, defaultText, Color.BLACK)
        setTextWithColor(riseFallRatioView, defaultText, Color.BLACK)

        tagView.text = defaultText
        tagView.visibility = View.GONE
    }

    /**
     * Reports 0 when the banner is GONE or INVISIBLE. While visible, it is 0 until the first
     * layout pass gives the view a height.
     */
    override fun getViewHeight(): Int {
        return if (rootView.visibility == View.VISIBLE) rootView.height else 0
    }

    override fun show() {
        rootView.visibility = View.VISIBLE
    }

    override fun hide() {
        rootView.visibility = View.GONE
    }

    override fun isShowing(): Boolean {
        return rootView.visibility == View.VISIBLE
    }

    /**
     * In follow mode this falls back to the interface default, so the banner reports a height of
     * 0.
     */
    override fun getBannerHeight(): Int {
        return if (fixTopMode) getViewHeight() else super.getBannerHeight()
    }

    /**
     * The root and the icon share one listener, so a tap on either one triggers it.
     */
    override fun setOnClickListener(listener: View.OnClickListener) {
        if (expandView == null) return
        rootView.setOnClickListener(listener)
        expandView.setOnClickListener(listener)
    }

    /**
     * Both views are required. When open, it shows the slide-up icon and the close tip; when
     * closed, it shows the slide-down icon and the open tip.
     */
    override fun setOpen(open: Boolean) {
        if (expandView == null) return
        if (tipView == null) return
        expandView.setImageResource(
            ThemeManager.getDrawableRes(
                context,
                if (open) R.drawable.hx_wt_afterhours_fenshi_slide_up else R.drawable.hx_wt_afterhours_fenshi_slide_down
            )
        )
        tipView.setText(if (open) R.string.hx_wt_afterhours_close_time_sharing_chart_banner_tip else R.string.hx_wt_afterhours_open_time_sharing_chart_banner_tip)
    }

    override fun updatePrices(
        currPrice: BigDecimal?,
        stockRiseAndFall: BigDecimal?,
        stockRiseAndFallRatio: BigDecimal?,
        stockLayeredInfo: String?,
        showSockLayeredInfo: Boolean
    ) {
        // toPlainString avoids exponent notation, so BigDecimal("1E-3") shows as "0.001". The last
        // price keeps whatever colour it already had.
        if (currPrice != null) {
            // 最新价
            lastPriceView.text = currPrice.toPlainString()
        } else {
            lastPriceView.text = defaultText
        }
        // 涨跌额
        if (stockRiseAndFall != null) {
            riseFallView.text = stockRiseAndFall.toPlainString()
        } else {
            riseFallView.text = defaultText
        }
        // A null value shows the placeholder in the neutral colour.
        riseFallView.setTextColor(colorFor(stockRiseAndFall))
        // 涨跌幅
        if (stockRiseAndFallRatio != null) {
            // The percent sign is appended to the raw value, so 1.25 shows as "1.25%" with no
            // rounding.
            riseFallRatioView.text = stockRiseAndFallRatio.toPlainString() + "%"
        } else {
            riseFallRatioView.text = defaultText
        }
        riseFallRatioView.setTextColor(colorFor(stockRiseAndFallRatio))

        // 如果数据为空或者不需要展示分层数据，则标签不显示
        if (stockLayeredInfo == null || stockLayeredInfo.isEmpty() || !showSockLayeredInfo) {
            // The tag is cleared and hidden when the info is null, when it is empty, or when the
            // flag is false. The stored layeredInfo field is never touched here.
            tagView.text = ""
            tagView.visibility = View.GONE
            return
        }
        // 显示标签
        tagView.text = stockLayeredInfo
        tagView.visibility = View.VISIBLE
    }

    /**
     * 获取数字对应的颜色
     *
     * @param price 价格
     * @return 对应的颜色
     */
    fun colorFor(price: BigDecimal?): Int {
        // The comparison uses compareTo, so 0.00 counts as zero. For example, 0.5 gives red, -0.5
        // gives green, and both zero and null give the neutral text colour.
        return if (price == null) {
            ThemeManager.getColor(context, R.color.hxui_common_color_text2)
        } else {
            when {
                price > BigDecimal.ZERO -> ThemeManager.getColor(
                    context, R.color.hxui_common_color_transform_red
                )
                price < BigDecimal.ZERO -> ThemeManager.getColor(
                    context, R.color.hxui_common_color_transform_green
                )
                else -> ThemeManager.getColor(context, R.color.hxui_common_color_text2)
            }
        }
    }

    /**
     * 设置文本和文本颜色
     *
     * @param view 文本视图
     * @param value 值
     * @param color 文本颜色
     */
    fun setTextWithColor(view: TextView, value: String?, color: Int) {
        // The colour is passed through HexinUtils.getThemeColor before it is applied, rather than
        // being applied as is.
        view.setTextColor(HexinUtils.getThemeColor(color, context))
        view.text = value
    }

    /**
     * Only stores the value. No view is updated until updatePrices is called with it.
     */
    fun setLayeredInfo(layeredInfo: String?) {
        this.layeredInfo = layeredInfo
    }

    override fun isFixTopMode(): Boolean {
        return this.fixTopMode
    }

    fun getLayeredInfo(): String? {
        return this.layeredInfo
    }

    fun getRootView(): View? {
        return this.rootView
    }
}
