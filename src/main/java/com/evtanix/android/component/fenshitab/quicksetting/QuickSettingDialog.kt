/*
 * Builds and runs a bottom-sheet quick-settings panel for a quote chart page. The constructor
 * first creates the adapter over a shared list. It then makes one BaseSetting per option from
 * string resources and stored-preference names. Last, it inflates the layout, binds and themes the
 * views, and creates the BottomSheetDialog, in that order. setStockInfo picks options by the
 * stock's type code and the dialog type, refills the list in place and refreshes the adapter;
 * showIfNotVisible then shows the sheet on a handler post. Every dismissal runs the amount
 * handling and the outside listener. getSettingCbasValue turns an option's stored state into a
 * tracking value used with getCbasPageName.
 */
package com.evtanix.android.component.fenshitab.quicksetting

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtanix.android.component.TechHelper
import com.evtanix.android.component.fenshitab.TransferNum2AmountUtil
import com.evtanix.android.component.hangqing.cbond.ConvertibleBondStockUtils
import com.evtanix.android.hangqing.service.app.AndroidSystemService
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.CommonDivider
import com.evtanix.android.view.ThemeDrawableTextView
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.StockMarketUtils
import com.evtanix.base.constant.HQSPConfig
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 * 快捷设置弹窗
 */
class QuickSettingDialog(private val context: Context, private val dialogType: QuickSettingDialog.DialogType) {

    /**
     * Created only in setupDialog, the last step of initView; isDialogShowing, dismissDialog,
     * dismissIfShowing and showIfNotVisible all read it, so none of them may run before the
     * constructor has finished.
     */
    private lateinit var dialogPlus:BottomSheetDialog
    private lateinit var dialogClose: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var dialogTitleText: ThemeDrawableTextView // 标题
    private lateinit var vGap: View //间距
    private lateinit var rvAll: RelativeLayout //底部的设置按钮
    private lateinit var tvBottomTitle: TextView //btn的标题
    private lateinit var ivBottomForward: ImageView //btn的箭头
    private lateinit var divider: CommonDivider //recyclerView的分割线
    private lateinit var dialogView : View
    /**
     * Null until setStockInfo runs; getCommonSettings checks cfq support against it and onDismiss2
     * passes it on, so both may see null if no stock was ever set.
     */
    private var currentStockInfo : EQBasicStockInfo? = null
    /**
     * Refilled in place by updateSettings and never reassigned, so the instance handed to
     * SettingAdapter in init stays the one the list shows.
     */
    private var settings: MutableList<BaseSetting> = ArrayList<BaseSetting>() // RecyclerView的数据源
    /**
     * Built first in init, before any setting exists, because initRecyclerView attaches it during
     * initView at the end of init.
     */
    private val adapter: SettingAdapter //RecyclerView的Adapter
    /**
     * Set by setOnDismissListener2; invoked from onDismiss2 after the amount handling, and skipped
     * while null.
     */
    private var dismissListener : OnDismissListener? = null // 对外回调
    private lateinit var mQuickSettingBg : View // dialog的背景
    /**
     * 各个类型的设置实例
     */
    private val fenshiOverlapSetting:BaseSetting
    /**
     * Paired with fenshiOverlapSetting: updateOverlapSettingName writes the overlap index name
     * into just one of the two, picked by dialogType.isFenshi.
     */
    private val klineOverlapSetting :BaseSetting
    private val bidPointSetting:BaseSetting
    /**
     * Uses the same stored name and key as bidPointSetting, so both report the same stored bid
     * state and differ only in label; getConvertibleBondSettings and getBidSettings use this one,
     * getFenshiSettings the other.
     */
    private val bidPointBondSetting :BaseSetting
    private val sqjzSetting:BaseSetting
    private val showTradeAmountSetting:BaseSetting
    private val klineAverageSetting:BaseSetting
    private val dstxSetting:BaseSetting
    private val cfqSetting:BaseSetting
    private val kgapSetting:BaseSetting
    private val iopvSetting:BaseSetting
    private val cbondFenshiOverlapSetting:BaseSetting
    private val weituoDistriSetting:BaseSetting
    private val weituoStrengthSetting:BaseSetting
    private val fullSpeedSetting:BaseSetting
    private val bsPointSetting:BaseSetting
    private val kbsPointSetting:BaseSetting
    private val costLineSetting:BaseSetting //成本线
    private val virtualVolSetting:BaseSetting //虚拟量能
    private val techDkSetting: BaseSetting
    /**
     * 弹窗类型，决定弹窗标题、打点前缀以及是否为分时
     */
    enum class DialogType(val cbasPrefix:String,val titleStringRes:Int,val isFenshi:Boolean) {
        /**
         * cbasPrefix feeds getCbasPageName, titleStringRes the sheet title, and isFenshi picks the
         * overlap setting to label. The five-day type counts as fenshi, but for type codes 1 to 5
         * and 7 the list builders give it an empty list.
         */
        DAY_1_LINE_CHART("fenshi", R.string.quick_setting_title_fenshi,true),
        DAY_5_LINE_CHART("fivefenshi",R.string.quick_setting_title_fenshi_day_5,true),
        CANDLE_STICK_CHART("kxian", R.string.quick_setting_title_kline,false);
    }
    /**
     * Order matters: the adapter must exist before initView attaches it, and initView runs last,
     * so every setting is assigned by the time init ends.
     */
    init{
        //初始化变量
        adapter = SettingAdapter(context, settings, dialogType,this@QuickSettingDialog)
        //各个选项的赋值（根据类型不同，内容不同）
        val fenShiOverlapSettingName = context.getString(R.string.setting_overlap_fenshi)
        // The third argument matches the ids that getSettingCbasValue switches on; both overlap
        // settings share id 1 and the tracking string "budiejia".
        fenshiOverlapSetting = BaseSetting(fenShiOverlapSettingName, 1,
                1, "budiejia", null, null, "",null)

        val klineOverlapSettingName = context.getString(R.string.setting_overlap_kline)
        klineOverlapSetting = BaseSetting(klineOverlapSettingName,1,1,"budiejia",null,null,"",null)

        val bidName = context.getString(R.string.bid_point_name)
        val bidValues = arrayOf<String>(context.getString(R.string.bid_zn_open),context.getString(R.string.bid_keep_open),context.getString(R.string.bid_keep_close))
        // Passes three labels and id 2; getSettingCbasValue reads its stored int with default 0
        // and maps it through bidTypeToCbasName, so an unset preference reports "bidauto".
        bidPointSetting = BaseSetting(bidName,3, 2,"bidauto","sp_name_bid_switch_statu","sp_key_bid_switch_setting",null,bidValues)
        var bidNameBond = context.getString(R.string.bid_point_name_bond)
        val bidBondValues = arrayOf<String>(context.getString(R.string.bid_zn_open),context.getString(R.string.bid_keep_open),context.getString(R.string.bid_keep_close))
        bidPointBondSetting = BaseSetting(bidNameBond,3, 2,"bidauto","sp_name_bid_switch_statu","sp_key_bid_switch_setting",null,bidBondValues)

        val sqjzSettingName = context.getString(R.string.setting_sqjz)
        // Id 5 falls in the boolean branch of getSettingCbasValue: with the stored flag on it
        // reports "jiuzhuan", while off or unset gives an empty string.
        sqjzSetting = BaseSetting(sqjzSettingName, 2, 5,"jiuzhuan","sp_name_sqjz", "sp_key_sqjz")

        val showTradeAmountSettingName = context.getString(R.string.setting_show_trade_amount)
        showTradeAmountSetting = BaseSetting(showTradeAmountSettingName, 2, 12, "showtradeamount", "sp_status", "sp_key_show_amount")

        val klineAverageSettingName = context.getString(R.string.setting_kline_name)
        // Id 7, also a boolean branch there: on gives "jun", off or unset gives an empty string.
        klineAverageSetting = BaseSetting(klineAverageSettingName, 2, 7, "jun", "sp_kline_average_open", "sp_key_kline_average_open")

        val klineDstxSettingName = context.getString(R.string.setting_kline_dstx_name)
        dstxSetting = BaseSetting(klineDstxSettingName, 2, 21, "dstx", "sp_kline_dstx_open", "sp_key_kline_dstx_open")

        val cfqSettingName = context.getString(R.string.kline_set_cfq)
        // Two choices normally and three when TechHelper.isHfqEnabled() is true, so the options
        // offered change with that flag.
        val cfqValues = if(TechHelper.isHfqEnabled()) arrayOf<String>(context.getString(R.string.kline_set_qfq),context.getString(R.string.kline_set_cq),context.getString(R.string.kline_set_hfq)) else arrayOf<String>(context.getString(R.string.kline_set_qfq),context.getString(R.string.kline_set_cq))
        // Registered as id 8; getSettingCbasValue turns its stored int into one of three tracking
        // strings.
        cfqSetting = BaseSetting(cfqSettingName, 3, 8, "fu", "sp_cfq_setting", "sp_key_new_cfq_setting",null,cfqValues)

        val kGapSettingName = context.getString(R.string.kline_set_gap_display)
        // Shares the stored name "sp_cfq_setting" with cfqSetting and techDkSetting under its own
        // key. As id 9, a stored 1 reports "quekou" and anything else an empty string.
        kgapSetting = BaseSetting(kGapSettingName, 2, 9, "quekou", "sp_cfq_setting", "sp_kgap_setting")

        val iopvSettingName = "IOPV线"
        iopvSetting = BaseSetting(iopvSettingName, 2, 10, "IOPV", "sp_name_etf_iopv", "sp_key_etf_iopv")

        val cbondFenshiOverlapSettingName = context.getString(R.string.setting_overlap_zhenggufenshi)
        cbondFenshiOverlapSetting = BaseSetting(cbondFenshiOverlapSettingName, 2, 11, ".djzgfs", "sp_cbond_fenshioverlap_setting", "sp_key_cbond_fenshioverlap_setting")

        val weituoDistriSettingName = context.getString(R.string.level2_weituo_distri)
        weituoDistriSetting = BaseSetting(weituoDistriSettingName, 2, 13, "guadanfenbu", "sp_name_weituo_distri", "sp_key_weituo_distri")

        val weituoStrengthSettingName = "盘口买卖档位量柱"
        weituoStrengthSetting = BaseSetting(weituoStrengthSettingName, 2, 14, "liangzhu", "sp_name_weituo_strength", "sp_key_weituo_strength")

        val fullSpeedSettingName = context.getString(R.string.full_speed_title)
        fullSpeedSetting = BaseSetting(fullSpeedSettingName, 2, 15, "quansu", "full_speed_flag", "sp_key_full_speed_status")
        
        val tvBspointSettingName = context.getString(R.string.hx_hangqing_bs_point_name_pro)
        bsPointSetting = BaseSetting(tvBspointSettingName, 2, 16, "bspoint", "sp_tech_bspoint", "sp_key_switch_bspoint")

        val tvKBspointSettingName = context.getString(R.string.hx_hangqing_kbs_point_name_pro)
        kbsPointSetting = BaseSetting(tvKBspointSettingName, 2, 17, "kbspoint", "sp_tech_kbs_point", "sp_key_kbs_point_show_switch")
        val costLineSettingName = context.getString(R.string.hx_hangqing_setting_kline_stockline_name)
        costLineSetting = BaseSetting(costLineSettingName, 2, 18, "costline", "sp_costline_setting", "sp_tech_costline_state")
        val virtualVolSettingName = context.getString(R.string.virtual_vol)
        virtualVolSetting = BaseSetting(virtualVolSettingName, 2, 19, "virtualvol", "sp_name_virtual_vol", "sp_key_virtual_vol")
        val techDKSettingName = context.getString(R.string.setting_kline_dk_name)
        techDkSetting = BaseSetting(techDKSettingName, 2, 20, "techdk", "sp_cfq_setting", "sp_key_kline_dk_setting")
        initView()
    }

    /**
     * 加载弹窗布局并初始化各控件
     */
    fun initView() {
        // Inflated with a null parent; this one view is bound by the three init helpers, themed,
        // and then set as the sheet's content.
        dialogView = View.inflate(context, R.layout.quick_setting_dialog, null)
        // All three binders must run before applyTheme below, which reads views from each of them;
        // reading an unbound lateinit view throws.
        initTitleView(dialogView)
        initRecyclerView(dialogView)
        initBottomView(dialogView)
        //主题设置
        applyTheme()
        // Creating the dialog comes last, after every view is bound and themed; until this runs,
        // dialogPlus is uninitialized and any show, dismiss or isShowing call would throw.
        setupDialog(dialogView)
    }

    /**
     * 初始化关闭按钮和标题
     */
    fun initTitleView(dialog: View) {
        dialogClose = dialog.findViewById(R.id.dialog_close) as ImageView
        // The close icon takes the same dismiss path as the back key and the bottom entry, so
        // onDismiss2 runs for each of them.
        dialogClose.setOnClickListener { v -> dismissIfShowing() }
        dialogTitleText = dialog.findViewById(R.id.dialog_title_text) as ThemeDrawableTextView
        dialogTitleText.text = context.getText(dialogType.titleStringRes)
    }

    /**
     * 初始化设置项列表
     */
    fun initRecyclerView(dialog: View) {
        recyclerView =dialog.findViewById(R.id.dialog_recylerview) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        recyclerView.adapter = adapter
        // Kept in a field so applyTheme can recolor it after a theme switch; its color is set here
        // and again in applyTheme.
        divider = CommonDivider(context.resources.getDimensionPixelSize(R.dimen.line_height_1px),
                ThemeManager.getColor(context, R.color.gray_EEEEEE))
        recyclerView.addItemDecoration(divider)
    }

    /**
     * 初始化底部的设置入口
     */
    fun initBottomView(dialog: View) {
        vGap = dialog.findViewById(R.id.dialog_gap)
        rvAll = dialog.findViewById(R.id.dialog_bottom_layout) as RelativeLayout
        tvBottomTitle = dialog.findViewById(R.id.dialog_bottom_text) as TextView
        ivBottomForward = dialog.findViewById(R.id.dialog_bottom_forward) as ImageView
        mQuickSettingBg = dialog.findViewById(R.id.id_quick_setting_dialog_bg) as View
        // Dismisses first, which fires onDismiss2 and the outside listener, then opens the full
        // settings page through EQGotoFrameAction.
        rvAll.setOnClickListener { v ->
            dismissIfShowing()
            gotoSettingFrame()
        }
    }
    /**
     * 传递股票信息(不同股票设置和默认的调整)，供Adapter处理
     * @param item
     */
    fun setStockInfo(item: EQBasicStockInfo) {
        // Stored before the refresh because getCommonSettings reads currentStockInfo rather than a
        // parameter.
        currentStockInfo = item
        updateSettings(item)
    }
    /**
     * 刷新Adapter
     * 用于设置之后，刷新完UI，同步刷新Dialog
     */
    fun refreshAdapter() {
        // Only redraws rows from the current list and does not rebuild it, so a changed stock or
        // feature flag needs setStockInfo instead.
        adapter.notifyDataSetChanged()
    }
    /**
     * 根据股票配置更新叠加设置项的名称
     *
     * @param stockInfo
     */
    fun updateOverlapSettingName(stockInfo: EQBasicStockInfo) {
        //首先确定当前股票的叠加指数名称，分时和日k数据在分时页和K线页不同
        val info = SettingConfig.loadOverlap(stockInfo, dialogType.isFenshi)
        // No configured overlap gives an empty name, which also clears a label left from an
        // earlier stock.
        var indexName = info?.name ?: ""
        if (dialogType.isFenshi) {
            fenshiOverlapSetting!!.overlapText = indexName
        } else {
            klineOverlapSetting!!.overlapText = indexName
        }
    }

    /**
     * 获取分时页股票设置项
     *
     * @param stockInfo
     * @return
     */
    fun getFenshiStockSettings(stockInfo: EQBasicStockInfo): List<BaseSetting> {
        // Used for type code 2. On the one-day chart it offers sqjzSetting and then the overlap,
        // each behind its flag. The K-line list is average, cfq when supported, gap, then overlap
        // and sqjzSetting by flag. The five-day chart gets nothing.
        var mSettingList: ArrayList<BaseSetting> = ArrayList<BaseSetting>()
        when (dialogType) {
            QuickSettingDialog.DialogType.DAY_1_LINE_CHART ->{
                if (TechHelper.isSqjzEnabled()) {
                    mSettingList.add(sqjzSetting)
                }
                if (TechHelper.isOverlapEnabled()) {
                    mSettingList.add(fenshiOverlapSetting)
                }
            }
            QuickSettingDialog.DialogType.CANDLE_STICK_CHART ->{
                mSettingList.add(klineAverageSetting)
                if (StockMarketUtils.isCfqSupported(stockInfo)) {
                    mSettingList.add(cfqSetting!!)
                }
                mSettingList.add(kgapSetting)
                if (TechHelper.isOverlapEnabled()) {
                    mSettingList.add(klineOverlapSetting)
                }
                if (TechHelper.isSqjzEnabled()) {
                    mSettingList.add(sqjzSetting)
                }
            }
            else -> {}
        }

        return mSettingList
    }

    /**
     * 获取分时页设置项
     *
     * @param stockInfo
     * @return
     */
    fun getFenshiSettings(stockInfo: EQBasicStockInfo): List<BaseSetting> {
        // Reached for type code 1 on the one-day chart; every entry is gated by its own TechHelper
        // flag, and the list order is the order of the checks.
        var mSettingList: ArrayList<BaseSetting> = ArrayList<BaseSetting>()
        if (TechHelper.isOverlapEnabled()) {
            mSettingList.add(fenshiOverlapSetting)
        }
        if (TechHelper.isBidEnabled()) {
            mSettingList.add(bidPointSetting)
        }
        if (TechHelper.isCostLineEnabled()) {
            mSettingList.add(costLineSetting)
        }
        if (TechHelper.isBsPointEnabled()) {
            mSettingList.add(bsPointSetting)
        }
        if (TechHelper.isSqjzEnabled()) {
            mSettingList.add(sqjzSetting)
        }
        if (TechHelper.isShowTradeAmountEnabled()) {
            mSettingList.add(showTradeAmountSetting)
        }
        if (TechHelper.isWeituoStrengthEnabled()) {
            mSettingList.add(weituoStrengthSetting)
        }

        return mSettingList
    }

    /**
     * 获取K线页设置项
     *
     * @param stockInfo
     * @return
     */
    fun getKlineSettings(stockInfo: EQBasicStockInfo): List<BaseSetting> {
        // Reached for type code 1 on the K-line chart. The overlap entry is inserted at index 0,
        // so it leads everything before it. Example: cfq supported, overlap on, dstx and later
        // flags off gives [overlap, cfq, average, gap]. Without cfq support it gives [overlap,
        // average, gap].
        var mSettingList: ArrayList<BaseSetting> = ArrayList<BaseSetting>()
        if (StockMarketUtils.isCfqSupported(stockInfo)) {
            mSettingList.add(cfqSetting!!)
        }
        mSettingList.add(klineAverageSetting)
        if (TechHelper.isOverlapEnabled()) {
            mSettingList!!.add(0, klineOverlapSetting!!)
        }
        if (TechHelper.isDstxEnabled()) {
            mSettingList.add(dstxSetting)
        }
        mSettingList.add(kgapSetting)
        if (TechHelper.isSqjzEnabled()) {
            mSettingList.add(sqjzSetting)
        }
        if (TechHelper.isCostLineEnabled()) {
            mSettingList.add(costLineSetting)
        }
        if (TechHelper.isVirtualVolEnabled()) {
            mSettingList.add(virtualVolSetting)
        }
        if (TechHelper.isKbsPointEnabled()) {
            mSettingList.add(kbsPointSetting)
        }
        if(TechHelper.isTechDkEnabled()) {
            mSettingList.add(techDkSetting)
        }
        return mSettingList
    }

    /**
     * 获取K线页除股票外的基础设置项
     *
     * @return
     */
    fun getCandleSettings(stockInfo: EQBasicStockInfo): ArrayList<BaseSetting> {
        // Refreshes the overlap label itself, which is why type code 3 in getSettingsByMarket
        // makes no separate call; only the overlap flag is checked, and the one-day and five-day
        // charts get an empty list.
        updateOverlapSettingName(stockInfo)
        when (dialogType) {
            DialogType.DAY_1_LINE_CHART -> return ArrayList<BaseSetting>()
            DialogType.CANDLE_STICK_CHART -> {
                val result = if (TechHelper.isOverlapEnabled()) {
                    arrayListOf<BaseSetting>(klineAverageSetting, klineOverlapSetting, kgapSetting)
                } else {
                    arrayListOf<BaseSetting>(klineAverageSetting, kgapSetting)
                }
                return result
            }
            else -> return ArrayList()
        }
    }
    /**
     * 根据股票信息，来获取当前页面的展示设置
     * @param stockInfo
     */
    fun getSettingsByMarket(stockInfo: EQBasicStockInfo):List<BaseSetting>{
        // Codes 1, 2, 3 and 5 refresh the overlap label before the list is built. Any code outside
        // 1..8 gives an empty list, and the sheet then shows only the bottom entry.
        return when(StockMarketUtils.getStockTypeCode(stockInfo)){
            1
            -> {
                updateOverlapSettingName(stockInfo)
                // Type code 1 splits by dialog type: one-day uses getFenshiSettings, K-line uses
                // getKlineSettings, and the five-day chart falls to the empty list.
                when (dialogType) {
                    DialogType.DAY_1_LINE_CHART -> {
                        //分时页
                        getFenshiSettings(stockInfo)
                    }
                    DialogType.CANDLE_STICK_CHART -> {
                        //K线页（日K）
                        getKlineSettings(stockInfo)
                    }
                    else -> {
                        ArrayList()
                    }
                }
            }
            2
            -> {
                updateOverlapSettingName(stockInfo)
                getFenshiStockSettings(stockInfo)
            }
            3
            -> {
                getCandleSettings(stockInfo)
            }
            4
            -> {
                getFoldSettings(stockInfo)
            }
            5
            ->{
                updateOverlapSettingName(stockInfo)
                getCommonSettings()
            }
            6
            ->{
                getConvertibleBondSettings(stockInfo)
            }
            7
            ->{
                getStrengthSettings(stockInfo)
            }
            8
            ->{
                getBidSettings(stockInfo)
            }
            else -> {
                ArrayList<BaseSetting>()
            }
        }
    }

    /**
     * Type code 5. Unlike the other builders it takes no stock and checks cfq support against
     * currentStockInfo, which setStockInfo assigns just before refreshing.
     */
    fun getCommonSettings() :ArrayList<BaseSetting> {
        when (dialogType) {
            DialogType.DAY_1_LINE_CHART ->{
                var result = ArrayList<BaseSetting>()
                if (TechHelper.isOverlapEnabled()) {
                    result.add(fenshiOverlapSetting)
                }
                if (TechHelper.isShowTradeAmountEnabled()) {
                    result.add(showTradeAmountSetting)
                }
                if (TechHelper.isIopvEnabled()) {
                    result.add(iopvSetting)
                }
                if (TechHelper.isWeituoStrengthEnabled()) {
                    result.add(weituoStrengthSetting)
                }
                return result
            }
            DialogType.CANDLE_STICK_CHART -> {
                //折叠屏未展开时才展示K线叠加
                val result = if (!HQRuntime.getHQService<AndroidSystemService>(AndroidSystemService::class.java).isScreenFoldExpand && TechHelper.isOverlapEnabled()) {
                    arrayListOf<BaseSetting>(klineAverageSetting, klineOverlapSetting)
                } else {
                    arrayListOf<BaseSetting>(klineAverageSetting)
                }
                // K-line order is average, overlap when allowed, cfq when supported, gap, then
                // sqjzSetting by flag. Example: folded screen, overlap on, cfq supported and sqjz
                // off gives [average, overlap, cfq, gap].
                if (StockMarketUtils.isCfqSupported(currentStockInfo)) {
                   result.add(cfqSetting)
                }
                result.add(kgapSetting)
                if (TechHelper.isSqjzEnabled()) {
                    result.add(sqjzSetting)
                }
                return result
            }
            else -> return ArrayList<BaseSetting>()
        }
    }
    /**
     * 基金市场的设置项
     * @param stockInfo
     */
    fun getFoldSettings(stockInfo: EQBasicStockInfo): ArrayList<BaseSetting> {
        // Type code 4. Same K-line order as getFenshiStockSettings but without the overlap entry;
        // the one-day chart gets sqjzSetting alone when its flag is on, and the five-day chart
        // nothing.
        val result = ArrayList<BaseSetting>()
        when (dialogType) {
            DialogType.DAY_1_LINE_CHART -> {
                if (TechHelper.isSqjzEnabled()) {
                    result.add(sqjzSetting)
                }
            }
            DialogType.CANDLE_STICK_CHART -> {
                result.add(klineAverageSetting)
                if (StockMarketUtils.isCfqSupported(stockInfo)) {
                    result.add(cfqSetting)
                }
                result.add(kgapSetting)
                if (TechHelper.isSqjzEnabled()) {
                    result.add(sqjzSetting)
                }
            }
            else -> {}
        }
        return result
    }

    /**
     * 可转债的设置项
     * @param stockInfo
     */
    fun getConvertibleBondSettings(stockInfo : EQBasicStockInfo): ArrayList<BaseSetting>{
        // Type code 6. On the one-day chart, the overlap and strength entries need both their flag
        // and a bond found by ConvertibleBondStockUtils.containsBond for this code and market;
        // every other chart type, the five-day one included, gets the average setting alone.
        var result = ArrayList<BaseSetting>()
        if (dialogType == DialogType.DAY_1_LINE_CHART) {
            if (TechHelper.isBidEnabled()) {
                result.add(bidPointBondSetting)
            }
            if (ConvertibleBondStockUtils.getInstance().containsBond(stockInfo.mStockCode, stockInfo.mMarket) && TechHelper.isOverlapEnabled()) {
                result.add(cbondFenshiOverlapSetting)
            }
            if (ConvertibleBondStockUtils.getInstance().containsBond(stockInfo.mStockCode, stockInfo.mMarket) && TechHelper.isWeituoStrengthEnabled()) {
                result.add(weituoStrengthSetting)
            }
        } else {
            result.add(klineAverageSetting)
        }
       return result
    }


    /**
     * Type code 8. Uses the bond-labelled bid setting for every dialog type, gated only by the bid
     * flag.
     */
    fun getBidSettings(stockInfo : EQBasicStockInfo): ArrayList<BaseSetting>{
        var result = ArrayList<BaseSetting>()
        if(TechHelper.isBidEnabled()) {
            result.add(bidPointBondSetting)
        }
        return result
    }

    /**
     * 盘口买卖档位量柱的设置项
     * @param stockInfo
     */
    fun getStrengthSettings(stockInfo : EQBasicStockInfo): ArrayList<BaseSetting>{
        // Type code 7: at most one entry, and only on the one-day chart.
        var result = ArrayList<BaseSetting>()
        if (dialogType == DialogType.DAY_1_LINE_CHART) {
            if (TechHelper.isWeituoStrengthEnabled()) {
                result.add(weituoStrengthSetting)
            }
        }
        return result
    }

    /**
     * 重置数据源并通知修改
     * @param stockInfo
     */
    fun updateSettings(stockInfo: EQBasicStockInfo) {
        // Refills the shared list in place and hands the stock to the adapter before notifying, so
        // the rows bind against the new stock.
        settings!!.clear()
        settings!!.addAll(getSettingsByMarket(stockInfo))
        adapter!!.stockInfo = stockInfo
        adapter!!.notifyDataSetChanged()
        // Type code 6 hides the gap above the bottom entry; every code keeps the bottom entry
        // itself visible.
        when (StockMarketUtils.getStockTypeCode(stockInfo)) {
            6 -> {
                //可转债
                vGap!!.visibility = View.GONE
                rvAll!!.visibility = View.VISIBLE
            }

            else -> {
                //其他
                vGap!!.visibility = View.VISIBLE
                rvAll!!.visibility = View.VISIBLE
            }
        }
        // Reapplied after each refresh so the views match the current theme.
        applyTheme()
    }
    /**
     * 在主题切换时刷新布局的颜色值
     */
    fun applyTheme(){
        // Looks up each color and drawable through ThemeManager on every call, so calling it again
        // after a theme switch repaints the sheet without rebuilding it.
        dialogView.setBackgroundColor(
            ThemeManager.getColor(context, R.color.white_FFFFFF_DG)
        )
        dialogClose.setImageResource(
            ThemeManager.getDrawableRes(context, R.drawable.quick_setting_close)
        )
        dialogTitleText.setTextColor(
            ThemeManager.getColor(context, R.color.gray_323232)
        )
        vGap.setBackgroundColor(
            ThemeManager.getColor(context, R.color.gray_F5F5F5_FX_NEW)
        )
        tvBottomTitle.setTextColor(
            ThemeManager.getColor(context, R.color.gray_323232)
        )
        ivBottomForward.setImageResource(
            ThemeManager.getDrawableRes(context, R.drawable.quick_setting_forward_new)
        )
        divider.setDividerColor(
            ThemeManager.getColor(context, R.color.gray_EEEEEE)
        )
        mQuickSettingBg.setBackgroundResource(
                ThemeManager.getDrawableRes(context, R.drawable.quick_setting_bg)
        )
    }

    /**
     * 展示Dialog已经在展示的判断
     * @return
     */
    fun isDialogShowing():Boolean{
        return dialogPlus.isShowing
    }

    /**
     * 返回时关闭弹窗
     */
    fun onBackPressed() {
        dismissIfShowing()
    }

    /**
     * dismiss Dialog的操作
     */
    fun dismissDialog(){
        dialogPlus.dismiss()
    }

    /**
     * 弹窗未展示时，通过 Handler 展示
     */
    fun showIfNotVisible() {
        // Skips showing while the top activity is finishing or the sheet is already up. The show
        // itself is posted through GlobalHandler, so it runs after the current message. showDialog
        // then redraws the rows just before showing.
        if (!HqCoreUtils.isTopActivityFinishing()) {
            if (!dialogPlus.isShowing) {
                GlobalHandler.post(object : Runnable {
                    override fun run() {
                        showDialog()
                    }
                })
            }
        }
    }

    /**
     * dismiss dialog
     */
    fun dismissIfShowing() {
        dialogPlus.isShowing
        dialogPlus.dismiss()
    }

    fun gotoSettingFrame() {
        HqCoreUtils.gotoAction(EQGotoFrameAction(1, 1724, false))
    }

    /**
     * show dialog
     */
    private fun showDialog(){
        adapter!!.notifyDataSetChanged()
        dialogPlus.show()
    }

    /**
     * init and set the data for Dialog
     */
    fun setupDialog(contentView: View) {
        dialogPlus = BottomSheetDialog(context, R.style.BottomSheetDialogTrans)
        // Every dismissal, whatever its cause, goes through onDismiss2; the cancel listener adds
        // nothing, so a cancel is handled only by the dismiss listener the dialog also fires.
        dialogPlus.setOnDismissListener { dialog: DialogInterface?->
            onDismiss2(dialog)
        }
        dialogPlus.setOnCancelListener { }
        dialogPlus.setContentView(contentView)
    }
    /**
     * Dialog dismiss 操作
     * @param dialog
     */
    private fun onDismiss2(dialog: DialogInterface?) {
         //处理首次显示货币的状态
         TransferNum2AmountUtil.handleFirstShowAmount(currentStockInfo, context)
         //回调外部，合适时机
         if(dismissListener != null){
             // Runs after the amount handling, which receives currentStockInfo even while it is
             // still null.
             dismissListener?.onDismiss()
         }
    }

    /**
     * 返回当前cbas页面名称
     *
     * @return cbas页面名称
     */
    fun getCbasPageName(): String {
        // Example: DAY_1_LINE_CHART gives "fenshi_quickset", and CANDLE_STICK_CHART gives
        // "kxian_quickset".
        return dialogType.cbasPrefix + "_quickset"
    }

    /**
     * 获取设置项当前状态对应的打点值
     * @param item
     * @return
     */
    fun getSettingCbasValue(item: BaseSetting):String {
        // Stays an empty string whenever no branch assigns it: ids the switch does not list, such
        // as 10 to 21, and switch or gap options that are off.
        var value = ""
        val id = item.id
        val spName = item.spName
        val spKey = item.spKey
        when(id){
            1 -> {
                // Passing 0 matches no case in stockTypeToCbasName, so the overlap setting reports
                // "budiejia" here.
                value = stockTypeToCbasName(0)
            }
            2 -> {
                val statusValue = HQSPConfig.getInt(spName, spKey, 0)
                value = bidTypeToCbasName(statusValue)
            }
            5, 6, 7 -> {
                val isOpen = HQSPConfig.getBoolean(spName,spKey,false)
                if(isOpen){
                    value =item.maidian
                }
            }
            8 -> { //复权方式
                val statusValue = HQSPConfig.getInt(spName, spKey, 0)
                // Example: stored 10 gives "fu", stored 1 gives "hou", and an unset key reads as 0
                // and gives "chu".
                value = if (statusValue == 1) "hou" else if (statusValue == 10) "fu" else "chu"
            }
            9 -> { //跳空缺口
                val statusValue = HQSPConfig.getInt(spName, spKey, 0)
                if(statusValue == 1){ // 默认值是0
                    value = item.maidian
                }
            }
        }
        return value
    }
    fun bidTypeToCbasName(bid:Int):String{
        // Any stored value outside 0 to 2 maps to an empty string.
        when(bid){
            0 ->{return "bidauto"}
            1 ->{return "bidopen"}
            2 ->{return "bidclose"}
        }
        return ""
    }
    fun stockTypeToCbasName(stockType:Int):String{
        // Any other code, 0 included, falls through to "budiejia".
        when(stockType){
            1 -> {return "dapan"}
            3 -> {return "zidingyi"}
            2 -> {return "hangye"}
            4 -> {return "trackindex"}
        }
        return "budiejia"
    }
    //设置nUI监听Dismiss
    fun setOnDismissListener2(listener : OnDismissListener){
        // Only one listener is kept; a second call replaces the first.
        dismissListener = listener
    }
    //增加OnDismiss接口方法
    interface OnDismissListener{
        fun onDismiss()
    }

    fun onResume() {
    }
}
