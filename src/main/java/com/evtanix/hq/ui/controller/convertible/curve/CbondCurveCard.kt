/*
 * Shows the convertible-bond index as a card made of a title strip with the latest quote and a
 * curve card with an intraday layout and a K-line layout. When inflation finishes, the curve card
 * is bound to one fixed index code and market and to the two layouts. After that, foreground and
 * background start and stop the title's quote request and the card's own updates together.
 */
package com.evtanix.hq.ui.controller.convertible.curve

import android.content.Context
import android.util.AttributeSet
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.hq.ui.controller.convertible.curvecard.CurveCard
import com.evtanix.hq.uicomponent.convertiblebond.AbsConvertibleBondComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

/**
 * 可转债行情曲线卡片
 **/
internal open class CbondCurveCard(context: Context, attrs: AttributeSet?) : AbsConvertibleBondComponent(context, attrs) {
    /**
     * Both views are found lazily on first use, so they must not be touched before the layout
     * holding these ids is inflated.
     */
    private val mCurveCard by lazy { findViewById<CurveCard>(R.id.curve_card) }
    private val mCurveTitleView by lazy { findViewById<CurveTitleView>(R.id.curve_title) }
    override fun getItemView(context: Context): CbondCurveCard {
        return this
    }

    override fun onBackground() {
        super.onBackground()
        mCurveTitleView.removeRequest()
        mCurveCard.onBackground()
    }

    override fun onForeground() {
        super.onForeground()
        mCurveTitleView.request()
        mCurveCard.onForeground()
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        mCurveCard.init(
            EQBasicStockInfo("可转债指数", "883981", "48"),
            R.layout.hx_hangqing_cbond_card_fenshi,
            R.layout.hx_hangqing_cbond_card_kline
        )
    }

    fun initCurveCard() {
        mCurveCard.init(
            EQBasicStockInfo("可转债指数", "883981", "48"),
            R.layout.hx_hangqing_cbond_card_fenshi,
            R.layout.hx_hangqing_cbond_card_kline
        )
        // Rebinding the card does not by itself restart anything. Calling onForeground afterwards
        // sends the title's request again and resumes the card.
        onForeground()
    }
}
