/*
 * Shows a tap-to-open banner with a scrolling trading-time tip and keeps it current with a locally
 * advanced clock. Construction inflates the layout, subscribes to CommonViewModel's
 * tradeTimeTipLiveData and requests the tip. Each response is parsed into mTradeTimeTipBean,
 * drawn, and starts a 2-second Handler tick. Each tick adds 2 to the bean's currentTime and either
 * redraws the banner or, when the bean reports a new day, fetches again. Attaching to and
 * detaching from the window start and stop the tick, and a tap opens a non-cancelable dialog with
 * the bean's window text.
 */
package com.obdatro.business.trade.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.google.gson.Gson
import com.obdatro.business.trade.R
import com.obdatro.business.trade.common.bean.TradeTimeTipBean
import com.obdatro.business.trade.common.viewmodel.CommonViewModel
import com.obdatro.imaster.basics.uikit.widget.IMasterCenterDialog
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.utils.DisplayUtils
import com.obdatro.imaster.utils.ScreenUtils

import org.json.JSONObject

/**
 * 交易提示autoview
 */
class TradeTimeTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var marqueeTv: MarqueeTextView? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mViewModel: CommonViewModel? = null
    private var mHandler: Handler? = null
    /**
     * Last parsed tip. Every tick changes its currentTime, so it also serves as the view's running
     * clock.
     */
    private var mTradeTimeTipBean: TradeTimeTipBean? = null
    private var mTradeTimeTipDialog: IMasterCenterDialog? = null
    /**
     * Set on detach so that a tick already being handled stops without rescheduling, and cleared
     * again on attach.
     */
    private var mCancelRefresh = false

    /**
     * The observer must be registered before getData, because getData needs the view model that
     * initObserver creates.
     */
    init {
        initView()
        initObserver()
        getData()
    }

    private fun initView() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.trade_view_trade_time_tip, null)
        marqueeTv = rootView.findViewById(R.id.marquee_tv)
        addView(rootView)
        setOnClickListener {
            showTradeTimeTipDialog()
        }
        // With currentTime "1000", a tick yields "1002". On a new day it calls getData without
        // rescheduling, because the next response re-arms the tick. Otherwise it queues the next
        // tick in 2000 ms and redraws.
        mHandler = object : Handler(){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (mCancelRefresh)return
                mTradeTimeTipBean?.let{
                    val currentTime = (it.currentTime.toLong() + 2).toString()
                    if (it.isNextDay(currentTime)){
                        it.currentTime = currentTime
                        getData()
                    }else{
                        this.sendEmptyMessageDelayed(0, 2000)
                        it.currentTime = currentTime
                        showTradeTimeTipView()
                    }
                }
            }
        }

        // Stays hidden until a response with a trading-time tip arrives.
        this.visibility = View.GONE
    }

    private fun initObserver() {
        // When the context is not both owners, mViewModel stays null, getData sends nothing and
        // the view stays hidden.
        if (context is ViewModelStoreOwner && context is LifecycleOwner) {
            val viewModelStoreOwner: ViewModelStoreOwner = context as ViewModelStoreOwner
            mViewModel = ViewModelProvider(viewModelStoreOwner).get(CommonViewModel::class.java)
            mLifecycleOwner = context as LifecycleOwner
            mViewModel?.tradeTimeTipLiveData?.observe(mLifecycleOwner!!) {
                if (TextUtils.isEmpty(it)) return@observe
                try {
                    // The payload is read as JSON. An empty or absent data field is ignored, and
                    // malformed JSON is caught and only logged.
                    val dataStr = JSONObject(it).optString("data")
                    dataStr.takeIf { !TextUtils.isEmpty(it) }?.let { str ->
                        mTradeTimeTipBean = Gson().fromJson(str, TradeTimeTipBean::class.java)
                        showTradeTimeTipView()
                        // Clearing pending message 0 first keeps a single tick chain, even when a
                        // response arrives while a tick is already queued.
                        mHandler?.removeMessages(0)
                        mHandler?.sendEmptyMessageDelayed(0, 2000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun getData(){
        val url = NetUtils.getBaseUrl() + "info/retreat-tip"
        val params = JSONObject()
        NetUtils.addToken(params, context)
        mViewModel?.getTradeTimeTip(url, params)
    }

    /**
     * A null bean also closes any open dialog. Otherwise visibility follows isTradingTime together
     * with a non-empty tip.
     */
    private fun showTradeTimeTipView(){
        if (mTradeTimeTipBean == null){
            this.visibility = View.GONE
            mTradeTimeTipDialog?.dismiss()
        }
        mTradeTimeTipBean?.let { bean ->
            if (bean.isTradingTime && !TextUtils.isEmpty(bean.tip)){
                // The raw tip string is stored in the tag, so repeated ticks skip resetting the
                // text and spacing when the tip has not changed.
                if (bean.tip != marqueeTv?.tag){
                    //设置滚动文字
                    marqueeTv?.setSpace(48)
                    marqueeTv?.text = Html.fromHtml(bean.tip)
                    marqueeTv?.tag = bean.tip
                }
                this.visibility = View.VISIBLE

            }else{
                this.visibility = View.GONE
            }
        }
    }

    private fun showTradeTimeTipDialog(){
        // Repeated taps do nothing while the dialog is open, and no dialog is built unless both
        // the title and the window text are present.
        if (mTradeTimeTipDialog?.isShowing == true) return
        mTradeTimeTipBean?.let { bean ->
            if (!TextUtils.isEmpty(bean.windowTitle) && !TextUtils.isEmpty(bean.windowTip)){
                val tipTv = TextView(context)
                tipTv.text = Html.fromHtml(bean.windowTip)
                tipTv.textSize = 14f
                tipTv.setLineSpacing(DisplayUtils.dip2px(context, 4f).toFloat(), 1f)
                tipTv.setTextColor(context.resources.getColor(R.color.color_666666))
                tipTv.layoutParams = (LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
                tipTv.gravity = Gravity.LEFT
                mTradeTimeTipDialog = IMasterCenterDialog(context)
                    .setTitleTxt(bean.windowTitle)
                    .showCloseIcon()
                    .setContentLayout(tipTv)
                    .hideLeftBtn()
                    .setRightTxt("确认")
                    .setBottomLayoutMargin(DisplayUtils.dip2px(context, 18f))
                // The height cap scales the content width (screen width minus 80dp) by 345/280. On
                // a 1080px screen where 80dp is 240px, this gives 345*840/280 = 1035px.
                mTradeTimeTipDialog?.setMaxHeight((345f* (ScreenUtils.getScreenWidth(context) - DisplayUtils.dip2px(context, 80f)) / 280).toInt())
                mTradeTimeTipDialog?.setCancelable(false)
                mTradeTimeTipDialog?.setCanceledOnTouchOutside(false)
                mTradeTimeTipDialog?.show()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mCancelRefresh = false
        // Ticking resumes only if a tip was already loaded. Otherwise the next response starts it.
        if (mTradeTimeTipBean != null) {
            mHandler?.removeMessages(0)
            mHandler?.sendEmptyMessageDelayed(0, 2000)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The flag and the message removal together stop the tick while the view is off-screen.
        mCancelRefresh = true
        mHandler?.removeMessages(0)
    }
}
