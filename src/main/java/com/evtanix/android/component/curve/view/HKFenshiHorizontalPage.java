/*
 * Builds a landscape intraday chart page whose root stacks a price unit above an indicator unit,
 * and also acts as a network client for one extra data request. initView must run before
 * parseRuntimeParam, because setComponentVisiable reads the fenshiUnit that initView creates. When
 * a stock parameter arrives, the update-time and free-quote texts are cleared depending on market
 * and permission, and the value is copied into the current page's HXParam. request registers the
 * page with QueueManagement and sends a query only for markets matched by StockMarketUtils on
 * trading days; receive posts a redraw to the UI thread, and onBackground removes the page from
 * the queue.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.framework.provider.ui.HXParam;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.HGTJiaoYiRiZTClient;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * hk 横屏分时
 */
public class HKFenshiHorizontalPage extends CurveSurfaceView implements NetWorkClinet {

    /**
     * Created by initView and null until then, so initView must have run before a type-1 stock
     * parameter reaches setComponentVisiable.
     */
    public FenshiUnit fenshiUnit;
    /**
     * Last client id handed out by QueueManagement in getInstanceid; it keeps its previous value,
     * 0 at first, when the queue is full.
     */
    public int instanceid;

    public HKFenshiHorizontalPage(Context context) {
        super(context);
    }

    public HKFenshiHorizontalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public HKFenshiHorizontalPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null parameter is ignored. For value type 1 the value is cast to EQBasicStockInfo and the
     * overlay texts are adjusted before the superclass handles the parameter. Afterwards, in the
     * UI type checked by isUiTypeOne, the UI manager's stored HXParam gets the same value when its
     * mode equals the current page id, so the saved parameter follows the stock now shown.
     */
    @Override
    public void parseRuntimeParam(EQParam param) {
        if (param == null) {
            return;
        }
        
        int valueType = param.getValueType();
        
        if (valueType == 1) {
            setComponentVisiable((EQBasicStockInfo) param.getValue());
        }
        
        super.parseRuntimeParam(param);
        
        if (valueType == 1 && HqCoreUtils.isUiTypeOne()) {
            HXParam hxParam = HqCoreUtils.getCurUiManager2().getHXParam();
            if (hxParam != null && hxParam.getMode() == HqCoreUtils.getCurPageId()) {
                EQParam hxeqParam = hxParam.getParam();
                if (hxeqParam != null) {
                    hxeqParam.setValue(param.getValue());
                }
            }
        }
    }
    
    /**
     * Builds the whole component tree: a price unit with 65 percent of the height and an indicator
     * unit with 35 percent, each holding a text row, a graph, scales and floaters. Both are then
     * added to rootView in that vertical order. Each piece is tied to its owning unit through
     * setParentView.
     */
    @Override
    public void initView() {
        setBgColorRes(R.color.white_FFFFFF);

        int[] dimensions = CurveConfig.dimensions;
        float dm = HQEQConstants.screenWidthDensity;

        // 分时一
        fenshiUnit = new FenshiUnit();
        fenshiUnit.setOrientation(1);
        fenshiUnit.setRid(rid);

        CurveViewGroup.CurveLayoutParams curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.heightPercent = 65;
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.computedTop = -1;
        fenshiUnit.setLayoutParams(curveLayoutParams);

        // 分时一主图信息
        CurveViewGroup mainColorTextGroup = new CurveViewGroup();
        CurveViewGroup.CurveLayoutParams viewGroupLayoutParams = new CurveViewGroup.CurveLayoutParams();
        viewGroupLayoutParams.computedLeft = -1;
        viewGroupLayoutParams.computedTop = -2;
        mainColorTextGroup.setLayoutParams(viewGroupLayoutParams);

        CurveColorText mainText = new CurveColorText();
        CurveViewGroup.CurveLayoutParams mainColorTextParams = new CurveViewGroup.CurveLayoutParams();
        mainColorTextParams.computedLeft = -1;
        mainColorTextParams.computedTop = -2;
        mainColorTextParams.rightMargin = 5;
        // The text row, the price graph and the indicator graph share the left margin
        // dimensions[28], which keeps their left edges aligned.
        mainColorTextParams.leftMargin = dimensions[28];
        mainColorTextParams.topMargin = dimensions[29];
        mainText.setSingleLine(true);
        mainText.setLayoutParams(mainColorTextParams);
        mainText.setParentView(fenshiUnit);
        mainText.setTextSize(dimensions[4]);
        fenshiUnit.setMainColorText(mainText);

        mainColorTextGroup.addChild(mainText);

        // 分时一图
        FenshiGraph fenshiGraph = new FenshiGraph(CurveCursor.Mode.Cursor, 4, 4);

        CurveViewGroup.CurveLayoutParams graphParams = new CurveViewGroup.CurveLayoutParams();
        graphParams.computedTop = -1;
        graphParams.computedLeft = -1;
        graphParams.rightMargin = dimensions[45];
        graphParams.leftMargin = dimensions[28];
        graphParams.topMargin = dimensions[30];
        fenshiGraph.setLayoutParams(graphParams);
        fenshiGraph.setGridModel(CurveConfig.getGridModel(rid));
        fenshiGraph.setActionId(6);
        fenshiGraph.setOnCurveViewClickListener(fenshiUnit);
        fenshiGraph.setParentView(fenshiUnit);
        fenshiUnit.setGraph(fenshiGraph);


        // left
        CurveScale leftScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false,
                false);
        CurveViewGroup.CurveLayoutParams leftScaleParams = new CurveViewGroup.CurveLayoutParams();
        leftScaleParams.computedLeft = dimensions[0];
        leftScaleParams.computedTop = -2;
        leftScale.setLayoutParams(leftScaleParams);
        leftScale.setParentView(fenshiUnit);
        leftScale.setTextAlign(Paint.Align.LEFT);
        leftScale.setTextSize(dimensions[44]);
        fenshiGraph.addScale(leftScale);

        // right scale
        CurveScale rightScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false,
                true);
        CurveViewGroup.CurveLayoutParams rightScaleParams = new CurveViewGroup.CurveLayoutParams();
        // Spacing is scaled by screen density. With screenWidthDensity 2.0 the right scale gets 6
        // px of horizontal and vertical spacing; the cast truncates, so a density of 2.75 gives
        // 8.25, which becomes 8.
        rightScaleParams.horizontalSpacing = (int) (3 * HQEQConstants.screenWidthDensity);
        rightScaleParams.verticalSpacing = (int) (3 * HQEQConstants.screenWidthDensity);
        rightScale.setLayoutParams(rightScaleParams);
        rightScale.setParentView(fenshiUnit);
        rightScale.setInverted(true);
        rightScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        rightScale.setStep(1);
        rightScale.setTextSize(dimensions[3]);
        fenshiGraph.addScale(rightScale);

        // 移动浮层
        CurveFloater leftFloater = new CurveFloater(0);
        leftFloater.setParentView(fenshiUnit);
        leftFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        leftFloater.setDynamicDirection(true);
        fenshiGraph.setGraphMovingListener(new GraphMovingImp(fenshiGraph));
        leftFloater.setTextSize(dimensions[5]);
        fenshiGraph.addFloater(leftFloater);

        fenshiUnit.addChild(mainColorTextGroup);
        fenshiUnit.addChild(fenshiGraph);

        // 副图
        final TechUnit techUnit = new TechUnit(rid);

        // 分时二
        techUnit.setOrientation(1);
        techUnit.setRid(rid);
        curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.heightPercent = 35;
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.computedTop = -1;
        techUnit.setLayoutParams(curveLayoutParams);

        // 副图主图信息
        mainText = new CurveColorText();
        mainColorTextParams = new CurveViewGroup.CurveLayoutParams();
        mainColorTextParams.computedLeft = -1;
        mainColorTextParams.computedTop = -2;
        mainColorTextParams.alignEndOffset = dimensions[50];
        mainColorTextParams.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        mainColorTextParams.topMargin = dimensions[36];
        mainColorTextParams.bottomMargin = (int) (2 * dm);
        mainColorTextParams.leftMargin = dimensions[28];
        mainText.setLayoutParams(mainColorTextParams);
        mainText.setParentView(techUnit);
        mainText.setTypeface(HQTypeFace.getTypeface());
        // Text size is read from the application's resources rather than from this view's own
        // getResources.
        mainText.setTextSize(Utils.getApplication().getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
        mainText.setBoxOutside(true);
        mainText.setShowParam(true);
        techUnit.setMainColorText(mainText);

        // The same indicator text is also the unit's cursor-visibility listener.
        techUnit.setCursorVisibleListener(mainText);

        // 副图图
        final TechGraph techGraph = new TechGraph(CurveCursor.Mode.Line, 2, 4);
        CurveViewGroup.CurveLayoutParams graph1Params = new CurveViewGroup.CurveLayoutParams();
        graph1Params.computedTop = -1;
        graph1Params.computedLeft = -1;
        int techTopMagin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12);
        // The top margin adds 12 dp on top of dimensions[37]; for example, 40 px plus 36 px at
        // density 3 gives 76 px.
        graph1Params.topMargin = dimensions[37] + techTopMagin;
        graph1Params.bottomMargin = dimensions[38];
        graph1Params.leftMargin = dimensions[28];
        graph1Params.rightMargin = 10;
        techGraph.setGridModel(CurveConfig.getGridModel(rid));
        techGraph.setActionId(4);
        techGraph.setLayoutParams(graph1Params);

        int spacing = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1);
        // The first offset is 1 dp plus the measured height of mainText, for example 3 px plus 36
        // px gives 39. It is read only after the text's size and typeface are set above.
        techGraph.setOffset(spacing + (int) mainText.getTextHeight(), 0);
        techGraph.setGridModel(CurveConfig.getGridModel(rid));
        techGraph.setLayoutParams(graph1Params);
        techGraph.setParentView(techUnit);
        techGraph.setOnCurveViewClickListener(techUnit);
        techUnit.setGraph(techGraph);

        // One CurveColorText object serves as the unit's main text, the cursor listener and the
        // graph's color text.
        techGraph.addColorText(mainText);

        techUnit.addChild(techGraph);
        // left
        CurveScale rsLeftScale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true,
                false);
        CurveViewGroup.CurveScaleCommonParams rsParams = new CurveViewGroup.CurveScaleCommonParams(0);
        rsParams.computedLeft = dimensions[0];
        rsParams.computedTop = -2;
        rsParams.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        rsLeftScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        rsLeftScale.setDrawGridLine(true);
        rsLeftScale.setLayoutParams(rsParams);
        rsLeftScale.setParentView(techUnit);
        rsLeftScale.setTextAlign(Paint.Align.RIGHT);
        rsLeftScale.setTextSize(dimensions[44]);
        techGraph.addScale(rsLeftScale);

        // bottom scale
        CurveScale bottomScale = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams bottomScaleParams = new CurveViewGroup.CurveLayoutParams();
        bottomScale.setLayoutParams(bottomScaleParams);
        bottomScale.setParentView(fenshiUnit);
        bottomScale.setDrawScaleLine(false);
        bottomScaleParams = new CurveViewGroup.CurveLayoutParams();
        bottomScaleParams.horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
        bottomScale.setTextSize(dimensions[44]);
        bottomScale.setLayoutParams(bottomScaleParams);
        fenshiGraph.addScale(bottomScale);

        CurveFloater smallFloater = new CurveFloater(1);
        smallFloater.setFloaterPadding(30);
        smallFloater.setParentView(fenshiUnit);
        CurveViewGroup.CurveLayoutParams smallFloaterParams = new CurveViewGroup.CurveLayoutParams();
        smallFloaterParams.layer = 1;
        smallFloater.setLayoutParams(smallFloaterParams);
        smallFloater.setTextSize(dimensions[5]);
        fenshiGraph.addSmallFloater(smallFloater);

        // 移动浮层
        CurveFloater leftFloaterTTTT = new CurveFloater(0);
        leftFloaterTTTT.setParentView(techUnit);
        leftFloaterTTTT.setAlign(CurveFloater.FloaterAlign.RIGHT);
        leftFloaterTTTT.setDynamicDirection(true);
        techGraph.setGraphMovingListener(new GraphMovingImp(techGraph));
        leftFloaterTTTT.setTextSize(dimensions[5]);
        techGraph.addFloater(leftFloaterTTTT);

        CurveCover cover = new CurveCover();
        cover.setParentView(techUnit);
        cover.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        techGraph.addCover(cover);

        // rootView is inherited from the superclass. Adding the price unit first places it above
        // the indicator unit in the vertical layout.
        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams backgroundParams = new CurveViewGroup.CurveLayoutParams();
        backgroundParams.computedLeft = -1;
        backgroundParams.computedTop = -1;
        rootView.setLayoutParams(backgroundParams);

        rootView.addChild(fenshiUnit);
        rootView.addChild(techUnit);
    }

    /**
     * After the superclass measures, the two-element ratio 60 to 40 is passed to setMeasuredSizes
     * on every measure pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int[] mRatio = {60, 40};
        setMeasuredSizes(mRatio);
    }

    /**
     * 控制控件是否显示行情时间等
     */
    private void setComponentVisiable(EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return;
        }
        boolean jiaoYiRi = isHgtTradingDay();
        boolean hasHqPremission = hasHqPermission();
        if (StockMarketUtils.isMarket73(stockInfo.mMarket) || StockMarketUtils.isMarket153OrT0(stockInfo.mMarket) ) {//沪港通标的
            if (jiaoYiRi) {
                fenshiUnit.setUpdateTimeText((CurveText) null);
                fenshiUnit.setHkFreeText((CurveText) null);
            } else {
                fenshiUnit.setUpdateTimeText((CurveText) null);
                fenshiUnit.setHkFreeText((CurveText) null);
            }
        } else {
            if (hasHqPremission) {
                fenshiUnit.setUpdateTimeText((CurveText) null);
                fenshiUnit.setHkFreeText((CurveText) null);
            }
        }
    }

    /**
     * True only when the auth service's grant is not temporary and it reports permission 22. The
     * service is looked up from HQRuntime on every call.
     */
    public final boolean hasHqPermission() {
        HangQingAuthService service = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
        return !service.isTemporary() && service.hasPermission(22);
    }

    /**
     * 是否沪港通交易日
     */
    public final boolean isHgtTradingDay() {
        String hgtJiaoYiRiZt = HQRuntimeData.getInstance().getHgtJiaoYiZt();
        return HGTJiaoYiRiZTClient.isZtFlagSet(hgtJiaoYiRiZt);
    }

    /**
     * Maps a two-flag status string to a label: character 0 is buy, character 1 is sell, and only
     * '1' counts as allowed. "10" gives 限制卖出 (sell restricted), "01" gives 限制买入 (buy restricted),
     * and "00" or "xy" gives 限制买卖 (both restricted). Null or a string shorter than two characters
     * gives "--", and characters after the second are ignored.
     */
    public final String getTradeStatusText(String value) {

        String statusText = "--";
        if (value != null && value.length() >= 2) {
            boolean canBuy = false;
            boolean canSell = false;
            canBuy = (value.charAt(0) == '1') ? true : false;
            canSell = (value.charAt(1) == '1') ? true : false;
            if (canBuy && canSell) {
                statusText = "正常交易";
            } else if (canBuy && !canSell) {
                statusText = "限制卖出";
            } else if (!canBuy && canSell) {
                statusText = "限制买入";
            } else if (!canBuy && !canSell) {
                statusText = "限制买卖";
            }
        }
        return statusText;
    }

    /**
     * Only a StuffTableStruct reply with a non-empty column 34406 causes a redraw; other replies
     * are dropped. notifyDraw is posted to uiHandler, so drawing runs on that handler's thread
     * instead of the caller's.
     */
    @Override
    public void receive(StuffBaseStruct struct) {
        if (struct instanceof StuffTableStruct) {
            StuffTableStruct stuff = (StuffTableStruct) struct;
            final String[] jiaoyiZTs = stuff.getData(34406);
            if (jiaoyiZTs != null && jiaoyiZTs.length > 0) {
                String jiaoyiZT = jiaoyiZTs[0];
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        notifyDraw();
                    }

                });
            }
        }
    }

    /**
     * After the superclass's own background handling, the page leaves the QueueManagement client
     * list.
     */
    @Override
    public void onBackground() {
        super.onBackground();
        removeFromQueue();
    }

    /**
     * Each call registers this page with QueueManagement through addClient and stores the returned
     * id. If the queue is full, the exception is printed and the previous instanceid is returned.
     */
    public int getInstanceid() {
        try {
            instanceid = QueueManagement.getInstance().addClient(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
        return instanceid;
    }

    /**
     * Removes this page from QueueManagement's clients, undoing the registration made in
     * getInstanceid.
     */
    public void removeFromQueue() {
        QueueManagement.getInstance().removeClient(this);
    }

    /**
     * Sends request 1345 only when stockInfo is set, its market matches isMarket73 or
     * isMarket153OrT0, and isHgtTradingDay is true. The dispatch id is the current page's id, or 0
     * when there is no UI manager or page. The header is a run of CRLF-prefixed key=value lines:
     * code 00700 with market 1 gives "\r\nstockcode=00700\r\nmarket=1".
     */
    @Override
    public void request() {

        if (stockInfo != null && (StockMarketUtils.isMarket73(stockInfo.mMarket) || StockMarketUtils.isMarket153OrT0(stockInfo.mMarket))) {
            if (isHgtTradingDay()) {
                int dispatchid = 0;
                if (HqCoreUtils.getCurUiManager2() != null && HqCoreUtils.getCurUiManager2().getCurrentPage() != null) {
                    dispatchid = HqCoreUtils.getCurUiManager2().getCurrentPage().getId();
                }
                String headerString = "\r\nstockcode=" + stockInfo.mStockCode + "\r\nmarket=" + stockInfo.mMarket;
                RequestUtils.sendRequest(dispatchid, 1345, getInstanceid(), headerString);
            }
        }

    }
}
