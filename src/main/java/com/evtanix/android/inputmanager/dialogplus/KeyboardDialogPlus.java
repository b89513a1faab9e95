/*
 * Shows a view-based dialog by adding a prepared container into a decor view. That decor view is
 * the activity's window decor, the activity's content area, or, in full-window mode, the decor of
 * a new bottom-aligned non-focusable Dialog window. The constructor builds everything once from
 * the builder: the base container with its overlay, the content container, the holder's view, the
 * animations and the touch handlers. show adds baseContainer back and starts the enter animations,
 * and dismiss removes it at once. animateDismiss plays the exit animation first. The dismissed
 * flag guards all three, so repeated calls do nothing. In full-window mode the Dialog follows
 * global content-resize and hide callbacks to size and close itself.
 */
package com.evtanix.android.inputmanager.dialogplus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.evtanix.android.inputmanager.IHXBaseKeyboard;
import com.evtanix.android.inputmanager.callback.OnHideListener;
import com.evtanix.android.inputmanager.util.GlobalRegisterKeyboardCallbacks;
import com.evtanix.android.inputmanager.util.HXInputManagerUtils;
import com.evtanix.plat.android.R;

import unnamed.StatusBarUtils;
import unnamed.ListViewTouchHelper;

/**
 * A dialog-like widget built from views, with enter and exit animations and optional
 * touch handling for an embedded list view.
 */
public class KeyboardDialogPlus {

    /** 与弹窗挂钩的上下文 */
    public Context context;
    /**
     * Builds the content view in attachHolderView and takes the back-key listener in
     * attachToDecor.
     */
    public final Holder holder;

    /** 可以容纳整屏的根布局 */
    public final ViewGroup decorContainer;
    /** 创建背景和内容布局，之后添加进根布局 */
    public final ViewGroup baseContainer;
    /** 内容部分的布局 */
    public final ViewGroup contentContainer;

    /**
     * Gates both dismissing on an outside touch and dismissing on the back key.
     */
    public final boolean cancelable;
    /**
     * Taken from builder.isClipToWindow(); when true, attachToDecor requests focus for the content
     * container.
     */
    public boolean focusable;

    public final Animation exitAnimation;
    public final Animation enterAnimation;
    public Animation backgroundEnterAnimation;
    public Animation backgroundExitAnimation;

    /**
     * Three states: null after show, false once an exit animation starts. The posted removal runs
     * only while it is false, so a show during the animation resets it to null and keeps the
     * container attached.
     */
    public Boolean pendingHide;
    /**
     * Starts true, so a new dialog counts as not showing until show is called.
     */
    public boolean dismissed = true;
    public boolean animating = false;


    /**
     * Dismisses on the first ACTION_DOWN but returns false so the touched view still handles the
     * event.
     */
    public final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                animateDismiss();
            }
            return false;
        }
    };


    public KeyboardDialogPlus(KeyboardDialogPlusBuilder builder) {
        context = builder.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The context must be an Activity, otherwise this cast throws.
        Activity activity = (Activity) context;
        holder = builder.getHolder();
        cancelable = builder.isCancelable();
        boolean isTouchOutsideDismiss = builder.isTouchOutsideDismiss();
        focusable = builder.isClipToWindow();

        // 尝试根据配置获取到支持系统级别浮动的根布局
        Window window = activity.getWindow();
        // Full-window mode hosts the dialog in its own Dialog window instead of the activity's
        // view tree.
        if (builder.isFullWindow()) {
            final Dialog dialog = new Dialog(activity);
            window = dialog.getWindow();

            decorContainer = (ViewGroup) window.getDecorView();
            decorContainer.setContentDescription("KeyboardDialogPlus");
            decorContainer.setId(R.id.hxui_decor_view);
            decorContainer.setPadding(0, 0, 0, 0);
            decorContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            decorContainer.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            // The mask includes FLAG_DIM_BEHIND but the value does not, so this sets
            // layout-in-screen and not-focusable while clearing any dimming.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            GlobalRegisterKeyboardCallbacks manager = HXInputManagerUtils.getInputManager().getGlobalRegisterKeyboardCallbacks();
            // Each reported content height becomes the Dialog window's height, still full width
            // and bottom aligned.
            IHXBaseKeyboard.OnContentResizeListener resizeListener = (view, height) -> {
                Window w = dialog.getWindow();
                WindowManager.LayoutParams lp = w.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = height;
                lp.gravity = Gravity.BOTTOM;
                w.setAttributes(lp);
            };
            manager.addContentResizeListener(resizeListener);

            // Any hide reported to the manager resets content size to 0 for base keyboards, then
            // closes both the Dialog window and this object.
            OnHideListener hideListener = keyboard -> {
                if (keyboard instanceof IHXBaseKeyboard) {
                    manager.notifyContentResize(((IHXBaseKeyboard)keyboard).getRootView(), 0);
                }
                dialog.dismiss();
                dismiss();
            };
            manager.addHideListener(hideListener);

            // Both global listeners are removed when the Dialog closes, so the manager stops
            // calling into a closed dialog.
            dialog.setOnDismissListener(d -> {
                manager.removeContentResizeListener(resizeListener);
                manager.removeHideListener(hideListener);
            });

            dialog.show();
        } else {
            // Fit-inset mode uses the whole window decor; otherwise the container goes under the
            // activity's content view.
            if (builder.isFitWindowInset()) {
                decorContainer = (ViewGroup) activity.getWindow().getDecorView();
            } else {
                decorContainer = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            }
        }

        // 创建根布局部分
        baseContainer = (ViewGroup) inflater.inflate(R.layout.hxui_keyboard_dialog_plus_base_container, decorContainer, false);
        baseContainer.setLayoutParams(builder.getMarginLayoutParams());
        // Only in this mode does the overlay get a background and become clickable.
        if (isTouchOutsideDismiss) {
            View realBackground = baseContainer.findViewById(R.id.real_background);
            realBackground.setBackgroundResource(builder.getOverlayColor());
            realBackground.setClickable(true);
        }

        // 创建内容布局部分
        contentContainer = (ViewGroup) baseContainer.findViewById(R.id.dialogplus_content_container);
        contentContainer.setLayoutParams(builder.getLayoutParams());

        // 初始化动画
        exitAnimation = builder.createExitAnimation();
        enterAnimation = builder.createEnterAnimation();
        backgroundEnterAnimation = builder.createEnterAnimationFromRes();
        backgroundExitAnimation = builder.createExitAnimationFromRes();

        // A Dialog installs itself as its window's callback, so in full-window mode the paddings
        // are zeros. The builder's inner margins become the content view's padding, and the
        // resolved paddings become the holder view's margins.
        attachHolderView(inflater, builder.getInnerMargins(), window.getCallback() instanceof Dialog ? new int[]{0, 0, 0, 0} : builder.resolvePaddings());
        setupOutsideTouch();

        // 触摸事件处理
        if (builder.isMatchKeyboardHeight()) {
            // Touch handling for a list content view is set up only when the builder asks to match
            // the keyboard height.
            setupListViewTouch(activity, builder.getKeyboardHeight(), builder.getLayoutParams().gravity);
        }
    }


    /**
     * Removes the container at once with no exit animation.
     */
    public void dismiss() {
        if (dismissed) {
            return;
        }

        dismissed = true;
        removeFromDecor();
    }


    public View getContentView() {
        return holder.getContentView();
    }

    public boolean isShowing() {
        return !dismissed;
    }

    public static KeyboardDialogPlusBuilder create(Context context) {
        return new KeyboardDialogPlusBuilder(context);
    }

    /**
     * Removing first matters because an exit animation may still have baseContainer attached, and
     * adding a view that already has a parent throws.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        dismissed = false;
        pendingHide = null;

        if (exitAnimation != null && animating) {
            exitAnimation.cancel();
        }
        removeFromDecor();

        attachToDecor(baseContainer);
    }

    /**
     * The argument is not used; a back press goes through the same animated dismissal as an
     * outside touch.
     */
    public void handleBackPress(KeyboardDialogPlus dialogPlus) {
        animateDismiss();
    }

    /** 外部触摸点击监听 */
    public final void setupOutsideTouch() {
        // A non-cancelable dialog gets no outside-touch listener.
        if (!cancelable) {
            return;
        }
        baseContainer.findViewById(R.id.real_background).setOnTouchListener(outsideTouchListener);
    }


    /**
     * 触发背景动画进行隐藏
     */
    public void animateDismiss() {
        // dismissed becomes true before the animation runs, so isShowing() is already false while
        // the exit animation plays.
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (exitAnimation != null) {
            startExitAnimation(exitAnimation);
        } else {
            removeFromDecor();
        }

        if (backgroundExitAnimation != null) {
            baseContainer.findViewById(R.id.real_background).startAnimation(backgroundExitAnimation);
        }
    }


    /**
     * 触发几个主要控件的隐藏动画
     * @param animation 动画
     */
    public final void startExitAnimation(Animation animation) {
        // The removal is posted to decorContainer so it runs on a later message-loop turn, outside
        // the animation callback, and only if no show happened meanwhile.
        animating = true;
        pendingHide = false;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                decorContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingHide != null && !pendingHide) {
                            removeFromDecor();
                        }
                    }
                });
            }
        });
        contentContainer.startAnimation(exitAnimation);
    }

    /**
     * 从指定的根布局中移除当前对象
     */
    public final void removeFromDecor() {
        // Removing a view that is not a child of decorContainer is allowed, so dismiss and show
        // can call this even when nothing is attached.
        if (decorContainer != null && baseContainer != null) {
            decorContainer.removeView(baseContainer);
        }
    }


    public final void attachToDecor(View container) {
        decorContainer.addView(container);

        if (container != null) {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        if (backgroundEnterAnimation != null) {
            baseContainer.findViewById(R.id.real_background).startAnimation(backgroundEnterAnimation);
        }

        if (enterAnimation != null) {
            contentContainer.startAnimation(enterAnimation);
        }

        if (focusable) {
            contentContainer.requestFocus();
        }

        // The key listener is set again on every show; it consumes each back-key press, and only a
        // cancelable dialog dismisses on it.
        holder.setKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (cancelable) {
                            handleBackPress(KeyboardDialogPlus.this);
                        }
                        return true;
                    }
                }

                return false;
            }
        });
    }


    /**
     * 设置内容布局的列表为可触摸的布局
     * @param keyboardHeight 键盘高度
     * @param gravity 对齐方式
     */
    public final void setupListViewTouch(Activity activity, int keyboardHeight, int gravity) {
        // For example, a 2000-pixel display with an 80-pixel status bar gives 1920. With
        // keyboardHeight 0 the minimum touch height becomes 1920 * 2 / 5 = 768.
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight() - StatusBarUtils.getStatusBarHeight(activity);
        int defaultTouchMinHeight = keyboardHeight;
        if (defaultTouchMinHeight == 0) {
            defaultTouchMinHeight = screenHeight * 2 / 5;
        }

        View view = holder.getContentView();
        // Only AbsListView content gets the touch listener; any other content view is left alone.
        if (!(view instanceof AbsListView)) { // 不是列表就不需要设置
            return;
        }

        AbsListView listView = (AbsListView) view;
        listView.setOnTouchListener(ListViewTouchHelper.createTouchListener(activity, listView, contentContainer, gravity, screenHeight, defaultTouchMinHeight));
    }


    /**
     * 添加内容部分
     * @param inflater 布局加载器
     * @param outerMargins 外边距
     * @param innerMargins 内边距
     */
    public final void attachHolderView(LayoutInflater inflater, int[] outerMargins, int[] innerMargins) {
        // Both arrays are read as left, top, right, bottom and must hold at least four values.
        View view = holder.createView(inflater, baseContainer);
        FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentParams.setMargins(innerMargins[0], innerMargins[1], innerMargins[2], innerMargins[3]);
        view.setLayoutParams(parentParams);
        getContentView().setPadding(outerMargins[0], outerMargins[1], outerMargins[2], outerMargins[3]);
        contentContainer.addView(view);
    }


    /**
     * The search covers the holder's view too, since attachHolderView adds it under
     * contentContainer.
     */
    public View findViewInContent(int viewId) {
        return contentContainer.findViewById(viewId);
    }
}
