/*
 * Extends CurveGraph with evenly spaced x positions for a fixed point count, a widened click area,
 * and order-mark and flash-price-line buttons. onTouchEvent first reports clicks to the listener.
 * Then, while WTOrderMarkHandler's feature is enabled, it tries tapped order-mark labels through
 * handleOrderMarkTouch and the price line's buttons through dispatchTouch, which routes each
 * action to onTouchDown, onTouchMove, onTouchUp or onTouchCancel. Those handlers carry touchState
 * across events: 0 after pressing the price button, 1 and then 4 for the cancel button, 2 for the
 * drag button, 3 for the close button and 5 once the close action completes. A touch they consume
 * hides the cursor; any other touch runs resetState and then the base handling.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.curve.data.CurveDataBase;
import com.evtanix.android.weituo.ordermark.WTOrderMarkHandler;
import com.evtanix.android.weituo.ordermark.OrderInfo;
import com.evtanix.android.weituo.ordermark.WTOrderMarkUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ListUtils;

import java.util.List;

public class FenshiGraph extends CurveGraph {
    public static final String TAG = "FenshiGraph";
    // -1 while idle, otherwise the order-mark button state of the current touch
    public int touchState = -1;
    /**
     * Set once the cancel button is pressed a second time or its action is carried out; while
     * true, resetState leaves the labels and touchState alone, and an unmatched release in state 1
     * is still consumed.
     */
    public boolean priceLineMoved = false;
    /**
     * Gates drawOrderMarks in draw; the base graph is drawn regardless.
     */
    public boolean drawSwitch = true;

    /**
     * Passes true for drawShoupanLine.
     */
    public FenshiGraph(CurveCursor.Mode mode, int gridRow, int gridCol) {
        super(mode, gridRow, gridCol, true);
    }

    public FenshiGraph(CurveCursor.Mode mode, int gridRow, int gridCol, boolean drawShoupanLine) {
        super(mode, gridRow, gridCol, drawShoupanLine);
    }

    @Override
    public void calculateAxisPos() {
        // Skipped until the graph has a positive size, since the step depends on width.
        if (this.width > 0 && this.height > 0) {
            CurveUnit unit = getUnit();
            int pageZoomIndex = unit.getPageZoomIndex();
            List axisPosList = unit.getAxisPosList();
            int displayCount = CurveUtil.getDisplayCount(getCurveData());
            // An empty data set still lays out 242 positions.
            if (displayCount == 0) {
                Logger.tag("AM_CURVE").log("FenshiGraph calculateAxisPos: horiPoints get fenshi Defualt data point=242", new Object[0]);
                displayCount = 242;
            } else {
                Logger logger = Logger.tag("AM_CURVE");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("FenshiGraph calculateAxisPos: horiPoints get fenshi data point=");
                stringBuilder.append(displayCount);
                logger.log(stringBuilder.toString(), new Object[0]);
            }
            // Rebuilds only when the list is missing or its size differs from displayCount;
            // otherwise the method just logs.
            if (axisPosList == null || axisPosList.size() != displayCount) {
                // The count is saved for the page zoom index even when axisPosList is null and the
                // new positions are then dropped.
                unit.saveDrawCount(pageZoomIndex, displayCount);
                float[] axisPositions = new float[displayCount];
                float step = 0.0f;
                if (displayCount > 1) {
                    // Width is split into displayCount + 2 steps; if width is an int the division
                    // truncates, so width 1000 with 242 points gives 100000 / 244 = 409 and a step
                    // of 4.09. With a single point the step stays 0.
                    step = (this.width * 100 / (displayCount + 2)) / 100.0f;
                }
                // Positions start one step in from the left, so 242 points at 4.09 end at 989.78,
                // short of the right edge of 1000.
                float position = step;
                for (int i = 0; i < displayCount; i++) {
                    axisPositions[i] = position;
                    position += step;
                }
                Logger logger = Logger.tag("AM_CURVE");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("FenshiGraph calculateAxisPos(), fenshi: horiPoints=");
                stringBuilder.append(displayCount);
                stringBuilder.append(", mWidth=");
                stringBuilder.append(this.width);
                logger.log(stringBuilder.toString(), new Object[0]);
                if (axisPosList != null) {
                    axisPosList.clear();
                    // The list ends up holding one array with every position, replacing whatever
                    // it held.
                    axisPosList.add(axisPositions);
                }
                return;
            }
            Logger.tag("AM_CURVE").log("FenshiGraph_horiPoints == mAxisPosList.size==" + displayCount, new Object[0]);
        }
    }

    /**
     * Uses the base x, but when optExtDouble(36863) returns anything other than -2147483648 and
     * the axis has more than two points, a point at or left of axis[0] is placed half a candle
     * spacing, at least 1 pixel, left of axis[0]. A spacing of 5 gives axis[0] - 2.5; a spacing of
     * 1 gives axis[0] - 1.
     */
    @Override
    public float calculateAxisX(float tempX, float[] axis, int currentWindowPos) {
        float axisX = super.calculateAxisX(tempX, axis, currentWindowPos);
        CurveDataBase curveData = getCurveData();
        if (curveData.getExtra() != null && axisX <= axis[0] && axis.length > 2) {
            double optExtDouble = curveData.getExtra().optExtDouble(36863);
            if (optExtDouble != -2.147483648E9d) {
                float halfSpacing = getCandleSpacing() / 2.0f;
                return axis[0] - (halfSpacing >= 1.0f ? halfSpacing : 1.0f);
            }
        }
        return axisX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // The parent's hit box is widened by a third of its width and height to the left and top.
        // For example, left 100 and width 60 accept x from 80 to 160.
        if (containsPoint(x, y) && motionEvent.getAction() == MotionEvent.ACTION_UP && this.clickListener != null) {
            if (this.parentView != null && this.parentView.visibility == View.VISIBLE) {
                int width = this.parentView.getWidth2();
                int height = this.parentView.getHeight2();
                CurveView curveView = this.parentView;
                int left = curveView.left;
                int top = curveView.top;
                if (x >= left - width / 3 && x <= left + width && y >= top - height / 3 && y <= top + height) {
                    // A release in the widened area is reported as action 21 whatever this graph's
                    // action id.
                    this.clickListener.onCurveViewClicked(this, 21, motionEvent);
                    return true;
                }
            }
            // Outside that area only a graph whose action id is 20 reports the click; other ids
            // fall through to the order-mark path.
            if (this.actionId == 20) {
                this.clickListener.onCurveViewClicked(this, this.actionId, motionEvent);
                return true;
            }
        }
        if (WTOrderMarkHandler.getInstance().isFeatureEnabled()) {
            if (handleOrderMarkTouch(x, y, motionEvent) || dispatchTouch(x, y, motionEvent)) {
                // The cursor is hidden while labels or buttons take the touch.
                getUnit().surfaceView.setCursorVisible(false);
                return true;
            }
            // Unconsumed touches clear the order-mark state before the base class handles them.
            resetState();
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Always re-enables fling at the end, undoing the lock set when a drag or a second cancel
     * press begins.
     */
    public void resetState() {
        CurveGraph.OrderMarkModel orderMarkModel = getOrderMarkModel();
        // Once the price line has been moved, labels, touchState and order marks are left as they
        // are and only fling is re-enabled.
        if (!this.priceLineMoved) {
            if (orderMarkModel != null) {
                orderMarkModel.coordinates.clear();
                orderMarkModel.dirty = true;
                applyOrderMarkModel(orderMarkModel);
            }
            this.touchState = -1;
            clearOrderMark();
        }
        getUnit().getSurfaceView().setIsAbleFling(true);
    }

    public final void clearOrderMark() {
    }

    /**
     * Returns true for any action inside a label's bounds, so a press is consumed even though only
     * the release acts; the first matching label in list order wins. Labels with a prompt go to
     * addOrderMarkWithPrompt, others to flashOrderPriceLine.
     */
    public final boolean handleOrderMarkTouch(float eventX, float eventY, MotionEvent motionEvent) {
        CurveGraph.OrderMarkModel orderMarkModel = this.orderMarkModel;
        if (orderMarkModel != null) {
            for (CurveGraph.WTTextCoordinate coordinate : orderMarkModel.coordinates) {
                if (eventX >= coordinate.left && eventX <= coordinate.right && eventY >= coordinate.top && eventY <= coordinate.bottom) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        if (coordinate.withPrompt) {
                            WTOrderMarkUtils.addOrderMarkWithPrompt(this, coordinate, this.context);
                        } else {
                            WTOrderMarkUtils.flashOrderPriceLine(this, coordinate);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Order marks are drawn after the base graph, so they sit on top of it.
     */
    @Override
    public void draw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        super.draw(topOfCanvas, leftOfCanvas, canvas);
        if (this.drawSwitch) {
            drawOrderMarks(this.left, this.top, canvas);
        }
    }

    public void setDrawSwitch(boolean drawSwitch) {
        this.drawSwitch = drawSwitch;
    }

    public final boolean dispatchTouch(float eventX, float eventY, MotionEvent motionEvent) {
        boolean handled = false;
        // Touches are dispatched only while the price line has buttons.
        if (getFlashOrderPriceLine() == null || ListUtils.isEmpty(getFlashOrderPriceLine().buttons)) {
            return false;
        }
        // Actions other than these four, such as extra pointers, are not consumed.
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            handled = onTouchCancel();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            handled = onTouchDown(eventX, eventY);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            handled = onTouchMove(eventX, eventY, motionEvent);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            handled = onTouchUp(eventX, eventY, motionEvent);
        }
        return handled;
    }

    /**
     * Buttons are tested in the order drag, price, cancel, close, so where they overlap the
     * earlier one wins. A press that hits none returns false and leaves touchState unchanged.
     */
    public final boolean onTouchDown(float eventX, float eventY) {
        if (WTOrderMarkUtils.isButtonHit(this.dragButton, eventX, eventY)) {
            this.touchState = 2;
            // Fling is locked so the surface does not scroll while the line is dragged; onTouchUp
            // or resetState unlocks it.
            getUnit().getSurfaceView().setIsAbleFling(false);
        } else if (WTOrderMarkUtils.isButtonHit(this.priceButton, eventX, eventY)) {
            this.touchState = 0;
        } else {
            if (WTOrderMarkUtils.isButtonHit(this.cancelButton, eventX, eventY)) {
                // A first cancel press arms state 1; a second press while armed becomes a drag in
                // state 4 and marks the line as moved.
                if (this.touchState == 1) {
                    this.touchState = 4;
                    getUnit().getSurfaceView().setIsAbleFling(false);
                    this.priceLineMoved = true;
                } else {
                    this.touchState = 1;
                }
            } else if (!WTOrderMarkUtils.isButtonHit(this.closeButton, eventX, eventY)) {
                return false;
            } else {
                this.touchState = 3;
            }
        }
        return true;
    }

    public final boolean onTouchMove(float eventX, float eventY, MotionEvent motionEvent) {
        boolean handled = true;
        // The position is updated on every move, whatever the state.
        updateTouchPosition(eventX, eventY);
        if (this.touchState == 2 || this.touchState == 4) {
            // Dragging states report action 38 to the click listener on each move.
            this.clickListener.onCurveViewClicked(this, 38, motionEvent);
            return handled;
        }
        // States 0, 1 and 3 keep the touch while the finger moves; -1 and 5 let it go to
        // resetState and the base class.
        if (!(this.touchState == 0 || this.touchState == 1 || this.touchState == 3)) {
            handled = false;
        }
        return handled;
    }

    public final boolean onTouchUp(float eventX, float eventY, MotionEvent motionEvent) {
        updateTouchPosition(eventX, eventY);
        // States 2 and 4 end a drag; the other states act only if the release lands on the button
        // that was pressed.
        if (this.touchState != 2 && this.touchState != 4) {
            if (this.touchState == 0 && WTOrderMarkUtils.isButtonHit(this.priceButton, eventX, eventY)) {
                // The price line's coordinate unit must be an OrderInfo here, or the cast throws.
                WTOrderMarkUtils.handleOrderInfoUnit((OrderInfo) getFlashOrderPriceLine().coordinate.unit, getUnit());
            } else if (this.touchState == 1) {
                if (WTOrderMarkUtils.isButtonHit(this.cancelButton, eventX, eventY)) {
                    WTOrderMarkUtils.handleOrderMarkUnit(getFlashOrderPriceLine().coordinate, getUnit());
                    this.priceLineMoved = true;
                } else if (!this.priceLineMoved) {
                    this.touchState = -1;
                    return false;
                }
            } else if (this.touchState != 3 || !WTOrderMarkUtils.isButtonHit(this.closeButton, eventX, eventY)) {
                return false;
            } else {
                CurveGraph.FlashOrderPriceLineModel flashOrderPriceLine = getFlashOrderPriceLine();
                CurveUnit unit = getUnit();
                if (unit instanceof FenshiUnit) {
                    ((FenshiUnit) unit).needsRefresh = false;
                }
                WTOrderMarkUtils.handleOrderInfo((OrderInfo) flashOrderPriceLine.coordinate.unit);
                flashOrderPriceLine.setPrice(flashOrderPriceLine.coordinate.value);
                resetPriceLine();
                // After the close action the line keeps only the price and cancel buttons.
                flashOrderPriceLine.buttons.clear();
                flashOrderPriceLine.buttons.add(this.priceButton);
                flashOrderPriceLine.buttons.add(this.cancelButton);
                applyPriceLineModel(flashOrderPriceLine);
                this.touchState = 5;
                unit.notifyDraw();
            }
        } else {
            // Fling is unlocked and the final position is reported as action 38; a drag begun by a
            // second cancel press returns to armed state 1.
            getUnit().getSurfaceView().setIsAbleFling(true);
            this.clickListener.onCurveViewClicked(this, 38, motionEvent);
            if (this.touchState == 4) {
                this.touchState = 1;
            }
        }
        return true;
    }

    /**
     * Returns false so onTouchEvent runs resetState; a drag from the drag button drops to -1,
     * while one from the cancel button goes back to armed state 1.
     */
    public final boolean onTouchCancel() {
        if (this.touchState == 2) {
            this.touchState = -1;
        }
        if (this.touchState == 4) {
            this.touchState = 1;
        }
        return false;
    }
}
