/*
 * Builds and shows a guide overlay: a full-size background layout (bgLayout) that highlights a
 * rectangle over parentView, with a bubble (popView) pointing at it. The with* methods only record
 * settings on popView, bgLayout or fields of this guide, and return this for chaining. Nothing
 * appears until show posts showTask on parentView after the inherited delay. showTask runs
 * showInternal and then afterShow. showInternal resolves the highlight rect, attaches popView into
 * bgLayout and bgLayout into parentView, wires touch and click handling, and starts the optional
 * auto-dismiss timer. dismiss undoes the attachment, and rootView marks whether an overlay is
 * attached.
 */
package com.zenvivo.android.b2c.libandroid.ViewPopGuide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.zenvivo.android.b2c.libandroid.Other.Base.BaseGuide;
import com.zenvivo.android.b2c.libandroid.Other.Enum.Position;
import com.zenvivo.android.b2c.libandroid.Other.Listener.HXClickListener;
import com.zenvivo.android.b2c.libandroid.Other.Utils.GuideHandler;
import com.zenvivo.android.b2c.libandroid.Other.Utils.ViewUtils;
import com.zenvivo.android.b2c.libandroid.PopGuide.PopView;
import com.zenvivo.android.b2c.libandroid.ViewGuide.ViewGuide;

/**
 * 展示View的弹出指导
 */

public class ViewPopGuide extends BaseGuide<ViewPopGuide> {
    /**
     * Used only when targetView is null. withTargetRect stores the caller's Rect object itself,
     * not a copy, so later changes to that object move the highlight.
     */
    public Rect targetRect; // 手动指定引导高亮区域
    /**
     * Holds bgLayout while the overlay is attached and is null otherwise. afterShow checks its
     * parent to decide whether a show took effect, and dismiss relies on null to skip a second
     * removal.
     */
    public View rootView;
    /**
     * Called with -1 when the bubble is clicked, before the optional dismiss.
     */
    public OnViewClickListener viewClickListener; // PopView 的点击事件
    /**
     * Invoked from the overlay's touch handler when a press lands inside the highlight rectangle.
     */
    public ViewGuide.HighLightClickListener highLightClickListener;
    /**
     * A new instance is created by each startAutoDismiss when autoDismiss is on; dismiss cancels
     * it and sets it to null.
     */
    public GuideHandler autoDismissHandler;

    public static final int DEFAULT_TEXT_COLOR = Color.WHITE; // 默认文本颜色
    public static final int DEFAULT_CORNER = 0; // 默认圆角
    public static final int DEFAULT_SHADOW_COLOR = Color.BLACK; // 默认阴影颜色
    /**
     * Initial value of autoDismissDelay, which is handed to GuideHandler.schedule when autoDismiss
     * is on.
     */
    public static final int DEFAULT_AUTO_DISMISS_DELAY = 3000; // 默认自动消失的时间

    public boolean consumeOutsideTouch = true; // 点击气泡后是否关闭引导
    public boolean autoDismiss = false; // 是否自动消失
    public int autoDismissDelay = DEFAULT_AUTO_DISMISS_DELAY; // 自动消失的延时

    public PopView popView;
    public GuideBgLayout bgLayout;

    /**
     * popView and bgLayout are created here so every with* call can configure them before show.
     * The same two views are reused each time the guide is shown.
     */
    public ViewPopGuide(Context context) {
        super(context);

        this.popView = new PopView(context);
        this.bgLayout = new GuideBgLayout(this.context);
    }

    /**
     * targetView takes precedence over targetRect and is measured against parentView by
     * ViewUtils.getRectInParent, so parentView must be set first. With neither set it throws
     * IllegalStateException. It is called at show time, so the rect reflects where the view is
     * then, not where it was when the guide was built.
     */
    public Rect resolveTargetRect() {
        Rect rect;
        if (targetView != null) {
            rect = ViewUtils.getRectInParent(parentView, targetView);
        } else {
            rect = targetRect;
            if (rect == null) {
                throw new IllegalStateException("缺少引导的目标view");
            }
        }
        return rect;
    }

    /**
     * 给目标 view 设置一个气泡 view， 可用于显示文字标题等
     */
    public ViewPopGuide withCustomView(@NonNull View customView) {
        // Checked at runtime because @NonNull is only an annotation and does not stop a null
        // argument.
        if (customView == null) {
            throw new IllegalStateException("自定义view不能为空");
        }
        this.popView.setCustomView(customView);
        return this;
    }

    /**
     * 设置气泡与目标view的距离
     *
     * @param distanceWithTargetView distance to target view
     */
    public ViewPopGuide withDistanceFromTarget(int distanceWithTargetView) {
        this.popView.setDistanceWithTargetView(distanceWithTargetView);
        return this;
    }

    /**
     * 设置Tip箭头的位置，传入null时不做修改
     *
     * @see Position
     */
    public ViewPopGuide withPosition(Position position) {
        // A null position keeps whatever position popView already has.
        if (position == null) {
            return this;
        }
        this.popView.setPosition(position);
        return this;
    }

    /**
     * 显示弹窗前自定义弹窗pop view
     *
     * @param layoutId 布局id
     * @param viewIds  需要响应点击的view id
     */
    public ViewPopGuide withCustomViewAndListener(@LayoutRes int layoutId, OnViewClickListener listener, @IdRes int... viewIds) {
        // The listener and viewIds are handed to the inherited inflateView rather than stored in
        // viewClickListener.
        View customView = inflateView(layoutId, listener, viewIds);
        this.popView.setCustomView(customView);
        return this;
    }

    /**
     * 设置气泡view的内边距
     *
     * @param left   左边距
     * @param top    上边距
     * @param right  右边距
     * @param bottom 下边距
     */
    public ViewPopGuide withPadding(int left, int top, int right, int bottom) {
        this.popView.setPaddingTop(top);
        this.popView.setPaddingBottom(bottom);
        this.popView.setPaddingLeft(left);
        this.popView.setPaddingRight(right);
        return this;
    }

    /**
     * 设置箭头的宽度
     *
     * @param arrowWidth 箭头宽
     */
    public ViewPopGuide withArrowWidth(int arrowWidth) {
        // Zero or negative widths are ignored, leaving popView's current arrow width.
        if (arrowWidth > 0) {
            this.popView.setArrowWidth(arrowWidth);
        }
        return this;
    }

    /**
     * 设置箭头的高度
     *
     * @param arrowHeight 箭头高
     */
    public ViewPopGuide withArrowHeight(int arrowHeight) {
        // Same rule as the width: only positive heights take effect.
        if (arrowHeight > 0) {
            this.popView.setArrowHeight(arrowHeight);
        }
        return this;
    }

    /**
     * @param color 设置气泡颜色
     */
    public ViewPopGuide withColor(@ColorInt int color) {
        this.popView.setColor(color);
        return this;
    }

    /**
     * 显示弹窗前自定义弹窗pop view
     *
     * @param layoutId      布局id
     * @param dismissViewId 该view的点击事件为dismiss事件
     */
    public ViewPopGuide withCustomViewFromLayout(@LayoutRes int layoutId, @IdRes int dismissViewId) {
        View customView = inflateViewDismissOnClick(layoutId, dismissViewId);
        this.popView.setCustomView(customView);
        return this;
    }

    /**
     * 以布局文件作为气泡的自定义view
     *
     * @param layoutId 布局id
     */
    public ViewPopGuide withCustomLayout(@LayoutRes int layoutId) {
        checkLayoutId(layoutId);
        // Inflating with a null root means the layout root's own layout_* attributes are not
        // applied.
        View customView = LayoutInflater.from(context).inflate(layoutId, null);
        this.popView.setCustomView(customView);
        return this;
    }

    /**
     * 设置Tip与父布局边界的距离
     *
     * @param distanceWithParentBorder 与父布局边界的距离，仅大于0时生效
     */
    public ViewPopGuide withDistanceFromParentBorder(int distanceWithParentBorder) {
        if (distanceWithParentBorder > 0) {
            this.popView.setDistanceWithParentBorder(distanceWithParentBorder);
        }
        return this;
    }

    /**
     * @param arrowGravity 设置箭头位置，仅支持1和3，其他值均按2处理
     */
    public ViewPopGuide withArrowGravity(int arrowGravity) {
        // Example: 1 and 3 pass through unchanged; 0, 2 or 5 all become 2.
        if (arrowGravity != 1 && arrowGravity != 3) {
            this.popView.setArrowGravity(2);
        } else {
            this.popView.setArrowGravity(arrowGravity);
        }
        return this;
    }

    /**
     * Highlight 区域的圆角大小
     *
     * @param corner 圆角大小
     */
    public ViewPopGuide withHighLightCorner(int corner) {
        this.bgLayout.setHighLightCorner(corner);
        return this;
    }

    /**
     * 气泡的圆角大小
     *
     * @param corner 圆角大小
     */
    public ViewPopGuide withCorner(int corner) {
        this.popView.setCorner(corner);
        return this;
    }

    /** Show mode chosen by the caller (the quote guides pass 2); kept with the guide. */
    public int showMode;

    public ViewPopGuide setShowMode(int showMode) {
        this.showMode = showMode;
        return this;
    }

    /**
     * 背景颜色
     */
    public ViewPopGuide withBackgroundColor(@ColorInt int color) {
        this.bgLayout.setBackgroundColor(color);
        return this;
    }

    /**
     * @param withShadow 是否有背景阴影，true为有
     */
    public ViewPopGuide withShadow(boolean withShadow) {
        popView.setWithShadow(withShadow);
        return this;
    }

    /**
     * 设置阴影颜色
     */
    public ViewPopGuide withShadowColor(@ColorInt int color) {
        this.popView.setShadowColor(color);
        return this;
    }

    /**
     * @param text     气泡文字
     * @param listener guide过程中，气泡的事件监听
     */
    public ViewPopGuide withTextAndListener(@NonNull String text, OnViewClickListener listener) {
        if (text == null) {
            throw new IllegalStateException("text不能为空");
        }
        this.popView.setText(text);
        this.viewClickListener = listener;
        return this;
    }

    /**
     * @param textRes  文字资源id
     * @param listener guide过程中，气泡的事件监听
     */
    public ViewPopGuide withTextResAndListener(@StringRes int textRes, OnViewClickListener listener) {
        this.popView.setText(textRes);
        this.viewClickListener = listener;
        return this;
    }


    /**
     * @param text 气泡文字
     */
    public ViewPopGuide withText(@NonNull String text) {
        if (text == null) {
            throw new IllegalStateException("text不能为空");
        }
        this.popView.setText(text);
        return this;
    }

    /**
     * @param labelRes 文字资源id
     */
    public ViewPopGuide withTextRes(@StringRes int labelRes) {
        this.popView.setText(labelRes);
        return this;
    }

    /**
     * @param textColor label文字颜色
     */
    public ViewPopGuide withTextColor(@ColorInt int textColor) {
        this.popView.setTextColor(textColor);
        return this;
    }

    /**
     * @param textSize 文字大小
     */
    public ViewPopGuide withTextSize(int textSize) {
        this.popView.setTextSize(textSize);
        return this;
    }

    /**
     * @param unit     文字大小的单位
     * @param textSize 文字大小
     */
    public ViewPopGuide withTextSizeUnit(int unit, float textSize) {
        this.popView.setTextSize(unit, textSize);
        return this;
    }

    /**
     * 设置文字对齐方式
     */
    public ViewPopGuide withTextGravity(int textGravity) {
        this.popView.setTextGravity(textGravity);
        return this;
    }

    /**
     * 给弹窗设置一个border
     *
     * @param color 颜色
     * @param width border宽度
     */
    public ViewPopGuide withBorder(int color, float width) {
        // Each call builds a fresh anti-aliased stroke paint and replaces any earlier border on
        // popView. width is the stroke width in pixels.
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(width);
        popView.setBorderPaint(borderPaint);
        return this;
    }

    /**
     * 设置高亮view的padding
     *
     * @param left   左边padding
     * @param top    上边padding
     * @param right  右边padding
     * @param bottom 下边padding
     */
    public ViewPopGuide withHighLightPadding(int left, int top, int right, int bottom) {
        this.bgLayout.setHighLightPadding(left, top, right, bottom);
        return this;
    }

    /**
     * 目标点位置，以这个目标点为中心创建高亮区域
     *
     * @param point 目标点
     */
    public ViewPopGuide withTargetPoint(@NonNull Point point) {
        // Delegates to withTargetCoords, so the point is clamped to non-negative values in the
        // same way.
        if (point == null) {
            throw new IllegalStateException("位置点不能为空");
        }
        return withTargetCoords(point.x, point.y);
    }

    /**
     * @param componentRect 自行设置的高亮区域
     */
    public ViewPopGuide withTargetRect(@Nullable Rect componentRect) {
        if (componentRect != null) {
            this.targetRect = componentRect;
        } else {
            throw new IllegalStateException("targetRect不能为空");
        }
        return this;
    }

    /**
     * @param targetX 目标点 x坐标，以这个目标点为中心创建高亮区域
     * @param targetY 目标点 y坐标
     */
    public ViewPopGuide withTargetCoords(int targetX, int targetY) {
        // Negative coordinates are clamped to 0, and then a 2x2 rect centred on the point is
        // built. Example: (100, 50) gives left 99, top 49, right 101, bottom 51. (-5, 20) becomes
        // x 0, so left is -1 and right is 1.
        int x = Math.max(targetX, 0);
        int y = Math.max(targetY, 0);
        this.targetRect = new Rect();
        this.targetRect.left = x - 1;
        this.targetRect.right = x + 1;
        this.targetRect.top = y - 1;
        this.targetRect.bottom = y + 1;
        return this;
    }

    /**
     * 设置箭头的边距
     *
     * @param nTarView 箭头边距，仅大于等于0时生效
     */
    public ViewPopGuide withArrowMargin(int nTarView) {
        // Zero is accepted here, unlike withArrowWidth and withArrowHeight, which require a
        // positive value.
        if (nTarView >= 0) {
            this.popView.setArrowMargin(nTarView);
        }
        return this;
    }

    /**
     * @param dimissDelay 自动消失延时，小于0时按0处理
     */
    public ViewPopGuide withAutoDismissDelay(int dimissDelay) {
        // Example: -200 becomes 0 and 1500 stays 1500. The value is read only when the guide is
        // shown, so the order relative to withAutoDismiss does not matter.
        this.autoDismissDelay = dimissDelay < 0 ? 0 : dimissDelay;
        return this;
    }

    /**
     * 以当前设置延时为准，引导将在给定时间后消失
     *
     * @param autoDismiss 是否自动消失
     */
    public ViewPopGuide withAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /**
     * @param consume 点击气泡后是否关闭引导，默认为true
     */
    public ViewPopGuide withConsumeOutsideTouch(boolean consume) {
        this.consumeOutsideTouch = consume;
        return this;
    }


    /**
     * 点击引导高亮区域的响应
     */
    public ViewPopGuide withHighLightClickListener(ViewGuide.HighLightClickListener listener) {
        this.highLightClickListener = listener;
        return this;
    }

    /**
     * Kept as a field so that the exact Runnable posted by show can be removed again by
     * cancelPendingShow. showInternal runs before afterShow, so afterShow sees whether the overlay
     * was actually attached.
     */
    public Runnable showTask = new Runnable() {
        @Override
        public void run() {
            showInternal();
            afterShow();
        }
    };

    @Override
    public void show() {
        // parentView must be resolved before posting, because the task is posted on it and
        // showInternal reads its size. The inherited delay is the wait before showTask runs.
        ensureParentView();
        parentView.postDelayed(showTask, delay);
    }

    public void cancelPendingShow() {
        if (popView != null) {
            // Removes a show that is still waiting out its delay. It has no effect on an overlay
            // that is already attached.
            parentView.removeCallbacks(showTask);
        }
    }

    private void showInternal() {
        // A target view that is detached, or that has no visible part, aborts the show silently,
        // and nothing is attached by this run.
        if (targetView != null) {
            if (!targetView.isAttachedToWindow() || !targetView.getLocalVisibleRect(new Rect())) {
                return;
            }
        }
        // Uses parentView's current laid-out size; before parentView's first layout both values
        // are 0.
        this.popView.setParentViewH(parentView.getWidth(), parentView.getHeight());
        // May throw IllegalStateException when neither targetView nor targetRect is set; this
        // happens before anything is attached.
        final Rect highlightRect = resolveTargetRect();
        this.popView.setTargetViewRect(highlightRect);

        this.bgLayout.setTargetRect(highlightRect);

        // popView must not already have a parent, otherwise addView throws. A guide therefore has
        // to be dismissed, which detaches popView, before it is shown again.
        this.bgLayout.addView(popView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only ACTION_DOWN is inspected. A press inside the highlight reports a highlight click,
        // and a press outside dismisses with notification when dismissOnOutsideTouch allows it.
        // The return value for every event comes from consumeTouch: true keeps the gesture in the
        // overlay, while false passes it to the overlay's own onTouchEvent and possibly to views
        // below.
        this.bgLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int downX = (int) event.getX();
                    int downY = (int) event.getY();

                    if (highlightRect == null) {
                        invokeHighLightClick(ViewPopGuide.this);
                    } else {
                        // contains treats right and bottom as exclusive. With the 2x2 rect from
                        // withTargetCoords(100, 50), presses at x 99 to 100 and y 49 to 50 count
                        // as inside.
                        boolean contain = highlightRect.contains(downX, downY);
                        if (contain) {
                            invokeHighLightClick(ViewPopGuide.this);
                        } else if (isDismissable(ViewPopGuide.this)) {
                            dismiss(true);
                        }
                    }
                }
                return shouldPassTouch(ViewPopGuide.this);
            }
        });

        // Appended after parentView's existing children, so in ordinary drawing order it sits
        // above them. MATCH_PARENT makes it cover the whole parent.
        parentView.addView(bgLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Set only after the overlay is attached, because afterShow and dismiss both depend on it.
        this.rootView = bgLayout;
        // The timer starts when the overlay is attached, not when show is called, so the show
        // delay does not shorten autoDismissDelay.
        startAutoDismiss();

        // pop view click event
        this.popView.setOnClickListener(new HXClickListener() {
            @Override
            public void onHxClick() {
                if (viewClickListener != null)
                    viewClickListener.onViewClick(-1);
                if (isConsumeOutsideTouch(ViewPopGuide.this)) {
                    dismiss(false);
                }
            }
        });

        notifyShow();
    }

    /**
     * Runs after each posted show: a show that attached the overlay is counted under key and
     * marks the guide as showing.
     */
    private void afterShow() {
        if (rootView != null && rootView.getParent() == parentView) {
            recordShow();
            showing = true;
        }
    }

    /**
     * Does nothing unless autoDismiss is true. The scheduled callback dismisses with notification
     * after autoDismissDelay.
     */
    private void startAutoDismiss() {
        if (!autoDismiss) {
            return;
        }
        autoDismissHandler = new GuideHandler();
        autoDismissHandler.schedule(new Runnable() {
            @Override
            public void run() {
                dismiss(true);
            }
        }, autoDismissDelay);
    }

    /**
     * The timer is cancelled first so that its callback does not outlive a manual dismiss. Removal
     * and notifyDismiss happen only while rootView is set, so a repeated dismiss, or one before
     * any show, only does the timer cleanup. popView is detached from bgLayout so that the next
     * showInternal can add it again.
     */
    @Override
    public void dismiss(boolean notifyListener) {
        if (autoDismissHandler != null) {
            autoDismissHandler.cancel();
            autoDismissHandler = null;
        }
        if (rootView != null && parentView != null) {
            parentView.removeView(rootView);
            bgLayout.removeView(popView);
            rootView = null;
            notifyDismiss(notifyListener);
        }
    }

    // ---------- access internal

    public PopView getPopView() {
        return popView;
    }

    public GuideBgLayout getBgLayout() {
        return bgLayout;
    }

    public int getAutoDismissDelay() {
        return autoDismissDelay;
    }


    /**
     * Runs showInternal at once on the calling thread, skipping the posted delay and afterShow.
     * The show is therefore neither recorded nor marked as showing.
     */
    public static void invokeShow(ViewPopGuide popGuide) {
        popGuide.showInternal();
    }


    /**
     * Reads the inherited dismissOnOutsideTouch, which decides whether a press outside the
     * highlight dismisses the guide.
     */
    public static boolean isDismissable(ViewPopGuide popGuide) {
        return popGuide.dismissOnOutsideTouch;
    }

    /**
     * Returns consumeTouch, which the overlay's touch listener returns directly as its onTouch
     * result.
     */
    public static boolean shouldPassTouch(ViewPopGuide popGuide) {
        return popGuide.consumeTouch;
    }

    public static void invokeHighLightClick(ViewPopGuide popGuide) {
        popGuide.notifyHighLightClick();
    }


    public static OnViewClickListener getViewClickListener(ViewPopGuide pop) {
        return pop.viewClickListener;
    }

    /**
     * Read by the bubble click handler to decide whether a click on the bubble dismisses the
     * guide.
     */
    public static boolean isConsumeOutsideTouch(ViewPopGuide pop) {
        return pop.consumeOutsideTouch;
    }

    /**
     * No-op when no listener was set through withHighLightClickListener.
     */
    private void notifyHighLightClick() {
        if (highLightClickListener != null) {
            highLightClickListener.onHighLightClick();
        }
    }
}
