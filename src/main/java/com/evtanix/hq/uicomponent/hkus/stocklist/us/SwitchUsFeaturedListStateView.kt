/*
 * Shows the US featured list's current session choice as a label and lets the user change it from
 * a drop-down popup. Tapping the label builds a fresh popup from usListPrePostStateList, with four
 * options: pre-market, trading, after-hours and automatic. Picking an option passes its state to
 * USFeaturedListManager.changeSelectedTradeState, refreshes the label from the manager and
 * dismisses the popup. The selection and the real session live in the USFeaturedListManager
 * singleton, so this view reads them again each time it redraws. While the popup is open, the top
 * activity's window is dimmed, and the popup's dismiss listener restores it.
 */
package com.evtanix.hq.uicomponent.hkus.stocklist.us

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.evtanix.android.theme.ThemeManager
import com.evtanix.hq.uicomponent.util.showAsDropDown
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R

class SwitchUsFeaturedListStateView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 美股精选列表盘前盘后状态列表
     */
    private val usListPrePostStateList by  lazy {
        // The order of the adds sets the popup's row order: pre-market, trading, after-hours, then
        // automatic. The lazy delegate builds the list once per view, when the popup is first
        // opened.
        val list = ArrayList<UsListTradeState>()
        val preMarketName = context.getString(R.string.hx_hangqing_us_fenshi_pan_status_before)
        list.add(
            UsListTradeState(
                preMarketName,
                USFeaturedListManager.SELECT_BEFORE_TRADE_STATE
            )
        )
        val tradingName = context.getString(R.string.hx_hangqing_us_fenshi_pan_status_in)
        list.add(
            UsListTradeState(
                tradingName,
                USFeaturedListManager.SELECT_TRADING_STATE
            )
        )

        val afterHoursName = context.getString(R.string.hx_hangqing_us_fenshi_pan_status_after)
        list.add(
            UsListTradeState(
                afterHoursName,
                USFeaturedListManager.SELECT_AFTER_TRADE_STATE
            )
        )

        val automaticName = context.getString(R.string.hx_hangqing_us_featured_list_status_automatic_switchover)
        list.add(
            UsListTradeState(
                automaticName,
                USFeaturedListManager.AUTOMATIC_SELECTION_STATE
            )
        )
        list
    }
    // Inflates new content on every click, so the highlighted row always matches the selection
    // held by the manager at that moment.
    private fun createPopContentView(): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.hx_hangqing_layout_pop_switch_us_list_state, null)
        view.findViewById<LinearLayout?>(R.id.ll_content)?.let { ll_content ->
            val selectedTradeState = USFeaturedListManager.selectedTradeState
            for (tradeState in usListPrePostStateList){
                // The selection is read once, before the loop, so exactly the row equal to it is
                // drawn in red and the others in gray.
                val textView = createPopupWindowTextView(tradeState.name,selectedTradeState == tradeState.state)
                textView.setOnClickListener {
                    // Calls the manager only when the choice differs, so picking the current
                    // option does not fire its change check. The label is refreshed either way.
                    if (USFeaturedListManager.selectedTradeState != tradeState.state){
                        USFeaturedListManager.changeSelectedTradeState(tradeState.state)
                    }
                    updateTextView()
                    // Dismissing runs the listener set in showSwitchPrePostStateWindow, which
                    // undims the window.
                    popupWindow?.dismiss()
                }
                ll_content.addView(textView)
            }
        }
        return view
    }
    /**
     * 代码创建美股精选列表盘前盘后状态
     */
    private fun createPopupWindowTextView(text: String,isSelect:Boolean): TextView {
        val textView = TextView(context).apply {
            this.text = text
            this.setTextColor(
                ThemeManager.getColor(
                    context,
                    if (isSelect) {
                        R.color.hx_hangqing_red_e93030_fd4332
                    } else {
                        R.color.hx_hangqing_gray_323232
                    }
                )
            )
            this.gravity = Gravity.CENTER
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.hxui_dp_14)
            )
            // Each row has a fixed size of 124dp by 44dp, so the popup width comes from these
            // rows.
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelOffset(R.dimen.hxui_dp_124),
                resources.getDimensionPixelOffset(R.dimen.hxui_dp_44)
            )
            this.setBackgroundResource(
                ThemeManager.getDrawableRes(
                    context,
                    R.drawable.hx_hangqing_bg_switch_fenshi_item
                )
            )
        }
        return textView
    }

    // state holds one of USFeaturedListManager's selection constants, and name is the label shown
    // for it.
    data class UsListTradeState(var name: String, var state: Int)
    private var popupWindow: PopupWindow? = null

    fun initTheme() {
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.hxui_dp_12)
        )
        setTextColor(ThemeManager.getColor(context, R.color.hx_hangqing_gray_323232))
    }
    // This runs only for instances inflated from XML; a view created in code gets no theme, no
    // initial text and no click listener.
    override fun onFinishInflate() {
        super.onFinishInflate()
        initTheme()
        updateTextView()
        setOnClickListener {
            val contentView = createPopContentView()
            showSwitchPrePostStateWindow(contentView, it)
        }
    }

    fun updateTextView(){
        val selectedTradeState = USFeaturedListManager.selectedTradeState
        // Any unknown selection value falls back to the trading label.
        val text = when(selectedTradeState){
            USFeaturedListManager.AUTOMATIC_SELECTION_STATE -> getAutomaticText()
            USFeaturedListManager.SELECT_TRADING_STATE -> context.resources.getString(R.string.hx_hangqing_us_fenshi_pan_status_in)
            USFeaturedListManager.SELECT_BEFORE_TRADE_STATE -> context.resources.getString(R.string.hx_hangqing_us_fenshi_pan_status_before)
            USFeaturedListManager.SELECT_AFTER_TRADE_STATE -> context.resources.getString(R.string.hx_hangqing_us_fenshi_pan_status_after)
            else -> context.resources.getString(R.string.hx_hangqing_us_fenshi_pan_status_in)
        }
        setText(text)
    }

    /**
     * 自动切换
     */
    private fun getAutomaticText():String{
        // In automatic mode, the label embeds the real session. For example, realTradeState 5
        // yields the after-hours name, substituted into the auto format string.
        val realTradeState = USFeaturedListManager.realTradeState
        //2:盘前 5:盘后 其他:盘中
        val substring = when(realTradeState){
            2 -> context.resources.getString(R.string.hx_hangqing_us_fenshi_pan_status_before)
            5 -> context.resources.getString(R.string.hx_hangqing_us_fenshi_pan_status_after)
            else -> context.resources.getString(R.string.hx_hangqing_us_fenshi_pan_status_in)
        }
        return String.format(context.resources.getString(R.string.hx_hangqing_us_featured_list_status_auto),substring)
    }

    // Dims whatever activity ActivityUtils reports as top, not necessarily the one hosting this
    // view. Alpha is 0.5 with FLAG_DIM_BEHIND while shown and 1 afterwards.
    private fun setWindowBackgroundAlpha(show: Boolean) {
        val activity = ActivityUtils.getTopActivity()
        activity?.let {
            val params = it.window.attributes
            if (show) {
                it.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                params?.alpha = 0.5f
            } else {
                it.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                params?.alpha = 1f
            }
            // The attributes must be assigned back to the window for the alpha change to take
            // effect.
            it.getWindow().attributes = params
        }
    }


    private fun showSwitchPrePostStateWindow(contentView: View,anchor:View) {
        // Each click creates a new PopupWindow and replaces the field, which the row click
        // handlers dismiss.
        popupWindow = PopupWindow(
            contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // With focusable and outside-touch both on, a tap outside or the back key dismisses
            // the popup, and that still runs the undim listener.
            isFocusable = true
            isOutsideTouchable = true
            setOnDismissListener {
                setWindowBackgroundAlpha(false)
            }
        }
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so measuredWidth is the natural
        // content width before the popup is laid out.
        contentView.measure(0, 0)
        popupWindow?.let {
            // The x offset is the anchor width minus the content width. For example, 300 − 372
            // gives −72 px, which shifts the popup left so its right edge lines up with the
            // anchor's.
            showAsDropDown(
                it,
                anchor,
                anchor.width - contentView.measuredWidth,
                0
            )
        }
        setWindowBackgroundAlpha(true)
    }
}
