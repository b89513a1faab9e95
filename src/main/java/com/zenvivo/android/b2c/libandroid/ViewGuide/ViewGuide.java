/*
 * Builds and shows a highlight guide over an Activity, with configuration calls forwarding to a
 * GuideLayout created in the constructor and returning this for chaining. show checks the target
 * and resolves the container, then posts show8, which computes the target rect, adds the layout
 * over the container and installs a touch listener. The listener sends presses inside the target
 * to the highlight listener and, when allowed, presses outside it to dismiss. dismiss removes the
 * layout again, so the same instance can be configured and shown later.
 */
package com.zenvivo.android.b2c.libandroid.ViewGuide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivo.android.b2c.libandroid.Other.Base.BaseGuide;
import com.zenvivo.android.b2c.libandroid.Other.Enum.Position;
import com.zenvivo.android.b2c.libandroid.Other.Utils.ViewUtils;

public class ViewGuide extends BaseGuide<ViewGuide> {
    /**
     * 图层布局 - 支持根据targetView对位置和区域进行定制
     */
    public GuideLayout guideLayout;
    /**
     * 点击目标view事件
     */
    public HighLightClickListener highLightClickListener;
    /**
     * Target bounds in parentView coordinates; when targetView is set, show8 recomputes and
     * overwrites this on every show.
     */
    public Rect targetRect;

    /**
     * 构造器中初始化guideLayout
     */
    public ViewGuide(Context activity) {
        super(activity);
        guideLayout = new GuideLayout(context);
    }

    /**
     * 自定义视图靠边时距离边界的距离
     * 指定为负数或0都将使其没有效果
     */
    public ViewGuide setDistanceWithBorder(int distanceWithBorder) {
        guideLayout.setDistanceWithBorder(distanceWithBorder);
        return this;
    }

    /**
     * 高亮区域与自定义的视图的距离
     *
     * @param distance 指定distance, 为负数为0都将使其没有效果
     */
    public ViewGuide setDistance(int distance) {
        guideLayout.setDistance(distance);
        return this;
    }

    /**
     * 显示
     */
    @Override
    public void show() {
        // 当targetView不为null时判断绑定的View是否attach到了window及是否被遮挡了，没有attach到window则不作处理
        if (targetView != null) {
            // getLocalVisibleRect returns false when no part of the view is visible, so a detached
            // or fully hidden target makes show return silently without calling notifyShow.
            if (!targetView.isAttachedToWindow() || !targetView.getLocalVisibleRect(new Rect()))
                return;
        }
        // 检查targetView的值
        checkTargetView();
        // Must run before the post, because the Runnable is posted on parentView.
        ensureContainer();
        // Posting runs show8 in a later message on the UI thread and keeps notifyShow after the
        // overlay has been added.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                callShow(ViewGuide.this);
                notifyShow();
            }
        });
    }

    public static void callShow(ViewGuide viewGuide) {
        viewGuide.show8();
    }

    public void ensureContainer() {
        if (parentView == null) {
            // Only an Activity can supply the container; any other Context throws unless
            // parentView was already set.
            if (context instanceof Activity)
                parentView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            else
                throw new IllegalStateException("context 只支持activity级别");
        }
    }

    // 真正的显示
    public final void show8() {
        // 解析view
        if (targetView != null) {
            // A target view takes precedence over a rect given through setTargetRect.
            targetRect = ViewUtils.getRectInParent(parentView, targetView);
        }
        if (targetRect == null) {
            throw new IllegalStateException("目标区域为空");
        }

        // 把目标区域传给GuideLayout
        guideLayout.setTargetRect(targetRect);
        // 将引导View添加到Activity布局中
        parentView.addView(guideLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // targetRect is tested against touch coordinates local to the overlay, which was added at
        // MATCH_PARENT size. When consumeTouch is false the listener returns false on ACTION_DOWN,
        // so the overlay gets no further events of that gesture and the touch reaches the views
        // underneath.
        guideLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Only ACTION_DOWN is examined, so a highlight click fires on press rather
                    // than release, and an allowed outside press dismisses at once.
                    case MotionEvent.ACTION_DOWN:
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        if (getTargetRectOf(ViewGuide.this).contains(x, y)) {
                            // 区域内
                            dispatchHighLightClick(ViewGuide.this);
                        } else {
                            // 区域外
                            if (isTouchOutsideCancel(ViewGuide.this)) {
                                // 取消引导层
                                dismiss(true);
                            }
                        }
                        break;
                }
                // 拦截事件分发 -- 在拦截后才可接收事件
                return isTouchIntercept(ViewGuide.this);
            }
        });
        recordShow();
        showing = true;
    }

    /**
     * These static accessors read the fields at touch time, so changes made to the guide after
     * show still affect how later presses are handled.
     */
    public static Rect getTargetRectOf(ViewGuide viewGuide) {
        return viewGuide.targetRect;
    }

    public static void dispatchHighLightClick(ViewGuide viewGuide) {
        viewGuide.onHighLightClicked();
    }

    public static boolean isTouchOutsideCancel(ViewGuide viewGuide) {
        return viewGuide.dismissOnOutsideTouch;
    }

    public static boolean isTouchIntercept(ViewGuide viewGuide) {
        return viewGuide.consumeTouch;
    }

    public ViewGuide setHighLightPadding(int left, int top, int right, int bottom) {
        guideLayout.setHighLightPadding(left, top, right, bottom);
        return this;
    }

    /**
     * 设置自定义布局
     */
    public ViewGuide setCustomViewWithListener(int layoutResId, OnViewClickListener listener, int... ids) {
        // The view is only stored; GuideLayout adds it when it is next attached, so a call made
        // while the guide is showing takes effect on the next show.
        View contentView = inflateView(layoutResId, listener, ids);

        // 设置自定义布局
        guideLayout.setCustomView(contentView);

        return this;
    }


    public ViewGuide setCustomLayout(int layoutRes) {

        checkLayoutId(layoutRes);

        // Inflating with a null root drops the layout params declared on the file's root element;
        // non-fixed mode replaces them with WRAP_CONTENT anyway.
        View contentView = LayoutInflater.from(context).inflate(layoutRes, null);

        // 设置自定义布局
        guideLayout.setCustomView(contentView);

        return this;
    }

    /**
     * 设置高亮区域圆角矩形-GuideLayout不允许为空
     */
    public ViewGuide setHighLightCorner(int cornerRadius) {
        guideLayout.setHighLightCorner(cornerRadius);
        return this;
    }

    /**
     * 设置统一背景颜色-GuideLayout不允许为空
     */
    public ViewGuide setBackgroundColor(int backgroundColor) {
        guideLayout.setBackgroundColor(backgroundColor);
        return this;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public final void onHighLightClicked() {
        if (highLightClickListener != null) {
            highLightClickListener.onHighLightClick();
        }
    }

    /**
     * 设置自定义View相对高亮区域的位置
     */
    public ViewGuide setPosition(Position position) {
        guideLayout.setPosition(position);
        return this;
    }

    /**
     * 添加引导界面-自定义布局-点击自动关闭
     */
    public ViewGuide setCustomView(int layout, int idToDismiss) {

        View contentView = inflateViewDismissOnClick(layout, idToDismiss);

        // 设置自定义布局
        guideLayout.setCustomView(contentView);

        return this;
    }


    /**
     * 是否固定自定义布局的位置
     */
    public ViewGuide setFixed(Boolean fixed) {
        // A null Boolean throws when it is unboxed for GuideLayout.setFixed.
        guideLayout.setFixed(fixed);
        return this;
    }

    @Override
    public void checkTargetView() {
        if (targetView == null && targetRect == null)
            throw new IllegalStateException("目标视图和目标区域必须有一个才行");
    }

    public ViewGuide setTargetRect(Rect targetRect) {
        if (targetRect == null) {
            throw new IllegalStateException("targetRect不能为空");
        }
        // Used only when no target view is set, since show8 replaces it otherwise.
        this.targetRect = targetRect;
        return this;
    }

    /**
     * 移除引导层
     */
    @Override
    public void dismiss(boolean animated) {
        super.dismiss(animated);
        // notifyDismiss runs only when the overlay was actually removed, and guideLayout is kept
        // so the guide can be configured and shown again. Its content is detached, because
        // GuideLayout adds it again each time it is attached. showing is cleared in every case.
        if (parentView != null && guideLayout != null && guideLayout.getParent() == parentView) {
            parentView.removeView(guideLayout);
            guideLayout.removeAllViews();
            notifyDismiss(true);
        }
        showing = false;
    }

    public ViewGuide setHighLightClickListener(HighLightClickListener listener) {
        this.highLightClickListener = listener;
        return this;
    }

    public GuideLayout getGuideLayout() {
        return guideLayout;
    }

    public interface HighLightClickListener {
        void onHighLightClick();
    }

}
