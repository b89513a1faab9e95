/*
 * Stores and restores, per logged-in user, which stock is overlaid on another stock's chart, with
 * separate slots for the time-share and K-line views and for plain and custom overlays. The save
 * methods and load methods must agree on the key from buildKey and on the four-field "&" value.
 * onOverlapToggled changes the shared runtime data struct, persists the change through
 * saveCfqSetting, posts a quick-setting event and shows a toast.
 */
package com.evtanix.android.component.fenshitab.quicksetting

import com.evtanix.android.component.curve.middleware.CurveDataHelper
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.constant.HQSPConfig
import com.evtanix.busannocore.BusAnno
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

object SettingConfig {
    const val OPTION_15 = 15

    const val OPTION_17 = 17

    const val OPTION_18 = 18

    const val OPTION_19 = 19

    const val OPTION_20 = 20

    const val OPTION_21 = 21

    const val FLAG_ENABLED = true

    const val FLAG_DISABLED = false

    const val FLAG_OFF = false

    const val FLAG_ON = true


    const val CODE_1 = 0x1


    const val CODE_2 = 0x2

    const val CODE_3 = 0x3

    const val CODE_5 = 0x5

    const val INDEX_0 = 0x0

    const val INDEX_1 = 0x1

    const val INDEX_2 = 0x2

    const val INDEX_3 = 0x3


    const val INDEX_4 = 0x4

    const val MODE_1 = 0x1

    const val MODE_2 = 0x2

    const val TYPE_5 = 0x5

    const val TYPE_6 = 0x6

    const val TYPE_7 = 0x7

    const val TYPE_8 = 0x8

    const val TYPE_9 = 0x9
    const val TYPE_10 = 0xA
    const val TYPE_11 = 0xB
    const val TYPE_12 = 0xC
    const val TYPE_13 = 0xD
    const val TYPE_14 = 0xE
    const val TYPE_15 = 0xF
    const val TYPE_16 = 0x10

    var overlapFlag: Boolean = true
//    sp:按用户保存
//    key:个股代码+市场
//    value:叠加名称+代码+市场+类型

    val spName: String
        get() = "sp_name_overlap_" + HQRuntime
                .getHQService(HangQingAuthService::class.java).userid

    /**
     * One of four prefixes is chosen by isFentime and isCustom, then the stock key is appended;
     * for example, time-share, non-custom, code 600000, market 17 gives
     * "sp_key_overlap_fenshi_60000017".
     */
    fun buildKey(originStockInfo: EQBasicStockInfo?, isFentime: Boolean, isCustom: Boolean = false): String {

        val key: String
        if (isFentime && isCustom) {
            key = "sp_key_custom_overlap_fenshi_"
        } else if (isFentime && !isCustom) {
            key = "sp_key_overlap_fenshi_"
        } else if (!isFentime && isCustom) {
            key = "sp_key_custom_overlap_kline_"
        } else {
            key = "sp_key_overlap_kline_"
        }

        return key + stockKey(originStockInfo)
    }

    /**
     * Code and market are joined with no separator, and a null argument throws
     * NullPointerException.
     */
    fun stockKey(originStockInfo: EQBasicStockInfo?): String {
        return originStockInfo!!.mStockCode + originStockInfo.mMarket
    }

    /**
     * Writes name, code, market and type joined by "&", which loadOverlap splits back in that
     * order; a null overlap passes null as the value.
     */
    fun saveOverlap(originStockInfo: EQBasicStockInfo, overlapStockInfo: EQBasicStockInfo?, isFentime: Boolean) {
        SPUtils.getInstance(spName).putString3(
                buildKey(originStockInfo, isFentime),
                if (overlapStockInfo == null) null else overlapStockInfo!!.mStockName + "&" + overlapStockInfo!!.mStockCode + "&" + overlapStockInfo!!.mMarket + "&" + overlapStockInfo!!.mStockType)
    }

    /**
     * Does nothing when statQ is already 10. Otherwise the runtime value and the stored setting
     * are both set to 10 before the event is posted and the toast is shown.
     */
    fun onOverlapToggled() {
        val runtimeDataStruct = CurveDataHelper.getRuntimeManager().getDataStruct()

        if (runtimeDataStruct.statQ != 10) {
            runtimeDataStruct.updateStatQ(10)
            saveCfqSetting(10)
            val busAnno =
                    BusAnno.instance
            busAnno.createProxy(EventsDefineAsQuickSettingEvent::class.java).quickSettingChanged().post(true)

            val ctx = Utils.getApp()
            HXToast.makeText(ctx, ctx.resources.getString(R.string.overlap_toggle_cfq), HXToast.DURATION_MEDIUM).show()
        }

    }


    /**
     * Uses the same value format as saveOverlap, but under the custom prefix, so plain and custom
     * overlaps of one stock do not overwrite each other.
     */
    fun saveCustomOverlap(originStockInfo: EQBasicStockInfo, overlapStockInfo: EQBasicStockInfo?, isFentime: Boolean) {
        SPUtils.getInstance(spName).putString3(
                buildKey(originStockInfo, isFentime, true),
                if (overlapStockInfo == null) null else overlapStockInfo!!.mStockName + "&" + overlapStockInfo!!.mStockCode + "&" + overlapStockInfo!!.mMarket + "&" + overlapStockInfo!!.mStockType)
    }

    /**
     * Returns null when the key is missing or the value does not split into exactly four parts.
     * For example, "Name&600000&17&5" yields type 5 from the fourth field.
     */
    fun loadOverlap(originStockInfo: EQBasicStockInfo, isFentime: Boolean): EQBasicStockInfo? {
        val value = SPUtils.getInstance(spName).getString(buildKey(originStockInfo, isFentime))
                ?: return null

        val vars = value.split("&")
        if (vars.size != 4) return null

        val stockInfo = EQBasicStockInfo()
        stockInfo!!.mStockName = vars[0]
        stockInfo!!.mStockCode = vars[1]
        stockInfo!!.mMarket = vars[2]
        stockInfo!!.mStockType = vars[3].toInt()
        return stockInfo
    }

    // 自定义叠加指标
    fun loadCustomOverlap(originStockInfo: EQBasicStockInfo, isFentime: Boolean): EQBasicStockInfo? {
        // Reads the key written by saveCustomOverlap and fills the fields in the same order as
        // loadOverlap.
        val value = SPUtils.getInstance(spName).getString(buildKey(originStockInfo, isFentime, true))
                ?: return null

        val vars = value.split("&")
        if (vars.size < 3) return null

        val stockInfo = EQBasicStockInfo()
        stockInfo!!.mStockName = vars[0]
        stockInfo!!.mStockCode = vars[1]
        stockInfo!!.mMarket = vars[2]
        stockInfo!!.mStockType = vars[3].toInt()
        return stockInfo
    }

    // 新键总是保存；值不为1时同时写入旧键
    fun saveCfqSetting(cfqSetting: Int) {
        HQSPConfig.saveInt("sp_cfq_setting", "sp_key_new_cfq_setting", cfqSetting)
        // onOverlapToggled passes 10, so both keys are written; passing 1 updates only the new
        // key.
        if (cfqSetting != 1) {
            HQSPConfig.saveInt("sp_cfq_setting", "sp_key_cfq_setting", cfqSetting)
        }
    }

}
