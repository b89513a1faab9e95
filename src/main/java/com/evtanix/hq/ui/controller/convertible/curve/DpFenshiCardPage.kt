/*
 * Builds the intraday chart as a tree of curve components when the surface view calls initView.
 * The upper unit holds an intraday graph with a left value scale, a right percentage scale and a
 * bottom time scale. The lower indicator unit holds a color label, an indicator graph and a right
 * value scale. Each component gets its own CurveLayoutParams and a parent view and is registered
 * with its unit, and the root then receives the two units in that order. Text sizes come from
 * indices of CurveConfig.dimensions, and margins come from the screen density.
 */
package com.evtanix.hq.ui.controller.convertible.curve

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import com.evtanix.android.component.curve.view.CurveColorText
import com.evtanix.android.component.curve.view.CurveConfig
import com.evtanix.android.component.curve.view.CurveCursor
import com.evtanix.android.component.curve.view.CurveScale
import com.evtanix.android.component.curve.view.CurveSurfaceView
import com.evtanix.android.component.curve.view.CurveViewGroup
import com.evtanix.android.component.curve.view.FenshiGraph
import com.evtanix.android.component.curve.view.FenshiUnit
import com.evtanix.android.component.curve.view.TechGraph
import com.evtanix.android.component.curve.view.TechUnit
import com.evtanix.android.theme.ThemeManager
import com.evtanix.base.constant.HQEQConstants
import com.evtanix.lib.text.HQTypeFace
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * dp分时页代码
 **/
class DpFenshiCardPage(context: Context?, attrs: AttributeSet?) : CurveSurfaceView(context, attrs) {
    /**
     * Its only use is as the intraday unit's heightPercent, 66, set against the indicator unit's
     * 35.
     */
    private val pageWidth = 66
    private val pageHeight = 34
    override fun initView() {
        val dims = CurveConfig.dimensions
        val density = HQEQConstants.screenWidthDensity
        // This is the horizontal margin in pixels: 8 times the density when the density is known,
        // otherwise a fixed 10. For example, a density of 3.0 gives 24, so each side of a graph
        // gets 12.
        var margin = 0
        if (density > 0) {
            margin = (8 * density).toInt()
        } else {
            margin = 10
        }

        // 分时单元
        val fenshiUnit = FenshiUnit()
        fenshiUnit.setOrientation(1)
        fenshiUnit.setRid(rid)
        var anParams = CurveViewGroup.CurveLayoutParams()
        anParams.heightPercent = pageWidth
        anParams.computedLeft = -1
        anParams.computedTop = -1
        fenshiUnit.setLayoutParams(anParams)

        // 分时主画布
        val fenshiGraph = FenshiGraph(
            null,
            4,
            4
        )
        fenshiGraph.setDrawSwitch(false)
        anParams = CurveViewGroup.CurveLayoutParams()
        anParams.computedTop = -1
        anParams.computedLeft = -1
        anParams.leftMargin = margin / 2
        anParams.rightMargin = margin / 2
        anParams.topMargin = 10
        // The bottom margin has no fallback, unlike the side margins. A density of 0 or below
        // makes it 0, and a density of 3.0 makes it 15.
        anParams.bottomMargin = (5 * density).toInt()
        fenshiGraph.setLayoutParams(anParams)
        // The graph is linked both ways: it gets the unit as parent and click listener, and the
        // unit holds it through setGraph and addChild.
        fenshiGraph.setParentView(fenshiUnit)
        fenshiUnit.setGraph(fenshiGraph)
        fenshiGraph.setActionId(20)
        fenshiGraph.setOnCurveViewClickListener(fenshiUnit)
        fenshiUnit.addChild(fenshiGraph)
        var anScale: CurveScale

        // 1、纵向左边刻度(数值)
        anScale = CurveScale(
            3,
            CurveScale.ScaleOrientation.VERTICAL,
            false,
            false
        )
        anScale.setLayoutParams(CurveViewGroup.CurveLayoutParams())
        anScale.setParentView(fenshiUnit)
        anScale.setTextAlign(Paint.Align.LEFT)
        anScale.setTextSize(dims[3].toFloat())
        fenshiGraph.addScale(anScale)

        // 2、纵向右边刻度(百分比)
        anScale = CurveScale(
            3,
            CurveScale.ScaleOrientation.VERTICAL,
            false,
            true
        )
        anScale.setLayoutParams(CurveViewGroup.CurveLayoutParams())
        anScale.setParentView(fenshiUnit)
        anScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT)
        anScale.setTextSize(dims[3].toFloat())
        fenshiGraph.addScale(anScale)

        // 3、横向底部刻度(时间)
        anScale = CurveScale(
            3,
            CurveScale.ScaleOrientation.HORIZONTAL,
            true,
            false
        )
        // The time scale is inset by dims[50] at both ends and between ticks, and its labels are
        // switched off, unlike the K-line page's time scale.
        anParams = CurveViewGroup.CurveLayoutParams()
        anParams.horizontalSpacing = dims[50]
        anParams.alignEndOffset = dims[50]
        anParams.alignStartOffset = dims[50]
        anScale.setLayoutParams(anParams)
        anScale.setParentView(fenshiUnit)
        anScale.setShowLabel(false)
        anScale.setTextSize(dims[3].toFloat())
        fenshiGraph.addScale(anScale)

        // 技术指标单元
        val techUnit = TechUnit(rid)
        techUnit.setOrientation(1)
        techUnit.setRid(rid)
        anParams = CurveViewGroup.CurveLayoutParams()
        anParams.heightPercent = 35
        anParams.computedLeft = -1
        anParams.computedTop = -1

        techUnit.setLayoutParams(anParams)
        // 左上角技术指标名称和指标值
        val mainText = CurveColorText()
        mainText.setTextGravity(0)
        anParams = CurveViewGroup.CurveLayoutParams()
        anParams.computedLeft = -1
        // The label uses computedTop -2, while every unit and graph on this page uses -1.
        anParams.computedTop = -2
        anParams.leftMargin = 10
        mainText.setLayoutParams(anParams)
        mainText.setParentView(techUnit)
        // This text size comes from a 12 dp resource through the application context, while all
        // the scales use entries of dims.
        mainText.setTextSize(Utils.getContext().resources.getDimensionPixelSize(R.dimen.hxui_dp_12).toFloat())
        techUnit.setMainColorText(mainText)
        techUnit.addChild(mainText)

        // 技术指标主画布
        val techGraph = TechGraph(
            CurveCursor.Mode.Line,
            2,
            4
        )
        anParams = CurveViewGroup.CurveLayoutParams()
        anParams.computedTop = -1
        anParams.computedLeft = -1
        anParams.topMargin = resources.getDimensionPixelSize(R.dimen.hxui_dp_8)
        anParams.leftMargin = margin / 2
        // The grid model is looked up by rid from CurveConfig, so it follows the rid this page was
        // given.
        techGraph.setGridModel(CurveConfig.getGridModel(rid))
        techGraph.setLayoutParams(anParams)
        techGraph.setParentView(techUnit)
        techGraph.setShowFloater(false)
        techUnit.addChild(techGraph)
        techUnit.setGraph(techGraph)
        // The same label is held by the unit as its main color text and by the graph. It was added
        // to the unit before the graph, so it comes first among the unit's children.
        techGraph.setColorText(mainText)

        // 0、纵向右边刻度(指标值)
        anScale = CurveScale(
            1,
            CurveScale.ScaleOrientation.VERTICAL,
            true,
            false
        )
        // Unlike the intraday scales, this scale is placed with CurveScaleCommonParams(0) and uses
        // dims[51], the shared typeface and gray_999999.
        anScale
            .setLayoutParams(CurveViewGroup.CurveScaleCommonParams(0))
        anScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT)
        anScale.setParentView(techUnit)
        anScale.setTextAlign(Paint.Align.RIGHT)
        anScale.setTextSize(dims[51].toFloat())
        anScale.setTextColor(ThemeManager.getColor(context, R.color.gray_999999))
        anScale.setTypeface(HQTypeFace.getTypeface())
        techGraph.addScale(anScale)

        // root容器
        rootView.setOrientation(1)
        anParams = CurveViewGroup.CurveLayoutParams()
        anParams.computedLeft = -1
        anParams.computedTop = -1
        rootView.setLayoutParams(anParams)
        rootView.addChild(fenshiUnit)
        rootView.addChild(techUnit)
    }
}
