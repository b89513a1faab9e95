/*
 * Base class for collapsible modules that remember their expanded state and react to trading-state
 * changes. At construction it reads the isElder flag from the HXUIElder styleable.
 * onPageFinishInflate restores the module's expanded state from an SPUtils store, keyed by
 * getModule().key, and wires the toggle label. Each toggle updates the views, reports a tracking
 * event and saves the new state. onForeground registers a trade-state callback and onBackground
 * removes it. While registered, non-null states are forwarded to onTimeStateChange of the item
 * view, which subclasses supply along with getModule.
 */
package com.evtanix.hq.uicomponent.hushen

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.app.event.param.EQParam
import com.evtanix.hq.uicomponent.hushen.Setting.Module
import com.evtanix.hq.uicomponent.tradestate.TradeStateClient
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R

abstract class AbsHuShenComponent : HXUILinearLayout, IHuShenComponent {
    /**
     * Read once in init and exposed through isElder().
     */
    private var isElder: Boolean = false

    /**
     * Defaults to expanded until onPageFinishInflate replaces it with the stored value.
     */
    private var isExpand: Boolean = true

    /**
     * Assigned in onPageFinishInflate before the click listener is set, so handleExpandChanged
     * always sees it initialised.
     */
    private lateinit var expandSpKey: String

    private var mTvExpand: TextView? = null

    private var mExpandContainer: View? = null

    /**
     * Kept in a field so the same function instance is passed to register and unregister.
     */
    private val tradeStateCallback: (TradeStateModel?) -> Unit = { tradeState ->
        dispatchTradeState(tradeState)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    override fun parseRuntimeParam(param: EQParam?) {
    }

    /**
     * Picks a tracking id from the module and the new state. Eight modules have ids in each
     * branch, and any other module is reported with pageId left at its initial value.
     */
    private fun handleExpandUmsEvent(isExpand: Boolean) {
        val module = getModule()
        var pageId = ""
        if (isExpand) {
            when (module) {
                Module.RANKING -> {
                    pageId = "hq_3_1_1_53"
                }
                Module.CHANGE -> {
                    pageId = "hq_3_1_1_6"
                }
                Module.BOARD -> {
                    pageId = "hq_3_1_1_70"
                }
                Module.EXCHANGE_PUBLIC_DISCLOSURE -> {
                    pageId = "hq_3_1_1_71"
                }
                Module.FUND_FLOW -> {
                    pageId = "hq_3_1_1_72"
                }
                Module.GLOBAL_MARKET -> {
                    pageId = "hq_3_1_1_73"
                }
                Module.CURRENCY_INDICATION -> {
                    pageId = "hq_3_1_1_74"
                }
                Module.MARKET_VALUATION -> {
                    pageId = "hq_3_1_1_75"
                }
                else -> {

                }


            }
            // The reported button name is the label the user just tapped, since the expand text
            // was shown while collapsed.
            val btnName = context.getString(R.string.hx_hangqing_hushen_expand_text)
            HqCollectUtils.trackButtonClick(pageId, btnName)
        } else {
            when (module) {
                Module.RANKING -> {
                    pageId = "hq_3_1_1_52"
                }
                Module.CHANGE -> {
                    pageId = "hq_3_1_1_55"
                }
                Module.BOARD -> {
                    pageId = "hq_3_1_1_62"
                }
                Module.EXCHANGE_PUBLIC_DISCLOSURE -> {
                    pageId = "hq_3_1_1_63"
                }
                Module.FUND_FLOW -> {
                    pageId = "hq_3_1_1_64"
                }
                Module.GLOBAL_MARKET -> {
                    pageId = "hq_3_1_1_65"
                }
                Module.CURRENCY_INDICATION -> {
                    pageId = "hq_3_1_1_66"
                }
                Module.MARKET_VALUATION -> {
                    pageId = "hq_3_1_1_67"
                }
                else -> {

                }
            }
            val btnName = context.getString(R.string.hx_hangqing_hushen_collapse_text)
            HqCollectUtils.trackButtonClick(pageId, btnName)
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The TypedArray is recycled right after the single read.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.HXUIElder)
        isElder = typedArray.getBoolean(R.styleable.HXUIElder_isElder, false)
        typedArray.recycle()
    }

    open fun dispatchTradeState(tradeState: TradeStateModel?) {
        // Null states are dropped. The cast needs getItemView to return an IHuShenComponent, and
        // the default here returns this.
        tradeState?.also {
            (getItemView(context) as IHuShenComponent).onTimeStateChange(tradeState)
        }
    }

    /**
     * 前台不刷新，就进行逆注册。
     */
    override fun onBackground() {
        TradeStateClient.unregisterTradeCallbacks(tradeStateCallback)
    }

    /**
     * 注册交易时间回调。处理 onTimeStateChange() 方法
     */
    override fun onForeground() {
        TradeStateClient.registerTradeCallbacks(tradeStateCallback)
    }

    override fun onActivity() {
        // do nothing , except subclass implement it.
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        // The module key is appended to a fixed prefix, so each module's state sits under its own
        // key in one shared store.
        expandSpKey = "sp_name_hushen_module_expand" + getModule().key
        val sp = SPUtils.getInstance("sp_name_hushen_module_expand")
        // A module with no stored value starts expanded.
        isExpand = sp.getBoolean(expandSpKey, true)
        mTvExpand = findViewById<TextView>(R.id.tv_hushen_expand)
        mTvExpand?.setOnClickListener {
            handleExpandChanged()
        }
        mExpandContainer = findViewById(R.id.expand_container_lay)
        // Applies the restored state to the label and the container before any click.
        setModuleExpand(isExpand)
    }

    override fun onRemove() {
        // do nothing , except subclass implement it.
    }

    override fun getItemView(context: Context?): View {
        return this
    }

    fun isElder(): Boolean {
        return isElder
    }


    private fun handleExpandChanged() {
        // The order is to flip, update the views, track with the new state and then save it, so
        // the event and the stored value match what is shown.
        isExpand = !isExpand
        setModuleExpand(isExpand)
        // 上报埋点
        handleExpandUmsEvent(isExpand)
        val sp = SPUtils.getInstance("sp_name_hushen_module_expand")
        // Saved under this module's key, so the next inflate restores the same state.
        sp.putBoolean3(expandSpKey, isExpand)
    }

    private fun setModuleExpand(isExpand: Boolean) {
        // The label names the next action: the collapse text while expanded and the expand text
        // while collapsed.
        mTvExpand?.text = if (isExpand) {
            context?.getString(R.string.hx_hangqing_hushen_collapse_text)
        } else {
            context?.getString(R.string.hx_hangqing_hushen_expand_text)
        }
        // GONE removes the container from layout, so a collapsed module takes no space.
        mExpandContainer?.visibility = if (isExpand) View.VISIBLE else View.GONE
    }


}
