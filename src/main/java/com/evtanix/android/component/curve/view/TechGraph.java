/*
 * A graph view for the curve page that draws its chart and the overlays on top of it, and turns a
 * single tap into one click code sent to its click listener. handleTouch sends touches that land
 * inside the view to a GestureDetector, whose onSingleTapUp calls handleClick. handleClick tries
 * its hit handlers in a fixed order, and the first one that matches ends the search. layoutViews
 * places the screen button and the colored text relative to this graph's left and top. onDraw
 * decides each frame whether the operational buttons exist, so the buttons that can be clicked are
 * the ones from the most recent draw.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.curve.YunYingTechManager;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.lib.utils.Utils;
import com.evtanix.util.HqCoreUtils;

/**
 * Tech graph view in curve page.
 */
public class TechGraph extends CurveGraph {
    /**
     * Click codes this class passes to the listener, for a tap on the colored text and for a tap
     * that no other handler took.
     */
    public static final int CLICK_TEXT_AREA = 3;
    public static final int CLICK_CHART_AREA = 4;
    public static final int LAYOUT_MARGIN_LARGE = 8;
    public static final int LAYOUT_MARGIN_SMALL = 5;
    /**
     * Only controls drawing: layoutViews still narrows the colored text for the screen button even
     * when this is false.
     */
    public boolean drawScreenButton = true;

    public GestureDetector gestureDetector;

    /**
     * Reports single taps only, so drags and long presses never reach handleClick.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            handleClick(event, x, y, getUnit());
            return true;
        }

    };

    public TechGraph(CurveCursor.Mode mode, int rowspan, int columnspan) {
        super(mode, rowspan, columnspan);
        gestureDetector = new GestureDetector(Utils.getContext(), gestureListener);

    }

    /**
     * Only a response message of type 2 is judged by its own text: it counts as empty when
     * responseMsg is null or empty. Every other case uses the parent's rule.
     */
    @Override
    public boolean isDataEmpty() {
        CurveDataBean dataBean = getDataBean();
        if (dataBean != null) {
            CurveDataBean.ResponseMessage rm = dataBean.getResponseMessage();
            if (rm != null && rm.responseType == 2) {
                return TextUtils.isEmpty(rm.responseMsg);
            }
        } else {
            return super.isDataEmpty();
        }
        return super.isDataEmpty();
    }

    @Override
    public void layoutViews() {
        super.layoutViews();
        if (screenButton != null) {
            screenButton.setCanvasSize(canvasWidth, canvasHeight);
            screenButton.layout(0, 0);
            screenButton.left = left;
            screenButton.top = top;
        }
        if (colorText != null) {
            CurveScale tScale = getScale();
            if (tScale != null) {
                if (tScale.scaleType == 0) {
                    // Recomputed from the copied margin on each layout, so the scale offset is
                    // added once rather than piling up over repeated layouts.
                    colorText.layoutParams.rightMargin = colorText.copiedLayoutParams.rightMargin + tScale.getOffset();
                }
            }
            colorText.setCanvasSize(canvasWidth, canvasHeight);
            colorText.layout(0, left);
            colorText.left = left;
            colorText.top = top;
            if (screenButton != null) {
                if (screenButton.getVisibility() == View.VISIBLE) {
                    colorText.left = left + screenButton.getLayoutParams().computedLeft;
                }
                // The width shrinks whenever a screen button exists, even when the button is
                // hidden; only the left shift depends on it being visible.
                colorText.width = width - screenButton.width;
            }
        }

    }

    @Override
    public void onDraw(int top, int left, Canvas canvas) {
        // Draw order is the stacking order: content first, then cover, screen button, header,
        // text, cursor, and the operational buttons on top.
        drawContent(top, left, canvas);
        if (cover != null) {
            boolean useHalf = CurveConfig.hasBit2(getUnit().rid);
            // With a width of 400, the bit-2 case gives 50 and 50; otherwise the cover gets 100 on
            // the left and 80 on the right.
            int leftWidth = useHalf ? this.width / 8 : this.width / 4;
            int rightWidth = useHalf ? this.width / 8 : this.width / 5;
            cover.drawCover(this.left, this.top, this.width, this.height, leftWidth, rightWidth, canvas);
        }

        if (drawScreenButton && screenButton != null) {
            screenButton.drawAt(canvas);
        }
        if (!isAdditionalCurveView()) {
            drawHeader(canvas);
        }
        if (colorText != null) {
            // The text hides the tech name while the visible screen button shows it.
            if (screenButton != null && screenButton.getVisibility() == View.VISIBLE) {
                colorText.setShowTechName(false);
            } else {
                colorText.setShowTechName(true);
            }
            if (cover != null && YunYingTechManager.isTechUnavailable(cover.getTechId())) {
                // Only ever turned on here; nothing in this method turns it back off.
                colorText.setShowParam(true);
            }
            colorText.drawAt(canvas);
        }
        drawCursorAt(this.left, this.top, canvas);
        if (yunYingButtons != null) {
            // The buttons exist only while the cover's tech is unavailable; otherwise they are
            // cleared, so dispatchClick in handleClick finds nothing.
            if (cover != null && YunYingTechManager.isTechUnavailable(cover.getTechId())) {
                yunYingButtons.drawButtons(this.left, this.top, canvas, this);
            } else {
                yunYingButtons.clear();
            }
        }
    }

    @Override
    public void handleClick(MotionEvent event, float x, float y, CurveUnit unit) {
        // The order sets priority. The K-line check comes first so it can take the whole tap, and
        // the cover check runs before the scale text.
        if (handleKlineClick(event, x, y, unit))
            return;
        if (handleTextClick(x, y, event))
            return;
        if (handleActionViewClick(x, y, event))
            return;
        if (handleCoverClick(event, x, y))
            return;
        if (handleScaleTextClick(x, y, event))
            return;

        // Reached only when every handler above returned false.
        if (yunYingButtons != null) {
            yunYingButtons.dispatchClick(this, x, y, event, clickListener);
        }
        clickListener.onCurveViewClicked(this, CLICK_CHART_AREA, event);
    }

    public final boolean handleScaleTextClick(float x, float y, MotionEvent event) {
        if (colorText != null && colorText.isTextVisible() && colorText.isPointInHitRect(x, y)) {
            // 31 is the click code sent for the scale text area.
            clickListener.onCurveViewClicked(this, 31, event);
            return true;
        }
        return false;
    }

    /**
     * Handles a click on the action view; the hit area is widened by a third
     * of the view's size to the left and top.
     */
    public final boolean handleActionViewClick(float x, float y, MotionEvent event) {
        if (actionView != null && actionView.visibility == View.VISIBLE) {
            int viewWidth = actionView.getWidth2();
            int viewHeight = actionView.getHeight2();
            int startX = actionView.left;
            int startY = actionView.top;
            // The hit area is widened by a third of the size to the left and top. For a 30×30 view
            // at left 100 and top 50, x from 90 to 130 and y from 40 to 80 hit.
            int delta = viewWidth / 3;
            if (x >= (startX - delta) && x <= (startX + viewWidth) && y >= (startY - viewHeight / 3) && y <= (startY + viewHeight)) {
                clickListener.onCurveViewClicked(this, actionView.actionId, event);
                return true;
            }
        }
        return false;
    }

    public final boolean handleKlineClick(MotionEvent event, float x, float y, CurveUnit unit) {
        // Hands the tap to the parent's click handling only when the K-line data is ready and the
        // page is not type one.
        if (getUnit().surfaceView != null && getUnit().surfaceView.getKlineUnit() != null
                && getUnit().surfaceView.getKlineUnit().isDataReady() && !HqCoreUtils.isPageTypeOne()) {
            super.handleClick(event, x, y, unit);
            return true;
        }
        return false;
    }

    public final boolean handleTextClick(float x, float y, MotionEvent event) {
        if (colorText != null && colorText.isPointInBox(x, y)) {
            clickListener.onCurveViewClicked(this, CLICK_TEXT_AREA, event);
            return true;
        }
        return false;
    }

    public final boolean handleCoverClick(MotionEvent event, float x, float y) {
        if (cover != null && cover.visibility == View.VISIBLE) {
            // When operational buttons are set, the cover gives up the tap so the button dispatch
            // at the end of handleClick can handle it.
            if (yunYingButtons != null) {
                return false;
            }
            int w = cover.getWidth2();
            int h = cover.getHeight2();
            int left = cover.getCanvasLeft();
            int top = cover.getCanvasTop();
            // The test uses the cover's exact canvas rectangle, with edges included and no
            // widening.
            if (x >= left && x <= (left + w) && y >= top && y <= (top + h)) {
                clickListener.onCurveViewClicked(this, 17, event);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // Touches outside the view skip the gesture detector completely.
        if (!containsPoint(event.getX(), event.getY())) {
            return super.handleTouch(event);
        }

        if (clickListener != null) {
            gestureDetector.onTouchEvent(event);
            // The detector sees every action so it can spot the tap. Only ACTION_UP is consumed,
            // and the other actions still reach the parent.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                return true;
            }
        }

        return super.handleTouch(event);
    }

    public final boolean handleButtonClick(float x, float y, MotionEvent event, CurveButton button) {
        if (button != null && button.visibility == View.VISIBLE) {
            int viewWidth = button.getWidth2();
            int viewHeight = button.getHeight2();
            int startX = button.left;
            int startY = button.top;
            int delta = viewWidth / 3;
            // Uses the same widened hit area as handleActionViewClick.
            if (x >= (startX - delta) && x <= (startX + viewWidth) && y >= (startY - viewHeight / 3) && y <= (startY + viewHeight)) {
                clickListener.onCurveViewClicked(this, button.actionId, event);
                return true;
            }
        }
        return false;
    }

    @Override
    public void layout(int top, int left) {
        // The width is read before super.layout so that a change in width can be detected.
        int oldWidth = width;
        super.layout(top, left);
        if (HqCoreUtils.isPageTypeOne() && oldWidth != width) {
            boolean visible = isCursorVisible();
            // On type-one pages a new width refits the visible window of tech data, and each scale
            // is then given the updated tech list.
            getUnit().clampWindow(techList, getWidthValue(), visible);
            for (CurveScale scale : getScaleList()) {
                scale.setTechList(techList);
            }
        }
    }

    @Override
    public void release() {

    }

    public void setDrawScreenButton(boolean drawScreenButton) {
        this.drawScreenButton = drawScreenButton;
    }
}
