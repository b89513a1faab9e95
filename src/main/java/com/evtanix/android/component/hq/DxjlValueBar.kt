/*
 * Shows one row of DXJLRequest data: a time, a stock name and a type text coloured by the data.
 * onFinishInflate calls initViews, which creates the request, finds the views and shows the
 * no-data state. reqDxjlData then subscribes and shows either the first returned entry or the
 * no-data state, and stopDxjlData ends the stream. A tap on the left section opens the stock that
 * updateData last stored, and a tap on the right section opens a frame whose parameter depends on
 * the last requested type.
 */
package com.evtanix.android.component.hq

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.HexinUtils
import com.evtanix.lib.log.Logger
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Describe: 主力大单状态栏
 */
class DxjlValueBar @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), View.OnClickListener {
    /**
     * 主力异动数据请求
     */
    private var dxjlRequest: DXJLRequest? = null

    /**
     * 时间
     */
    private var timeView: TextView? = null

    /**
     * 股票
     */
    private var stockView: TextView? = null

    /**
     * 异动类型
     */
    private var typeContentView: TextView? = null

    /**
     * 跳转按钮
     */
    private var forwardView: ImageView? = null
    /**
     * Holds at most one live data stream: reqDxjlData disposes the old one before storing the new
     * one, and stopDxjlData disposes it and sets it to null.
     */
    private var subscription: Disposable? = null

    /**
     * Non-null only after updateData succeeds; showNoData resets it, so left-section taps do
     * nothing in the no-data state.
     */
    private var stockInfo: EQBasicStockInfo? = null
	var mInterception:CBASInterception? = null
    private val logTag = "DxjlValueBar"
    /**
     * Holds the type last passed to reqDxjlData; openDxjlFrame adds an extra parameter only when
     * it is 32.
     */
    private var dataType = 16

    /**
     * 打开个股即时行情页面
     *
     * @param stockInfo 股票信息
     */
    fun openStockDetail(stockInfo: EQBasicStockInfo?, pageId: String?, cbas: Boolean) {
        // The market is read with a safe call, so a null stockInfo passes a null market to
        // createForMarket.
        val gotoStockAction = EQGotoUnknownFrameAction.createForMarket(2205, stockInfo?.mMarket)
        val jumpParam = EQGotoParam(1, stockInfo)
        jumpParam.dispatchToAll()
        gotoStockAction.param = jumpParam
        HqCoreUtils.gotoAction(gotoStockAction)
    }

    /**
     * 获取主力异动数据
     */
    fun reqDxjlData(type: Int = 16) {
        // Stored before the request call, so openDxjlFrame follows the requested type even when
        // dxjlRequest is null.
        dataType = type
        dxjlRequest?.setDataType(type)
        val subject = dxjlRequest?.requestData(false)
        // Disposing the previous subscription here stops late results from an earlier type from
        // overwriting the views.
        subscription?.dispose()
        subscription = subject?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ model ->
                    // 处理主力异动数据
                    val dataModels = model?.dataModels
                    // A null model, a null list and an empty list all fall to showNoData, because
                    // null == true is false.
                    if (dataModels?.isNotEmpty() == true) {
                        // Only the first entry is shown; any later entries are ignored.
                        val dxjlData = dataModels[0]
                        val time = dxjlData.formatTime
                        val stockInfo = EQBasicStockInfo(dxjlData.stockName, dxjlData.stockCode, dxjlData.marketId)
                        val typeName = dxjlData.showTypeName
                        val themeColor = HexinUtils.transformColorForTheme(dxjlData.dataColor, context)
                        updateData(time, stockInfo, typeName, themeColor)
                    } else {
                        showNoData()
                        Logger.e("AM_HQ_TABLE", "${logTag}_reqDxjlData_callback(): data is empty.")
                    }
                }, { e ->
                    Logger.tag(logTag).e(e.message)
                })
    }

    /**
     * 打开主力异动详情页面
     */
    fun openDxjlFrame() {
        val dxjlFrameAction = EQGotoFrameAction(1, 2235)
        // For example, type 32 opens the frame with EQParam(22, 3), while the default 16 opens it
        // with no parameter.
        if (dataType == 32){
            dxjlFrameAction.param = EQParam(22, 3)
        }
        HqCoreUtils.gotoAction(dxjlFrameAction)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // This branch does nothing when stockInfo is null, which is the case after showNoData.
            R.id.left_section -> {
                // 点击股票名称进入个股详情页
                stockInfo?.let { openStockDetail(it, null, true) }
            }
            R.id.right_section -> {
                // 点击右侧列表进入主力大单详情页
                openDxjlFrame()
            }
        }
    }

    /**
     * 初始化主力大单状态栏上数据
     *
     * @param time      时间
     * @param stockInfo 股票信息
     * @param typeContent  异动类型
     * @param color     颜色
     */
    fun updateData(time: String, stockInfo: EQBasicStockInfo?, typeContent: String, color: Int) {
        // On a null stock the method returns early, so the previous text and the stored stockInfo
        // stay unchanged.
        if (stockInfo == null) {
            Logger.e("AM_HQ_TABLE", "${logTag}_updateData(): return cause stock info is null.")
            return
        }

        timeView?.text = time
        // The time view must be shown again here because showNoData hides it.
        timeView?.visibility = View.VISIBLE
        stockView?.text = stockInfo.mStockName
        stockView?.setTextColor(ThemeManager.getColor(context, R.color.gray_323232))
        typeContentView?.text = typeContent
        typeContentView?.setTextColor(color)
        // Stored after the views are filled, so a tap opens the same stock that is on screen.
        this.stockInfo = stockInfo
    }

    /**
     * 初始化view
     */
    fun initViews() {
        // A fresh request object is created each time the views are initialised; reqDxjlData and
        // stopDxjlData both work through it.
        dxjlRequest = DXJLRequest()
        timeView = findViewById(R.id.time)
        stockView = findViewById(R.id.stock)
        typeContentView = findViewById(R.id.type_content)
        forwardView = findViewById(R.id.forward)
        findViewById<ViewGroup?>(R.id.left_section)?.setOnClickListener(this)
        findViewById<ViewGroup?>(R.id.right_section)?.setOnClickListener(this)

        // The bar starts in the no-data state until the first non-empty result arrives.
        showNoData()
    }

    /**
     * 停止刷新
     */
    fun stopDxjlData() {
        // requestData is called with true and its result is not used; after that, the current
        // subscription is disposed and cleared.
        dxjlRequest?.requestData(true)
        subscription?.dispose()
        subscription = null
    }

    /**
     * 无数据时显示
     */
    fun showNoData() {
        // In the no-data state, the stock and type texts both use this dimmer colour and the time
        // is hidden.
        val defaultTextColor = ThemeManager.getColor(context, R.color.gray_323232_A9A9A9)
        timeView?.visibility = View.GONE
        stockView?.text = context.resources.getString(R.string.kcb_dxjl_nodata_first_text)
        typeContentView?.text = context.resources.getString(R.string.kcb_dxjl_nodata_second_text)
        typeContentView?.setTextColor(defaultTextColor)
        stockView?.setTextColor(defaultTextColor)
        stockInfo = null
    }

    /**
     * 主题改变时调用以更改相关UI颜色
     */
    fun initTheme() {
        // typeContentView is not recoloured here, because its colour comes either from the data in
        // updateData or from showNoData.
        timeView?.setTextColor(ThemeManager.getColor(context, R.color.gray_999999))
        stockView?.setTextColor(ThemeManager.getColor(context, R.color.gray_323232))
        forwardView?.setImageResource(ThemeManager.getDrawableRes(context, R.drawable.forward_right))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }
	interface CBASInterception{
    	fun getCbasStockId(stockInfo:EQBasicStockInfo):String
    	fun getCbasPageId():String
	}
}
