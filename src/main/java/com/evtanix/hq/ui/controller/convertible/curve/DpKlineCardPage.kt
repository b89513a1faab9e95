/*
 * Builds the K-line chart as a tree of curve components when the surface view calls initView. The
 * upper unit holds a candle graph with a left value scale, a bottom time scale and a price
 * floater. The lower indicator unit holds a color label, an indicator graph and an inverted right
 * value scale. The background and zoom index are set before any child is built. Unit heights come
 * from CurveConfig.verticalWeights, and most sizes come from indices of CurveConfig.dimensions.
 * The root receives the K-line unit first and the indicator unit second.
 */
package com.evtanix.hq.ui.controller.convertible.curve

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import com.evtanix.android.component.curve.view.CurveColorText
import com.evtanix.android.component.curve.view.CurveConfig
import com.evtanix.android.component.curve.view.CurveCursor
import com.evtanix.android.component.curve.view.CurveFloater
import com.evtanix.android.component.curve.view.CurveScale
import com.evtanix.android.component.curve.view.CurveSurfaceView
import com.evtanix.android.component.curve.view.CurveViewGroup
import com.evtanix.android.component.curve.view.KlineGraph
import com.evtanix.android.component.curve.view.KlineUnit
import com.evtanix.android.component.curve.view.KlineWidthUtil
import com.evtanix.android.component.curve.view.TechGraph
import com.evtanix.android.component.curve.view.TechUnit
import com.evtanix.android.component.curve.view.imp.GraphMovingImp
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.text.HQTypeFace
import com.evtanix.plat.android.R

/**
 * dp-K线页
 **/
class DpKlineCardPage(context: Context?, attrs: AttributeSet?) : CurveSurfaceView(context, attrs) {
    override fun initView() {
        // 默认背景色
        bgColorRes = HXUIResHelper.getAttrResId(context, R.attr.hxui_color_item_bg)
        zoomIndex = KlineWidthUtil.getZoomIndex()
        val dims = CurveConfig.dimensions
        val verticalWeights = CurveConfig.verticalWeights
        // K线单元
        val klineUnit = KlineUnit()
        klineUnit.setOrientation(1)
        klineUnit.setRid(rid)
        var anParams = CurveViewGroup.CurveLayoutParams()
        // Index 0 of verticalWeights sizes this unit and index 1 sizes the indicator unit, so the
        // split follows CurveConfig rather than fixed percentages like those on the intraday page.
        anParams.heightPercent = verticalWeights[0]
        anParams.computedLeft = -1
        anParams.computedTop = -1
        klineUnit.setLayoutParams(anParams)

        // 把主画布和底部指标单元合并到一个容器中
        val groupLayout = CurveViewGroup()
        groupLayout.setOrientation(1)
        anParams = CurveViewGroup.CurveLayoutParams()
        anParams.computedTop = -1
        anParams.computedLeft = -1
        anParams.bottomMargin = dims[5]
        groupLayout.setLayoutParams(anParams)

        // K线主画布
        val klineGraph = KlineGraph(
            CurveCursor.Mode.Cursor,
            4,
            1
        )
        anParams = CurveViewGroup.CurveLayoutParams()
        anParams.computedTop = -1
        anParams.computedLeft = -1
        anParams.leftMargin = dims[50]
        anParams.layer = 0
        klineGraph.setLayoutParams(anParams)
        // dims[5] is used three times: as this header height, as groupLayout's bottom margin and
        // as the floater's text size.
        klineGraph.setHeaderHeight(dims[5])
        klineGraph.setActionId(6)
        klineGraph.setOnCurveViewClickListener(klineUnit)
        klineGraph.setParentView(klineUnit)
        klineGraph.setMovingProcess(GraphMovingImp(klineGraph))
        // The zone view is added before any scale or floater is attached to klineGraph.
        addZoneStatView(dims, klineUnit, groupLayout, klineGraph)
        var anScale: CurveScale

        // 0、纵向左边刻度(数值)
        anScale = CurveScale(
            3,
            CurveScale.ScaleOrientation.VERTICAL,
            true,
            false
        )
        // This scale uses default CurveScaleCommonParams, while the indicator scale further down
        // uses index 0 with explicit offsets.
        anScale.setLayoutParams(CurveViewGroup.CurveScaleCommonParams())
        anScale.setParentView(klineUnit)
        anScale.setTextSize(dims[51].toFloat())
        anScale.setTextColor(
            ThemeManager.getColor(
                context,
                R.color.gray_999999
            )
        )
        anScale.setTypeface(HQTypeFace.getTypeface())
        anScale.setScaleAlign(CurveScale.ScaleAlign.LEFT)
        anScale.setTextAlign(Paint.Align.LEFT)
        klineGraph.addScale(anScale)

        // 1、横向底部刻度(时间)
        anScale = CurveScale(
            2,
            CurveScale.ScaleOrientation.HORIZONTAL,
            true,
            false
        )
        anParams = CurveViewGroup.CurveLayoutParams()
        anParams.horizontalSpacing = dims[50]
        anScale.setLayoutParams(anParams)
        anScale.setParentView(klineUnit)
        anScale.setShowLabel(true)
        anScale.setTypeface(HQTypeFace.getTypeface())
        anScale.setTextSize(dims[51].toFloat())
        anScale.setTextColor(
            ThemeManager.getColor(
                context,
                R.color.gray_999999
            )
        )
        // The time axis uses two ticks with labels shown, whereas the intraday page's time scale
        // hides its labels.
        anScale.setTickCount(2)
        klineGraph.addScale(anScale)

        // 浮动标题
        val priceFloater = CurveFloater(0)
        priceFloater.setParentView(klineUnit)
        priceFloater.setAlign(CurveFloater.FloaterAlign.RIGHT)
        priceFloater.setDynamicDirection(true)
        priceFloater.setTextSize(dims[5].toFloat())
        klineGraph.addFloater(priceFloater)

        // 技术指标单元
        val techUnit = TechUnit(rid)
        techUnit.setOrientation(1)
        techUnit.setRid(rid)
        anParams = CurveViewGroup.CurveLayoutParams()
        anParams.heightPercent = verticalWeights[1]
        anParams.computedLeft = -1
        anParams.computedTop = -1
        techUnit.setLayoutParams(anParams)
        // 左上角技术指标名称和指标值
        val mainText = CurveColorText()
        anParams = CurveViewGroup.CurveLayoutParams()
        anParams.computedLeft = -1
        anParams.computedTop = -2
        anParams.horizontalSpacing =
            resources.getDimensionPixelSize(R.dimen.hxui_dp_6)
        anParams.alignEndOffset = dims[50]
        mainText.setLayoutParams(anParams)
        mainText.setParentView(techUnit)
        mainText.setTypeface(HQTypeFace.getTypeface())
        mainText.setTextSize(dims[51].toFloat())
        techUnit.setMainColorText(mainText)
        // This value is computed after the label's typeface and text size are set. It adds two 5
        // dp offsets to the label's text height; for example, a 36 px text height with 15 px
        // offsets gives 66. The same value is used for the graph's header insets and the scale's
        // top padding.
        val paddingTop =
            mainText.textHeight.toInt() + resources.getDimensionPixelOffset(R.dimen.hxui_dp_5) * 2

        // 技术指标主画布
        val techGraph = TechGraph(
            CurveCursor.Mode.Line,
            2,
            1
        )
        anParams = CurveViewGroup.CurveLayoutParams()
        anParams.computedLeft = -1
        anParams.computedTop = -1
        anParams.topMargin = resources.getDimensionPixelSize(R.dimen.hxui_dp_6)
        anParams.bottomMargin =
            resources.getDimensionPixelSize(R.dimen.hxui_dp_6)
        anParams.leftMargin = dims[50]
        // Action ids differ per graph: 4 here, 6 on the K-line graph and 20 on the intraday page.
        techGraph.setActionId(4)
        techGraph.setLayoutParams(anParams)
        techGraph.setHeaderInsets(paddingTop, 0)
        techGraph.setParentView(techUnit)
        // Taps on the indicator graph go to techUnit, just as taps on the K-line graph go to
        // klineUnit.
        techGraph.setOnCurveViewClickListener(techUnit)
        techUnit.addChild(techGraph)
        techUnit.setGraph(techGraph)
        techGraph.setColorText(mainText)
        // 0、纵向右边刻度(指标值)
        anScale = CurveScale(
            1,
            CurveScale.ScaleOrientation.VERTICAL,
            true,
            false
        )
        val tech = CurveViewGroup.CurveScaleCommonParams(
            0
        )
        // This scale is positioned with computedLeft dims[0] and computedTop -2 rather than the -1
        // used by the graphs.
        tech.computedLeft = dims[0]
        tech.computedTop = -2
        anScale.setLayoutParams(tech)
        anScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT)
        anScale.setDrawScaleLine(true)
        anScale.setParentView(techUnit)
        // The scale is inverted and draws scale lines, and it uses gray_666666 rather than the
        // gray_999999 of the K-line scales.
        anScale.setInverted(true)
        anScale.setTextColor(
            ThemeManager.getColor(
                context,
                R.color.gray_666666
            )
        )
        anScale.setTextSize(dims[51].toFloat())
        anScale.setTypeface(HQTypeFace.getTypeface())
        anScale.setPaddingTop(paddingTop)
        techGraph.addScale(anScale)

        // root容器
        rootView.setOrientation(1)
        anParams = CurveViewGroup.CurveLayoutParams()
        anParams.computedLeft = -1
        anParams.computedTop = -1
        rootView.setLayoutParams(anParams)
        rootView.addChild(klineUnit)
        rootView.addChild(techUnit)
    }
}
