/*
 * Shows a bottom sheet where the user picks what to overlay on a stock chart: nothing, an index
 * chosen from the stock's market, an industry stock fetched from the server, a saved custom stock,
 * or track. The init block inflates the layout, reads the saved choice from SettingConfig, binds
 * the header and option rows, hides options by market, and only then creates the dialog. Each tap
 * checks the network, moves the check mark through selectRadio, persists the choice with
 * SettingConfig.saveOverlap and posts it on a bus channel picked by isFenshi. The industry option
 * is asynchronous: request() registers with QueueManagement and sends the query, and receive()
 * unregisters and parses the reply. The back arrow dismisses this sheet and reopens preDialog.
 */
package com.evtanix.android.component.fenshitab.quicksetting

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.ui.NetWorkClinet
import com.evtanix.android.view.ThemeDrawableTextView
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.NetworkUtils
import com.evtanix.base.StockMarketUtils
import com.evtanix.base.constant.HQProtocalDef
import com.evtanix.busannocore.BusAnno
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.ToastUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.net.RequestUtils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 * These getters ask ThemeManager on every read, so each lookup resolves against whatever theme is
 * active when the views are bound.
 */
private val Context.quickSettingBackDrawableRes: Int
    get() = ThemeManager.getDrawableRes(this, R.drawable.quick_setting_back)

private val Context.dialogBackgroundDrawableRes: Int
    get() = ThemeManager.getDrawableRes(this, R.drawable.bg_corner_dialog)

private val Context.darkTextColor: Int
    get() = ThemeManager.getColor(this, R.color.gray_323232)

private val Context.dividerColor: Int
    get() = ThemeManager.getColor(this, R.color.gray_EEEEEE)

/**
 * The type argument becomes isFenshi, which picks the title, the click-tracking keys, the bus
 * channel, and whether onOverlapToggled runs.
 */
class OverlapDialog(
    context: Context,
    stockInfo: EQBasicStockInfo,
    type: Boolean,
    private val preDialog: QuickSettingDialog
) : NetWorkClinet {

    // Assigned last in initDialog; the header's back listener reads it only when clicked, so
    // binding before creation is fine.
    private lateinit var dialog: BottomSheetDialog
    // Null when no custom stock is saved; the custom label then stays empty and a tap on custom
    // opens the picker page.
    private var customStockInfo: EQBasicStockInfo? = null
    private lateinit var tvCustomText: ThemeDrawableTextView
    // Order fixes the index that selectRadio and the stored mStockType use: 0 none, 1 dp, 2
    // industry, 3 custom, 4 track.
    private lateinit var radioArray: Array<ThemeDrawableTextView>
    private lateinit var radioNone: ThemeDrawableTextView
    private lateinit var radioDp: ThemeDrawableTextView
    private lateinit var radioIndustry: ThemeDrawableTextView
    private lateinit var radioCustom: ThemeDrawableTextView
    private lateinit var radioTrack: ThemeDrawableTextView

    // Set synchronously by selectRadio; selectCustom reads the value 3 to tell a repeat tap from a
    // first one.
    private var selectedRadioId: Int = 0

    private val context: Context
    private val stockInfo: EQBasicStockInfo
    private val isFenshi: Boolean

    // Fields are assigned before initDialog because binding reads context, stockInfo and isFenshi.
    init {
        this.context = context
        this.stockInfo = stockInfo
        isFenshi = type
        initDialog()
    }

    private fun createDialog(view: View) {
        dialog = BottomSheetDialog(context).apply {
            setContentView(view)
        }
    }

    private fun bindHeader(contentView: View) {
        var id = R.id.dialog_back
        contentView.findViewById<ImageView>(id).apply {
            setImageResource(context.quickSettingBackDrawableRes)
            // Dismiss first, then let preDialog refresh from stockInfo and reshow, so the previous
            // sheet reflects any overlap change.
            setOnClickListener {
                dialog.dismiss()
                preDialog.updateSettings(stockInfo)
                preDialog.showIfNotVisible()
            }
        }

        id = R.id.dialog_title_text
        contentView.findViewById<TextView>(id).apply {
            val titleResId = if (isFenshi) {
                R.string.setting_overlap_fenshi
            } else {
                R.string.setting_overlap_kline
            }
            text = context.resources.getString(titleResId)
            setTextColor(context.darkTextColor)
        }
    }

    private fun initDialog() {
        val contentView = View.inflate(
            context, R.layout.stock_overlap_dialog, null
        )

        contentView.setBackgroundResource(
            context.dialogBackgroundDrawableRes
        )

        val overlapData = SettingConfig
            .loadOverlap(stockInfo, isFenshi)

        // With nothing saved, loadOverlap yields null and the sheet opens with "none" (index 0)
        // checked.
        val stockType = overlapData?.mStockType ?: 0

        bindHeader(contentView)
        bindViews(contentView, stockType)
        createDialog(contentView)
    }

    fun showIfNotVisible() {
        // Returns without showing when the top activity is finishing, so no window is attached to
        // it.
        if (HqCoreUtils.isTopActivityFinishing()) {
            return
        }
        if (!dialog.isShowing) {
            // Showing is deferred to a posted runnable rather than done inside the caller's frame.
            GlobalHandler.post {
                dialog.show()
            }
        }
    }

    private fun selectRadio(selectedIndex: Int) {
        selectedRadioId = selectedIndex
        // The id updates at once but drawables change on a later handler turn; e.g. selectRadio(3)
        // checks radioCustom and unchecks the other four.
        GlobalHandler.post {
            radioArray.indices.forEach { i ->
                radioArray[i].setDrawable(
                    0, if (selectedIndex != i) {
                        R.drawable.radiobutton_uncheck
                    } else {
                        R.drawable.radiobutton_check
                    }
                )
            }
        }
    }

    private fun selectCustom() {
        if (isFenshi) {
            HqCollectUtils.trackClick("hq_6_1_6_5")
        } else {
            HqCollectUtils.trackClick("hq_6_1_7_5")
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showFailure()
            return
        }

        // Example: with a saved custom stock and dp checked (1), the first tap selects and saves
        // custom; a second tap, now with 3, opens the picker.
        if (selectedRadioId == 3 || TextUtils.isEmpty(tvCustomText.text)) {
            //已选中或尚无自定义股票时，跳转到选择叠加股票页面
            dialog.dismiss()
            gotoOverlapPage()
        } else {
            selectRadio(3)
            if (!isFenshi) {
                SettingConfig.onOverlapToggled()
            }

            // Non-null here: a non-empty label is only ever set from customStockInfo's name.
            val info = customStockInfo!!
            // Marks the saved entry as custom so reopening checks index 3.
            info.mStockType = 3
            SettingConfig
                .saveOverlap(stockInfo, info, isFenshi)

            postEvent(info)
        }
    }

    private fun selectTrack() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            selectRadio(4)
            if (!isFenshi) {
                SettingConfig.onOverlapToggled()
            }
        } else {
            showFailure()
        }
    }

    private fun selectNone() {
        if (isFenshi) {
            HqCollectUtils.trackClick("hq_6_1_6_2")
        } else {
            HqCollectUtils.trackClick("hq_6_1_7_2")
        }
        selectRadio(0)
        // Saving null clears the stored choice, while listeners get an empty EQBasicStockInfo
        // instead of null.
        SettingConfig.saveOverlap(stockInfo, null, isFenshi)
        postEvent(EQBasicStockInfo())
    }

    private fun selectDp() {
        if (isFenshi) {
            HqCollectUtils.trackClick("hq_6_1_6_3")
        } else {
            HqCollectUtils.trackClick("hq_6_1_7_3")
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showFailure()
            return
        }
        selectRadio(1)
        if (!isFenshi) {
            SettingConfig.onOverlapToggled()
        }
        // getIndexStockInfo builds a fresh object, so setting mStockType does not touch stockInfo.
        val info: EQBasicStockInfo = getIndexStockInfo(stockInfo)
        info.mStockType = 1
        SettingConfig
            .saveOverlap(stockInfo, info, isFenshi)
        postEvent(info)
    }

    private fun requestIndustry() {
        if (isFenshi) {
            HqCollectUtils.trackClick("hq_6_1_6_4")
        } else {
            HqCollectUtils.trackClick("hq_6_1_7_4")
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showFailure()
            return
        }
        // No selection happens here; the radio, save and post follow only when receive() gets a
        // usable table.
        request()
    }

    private fun showFailure() {
        GlobalHandler.post {
            ToastUtils.show(context.getString(R.string.overlap_failure))
        }
    }

    private fun postEvent(info: EQBasicStockInfo?) {
        Logger.log("OverlapDialog", "EventBus: OverlapDialog postEventBus $info")
        // Fenshi results go to observeStockChanged, all others to observeStockSelected, so each
        // chart type only hears its own overlay.
        if (isFenshi) {
            BusAnno.instance
                .createProxy(EventsDefineAsQuickSettingEvent::class.java)
                .observeStockChanged()
                .post(info)
        } else {
            BusAnno.instance
                .createProxy(EventsDefineAsQuickSettingEvent::class.java)
                .observeStockSelected()
                .post(info)
        }

    }

    // Branches are tested in order and the first match wins; e.g. a market passing isMarketG1 gets
    // 上证指数/1A0001/16, and a market matching none keeps the 399001 default.
    private fun getIndexStockInfo(info: EQBasicStockInfo): EQBasicStockInfo {
        // 默认取深圳index
        val indexInfo =
            EQBasicStockInfo("深证成指", "399001", "32")
        //属于上证指数
        if (StockMarketUtils.isMarketG1(info.mMarket)) {
            indexInfo.mStockName = "上证指数"
            indexInfo.mStockCode = "1A0001"
            indexInfo.mMarket = "16"
        } else if (StockMarketUtils.isStockCodeMarketMatch(info)) {
            //创业板指数
            indexInfo.mStockName = "创业板指"
            indexInfo.mStockCode = "399006"
            indexInfo.mMarket = "32"
        } else if (StockMarketUtils.isMarketInT0List(info.mMarket)
            || StockMarketUtils.isMarketInU0List(info.mMarket)
            || StockMarketUtils.isMarket76(info.mMarket)
            || StockMarketUtils.isMarket156(info.mMarket)
        ) {
            //恒生指数
            indexInfo.mStockName = "恒生指数"
            indexInfo.mStockCode = "HSI"
            indexInfo.mMarket = "176"
        }
        return indexInfo
    }

    private fun bindViews(contentView: View, stockType: Int) {

        var id: Int = R.id.dialog_overlap_none
        contentView.findViewById<ThemeDrawableTextView>(id).apply {
            setTextColor(context.darkTextColor)
            setOnClickListener { selectNone() }
            radioNone = this
        }

        id = R.id.dialog_overlap_dp
        contentView.findViewById<ThemeDrawableTextView>(id).apply {
            setTextColor(context.darkTextColor)
            setOnClickListener { selectDp() }
            radioDp = this
        }

        id = R.id.dialog_overlap_industry
        contentView.findViewById<ThemeDrawableTextView>(id).apply {
            setTextColor(context.darkTextColor)
            setOnClickListener { requestIndustry() }
            radioIndustry = this
        }

        id = R.id.dialog_overlap_track
        contentView.findViewById<ThemeDrawableTextView>(id).apply {
            setTextColor(context.darkTextColor)
            setOnClickListener { selectTrack() }
            radioTrack = this
        }

        id = R.id.dialog_overlap_custom
        contentView.findViewById<ThemeDrawableTextView>(id).apply {
            setTextColor(context.darkTextColor)
            setOnClickListener { selectCustom() }
            radioCustom = this
        }

        // Must be built after all five rows are assigned, in the index order that selectRadio and
        // mStockType rely on.
        radioArray = arrayOf(
            radioNone,
            radioDp,
            radioIndustry,
            radioCustom,
            radioTrack
        )

        id = R.id.dialog_custom_text
        contentView.findViewById<ThemeDrawableTextView>(id).apply {
            setTextColor(
                ThemeManager.getColor(context, R.color.gray_999999)
            ) // custom color
            // Loaded here so the custom label and customStockInfo are filled from the same saved
            // value.
            customStockInfo = SettingConfig
                .loadCustomOverlap(stockInfo, isFenshi)

            text = customStockInfo?.mStockName ?: ""
            tvCustomText = this
        }

        val dividerIds = intArrayOf(
            R.id.dialog_line1,
            R.id.dialog_line2,
            R.id.dialog_line3,
            R.id.dialog_line4,
            R.id.dialog_line5
        )

        val dividerViews = Array<View>(5) { i ->
            contentView.findViewById<View>(dividerIds[i])
        }
        for (dividerView in dividerViews) {
            dividerView.setBackgroundColor(context.dividerColor)
        }

        //根据证券类型，隐藏各选项
        if (StockMarketUtils.containsInt(HQProtocalDef.INDEX_HIDDEN_MARKETS, stockInfo.mMarket.toInt())) {
            // The lists are tested in order and the first hit wins; a market in no list only loses
            // track, and mMarket must parse as an Int.
            hideDpIndustryTrack(dividerViews)
        } else if (StockMarketUtils.containsInt(HQProtocalDef.INDUSTRY_HIDDEN_MARKETS, stockInfo.mMarket.toInt())) {
            hideIndustryAndTrackOnly(dividerViews)
        } else if (StockMarketUtils.containsInt(HQProtocalDef.INDUSTRY_HIDDEN_MARKETS_PRIMARY, stockInfo.mMarket.toInt())
            || StockMarketUtils.containsInt(HQProtocalDef.INDUSTRY_HIDDEN_MARKETS_SECONDARY, stockInfo.mMarket.toInt())
        ) {
            hideIndustryAndTrack(dividerViews)
        } else {
            hideTrack(dividerViews)
        }

        //设置选中状态
        selectRadio(stockType)
    }

    // Also hides dividers 2 to 4 so no lines are left stacked where the rows were removed.
    private fun hideDpIndustryTrack(lineView: Array<View>) {

        radioDp.visibility = View.GONE
        radioIndustry.visibility = View.GONE
        radioTrack.visibility = View.GONE
        lineView[2].visibility = View.GONE
        lineView[3].visibility = View.GONE
        lineView[4].visibility = View.GONE
    }

    private fun hideIndustryAndTrackOnly(lineView: Array<View>) {
        radioIndustry.visibility = View.GONE
        radioTrack.visibility = View.GONE
        lineView[3].visibility = View.GONE
        lineView[4].visibility = View.GONE
    }

    private fun hideIndustryAndTrack(lineView: Array<View>) {
        radioIndustry.visibility = View.GONE
        radioTrack.visibility = View.GONE
        lineView[3].visibility = View.GONE
        lineView[4].visibility = View.GONE
    }

    private fun hideTrack(lineView: Array<View>) {
        radioTrack.visibility = View.GONE
        lineView[4].visibility = View.GONE
    }

    override fun receive(stuffBaseStruct: StuffBaseStruct?) {
        // Unregisters first, so later replies for this id no longer reach the dialog.
        QueueManagement.getInstance().removeClient(this@OverlapDialog)
        // 依次为名称、代码、市场
        val keys = intArrayOf(55, 4, 34338)
        // Any other reply type, or a null one, gives the industry failure toast.
        if (stuffBaseStruct is StuffTableStruct) {
            val stockArray = arrayOfNulls<String>(keys.size)
            var i = 0
            while (i < keys.size) {
                // A missing or empty column aborts with the industry failure toast, and nothing is
                // saved or posted.
                if (stuffBaseStruct.getData(keys[i]).isNullOrEmpty()) {
                    showIndustryFailure()
                    return
                }
                // Only the first row of each column is used.
                stockArray[i] = stuffBaseStruct.getData(keys[i])[0]
                i++
            }

            val info = EQBasicStockInfo(
                stockArray[0], stockArray[1],
                stockArray[2]
            )
            applyIndustryResult(info)
        } else {
            showIndustryFailure()
        }

    }

    // Runs after a successful industry reply; on the same pattern as dp, it checks index 2, tags
    // the stock and persists before posting.
    private fun applyIndustryResult(info: EQBasicStockInfo) {
        selectRadio(2)
        if (!isFenshi) {
            SettingConfig.onOverlapToggled()
        }
        info.mStockType = 2
        SettingConfig
            .saveOverlap(stockInfo, info, isFenshi)
        postEvent(info)
    }

    private fun showIndustryFailure() {
        GlobalHandler.post {
            ToastUtils.show(
                context.getString(R.string.overlap_failure_industry)
            )
        }
    }

    override fun request() {
        val requestId = QueueManagement.getInstance()
            .obtainInstanceId(this@OverlapDialog)
        val code = stockInfo.mStockCode
        val marketId = stockInfo.mMarket

        // With an empty code nothing is sent, so no selection or toast follows the tap.
        if (!TextUtils.isEmpty(code)) {
            // Body is CRLF-separated key=value lines; marketcode is appended only when
            // isMarketIdValiable allows it.
            var content = "\r\nmb=1\r\nstockcode=$code"
            if (stockInfo.isMarketIdValiable()) {
                content += "\r\nmarketcode=$marketId"
            }

            RequestUtils.sendDefaultRequest(
                HqCoreUtils.getCurPageId(),
                1213,
                requestId,
                content
            )
        }
    }


    private fun gotoOverlapPage() {
        val action: EQAction = EQGotoFrameAction(1, 2461)

        val map = HashMap<String, String>()
        // Passes isFenshi as the string "true" or "false" so the picker page knows which chart's
        // overlay it is setting.
        map["type"] = isFenshi.toString()
        stockInfo.setMoreParams(map)
        action.setParam(EQGotoParam(666, stockInfo))
        // Flag set on the param after setParam so the target page opens in overlap mode.
        action.getParam().putBoolean("is_overlap", true)
        HqCoreUtils.gotoAction(action)
    }

    // Mutable holder for a chart-type flag and an optional stock; the two subclasses differ only
    // in class, so receivers can tell them apart by type.
    open class OverlayEvent(private var type: Boolean, private var stockInfo: EQBasicStockInfo?) {
        fun getStockInfo(): EQBasicStockInfo? {
            return stockInfo
        }

        fun setStockInfo(stockInfo: EQBasicStockInfo?) {
            this.stockInfo = stockInfo
        }

        fun setType(type: Boolean) {
            this.type = type
        }

        fun getType(): Boolean {
            return type
        }
    }

    class FenshiOverlayEvent(type: Boolean, stockInfo: EQBasicStockInfo?) : OverlayEvent(type, stockInfo)

    class KlineOverlayEvent(type: Boolean, stockInfo: EQBasicStockInfo?) : OverlayEvent(type, stockInfo)

}
