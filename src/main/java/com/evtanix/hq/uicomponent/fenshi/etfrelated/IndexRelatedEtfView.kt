/*
 * Shows a tappable row that links an index quote page to one related ETF. On foreground it checks
 * the index market against a whitelist, then reads a cached ETF model for that index code from
 * shared preferences, or fetches one over HTTP when the cache is empty or not from today. A
 * fetched model is stamped with the current yyyyMMdd date, cached under a per-index key, and
 * shown. Showing makes the row visible, paints labels, and starts a RelatedEtfDataClient whose
 * quotes come back through OnRelatedEtfDataArriveListener; onBackground stops that request.
 * setStockInfo must run before onForeground, or the row hides.
 */
package com.evtanix.hq.uicomponent.fenshi.etfrelated

import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.JsonSyntaxException
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.ui.Component
import com.evtanix.android.view.HXToast
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.hq.uicomponent.util.getTransformedColor
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.http.callback.JsonObjectCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.log.Logger
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

import org.json.JSONObject

class IndexRelatedEtfView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    HXUILinearLayout(context, attrs, defStyleAttr),
    Component,
    OnRelatedEtfDataArriveListener {
    /**
     * A MutableContextWrapper is unwrapped so that URL string lookups go through its base context.
     * Theme lookups still use the view's own context.
     */
    private val mContext = context.let { if (it is MutableContextWrapper) it.baseContext else it }
    private var mDivider: View? = null
    private var mRelatedEtfTv: TextView? = null
    private var mQuestionIv: ImageView? = null
    private var mNameTv: HXUIAutoAdaptContentTextView? = null
    private var mPriceTv: TextView? = null
    private var mIncreaseTv: TextView? = null
    private var mTrackInfoTv: TextView? = null
    private var mNextIv: ImageView? = null
    /**
     * A new client is built on every show() call and stopped in onBackground.
     */
    private var mClient: RelatedEtfDataClient? = null
    /**
     * This picks the detail frame in gotoEtfFenshiPage: true gives frame 2210 and false gives
     * 2225.
     */
    private var mIsFenshi: Boolean = true
    private var mStockInfo: EQBasicStockInfo? = null
    /**
     * Holds the model currently displayed, or null. onForeground overwrites it with the cache
     * result, so an empty cache resets it to null before any request.
     */
    private var mRelatedEtfInfo: RelatedEtfModel? = null

    private fun getColor(colorId: Int): Int {
        return ThemeManager.getColor(context, colorId)
    }

    private fun getDrawable(drawableId: Int): Int {
        return ThemeManager.getDrawableRes(context, drawableId)
    }

    /**
     * The key is per index code: code "000001" becomes "sp_key_index_related_etf_000001" in the
     * "sp_name_etf_fenshi_kline" store. Returns null for a missing or empty entry, a failed parse
     * or an invalid model. Freshness is checked by the caller, not here.
     */
    private fun getValidRelatedEtfFromCache(indexCode: String): RelatedEtfModel? {
        val key = String.format("sp_key_index_related_etf_%s", indexCode)
        val cacheStr = SPUtils.getInstance("sp_name_etf_fenshi_kline").getString(key)
        if (cacheStr == null || cacheStr.isEmpty()) return null
        val model = GsonUtils.fromJsonToClass(cacheStr, RelatedEtfModel::class.java)
        if (model == null || !model.isValid()) return null
        return model
    }

    override fun OnNotifyProcess(url: String?): Int {
        return 0
    }

    override fun onRemove() {
    }

    override fun onForeground() {
        val indexInfo = mStockInfo
        // A null stock info hides the row the same way as a market outside MARKET_IDS.
        if (indexInfo == null || !MARKET_IDS.contains(indexInfo.mMarket)) {
            Logger.tag(TAG).d("${indexInfo?.mMarket} not in markets range, hide")
            hide()
            return
        }
        mIsFenshi = mIsFenshi
        val indexCode = indexInfo.mStockCode ?: ""
        mRelatedEtfInfo = getValidRelatedEtfFromCache(indexCode)
        //缓存为空或者数据不是当日的需要发送请求
        if (mRelatedEtfInfo == null || !mRelatedEtfInfo!!.isDataToday()) {
            requestRelatedEtf(indexInfo)
        } else {
            show()
        }
    }

    private fun gotoEtfFenshiPage() {
        // Only etfCode is checked here. The market and stock info passed on below may still be
        // null.
        if (mRelatedEtfInfo?.etfCode == null) {
            Logger.tag(TAG).e("relatedEtfInfo ${mRelatedEtfInfo} is not valid, stop jump to detail")
            HXToast.makeText(Utils.getContext(), "该相关ETF暂不支持查看", HXToast.DURATION_MEDIUM).show()
            return
        }
        val frameId = if (mIsFenshi) 2210 else 2225
        // The target frame is resolved for the ETF's own market. EQGotoParam carries the stock
        // info built from the model.
        val gotoAction = EQGotoUnknownFrameAction.createForMarket(frameId, mRelatedEtfInfo?.etfMarket)
        val param = EQGotoParam(1, mRelatedEtfInfo?.genStockInfo())
        gotoAction.setParam(param)
        gotoAction.setAddToStackDirect(true)
        HqCoreUtils.gotoAction(gotoAction)
    }

    /**
     * Opens frame 2804 and passes the education URL and a navigation title as extras.
     */
    private fun gotoRelatedEtfEducation() {
        val url = mContext.resources.getString(R.string.hx_hangqing_fenshi_etf_education_url)
        val action = EQGotoFrameAction(1, 2804)
        val param = EQParam().apply {
            valueType = 100
            putExtraKeyValue("url", url)
            putExtraKeyValue("naviTitle", context?.resources?.getString(R.string.fenshi_ths_express_setting))
        }
        action.setParam(param)
        action.isGoback2LastTab = true
        HqCoreUtils.gotoAction(action)
    }

    private fun requestRelatedEtf(indexInfo: EQBasicStockInfo?) {
        // An invalid code or market skips the network call and falls back to whatever model is
        // already in memory.
        if (indexInfo == null || !indexInfo.isStockCodeValiable() || !indexInfo.isMarketIdValiable()) {
            Logger.tag(TAG).e("index info $indexInfo is not valid, stop request related etf")
            showIfCacheValid()
            return
        }
        val url = mContext.resources.getString(R.string.hx_hangqing_fenshi_related_etf)
        // The template receives the market first and then the code, so its placeholders must be in
        // that order.
        val requestUrl = String.format(url, indexInfo.mMarket, indexInfo.mStockCode)
        OkRequest.get(requestUrl).execute(object : JsonObjectCallback() {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                // On failure the fallback to the in-memory model is posted through GlobalHandler.
                GlobalHandler.post {
                    showIfCacheValid()
                }
                Logger.log(TAG, "request related etf failed, exception = {${response.message()}}")
            }

            override fun onSuccess(response: Response<JSONObject>) {
                // A null body, or one without "data", ends silently and leaves visibility
                // unchanged.
                val jsonObject = response.body() ?: return
                if (!jsonObject.has("data")) {
                    Logger.log(TAG, "request related etf failed,data is null")
                    return
                }
                try {
                    // "data" is read as a string and parsed. A syntax error is only logged, so
                    // nothing is shown or cached.
                    val model = GsonUtils.fromJsonToClass(jsonObject.optString("data"), RelatedEtfModel::class.java)
                    handleResponseSuccess(model, indexInfo.mStockCode)
                } catch (e: JsonSyntaxException) {
                    Logger.tag(TAG).e("json parse error")
                }
            }
        })
    }

    /**
     * The date is stamped before caching so that isDataToday in onForeground can decide on the
     * next visit whether to refetch.
     */
    private fun handleResponseSuccess(model: RelatedEtfModel?, indexCode: String) {
        if (model == null || !model.isValid()) {
            Logger.tag(TAG).e("response result $model is not valid, check cache")
            showIfCacheValid()
            return
        }
        val date = WeituoDateTimeManager.getInstance().getTimeMillis(true)
        // The millisecond timestamp is converted to yyyyMMdd, for example "20240105", which is
        // what the cached model stores.
        val currentDate = DateUtil.convertCompactDate(date.toString(), "yyyyMMdd")
        model.date = currentDate
        val key = String.format("sp_key_index_related_etf_%s", indexCode)
        // Uses the same key format that getValidRelatedEtfFromCache reads, built from the code the
        // request was made with.
        SPUtils.getInstance("sp_name_etf_fenshi_kline").putString3(key, GsonUtils.toJson2(model))
        mRelatedEtfInfo = model
        show()
    }

    //有缓存则直接显示，否则把view隐藏
    private fun showIfCacheValid() {
        if (mRelatedEtfInfo == null || !mRelatedEtfInfo!!.isValid()) {
            hide()
        } else {
            show()
        }
    }

    /**
     * Visibility is set before updateUi. The quote client starts only when a model exists, and
     * each call starts a fresh request.
     */
    private fun show() {
        Logger.tag(TAG).d("show: mRelatedETFInfo $mRelatedEtfInfo")
        visibility = VISIBLE
        updateUi()
        mRelatedEtfInfo?.let {
            mClient = RelatedEtfDataClient(it, this)
            mClient?.request()
        }
    }

    private fun hide() {
        visibility = GONE
    }

    override fun lock() {
    }

    override fun unlock() {
    }

    override fun onActivity() {
    }

    /**
     * Stops live quotes for the row; onForeground brings them back through show().
     */
    override fun onBackground() {
        mClient?.removeRequest()
    }

    override fun onPageFinishInflate(controller: HXUIController?) {
    }

    override fun parseRuntimeParam(paramEntity: EQParam?) {
    }

    /**
     * Binds child views by id. Taps on etf_entry_related open the education page and taps on
     * etf_entry_detail open the ETF detail frame.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mDivider = findViewById(R.id.etf_entry_divide)
        mRelatedEtfTv = findViewById(R.id.etf_entry_related_etf_tv)
        mQuestionIv = findViewById(R.id.etf_entry_question)
        mNameTv = findViewById(R.id.etf_entry_name)
        mPriceTv = findViewById(R.id.etf_entry_price)
        mIncreaseTv = findViewById(R.id.etf_entry_increase)
        mTrackInfoTv = findViewById(R.id.etf_entry_track)
        mNextIv = findViewById(R.id.etf_entry_arrow)
        findViewById<View>(R.id.etf_entry_related)?.setOnClickListener {
            gotoRelatedEtfEducation()
        }
        findViewById<View>(R.id.etf_entry_detail)?.setOnClickListener {
            gotoEtfFenshiPage()
        }
    }

    /**
     * Public hook that re-applies theme colours and icons to the current model.
     */
    fun initTheme() {
        updateUi()
    }

    /**
     * Labels and icons are always repainted. Name and tracking text are filled only when a model
     * exists. Price and change text are left to notifyDataArrive.
     */
    private fun updateUi() {
        mDivider?.setBackgroundColor(getColor(R.color.hx_hangqing_related_etf_border))
        mRelatedEtfTv?.setTextColor(getColor(R.color.hx_hangqing_gray_323232))
        mQuestionIv?.setImageResource(getDrawable(R.drawable.hx_hangqing_fenshi_icon_question))
        mNextIv?.setImageResource(getDrawable(R.drawable.hx_hangqing_fenshi_arrow_right_condition))
        if (mRelatedEtfInfo != null) {
            mNameTv?.text = mRelatedEtfInfo?.etfName
            mNameTv?.setTextColor(getColor(R.color.hx_hangqing_gray_323232))
            val formatStr = context.resources.getString(R.string.hx_hangqing_fenshi_etf_track_index)
            // trackRate fills the format string from R.string.hx_hangqing_fenshi_etf_track_index.
            mTrackInfoTv?.text = String.format(formatStr, mRelatedEtfInfo?.trackRate)
            mTrackInfoTv?.setTextColor(getColor(R.color.hx_hangqing_etf_track_index))
        }
    }

    override fun notifyDataArrive(dataModel: RelatedEtfDataModel) {
        Logger.tag(TAG).i("notifyDataArrive: $dataModel")
        // UI changes are posted through GlobalHandler.
        GlobalHandler.post {
            // Color.BLACK means no colour was supplied, so the current text colour is kept. Any
            // other colour is mapped through getTransformedColor for the view's context.
            if (Color.BLACK != dataModel.priceColor) {
                mPriceTv?.setTextColor(getTransformedColor(dataModel.priceColor, context))
            }
            if (Color.BLACK != dataModel.increaseColor) {
                mIncreaseTv?.setTextColor(getTransformedColor(dataModel.increaseColor, context))
            }
            mPriceTv?.text = dataModel.price
            mIncreaseTv?.text = dataModel.increase
        }
    }

    /**
     * Errors are only logged, so the last price and change text stay on screen.
     */
    override fun notifyDataError(e: Exception) {
        Logger.tag(TAG).e("notifyDataError: ${e.message}")
    }

    fun setStockInfo(stockInfo: EQBasicStockInfo) {
        mStockInfo = stockInfo
    }

    fun setIsFenshi(isFenshi: Boolean) {
        mIsFenshi = isFenshi
    }


    companion object {
        const val TAG = "IndexRelatedEtfView"
        const val CBAS_RELATE_DETAIL = "etf.related.top"
        const val CBAS_ETF_LEARN = "etf.learn"
        const val ELK_TYPE = "hq_index_related_etf"
        /**
         * Market ids are compared as strings with mStockInfo.mMarket. Any market not listed hides
         * the row.
         */
        val MARKET_IDS = listOf(
            "16",
            "32",
            "110",
            "120",
            "48",
            "49",
            "UZXI",
        )
    }
}
