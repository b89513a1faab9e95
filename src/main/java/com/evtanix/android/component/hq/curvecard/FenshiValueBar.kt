/*
 * Shows a one-stock quote row (name, price, change, change rate, market value) fed by a
 * StockValueBarClient built over the fixed IDS field list. init stores the stock and registers
 * this bar as the callback; onForeground requests data and onBackground cancels the request. Each
 * callback looks up the stock's row in the returned column data, copies that row into a
 * SelfDPInfoDataHolder and renders it. When the data, the stock or its row is missing, every field
 * is reset to "--".
 */
package com.evtanix.android.component.hq.curvecard

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.android.component.hangqing.selfcode.SelfDPInfoDataHolder
import com.evtanix.android.component.hq.StockValueBarClient
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.HexinUtils
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R

class FenshiValueBar @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs), StockValueBarClient.DataCallback {

    private val mStockNameView by lazy { findViewById<TextView>(R.id.stockname_txt) }
    private val mXianjiaValueView by lazy { findViewById<HXUIDigitalTextView>(R.id.price) }
    private val mZhangfuValueView by lazy { findViewById<HXUIDigitalTextView>(R.id.zhangdie_value) }
    private val mZhangfuRateView by lazy { findViewById<HXUIDigitalTextView>(R.id.zhangdie_rate) }
    private val mShizhiValueView by lazy { findViewById<HXUIDigitalTextView>(R.id.shizhi_value) }
    private val mGotoKCBFundView by lazy { findViewById<TextView>(R.id.tv_kcb_fund) }

    /**
     * Built in the init block from ids, which returns the companion IDS array, so the requested
     * fields and the read positions share one array.
     */
    private val valueBarClient: StockValueBarClient

    /**
     * Holds at most one stock, set by init; while it is empty, updateValue and
     * findAndTransferDataModel return early.
     */
    private var stocks = listOf<EQBasicStockInfo>()
    /**
     * Last name shown, or "--" when the server sent none; resetValues does not change it.
     */
    var mNameFromServer: String = DEFAULT_VALUE_STR

    val ids: IntArray
        get() = IDS

    /**
     * Renders one holder whose size must equal ids.size. Each view reads the field at its INDEX_
     * constant, and each color goes through the theme transform.
     */
    fun updateValue(dataHolder: SelfDPInfoDataHolder, ids: IntArray) {
        if (stocks.isEmpty()) {
            Logger.e("AM_HQ_TABLE", "FenshiValueBar_updateValue() : return cause stocks is empty.")
            return
        }
        if (dataHolder.size() != ids.size) {
            return
        }
        // 股票名称
        var value = dataHolder.getValue(ids[INDEX_STOCKNAME])
        if (value.isNullOrEmpty() || DEFAULT_VALUE_STR == value) {
            value = DEFAULT_VALUE_STR
        }
        mNameFromServer = value
        mStockNameView.text = mNameFromServer
        val nameColor =
            ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color)
        mStockNameView.setTextColor(nameColor)

        // The price value comes from this.ids[0], which is the INDEX_XIANJIA slot of the same IDS
        // array.
        mXianjiaValueView.text = HexinUtils.formatPercentString(
            dataHolder.getValue(
                this.ids[0]
            )
        )
        mXianjiaValueView.setTextColor(
            HexinUtils.transformColorForTheme(
                dataHolder.getColor(ids[INDEX_XIANJIA]),
                context
            )
        )

        mZhangfuValueView.text =
            HexinUtils.formatPercentString(dataHolder.getValue(ids[INDEX_ZHANGFU]))
        mZhangfuValueView.setTextColor(
            HexinUtils.transformColorForTheme(
                dataHolder.getColor(
                    ids[INDEX_ZHANGFU]
                ), context
            )
        )

        mZhangfuRateView.text =
            HexinUtils.formatPercentString(dataHolder.getValue(ids[INDEX_ZHANGFU_RATE]))
        mZhangfuRateView.setTextColor(
            HexinUtils.transformColorForTheme(
                dataHolder.getColor(
                    ids[INDEX_ZHANGFU_RATE]
                ), context
            )
        )

        // 市值
        var mValue = dataHolder.getValue(ids[INDEX_SHIZHI])
        // Turns the market value into a formatted number plus UNIT_YI. For example, "12.5亿" loses
        // the unit, is reformatted and gets the unit back, while "12.5" is formatted and gets the
        // unit added. Text that is still not a number after the unit is removed is shown
        // unchanged.
        if (mValue.endsWith(UNIT_YI)) {
            // already contains UNIT_YI, need to remove it first.
            val valueRemoveUnit = mValue.replace(UNIT_YI, "")
            if (RegexUtils.isNumber(valueRemoveUnit)) {
                mValue = HexinUtils.formatFloatOrDash(valueRemoveUnit.toFloat()) + UNIT_YI
            }
        } else if (RegexUtils.isNumber(mValue)) {
            mValue = HexinUtils.formatFloatOrDash(mValue.toFloat()) + UNIT_YI
        }
        mShizhiValueView.text = mValue
        mShizhiValueView.setTextColor(
            HexinUtils.transformColorForTheme(
                dataHolder.getColor(ids[INDEX_SHIZHI]),
                context
            )
        )
    }

    init {
        valueBarClient = StockValueBarClient.create(ids)
    }

    /**
     * Rendering always uses this bar's own ids. Null data, or a model with no row for this stock,
     * clears the display through resetValues.
     */
    override fun callback(data: StockValueBarClient.DPDataModel?, ids: IntArray) {
        data?.run {
            val tmpHolder = findAndTransferDataModel(this)
            val updated = tmpHolder?.run {
                updateValue(this, this@FenshiValueBar.ids)
                true
            } ?: false

            if (!updated) {
                resetValues()
            }
        } ?: resetValues()
    }

    /**
     * Replaces the stock list with this single stock, gives the client the list and this bar as
     * its callback, then colors the fund link.
     */
    fun init(stockInfo: EQBasicStockInfo) {
        stocks = listOf(stockInfo)
        valueBarClient.stockList = stocks
        valueBarClient.callback = this
        initTheme()
    }

    fun initTheme() {
        mGotoKCBFundView.setTextColor(ThemeManager.getColor(context, R.color.blue_4691EE))
    }

    fun onBackground() {
        valueBarClient.cancelRequest()
    }

    fun onForeground(reqFrameId: Int) {
        valueBarClient.requestData(reqFrameId)
    }

    /**
     * 从DPDataModel数据模型文件里查找出当前股票的相关数据，同时转化为指定的数据模型SelfDPInfoDataHolder
     * @param dataModel StockValueBarClient.DPDataModel
     * @return SelfDPInfoDataHolder? 如果返回null表示无数据，否则有数据
     */
    fun findAndTransferDataModel(dataModel: StockValueBarClient.DPDataModel): SelfDPInfoDataHolder? {
        if (stocks.isEmpty()) {
            Logger.e(
                "AM_HQ_TABLE",
                "FenshiValueBar_findAndTransferDataModel() : return null cause stocks is empty."
            )
            return null
        }

        val code = stocks[0].mStockCode
        if (TextUtils.isEmpty(code)) {
            return null
        }

        // The row index comes from the code column, IDS[DATAIDS_CODE_INDEX]. The model must also
        // have exactly as many columns as ids; otherwise the result is null.
        val dpSize = dataModel.size()
        val idsSize = ids.size
        val codes = dataModel.getValues(ids[DATAIDS_CODE_INDEX])
        val idex = indexOfCode(codes, code)
        if (idex < 0 || dpSize != idsSize) {
            return null
        }

        val holder = SelfDPInfoDataHolder()
        // Copies row idex from each column. A column whose arrays are null, whose value and color
        // lengths differ, or that has too few rows is skipped and left unset. Example: codes
        // ["600000", "000001"] and code "000001" give idex 1, so every field takes values[1] and
        // colors[1].
        for (i in ids.indices) {
            val id = ids[i]
            val values = dataModel.getValues(id)
            val colors = dataModel.getColors(id)
            if (null != values && null != colors && values.size == colors.size) {
                if (values.size > idex) {
                    holder.setColor(id, colors[idex])
                    holder.setValue(id, values[idex])
                }
            }
        }
        return holder
    }

    /**
     * Returns -1 for null or empty codes or an empty code; otherwise returns the first exact
     * match, or -1 when there is none.
     */
    fun indexOfCode(codes: Array<String>?, currentCode: String): Int {
        if (null == codes || codes.isEmpty()) {
            return -1
        }
        if (TextUtils.isEmpty(currentCode)) {
            return -1
        }
        return codes.indexOf(currentCode)
    }

    /**
     * Sets all five views to "--" in the dark text color.
     */
    fun resetValues() {
        val color =
            ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color)
        mXianjiaValueView.text = DEFAULT_VALUE_STR
        mXianjiaValueView.setTextColor(color)

        mZhangfuValueView.text = DEFAULT_VALUE_STR
        mZhangfuValueView.setTextColor(color)

        mZhangfuRateView.text = DEFAULT_VALUE_STR
        mZhangfuRateView.setTextColor(color)

        mShizhiValueView.text = DEFAULT_VALUE_STR
        mShizhiValueView.setTextColor(color)

        mStockNameView.text = DEFAULT_VALUE_STR
        mStockNameView.setTextColor(color)
    }


    /**
     * The INDEX_ constants are positions within IDS, not field ids; position 4 holds the
     * stock-code column used for row lookup.
     */
    companion object {
        const val DEFAULT_VALUE_STR = "--"
        const val KCB_NAME_DEFAULT = "--"
        const val UNIT_YI: String = "亿"
        val IDS = intArrayOf(
            10,
            34821,
            34818,
            19,
            4,
            55,
            34338
        )
        const val INDEX_XIANJIA = 0
        const val INDEX_ZHANGFU = 1
        const val INDEX_ZHANGFU_RATE = 2
        const val INDEX_SHIZHI = 3
        const val DATAIDS_CODE_INDEX = 4
        const val INDEX_STOCKNAME = 5
    }
}
