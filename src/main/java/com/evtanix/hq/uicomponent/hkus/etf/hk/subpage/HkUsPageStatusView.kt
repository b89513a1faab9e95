/*
 * Shows an empty or status placeholder inside a ConstraintLayout. After inflation it finds its
 * four child views by id and wires the refresh text to onRefreshClickListener. It then calls
 * initTheme, the only place the stored emptyStatusRes and emptyStatusText reach the views.
 * updateStatus picks the image, the text and the visibility of the hint and refresh views based on
 * PhoneUtils.o(), then calls initTheme, so changes made through updateEmptyTip or setTopOffset's
 * neighbours show only after that call.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.utils.PhoneUtils
import com.evtanix.plat.android.R

/**
 *  港股美股标准分页空状态View
 */
class HkUsPageStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * These stay null until onFinishInflate finds them, and every use goes through ?., so calls
     * made before inflation only change stored state.
     */
    private var emptyStatusIv: ImageView? = null
    private var emptyStatusTv: TextView? = null
    private var checkNetHintTv: TextView? = null
    private var emptyNetRefreshTv: TextView? = null

    /**
     * 是否需要隐藏缺省图片
     */
    var isNeedGoneIv = false

    /**
     * 刷新按钮点击回调
     */
    var onRefreshClickListener: OnRefreshClickListener? = null

    /**
     * 是否初次加载
     */
    var isFirstLoad = true

    /**
     * This is a base drawable id; initTheme maps it through ThemeManager before setting it.
     */
    private var emptyStatusRes = R.drawable.icon_us_featured_empty_data

    /**
     * 页面缺省需要显示的文本
     */
    private var emptyStatusText: CharSequence = resources.getString(R.string.hx_hangqing_us_featured_no_data)

    /**
     * 有网络时页面缺省显示的文本
     */
    lateinit var emptyStatusTip: CharSequence

    init {
        emptyStatusTip = resources.getString(R.string.hx_hangqing_us_featured_no_data)
    }

    /**
     * Pushes the stored image and text into the views with themed colours, so any change to
     * emptyStatusRes or emptyStatusText needs this call to appear.
     */
    fun initTheme() {
        emptyStatusIv?.setImageResource(ThemeManager.getDrawableRes(context, emptyStatusRes))
        emptyStatusTv?.run {
            val color = ThemeManager.getColor(context, R.color.hx_hangqing_us_featured_empty_view_text_color)
            setTextColor(color)
            this.text = emptyStatusText
        }
        checkNetHintTv?.run {
            val color = ThemeManager.getColor(context, R.color.hx_hangqing_us_featured_empty_net_hint_text_color)
            setTextColor(color)
        }
        emptyNetRefreshTv?.run {
            setTextColor(ThemeManager.getColor(context, R.color.hx_hangqing_us_featured_empty_net_refresh_color))
            setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.hx_hangqing_bg_us_featured_refresh_btn))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        emptyStatusIv = findViewById(R.id.empty_status_iv)
        emptyStatusTv = findViewById(R.id.empty_status_tv)
        checkNetHintTv = findViewById(R.id.check_net_hint_tv)
        // The result is nullable, so a layout without this id gets no listener; the callback is
        // read at click time, so setting onRefreshClickListener after inflation still takes
        // effect.
        emptyNetRefreshTv = findViewById<TextView?>(R.id.empty_net_refresh_tv).apply {
            this?.setOnClickListener {
                onRefreshClickListener?.onRefreshClick()
            }
        }
        initTheme()
    }

    /**
     * tip is a string resource id; it is only stored here and is copied into emptyStatusText on
     * the next updateStatus call that takes the PhoneUtils.o() branch.
     */
    fun updateEmptyTip(tip: Int) {
        emptyStatusTip = resources.getString(tip)
    }

    /**
     * 更新当前空列表的状态，用来区分有网络与没有网络的情况
     */
    fun updateStatus() {
        if (PhoneUtils.o()) {
            emptyStatusRes = R.drawable.icon_us_featured_empty_data
            emptyStatusText = emptyStatusTip
            checkNetHintTv?.visibility = View.GONE
            emptyNetRefreshTv?.visibility = View.GONE
            emptyStatusIv?.visibility = View.VISIBLE

            // This must follow the assignment above because handleFirstLoad overwrites
            // emptyStatusText with the loading string; only the first such call does this, and
            // later calls show emptyStatusTip.
            if (isFirstLoad) {
                handleFirstLoad()
            }

        } else {
            // This branch leaves isFirstLoad untouched, so the loading-text case still waits for
            // the first call where PhoneUtils.o() is true.
            emptyStatusRes = R.drawable.icon_us_featured_net_error
            emptyStatusText = resources.getString(R.string.hx_hangqing_us_featured_net_error)
            checkNetHintTv?.visibility = View.VISIBLE
            emptyNetRefreshTv?.visibility = View.VISIBLE
            emptyStatusIv?.visibility = View.VISIBLE
        }
        initTheme()
    }

    /**
     * 更改图片相对顶部的margin值,微调图片位置
     */
    fun setTopOffset(offsetTop: Int) {
        // The margin changes only when the params are ConstraintLayout.LayoutParams; otherwise the
        // same params are reassigned. offsetTop is in pixels, so setTopOffset(40) sets a 40 px top
        // margin.
        emptyStatusIv?.let { view ->
            view.layoutParams = (view.layoutParams as? LayoutParams)
                ?.also {
                    it.topMargin = offsetTop
                }
                ?: view.layoutParams
        }
    }

    /**
     * 初次加载需要隐藏空状态的图片然后显示文字
     */
    private fun handleFirstLoad() {
        // The flag is cleared first, so the loading text appears at most once per view.
        isFirstLoad = false
        // GONE removes the image's space, while INVISIBLE keeps it so the text stays where it sits
        // beside a shown image.
        if (isNeedGoneIv) {
            emptyStatusIv?.visibility = View.GONE
        } else {
            emptyStatusIv?.visibility = View.INVISIBLE
        }
        emptyStatusText = resources.getString(R.string.hx_hangqing_hk_us_loading)
    }

    interface OnRefreshClickListener {
        fun onRefreshClick()
    }
}
