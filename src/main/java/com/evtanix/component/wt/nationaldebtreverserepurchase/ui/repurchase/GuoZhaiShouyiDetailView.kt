/*
 * A scroll view whose inflated children are recolored from the theme in onFinishInflate, and whose
 * seven value fields are filled by showGZNHGShouyiView. Each value goes through setShouyiText,
 * which substitutes "--" for empty input, appends a unit and passes the text to buildSizedSpan.
 * That method uses buildColorSpan for a colored span, then adds an absolute size span over the
 * value part only. The layout must contain every id used here, since each lookup result is used
 * without a null check.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.widget.basic.HXUIScrollView
import com.evtanix.plat.android.R

/**
 *国债逆回购收益明细查看
 */
class GuoZhaiShouyiDetailView : HXUIScrollView {
    /**
     * All constructors only forward to the superclass. Theming waits until inflation has finished.
     */
    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Units appended after money values and day counts. Rates get an empty unit instead.
     */
    companion object {
        const val UNIT_YUAN = "元"
        const val UNIT_DAY = "天"
    }

    /**
     * Reads the three theme colors once per call and applies them by id. Texts that call
     * setShouyiText later get their color overridden there.
     */
    private fun applyTheme() {
        val textLightColor = ThemeManager.getColor(context, R.color.hx_wt_ndrr_text_light_color)
        val textDarkColor = ThemeManager.getColor(context, R.color.hx_wt_ndrr_text_dark_color)
        val listDivideColor = ThemeManager.getColor(context, R.color.hx_wt_ndrr_list_divide_color)
        this.setBackgroundColor(ThemeManager.getColor(context, R.color.hx_wt_ndrr_global_bg))
        findViewById<RelativeLayout>(R.id.guozhai_shouyi_help).setBackgroundResource(
            ThemeManager.getDrawableRes(
                context,
                R.drawable.hx_wt_ndrr_shouyi_detail_bg
            )
        )
        findViewById<RelativeLayout>(R.id.nianhuashouyilv_help).setBackgroundResource(
            ThemeManager.getDrawableRes(
                context,
                R.drawable.hx_wt_ndrr_shouyi_detail_bg
            )
        )
        findViewById<TextView>(R.id.shouyi_detail_title).setTextColor(textDarkColor)
        findViewById<TextView>(R.id.yuqi_shouyi).setTextColor(textDarkColor)
        findViewById<TextView>(R.id.cankao_shouxufei).setTextColor(textDarkColor)
        findViewById<TextView>(R.id.daoqishouyi).setTextColor(textDarkColor)
        findViewById<TextView>(R.id.shouyi_detail).setTextColor(textLightColor)
        findViewById<TextView>(R.id.nianhuashouyilv).setTextColor(textDarkColor)
        findViewById<TextView>(R.id.jixi_days).setTextColor(textDarkColor)
        findViewById<TextView>(R.id.zhanyong_days).setTextColor(textDarkColor)
        findViewById<TextView>(R.id.real_nianhuashouyilv).setTextColor(textDarkColor)
        findViewById<TextView>(R.id.nianhualv_detail).setTextColor(textLightColor)
        findViewById<View>(R.id.middle_line).setBackgroundColor(listDivideColor)
        findViewById<View>(R.id.middle_line2).setBackgroundColor(listDivideColor)
    }

    /**
     * Children exist only after inflation has finished, so the id lookups in applyTheme must run
     * from here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        applyTheme()
    }

    /**
     *
     * 国债逆回购veiw
     * @param yuqiShouyi :预期收益
     * @param shouxufei: 参考手续费
     * @param daoqiShouyi： 到期收益
     * @param shouyilv ：年化收益率
     * @param jixiDays :计息天数
     * @param zhanyongDays :占用天数
     * @param realShouyilv :真实年化收益率
     */
    fun showGZNHGShouyiView(
        yuqiShouyi: String,
        shouxufei: String,
        daoqiShouyi: String,
        shouyilv: String,
        jixiDays: Int,
        zhanyongDays: Int,
        realShouyilv: String
    ) {
        // The cast requires the parent to be a LinearLayout. The view then gets a fixed width and
        // height from dimension resources.
        val params =
            layoutParams as LinearLayout.LayoutParams
        params.height = this.resources.getDimensionPixelOffset(R.dimen.hxui_dp_462)
        params.width = this.resources.getDimensionPixelOffset(R.dimen.hxui_dp_280)
        this.layoutParams = params
        (findViewById<View>(R.id.yuqi_shouyi_money) as TextView).apply {
            this@GuoZhaiShouyiDetailView.setShouyiText(yuqiShouyi, this, UNIT_YUAN)
        }
        (findViewById<View>(R.id.shouxufei_money) as TextView).apply {
            this@GuoZhaiShouyiDetailView.setShouyiText(shouxufei, this, UNIT_YUAN)
        }
        (findViewById<View>(R.id.daoqishouyi_money) as TextView).apply {
            this@GuoZhaiShouyiDetailView.setShouyiText(daoqiShouyi, this, UNIT_YUAN)
        }
        (findViewById<View>(R.id.nianhuashouyilv_percent) as TextView).apply {
            // Rates pass an empty unit, so the size and color span covers the whole text.
            this@GuoZhaiShouyiDetailView.setShouyiText(
                    "" + shouyilv,
                    this,
                    ""
            )
        }
        (findViewById<View>(R.id.jixi_days_text) as TextView).apply {
            // Day counts are converted from Int, so 0 shows as "0" rather than "--".
            this@GuoZhaiShouyiDetailView.setShouyiText(jixiDays.toString(), this, UNIT_DAY)
        }
        (findViewById<View>(R.id.zhanyong_days_text) as TextView).apply {
            this@GuoZhaiShouyiDetailView.setShouyiText(zhanyongDays.toString(), this, UNIT_DAY)
        }
        (findViewById<View>(R.id.real_nianhuashouyilv_percent) as TextView).apply {
            this@GuoZhaiShouyiDetailView.setShouyiText(realShouyilv, this, "")
        }
    }

    /**
     * 设定收益值文本值，当为空时，置为"--"
     */
    fun setShouyiText(inShouYiValue: String, shouyiText: TextView?, unit: String) {
        // A null TextView makes the call do nothing.
        if (shouyiText != null) {
            var shouYiValue = inShouYiValue
            if (TextUtils.isEmpty(shouYiValue)) {
                shouYiValue = "--"
            }
            // The length is taken before the unit is appended, so only the value is spanned.
            // Example: "12.5" plus the unit yields a span over 0 to 4, and the unit keeps the
            // light color set on the view.
            val lenth = shouYiValue.length
            var textShouyi = shouYiValue
            textShouyi += unit
            shouyiText.setTextColor(
                ThemeManager.getColor(context, R.color.hx_wt_ndrr_text_light_color)
            )
            shouyiText.text =
                buildSizedSpan(
                    textShouyi,
                    0,
                    lenth,
                    resources.getDimensionPixelSize(R.dimen.hxui_dp_14),
                    R.color.hx_wt_ndrr_shouyi_detail_text_red
                )
        }
    }

    /**
     * 根据收益率，生成文本
     */
    fun buildSizedSpan(
        shouyi: String,
        start: Int,
        end: Int,
        textSize: Int,
        colorId: Int
    ): SpannableStringBuilder? {
        // Returns null when end is below start or the text is empty. setShouyiText never sends
        // empty text because of its "--" substitution.
        if (end < start || TextUtils.isEmpty(shouyi)) {
            return null
        }
        val ssb = buildColorSpan(
            ThemeManager.getColor(
                context,
                colorId
            ), shouyi, start, end
        )
        val sizeSpan =
            AbsoluteSizeSpan(textSize)
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the end of the range join the sized
        // span.
        ssb.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return ssb
    }

    /**
     * Always returns a builder. When end is below start, the text comes back without any span.
     */
    fun buildColorSpan(
        color: Int,
        shouyi: String,
        start: Int,
        end: Int
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(shouyi)
        if (end < start) {
            return ssb
        }
        val colorSpan = ForegroundColorSpan(color)
        ssb.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return ssb
    }
}
