/*
 * Builds the curve tree for a horizontal chart page: a root holding a price unit followed by a
 * technical-indicator unit, each sized by a height percentage. initView creates each unit's title
 * text, graph, scales, floaters and cover. It makes each graph's unit both its click listener and
 * its parent, and attaches the two units to rootView last. onMeasure runs the base measurement,
 * then passes a fixed size pair.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class DPFenshiHorizontalPage extends CurveSurfaceView {

	// 个股标题
    public TitleLabelListStruct stockList;
	// 个股行情高度百分比
	public static final int MAIN_HEIGHT = 65;
	// 技术指标高度百分比
	public static final int TECH_HEIGHT = 35;

	public DPFenshiHorizontalPage(Context context) {
		super(context);
	}

	public DPFenshiHorizontalPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DPFenshiHorizontalPage(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Called after super.onMeasure, so this pair is applied once the base measurement has run.
		setMeasuredSizes(new int[]{60, 40});
	}

	@Override
	public void initView() {
		setBgColorRes(R.color.white_FFFFFF);
		int[] dimensions = CurveConfig.dimensions;
        // stockList is read once on each initView call.
        stockList = HqCoreUtils.getCurrentTitleLabelList();
        float density = HQEQConstants.screenWidthDensity;
        
		// ====================主图分时图
        FenshiUnit fenshiUnit = new FenshiUnit();
        fenshiUnit.setOrientation(1);
        fenshiUnit.setRid(this.rid);
        CurveViewGroup.CurveLayoutParams lp = new CurveViewGroup.CurveLayoutParams();
        // The price unit takes MAIN_HEIGHT percent (65) and the indicator unit TECH_HEIGHT percent
        // (35); together they fill 100.
        lp.heightPercent = MAIN_HEIGHT;
        lp.computedLeft = -1;
        lp.computedTop = -1;
        fenshiUnit.setLayoutParams(lp);
        
		// 分时显示"个股标题"
        CurveViewGroup instrumentGroup = new CurveViewGroup();
        instrumentGroup.setLayoutParams(new CurveViewGroup.CurveLayoutParams());

        CurveColorText text = new CurveColorText();
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedLeft = -1;
        lp.computedTop = -2;
        lp.leftMargin = dimensions[28];
        lp.rightMargin = 5;
        lp.topMargin = dimensions[29];
        text.setLayoutParams(lp);
        // The title text is added to instrumentGroup, but its parent is set to fenshiUnit, which
        // also registers it as its main color text.
        text.setParentView(fenshiUnit);
        text.setTextSize(dimensions[4]);
        fenshiUnit.setMainColorText(text); 
        instrumentGroup.addChild(text);

        // 分时图Graph
        FenshiGraph graph = new FenshiGraph(
        		CurveCursor.Mode.Cursor, 2, 4);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedTop = -1;
        lp.computedLeft = -1;
        lp.leftMargin = dimensions[28];
        lp.rightMargin = dimensions[45];
        lp.topMargin = dimensions[30];
        graph.setLayoutParams(lp);
        graph.setGridModel(CurveConfig.getGridModel(rid));
        graph.setDisplayMode(6);
        // fenshiUnit serves as both this graph's click listener and its parent.
        graph.setOnCurveViewClickListener(fenshiUnit);
        graph.setParentView(fenshiUnit);
        fenshiUnit.setGraph(graph);
        
        // 右侧浮标
        CurveFloater floaterRight = new CurveFloater(0);
        floaterRight.setAlign(CurveFloater.FloaterAlign.RIGHT);
        floaterRight.setParentView(fenshiUnit);
        floaterRight.setTextSize(dimensions[5]);
        floaterRight.setDynamicDirection(true);
        graph.setMovingProcess(new GraphMovingImp(graph));
        graph.addFloater(floaterRight);

        // The left vertical scale sits at dimensions[0] with left-aligned text. rightScale shows
        // labels aligned right with a single tick.
        CurveScale scale = new CurveScale(
        		3, CurveScale.ScaleOrientation.VERTICAL,
                false, false);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedLeft = dimensions[0];
        lp.computedTop = -2;
        scale.setLayoutParams(lp);
        scale.setParentView(fenshiUnit);
        scale.setTextAlign(Paint.Align.LEFT);
        scale.setTextSize(dimensions[44]);
        graph.addScale(scale);

        CurveScale rightScale = new CurveScale(
        		3, CurveScale.ScaleOrientation.VERTICAL, false, true);
        rightScale.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        rightScale.setParentView(fenshiUnit);
        rightScale.setShowLabel(true);
        rightScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        rightScale.setTickCount(1);
        rightScale.setTextSize(dimensions[44]);
        graph.addScale(rightScale);
        // instrumentGroup is added before the graph, so it is fenshiUnit's first child.
        fenshiUnit.addChild(instrumentGroup);
        fenshiUnit.addChild(graph);
        
        //============主图技术指标图
        TechUnit techUnit = new TechUnit(rid);
        techUnit.setOrientation(1);
        techUnit.setRid(this.rid);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.heightPercent = TECH_HEIGHT;
        lp.computedLeft = -1;
        lp.computedTop = -1;
        techUnit.setLayoutParams(lp);

        // 技术指标类型文本
        CurveColorText techText = new CurveColorText();
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedLeft = -1;
        lp.computedTop = -2;
        lp.horizontalSpacing = dimensions[50];
        // The spacing comes from a 3 dp resource, so in pixels it follows screen density.
        lp.verticalSpacing = this.getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        lp.topMargin = dimensions[36];
        // Two density units cast to int: density 3.0 gives 6 px, and 2.75 gives 5 because the int
        // cast truncates 5.5.
        lp.bottomMargin = (int)(density * 2);
        lp.leftMargin = dimensions[28];
        techText.setLayoutParams(lp);
        techText.setParentView(techUnit);
        techText.setTypeface(HQTypeFace.getTypeface());
        techText.setTextSize(dimensions[4]);
        techText.setBoxOutside(true);
        techUnit.setMainColorText(techText);
        techUnit.setCursorVisibleListener(techText);

        // 技术指标Graph
        TechGraph techGraph = new TechGraph(CurveCursor.Mode.Line, 2, 4);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedTop = -1;
        lp.computedLeft = -1;
        int kid = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12);
        // The top margin is dimensions[37] plus a 12 dp offset.
        lp.topMargin = dimensions[37] + kid;
        lp.bottomMargin = dimensions[38];
        lp.leftMargin = dimensions[28];
        techGraph.setDisplayMode(4);
        techGraph.setLayoutParams(lp);
        // paddingH is 1 dp plus techText's text height truncated to int; for example, 3 px plus
        // 30.6 gives 33. It is read after techText's typeface and size are set above.
        int paddingH = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1) + (int) techText.getTextHeight();
        techGraph.setPadding(paddingH, 0);
        techGraph.setGridModel(CurveConfig.getGridModel(rid));
        techGraph.setLayoutParams(lp);
        techGraph.setParentView(techUnit);
        techGraph.setOnCurveViewClickListener(techUnit);
        techUnit.setGraph(techGraph);
        techGraph.setColorText(techText);
        techUnit.addChild(techGraph);

        // The indicator graph's vertical scale is inverted, with right-aligned labels and text.
        scale = new CurveScale(1,
                CurveScale.ScaleOrientation.VERTICAL, true, false);
        lp = new CurveViewGroup.CurveScaleCommonParams(0);
        lp.computedLeft = dimensions[0];
        lp.computedTop = -2;
        lp.verticalSpacing = this.getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        scale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        scale.setInverted(true);
        scale.setLayoutParams(lp);
        scale.setParentView(techUnit);
        scale.setTextAlign(Paint.Align.RIGHT);
        scale.setTextSize(dimensions[44]);
        techGraph.addScale(scale);
        
        CurveScale bottomScale = new CurveScale(
        		2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        // bottomScale is parented to fenshiUnit and added to the price graph, not the indicator
        // graph. Its first params are replaced by lp, which carries a 2 dp vertical spacing.
        bottomScale.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        bottomScale.setParentView(fenshiUnit);
        bottomScale.setDrawScaleLine(false);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.verticalSpacing = this.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
        bottomScale.setTextSize(dimensions[44]);
        bottomScale.setLayoutParams(lp);
        graph.addScale(bottomScale);

        CurveFloater bsFloater = new CurveFloater(1);
        bsFloater.getBlankOffset(30);
        bsFloater.setParentView(fenshiUnit);
        // bsFloater sits on layer 1 and is added to the price graph as an overlay floater rather
        // than a regular one.
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.layer = 1;
        bsFloater.setLayoutParams(lp);
        bsFloater.setTextSize(dimensions[5]);
        graph.addOverlayFloater(bsFloater);

        CurveFloater techFloater = new CurveFloater(0);
        techFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        techFloater.setParentView(techUnit);
        techFloater.setTextSize(dimensions[5]);
        techFloater.setDynamicDirection(true);
        techGraph.setMovingProcess(new GraphMovingImp(techGraph));
        techGraph.addFloater(techFloater);
        CurveCover techCover = new CurveCover();
        techCover.setParentView(techUnit);
        techCover.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        techGraph.addCover(techCover);

        // The root is configured and given its two units only after every graph, scale and floater
        // is wired, with fenshiUnit added before techUnit.
        rootView.setOrientation(1);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedLeft = -1;
        lp.computedTop = -1;
        rootView.setLayoutParams(lp);
        rootView.addChild(fenshiUnit);
        rootView.addChild(techUnit);
        
	}

}
