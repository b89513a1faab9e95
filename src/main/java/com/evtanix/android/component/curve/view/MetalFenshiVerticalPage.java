/*
 * Portrait counterpart of the landscape intraday page: it builds one FenshiUnit under the
 * inherited rootView with heightPercent 100 and a header group carrying the color text. The graph
 * is added directly to the unit rather than through a wrapping group. It gets left, right and
 * bottom scales sized by dimens[3] and only a secondary floater. Margins and spacing are multiples
 * of the screen width density, cast down to whole pixels, and parseRuntimeParam is overridden but
 * only delegates.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.view.CurveViewGroup.CurveLayoutParams;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.base.constant.HQEQConstants;

//贵金属分时竖屏
public class MetalFenshiVerticalPage extends CurveSurfaceView {
    /**
     * Public identifier constant; nothing in this class reads it.
     */
    public static final String pageId = "page_fenshi.su.gegu.41";
    
    public MetalFenshiVerticalPage(Context context) {
        super(context);
    }
    
    public MetalFenshiVerticalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MetalFenshiVerticalPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void parseRuntimeParam(EQParam param) {
        super.parseRuntimeParam(param);
    }
    
    @Override
    public void initView() {
        int[] dimens = CurveConfig.dimensions;
        float sigleWidth = HQEQConstants.screenWidthDensity; //屏幕单位宽
        //基础布局
        FenshiUnit baseUnit = new FenshiUnit();
        baseUnit.setOrientation(1);
        baseUnit.setRid(rid);
        CurveLayoutParams curveBaseUnitLayoutParams = new CurveLayoutParams();
        curveBaseUnitLayoutParams.heightPercent = 100;
        curveBaseUnitLayoutParams.computedLeft = -1;
        curveBaseUnitLayoutParams.computedTop = -1;
        baseUnit.setLayoutParams(curveBaseUnitLayoutParams);
        //顶部颜色文字
        CurveColorText topColorText = new CurveColorText();
        CurveLayoutParams curveTextColorParams = new CurveLayoutParams();
        curveTextColorParams.computedLeft = -2;
        curveTextColorParams.computedTop = -2;
        curveTextColorParams.leftMargin = 0;
        // Spacing scales with the density: at 3.0 the text gets 15 px horizontal and 6 px vertical
        // spacing, and at 2.75 these become 13 and 5 after truncation.
        curveTextColorParams.horizontalSpacing = (int) (5.0F * sigleWidth);
        curveTextColorParams.verticalSpacing = (int) (2.0F * sigleWidth);
        topColorText.setLayoutParams(curveTextColorParams);
        topColorText.setTextSize(dimens[4]);
        topColorText.setParentView((CurveView) baseUnit);
        //顶部颜色线
        CurveViewGroup curveBaseUnitRootView1 = new CurveViewGroup();
        CurveLayoutParams loLayoutParams = new CurveLayoutParams();
        loLayoutParams.computedLeft = -1;
        loLayoutParams.computedTop = -2;
        curveBaseUnitRootView1.setLayoutParams(loLayoutParams);
        curveBaseUnitRootView1.addChild(topColorText);
        //主体
        FenshiGraph graphFrame = new FenshiGraph(CurveCursor.Mode.Cursor, 6, 4);
        CurveLayoutParams curveGraphFrameLayoutParams = new CurveLayoutParams();
        curveGraphFrameLayoutParams.computedTop = -1;
        curveGraphFrameLayoutParams.computedLeft = -1;
        curveGraphFrameLayoutParams.leftMargin = 0;
        curveGraphFrameLayoutParams.rightMargin = 0;
        curveGraphFrameLayoutParams.topMargin = (int) (3.0F * sigleWidth);
        curveGraphFrameLayoutParams.bottomMargin = (int) (sigleWidth * 24.0F);
        graphFrame.setLayoutParams(curveGraphFrameLayoutParams);
        graphFrame.setGraphType(6);
        graphFrame.setOnCurveViewClickListener((CurveView.OnCurveViewClickListener) baseUnit);
        graphFrame.setParentView((CurveView) baseUnit);
        baseUnit.setGraph(graphFrame);
        //图形布局
        baseUnit.addChild(curveBaseUnitRootView1);
        baseUnit.addChild((CurveView) graphFrame);
        baseUnit.setMainColorText(topColorText);
        //左侧刻度
        CurveScale leftScale = new CurveScale(7, CurveScale.ScaleOrientation.VERTICAL, false, false);
        CurveLayoutParams curveScaleLayoutParams = new CurveLayoutParams();
        leftScale.setLayoutParams(curveScaleLayoutParams);
        leftScale.setParentView((CurveView) baseUnit);
        leftScale.setTextAlign(Paint.Align.LEFT);
        leftScale.setTextSize(dimens[3]);
        graphFrame.setScale(leftScale);
        //右侧刻度
        CurveScale rightScale = new CurveScale(7, CurveScale.ScaleOrientation.VERTICAL, false, true);
        CurveLayoutParams rightScaleLayoutParams = new CurveLayoutParams();
        rightScale.setLayoutParams(rightScaleLayoutParams);
        rightScale.setParentView((CurveView) baseUnit);
        rightScale.setShowFirstLabel(true);
        rightScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        rightScale.setTextSize(dimens[3]);
        graphFrame.setScale(rightScale);
        //底部刻度
        CurveScale bottomScale = new CurveScale(5, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveLayoutParams curveScaleLayoutParams3 = new CurveLayoutParams();
        bottomScale.setLayoutParams(curveScaleLayoutParams3);
        bottomScale.setParentView((CurveView) baseUnit);
        bottomScale.setShowEdge(false);
        bottomScale.setTextSize(dimens[3]);
        graphFrame.setScale(bottomScale);
        //副浮窗
        CurveFloater secondFloater = new CurveFloater(1);
        secondFloater.setParentView((CurveView) baseUnit);
        secondFloater.setMarginBottom(dimens[5]);
        graphFrame.setSecondFloater(secondFloater);
        //总界面布局
        rootView.setOrientation(1);
        CurveLayoutParams loLayoutParams2 = new CurveLayoutParams();
        loLayoutParams2.computedLeft = -1;
        loLayoutParams2.computedTop = -1;
        rootView.setLayoutParams(loLayoutParams2);
        rootView.addChild(baseUnit);
    }
    
    
}
