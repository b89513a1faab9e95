/*
 * Drives a market-funds panel: three colour-coded indicator rows with inflow amounts, two
 * selectable summary totals, one selectable index row, and a line chart with a right series for
 * funds and a left series for the selected index. Data-manager, trade-date and fenshi callbacks
 * arrive on other paths and are posted as what-codes 1 to 4 to uiHandler, which calls back into
 * the update methods here. fundsType decides which summary is bold and which is dimmed, which
 * indicator types are shown, and whether fund updates redraw the chart. onFinishInflate must run
 * first because it creates the managers, views, indicator shape and axis config that every later
 * method uses. Colours are stored as resource IDs so initTheme can reapply them after a theme
 * change.
 */
package com.evtanix.android.component.hangqing.hangqingfunds;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.view.linechart.LineChartAxisConfig;
import com.evtanix.hq.uicomponent.view.linechart.LineModel;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HangQingFundsView extends RelativeLayout
        implements View.OnClickListener, HKFundsDataManager.OnTradeDateUpdateListener,
        FundsDataManager.OnDataUpdateListener, FenshiClient.OnFenshiDataUpdateListener {

    /**
     * Any flow whose absolute value is at or below this counts as zero and is drawn in neutral
     * gray with no plus sign.
     */
    public static final float zeroThreshold = 0.01f;
    /**
     * Masks a colour down to its RGB bits, giving alpha 0; setLineColor uses it to fade the line
     * shadow to a fully transparent end colour.
     */
    public static final int colorRgbMask = 0xFFFFFF;
    public static final String marketOpenTime = "09:30";
    public static final String marketCloseTime = "15:00";
    public static final int minutesPerDay = 241;
    public static final int axisPadding = 2;
    public static final int axisSegments = 5;
    public static final int maxIntValue = Integer.MAX_VALUE;
    public static final String billionFormat = "%.2f亿";
    public static final String percentFormat = "%.2f%%";

    public enum FundsType {
        HS,
        HK,
        INVALID
    }

    public enum IndicationType {
        HS,
        SC,
        CYB,
        INDEX,
        HGT,
        SGT
    }

    /**
     * Wraps one indicator row found by ID inside a container view. It keeps the type, the dot
     * colour and the last flow colour as resource IDs so applyIndicationStyle can reapply them
     * later.
     */
    public class IndicationView {

        public View container;
        public TextView indicationText;
        public TextView inflowText;
        public ImageView arrowView;

        public IndicationType indicationType;

        public int indicatorColor;
        /**
         * Colour resource ID of the last value shown in inflowText, replaced by every setPercent
         * or setFlow call.
         */
        public int flowColor = R.color.gray_323232;

        /**
         * @param v 包含资金数据的单位容器
         */
        public IndicationView(View v) {
            container = v;
            indicationText = v.findViewById(R.id.funds_indication);
            inflowText = v.findViewById(R.id.funds_inflow);
            arrowView = v.findViewById(R.id.funds_arrow);
        }

        /**
         * Takes a fraction and shows it as a percentage; for example 0.0123 becomes 1.23 and is
         * shown as "+1.23%" in red.
         */
        public final void setPercent(float zhanfu) {
            flowColor = applyFlowText(inflowText, zhanfu * 100, percentFormat, false);
        }

        /**
         * Shows an amount with the billion format, such as 2.5 shown as "+2.50亿"; NaN shows "--"
         * in gray.
         */
        public final void setFlow(float inflow) {
            flowColor = applyFlowColor(inflowText, inflow);
        }

        /**
         * Passing null hides the whole row (used for the third row in HK mode) and stores null, so
         * applyIndicationStyle then does nothing. This only sets text and the colour ID;
         * applyIndicationStyle must run afterwards to paint the dot.
         */
        public final void setIndicationType(IndicationType type) {
            indicationType = type;
            if (null == type) {
                container.setVisibility(View.GONE);
                return;
            } else {
                container.setVisibility(View.VISIBLE);
            }
            switch (type) {
                case HGT:
                    indicatorColor = R.color.red_F06F6F;
                    indicationText.setText(R.string.hgt);
                    break;
                case SC:
                    indicatorColor = R.color.blue_7eb2f3;
                    indicationText.setText(R.string.szcz_name_short);
                    break;
                case CYB:
                    indicatorColor = R.color.yellow_FEA31E;
                    indicationText.setText(R.string.cyb_name_short);
                    break;
                case SGT:
                    indicatorColor = R.color.blue_7eb2f3;
                    indicationText.setText(R.string.sgt);
                    break;
                // Only the INDEX type changes inflowText and arrowView visibility. INVISIBLE keeps
                // the row's layout when no index is selected, and the text prompts the user to add
                // one.
                case INDEX:
                    indicatorColor = R.color.hx_hangqing_gray_CCCCCC;
                    // Reads indexManager from the enclosing view, so for this type onFinishInflate
                    // must already have created the manager.
                    EQBasicStockInfo stock = indexManager.getSelectedStock();
                    indicationText.setText(stock == null ?
                            getResources().getString(R.string.add_index) : stock.mStockName);
                    inflowText.setVisibility(stock == null ?
                            View.INVISIBLE : View.VISIBLE);
                    arrowView.setVisibility(View.VISIBLE);
                    break;
                case HS:
                default:
                    indicatorColor = R.color.red_F06F6F;
                    indicationText.setText(R.string.szzs_name_short);
                    break;
            }

        }

        /**
         * Draws a dot in indicatorColor to the left of the label and recolours the value text from
         * flowColor. indicatorShape must already exist, so this must not run before setupViews
         * creates it.
         */
        public final void applyIndicationStyle() {
            if (null == indicationType) {
                return;
            }
            Context context = getContext();
            ShapeDrawable drawable = new ShapeDrawable(indicatorShape);
            drawable.getPaint().setColor(ThemeManager.getColor(context, indicatorColor));
            // A ShapeDrawable has no intrinsic size of its own; taking it from the resized oval
            // makes the compound drawable 7dp square.
            drawable.setIntrinsicHeight((int) indicatorShape.getHeight());
            drawable.setIntrinsicWidth((int) indicatorShape.getWidth());
            indicationText.setTextColor(ThemeManager.getColor(context, R.color.gray_666666));
            indicationText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            if (indicationType == IndicationType.INDEX) {
                arrowView.setImageResource(
                        ThemeManager.getDrawableRes(context, R.drawable.funds_arrow));
            }
            inflowText.setTextColor(ThemeManager.getColor(context, flowColor));
        }
    }

    public View fundsSplitView;
    public View inflowSplitView;
    public FundsLineChartView lineChartView;
    public IndicationView hsIndication;
    public IndicationView szIndication;
    public IndicationView cybIndication;
    public IndicationView indexIndication;
    public TextView hsInflowTips;
    public TextView hkInflowTips;
    public TextView hsInflowText;
    public TextView hkInflowText;

    /**
     * Receives the what-coded messages posted by onTradeDateUpdate (1), onDataUpdate (2 for HS, 3
     * otherwise) and onFenshiDataUpdate (4).
     */
    public Handler uiHandler;
    public FundsDataManager fundsDataManager;
    /**
     * Not read or written by any method shown here.
     */
    public FundsDataManager fundsDataManagerBackup;
    public FundsWithIndexManager indexManager;
    public FenshiClient fenshiClient;
    public OvalShape indicatorShape;
    /**
     * Index stock confirmed at the last dialog dismissal. onDialogDismiss compares it with
     * fenshiClient's current stock to detect a change.
     */
    public EQBasicStockInfo indexStock;

    /**
     * The current display mode. It controls styling, the indicator types and whether fund updates
     * reach the chart.
     */
    public FundsType fundsType = FundsType.HS;
    public FundsDataManager.FundsDataModel hsDataModel;
    public FundsDataManager.FundsDataModel hkDataModel;
    public LineChartAxisConfig axisConfig;

    /**
     * Colour resource ID of the HS total, saved by updateHSData so updateTextStyles can reapply it
     * with or without dimming.
     */
    public int hsTextColor = R.color.gray_323232; //默认为深色
    public int inflowTextColor = R.color.gray_323232;

    public Animation rotateUpAnimation;
    public Animation rotateDownAnimation;

    /**
     * 指示当前沪深股通是否为非交易日。
     */
    public boolean notHsgtTradeDate = false;

    public HangQingFundsView(Context context) {
        super(context);
    }

    public HangQingFundsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A mode requested while the view may be in the background. onForeground applies it when it
     * differs from fundsType, then resets it to INVALID.
     */
    public FundsType pendingFundsType = FundsType.INVALID;

    /**
     * Records HS as the mode to switch to on the next onForeground call.
     */
    public void setIsShowDpFunds(boolean isShowDpFund) {
        pendingFundsType = FundsType.HS;
    }

    /**
     * Reapplies every themed colour: dividers, background, indicator dots, summary texts, the
     * index line and its shadow, and the axis text and grid. It then re-renders the current mode's
     * data. axisConfig and lineModels must already exist.
     */
    public void initTheme() {
        Context context = getContext();
        fundsSplitView.setBackgroundColor(ThemeManager.getColor(context, R.color.gray_F5F5F5));
        inflowSplitView.setBackgroundColor(ThemeManager.getColor(context, R.color.gray_EEEEEE));
        setBackgroundColor(ThemeManager.getColor(context, R.color.white_FFFFFF));
        indexIndication.applyIndicationStyle();
        hsIndication.applyIndicationStyle();
        szIndication.applyIndicationStyle();
        cybIndication.applyIndicationStyle();
        updateTextStyles();
        if (!lineModels.isEmpty()) {
            setLineColor(lineModels.get(0));
        }
        // Passes the retained index line back to the chart so its recoloured model is drawn. An
        // empty list clears the left side.
        lineChartView.addLeftLines(lineModels);

        if (fundsType == FundsType.HS) {
            updateHSData(hsDataModel);
        } else {
            updateHKData(hkDataModel);
        }
        axisConfig.setXTextColor(
                ThemeManager.getColor(getContext(), R.color.gray_999999));
        axisConfig.setHorLineColor(
                ThemeManager.getColor(getContext(), R.color.gray_EEEEEE));
        lineChartView.updateView();
    }

    public void onTabChanged() {
        resetData(false);
        requestRealData(false);
    }

    /**
     * 重置数据获取，取消所有对接口的请求。
     */
    public final void resetData(boolean canResetHK) {
        fundsDataManager.stop();
        fenshiClient.unregister();
    }

    /**
     * The index stock is passed to fenshiClient again on each return to the foreground, because
     * onBackground unregistered it through resetData.
     */
    public void onForeground() {
        initTheme();
        fenshiClient.updateStock(indexManager.getSelectedStock());
        if (pendingFundsType != FundsType.INVALID && pendingFundsType != fundsType) {
            isHsInflowEnabled();
            if (pendingFundsType == FundsType.HS) {
                switchToHs();
            } else {
                switchToHk();
            }
        }
        pendingFundsType = FundsType.INVALID;
    }

    public void onBackground() {
        resetData(true);
        indexManager.dismissDialog();
    }

    /**
     * Detaching the listener stops further data callbacks from posting to this view after removal.
     */
    public void onRemove() {
        fundsDataManager.setDataUpdateListener(null);
    }

    /**
     * 获取资金数据
     */
    public void requestRealData(boolean isHkRequest) {
        fundsDataManager.refresh();
        fenshiClient.sendRequest(false);
    }

    /**
     * Order matters here: the managers and the index stock come first, findViews binds the child
     * views, and setupViews then relies on both (indexManager is used when the INDEX row is set
     * up).
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        fundsDataManager = new AFundsDataManager(getContext());
        fundsDataManager.setDataUpdateListener(this);
        uiHandler = new FundsViewHandler(this);
        indexManager = new FundsWithIndexManager(this);
        indexStock = indexManager.getSelectedStock();
        fenshiClient = new FenshiClient(this);
        findViews();
        setupViews();
    }

    /**
     * Always records the flag, but shows the non-trading-day tip only in HK mode. In HS mode
     * updateHSData clears the tips instead.
     */
    public void showNotHSGTTradeDateTips(Boolean isHsgtTrade) {
        notHsgtTradeDate = !isHsgtTrade;
        if (fundsType == FundsType.HK) {
            lineChartView.setFundsTips(
                    notHsgtTradeDate ?
                            getResources().getString(R.string.not_hsgt_trade_date_tips)
                            : null
            );
            lineChartView.updateView();
        }
    }

    /**
     * Posted with what 1 rather than handled directly, so views are not touched from the
     * callback's thread.
     */
    @Override
    public void onTradeDateUpdate(boolean isTrade) {
        uiHandler.obtainMessage(1, isTrade)
                .sendToTarget();
    }

    /**
     * HS data goes out as message 2 and any other type as message 3; the model is carried as the
     * message object.
     */
    @Override
    public void onDataUpdate(FundsDataManager.FundsDataModel model, FundsType type) {
        int msgWhat = type == FundsType.HS ? 2
                : 3;
        uiHandler.obtainMessage(msgWhat, model).sendToTarget();
    }


    /**
     * Click listeners are attached to the index row and both summary containers. The HS summary
     * and its divider are hidden when the Level2 service reports HS as disabled. The indicator
     * shape is sized before updateIndicationTypes styles the rows, because applyIndicationStyle
     * reads the shape.
     */
    public final void setupViews() {
        indexIndication.container.setOnClickListener(this);
        findViewById(R.id.hs_funds_inflow_container).setOnClickListener(this);
        findViewById(R.id.hk_funds_inflow_container).setOnClickListener(this);
        if (isHsInflowEnabled()) {
            findViewById(R.id.hs_funds_inflow_container).setVisibility(View.VISIBLE);
            findViewById(R.id.funds_inflow_split).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.hs_funds_inflow_container).setVisibility(View.GONE);
            findViewById(R.id.funds_inflow_split).setVisibility(View.GONE);
        }

        indicatorShape = new OvalShape();
        float size = getResources().getDimension(R.dimen.hxui_dp_7);
        indicatorShape.resize(size, size);

        axisConfig = createAxisConfig();
        lineChartView.configAxis(axisConfig);
        lineChartView.updateView();

        updateIndicationTypes();
        indexIndication.setIndicationType(IndicationType.INDEX);
    }

    public final boolean isHsInflowEnabled() {
        return HQRuntime.INSTANCE.getHQService(Level2Service.class).isHsEnabled();
    }

    /**
     * The active mode's summary is drawn bold at font_34 at full opacity. The other summary is
     * drawn regular at font_28, and its colours are ANDed with 0x7FFFFFFF, which clears the top
     * alpha bit. For example 0xFF323232 becomes 0x7F323232, about half opaque.
     */
    public final void updateTextStyles() {
        Context context = getContext();
        if (fundsType == FundsType.HS) {
            //沪深资金显示
            hsInflowTips.setTextColor(ThemeManager.getColor(context, R.color.gray_323232));
            hsInflowText.setTextColor(ThemeManager.getColor(context, hsTextColor));
            hsInflowTips.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(R.dimen.font_34));
            hsInflowTips.setTypeface(Typeface.DEFAULT_BOLD);
            //港股通资金显示
            hkInflowTips.setTextColor(ThemeManager.getColor(context, R.color.gray_323232)
                    & 0x7FFFFFFF);
            hkInflowText.setTextColor(ThemeManager.getColor(context, inflowTextColor)
                    & 0x7FFFFFFF);
            hkInflowTips.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(R.dimen.font_28));
            hkInflowTips.setTypeface(Typeface.DEFAULT);
        } else {
            //港股通资金显示
            hkInflowTips.setTextColor(ThemeManager.getColor(context, R.color.gray_323232));
            hkInflowText.setTextColor(ThemeManager.getColor(context, inflowTextColor));
            hkInflowTips.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(R.dimen.font_34));
            hkInflowTips.setTypeface(Typeface.DEFAULT_BOLD);

            //沪深资金显示
            hsInflowTips.setTextColor(ThemeManager.getColor(context, R.color.gray_323232)
                    & 0x7FFFFFFF);
            hsInflowText.setTextColor(ThemeManager.getColor(context, hsTextColor)
                    & 0x7FFFFFFF);
            hsInflowTips.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(R.dimen.font_28));
            hsInflowTips.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * HS mode shows three rows (HS, SC, CYB). Any other mode shows HGT and SGT and hides the third
     * row by giving it a null type. Restyling follows because setIndicationType changes only the
     * text and the colour ID.
     */
    public final void updateIndicationTypes() {
        if (fundsType == FundsType.HS) {
            hsIndication.setIndicationType(IndicationType.HS);
            szIndication.setIndicationType(IndicationType.SC);
            cybIndication.setIndicationType(IndicationType.CYB);
        } else {
            hsIndication.setIndicationType(IndicationType.HGT);
            szIndication.setIndicationType(IndicationType.SGT);
            cybIndication.setIndicationType(null);
        }

        hsIndication.applyIndicationStyle();
        szIndication.applyIndicationStyle();
        cybIndication.applyIndicationStyle();
    }

    public final void findViews() {
        fundsSplitView = findViewById(R.id.funds_view_split);

        // Overrides the inflated divider height with a 10dp size taken from the helper.
        fundsSplitView.getLayoutParams().height =
                HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.hxui_dp_10);

        inflowSplitView = findViewById(R.id.funds_inflow_split);

        lineChartView = findViewById(R.id.funds_inflow_chart_view);

        hsIndication = new IndicationView(findViewById(R.id.funds_indication1));
        szIndication = new IndicationView(findViewById(R.id.funds_indication2));
        cybIndication = new IndicationView(findViewById(R.id.funds_indication3));
        indexIndication = new IndicationView(findViewById(R.id.index_indication));

        hsInflowTips = findViewById(R.id.hs_funds_inflow_tips);
        hkInflowTips = findViewById(R.id.hk_funds_inflow_tips);

        hsInflowText = findViewById(R.id.hs_funds_inflow);
        hkInflowText = findViewById(R.id.hk_funds_inflow);
    }

    /**
     * Summary clicks switch mode only when the tapped summary is not already active. Tapping the
     * index row turns its arrow half a turn and opens the index dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hs_funds_inflow_container:
                //点击沪深资金流入时选择沪深资金模式
                if (fundsType == FundsType.HK) {
                    switchToHs();
                }
                break;
            case R.id.hk_funds_inflow_container:
                //点击港股通资金流入时选择港股资金模式
                if (fundsType == FundsType.HS) {
                    switchToHk();
                }
                break;
            case R.id.index_indication:
                // Created once and reused; fillAfter keeps the arrow at 180 degrees until
                // onDialogDismiss plays the reverse animation.
                if (null == rotateUpAnimation) {
                    rotateUpAnimation = new RotateAnimation(0, 180,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateUpAnimation.setDuration(500);
                    rotateUpAnimation.setFillAfter(true);
                }
                ImageView arrowView = indexIndication.arrowView;
                arrowView.startAnimation(rotateUpAnimation);
                indexManager.showDialog();
                break;
        }
    }

    /**
     * Turns the arrow back from 180 to 0. indexStock is updated only when the stock now held by
     * fenshiClient differs from it, so the next comparison starts from the latest choice.
     */
    public void onDialogDismiss() {
        if (null == rotateDownAnimation) {
            rotateDownAnimation = new RotateAnimation(180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateDownAnimation.setDuration(500);
            rotateDownAnimation.setFillAfter(true);
        }
        ImageView arrowView = indexIndication.arrowView;
        arrowView.startAnimation(rotateDownAnimation);
        if (!TextUtils.isEmpty(getIndexChangeCBAS())) {
            indexStock = fenshiClient.getStockInfo();
        }
    }

    /**
     * Returns null when both stocks are equal or both are null. Otherwise it joins their keys with
     * a dot; for example no previous stock and a new code "399001" gives "none.szcz".
     */
    private String getIndexChangeCBAS() {
        EQBasicStockInfo pendingStock = fenshiClient.getStockInfo();
        if ((null != indexStock && indexStock.equals(pendingStock))
                || (null == indexStock && null == pendingStock)
                ) {
            return null;
        } else {
            return getStockCbasKey(indexStock) + "." + getStockCbasKey(pendingStock);
        }
    }

    /**
     * Maps three specific stock codes to short keys. Null and every other code map to "none".
     */
    public final String getStockCbasKey(EQBasicStockInfo stock) {
        if (null == stock) {
            return "none";
        } else if ("1A0001".equals(stock.mStockCode)) {
            return "szzs";
        } else if ("399001".equals(stock.mStockCode)) {
            return "szcz";
        } else if ("399006".equals(stock.mStockCode)) {
            return "cybz";
        } else {
            return "none";
        }
    }

    /**
     * Not called by any method shown here.
     */
    private String getFundsCBAS() {
        return fundsType == FundsType.HS ? "dpzlzj" : "hsgtzj";
    }

    /**
     * 切换到沪深资金模式
     */
    public final void switchToHs() {
        fundsType = FundsType.HS;
        updateTextStyles();
        updateIndicationTypes();
        updateHSData(hsDataModel);
    }

    public final void switchToHk() {
    }

    /**
     * 更新深沪资金数据
     *
     * @param hsDataModel 沪深资金数据，含三项资金流入值
     */
    public void updateHSData(final FundsDataManager.FundsDataModel hsDataModel) {
        this.hsDataModel = hsDataModel;
        float[] values = null;
        boolean isValid = false;
        if (null != hsDataModel) {
            values = hsDataModel.getValues();
            isValid = (values != null && values.length == 3);
        }

        // The HS total is the first two values summed; for example 12.5 and -3.2 give 9.3, shown
        // as "+9.30亿" in red, and dimmed when HK mode is active. The returned resource ID is kept
        // for theme reapplication.
        hsTextColor = applyFlowColorAlpha(hsInflowText,
                isValid ? (values[0] + values[1]) : Float.NaN, fundsType != FundsType.HS);

        // Outside HS mode only the dimmed total is refreshed; the rows and the chart stay with the
        // other mode.
        if (fundsType == FundsType.HS) {
            hsIndication.setFlow(isValid ? values[0] : Float.NaN);
            szIndication.setFlow(isValid ? values[1] : Float.NaN);
            cybIndication.setFlow(isValid ? values[2] : Float.NaN);

            lineChartView.addRightLines(isValid ? hsDataModel.getLineModels()
                    : new ArrayList<>());
            lineChartView.setFundsType(FundsType.HS);
            lineChartView.setFundsTips(null);
            lineChartView.updateView();
        }
    }

    public void updateHKData(final FundsDataManager.FundsDataModel hkDataModel) {
    }

    /**
     * 为文字染色并显示资金流入流出信息
     *
     * @param fundsFlowTV 要染色并显示的文本view
     * @param fundsFlow   资金流向，以亿为单位，正数为流入，负数为流出
     * @return fundsFlow 对应的文本颜色
     */
    public final int applyFlowColor(TextView fundsFlowTV, float fundsFlow) {
        return applyFlowColorAlpha(fundsFlowTV, fundsFlow, false);
    }

    public final int applyFlowColorAlpha(TextView fundsFlowTV, float fundsFlow, boolean isAlpha) {
        return applyFlowText(fundsFlowTV, fundsFlow, billionFormat, isAlpha);
    }

    /**
     * Chooses gray, red with a leading plus sign, or green. The minus sign of a negative value
     * comes from the format itself. Float.compare treats NaN as equal to NaN, so this detects NaN
     * where == would not. NaN shows "--"; a small value such as 0.008 shows "0.01亿" in gray. When
     * isAlpha is set the colour is dimmed the same way as in updateTextStyles. The resource ID is
     * returned, not the resolved colour.
     */
    public final int applyFlowText(TextView fundsFlowTV, float fundsFlow, String format,
                              boolean isAlpha) {
        int colorId;
        StringBuffer buffer = new StringBuffer();
        boolean isNAN = Float.compare(fundsFlow, Float.NaN) == 0;
        if (isNAN || Math.abs(fundsFlow) <= zeroThreshold) {
            colorId = R.color.gray_323232;
        } else if (fundsFlow > 0) {
            colorId = R.color.hx_hangqing_red_E93030;
            buffer.append('+');
        } else {
            colorId = R.color.green_009900;
        }
        buffer.append(isNAN ? "--" : String.format(Locale.getDefault(), format, fundsFlow));
        int colorRGB = ThemeManager.getColor(getContext(), colorId);
        if (isAlpha) {
            colorRGB = colorRGB & 0x7FFFFFFF;
        }
        fundsFlowTV.setTextColor(colorRGB);
        fundsFlowTV.setText(buffer);
        return colorId;
    }

    /**
     * Posted as message 4 so the fenshi update reaches updateFenshiData through the handler.
     */
    @Override
    public void onFenshiDataUpdate(FenshiClient.FenshiModule m) {
        uiHandler.obtainMessage(4, m)
                .sendToTarget();
    }

    /**
     * The old subscription is dropped before the new stock is set and requested. The index line
     * and percentage are cleared to "--" until fresh data arrives.
     */
    public void onIndexChanged(EQBasicStockInfo stock) {
        fenshiClient.unregister();
        fenshiClient.updateStock(stock);
        fenshiClient.sendRequest(true);
        setChangeRate(Float.NaN);
        indexIndication.inflowText
                .setVisibility(stock == null ? View.INVISIBLE : View.VISIBLE);
        indexIndication.indicationText
                .setText(stock == null ? getResources().getString(R.string.add_index)
                        : stock.mStockName);
    }

    /**
     * Clears only the chart's left series. lineModels keeps its model, so the next fenshi update
     * refills the same LineModel.
     */
    public final void setChangeRate(float zhangfu) {
        lineChartView.addLeftLines(new ArrayList<LineModel>());
        lineChartView.updateView();
        indexIndication.setPercent(zhangfu);
    }

    /**
     * Holds at most one model, the index line, created lazily by updateFenshiData and reused after
     * that.
     */
    public List<LineModel> lineModels = new ArrayList<>(1);

    /**
     * Missing or empty data shows "0.00%" in gray rather than "--". Otherwise the first update
     * creates the styled line model and later updates only replace its values. The chart's left
     * baseline is set to the module's previous price.
     */
    public void updateFenshiData(FenshiClient.FenshiModule module) {
        if (null == module || null == module.getZdValues() || module.getZdValues().isEmpty()) {
            setChangeRate(0.0f);
        } else {
            List<Float> values = module.getZdValues();
            if (lineModels.isEmpty()) {
                LineModel model = new LineModel(values, true,
                        getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1),
                        ThemeManager.getColor(getContext(), R.color.hx_hangqing_gray_CCCCCC),
                        true);
                model.setSolid(false);
                setLineColor(model);
                lineModels.add(model);
            } else {
                LineModel model = lineModels.get(0);
                model.setValues(values);
            }
            lineChartView.addLeftLines(lineModels);
            lineChartView.setLeftBaseValue(module.getPrePrice());
            lineChartView.updateView();

            // The last value divided by the previous price gives the fraction passed to
            // setPercent; for example 15 over 3000 gives 0.005, shown as "+0.50%".
            float lastValue = values.get(values.size() - 1);
            float zhanfu = lastValue / module.getPrePrice();
            indexIndication.setPercent(zhanfu);
        }
    }

    /**
     * The line colour is fixed. The shadow runs from the gray colour to the same RGB with zero
     * alpha, so the fill fades out.
     */
    private void setLineColor(LineModel model) {
        int color = ThemeManager.getColor(getContext(), R.color.gray_EEEEEE);
        model.setLineColor(ThemeManager.getColor(getContext(),
                R.color.hx_hangqing_gray_CCCCCC));
        model.setShadowStartColor(color);
        model.setShadowEndColor(color & colorRgbMask);
    }

    /**
     * Builds the chart axis from the class constants, with the open and close times as the x
     * labels and an asymmetric y axis. initTheme later recolours this same object rather than
     * rebuilding it.
     */
    public final LineChartAxisConfig createAxisConfig() {
        LineChartAxisConfig axisConfig =
                new LineChartAxisConfig(minutesPerDay, axisPadding, axisSegments);
        List<String> xTexts = new ArrayList<>();
        xTexts.add(marketOpenTime);
        xTexts.add(marketCloseTime);
        axisConfig.setXText(xTexts);
        axisConfig.setYSymmetry(false);
        axisConfig.setXTextColor(
                ThemeManager.getColor(getContext(), R.color.gray_999999));
        axisConfig.setHorLineColor(
                ThemeManager.getColor(getContext(), R.color.gray_EEEEEE));
        axisConfig
                .setXTextHPadding(getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4));
        axisConfig
                .setXTextVPadding(getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4));
        axisConfig.setXPadding(axisPadding);
        return axisConfig;
    }
}
