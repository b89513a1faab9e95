/*
 * Shows one sector row that pairs a Hong Kong stock with its A-share counterpart. Each side gets a
 * card with the stock name and change rate, and the rate is coloured by its sign. bindView is the
 * entry point: it hides the row for null data, and otherwise fills the sector name and hands each
 * side to its own bind method. Clicking a card records a tracking event and opens that stock's
 * page. The views are looked up once in onFinishInflate, so binding must come after inflation.
 */
package com.evtanix.hq.uicomponent.hkus.ah

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.hq.uicomponent.util.toDoubleSafety
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class GangGuAhSectorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    // 港股卡片
    private lateinit var cardViewHk: CardView

    // A股卡片
    private lateinit var cardViewAgu: CardView

    // 板块名称
    private lateinit var tvSectorName: TextView

    // 港股股票名称
    private lateinit var tvHkStockName: TextView

    // 港股股票涨跌幅
    private lateinit var tvHkRate: TextView

    // A股股票名称
    private lateinit var tvAguStockName: TextView

    // A股涨跌幅
    private lateinit var tvAguRate: TextView

    private fun bindAguView(ahStockInfo: GangGuAhBanKuaiModel.AhBanKuaiModel.AhStockInfo) {
        cardViewAgu.setCardBackgroundColor(
            ThemeManager.getColor(
                context,
                R.color.hk_us_v02_card_component_background_color
            )
        )
        // The listener captures this ahStockInfo, so each rebind replaces it with one that
        // navigates to the newly bound stock.
        cardViewAgu.setOnClickListener {
            jumpFenshiPage(
                EQBasicStockInfo(
                    ahStockInfo.aguStockName, ahStockInfo.aguStockCode, ahStockInfo.aguMarketId
                )
            )
        }

        // A missing name shows "--", and that placeholder also takes part in the name-change check
        // inside setStockName.
        setStockName(
            tvAguStockName,
            ahStockInfo.aguStockName ?: "--"
        )

        tvAguRate.text = ahStockInfo.aguStockRate ?: "--"

        // A null rate shows "--" in the neutral colour, because getRateColor treats null or empty
        // as having no direction.
        tvAguRate.setTextColor(getRateColor(ahStockInfo.aguStockRate))
    }

    /**
     * Mirrors bindAguView for the Hong Kong card, using the hk fields of the same record, so both
     * cards stay in step on each bind.
     */
    private fun bindHkView(ahStockInfo: GangGuAhBanKuaiModel.AhBanKuaiModel.AhStockInfo) {
        cardViewHk.setCardBackgroundColor(
            ThemeManager.getColor(
                context,
                R.color.hk_us_v02_card_component_background_color
            )
        )
        cardViewHk.setOnClickListener {
            jumpFenshiPage(
                EQBasicStockInfo(
                    ahStockInfo.hkStockName,
                    ahStockInfo.hkStockCode,
                    ahStockInfo.hkMarketId
                )
            )
        }

        setStockName(
            tvHkStockName,
            ahStockInfo.hkStockName ?: "--"
        )

        tvHkRate.text = ahStockInfo.hkStockRate ?: "--"

        tvHkRate.setTextColor(getRateColor(ahStockInfo.hkStockRate))
    }

    /**
     * The colour comes from the sign of the number left after stripping "%" and "+". For example,
     * "+1.25%" becomes 1.25 and is red, "-0.80%" becomes -0.80 and is green, and "0.00%" is
     * neutral. Red marks a rise and green a fall here.
     */
    private fun getRateColor(rate: String?): Int {
        return if (rate.isNullOrEmpty()) {
            ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color)
        } else {
            val value = rate.replace("%", "").replace("+", "").toDoubleSafety()
            if (value > 0) {
                ThemeManager.getColor(context, R.color.hk_us_v02_brand_color_red)
            } else if (value < 0) {
                ThemeManager.getColor(context, R.color.hk_us_v02_brand_color_green)
            } else {
                ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color)
            }
        }
    }

    /**
     * The click is tracked before navigating. The destination action is built from the stock's
     * market id, and the stock info travels to it in the goto parameter.
     */
    private fun jumpFenshiPage(eqBasicStockInfo: EQBasicStockInfo) {
        HqCollectUtils.trackClick("hq_4_2_1_10")
        val eqGoto: EQAction =
            EQGotoUnknownFrameAction.createForMarket(2205, eqBasicStockInfo.mMarket).apply {
                setParam(EQGotoParam(1, eqBasicStockInfo))
            }
        HqCoreUtils.gotoAction(eqGoto)
    }

    /**
     *  设置股票名称，名称变化时重置字号
     */
    private fun setStockName(tvStockName: TextView, stockName: String) {
        // Only a changed name resets the size, so rebinding the same stock keeps whatever size the
        // view currently has.
        if (tvStockName.text?.toString() != stockName) {
            // getDimension returns pixels, which is why the size is applied with COMPLEX_UNIT_PX
            // and not scaled a second time.
            var size = resources.getDimension(R.dimen.font_24)
            tvStockName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            tvStockName.text = stockName
        }
    }

    fun bindView(ahStockInfo: GangGuAhBanKuaiModel.AhBanKuaiModel.AhStockInfo?) {
        // Null hides the whole row and leaves its previous content in place; the row becomes
        // visible again on the next non-null bind.
        visibility = if (ahStockInfo == null) View.GONE else View.VISIBLE
        ahStockInfo?.let {
            tvSectorName.text = it.sectorName
            bindHkView(it)
            bindAguView(it)
        }
    }

    /**
     * All the lateinit views are assigned here. Calling bindView before inflation finishes would
     * access an uninitialized lateinit property and throw.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        cardViewAgu = findViewById(R.id.card_agu)
        cardViewHk = findViewById(R.id.card_hk)
        tvSectorName = findViewById(R.id.tv_sector_name)
        tvHkStockName = findViewById(R.id.tv_hk_stock_name)
        tvHkRate = findViewById(R.id.tv_hk_stock_rate)
        tvAguStockName = findViewById(R.id.tv_agu_stock_name)
        tvAguRate = findViewById(R.id.tv_agu_stock_rate)
    }
}
