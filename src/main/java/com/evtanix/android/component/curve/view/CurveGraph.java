/*
 * Draws one chart area of a curve unit and answers the unit's layout, cursor and touch queries.
 * layout records the size, places the header texts and rebuilds the axis: one x per visible data
 * point, written into the owning unit's axis list. drawGraph then reads the graph model's data, or
 * the unit's data when the model has none, and draws each visible line inside the rectangle. A
 * line is drawn as candles when it carries open, high, low and close, and as a dot line otherwise.
 * Each draw runs background, grid, lines, cost line, scales, colour text and dash line, then the
 * header, then the cursor and floaters on top. The nested models hold the order marks, the
 * flashing price line and the holding-cost line that these overlays read.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.curve.BSPointDataModel;
import com.evtanix.android.component.curve.CfqLocation;
import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.TechLine;
import com.evtanix.android.component.curve.bspoints.model.KBSPointDataModel;
import com.evtanix.android.component.curve.customgraph.drawline.CurveGraphDrawLineHelper;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.data.CurveGridModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.klinedisclosure.KlineDisclosureDataModel;
import com.evtanix.android.component.curve.view.historycurve.HistoryFenshiContainer;
import com.evtanix.android.component.curve.view.imp.BaseGraphMovingProcess;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.quotes.core.templatemodule.curve.cusor.CursorUiStateHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import com.evtanix.android.weituo.ordermark.OrderInfo;
import com.evtanix.app.event.struct.EQBasicStockInfo;

/**
 * The drawing area of one curve unit: grid, the lines of the current graph model, scales, colour
 * text, floaters and the cursor. Subclasses (minute, K-line, tech, bid graphs) lay out their axis
 * positions and add their own overlays through the hooks below.
 */
public class CurveGraph extends CurveView {
    public static final String TAG = "CurveGraph";

    /** Width of the K-line loading view. */
    public static final int DEFAULT_SIZE = 60;
    /** Height kept free below the K-line area when the loading view is centred. */
    public static final int KLINE_BOTTOM_HEIGHT = 20;
    /** Lift of the loading view above the vertical centre. */
    public static final int LOADING_OFFSET_Y = 10;
    /** Smallest x of the loading view, and the gap kept to the graph's left edge. */
    public static final int MIN_OFFSET = 0;
    public static final int OFFSET_GAP = 20;
    /** How far a K-line page may be pulled past its first or last point, in pixels. */
    public static int overScrollLimit = 150;

    /**
     * graphType of a plain graph. isAdditionalCurveView treats any other value as an added view,
     * provided the parent is set and is not a CurveUnit.
     */
    public static final int GRAPH_TYPE_DEFAULT = 0;

    // ---- sub views ----
    public CurveGrid grid;
    /**
     * Drawn after the lines and extras, in the order they were added. addScale keeps each instance
     * only once, and updateScaleRange passes the graph model to each one.
     */
    public final List<CurveScale> scales = new ArrayList<CurveScale>();
    public CurveColorText colorText;
    public CurveColorText headerText;
    /**
     * Distance below the graph top at which layoutViews places headerText.
     */
    public int headerOffset;
    public CurveCover cover;
    public CurveButton screenButton;
    public CurveButton selectButton;
    public CurveButton strategyButton;
    public CurveView actionView;
    public CurveView sideView;
    public YunYingTechButtonComponent yunYingButtons;
    public CurveDateText dateText;
    public CurveCursor cursorView;
    public CurveFloater floater;
    public CurveFloater leftFloater;
    public CurveFloater cursorFloater;
    public CurveFloater movingFloater;
    /**
     * Custom cursor floaters. drawCursorAt draws them last and does not check their visibility.
     * release empties the list.
     */
    public final List<CurveCursorCustomFloater> floaters = new ArrayList<CurveCursorCustomFloater>();
    /**
     * Drawn last in drawContent, above scales and colour text, and only while it is VISIBLE.
     */
    public CurveDashLine dashLine;
    /** Dash line of an attached history controller; cleared when the history page closes. */
    public CurveDashLine isCtrlAttached;
    public CurveGraph trendGraph;
    public HistoryFenshiContainer historyContainer;
    public CurveGraphDrawLineHelper drawLineHelper;
    /**
     * Set by every moving setter further down and cleared by release.
     */
    public BaseGraphMovingProcess movingProcess;
    public CursorUiStateHolder cursorUiStateHolder;

    // ---- data ----
    public CurveDataGraphModel graphModel;
    /**
     * Data of the last graph model passed to setGraphModel. While it is null, getDataSource falls
     * back to getCurveObj.
     */
    public CurveObj dataSource;
    /**
     * After calculateAxisPos this is the unit's own axis list object, not a copy, so changing one
     * changes the other.
     */
    public List<float[]> mAxisPosList = new ArrayList<float[]>();
    /**
     * Emptied by resetGraph at the start of a redraw cycle.
     */
    public List<CfqLocation> cfqLocations = new ArrayList<CfqLocation>();
    public List<Integer> techList = new ArrayList<Integer>();
    public Integer unitId;
    /**
     * -1 until setTechId is called. setTechId also forwards the value to the cover.
     */
    public int techId = -1;
    /**
     * Copied from the model's start position whenever setGraphModel receives a non-null model.
     */
    public int startIndex;
    public BSPointDataModel bsPointModel;
    public KBSPointDataModel kbsPointModel;
    public KlineDisclosureDataModel disclosureModel;
    /**
     * The default instance has every flag false. sync therefore keeps show false and drawExtra
     * draws no cost line until a page fills it in or replaces it.
     */
    public CostLineModel costLineModel = new CostLineModel();
    public OrderMarkModel orderMarkModel = new OrderMarkModel();
    public FlashOrderPriceLineModel flashOrderPriceLine;
    /**
     * Its mark list is emptied by resetGraph.
     */
    public final MarkContainer markContainer = new MarkContainer();
    /**
     * dataPos starts at -1, the value CursorLocation holds before any position is set.
     */
    public final CursorLocation cursorLocation = new CursorLocation();
    /**
     * Start and end of the last non-null graph model passed to setGraphModel.
     */
    public final VisibleRange visibleRange = new VisibleRange();
    public PointF priceLineStart = new PointF();
    public PointF priceLineEnd = new PointF();

    // ---- order-mark buttons (minute graph) ----
    public CurveButton dragButton;
    public CurveButton priceButton;
    public CurveButton cancelButton;
    public CurveButton closeButton;

    // ---- state ----
    public Context context;
    public CurveCursor.Mode cursorMode;
    public int gridRow;
    public int gridCol;
    public boolean drawShoupanLine;
    public int mWidth;
    public int mHeight;
    public int graphType = GRAPH_TYPE_DEFAULT;
    public int graphStyle;
    public int drawFlag;
    /**
     * isFixedWindow reports true for any value above 0.
     */
    public int zoomLevel;
    public int offsetX;
    public int offsetY;
    public int paddingLeft;
    public int paddingBottom;
    public int backgroundColorRes;
    public int cursorTextSize;
    public int coverIconRes;
    public Bitmap coverBitmap;
    public boolean klineMode;
    public boolean cursorLocked;
    public boolean dragging;
    public float hitLeft;
    public float hitRight;
    public float hitTop;
    public float hitBottom;
    public float touchX;
    public float touchY;
    public boolean busy;
    public boolean loading;
    public boolean zoneStatMode;
    public boolean historyMode;
    public boolean showSwitchButton;
    public int scrollOffset;
    public int scrollDirection;
    public CurveView touchTarget;
    /** Extra floaters pages attach (top, bottom, key, secondary ...); drawn with the cursor. */
    public final List<CurveFloater> extraFloaters = new ArrayList<CurveFloater>();
    /**
     * Filled by addText(CurveText). Duplicates are ignored and each entry gets this graph as
     * parent.
     */
    public final List<CurveText> texts = new ArrayList<CurveText>();
    /**
     * Kept free of duplicates by addCurveType.
     */
    public final List<Integer> curveTypes = new ArrayList<Integer>();
    public CurveText headerLabel;
    public CurveText cursorText;
    public int titleHeight;
    public int bottomHeight;
    public int topPadding;
    public int bottomPaddingValue;
    public int sidePadding;
    public int spacing;
    /**
     * 0 means getBarWidth uses the spacing between neighbouring axis points.
     */
    public int barWidth;
    public int borderWidth;
    public int cursorGap;
    public int cursorColorRes;
    public int floatBgColorRes;
    public int graphColor;
    public int[] horizontalPoints;
    /**
     * isCursorVisible requires this flag and also a unit that reports its cursor visible.
     */
    public boolean cursorEnabled = true;
    /**
     * When false, onDraw returns before drawing anything, cursor included.
     */
    public boolean drawEnabled = true;
    /**
     * drawHeader draws headerText only while this is true.
     */
    public boolean showTitle = true;
    /** Whether the floaters are drawn with the cursor. */
    public boolean showFloater = true;
    /** Height of the header row at the top of the graph; the lines are drawn below it. */
    public int headerHeight;
    /** Space kept above and below the header row. */
    public int headerInsetTop;
    public int headerInsetBottom;

    /**
     * Same as the four-argument form with drawShoupanLine false.
     */
    public CurveGraph(CurveCursor.Mode mode, int gridRow, int gridCol) {
        this(mode, gridRow, gridCol, false);
    }

    /**
     * The grid is built with the same rows, columns and drawShoupanLine flag. The cursor gets this
     * graph as parent before any layout or draw.
     */
    public CurveGraph(CurveCursor.Mode mode, int gridRow, int gridCol, boolean drawShoupanLine) {
        this.cursorMode = mode;
        this.gridRow = gridRow;
        this.gridCol = gridCol;
        this.drawShoupanLine = drawShoupanLine;
        // The context comes from Utils.getContext() and is not passed in. getHostContextOrApp
        // falls back to the same call when the field is null.
        this.context = Utils.getContext();
        this.grid = new CurveGrid(gridRow, gridCol, drawShoupanLine);
        this.cursorView = new CurveCursor();
        this.cursorView.setParentView(this);
    }

    // ------------------------------------------------------------------ owner and data

    /** The unit this graph is drawn in (its parent view). */
    public CurveUnit getUnit() {
        // Null when the parent is not a CurveUnit, for example when the graph is nested in another
        // view. In that case calculateAxisPos returns early, getCurrentAxis gives null, and
        // drawGraph draws nothing.
        return parentView instanceof CurveUnit ? (CurveUnit) parentView : null;
    }

    public CurveUnit getCurveUnit() {
        return getUnit();
    }

    public CurveUnit getRootView() {
        return getUnit();
    }

    public Context getHostContextOrApp() {
        return context != null ? context : Utils.getContext();
    }

    /**
     * The data of the graph model is preferred; the unit's data is used only when there is no
     * model or the model has no data.
     */
    public CurveObj getCurveObj() {
        if (graphModel != null && graphModel.getCurveObj() != null) {
            return graphModel.getCurveObj();
        }
        CurveUnit unit = getUnit();
        return unit != null ? unit.getCurveObj() : null;
    }

    public CurveObj getKlineCurveObj() {
        return getCurveObj();
    }

    public CurveObj getCurveData() {
        return getCurveObj();
    }

    public CurveObj getDataBase() {
        return getCurveObj();
    }

    public CurveObj getDataSource() {
        return dataSource != null ? dataSource : getCurveObj();
    }

    /**
     * Null when the graph has no unit as parent.
     */
    public CurveDataBean getDataBean() {
        CurveUnit unit = getUnit();
        return unit != null ? unit.dataBean : null;
    }

    public CurveDataGraphModel getGraphModel() {
        return graphModel;
    }

    public CurveDataGraphModel getCurveDataModel() {
        return graphModel;
    }

    public CurveDataGraphModel getDataGraphModel() {
        return graphModel;
    }

    /** A new model re-points the scales at it and rebuilds the axis positions. */
    public void setGraphModel(CurveDataGraphModel model) {
        // The new model's data becomes dataSource, including null for a null model.
        this.graphModel = model;
        this.dataSource = model != null ? model.getCurveObj() : null;
        // A null model leaves startIndex and visibleRange at their previous values.
        if (model != null) {
            startIndex = model.getStart();
            visibleRange.set(model.getStart(), model.getEnd());
        }
        // Goes through refreshData to calculateAxisPos, so the axis always matches the newly set
        // model's data count.
        notifyAxisChanged();
    }

    public boolean isDataEmpty() {
        // True for missing data as well as for a data count of 0 or less.
        CurveObj obj = getCurveObj();
        return obj == null || obj.getDataCount() <= 0;
    }

    /** Max and min of the visible data, or null when there is none. */
    public double[] getMaxMinRange() {
        // Index 0 holds the max and index 1 the min.
        CurveObj obj = getCurveObj();
        if (obj == null || obj.tagMaxMin == null) {
            return null;
        }
        return new double[]{obj.tagMaxMin.getMax(), obj.tagMaxMin.getMin()};
    }

    // ------------------------------------------------------------------ sub views

    public void addScale(CurveScale scale) {
        // Null and already-added scales are ignored. Only newly added scales get this graph as
        // parent.
        if (scale != null && !scales.contains(scale)) {
            scale.setParentView(this);
            scales.add(scale);
        }
    }

    public List<CurveScale> getScales() {
        return scales;
    }

    public List<CurveScale> getScaleList() {
        return scales;
    }

    /**
     * The first scale added, or null when there are none.
     */
    public CurveScale getScale() {
        return scales.isEmpty() ? null : scales.get(0);
    }

    public CurveScale getCurveScale() {
        return getScale();
    }

    public void notifyScalesChanged() {
        for (CurveScale scale : scales) {
            // Both sizes are raised to at least 1, so a view that has not yet been measured still
            // passes a positive size to its scales.
            scale.setCanvasSize(Math.max(canvasWidth, 1), Math.max(canvasHeight, 1));
        }
    }

    /**
     * The range is taken from the graph model first, then the canvas size is passed to the scales.
     */
    public void refreshScales() {
        updateScaleRange();
        notifyScalesChanged();
    }

    public void updateScaleRange() {
        // Without a graph model the scales keep their last range.
        if (graphModel == null) {
            return;
        }
        for (CurveScale scale : scales) {
            scale.updateScale(graphModel);
        }
    }

    /**
     * Replaces the main floater; only one is kept. A null argument clears it.
     */
    public void addFloater(CurveFloater floater) {
        this.floater = floater;
        if (floater != null) {
            floater.setParentView(this);
        }
    }

    public void addLeftFloater(CurveFloater floater) {
        this.leftFloater = floater;
        if (floater != null) {
            floater.setParentView(this);
        }
    }

    public void addCursorFloater(CurveFloater floater) {
        this.cursorFloater = floater;
        if (floater != null) {
            floater.setParentView(this);
        }
    }

    /**
     * Unlike the other floaters, custom floaters do not get this graph as parent.
     */
    public void addCustomFloater(CurveCursorCustomFloater floater) {
        if (floater != null && !floaters.contains(floater)) {
            floaters.add(floater);
        }
    }

    public CurveFloater getFloater() {
        return floater;
    }

    public CurveFloater getCurveFloater() {
        return floater;
    }

    public void addColorText(CurveColorText text) {
        this.colorText = text;
        if (text != null) {
            text.setParentView(this);
        }
    }

    public void setColorText(CurveColorText text) {
        addColorText(text);
    }

    public CurveColorText getColorText() {
        return colorText;
    }

    /**
     * drawHeader then draws nothing. headerLabel is not touched.
     */
    public void clearHeadText() {
        headerText = null;
    }

    public void addCover(CurveCover cover) {
        this.cover = cover;
        if (cover != null) {
            cover.setParentView(this);
        }
    }

    /**
     * The cover's visibility is not changed here. setCoverIconRes decides visibility and checks
     * coverBitmap, so set the bitmap before the icon when both are used.
     */
    public void setCoverBitmap(Bitmap bitmap) {
        this.coverBitmap = bitmap;
        if (cover != null) {
            cover.setDownloadedBitmap(bitmap);
        }
    }

    public void setCoverIconRes(int resId) {
        this.coverIconRes = resId;
        if (cover != null) {
            cover.setCoverResId(resId);
            // VISIBLE when either an icon resource or a downloaded bitmap is present, INVISIBLE
            // when both are missing.
            cover.visibility = resId != 0 || coverBitmap != null ? View.VISIBLE : View.INVISIBLE;
        }
    }

    public void setStrategyButton(CurveButton button) {
        this.strategyButton = button;
    }

    public CurveButton getSelectButton() {
        return selectButton;
    }

    /**
     * Sets the flag even when no screenButton exists yet.
     */
    public void showSwitchButton() {
        showSwitchButton = true;
        if (screenButton != null) {
            screenButton.setVisibility(View.VISIBLE);
        }
    }

    public CurveView getTouchTarget() {
        return touchTarget;
    }

    // ------------------------------------------------------------------ grid and style

    public void setGridModel(CurveGridModel model) {
        grid.setGridModel(model);
    }

    public void setGridColor(int color) {
        grid.setDividerColor(color);
    }

    /**
     * The grid is replaced with a new one built from the constructor's settings. Call
     * setGridModel, setGridColor and setDrawRightEdge after this so they apply to the new grid.
     */
    public void setGridColumns(int columns) {
        this.gridCol = columns;
        this.grid = rebuildGrid(gridRow, columns);
    }

    public void setGridLineCount(int count) {
        // Turns a count of lines into columns: 5 lines give 4 columns. A count of 0, 1 or 2 gives
        // 1 column. The grid is rebuilt as in setGridColumns.
        this.gridCol = Math.max(count - 1, 1);
        this.grid = rebuildGrid(gridRow, gridCol);
    }

    private CurveGrid rebuildGrid(int rows, int columns) {
        CurveGrid newGrid = new CurveGrid(rows, columns, drawShoupanLine);
        return newGrid;
    }

    public void setDrawRightEdge(boolean draw) {
        grid.setDrawRightEdge(draw);
    }

    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    public void setPadding(int left, int bottom) {
        this.paddingLeft = left;
        this.paddingBottom = bottom;
    }

    public void setZoomLevel(int level) {
        this.zoomLevel = level;
    }

    public void setGraphType(int type) {
        this.graphType = type;
    }

    public void setGraphStyle(int style) {
        this.graphStyle = style;
    }

    public void setDrawFlag(int flag) {
        this.drawFlag = flag;
    }

    public void setBgColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
    }

    public void setBackgroundColorRes(int colorRes) {
        setBgColorRes(colorRes);
    }

    /**
     * Also forwarded to the date text when one is attached.
     */
    public void setCursorTextSize(int size) {
        this.cursorTextSize = size;
        if (dateText != null) {
            dateText.setTextSize(size);
        }
    }

    public void setTechId(int techId) {
        this.techId = techId;
        if (cover != null) {
            cover.setTechId(techId);
        }
    }

    public CurveViewGroup.CurveLayoutParams getCurveLayoutParams() {
        return layoutParams;
    }

    // ------------------------------------------------------------------ cursor and moving

    public CurveCursor getCurveCursor() {
        return cursorView;
    }

    public void setCursorUiStateHolder(CursorUiStateHolder holder) {
        this.cursorUiStateHolder = holder;
        if (cursorView != null) {
            cursorView.setStateHolder(holder);
        }
    }

    /**
     * True only in CurveCursor.Mode.Cursor.
     */
    public boolean isCursorMode() {
        return cursorMode == CurveCursor.Mode.Cursor;
    }

    public boolean isCursorVisible() {
        // Needs cursorEnabled, a unit parent and the unit's own cursor state. Without a unit the
        // result is false.
        CurveUnit unit = getUnit();
        return cursorEnabled && unit != null && unit.isCursorVisible();
    }

    public float getCursorX() {
        return cursorX;
    }

    /** The date label is hidden while no cursor is shown or the cursor sits outside the graph. */
    public boolean isDateHidden() {
        // Uses absolute coordinates. With left 10 and width 300, a visible cursor at x 5 hides the
        // date, and one at x 200 shows it.
        return !isCursorVisible() || cursorX < left || cursorX > left + width;
    }

    public void setCurrentPos(float x, float y) {
        setCursorPosition(x, y);
    }

    /** Snaps a touch x to the nearest axis point at or left of it. */
    public float calculateAxisX(float tempX, float[] axis, int currentWindowPos) {
        // With no axis points the touch x is returned unchanged.
        if (axis == null || axis.length == 0) {
            return tempX;
        }
        // Axis points are relative to the graph's left edge. With left 10 and axis 50, 150, 250, a
        // touch at 210 becomes 200. The scan stops at 250, which gives 150, itself relative to
        // left. A touch left of the first point also gives axis[0].
        float x = tempX - left;
        int index = 0;
        for (int i = 0; i < axis.length; i++) {
            if (axis[i] <= x) {
                index = i;
            } else {
                break;
            }
        }
        return axis[index];
    }

    public float getAdjustedX(float cursorX, float[] axisPos, int curPosition) {
        return calculateAxisX(cursorX, axisPos, curPosition);
    }

    /** The x of data slot {@code slot}, or {@code defaultX} when the slot has no axis point. */
    public float calculateCursorX(float defaultX, float[] axis, int slot) {
        // A slot below 0, past the last axis point, or on a null axis returns defaultX.
        if (axis == null || slot < 0 || slot >= axis.length) {
            return defaultX;
        }
        return axis[slot];
    }

    /**
     * Touch and cursor positions are both set to the same point.
     */
    public void updateTouchPosition(float x, float y) {
        this.touchX = x;
        this.touchY = y;
        this.cursorX = x;
        this.cursorY = y;
    }

    public void setGraphMovingImp(GraphMovingImp process) {
        this.movingProcess = process;
    }

    public void setGraphMoving(GraphMovingImp process) {
        setGraphMovingImp(process);
    }

    public void setGraphMovingListener(GraphMovingImp process) {
        setGraphMovingImp(process);
    }

    public int getScrollDirection() {
        return scrollDirection;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isBusy() {
        return busy;
    }

    // ------------------------------------------------------------------ axis

    public float[] getCurrentAxis() {
        // The unit's page zoom index chooses the array. An index outside the list falls back to
        // the first array.
        CurveUnit unit = getUnit();
        if (unit == null) {
            return null;
        }
        List<float[]> list = unit.getAxisPosList();
        if (list == null || list.isEmpty()) {
            return null;
        }
        int index = unit.getPageZoomIndex();
        return list.get(index >= 0 && index < list.size() ? index : 0);
    }

    /** Lays out one axis point per visible data point over the graph width. */
    public void calculateAxisPos() {
        // A graph with no size keeps its previous axis.
        if (width <= 0 || height <= 0) {
            return;
        }
        CurveUnit unit = getUnit();
        if (unit == null) {
            return;
        }
        // The count is at least 1, so an empty data set still yields one axis point.
        int count = Math.max(CurveUtil.getDisplayCount(getCurveObj()), 1);
        // Points are centred in equal slots. With width 300 and 3 points the step is 100 and the
        // axis is 50, 150, 250. With a single point the step is 0 and that point sits at x 0.
        float step = count > 1 ? width / (float) count : 0;
        float[] axis = new float[count];
        for (int i = 0; i < count; i++) {
            axis[i] = step / 2f + i * step;
        }
        List<float[]> list = unit.getAxisPosList();
        if (list == null) {
            return;
        }
        // Clearing drops any arrays stored for other zoom indexes, so afterwards the unit's list
        // holds exactly this one array.
        list.clear();
        list.add(axis);
        mAxisPosList = list;
    }

    public void calculateAxisPos2() {
        calculateAxisPos();
    }

    public void calculateAxisPos4() {
        calculateAxisPos();
    }

    public void refreshData() {
        calculateAxisPos();
    }

    public void notifyAxisChanged() {
        refreshData();
    }

    public int getVisibleCount() {
        // 0 when there is no axis.
        float[] axis = getCurrentAxis();
        return axis == null ? 0 : axis.length;
    }

    /** Distance between two neighbouring axis points. */
    public float getCandleSpacing() {
        // Matches the slot width computed in calculateAxisPos. It is 0 for fewer than two points.
        float[] axis = getCurrentAxis();
        if (axis == null || axis.length < 2) {
            return 0;
        }
        return axis[1] - axis[0];
    }

    public float getBarWidth() {
        return barWidth > 0 ? barWidth : getCandleSpacing();
    }

    public int getWidthValue() {
        return width;
    }

    public int getGraphHeight() {
        return height;
    }

    // ------------------------------------------------------------------ layout

    @Override
    public void layout(int top, int left) {
        // Size and position are stored first, then mWidth and mHeight copy them. After that the
        // texts are placed and the axis is rebuilt, so every layout recomputes the axis.
        super.layout(top, left);
        mWidth = width;
        mHeight = height;
        layoutChildren();
    }

    public void layoutChildren() {
        layoutViews();
        onLayoutGraph();
    }

    /** Places the colour text, scales and floaters over the graph. */
    public void layoutViews() {
        // colorText is moved only when it has layout params. headerText is always moved.
        if (colorText != null && colorText.layoutParams != null) {
            colorText.left = left;
            colorText.top = top;
        }
        if (headerText != null) {
            headerText.left = left;
            headerText.top = top + headerOffset;
        }
    }

    public void onLayoutGraph() {
        refreshData();
    }

    /**
     * The canvas offsets go to layout as top first, then left.
     */
    public void updateOffset(int topOfCanvas, int leftOfCanvas) {
        layout(topOfCanvas, leftOfCanvas);
    }

    public void refreshLayout() {
        layoutChildren();
    }

    /**
     * The axis is rebuilt before the scale ranges are updated from the graph model.
     */
    public void refreshGraph() {
        refreshData();
        updateScaleRange();
    }

    public void refreshFenshi() {
        refreshGraph();
    }

    /** Drops the marks and 复权 locations of the last draw; the graph model the unit set stays for the next draw. */
    public void resetGraph() {
        cfqLocations.clear();
        markContainer.marks.clear();
    }

    public void onDataUpdated() {
        refreshGraph();
    }

    public void initTechGraph() {
        techList.clear();
    }

    /**
     * Only the custom floaters and the moving process are dropped. The other sub views and models
     * stay attached.
     */
    public void release() {
        floaters.clear();
        movingProcess = null;
    }

    // ------------------------------------------------------------------ drawing

    @Override
    public void onDraw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        // Hidden or disabled graphs draw nothing, not even the cursor.
        if (visibility != View.VISIBLE || !drawEnabled) {
            return;
        }
        draw(topOfCanvas, leftOfCanvas, canvas);
    }

    /**
     * The header is drawn after the content so it lies over the lines, and the cursor and floaters
     * come last so they lie over everything.
     */
    public void draw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        drawContent(topOfCanvas, leftOfCanvas, canvas);
        drawHeader(canvas);
        drawCursorAt(left, top, canvas);
    }

    /** Background, grid, lines, extras, scales and colour text, in that order. */
    public void drawContent(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        // The colour is resolved through ThemeManager on every draw, so a theme change shows on
        // the next draw. A resource of 0 draws no background.
        if (backgroundColorRes != 0) {
            Paint bg = new Paint();
            bg.setColor(ThemeManager.getColor(getHostContextOrApp(), backgroundColorRes));
            canvas.drawRect(left, top, left + width, top + height, bg);
        }
        if (grid != null) {
            // The grid's bounds are copied on every draw, so it follows the latest layout.
            grid.left = left;
            grid.top = top;
            grid.width = width;
            grid.height = height;
            grid.onDraw(topOfCanvas, leftOfCanvas, canvas);
        }
        drawGraph(topOfCanvas, leftOfCanvas, canvas);
        drawExtra(topOfCanvas, leftOfCanvas, canvas);
        for (CurveScale scale : scales) {
            if (scale.visibility == View.VISIBLE) {
                scale.onDraw(topOfCanvas, leftOfCanvas, canvas);
            }
        }
        if (colorText != null && colorText.visibility == View.VISIBLE) {
            colorText.onDraw(topOfCanvas, leftOfCanvas, canvas);
        }
        if (dashLine != null && dashLine.visibility == View.VISIBLE) {
            dashLine.onDraw(topOfCanvas, leftOfCanvas, canvas);
        }
    }

    /** Draws every visible line of the graph model inside the graph rectangle. */
    public void drawGraph(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        // Nothing is drawn without a graph model, data and an axis.
        CurveObj obj = getCurveObj();
        float[] axis = getCurrentAxis();
        if (graphModel == null || obj == null || axis == null) {
            return;
        }
        int start = graphModel.getStart();
        // Only as many positions as there are axis points are drawn. With start 100, model end 180
        // and 60 axis points, end becomes 160.
        int end = Math.min(graphModel.getEnd(), start + axis.length);
        if (end <= start) {
            return;
        }
        // Axis x values and the value range are relative to the graph, so the canvas is moved to
        // its top-left corner. save and restore undo that move for the later steps.
        canvas.save();
        canvas.translate(left, top);
        List<TechLine> lines = graphModel.getLines();
        for (int i = 0; i < lines.size(); i++) {
            TechLine line = lines.get(i);
            // Null lines, hidden lines and lines without a description are skipped.
            if (line == null || line.isHide() || line.getLineDesc() == null) {
                continue;
            }
            drawLine(canvas, line.getLineDesc(), obj, axis, start, end);
        }
        canvas.restore();
    }

    /**
     * A line whose data ids include the open/high/low/close series is drawn as candles; any
     * other line as a polyline.
     */
    public void drawLine(Canvas canvas, CurveLineParser.EQCurveLineDesc desc, CurveObj obj, float[] axis, int start, int end) {
        // The paint is shared by all lines, so it is reset here to clear the previous line's
        // settings.
        paint.reset();
        paint.setAntiAlias(true);
        int zoomIndex = getUnit() != null ? getUnit().getPageZoomIndex() : 0;
        // The vertical value range inside the graph. With topPadding 8, headerHeight 20 and insets
        // 2 and 2, valueTop is 32. With height 200 and bottomPaddingValue 10, valueBottom is 190.
        int valueTop = topPadding + getHeaderSpace();
        int valueBottom = height - bottomPaddingValue;
        if (isCandleLine(desc)) {
            CurveGraphLine.drawKline(canvas, paint, desc, obj, axis, zoomIndex, start, end, valueTop, valueBottom, width);
        } else {
            CurveGraphLine.drawDotLine(canvas, paint, desc, obj, axis, start, end, valueTop, valueBottom, false);
        }
    }

    public boolean isCandleLine(CurveLineParser.EQCurveLineDesc desc) {
        int[] ids = desc.getDrawDataIds();
        // A line with fewer than four data ids cannot carry all four price series.
        if (ids == null || ids.length < 4) {
            return false;
        }
        boolean open = false, high = false, low = false, close = false;
        // Each of the four ids only has to appear somewhere in the array. Their order and any
        // extra ids do not matter.
        for (int id : ids) {
            open |= id == CurveObj.ID_OPEN;
            high |= id == CurveObj.ID_HIGH;
            low |= id == CurveObj.ID_LOW;
            close |= id == CurveObj.ID_CLOSE;
        }
        return open && high && low && close;
    }

    /** Hook for overlays drawn over the lines; the base draws the cost line when it is shown. */
    public void drawExtra(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        CurveObj obj = getCurveObj();
        // getLineDescAt(0) is used below, so the model must hold at least one line.
        if (obj == null || graphModel == null || graphModel.size() == 0 || costLineModel == null) {
            return;
        }
        // sync runs before every draw, so flag changes made directly on the model take effect on
        // the next draw.
        costLineModel.sync();
        if (!costLineModel.show) {
            return;
        }
        canvas.save();
        canvas.translate(left, top);
        // Uses the first line's description and the same value range as drawLine.
        CurveGraphLine.drawCostLine(canvas, paint, graphModel.getLineDescAt(0), obj, costLineModel, width,
                topPadding + getHeaderSpace(), height - bottomPaddingValue);
        canvas.restore();
    }

    public void drawHeader(Canvas canvas) {
        // Drawn at canvas offset 0, 0, because layoutViews has already given headerText absolute
        // coordinates.
        if (showTitle && headerText != null && headerText.visibility == View.VISIBLE) {
            headerText.onDraw(0, 0, canvas);
        }
    }

    /** Draws the cursor line and the floaters while the cursor is shown. */
    public void drawCursorAt(int left, int top, Canvas canvas) {
        // Without a visible cursor, only the main floater can still be drawn: it needs alwaysShow,
        // showFloater and VISIBLE.
        if (!isCursorVisible()) {
            // Floaters marked alwaysShow stay on screen without the cursor.
            if (showFloater && floater != null && floater.alwaysShow && floater.visibility == View.VISIBLE) {
                floater.onDraw(top, left, canvas);
            }
            return;
        }
        // The cursor takes the graph's current bounds and cursor point on each draw.
        if (cursorView != null) {
            cursorView.left = left;
            cursorView.top = top;
            cursorView.width = width;
            cursorView.height = height;
            cursorView.setCursorPosition(cursorX, cursorY);
            cursorView.onDraw(top, left, canvas);
        }
        // With showFloater false only the cursor line is drawn.
        if (!showFloater) {
            return;
        }
        if (floater != null && floater.visibility == View.VISIBLE) {
            floater.onDraw(top, left, canvas);
        }
        if (leftFloater != null && leftFloater.visibility == View.VISIBLE) {
            leftFloater.onDraw(top, left, canvas);
        }
        for (CurveFloater extra : extraFloaters) {
            if (extra.visibility == View.VISIBLE) {
                extra.onDraw(top, left, canvas);
            }
        }
        for (CurveCursorCustomFloater custom : floaters) {
            custom.onDraw(top, left, canvas);
        }
    }

    public void drawOrderMarks(int left, int top, Canvas canvas) {
        CurveObj obj = getCurveObj();
        // Needs order marks, data and at least one line, because the first line's description is
        // passed to the drawing code.
        if (orderMarkModel == null || obj == null || graphModel == null || graphModel.size() == 0) {
            return;
        }
        canvas.save();
        canvas.translate(left, top);
        CurveGraphLine.drawOrderMarks(null, canvas, paint, orderMarkModel, obj, graphModel.getLineDescAt(0), width,
                topPadding + getHeaderSpace(), height - bottomPaddingValue);
        canvas.restore();
    }

    // ------------------------------------------------------------------ touch

    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }

    /** A tap on the graph reports the chart area to the click listener. */
    public void handleClick(MotionEvent event, float x, float y, CurveUnit unit) {
        // Nothing happens without a click listener or when the point lies outside the view.
        if (clickListener != null && containsPoint(x, y)) {
            clickListener.onCurveViewClicked(this, actionId, event);
        }
    }

    public boolean contains(float x, float y) {
        return containsPoint(x, y);
    }

    public boolean isInsideGraph(float x, float y) {
        // All edges count as inside.
        return x >= left && x <= left + width && y >= top && y <= top + height;
    }

    /** Inside the graph and right of the first axis point. */
    public boolean isInsideDataArea(float x, float y) {
        float[] axis = getCurrentAxis();
        // The first axis point is relative, so it is shifted by left. With left 10 and axis[0] 50,
        // points left of x 60 lie outside the data area.
        float firstX = axis != null && axis.length > 0 ? left + axis[0] : left;
        return isInsideGraph(x, y) && x >= firstX;
    }

    // ------------------------------------------------------------------ modes

    public boolean isAdditionalCurveView() {
        // A graph with no parent, or with a CurveUnit as parent, is never an added view.
        return graphType != GRAPH_TYPE_DEFAULT && parentView != null && !(parentView instanceof CurveUnit);
    }

    public boolean isDrawLineMode() {
        return drawLineHelper != null && drawLineHelper.isDrawing();
    }

    public boolean isFixedWindow() {
        return zoomLevel > 0;
    }

    public boolean isHistoryShowing() {
        // False when no history container is attached.
        return historyContainer != null && historyContainer.getVisibility() == View.VISIBLE;
    }

    public void setHistoryContainer(HistoryFenshiContainer container) {
        this.historyContainer = container;
    }

    public void setHistoryMode(boolean historyMode) {
        this.historyMode = historyMode;
    }

    /** Bottom of the price area: the graph's bottom edge. */
    public int getPriceValueEnd() {
        return top + height;
    }

    public void setZoneStatMode(boolean on) {
        this.zoneStatMode = on;
    }

    public void setZoneState(boolean on) {
        setZoneStatMode(on);
    }

    // ------------------------------------------------------------------ marks and points

    public void setDisclosureModel(KlineDisclosureDataModel model) {
        this.disclosureModel = model;
    }

    public void setBSPointModel(KBSPointDataModel model) {
        this.kbsPointModel = model;
    }

    public void setBsPointModel(BSPointDataModel model) {
        this.bsPointModel = model;
    }

    public BSPointDataModel getBsPointModel() {
        return bsPointModel;
    }

    public BSPointDataModel getBsPointData() {
        return bsPointModel;
    }

    public List<CfqLocation> getCfqLocations() {
        return cfqLocations;
    }

    public CostLineModel getCostLineModel() {
        return costLineModel;
    }

    /** The cost-line model the host page loads. */
    public CostLineModel getHostContext() {
        return costLineModel;
    }

    public OrderMarkModel getOrderMarkModel() {
        return orderMarkModel;
    }

    public void setOrderMarkModel(OrderMarkModel model) {
        this.orderMarkModel = model;
    }

    /**
     * Unlike setOrderMarkModel, this also asks the unit to redraw; nothing happens when there is
     * no unit.
     */
    public void applyOrderMarkModel(OrderMarkModel model) {
        setOrderMarkModel(model);
        CurveUnit unit = getUnit();
        if (unit != null) {
            unit.notifyDraw();
        }
    }

    public FlashOrderPriceLineModel getFlashOrderPriceLine() {
        return flashOrderPriceLine;
    }

    public void setFlashOrderPriceLineModel(FlashOrderPriceLineModel model) {
        this.flashOrderPriceLine = model;
    }

    public void applyPriceLineModel(FlashOrderPriceLineModel model) {
        setFlashOrderPriceLineModel(model);
    }

    /** Puts the price line back to the price of its mark. */
    public void resetPriceLine() {
        // flashing is cleared even when the line has no rect to return to.
        if (flashOrderPriceLine == null) {
            return;
        }
        // The start goes back to the mark's price y and the end to the mark's own y.
        if (flashOrderPriceLine.rect != null) {
            flashOrderPriceLine.setStartY(flashOrderPriceLine.rect.priceY);
            flashOrderPriceLine.setEndY(flashOrderPriceLine.rect.getY());
        }
        flashOrderPriceLine.flashing = false;
    }

    // ------------------------------------------------------------------ page set-up forms

    public void setMovingProcess(GraphMovingImp process) {
        setGraphMovingImp(process);
    }

    public void setMovingImp(GraphMovingImp process) {
        setGraphMovingImp(process);
    }

    public void setMovingListener(GraphMovingImp process) {
        setGraphMovingImp(process);
    }

    public void setGraphMovingProcess(GraphMovingImp process) {
        setGraphMovingImp(process);
    }

    public void addMovingProcess(GraphMovingImp process) {
        setGraphMovingImp(process);
    }

    /**
     * setFloater and setTopFloater replace the main floater. The setters below add instead.
     */
    public void setFloater(CurveFloater floater) {
        addFloater(floater);
    }

    public void setTopFloater(CurveFloater floater) {
        addFloater(floater);
    }

    public void addExtraFloater(CurveFloater floater) {
        if (floater != null && !extraFloaters.contains(floater)) {
            floater.setParentView(this);
            extraFloaters.add(floater);
        }
    }

    /**
     * This and every following floater setter appends to extraFloaters. Calling one twice with
     * different floaters keeps both.
     */
    public void setBottomFloater(CurveFloater floater) {
        addExtraFloater(floater);
    }

    public void addBottomFloater(CurveFloater floater) {
        addExtraFloater(floater);
    }

    public void setKeyFloater(CurveFloater floater) {
        addExtraFloater(floater);
    }

    public void addAltFloater(CurveFloater floater) {
        addExtraFloater(floater);
    }

    public void addSecondFloater(CurveFloater floater) {
        addExtraFloater(floater);
    }

    public void addSecondaryFloater(CurveFloater floater) {
        addExtraFloater(floater);
    }

    public void setSecondFloater(CurveFloater floater) {
        addExtraFloater(floater);
    }

    public void addSmallFloater(CurveFloater floater) {
        addExtraFloater(floater);
    }

    public void addOverlayFloater(CurveFloater floater) {
        addExtraFloater(floater);
    }

    public void setHorizontalFloater(CurveFloater floater) {
        addExtraFloater(floater);
    }

    public void setVerticalFloater(CurveFloater floater) {
        addExtraFloater(floater);
    }

    public void setScale(CurveScale scale) {
        addScale(scale);
    }

    public void setCover(CurveCover cover) {
        addCover(cover);
    }

    /**
     * The addText overloads store the argument in different places: colour text becomes colorText,
     * date text becomes dateText, and a plain CurveText joins the texts list.
     */
    public void addText(CurveColorText text) {
        addColorText(text);
    }

    public void addText(CurveDateText text) {
        setDateText(text);
    }

    public void addText(CurveText text) {
        if (text != null && !texts.contains(text)) {
            text.setParentView(this);
            texts.add(text);
        }
    }

    public void setDateText(CurveDateText text) {
        this.dateText = text;
        if (text != null) {
            text.setParentView(this);
        }
    }

    /**
     * Colour text goes to headerText, which drawHeader draws. The CurveText overload below stores
     * headerLabel instead.
     */
    public void setHeaderText(CurveColorText text) {
        this.headerText = text;
        if (text != null) {
            text.setParentView(this);
        }
    }

    public void setHeaderText(CurveText text) {
        this.headerLabel = text;
        if (text != null) {
            text.setParentView(this);
        }
    }

    /**
     * Unlike the other text setters, this does not give the text this graph as parent.
     */
    public void setCursorText(CurveText text) {
        this.cursorText = text;
    }

    /** Number of grid lines across the graph. */
    public void setCount(int count) {
        // Takes a number of lines, not columns. See setGridLineCount.
        setGridLineCount(count);
    }

    /**
     * setDisplayMode, setDrawMode and setViewId all set graphType.
     */
    public void setDisplayMode(int type) {
        setGraphType(type);
    }

    public void setDrawMode(int type) {
        setGraphType(type);
    }

    public void setViewId(int type) {
        setGraphType(type);
    }

    public void setParent(CurveView parent) {
        setParentView(parent);
    }

    public void setSidePadding(int padding) {
        this.sidePadding = padding;
    }

    public void setGraphPadding(int padding) {
        setSidePadding(padding);
    }

    /** Space kept free above the highest and below the lowest value. */
    public void setValuePadding(int top, int bottom) {
        // drawLine, drawExtra and drawOrderMarks read these as topPadding plus header space at the
        // top and height minus bottomPaddingValue at the bottom.
        this.topPadding = top;
        this.bottomPaddingValue = bottom;
    }

    public void setGraphPadding(int top, int bottom) {
        setValuePadding(top, bottom);
    }

    public void setVerticalPadding(int top, int bottom) {
        setValuePadding(top, bottom);
    }

    public void setMargins(int top, int bottom) {
        setValuePadding(top, bottom);
    }

    public void setOffsets(int x, int y) {
        setOffset(x, y);
    }

    /**
     * Only x changes; offsetY is kept.
     */
    public void setOffset(int x) {
        setOffset(x, offsetY);
    }

    public void setShowFloater(boolean showFloater) {
        this.showFloater = showFloater;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setHeaderInsets(int top, int bottom) {
        this.headerInsetTop = top;
        this.headerInsetBottom = bottom;
    }

    /** Space the header row takes above the lines: 0 without a header height or insets. */
    public int getHeaderSpace() {
        // With headerHeight 20 and insets 2 and 2, the lines start 24 pixels lower.
        return headerHeight + headerInsetTop + headerInsetBottom;
    }

    /**
     * Writes the same field as the top argument of setValuePadding.
     */
    public void setTopSpace(int space) {
        this.topPadding = space;
    }

    /**
     * Writes the same field as the bottom argument of setValuePadding. The bottom setters below
     * all go through here.
     */
    public void setBottomSpace(int space) {
        this.bottomPaddingValue = space;
    }

    public void setBottomMargin(int margin) {
        setBottomSpace(margin);
    }

    public void setBottomPadding(int padding) {
        setBottomSpace(padding);
    }

    public void setMarginValue(int margin) {
        setBottomSpace(margin);
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * setShowCursor and setCursorVisible go through here as well.
     */
    public void setCursorEnabled(boolean enabled) {
        this.cursorEnabled = enabled;
    }

    public void setShowCursor(boolean show) {
        setCursorEnabled(show);
    }

    public void setCursorVisible(boolean visible) {
        setCursorEnabled(visible);
    }

    public void setCursorGap(int gap) {
        this.cursorGap = gap;
    }

    public void setCursorColor(int colorRes) {
        this.cursorColorRes = colorRes;
    }

    public void setCursorLineColor(int colorRes) {
        setCursorColor(colorRes);
    }

    public void setFloatBackgroundColor(int colorRes) {
        this.floatBgColorRes = colorRes;
    }

    public void setFloatBgColor(int colorRes) {
        setFloatBackgroundColor(colorRes);
    }

    public void setDividerColorRes(int colorRes) {
        // The theme colour is resolved once, at call time. After a theme change, call this again
        // so the grid picks up the new colour.
        setGridColor(ThemeManager.getColor(getHostContextOrApp(), colorRes));
    }

    public void setDivideColorRes(int colorRes) {
        setDividerColorRes(colorRes);
    }

    public void setGridColorRes(int colorRes) {
        setDividerColorRes(colorRes);
    }

    public void setDrawEnabled(boolean enabled) {
        this.drawEnabled = enabled;
    }

    public void addCurveType(int type) {
        // Duplicate types are ignored.
        if (!curveTypes.contains(type)) {
            curveTypes.add(type);
        }
    }

    public void setShowTitle(boolean show) {
        this.showTitle = show;
    }

    public void setHorizontalPoints(int[] points) {
        this.horizontalPoints = points;
    }

    public void setGraphColor(int color) {
        this.graphColor = color;
    }

    public void setBsPointDataModel(BSPointDataModel model) {
        setBsPointModel(model);
    }

    public void setCostLineModel(CostLineModel model) {
        this.costLineModel = model;
    }

    // ------------------------------------------------------------------ models

    /** Cursor position in data coordinates. */
    public static class CursorLocation {
        /**
         * -1 until a data position is set.
         */
        public int dataPos = -1;

        public int getDataPos() {
            return dataPos;
        }

        public void setDataPos(int dataPos) {
            this.dataPos = dataPos;
        }
    }

    /** First and end data positions currently on screen. */
    public static class VisibleRange {
        public int firstPos;
        public int endPos;

        public void set(int firstPos, int endPos) {
            this.firstPos = firstPos;
            this.endPos = endPos;
        }

        public int getFirstPos() {
            return firstPos;
        }

        public int getEndPos() {
            return endPos;
        }
    }

    /** Marks placed on the minute graph. */
    public static class MarkContainer {
        /**
         * Emptied by resetGraph.
         */
        public final List<WTTextCoordinate> marks = new ArrayList<WTTextCoordinate>();
    }

    /** A price label of an order mark and its hit box. */
    public static class WTTextCoordinate {
        /**
         * calculateCoordinates fills in the box (left, top, right, bottom), the text baseline
         * point (textX, textY) and the price y (priceY and y). x is read as the preferred left of
         * the label.
         */
        public float left;
        public float top;
        public float right;
        public float bottom;
        public float x;
        public float y;
        public float offsetX;
        public float textX;
        public float textY;
        public float priceY;
        public float guideX;
        public float guideY;
        public String text;
        public String value;
        public Object unit;
        public boolean buy;
        public boolean flipped;
        public boolean selected;
        public boolean withPrompt;
        public boolean needGuide;
        public boolean isVisible = true;
        public boolean isEnabled = true;
        public boolean isExpand;
        public boolean isRightExpand;
        /**
         * Other labels linked to this one. Nothing in this class fills the list.
         */
        public final List<WTTextCoordinate> relatedRects = new ArrayList<WTTextCoordinate>();

        public float getY() {
            return y;
        }

        public boolean isBuy() {
            return buy;
        }
    }

    /** Order marks of the minute graph and where their labels go. */
    public static class OrderMarkModel {
        /**
         * While false, calculateCoordinates places no labels.
         */
        public boolean enabled = true;
        public boolean showOrderMark;
        public boolean labelMode;
        /**
         * Stays true until a calculateCoordinates call gets past its early returns.
         */
        public boolean dirty = true;
        /**
         * coordinates holds every mark; textCoordinates holds only those placed by the last
         * calculation.
         */
        public final List<WTTextCoordinate> coordinates = new ArrayList<WTTextCoordinate>();
        public final List<WTTextCoordinate> textCoordinates = new ArrayList<WTTextCoordinate>();
        public final List<WTTextCoordinate> guideCoordinates = new ArrayList<WTTextCoordinate>();
        /** The label last placed. */
        public WTTextCoordinate textCoordinate;
        public EQBasicStockInfo stockInfo;
        public int lineWidth;
        public final List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();

        public OrderMarkModel() {
        }

        /**
         * 按买卖委托价格生成标记：每个价格一个标记，买单为"买"，卖单为"卖"
         */
        public OrderMarkModel(EQBasicStockInfo stockInfo, Set<String> buyOrderMarks, Set<String> sellOrderMarks,
                              int lineWidth, List<OrderInfo> orderInfos) {
            // Entries of orderInfos are added to this model's own list; the caller's list is not
            // kept.
            this.stockInfo = stockInfo;
            this.lineWidth = lineWidth;
            if (orderInfos != null) {
                this.orderInfos.addAll(orderInfos);
            }
            // Buy marks come first, then sell marks. Within each group the order is the set's
            // iteration order.
            addMarks(buyOrderMarks, true);
            addMarks(sellOrderMarks, false);
            // True only when at least one non-null price was given.
            showOrderMark = !coordinates.isEmpty();
        }

        public final void addMarks(Set<String> prices, boolean buy) {
            // A null set adds nothing. Null prices inside a set are skipped.
            if (prices == null) {
                return;
            }
            for (String price : prices) {
                if (price == null) {
                    continue;
                }
                WTTextCoordinate c = new WTTextCoordinate();
                c.value = price;
                c.buy = buy;
                c.text = buy ? "买" : "卖";
                coordinates.add(c);
            }
        }

        /**
         * Places each mark's label box at the y of its price between top and bottom, text
         * centred vertically, starting at x; boxes are clamped inside the graph width.
         */
        public void calculateCoordinates(int top, int bottom, CurveObj curveObj, CurveLineParser.EQCurveLineDesc lineDesc,
                                         Paint paint, int width) {
            // Cleared first, so every early return leaves no placed labels.
            textCoordinates.clear();
            if (!enabled || curveObj == null || curveObj.tagMaxMin == null) {
                return;
            }
            double max = curveObj.tagMaxMin.getMax();
            double min = curveObj.tagMaxMin.getMin();
            // A flat or inverted range would divide by zero or flip the scale. No labels are
            // placed and dirty stays true.
            if (max <= min) {
                return;
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Full line height of the current paint font.
            float textHeight = fm.descent - fm.ascent;
            for (WTTextCoordinate c : coordinates) {
                if (c.value == null || c.text == null) {
                    continue;
                }
                double price;
                try {
                    price = Double.parseDouble(c.value);
                } catch (NumberFormatException e) {
                    // A price that does not parse as a number is skipped and not placed.
                    continue;
                }
                // Linear map from price to y. With top 0, bottom 200, max 12 and min 10, a price
                // of 11 gives y 100, and a price of 12 gives y 0.
                float y = (float) (top + (max - price) * (bottom - top) / (max - min));
                float textWidth = paint.measureText(c.text);
                // Keeps the box inside the width. With width 300, text width 24 and x 290, the
                // left becomes 276. Text wider than the graph starts at 0.
                float boxLeft = Math.max(0, Math.min(c.x, width - textWidth));
                c.priceY = y;
                c.y = y;
                c.left = boxLeft;
                c.right = boxLeft + textWidth;
                // Centred on the price y, then held inside top and bottom. With y 100 and text
                // height 20 the box spans 90 to 110. At y 5 it starts at top 0 and ends at 20.
                c.top = Math.max(top, y - textHeight / 2);
                c.bottom = Math.min(bottom, c.top + textHeight);
                c.textX = boxLeft;
                // The baseline sits one descent above the box bottom, so the glyphs fill the box.
                c.textY = c.bottom - fm.descent;
                textCoordinates.add(c);
            }
            dirty = false;
        }
    }

    /** The price line drawn while an order mark is being moved. */
    public static class FlashOrderPriceLineModel {
        /**
         * Cleared by resetPriceLine.
         */
        public boolean flashing;
        public float startY;
        public float endY;
        public String price;
        /**
         * resetPriceLine reads priceY and y from this mark.
         */
        public WTTextCoordinate rect;
        public WTTextCoordinate coordinate;
        public final List<PointF> lines = new ArrayList<PointF>();
        public final List<CurveButton> buttons = new ArrayList<CurveButton>();

        public void setStartY(float startY) {
            this.startY = startY;
        }

        public void setEndY(float endY) {
            this.endY = endY;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /** The holding-cost line of the current stock. */
    public static class CostLineModel {
        public boolean enabled;
        public String cost;
        public boolean loaded;
        public boolean allowed;
        public boolean showFlag;
        public int style;
        /** Derived by sync(): drawn only when enabled, allowed, loaded and a cost is known. */
        public boolean show;
        public String price;
        public boolean showCostPrefix = true;
        public boolean alignLeft;
        /** Whether the label may leave the graph when the cost is off the price range. */
        public boolean allowOverflow;
        /** 0: colour by comparison with the latest price; otherwise a fixed colour. */
        public int colorType;
        public boolean useDensePoints;

        public CostLineModel() {
        }

        /**
         * sync runs right away, so show is valid as soon as the model is built.
         */
        public CostLineModel(boolean enabled, String cost, boolean loaded, boolean allowed, boolean showFlag, int style) {
            this.enabled = enabled;
            this.cost = cost;
            this.loaded = loaded;
            this.allowed = allowed;
            this.showFlag = showFlag;
            this.style = style;
            sync();
        }

        public void sync() {
            // The displayed price is always the cost string.
            price = cost;
            // A null or empty cost keeps the line hidden even when enabled, allowed and loaded are
            // all true.
            show = enabled && allowed && loaded && cost != null && !cost.isEmpty();
        }
    }
}
