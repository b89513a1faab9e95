/*
 * Builds the view tree for a landscape intraday chart page with a single unit and hangs it from
 * the inherited rootView. The FenshiUnit holds two groups in order: a header group with the color
 * text, then a group wrapping the graph. The graph gets left, right and bottom scales, a primary
 * floater and a secondary floater. Sizes come from CurveConfig.dimensions entries or from
 * multiples of the screen width density, and no lifecycle method is overridden.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.view.CurveViewGroup.CurveLayoutParams;
import com.evtanix.base.constant.HQEQConstants;

//贵金属分时横屏
public class MetalFenshiHorizontalPage extends CurveSurfaceView {
    public MetalFenshiHorizontalPage(Context context) {
        super(context);
    }
    
    
    public MetalFenshiHorizontalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MetalFenshiHorizontalPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void initView() {
        int[] dimens = CurveConfig.dimensions;
        // Density-based sizes are truncated to whole pixels by the int cast; for example, a
        // density of 2.75 makes the header's bottom margin 13.75, stored as 13.
        float sigleWidth = HQEQConstants.screenWidthDensity; //屏幕单位宽
        //基础布局
        FenshiUnit baseUnit = new FenshiUnit();
        baseUnit.setOrientation(1);
        baseUnit.setRid(rid);
        CurveLayoutParams curveBaseUnitLayoutParams = new CurveLayoutParams();
        // The only unit under rootView takes heightPercent 90, whereas the portrait page gives its
        // single unit 100.
        curveBaseUnitLayoutParams.heightPercent = 90;
        curveBaseUnitLayoutParams.computedLeft = -1;
        curveBaseUnitLayoutParams.computedTop = -1;
        baseUnit.setLayoutParams(curveBaseUnitLayoutParams);
        //顶部颜色线
        CurveViewGroup curveBaseUnitRootView1 = new CurveViewGroup();
        CurveLayoutParams loLayoutParams = new CurveLayoutParams();
        loLayoutParams.computedLeft = -1;
        loLayoutParams.computedTop = -2;
        loLayoutParams.bottomMargin = (int) (sigleWidth * 5.0F);
        curveBaseUnitRootView1.setLayoutParams(loLayoutParams);
        //顶部颜色文字
        CurveColorText topColorText = new CurveColorText();
        CurveLayoutParams curveTextColorParams = new CurveLayoutParams();
        curveTextColorParams.computedLeft = -2;
        curveTextColorParams.computedTop = -2;
        curveTextColorParams.leftMargin = dimens[28];
        // A literal 5 pixels, not scaled by density or read from dimens like the other margins
        // here.
        curveTextColorParams.rightMargin = 5;
        curveTextColorParams.topMargin = dimens[29];
        topColorText.setLayoutParams(curveTextColorParams);
        topColorText.setParentView((CurveView) baseUnit);
        topColorText.setTextSize(dimens[4]);
        // The color text is registered with the unit and also placed as a child of the header
        // group; its parent view is the unit, not that group.
        baseUnit.setMainColorText(topColorText);
        curveBaseUnitRootView1.addChild(topColorText);
        //主体
        FenshiGraph fenshiGraph = new FenshiGraph(CurveCursor.Mode.Cursor, 6, 4);
        CurveLayoutParams fenShiGraphLayoutParams = new CurveLayoutParams();
        fenShiGraphLayoutParams.computedTop = -1;
        fenShiGraphLayoutParams.computedLeft = -1;
        fenShiGraphLayoutParams.rightMargin = dimens[45];
        fenShiGraphLayoutParams.leftMargin = dimens[28];
        fenShiGraphLayoutParams.topMargin = dimens[42];
        fenShiGraphLayoutParams.bottomMargin = dimens[43];
        fenshiGraph.setLayoutParams(fenShiGraphLayoutParams);
        fenshiGraph.setGraphType(6);
        fenshiGraph.setOnCurveViewClickListener((CurveView.OnCurveViewClickListener) baseUnit);
        fenshiGraph.setParentView((CurveView) baseUnit);
        baseUnit.setGraph(fenshiGraph);
        //左侧刻度
        CurveScale leftScale = new CurveScale(7, CurveScale.ScaleOrientation.VERTICAL, false, false);
        CurveLayoutParams curveScaleLayoutParams = new CurveLayoutParams();
        curveScaleLayoutParams.computedLeft = dimens[0];
        curveScaleLayoutParams.computedTop = -2;
        leftScale.setLayoutParams(curveScaleLayoutParams);
        leftScale.setParentView((CurveView) baseUnit);
        leftScale.setTextAlign(Paint.Align.LEFT);
        leftScale.setTextSize(dimens[44]);
        fenshiGraph.setScale(leftScale);
        //浮窗
        CurveFloater baseUnitFloater = new CurveFloater(0);
        baseUnitFloater.setParentView((CurveView) baseUnit);
        baseUnitFloater.setMarginBottom(dimens[5]);
        baseUnitFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        fenshiGraph.setFloater(baseUnitFloater);
        //右侧刻度
        CurveScale rightScale = new CurveScale(7, CurveScale.ScaleOrientation.VERTICAL, false, true);
        CurveLayoutParams curveScaleLayoutParams2 = new CurveLayoutParams();
        rightScale.setLayoutParams(curveScaleLayoutParams2);
        rightScale.setParentView((CurveView) baseUnit);
        rightScale.setShowFirstLabel(true);
        rightScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        rightScale.setTextAlign(Paint.Align.RIGHT);
        rightScale.setTextSize(dimens[44]);
        fenshiGraph.setScale(rightScale);
        //底部刻度
        CurveScale bottomScale = new CurveScale(5, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveLayoutParams curveScaleLayoutParams3 = new CurveLayoutParams();
        bottomScale.setLayoutParams(curveScaleLayoutParams3);
        bottomScale.setParentView((CurveView) baseUnit);
        bottomScale.setShowEdge(false);
        bottomScale.setTextSize(dimens[44]);
        fenshiGraph.setScale(bottomScale);
        //副浮窗
        CurveFloater secondFloater = new CurveFloater(1);
        secondFloater.setParentView((CurveView) baseUnit);
        secondFloater.setMarginBottom(dimens[5]);
        fenshiGraph.setSecondFloater(secondFloater);
        //图形区域
        CurveViewGroup baseUnitRootView2 = new CurveViewGroup();
        CurveLayoutParams curveBaseUnitRootView2LayoutParams = new CurveLayoutParams();
        curveBaseUnitRootView2LayoutParams.computedLeft = -1;
        curveBaseUnitRootView2LayoutParams.computedTop = -1;
        baseUnitRootView2.setLayoutParams(curveBaseUnitRootView2LayoutParams);
        baseUnitRootView2.addChild(fenshiGraph);
        
        baseUnit.addChild(curveBaseUnitRootView1);
        baseUnit.addChild(baseUnitRootView2);
        //总界面布局
        rootView.setOrientation(1);
        CurveLayoutParams loLayoutParams2 = new CurveLayoutParams();
        loLayoutParams2.computedLeft = -1;
        loLayoutParams2.computedTop = -1;
        rootView.setLayoutParams(loLayoutParams2);
        rootView.addChild(baseUnit);
    }
}
