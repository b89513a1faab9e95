/*
 * A market summary panel that shows index quotes, funds flow, rise/fall counts, turnover and the
 * current trade state, and keeps them refreshed while the page is visible. onPageFinishInflate
 * must run first, because it builds the main-thread handler and the managers that the lifecycle
 * methods and click handling use. onForeground themes the managers and starts their requests, and
 * onBackground and onRemove stop them. Managers and the funds listener post results as messages,
 * which the handler applies on the main thread. Trade-state changes drive the date text, the state
 * label and icon, and whether the funds flipper or the plain funds text is visible.
 */
package com.evtanix.hq.uicomponent.hushen.summary

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.view.isGone
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.level2.Level2Service
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoPageNaviAction
import com.evtanix.app.event.param.EQParam
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.hq.uicomponent.hangqing.HQDataModel
import com.evtanix.hq.uicomponent.hushen.AbsHuShenComponent
import com.evtanix.hq.uicomponent.hushen.Setting
import com.evtanix.hq.uicomponent.hushen.applications.OperationPositionComponent
import com.evtanix.hq.uicomponent.hushen.dpflipper.DpFlipperContainer
import com.evtanix.hq.uicomponent.hushen.zhangdie.HangQingZhangdietingDataClient
import com.evtanix.hq.uicomponent.hushen.zhangdie.ZhangdieDataModel
import com.evtanix.hq.uicomponent.tradestate.TradeStateClient
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class SummaryComponent(context: Context, attrs: AttributeSet?) : AbsHuShenComponent(context, attrs),
                                                                FundsDataManager.OnDataUpdateListener,
                                                                View.OnClickListener {

    /**
     * Assigned in onPageFinishInflate. Any lifecycle callback, click or funds update that reaches
     * this before then throws UninitializedPropertyAccessException, and the same holds for the two
     * managers below.
     */
    private lateinit var mHandler: HangQingHsSummaryHandler//处理指数和资金流向更新UI的handler
    private lateinit var mIndexManager: IndexManager//指数管理类
    private lateinit var mFundsManager: FundsManager//资金流向管理类
    /**
     * Stays null when showMarketZhangdie is off, so every use goes through ?. and that feature
     * then does nothing.
     */
    private var mHangQingZhangdieManager: HangQingZhangdieManager? = null//市场状态_涨跌管理类
    private var mHangQingZhangdietingDataClient: HangQingZhangdietingDataClient? = null//市场状态_涨跌停数据客户端
    /**
     * Stays null when showMarketAmount is off, which makes its request, removeRequest and
     * setTimeState calls no-ops.
     */
    private var mHangQingAmountManager: HangQingAmountManager? = null//市场状态_成交额管理类
    private var mHKDataManager : HKFundsDataManager? = null
    /**
     * Each view lookup is resolved on first access and then cached, so none may be touched before
     * the layout is inflated.
     */
    private val mTradeStateImage by lazy {
        findViewById<ImageView>(R.id.hs_index_trade_image)
    }
    private val mTradeStateTv by lazy {
        findViewById<TextView>(R.id.hs_index_trade_state)
    }
    private val mDateTv by lazy {
        findViewById<TextView>(R.id.hs_index_date)
    }
    /**
     * This child is added to and removed from mFundsDataFlipper by request, depending on whether
     * the level-2 service enables it.
     */
    private val AFundsView by lazy {
        findViewById<View>(R.id.hs_index_funds_flow_lay)
    }
    private val mFundsDataFlipper by lazy {
        findViewById<ViewFlipper>(R.id.funds_data_flipper)
    }
    private val mFundsFlowIcon by lazy {
        findViewById<View>(R.id.hs_index_funds_flow_icon)
    }
    private val mTvFundFlow by lazy {
        findViewById<TextView>(R.id.tv_fund_flow_text)
    }
    private val tvDisclosure by lazy {
        findViewById<TextView>(R.id.disclosure_update_text)
    }
    private val marketStateZdView by lazy {
        findViewById<View>(R.id.market_state_zd_num_container)
    }
    private val amountView by lazy {
        findViewById<View>(R.id.amount_layout)
    }
    private val mDpFilpper by lazy{
        findViewById<DpFlipperContainer>(R.id.ll_hq_hushen_dpflipper)
    }
    private val operation by lazy{
        findViewById<OperationPositionComponent>(R.id.ll_hq_hushen_operation)
    }


    override fun getModule(): Setting.Module = Setting.Module.SUMMARY

    override fun getItemView(context: Context?) = this

    override fun onBackground() {
        super.onBackground()
        stopRequest()
    }

    /**
     * Every click is ignored while fundsFlowJumpEnabled is off. The disclosure text and the three
     * funds views open the same page with the same parameter, and only the funds views also record
     * a click event.
     */
    override fun onClick(v: View?) {
        if(!HqCorePropertyUtils.getProperty().fundsFlowJumpEnabled)
            return
        if (v == tvDisclosure) {
            val gotoAction: EQAction = EQGotoPageNaviAction(1, 2309, 2246)
            gotoAction.setParam(EQParam(118, mFundsManager.isDPFundsShown))
            HqCoreUtils.gotoAction(gotoAction)
        } else if (v == mFundsDataFlipper || v == mTvFundFlow || v == mFundsFlowIcon) {
            HqCollectUtils.trackButtonClick("hq_3_1_1_5", "看资金")
            val gotoAction: EQAction = EQGotoPageNaviAction(1, 2309, 2246)
            gotoAction.setParam(EQParam(118, mFundsManager.isDPFundsShown))
            HqCoreUtils.gotoAction(gotoAction)
        }
    }

    /**
     * A null model or a null newValue is dropped. An empty array gives 0f, and otherwise the
     * entries are summed, so [1.5, -0.5] sends 1.0. fundsType is not consulted: every update is
     * posted as the HK funds-flow message, so the view is updated on the main thread whichever
     * thread calls this.
     */
    override fun onDataUpdate(fundsDataModel: FundsDataManager.FundsDataModel?, fundsType: FundsDataManager.FundsType) {
        val newValue = fundsDataModel?.newValue ?: return
        val nvl = if (newValue.isEmpty()) 0f else newValue.sum()
        mHandler.obtainMessage(MSG_WHAT_UPDATE_HK_FUNDS_FLOW, nvl).sendToTarget()
    }

    /**
     * The theme is applied before requests start, so the first data to arrive is drawn with
     * current colours.
     */
    override fun onForeground() {
        super.onForeground()
        initTheme()
        request()
        mDpFilpper.onForeground()
        operation.onForeground()
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        // The handler is created first because each manager constructor below receives it.
        mHandler = HangQingHsSummaryHandler(this)
        mIndexManager = IndexManager(this, mHandler, isElder())
        mFundsManager = FundsManager(this, mHandler)
        if (HqCorePropertyUtils.getProperty().showMarketZhangdie) {
            mHangQingZhangdieManager = HangQingZhangdieManager(this, mHandler)
            mHangQingZhangdietingDataClient = HangQingZhangdietingDataClient.getInstance()
        }else{
            marketStateZdView.isGone = true
        }
        if (HqCorePropertyUtils.getProperty().showMarketAmount) {
            mHangQingAmountManager = HangQingAmountManager(this)
        }else{
            amountView.isGone = true
        }
        // The flipper is hidden here in every configuration. Icon mode shows the icon instead, and
        // a disabled jump hides the icon again even in icon mode.
        mFundsDataFlipper.isGone = true
        if (HqCorePropertyUtils.getProperty().fundsFlowIconMode){
            mFundsDataFlipper.isGone = true
            mFundsFlowIcon.isGone = false
        }
        if(!HqCorePropertyUtils.getProperty().fundsFlowJumpEnabled){
            mFundsFlowIcon.isGone = true
        }
        mFundsDataFlipper.setOnClickListener(this)
        mFundsFlowIcon.setOnClickListener(this)
        mTvFundFlow.setOnClickListener(this)

        // The 6dp start margin is applied only when the params are MarginLayoutParams. Reassigning
        // them makes the view lay out again with the new margin.
        val layoutParams = tvDisclosure.layoutParams
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_6)
            tvDisclosure.layoutParams = layoutParams
        }

        tvDisclosure.setOnClickListener(this)
    }

    override fun onRemove() {
        super.onRemove()
        stopRequest()
    }

    /**
     * The zhangdie and amount managers get the raw tradeState value, and updateTradeStateInfo
     * turns it into the labels.
     */
    override fun onTimeStateChange(model: TradeStateModel) {
        updateTradeStateInfo(model)
        mHangQingZhangdieManager?.setTimeState(model.tradeState)
        mHangQingAmountManager?.setTimeState(model.tradeState)
    }

    private fun initTheme() {
        mIndexManager.initTheme()
        mFundsManager.initTheme()
    }

    /**
     * The A-share funds view is tied to the level-2 service's isHsEnabled flag.
     */
    private fun isNeedShowAFund(): Boolean {
        return HQRuntime.getHQService(Level2Service::class.java).isHsEnabled
    }

    /**
     * The index request always runs. The A-funds view is inserted at position 0 only if
     * indexOfChild reports it absent, because adding a view that already has a parent throws.
     * removeView on a child that is not there does nothing. Flipping stops in both branches, so
     * the flipper stays on whichever child it currently shows.
     */
    fun request() {
        mIndexManager.request()
        val isNeedShowAFund = isNeedShowAFund()
        if (isNeedShowAFund) {
            if (mFundsDataFlipper.indexOfChild(AFundsView) < 0) {
                mFundsDataFlipper.addView(AFundsView, 0)
            }
            mFundsDataFlipper.stopFlipping()
            mFundsManager.request()
        } else {
            mFundsDataFlipper.removeView(AFundsView)
            mFundsDataFlipper.stopFlipping()
        }
        mHangQingZhangdietingDataClient?.request()
        mHangQingAmountManager?.request()
    }

    /**
     * 设置资金流向view的显示和隐藏
     * @param model
     */
    private fun setFundFlowView(model: TradeStateModel) {
        // Icon mode and a disabled follow flag both leave the funds views exactly as
        // onPageFinishInflate set them.
        if (HqCorePropertyUtils.getProperty().fundsFlowIconMode) {
            return
        }
        if (!HqCorePropertyUtils.getProperty().fundsFlowFollowsTradeState) {
            return
        }
        // For states 2, 8 and 9 the plain funds text replaces the flipper. Every other state shows
        // the flipper and hides the text.
        when (model.tradeState) {
            2,
            8,
            9 -> {
                mTvFundFlow.visibility = View.VISIBLE
                mFundsDataFlipper.visibility = View.GONE
            }
            else -> {
                mTvFundFlow.visibility = View.GONE
                mFundsDataFlipper.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置交易日期描述
     *
     * @param model
     */
    private fun setTradeDateStr(model: TradeStateModel) {
        // Unlisted states give null, which clears the date text.
        mDateTv.text = when (model.tradeState) {
            4 -> {
                /*休市中*/
                context.getString(R.string.hx_hangqing_hushen_summary_rest_tips)
            }
            3,
            6 -> {
                /*yyyy-MM-dd 周三*/
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
                calendar.time = Date(model.lastTradeTime)
                val formatMillisGmt8 = DateUtil.formatMillisGmt8(model.lastTradeTime, "yyyy-MM-dd")
                formatMillisGmt8 + " " + TradeStateClient.WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]
            }
            8 -> {
                context.getString(R.string.hx_hangqing_hushen_summary_before_trade_tips)
            }
            1->{
                context.getString(R.string.hx_hangqing_hushen_summary_last_trade_date_tips)
            }
            2,
            9 -> {
                /*交易中*/
                context.getString(R.string.hx_hangqing_hushen_summary_trading_tips)
            }
            7 -> {
                context.getString(R.string.hx_hangqing_hushen_summary_last_trade_date_tips_with_date, DateUtil.formatMillisGmt8(model.lastTradeTime, "MM-dd"))
            }
            else -> {
                null
            }
        }
    }

    /**
     * 设置交易状态
     *
     * @param tradeState 交易状态
     * @param view       图片View
     * @param tv         描述文字
     */
    private fun setTradeStateTv(tradeState: Int, view: ImageView, tv: TextView) {
        // An unknown state yields Pair(0, 0), and the stringId check below then leaves the label,
        // text size and icon unchanged.
        val (stringId, drawableId) = when (tradeState) {
            1,
            8 -> {
                Pair(R.string.hx_hangqing_hushen_summary_trade_state_not_start, R.drawable.hx_hangqing_hushen_summary_not_start)
            }
            2 -> {
                Pair(R.string.hx_hangqing_hushen_summary_trade_state_before_trade, R.drawable.hx_hangqing_hushen_summary_before_trade)
            }
            6 -> {
                Pair(R.string.hx_hangqing_hushen_summary_trade_state_finish, R.drawable.hx_hangqing_hushen_summary_finish_trade)
            }
            3 -> {
                Pair(R.string.hx_hangqing_hushen_summary_trade_state_trading, R.drawable.hx_hangqing_hushen_summary_trading)
            }
            4 -> {
                Pair(R.string.hx_hangqing_hushen_summary_trade_state_rest, R.drawable.hx_hangqing_hushen_summary_rest)
            }
            7-> {
                Pair(R.string.hx_hangqing_hushen_summary_trade_state_not_trade_date, R.drawable.hx_hangqing_hushen_summary_not_trade_date)
            }
            9-> {
                Pair(R.string.hx_hangqing_hushen_summary_trade_state_preparing, R.drawable.hx_hangqing_hushen_summary_preparing)
            }
            else -> {
                Pair(0, 0)
            }
        }
        if (stringId != 0) {
            // The label's character count picks the size. A 5-character label uses hxui_dp_16, or
            // hxui_dp_19 in elder mode, and a 4-character one uses hxui_dp_20 or hxui_dp_23.
            val tipsLenMoreThan4 = context.getString(stringId).length > 4
            // 长文案使用较小字号，长辈模式整体字号更大
            val sizeRes = if (isElder()) {
                if (tipsLenMoreThan4) R.dimen.hxui_dp_19 else R.dimen.hxui_dp_23
            } else {
                if (tipsLenMoreThan4) R.dimen.hxui_dp_16 else R.dimen.hxui_dp_20
            }
            // getDimensionPixelSize already returns pixels, so the unit must be PX. The default SP
            // unit would scale the size a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(sizeRes).toFloat())
            tv.text = context.getString(stringId)
            view.setImageDrawable(ThemeManager.getDrawable(context, drawableId))
        }
    }

    /**
     * This mirrors request for the index and funds managers and the zhangdie and amount sources,
     * and it runs on both onBackground and onRemove.
     */
    private fun stopRequest() {
        mIndexManager.stopRequest()
        mFundsManager.stopRequest()
        mHangQingZhangdietingDataClient?.removeRequest()
        mHangQingAmountManager?.removeRequest()
    }

    private fun updateTradeStateInfo(model: TradeStateModel) {
        // The date text and the state label are set before the funds view visibility, and all
        // three read the same model.
        setTradeDateStr(model)
        setTradeStateTv(model.tradeState, mTradeStateImage, mTradeStateTv)
        setFundFlowView(model)
    }

    /**
     * 指数和资金流向更新UI的handler
     * 静态内部类，防止内存泄漏
     *
     */
    class HangQingHsSummaryHandler(summaryComponent: SummaryComponent) : Handler(Looper.getMainLooper()) {

        /**
         * The handler is bound to the main looper and can outlive the view through queued
         * messages. The weak reference lets the component be collected, and any message that
         * arrives after that is dropped.
         */
        private val mSummaryComponent: WeakReference<SummaryComponent>

        init {
            mSummaryComponent = WeakReference(summaryComponent)
        }

        override fun handleMessage(msg: Message) {
            val summaryComponent = mSummaryComponent.get() ?: return
            // Each message payload is cast with as?, so a missing or mistyped obj ends handling
            // without an exception.
            when (msg.what) {
                MSG_WHAT_UPDATE_INDEX_VIEW -> {
                    val indexInfo = msg.obj as? HQDataModel
                    indexInfo ?: return
                    summaryComponent.mIndexManager.updateIndexView(indexInfo)
                }
                // This message only forwards the state to the zhangdie and amount managers, while
                // labels and the date are updated through onTimeStateChange.
                MSG_WHAT_UPDATE_TRADE_STATE -> {
                    val tradeStateModel = msg.obj as? TradeStateModel ?: return
                    summaryComponent.mHangQingZhangdieManager?.setTimeState(tradeStateModel.tradeState)
                    summaryComponent.mHangQingAmountManager?.setTimeState(tradeStateModel.tradeState)
                }
                MSG_WHAT_UPDATE_FUNDS_FLOW -> {
                    // onDataUpdate posts a boxed Float, which is what this cast expects. Any other
                    // payload type is ignored.
                    val value = msg.obj as? Float ?: return
                    summaryComponent.mFundsManager.setHSFundsFlow(value)
                }
                MSG_WHAT_UPDATE_HK_FUNDS_FLOW -> {
                    val value = msg.obj as? Float ?: return
                    summaryComponent.mFundsManager.setHKFundsFlow(value)
                }
                MSG_WHAT_UPDATE_ZD_VIEW -> {
                    val zdDataModel = msg.obj as? ZhangdieDataModel ?: return
                    summaryComponent.mHangQingZhangdieManager?.updateData(zdDataModel)
                }
            }
        }
    }

    companion object {

        /**
         * These what codes only need to be distinct within this handler, because each one selects
         * a single branch in handleMessage.
         */
        const val MSG_WHAT_UPDATE_INDEX_VIEW = 0x0000
        const val MSG_WHAT_UPDATE_TRADE_STATE = 0x0001
        const val MSG_WHAT_UPDATE_FUNDS_FLOW = 0x0002
        const val MSG_WHAT_UPDATE_HK_FUNDS_FLOW = 0X0003
        const val MSG_WHAT_UPDATE_ZD_VIEW = 0X0004
    }
}
