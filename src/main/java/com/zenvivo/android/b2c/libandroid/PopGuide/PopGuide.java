/*
 * Shows a bubble (PopView) that points at a target view, rectangle or point inside a parent
 * layout, optionally over a tinted full-size mask. Most setters forward styling straight to the
 * PopView. show resolves the parent and posts showRunnable after delay, and that runnable attaches
 * the view through addToParent, then notifies the listener. addToParent passes the parent size and
 * target rectangle to the bubble, adds the bubble or the mask holding it, starts the optional
 * auto-dismiss timer, wires taps and records the show. dismiss stops the timer, removes whatever
 * was attached and reports whether the close was automatic.
 */
package com.zenvivo.android.b2c.libandroid.PopGuide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.zenvivo.android.b2c.libandroid.Other.Base.BaseGuide;
import com.zenvivo.android.b2c.libandroid.Other.Enum.Position;
import com.zenvivo.android.b2c.libandroid.Other.Listener.HXClickListener;
import com.zenvivo.android.b2c.libandroid.Other.Utils.GuideHandler;
import com.zenvivo.android.b2c.libandroid.Other.Utils.ViewUtils;

public class PopGuide extends BaseGuide<PopGuide> {
    /**
     * Holds whichever view was added to parentView, either the mask FrameLayout or the bubble, so
     * dismiss removes the right one. It is null while nothing is attached.
     */
    public View attachedView;
    public PopView popView;
    public BaseGuide.OnViewClickListener clickListener;
    /**
     * Used only when targetView is null, because getTargetRect prefers the view.
     */
    public Rect targetRect;
    public boolean dismissOnClick = true;
    public boolean useMask = false;
    /**
     * Passed to Drawable.setAlpha, so the default 0 gives an invisible mask and 255 an opaque one.
     */
    public int maskAlpha = 0;
    public static final int DEFAULT_OFFSET = 0;
    public static final int DEFAULT_MASK_COLOR = Color.BLACK;
    public static final int DEFAULT_TEXT_COLOR = Color.WHITE;
    public static final int DEFAULT_AUTO_DISMISS_DELAY = 3000;
    public int maskColor = DEFAULT_MASK_COLOR;
    public boolean autoDismiss = false;
    public int autoDismissDelay = DEFAULT_AUTO_DISMISS_DELAY;
    public GuideHandler autoDismissHandler;
    /**
     * Kept as a field so cancelAutoDismiss can remove this same instance while it is still queued.
     * notifyShow runs even when addToParent returns early without attaching anything.
     */
    public Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            addToParent();
            notifyShow();
        }
    };

    public PopGuide(Context context) {
        super(context);
        popView = new PopView(context);
    }

    public PopGuide setPosition(Position position) {
        if (position == null) {
            return this;
        }
        popView.setPosition(position);
        return this;
    }

    /**
     * Only 1 and 3 are passed through; any other value, such as 0 or 5, becomes 2.
     */
    public PopGuide setArrowGravity(int gravity) {
        if (1 == gravity || 3 == gravity) {
            popView.setArrowGravity(gravity);
        } else {
            popView.setArrowGravity(2);
        }
        return this;
    }

    /**
     * The bubble draws its arrow by default; hiding it removes the arrow strip.
     */
    public PopGuide setShowArrow(boolean showArrow) {
        // Passing true changes nothing. Once hidden, the arrow returns only when a positive width
        // and height are set again.
        if (!showArrow) {
            popView.setArrowWidth(0);
            popView.setArrowHeight(0);
        }
        return this;
    }

    public PopGuide setArrowWidth(int arrowWidth) {
        if (arrowWidth > 0) popView.setArrowWidth(arrowWidth);
        return this;
    }

    public PopGuide setArrowHeight(int arrowHeight) {
        if (arrowHeight > 0) popView.setArrowHeight(arrowHeight);
        return this;
    }

    public PopGuide setArrowMargin(int arrowMargin) {
        if (arrowMargin >= 0) popView.setArrowMargin(arrowMargin);
        return this;
    }

    public PopGuide setText(String pText) {
        if (pText == null) {
            throw new IllegalStateException("text不能为空");
        }
        popView.setText(pText);
        return this;
    }

    public PopGuide setText(int tId) {
        popView.setText(tId);
        return this;
    }

    public PopGuide setTextWithListener(String text, BaseGuide.OnViewClickListener listener) {
        if (text == null) {
            throw new IllegalStateException("text不能为空");
        }
        popView.setText(text);
        clickListener = listener;
        return this;
    }

    public PopGuide setTextWithListener(int tId, BaseGuide.OnViewClickListener listener) {
        popView.setText(tId);
        clickListener = listener;
        return this;
    }

    public PopGuide setShadow(boolean withShadow) {
        popView.setWithShadow(withShadow);
        return this;
    }

    public PopGuide setShadowColor(int color) {
        popView.setShadowColor(color);
        return this;
    }

    public PopGuide setColor(int color) {
        popView.setColor(color);
        return this;
    }

    /**
     * Builds an anti-aliased stroke-only paint, so the border outlines the bubble without filling
     * it.
     */
    public PopGuide setBorder(int color, float strokeWidth) {
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        popView.setBorderPaint(borderPaint);
        return this;
    }

    public PopGuide setTextGravity(int textGravity) {
        popView.setTextGravity(textGravity);
        return this;
    }

    public PopGuide setTextColor(int textColor) {
        popView.setTextColor(textColor);
        return this;
    }

    public PopGuide setTextSize(int sp) {
        popView.setTextSize(sp);
        return this;
    }

    public PopGuide setTextSize(int unit, float size) {
        popView.setTextSize(unit, size);
        return this;
    }

    public PopGuide setCorner(int radius) {
        popView.setCorner(radius);
        return this;
    }

    public PopGuide setPadding(int l, int t, int r, int b) {
        popView.setPaddingTop(t);
        popView.setPaddingBottom(b);
        popView.setPaddingLeft(l);
        popView.setPaddingRight(r);
        return this;
    }

    public PopGuide setTargetDistance(int distance) {
        popView.setDistanceWithTargetView(distance);
        return this;
    }

    /**
     * Zero or a negative value is ignored and leaves the PopView's current distance.
     */
    public PopGuide setParentBorderDistance(int distance) {
        if (distance > 0) {
            popView.setDistanceWithParentBorder(distance);
        }
        return this;
    }

    public PopGuide setCustomView(View childView) {
        if (childView == null) {
            throw new IllegalStateException("自定义view不能为空");
        }
        popView.setCustomView(childView);
        return this;
    }

    public PopGuide setCustomViewSelf(View childView) {
        if (childView == null) {
            throw new IllegalStateException("自定义view不能为空");
        }
        popView.setCustomViewSelf(childView);
        return this;
    }

    /**
     * Inflates with no parent and binds no click handlers; use setCustomViewWithClicks for those.
     */
    public PopGuide setCustomLayout(int layoutId) {
        checkLayoutId(layoutId);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(layoutId, null);
        popView.setCustomView(layout);
        return this;
    }

    public PopGuide setCustomViewWithClose(int layoutId, int id) {
        View view = inflateViewDismissOnClick(layoutId, id);
        popView.setCustomView(view);
        return this;
    }

    public PopGuide setCustomViewWithClicks(int layoutId, final BaseGuide.OnViewClickListener listener, int... id) {
        View view = inflateView(layoutId, listener, id);
        popView.setCustomView(view);
        return this;
    }

    public PopGuide setTargetRect(Rect rect) {
        if (rect == null) {
            throw new IllegalStateException("targetRect不能为空");
        }
        targetRect = rect;
        return this;
    }

    /**
     * Negative coordinates clamp to 0, then a 2x2 rectangle is built around the point. For
     * example, (-5, 40) gives left -1, right 1, top 39 and bottom 41. Each call replaces any
     * earlier targetRect.
     */
    public PopGuide setTargetPoint(int x, int y) {
        x = Math.max(x, 0);
        y = Math.max(y, 0);

        targetRect = new Rect();
        targetRect.left = x - 1;
        targetRect.right = x + 1;
        targetRect.top = y - 1;
        targetRect.bottom = y + 1;
        return this;
    }

    public PopGuide setTargetPoint(Point pt) {
        if (pt == null) {
            throw new IllegalStateException("位置点不能为空");
        }
        return setTargetPoint(pt.x, pt.y);
    }

    /**
     * targetView takes precedence over targetRect. Its rectangle is measured relative to
     * parentView, so ensureParentView must have run first. With neither set, this throws.
     */
    public Rect getTargetRect() {
        Rect rect;
        if (targetView != null) {
            rect = ViewUtils.getRectInParent(parentView, targetView);
        } else if (targetRect != null) {
            rect = targetRect;
        } else {
            throw new IllegalStateException("缺少引导的目标view");
        }

        return rect;
    }
    public PopGuide setUseMask(boolean useMask){
        this.useMask = useMask;
        return this;
    }
    public PopGuide setMaskAlpha(int alpha){
        this.maskAlpha = alpha;
        return this;
    }

    public PopGuide setDismissOnClick(boolean dismissOnClick){
        this.dismissOnClick = dismissOnClick;
        return this;

    }

    public PopGuide setAutoDismiss(boolean value) {
        autoDismiss = value;
        return this;
    }

    /**
     * Negative values clamp to 0. The value is read when scheduleAutoDismiss starts the timer, so
     * set it before show.
     */
    public PopGuide setAutoDismissDelay(int delay) {
        if (delay < 0) {
            delay = 0;
        }
        autoDismissDelay = delay;
        return this;
    }

    public int getAutoDismissDelay() {
        return autoDismissDelay;
    }

    /**
     * ensureParentView must succeed first, because the show is posted on parentView's queue. The
     * runnable then runs on the UI thread after delay ms, and cancelAutoDismiss removes it while
     * it is still pending.
     */
    @Override
    public void show() {
        ensureParentView();
        parentView.postDelayed(showRunnable, delay);
    }

    public PopView getPopView() {
        return popView;
    }

    /**
     * A detached target view, or one with no visible part, skips everything, including recordShow.
     * The parent size and target rectangle reach the bubble before it is added, so it can place
     * itself.
     */
    public final void addToParent() {
        if (targetView != null && (!targetView.isAttachedToWindow() || !targetView.getLocalVisibleRect(new Rect()))) {
            return;
        }

        popView.setParentViewH(parentView.getWidth(), parentView.getHeight());
        popView.setTargetViewRect(getTargetRect());
        if(useMask){
            FrameLayout fLayout= new FrameLayout(context);
            fLayout.setBackgroundColor(maskColor);
            fLayout.getBackground().setAlpha(maskAlpha);
            // Detaches the bubble from any earlier parent, because adding a view that still has a
            // parent throws IllegalStateException.
            if (popView.getParent() instanceof ViewGroup) {
                ((ViewGroup) popView.getParent()).removeView(popView);
            }
            fLayout.addView(popView,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
            // Sees only touches the bubble does not take. A press dismisses when
            // dismissOnOutsideTouch is set. Returning consumeTouch decides whether the touch stops
            // at the mask or goes on to the views beneath it.
            fLayout.setOnTouchListener(new View.OnTouchListener(){

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN
                            && PopGuide.this.dismissOnOutsideTouch) {
                        PopGuide.this.dismiss(false);
                    }
                    return PopGuide.this.consumeTouch;
                }
            });
            parentView.addView(fLayout, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            this.attachedView = fLayout;
        }else{
            // Without a mask, touches outside the bubble go straight to the views beneath, and
            // dismissOnOutsideTouch and consumeTouch have no effect.
            parentView.addView(popView,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
            this.attachedView = popView;

        }
        // The timer starts at attach time, so the show delay and autoDismissDelay add up.
        scheduleAutoDismiss();
        // A tap on the bubble reports id -1 to clickListener, then closes the guide unless
        // dismissOnClick is false.
        popView.setOnClickListener(new HXClickListener() {
            @Override
            public void onHxClick() {
                if (clickListener != null) {
                    clickListener.onViewClick(-1);
                }
                if (dismissOnClick) {
                    dismiss(false);
                }
            }
        });
        recordShow();
    }

    /**
     * The listener hears about the close only when a view was actually removed. A second call, or
     * one made before anything was attached, only cancels the timer.
     */
    @Override
    public void dismiss(boolean autoDismiss) {
        if (autoDismissHandler != null) {
            autoDismissHandler.cancel();
            autoDismissHandler = null;
        }
        if (this.attachedView != null && parentView != null) {
            parentView.removeView(this.attachedView);
            this.attachedView = null;
            notifyDismiss(autoDismiss);
        }
    }

    /**
     * Creates a fresh GuideHandler on each call. The timer calls dismiss(true), which marks the
     * close as automatic.
     */
    public final void scheduleAutoDismiss() {
        if (!autoDismiss) return;
        autoDismissHandler = new GuideHandler();
        autoDismissHandler.schedule(new Runnable() {
            @Override
            public void run() {
                PopGuide.this.dismiss(true);

            }
        }, autoDismissDelay);
    }

    /**
     * Removes a showRunnable still waiting out its delay, so the guide never attaches. A running
     * auto-dismiss timer is stopped by dismiss, not here.
     */
    public void cancelAutoDismiss() {
        if (parentView != null) {
            parentView.removeCallbacks(showRunnable);
        }
    }
}
