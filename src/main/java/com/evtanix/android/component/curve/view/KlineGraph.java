/*
 * Draws one K-line chart panel. After the CurveGraph base pass, it translates the canvas to the
 * panel origin and paints moving labels, the date cursor text, a loading indicator and a vertical
 * data marker, in that order. refreshData builds, for each zoom step, the x centre of every bar
 * slot from the panel width. updateOffset redoes the curve and layout work whenever that width
 * changes. handleTouch tries, in order, the actionId-20 hit area, child views, floaters and the
 * cfqLocations squares, then falls back to the base handler. selectedIndex keeps the position of
 * the last square tapped, for getSelectedIndex.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.curve.CfqLocation;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.lib.log.Logger;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

public class KlineGraph extends CurveGraph {
    public static final String TAG = "KlineGraph";

    public CurveLoadingView loadingView;
    public int selectedIndex; // 最近一次点击的复权标记位置
    // 计算横向点数时的取整补偿
    public static final double ROUNDING_OFFSET = 0.05;

    public KlineGraph(CurveCursor.Mode mode, int gridRow, int gridCol) {
        super(mode, gridRow, gridCol);
        klineMode = true;
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();

        // Runs after the base layout, so the zero offset and top-left anchoring set here override
        // whatever super.layoutChildren gave the header text.
        if (headerText != null) {
            headerText.updateOffset(0, 0);

            headerText.left = left;
            headerText.top = top + headerOffset;
        }

        if (loadingView != null) {
            // The loading view spans the full panel height but has the fixed DEFAULT_SIZE width.
            loadingView.height = height;
            loadingView.width = DEFAULT_SIZE;
        }
    }

    public int getGraphCount() {
        // This count is how many axis-position arrays calculateAxisPositions builds, one per zoom
        // step.
        return KlineWidthUtil.getZoomStepCount();
    }

    /**
     * Needs a curve object, a period of 5 on the curve unit and a date text view. In cursor mode
     * the cursor's data position must also lie between the model start index and the K-line end
     * index, both inclusive. Outside cursor mode it shows only while the surface is moving, and
     * never when HqCoreUtils.isPageTypeOne() is true.
     */
    public final boolean shouldShowCursor() {
        CurveObj curve = getCurveObj();
        if (null == curve)
            return false;
        boolean isKline = getCurveUnit().getPeriod() == 5;
        boolean hasDate = dateText != null;
        boolean shouldDraw = isKline && hasDate;

        boolean shouldShowCursor = false;
        if (isCursorMode()) {
            int position = cursorLocation.getDataPos();
            boolean inRange = (position >= getCurveUnit().getModelStartIndex() && position <=
                    getCurveUnit().getKlineEndIndex());
            shouldShowCursor = shouldDraw && inRange;
        } else {
            if (HqCoreUtils.isPageTypeOne()) {
                return false;
            }
            shouldShowCursor = shouldDraw && getCurveUnit().isSurfaceMoving();
        }

        return shouldShowCursor;
    }

    /**
     * True only while colorText exists, the unit is in scroll state, and the moving process exists
     * and reports it is moving.
     */
    public final boolean isMovingInProgress() {
        return colorText != null && getCurveUnit().isScrollState() && movingProcess != null && movingProcess.isMoving();
    }

    public final void drawMovingProcess(Canvas canvas, float startY) {
        if (!stopMovingProcess()) {
            return;
        }
        movingFloater.drawFloater(canvas, movingProcess.getCurrentData(), startY);
    }

    // 目前始终返回false，移动浮层不绘制
    public final boolean stopMovingProcess() {
        if (movingProcess != null) {
            movingProcess.checkState();
        }
        if (movingFloater != null) {
            getCurveUnit().isScrollState();
        }
        return false;
    }

    /**
     * The date text sees each event first, then the current touch target if one is set.
     */
    public final void dispatchEventToViews(MotionEvent event) {
        if (dateText != null) {
            dateText.handleTouch(event);
        }

        if (getTouchTarget() != null) {
            getTouchTarget().handleTouch(event);
        }
    }

    public final void handleTouchRelease(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (drawLineHelper != null) {
                drawLineHelper.onStart();
            }
        }
    }

    /**
     * In cursor mode, a finger lift inside the data area is passed to the base handler as a tap;
     * other events stop here.
     */
    public final void handleTapOnGraph(MotionEvent event, float eventX, float eventY) {
        if (!isCursorMode())
            return;
        if (event.getAction() == MotionEvent.ACTION_UP && isInsideDataArea(eventX, eventY)) {
            super.handleTouch(event);
        }
    }

    /**
     * Returns the height that drawCfqList reports, or 0 when nothing is drawn; drawMovingContent
     * uses it as the start y for drawHeader.
     */
    public final float drawMovingLabels(Canvas canvas) {
        if (headerText == null || !hasActiveMovingProcess() ||
                !getCurveUnit().isScrollState())
            return 0;

        List<String> cfqParts = movingProcess.getCfqList();
        return headerText.drawCfqList(canvas, cfqParts, width);
    }

    /**
     * Checks getCfqList for null as well as hasCfqList, so drawMovingLabels never passes a null
     * list to drawCfqList.
     */
    public final boolean hasActiveMovingProcess() {
        return movingProcess != null &&
                movingProcess.hasCfqList() &&
                movingProcess.getCfqList() != null;
    }

    /**
     * Each step returns the y at which the next one starts, so labels, header and moving content
     * stack downward.
     */
    public final void drawMovingContent(Canvas canvas) {
        float movingLabelsHeight = drawMovingLabels(canvas);
        float contentY = drawHeader(canvas, movingLabelsHeight);
        drawMovingProcess(canvas, contentY);
    }

    /**
     * Draws the cursor view as a vertical marker only in cursor mode, only when the position lies
     * within the model range and only when the unit is not scrolling. The axis array comes from
     * the current page zoom index and is indexed relative to the model start: with start 120 and
     * position 125, the marker goes at slot 5.
     */
    public final void drawDataMarker(Canvas canvas) {
        if (cursorView == null || !isCursorMode())
            return;

        final int dataPos = cursorLocation.getDataPos();
        int index = getCurveUnit().getPageZoomIndex();
        float[] axisPositions = getCurveUnit().getAxisPosList().get(index);

        boolean movingMode = getCurveUnit().isScrollState();
        boolean validPos = dataPos >= getCurveUnit().getModelStartIndex() &&
                dataPos <= getCurveUnit().getKlineEndIndex();

        if (!validPos || movingMode)
            return;

        float posX = 0.0f;
        posX = calculateCursorX(posX, axisPositions, dataPos - getCurveUnit().getModelStartIndex());
        // The marker takes the graph height so it spans the whole plot.
        cursorView.height = getGraphHeight();
        cursorView.drawAt(0, 0, canvas, posX, 0);

    }

    /**
     * When the cursor is shown and the date is not hidden, the date label follows the cursor x,
     * and showing only the time tracks cursor mode. Otherwise the label is set hidden.
     */
    public final void drawCursorView(Canvas canvas) {
        if (shouldShowCursor()) {
            float posX = getCursorX();
            if (dateText != null) {
                boolean hidden = isDateHidden();
                if (!hidden) {
                    dateText.setCursorX(posX);
                    dateText.setHidden(false);
                    dateText.setOnlyShowTime(isCursorMode());
                    dateText.onDraw(0, 0, canvas);
                }
            }
        } else {
            if (dateText != null)
                dateText.setHidden(true);
        }
    }

    /**
     * The indicator is hidden and dismissed when there is no graph model, when the data bean is
     * null or reports all data received, or when the panel's left edge is at or before the left
     * margin with no data in the model.
     */
    public final void drawLoadingView(Canvas canvas) {
        if (graphModel == null) {
            if (loadingView != null) {
                loadingView.visibility  = View.INVISIBLE;
                loadingView.dismissLoading();
            }
            return;
        }
        int threshold = getLeftMargin();
        CurveDataBean dataBean = getDataBean();
        boolean isLoading = dataBean != null && !dataBean.isAllDataReceived();
        boolean hasData = dataBean != null && dataBean.getGraphModel().hasData();
        if (!isLoading || (left <= threshold && !hasData)) {
            if (loadingView != null) {
                loadingView.visibility  = View.INVISIBLE;
                loadingView.dismissLoading();
            }
            return;
        }

        if (loadingView != null) {
            loadingView.visibility = View.VISIBLE;
            // The x is threshold plus max(left - threshold - OFFSET_GAP, MIN_OFFSET). For example,
            // if left is 200, threshold 40 and OFFSET_GAP 30, offset is 130 and the view sits at x
            // 170, unless MIN_OFFSET exceeds 130.
            int offset = left - threshold - OFFSET_GAP;
            loadingView.onDraw(0, threshold + (offset <= MIN_OFFSET ? MIN_OFFSET : offset), canvas);
        }
    }

    public float getStepWidth(int zoomIndex) {
        return KlineWidthUtil.getZoomSpacing(zoomIndex);
    }

    @Override
    public void updateOffset(int topOfCanvas, int leftOfCanvas) {
        int differ = width;
        super.updateOffset(topOfCanvas, leftOfCanvas);
        differ = width - differ;
        if (differ != 0) {
            boolean isMovingMode = isCursorVisible();
            getCurveUnit().applyCurveObj(graphModel, getCurveObj(), isMovingMode);
            refreshLayout();

            CurveScale scale = getScale();
            if (scale != null) {
                scale.updateScale(graphModel);
            }

            if (drawLineHelper != null) {
                drawLineHelper.clear();
            }
        }
    }

    /**
     * Each cfq square sits at the location's offset plus the panel's left/top, with side
     * dimensions[11], and the first square hit wins. A down marks dragging and records the hit
     * bounds. A move without dragging goes to the base handler. An up while dragging ends the
     * drag, stores the location's position in selectedIndex and fires click action 16. Any event
     * inside a square returns true. clickListener is not checked here; handleTouch only calls this
     * method once it knows the listener is non-null.
     */
    public final boolean handleGraphTouch(float eventX, float eventY, MotionEvent event) {
        if (getDataSource() == null || cfqLocations == null) {
            return false;
        }
        for (CfqLocation loc : cfqLocations) {
            float cqLeft = loc.getLeft() + left;
            float cqTop = loc.getTop() + top;
            int cqSize = CurveConfig.dimensions[11];

            if (isPointInSquare(cqLeft, cqTop, eventX, eventY, cqSize)) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dragging = true;
                    hitLeft = cqLeft;
                    hitRight = cqLeft + cqSize;
                    hitTop = cqTop;
                    hitBottom = cqTop + cqSize;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && !dragging) {
                    return super.handleTouch(event);
                } else if (event.getAction() == MotionEvent.ACTION_UP && dragging) {
                    dragging = false;
                    selectedIndex = loc.getPosition();

                    clickListener.onCurveViewClicked(this, 16, event);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void refreshData() {
        // With no size there are no slots to compute, so existing axis positions stay as they are.
        if (width <= 0 || height <= 0) {
            return;
        }

        CurveUnit unit = getCurveUnit();
        // Cleared first so the list holds exactly one array per zoom step, in step order, which
        // drawDataMarker relies on when it looks one up by page zoom index.
        unit.clearAxisPositions();
        calculateAxisPositions(unit, width);
    }

    @Override
    public void onDraw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        super.onDraw(topOfCanvas, leftOfCanvas, canvas);

        canvas.save();
        // Helpers draw in panel-local coordinates, and later ones paint over earlier ones. restore
        // undoes the translation for the caller.
        canvas.translate(left, top);

        drawMovingContent(canvas);
        drawCursorView(canvas);
        drawLoadingView(canvas);
        drawDataMarker(canvas);

        canvas.restore();
    }

    /**
     * For each zoom step, the slot count is (int)(width / step + ROUNDING_OFFSET), and slot j is
     * centred at j * step + step / 2, with the first slot nudged 2 px right. Example: width 300
     * and step 12 give 25 slots at 8, 18, 30, … 294. A width smaller than the step gives an empty
     * array.
     */
    public void calculateAxisPositions(CurveUnit unit, int width) {
        final int index = getGraphCount();
        for (int i = 0; i < index; i++) {
            float stepWidth = getStepWidth(i);
            float coordinates[] = null;
            int horiPoints = (int) (width / stepWidth + ROUNDING_OFFSET);
            Logger.tag("AM_CURVE")
                    .log(TAG + " calculateAxisPos(), kline: horiPoints=" + horiPoints +
                            ", mWidth=" + width + ", index=" + i + " stepwidth=" + stepWidth, new Object[0]);
            unit.saveDrawCount(i, horiPoints);
            coordinates = new float[horiPoints];
            float posX = stepWidth / 2f;
            if (horiPoints > 0) {
                coordinates[0] = posX + 2;
            }
            for (int j = 1; j < horiPoints; j++) {
                coordinates[j] = j * stepWidth + posX;
            }
            unit.addAxisPos(coordinates);
        }
    }

    public final float drawHeader(Canvas canvas, float startY) {
        if (!isMovingInProgress()) {
            return startY;
        }


        final String parameterText = "";
        if (TextUtils.isEmpty(parameterText)) {
            return startY;
        }

        return colorText.drawCenteredText(parameterText, canvas, startY);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        if (containsPoint(x, y) && actionId == 20) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (clickListener != null) {
                    clickListener.onCurveViewClicked(this, actionId, event);
                }
            }
            return true;
        }

        if (dragging) {
            if (!isInsideGraph(x, y)) {
                dragging = false;
            }
        }

        dispatchEventToViews(event);

        boolean handleFloaterTouch = false;
        for (CurveCursorCustomFloater floater : floaters) {
            handleFloaterTouch = floater.handleTouch(event);
            if (handleFloaterTouch) {
                break;
            }
        }

        if (handleFloaterTouch) {
            return true;
        }

        if (!containsPoint(x, y) || clickListener == null) {
            handleTouchRelease(event);
            handleTapOnGraph(event, x, y);
            return false;
        } else if (handleGraphTouch(x, y, event)) {
            handleTouchRelease(event);
            return true;
        }

        return super.handleTouch(event);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public CurveLoadingView getLoadingView() {
        return loadingView;
    }

    public void setLoadingView(CurveLoadingView curveLoadingView) {
        loadingView = curveLoadingView;
    }

    /**
     * Both edges are inclusive: with left 10 and size 20, x values 10 through 30 hit. The
     * parameters shadow the left/top fields.
     */
    public final boolean isPointInSquare(float left, float top, float eventX, float eventY, int cqSize) {
        return eventX >= left && eventX <= left + cqSize && eventY >= top && eventY <= top + cqSize;
    }
}
