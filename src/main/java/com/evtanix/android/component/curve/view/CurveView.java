/*
 * Base class for lightweight drawable elements that are not Android Views but are placed and
 * hit-tested with the same ideas. A caller sets layout params and the canvas size; layout then
 * places the element at a given origin plus its margins, and subclasses override onDraw to paint
 * it. Touch events enter through handleTouch, which hit-tests the bounds, offers the event to the
 * children when the element is a CurveViewGroup, and then calls the click listener according to
 * the element's layer and its handleDown and handleMove flags. Geometry, paint and flags are
 * public fields.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.curve.view.CurveViewGroup.CurveLayoutParams;

import java.util.List;

public abstract class CurveView{
    public static final int ALIGN_START = 1;
    public static final int ALIGN_END = 1 << 1;

    /**
     * Marker for computedLeft or computedTop in layout: size the view to the canvas edge minus the
     * far margin. WRAP_CONTENT has no branch in layout and leaves the size as it was.
     */
    public static final int FILL_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    public static final int VISIBLE = View.VISIBLE;
    /**
     * containsPoint and the listener check treat any visibility other than View.VISIBLE as hidden.
     */
    public static final int INVISIBLE = 1;

    public static final int GRAVITY_TOP_LEFT = Gravity.LEFT | Gravity.TOP;
    public static final int GRAVITY_TOP_RIGHT = Gravity.RIGHT | Gravity.TOP;
    public static final int GRAVITY_BOTTOM_LEFT = Gravity.LEFT | Gravity.BOTTOM;
    public static final int GRAVITY_BOTTOM_RIGHT = Gravity.RIGHT | Gravity.BOTTOM;

    /**
     * Set by layout from the given origin plus margins; zero when the view is GONE.
     */
    public int top;

    public int left;

    public int width;

    public int height;

    public int visibility = View.VISIBLE;

    /**
     * layoutParams is the live object that layout reads. copiedLayoutParams is a clone taken in
     * setLayoutParams, and getLeftMargin and getRightMargin read their margins from it, so later
     * edits to the live params don't change them.
     */
    public CurveLayoutParams layoutParams = null;
    public CurveLayoutParams copiedLayoutParams = null;

    public CurveView parentView;

    public Paint paint = new Paint();

    public float cursorX;
    public float cursorY;
    /**
     * Canvas size from setCanvasSize, which layout uses for FILL_PARENT sizes. The auto flags
     * start true, and layout only ever clears them, when it fixes a width or height.
     */
    public int canvasWidth;
    public boolean autoWidth = true;
    public int canvasHeight;
    public boolean autoHeight = true;

    /**
     * Set true by setOnCurveViewClickListener; clearClickListener leaves it set, so the view keeps
     * taking touches in its layer without a callback.
     */
    public boolean clickEnabled = false;

    /**
     * Passed back to the listener so it can tell click targets apart.
     */
    public int actionId;

    public OnCurveViewClickListener clickListener;

    /**
     * Whether a MOVE or DOWN event fires the listener; an UP always fires it.
     */
    public boolean handleMove = false;

    public boolean handleDown = false;

    public static interface OnCurveViewClickListener {
        void onCurveViewClicked(CurveView v, int actionId, MotionEvent event);
    }

    public CurveView() {
        super();
    }

    /**
     * Ascent is negative, so descent minus ascent is the full line height, rounded up: an ascent
     * of -11.1 and a descent of 2.9 give 14.
     */
    public float getTextHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (float) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Layer-1 pass: a hit view first lets each child run its full handleTouch, then, if it is
     * click-enabled on layer 1, calls the listener for the action. Once a hit view is
     * click-enabled on this layer it returns true for every action, so a DOWN or MOVE that fires
     * nothing is still consumed. layoutParams must be set for the layer check.
     */
    public boolean handleTouchType1(MotionEvent ev){
        if(containsPoint(ev.getX(), ev.getY())){
            if(this instanceof CurveViewGroup){
                List<CurveView> curveViews = ((CurveViewGroup) this).getChildViews();
                for(CurveView curveView : curveViews){
                    if(curveView.handleTouch(ev)){
                        return true;
                    }
                }
            }
            if(this.isClickEnabled()&&this.layoutParams.layer==1){
                if(this.clickListener != null&&this.visibility==View.VISIBLE) {
                    switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if(this.handleDown){
                                this.clickListener.onCurveViewClicked(this, this.actionId, ev);
                                return true;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            this.clickListener.onCurveViewClicked(this, this.actionId, ev);
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            if(this.handleMove){
                                this.clickListener.onCurveViewClicked(this, this.actionId, ev);
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same as the layer-1 pass, but for views on layer 0.
     */
    public boolean handleTouchType0(MotionEvent ev){
        if(containsPoint(ev.getX(), ev.getY())){
            if(this instanceof CurveViewGroup){
                List<CurveView> curveViews = ((CurveViewGroup) this).getChildViews();
                for(CurveView curveView : curveViews){
                    if(curveView.handleTouch(ev)){
                        return true;
                    }
                }
            }
            if(this.isClickEnabled()&&this.layoutParams.layer==0){
                if(this.clickListener != null&&this.visibility==View.VISIBLE) {
                    switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if(this.handleDown){
                                this.clickListener.onCurveViewClicked(this, this.actionId, ev);
                                return true;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            this.clickListener.onCurveViewClicked(this, this.actionId, ev);
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            if(this.handleMove){
                                this.clickListener.onCurveViewClicked(this, this.actionId, ev);
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Layer 1 is tried before layer 0, so a layer-1 view takes an event before a layer-0 view
     * does. Children go through their own handleTouch in each pass, so a group's children are
     * offered the event twice when the first pass finds no taker.
     */
    public boolean handleTouch(MotionEvent ev){
        if(handleTouchType1(ev)){
            return true;
        }
        if(handleTouchType0(ev)){
            return true;
        }
        return false;
    }

    /**
     * Edges are inclusive, so a view with zero size still contains its corner point.
     */
    public boolean containsPoint(float x, float y){
        if(this.visibility==View.VISIBLE&&x >= this.left && x <= getRight() && y >= this.top
                && y <= getBottom()){
            return true;
        }else{
            return false;
        }
    }

    public boolean isPointInside(float x, float y){
        return containsPoint(x, y);
    }

    /**
     * Falls back to 0 when no params were set.
     */
    public int getLeftMargin(){
        if(this.copiedLayoutParams!=null){
            return this.copiedLayoutParams.leftMargin;
        }else{
            return 0;
        }
    }

    public int getRightMargin(){
        if(this.copiedLayoutParams!=null){
            return this.copiedLayoutParams.rightMargin;
        }else{
            return 0;
        }
    }

    public void onReset(){

    }

    public void setTextSize(float size) {
        // Ignores sizes that are not positive and skips the call when the size is unchanged.
        if (size <= 0 || this.paint.getTextSize() == size) {
            return;
        }
        this.paint.setTextSize(size);
    }

    public void setTypeface(Typeface t) {
        if (t == null) {
            return;
        }
        paint.setTypeface(t);
    }

    /**
     * A positive computedLeft or computedTop is taken as a fixed width or height, and FILL_PARENT
     * stretches the view to the canvas edge. Example: canvas width 1080, origin left 0 and margins
     * 20/20 give left 20 and width 1040. setCanvasSize must run first or the fill size is worked
     * out from a zero canvas. A GONE view gets zero geometry.
     */
    public void layout(int top, int left) {
        if (this.visibility != View.GONE) {
            this.left = left + this.layoutParams.leftMargin;
            this.top = top + this.layoutParams.topMargin;

            if(this.layoutParams.computedLeft>0){
                this.width = this.layoutParams.computedLeft;
                autoWidth = false;
            }
            if(this.layoutParams.computedTop>0){
                this.height = this.layoutParams.computedTop;
                autoHeight = false;
            }

            if (this.layoutParams.computedLeft == FILL_PARENT) {
                this.width = this.canvasWidth - this.left
                        - this.layoutParams.rightMargin;
                autoWidth = false;
            }

            if (this.layoutParams.computedTop == FILL_PARENT) {
                this.height = this.canvasHeight - this.top
                        - this.layoutParams.bottomMargin;
                autoHeight = false;
            }
        } else {
            this.left = 0;
            this.top = 0;
            this.width = 0;
            this.height = 0;
        }

    }

    public void setCanvasSize(int width, int height) {
        // Rejects sizes that are not positive with an exception instead of storing them.
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException(" width,  height 不能为空!");
        }
        this.canvasHeight = height;
        this.canvasWidth = width;
    }

    public void onDraw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {

    }

    /** Text size views use when nothing else is set; by default the paint's size. */
    public void setDefaultTextSize(float defaultTextSize) {
        setTextSize(defaultTextSize);
    }

    /** Text read out for accessibility; none by default. */
    public String getContentDescription() {
        return null;
    }

    /**
     * Keeps the given params and a clone of them; if cloning throws, including for null params,
     * both fields hold the same reference.
     */
    public void setLayoutParams(CurveLayoutParams lp) {
        this.layoutParams = lp;
        try{
            this.copiedLayoutParams = (CurveLayoutParams)lp.clone();
        }catch (Exception e){
            this.copiedLayoutParams = this.layoutParams;
        }
    }

    public int getActionId() {
        return actionId;
    }

    public int getBottom() {
        // Bottom and right are derived from top/left plus height/width, so they reflect the last
        // layout.
        return this.top + this.height;
    }

    public int getHeight2() {
        return height;
    }

    public int getLeft() {
        return left;
    }

    public CurveLayoutParams getCopiedLayoutParams() {
        return copiedLayoutParams;
    }

    public CurveLayoutParams getLayoutParams() {
        return layoutParams;
    }

    public CurveView getParentView() {
        return parentView;
    }

    public int getRight() {
        return this.left + this.width;
    }

    public int getTop() {
        return top;
    }

    public int getVisibility() {
        return visibility;
    }

    public int getWidth2() {
        return width;
    }

    public void setOnCurveViewClickListener(OnCurveViewClickListener listener) {
        // A null listener is ignored; clearClickListener is the way to remove one.
        if(listener != null){
            this.clickListener = listener;
            this.clickEnabled = true;
        }
    }

    public void setParentView(CurveView parentView) {
        this.parentView = parentView;
    }

    public void setHandleDown(boolean handleDown) {
        this.handleDown = handleDown;
    }

    public void setActionId(int id) {
        this.actionId = id;
    }

    public void setHandleMove(boolean handleMove) {
        this.handleMove = handleMove;
    }

    public void setCursorPosition(float cursorX, float cursorY) {
        this.cursorX = cursorX;
        this.cursorY = cursorY;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public String getLabel() {
        return "";
    }

    public boolean isHandleDown() {
        return handleDown;
    }

    public boolean isHandleMove() {
        return handleMove;
    }

    public void clearClickListener(){
        this.clickListener = null;
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }
}
