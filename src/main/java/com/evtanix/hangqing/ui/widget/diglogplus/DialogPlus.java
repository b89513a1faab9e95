/*
 * Shows a dialog by adding a full-screen overlay to the activity's content view, with the holder's
 * view inside a container placed by gravity. The constructor builds both views from the builder's
 * settings; show adds the overlay and gives focus, and dismiss or dismissImmediately remove it.
 * Whether the dialog is showing is never stored: it follows from whether the overlay has a parent.
 * The dismissing flag stops a second out animation while the first one runs. Cancelable and the
 * listeners are read from the builder when each event happens.
 */
package com.evtanix.hangqing.ui.widget.diglogplus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * A dialog drawn inside the activity's content view: an overlay over the page and the holder's
 * view placed by gravity. Touching the overlay or pressing back cancels it when cancelable.
 */
public class DialogPlus {

    /**
     * Kept for the dialog's whole life, because cancelable, the animations and the listeners are
     * read when events arrive, not copied at construction.
     */
    private final DialogPlusBuilder builder;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private final Holder holder;
    /**
     * True only while an out animation runs, from dismiss until dismissImmediately.
     */
    private boolean dismissing;

    public static DialogPlusBuilder newDialog(Context context) {
        return new DialogPlusBuilder(context);
    }

    DialogPlus(DialogPlusBuilder b) {
        this.builder = b;
        this.holder = b.holder;
        // The context is unwrapped until an Activity is found, because the dialog needs that
        // activity's window.
        Activity activity = findActivity(b.context);
        if (activity == null) {
            throw new IllegalArgumentException("DialogPlus needs an activity context");
        }
        // The overlay is added to and removed from this content view.
        decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Context context = b.context;

        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.overlayBackgroundResource != 0) {
            rootView.setBackgroundResource(b.overlayBackgroundResource);
        }
        // A clickable overlay takes touches so the page underneath never receives them; a tap
        // cancels only when the dialog is cancelable.
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (builder.cancelable) {
                cancel();
            }
        });

        contentContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // the content is no higher than the builder's max height
                if (builder.maxHeight > 0) {
                    // Example with maxHeight 800: a spec of AT_MOST 1200 becomes AT_MOST 800,
                    // EXACTLY 1200 becomes EXACTLY 800, UNSPECIFIED becomes AT_MOST 800, and
                    // AT_MOST 600 is left unchanged.
                    int mode = MeasureSpec.getMode(heightMeasureSpec);
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    if (mode == MeasureSpec.UNSPECIFIED || size > builder.maxHeight) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(builder.maxHeight,
                                mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                    }
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        int height = b.expanded && b.contentHeight == ViewGroup.LayoutParams.WRAP_CONTENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT : b.contentHeight;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(b.contentWidth, height, b.gravity);
        lp.bottomMargin = b.marginBottom;
        // offset becomes a top margin only when the vertical gravity is TOP; other gravities use
        // just the bottom margin.
        if ((b.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            lp.topMargin = b.offset;
        }
        contentContainer.setLayoutParams(lp);
        if (b.contentBackgroundResource != 0) {
            contentContainer.setBackgroundResource(b.contentBackgroundResource);
        }
        // touches on the content must not reach the overlay
        contentContainer.setClickable(true);

        // The holder gets its background color before it creates its view.
        holder.setBackgroundColor(b.backgroundColorResId);
        View view = holder.createView(LayoutInflater.from(context), contentContainer);
        contentContainer.addView(view);
        // Back is consumed on both key down and key up, but it acts only on up, so one press
        // triggers onBackPressed once; other keys pass through.
        holder.setKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        // Click listeners are attached only when the builder supplies one.
        if (b.onClickListener != null) {
            assignClickListener(view);
        }
        rootView.addView(contentContainer);
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /**
     * Walks the whole view tree: each view with an id and no listener of its own, including a
     * ViewGroup, forwards clicks to the builder's listener, while views that already have a
     * listener keep it.
     */
    private void assignClickListener(View view) {
        if (view.getId() != View.NO_ID && !view.hasOnClickListeners()) {
            view.setOnClickListener(v -> builder.onClickListener.onClick(this, v));
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                assignClickListener(g.getChildAt(i));
            }
        }
    }

    public Holder getHolder() {
        return holder;
    }

    public View getHolderView() {
        return holder.getContentView();
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // Cleared again in case an earlier out animation never finished.
        dismissing = false;
        decorView.addView(rootView);
        if (builder.inAnimation != 0) {
            contentContainer.startAnimation(AnimationUtils.loadAnimation(builder.context, builder.inAnimation));
        }
        if (builder.backInAnimation != 0) {
            rootView.startAnimation(AnimationUtils.loadAnimation(builder.context, builder.backInAnimation));
        }
        // Focus goes to the holder's outmost container, or to the content container when there is
        // none, so key events such as back reach the dialog.
        View outmost = holder.getOutmostContainer();
        View focus = outmost != null ? outmost : contentContainer;
        focus.setFocusable(true);
        focus.setFocusableInTouchMode(true);
        focus.requestFocus();
    }

    /** Back key: the back listener hears it; a cancelable dialog then goes away. */
    public void onBackPressed() {
        // The back listener is told even when the dialog is not cancelable and so stays open.
        if (builder.onBackPressListener != null) {
            builder.onBackPressListener.onBackPressed(this);
        }
        if (builder.cancelable) {
            dismiss();
        }
    }

    /** Cancels (the cancel listener hears it) and dismisses. */
    public void cancel() {
        if (builder.onCancelListener != null) {
            builder.onCancelListener.onCancel(this);
        }
        dismiss();
    }

    /** Goes away with the out animation, if any. */
    public void dismiss() {
        // Ignored while hidden or while the out animation runs, so repeated calls neither restart
        // the animation nor notify the dismiss listener twice.
        if (!isShowing() || dismissing) {
            return;
        }
        if (builder.outAnimation == 0) {
            dismissImmediately();
            return;
        }
        // dismissing is set before the animation starts, so a dismiss call made while it runs
        // returns early.
        dismissing = true;
        Animation out = AnimationUtils.loadAnimation(builder.context, builder.outAnimation);
        out.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal is posted to a later message instead of running inside the
                // animation's own end callback.
                decorView.post(DialogPlus.this::dismissImmediately);
            }
        });
        contentContainer.startAnimation(out);
        if (builder.backOutAnimation != 0) {
            rootView.startAnimation(AnimationUtils.loadAnimation(builder.context, builder.backOutAnimation));
        }
    }

    /** Goes away now, without animation. */
    public void dismissImmediately() {
        // The flag is reset first, so a later show starts clean even if the dialog was already
        // removed.
        dismissing = false;
        if (!isShowing()) {
            return;
        }
        contentContainer.clearAnimation();
        rootView.clearAnimation();
        // The dismiss listener hears only about an actual removal, never about a call made when
        // the dialog was already hidden.
        decorView.removeView(rootView);
        if (builder.onDismissListener != null) {
            builder.onDismissListener.onDismiss(this);
        }
    }

    public void dismissWithoutAnimation() {
        dismissImmediately();
    }
}
