/*
 * Shows a list of quick-setting rows inside a dialog. Each row reads its current state from
 * preferences or helper utilities, and changes are saved back. A bus event is then posted so that
 * other components can react. A row's layout comes from BaseSetting.type and its behaviour from
 * BaseSetting.id. onBindViewHolder sends each holder kind to the id-based helpers, and the click
 * and toggle handlers call the save and post methods. Two pieces of state are shared across rows.
 * stockInfo is set from outside. stockName is filled when the overlap row (id 1) is bound and
 * later blocks tab changes for the cfq row (id 8). So that block only applies once the id-1 row
 * has been bound.
 */
package com.evtanix.android.component.fenshitab.quicksetting

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.BidIntroduceView
import com.evtanix.android.component.MyTechSetting
import com.evtanix.android.component.TechIntroducePage
import com.evtanix.android.component.curve.BSPointUtils
import com.evtanix.android.component.curve.CostLineUtils
import com.evtanix.android.component.curve.middleware.CurveDataHelper
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent
import com.evtanix.android.component.hangqing.cbond.ConvertibleBondStockUtils
import com.evtanix.android.component.hangqing.cbond.ConvertibleShareTransferBondsUtils
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.NetworkUtils
import com.evtanix.base.constant.HQSPConfig
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.busannocore.BusAnno
import com.evtanix.hq.uicomponent.view.TabCornerBar
import com.evtanix.lib.database.model.StockInfo
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.widget.HXUISwitchButton
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.ToastUtils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 * Layout and behaviour are chosen separately, so an id only takes effect in the holder branch that
 * handles it. Switch ids go to SwitchViewHolder, ids 2 and 8 to TabViewHolder, and id 1 to
 * ForwardViewHolder. dialogType.isFenshi picks between the fenshi and kline paths, and
 * quickSettingDialog is dismissed before most navigation.
 */
class SettingAdapter(
    val context: Context,
    private val settingList: List<BaseSetting>,
    private val dialogType: QuickSettingDialog.DialogType,
    private val quickSettingDialog: QuickSettingDialog
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Holds the name of the saved overlap stock. It is written only when the forward row with id 1
     * is bound and stays empty until then. When it is not empty, the id-8 tab row and
     * saveKlineTabSetting refuse any tab other than 0.
     */
    private var stockName = ""
    /**
     * Set by the caller after construction. While it is null, the overlap row keeps its old name,
     * clicking that row does nothing, switch 11 reads as off, and overlap saves are skipped.
     */
    var stockInfo: EQBasicStockInfo? = null

    /**
     * Returns the setting's own type. onCreateViewHolder maps 2 to the switch layout, 3 to the tab
     * layout and anything else to the forward layout.
     */
    override fun getItemViewType(position: Int): Int {
        return settingList[position].type
    }

    override fun getItemCount(): Int {
        return settingList.size
    }

    /**
     * Any viewType other than 2 or 3, including unknown values, falls back to the forward layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            2 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.setting_switch_item, viewGroup, false)
                SwitchViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.setting_tab_item, viewGroup, false)
                TabViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.setting_forward_item, viewGroup, false)
                ForwardViewHolder(view)
            }
        }
    }

    /**
     * Every holder gets the title and gray text colour first. The block that follows adds the
     * id-specific icons, state and listeners for that holder kind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val setting = settingList[position]
        holder.itemText.apply {
            text = setting.title
            setTextColor(
                ThemeManager.getColor(
                    context,
                    R.color.gray_323232
                )
            )
        }
        // Every bind helper runs for every switch row. Each helper checks setting.id itself and
        // does nothing for other ids.
        when (holder) {
            is SwitchViewHolder -> {
                bindInfoIconType5(setting, holder)
                bindSettingsIconType7(setting, holder)
                bindIconType12(setting, holder)
                bindIconType13And14(setting, holder)
                bindInfoIconType15(setting, holder)
                bindInfoIconType9(setting, holder)
                bindIconType16(setting, holder)
                bindIconType18(setting, holder)
                // The stored state is applied first, and then the toggle listener for this row's
                // setting is attached. Rebinding replaces the listener, so a recycled holder acts
                // on its new setting.
                holder.switchButton.apply {
                    setOpen(isSwitchOn(setting))
                    setOnToggleListener { self, checkState ->
                        applySwitchState(self, setting, checkState)
                    }
                }
            }
            is TabViewHolder -> {
                bindTabIconType2And8(setting, holder)
                // Width, background and the 12dp text size are set before setItems. setItems
                // selects the initial tab returned by getTabIndexFor.
                holder.tabBar.apply {
                    applyIconWidth(setting, this)
                    setBackground()
                    setTextSize(HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_12) * 1f)
                    setItems(setting.tabItems, getTabIndexFor(setting))
                    setOnTabClickListener(object : TabCornerBar.OnTabClickListener {
                        override fun onTabClick(tabIndex: Int, item: String) {
                            // For id 8, while an overlap name is shown, any tab other than 0 is
                            // forced back to tab 0 with a toast instead of being saved. For
                            // example, tapping tab 2 with stockName non-empty re-selects tab 0.
                            if (setting.id == 8 && !TextUtils.isEmpty(stockName) && tabIndex != 0) {
                                holder.tabBar.selectTab(0)
                                showOverlapToggleToast()
                            } else {
                                applyTabSetting(setting, tabIndex)
                            }
                        }
                    })
                }
            }
            is ForwardViewHolder -> {
                // Only id 1 shows trailing text. Each bind reloads the saved overlap for the
                // current stock and caches its name in stockName, which the tab checks read later.
                if (setting.id == 1) {
                    holder.forwardText.apply {
                        if (stockInfo != null) {
                            // If no overlap is saved or its name is null, the result is an empty
                            // string, and that empty value lifts the tab block.
                            val overlap = SettingConfig.loadOverlap(stockInfo!!, dialogType.isFenshi)
                            stockName = overlap?.name.orEmpty()
                        }
                        text = stockName
                        setTextColor(ThemeManager.getColor(context, R.color.gray_999999))
                    }
                }
                // Clicks are routed by id, and only id 1 has an action.
                holder.itemView.setOnClickListener {
                    onOverlapItemClicked(setting.id)
                }
            }
        }
    }

    /**
     * Id 2 stores the tab index unchanged and posts the fenshi event with type 2. Id 8 passes the
     * index to saveKlineTabSetting and then posts the kline event even when that method returned
     * early.
     */
    private fun applyTabSetting(setting: BaseSetting, tabIndex: Int) {
        when (setting.id) {
            2 -> {
                HqCollectUtils.trackIntParam(
                    "hq_6_1_1_10",
                    "button_status",
                    tabIndex
                )
                HQSPConfig.saveInt(setting.spName, setting.spKey, tabIndex)
                postFenshiTechSetting(setting.id)
            }
            8 -> {
                saveKlineTabSetting(tabIndex)
                postKlineTechSetting()
            }
        }
    }

    /**
     * Does nothing while stockInfo is null, because showOverlapDialog uses stockInfo with !!.
     */
    private fun onOverlapItemClicked(id: Int) {
        when (id) {
            1 -> {
                if (stockInfo != null) {
                    showOverlapDialog()
                }
            }
        }
    }

    /**
     * For id 5, shows the info icon. Clicking it opens the introduction page built only from a
     * layout resource.
     */
    private fun bindInfoIconType5(
        setting: BaseSetting,
        holder: SwitchViewHolder
    ) {
        if (setting.id == 5) {
            holder.introductionView.apply {
                visibility = View.VISIBLE
                setImageResource(
                    ThemeManager.getDrawableRes(
                        this.context,
                        R.drawable.icon_install_list_info
                    )
                )
                setOnClickListener {
                    postTechIntroduce(
                        TechIntroducePage.TechIntroduceModel(
                            R.layout.layout_tech_sqjz
                        )
                    )
                }
            }
        }
    }

    /**
     * For id 7, shows a settings icon that jumps to the tech frame with key KLINE. The dialog is
     * dismissed only after that navigation call.
     */
    private fun bindSettingsIconType7(
        setting: BaseSetting,
        holder: SwitchViewHolder
    ) {
        if (setting.id == 7) {
            holder.settingView.apply {
                visibility = View.VISIBLE
                setImageResource(
                    ThemeManager.getDrawableRes(
                        this.context,
                        R.drawable.icon_list_settings
                    )
                )
                setOnClickListener {
                    postGotoTech("KLINE")
                    this@SettingAdapter.quickSettingDialog.dismissDialog()
                }
            }
        }
    }

    /**
     * For id 12, the info icon is hidden explicitly.
     */
    private fun bindIconType12(
        setting: BaseSetting,
        holder: SwitchViewHolder
    ) {
        if (setting.id == 12) {
            holder.introductionView.visibility = View.GONE
        }
    }

    /**
     * For id 13, the info icon is shown; for id 14, it is hidden.
     */
    private fun bindIconType13And14(
        setting: BaseSetting,
        holder: SwitchViewHolder
    ) {
        if (setting.id == 13) {
            holder.introductionView.apply {
                visibility = View.VISIBLE
                setImageResource(
                    ThemeManager.getDrawableRes(
                        this.context,
                        R.drawable.icon_install_list_info
                    )
                )
                setOnClickListener { }
            }
        } else if (setting.id == 14) {
            holder.introductionView.visibility = View.GONE
        }
    }

    /**
     * For id 15, the info icon is shown.
     */
    private fun bindInfoIconType15(
        setting: BaseSetting,
        holder: SwitchViewHolder
    ) {
        if (setting.id == 15) {
            holder.introductionView.apply {
                visibility = View.VISIBLE
                setImageResource(
                    ThemeManager.getDrawableRes(
                        this.context,
                        R.drawable.icon_install_list_info
                    )
                )
                setOnClickListener { }
            }
        }
    }

    /**
     * For id 9, the icon dismisses the dialog first and then navigates to frame 1723 with the
     * TIAOKONG key. postGotoTech uses the same frame.
     */
    private fun bindInfoIconType9(
        setting: BaseSetting,
        holder: SwitchViewHolder
    ) {
        if (setting.id == 9) {
            holder.introductionView.apply {
                visibility = View.VISIBLE
                setImageResource(
                    ThemeManager.getDrawableRes(
                        this.context,
                        R.drawable.icon_install_list_info
                    )
                )
                setOnClickListener {
                    quickSettingDialog.dismissDialog()
                    val action: EQAction = EQGotoFrameAction(1, 1723).apply {
                        setParam(EQGotoParam(0, "TIAOKONG"))
                    }
                    HqCoreUtils.gotoAction(action)
                }
            }
        }
    }

    /**
     * Dismisses the quick-setting dialog before opening OverlapDialog, and tracks a different
     * click event for fenshi and kline. Callers must make sure stockInfo is non-null.
     */
    private fun showOverlapDialog() {
        quickSettingDialog.dismissDialog()
        if (dialogType.isFenshi) {
            HqCollectUtils.trackClick("hq_6_1_6_1")
        } else {
            HqCollectUtils.trackClick("hq_6_1_7_1")
        }
        OverlapDialog(context, stockInfo!!, dialogType.isFenshi, quickSettingDialog).showIfNotVisible()
    }

    /**
     * For id 16, the icon dismisses the dialog and opens an introduction with a title, an image
     * and explanatory text. postTechIntroduce then dismisses the dialog again.
     */
    private fun bindIconType16(
        setting: BaseSetting,
        holder: SwitchViewHolder
    ) {
        if (setting.id == 16) {
            holder.introductionView.apply {
                visibility = View.VISIBLE
                setImageResource(
                    ThemeManager.getDrawableRes(
                        this.context,
                        R.drawable.icon_install_list_info
                    )
                )
                setOnClickListener {
                    quickSettingDialog.dismissDialog()
                    postTechIntroduce(
                        TechIntroducePage.TechIntroduceModel(
                            this.resources.getString(R.string.bs_point_name),
                            R.drawable.img_detail_explain_bspoint,
                            this.resources.getString(R.string.index_explain_bspoint_kline)
                        )
                    )
                }
            }
        }
    }

    /**
     * For id 18, the icon follows the same flow as id 16, using the cost-line title, image and
     * text.
     */
    private fun bindIconType18(
        setting: BaseSetting,
        holder: SwitchViewHolder
    ) {
        if (setting.id == 18) {
            holder.introductionView.apply {
                visibility = View.VISIBLE
                setImageResource(
                    ThemeManager.getDrawableRes(
                        this.context,
                        R.drawable.icon_install_list_info
                    )
                )
                setOnClickListener {
                    quickSettingDialog.dismissDialog()
                    postTechIntroduce(
                        TechIntroducePage.TechIntroduceModel(
                            this.resources.getString(R.string.costline_indexsetting_name),
                            R.drawable.img_detail_explain_costline,
                            this.resources.getString(R.string.index_setting_kline_costline)
                        )
                    )
                }
            }
        }
    }

    /**
     * Id 8 gets no icon. For id 2, the info icon opens a page that also embeds a new
     * BidIntroduceView, created on each click.
     */
    private fun bindTabIconType2And8(
        setting: BaseSetting,
        holder: TabViewHolder
    ) {
        if (setting.id == 8) {
        } else if (setting.id == 2) {
            holder.introductionView.apply {
                visibility = View.VISIBLE
                setImageResource(
                    ThemeManager.getDrawableRes(
                        this.context,
                        R.drawable.icon_install_list_info
                    )
                )
                setOnClickListener {
                    val resources = this.resources
                    postTechIntroduce(
                        TechIntroducePage.TechIntroduceModel(
                            resources.getString(R.string.bid_point_name),
                            R.drawable.img_detail_explain_bid,
                            null,
                            BidIntroduceView(this.context)
                        )
                    )
                }
            }
        }
    }

    /**
     * Each id reads its own source, and the default decides the state before anything is stored.
     * Ids 5 and 12 default to off, while 6, 7, 10 and 14 default to on. Id 9 reads a fixed int key
     * and is on only when that value equals 1. Id 11 is on only when an overlap is saved for the
     * current stockInfo, and a null stockInfo gives false. Ids 13, 15 and unlisted ids are always
     * off.
     */
    private fun isSwitchOn(setting: BaseSetting): Boolean {
        return when (setting.id) {
            5 -> HQSPConfig.getBoolean(
                setting.spName,
                setting.spKey,
                false
            )
            6, 7 -> HQSPConfig.getBoolean(
                setting.spName,
                setting.spKey,
                true
            )
            9 -> HQSPConfig.getInt(
                "sp_cfq_setting",
                "sp_kgap_setting",
                0
            ) == 1
            10 -> HQSPConfig.getBoolean(
                setting.spName,
                setting.spKey,
                true
            )
            11 -> stockInfo?.let {
                SettingConfig.loadOverlap(it, dialogType.isFenshi) != null
            } == true
            12 -> HQSPConfig.getBoolean(
                setting.spName,
                setting.spKey,
                false
            )
            13 -> false
            14 -> HQSPConfig.getBoolean(
                setting.spName,
                setting.spKey,
                true
            )
            16 -> BSPointUtils.isBsPointSwitchOn()
            17 -> MyTechSetting.isKBSPointOn()
            18 -> CostLineUtils.isCostLineEnabled()
            19 -> HqCorePropertyUtils.getSharedPreference().isFlag()
            20 -> MyTechSetting.getKLineDkstate()
            21 -> HqCorePropertyUtils.getSharedPreference().isNotify()
            else -> false
        }
    }

    /**
     * Most ids record a tracking event, save the new state, then post a fenshi or kline event. Ids
     * 6 and 13, and unlisted ids such as 15, save and post nothing.
     */
    private fun applySwitchState(
        self: HXUISwitchButton,
        setting: BaseSetting,
        checkState: Boolean
    ) {
        when (setting.id) {
            // Id 5 appears in both dialog kinds, so the event it posts is chosen by
            // dialogType.isFenshi.
            5 -> {
                HqCollectUtils.trackBooleanParam("hq_6_1_1_17", "button_status", checkState)
                HQSPConfig.saveBoolean(setting.spName, setting.spKey, checkState)
                if (dialogType.isFenshi) {
                    postFenshiTechSetting()
                } else {
                    postKlineTechSetting()
                }
            }
            6 -> { }
            7 -> {
                HqCollectUtils.trackBooleanParam("hq_6_1_1_2", "button_status", checkState)
                HQSPConfig.saveBoolean(setting.spName, setting.spKey, checkState)
                postKlineTechSetting()
            }
            // Id 9 is stored as an int, 1 for on and 0 for off, to match the == 1 test in
            // isSwitchOn.
            9 -> {
                HqCollectUtils.trackBooleanParam("hq_6_1_1_3", "button_status", checkState)
                HQSPConfig.saveInt(
                    setting.spName,
                    setting.spKey,
                    if (checkState) 1 else 0
                )
                postKlineTechSetting()
            }
            10 -> {
                HQSPConfig.saveBoolean(setting.spName, setting.spKey, checkState)
                postFenshiTechSetting(10)
            }
            // Id 11 saves no boolean; its on state is the saved overlap itself.
            // handleConvertibleBondSwitch may turn the switch back off.
            11 -> {
                handleConvertibleBondSwitch(self, checkState, setting.maidian)
            }
            12 -> {
                HqCollectUtils.trackBooleanParam("hq_6_1_1_13", "button_status", checkState)
                HQSPConfig.saveBoolean(setting.spName, setting.spKey, checkState)
                postQuickSettingFlag(checkState)
            }
            13 -> {}
            14 -> {
                HQSPConfig.saveBoolean(setting.spName, setting.spKey, checkState)
                postSwitchStateEvent(checkState)
            }
            16 -> {
                HqCollectUtils.trackBooleanParam("hq_6_1_1_11", "button_status", checkState)
                BSPointUtils.setBsPointSwitch(checkState)
                postFenshiTechSetting(16)
            }
            17 -> {
                MyTechSetting.onKBSPointStateChanged(checkState)
                postKlineTechSetting()
            }
            18 -> {
                HqCollectUtils.trackBooleanParam("hq_6_1_1_4", "button_status", checkState)
                CostLineUtils.setCostLineEnabled(checkState)
                postKlineTechSetting()
            }
            19 -> {
                HqCollectUtils.trackBooleanParam("hq_6_1_1_9", "button_status", checkState)
                HqCorePropertyUtils.getSharedPreference().setNotify(checkState)
                postKlineTechSetting()
            }
            20 -> {
                HqCollectUtils.trackBooleanParam("hq_6_1_1_8", "button_status", checkState)
                MyTechSetting.onKlineDkOptionChanged(checkState)
                postKlineTechSetting()
            }
            21 -> {
                HqCollectUtils.trackBooleanParam("hq_6_1_1_16", "button_status", checkState)
                HqCorePropertyUtils.getSharedPreference().setEnabled(checkState)
                postKlineTechSetting()
            }
        }
    }

    private fun handleConvertibleBondSwitch(
        self: HXUISwitchButton,
        checkState: Boolean,
        maidianValue: String
    ) {
        // Turning on needs a network. The convertible-bond lookup wins over the
        // share-transfer-bond lookup. If both return null, nothing is saved or posted and the
        // switch is turned back off.
        if (checkState) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Both lookups always run with the current stock's code and market, which are null
                // when stockInfo is null.
                val cbondTemp = ConvertibleBondStockUtils
                    .getInstance().getStockInfo(stockInfo?.mStockCode, stockInfo?.mMarket)
                val cstbTemp = ConvertibleShareTransferBondsUtils
                    .getInstance().getStockInfo(stockInfo?.mStockCode, stockInfo?.mMarket)
                if (cbondTemp != null) {
                    postStockOverlap(cbondTemp, maidianValue)
                } else if (cstbTemp != null) {
                    postStockOverlap(cstbTemp, maidianValue)
                } else {
                    self.setOpen(false)
                }
            } else {
                // The switch is reset at once, and the failure toast is posted through
                // GlobalHandler.
                self.setOpen(false)
                GlobalHandler.post {
                    ToastUtils.show(
                        context.getString(R.string.overlap_failure)
                    )
                }
            }
        } else {
            // Turning off clears the saved overlap for the current stock, if any. It then posts an
            // empty EQBasicStockInfo on the stock-changed channel.
            stockInfo?.let {
                SettingConfig.saveOverlap(it, null, dialogType.isFenshi)
            }
            postOverlapEvent(EQBasicStockInfo())
        }
    }

    /**
     * Ids 2 and 8 use the 192dp dimension. Any other id passes 0 as the dimension resource.
     */
    private fun applyIconWidth(setting: BaseSetting, view: View) {
        val params = view.layoutParams
        params.width = HXUISystemDimensHelper.getDimensionPixelSize(
            context,
            when (setting.id) {
                2 -> R.dimen.hxui_dp_192
                8 -> R.dimen.hxui_dp_192
                else -> 0
            }
        )
        view.layoutParams = params
    }

    /**
     * Id 2 restores the stored index, defaulting to 0. Id 8 takes the index from the live cfq type
     * in the runtime data struct rather than from preferences. For example, getStatQ() returning 1
     * selects tab 2.
     */
    private fun getTabIndexFor(setting: BaseSetting): Int {
        return when (setting.id) {
            2 -> {
                HQSPConfig.getInt(
                    setting.spName,
                    setting.spKey,
                    0
                )
            }
            8 -> {
                // cfq type 10 is shown on tab 0, type 0 on tab 1, any other on tab 2
                when (CurveDataHelper.getRuntimeManager().getDataStruct().getStatQ()) {
                    0 -> 1
                    10 -> 0
                    else -> 2
                }
            }
            else -> 0
        }
    }

    /**
     * Records the tapped tab first. Then, if an overlap name is shown and the stored cfq is 10, it
     * refuses any tab other than 0. Otherwise it maps the tab to a cfq type and writes that type
     * to both the runtime struct and SettingConfig.
     */
    private fun saveKlineTabSetting(tabIndex: Int) {
        when (tabIndex) {
            0 -> {
                HqCollectUtils.trackButtonClick(
                    "hq_6_1_1_1",
                    context.getString(R.string.kline_set_qfq)
                )
            }
            1 -> {
                HqCollectUtils.trackButtonClick(
                    "hq_6_1_1_1",
                    context.getString(R.string.kline_set_cq)
                )
            }
            2 -> {
                HqCollectUtils.trackButtonClick(
                    "hq_6_1_1_1",
                    context.getString(R.string.kline_set_hfq)
                )
            }
        }
        val cfq = HQSPConfig.getInt(
            "sp_cfq_setting",
            "sp_key_cfq_setting",
            0
        )
        // Example: with stockName non-empty and stored cfq 10, tapping tab 1 shows the toast and
        // nothing is saved. With stored cfq 0, the same tap goes through.
        if (!TextUtils.isEmpty(stockName) && cfq == 10 && tabIndex != 0) {
            showOverlapToggleToast()
            return
        }
        // Returns before any update when the runtime manager is missing, after the tracking event
        // has already been sent.
        if (CurveDataHelper.getRuntimeManager() == null) {
            return
        }
        // This is the inverse of getTabIndexFor: tab 0 gives 10, tab 1 gives 0, and tab 2 or any
        // other gives 1. A saved type therefore re-selects the same tab on the next bind, for
        // example tab 2 → type 1 → tab 2.
        val cfqType = when (tabIndex) {
            0 -> 10
            1 -> 0
            else -> 1
        }
        // The live struct, which getTabIndexFor reads, is updated first, and the type is then
        // saved through SettingConfig.
        CurveDataHelper.getRuntimeManager().getDataStruct().updateStatQ(cfqType)
        SettingConfig.saveCfqSetting(cfqType)
    }

    /**
     * A new bus proxy is created on each call and posts the id-12 switch state on the
     * quick-setting flag channel.
     */
    private fun postQuickSettingFlag(checkState: Boolean) {
        BusAnno.instance.createProxy(
            EventsDefineAsQuickSettingEvent::class.java
        ).observeQuickSettingFlag().post(checkState)
    }

    /**
     * A new bus proxy is created on each call and posts the id-14 switch state on the switch-state
     * channel.
     */
    private fun postSwitchStateEvent(checkState: Boolean) {
        BusAnno.instance.createProxy(
            EventsDefineAsQuickSettingEvent::class.java
        ).observeSwitchState().post(checkState)
    }

    /**
     * Shown whenever a cfq tab change is refused because an overlap stock is active.
     */
    private fun showOverlapToggleToast() {
        HXToast.makeText(
            context,
            context.resources.getString(R.string.overlap_toggle_cfq),
            HXToast.DURATION_MEDIUM,
        ).show()
    }

    /**
     * A null StockInfo is ignored. The numeric market is stored as a string. The overlap is saved
     * under the current stock only when stockInfo is set, but the stock-changed event is posted
     * either way.
     */
    private fun postStockOverlap(temp: StockInfo?, maidianValue: String) {
        if (temp != null) {
            val overlapStock = EQBasicStockInfo()
            overlapStock.mMarket = temp.market.toString()
            overlapStock.mStockCode = temp.code
            overlapStock.mStockName = temp.name
            stockInfo?.let {
                SettingConfig.saveOverlap(it, overlapStock, dialogType.isFenshi)
            }
            postOverlapEvent(overlapStock)
        }
    }

    /**
     * The parameter shadows the stockInfo property, so the logged and posted value is the
     * argument, not the current stock.
     */
    private fun postOverlapEvent(stockInfo: EQBasicStockInfo) {
        Logger.tag("QuickSettingDialog").log(
            "EventBus: OverlapDialog postEventBus $stockInfo"
        )
        BusAnno.instance.createProxy(
            EventsDefineAsQuickSettingEvent::class.java
        ).observeStockChanged().post(stockInfo)
    }

    /**
     * Dismisses the dialog, then goes to frame 2743 with the model as the goto parameter. Callers
     * that already dismissed the dialog cause a second dismissal here.
     */
    private fun postTechIntroduce(techIntroduceModel: TechIntroducePage.TechIntroduceModel) {
        quickSettingDialog.dismissDialog()
        val action: EQAction = EQGotoFrameAction(
            1,
            2743
        ).apply {
            setParam(
                EQGotoParam(
                    0,
                    techIntroduceModel
                )
            )
        }
        HqCoreUtils.gotoAction(action)
    }

    /**
     * Unlike postTechIntroduce, this does not dismiss the dialog, so the caller has to do it.
     */
    private fun postGotoTech(techKey: String) {
        val action: EQAction = EQGotoFrameAction(
            1,
            1723
        ).apply {
            setParam(
                EQGotoParam(
                    0,
                    techKey
                )
            )
        }
        HqCoreUtils.gotoAction(action)
    }

    /**
     * Always posts true on the kline tech-setting channel, whatever setting changed.
     */
    private fun postKlineTechSetting() {
        Logger.log("EventBus", "EventBus: SettingAdapter postKlineTechSetting")
        BusAnno.instance.createProxy(
            EventsDefineAsQuickSettingEvent::class.java
        ).observeKlineTechSetting().post(true)
    }

    /**
     * Posts the type on the count channel. Id 5 uses the default 0, while ids 2, 10 and 16 pass
     * their own id.
     */
    private fun postFenshiTechSetting(type: Int = 0) {
        Logger.log("EventBus", "EventBus: SettingAdapter postFenshiTechSetting")
        BusAnno.instance.createProxy(
            EventsDefineAsQuickSettingEvent::class.java
        ).observeCount().post(type)
    }
}
