/*
 * Collects the settings for a KeyboardDialogPlus through chained setters and turns some of them
 * into concrete values when the dialog is built or laid out. Several fields use marker values:
 * MATCH_PARENT in paddings means unset, a keyboardHeight of 0 means not yet measured, and the
 * enter and exit animations use null or 0 for none and DEFAULT_AUTO for a default chosen by
 * gravity. build() pushes the background color into the holder and passes the builder itself to
 * KeyboardDialogPlus, which then reads the fields and the resolve and create methods. A holder,
 * for example from setCustomView, must be set before build(). Some getters write their results
 * back into fields, so later calls see the resolved values.
 */
package com.evtanix.android.inputmanager.dialogplus;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout.LayoutParams;

import androidx.annotation.ColorRes;

import com.evtanix.plat.android.R;

import java.util.Arrays;

import unnamed.DialogPlusUtils;

/**
 * KeyboardDialogPlus 配置类
 */
public class KeyboardDialogPlusBuilder {

    /**
     * An animation value of 0 makes createEnterAnimation and createExitAnimation return null, so
     * the dialog shows or hides without an animation.
     */
    public static final int NO_ANIMATION = 0;
    /**
     * Marker for the animation fields: instead of a resource id, DialogPlusUtils picks the
     * animation from the current gravity when the animation is created.
     */
    public static final int DEFAULT_AUTO = -1;
    /**
     * The four EDGE_ constants are the indexes used in paddings, innerMargins and outerMargins, in
     * the order left, top, right, bottom.
     */
    public static final int EDGE_COUNT = 4;
    public static final int EDGE_LEFT = 0;
    public static final int EDGE_TOP = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_BOTTOM = 3;

    /**
     * Filled with MATCH_PARENT (-1) in the constructor to mark each edge as unset; resolvePaddings
     * swaps that marker for a real pixel value.
     */
    public final int[] paddings = new int[4];
    /**
     * Both margin arrays start at 0 for every edge because Java zero-fills new int arrays.
     */
    public final int[] innerMargins = new int[4];
    public final int[] outerMargins = new int[4];
    /**
     * Shared instance: getLayoutParams changes its height and margins in place instead of building
     * a new object.
     */
    public final LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    public Context context;
    public int gravity = Gravity.BOTTOM;
    public Holder holder;
    public boolean cancelable = true;
    public boolean touchOutsideDismiss = true;
    public boolean matchKeyboardHeight = false;
    /**
     * 0 means not measured yet; getKeyboardHeight then computes a value and stores it here, and
     * keeps using it on later calls.
     */
    public int keyboardHeight;
    public boolean fullWindow = false;
    public boolean adjustTopMargin = false;
    public boolean clipToWindow = true;
    public boolean fitWindowInset = false;
    /**
     * A color resource id, not a color value; build() passes it to the holder as a background
     * resource.
     */
    public int backgroundColor = android.R.color.white;
    /**
     * null or 0 means no animation, DEFAULT_AUTO means choose by gravity, and any other value is
     * loaded as an animation resource id.
     */
    public Integer enterAnimation = DEFAULT_AUTO;
    public Integer exitAnimation = DEFAULT_AUTO;
    /**
     * Used only by the FromRes creators, where -1 means no resource has been given.
     */
    public int enterAnimRes = -1;
    public int exitAnimRes = -1;
    public int overlayColor = R.color.hxui_keyboard_dialogplus_black_overlay;

    /**
     * Constructor
     *
     * @param context The {@link android.content.Context} to use. Cannot be null.
     */
    public KeyboardDialogPlusBuilder(Context context) {
        if (context == null)
            throw new NullPointerException("Context may not be null");

        this.context = context;
        // MATCH_PARENT is used here only as the "unset" marker that resolveSize checks for; it is
        // never applied to a view as a padding.
        Arrays.fill(paddings, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Precondition: context must be an Activity, or the cast fails. Example: display height 2000
     * px and status bar 80 px give (2000 - 80) * 2 / 5 = 768 px, which is stored in keyboardHeight
     * and returned from then on.
     */
    public int getKeyboardHeight() {
        Activity activity = (Activity) context;
        int screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        int statusBarHeight = DialogPlusUtils.getStatusBarHeight(activity);

        screenHeight = screenHeight - statusBarHeight;

        // A value set before this call, including one from an earlier call, is returned as it is,
        // and the screen size is ignored.
        if (keyboardHeight == 0) {
            keyboardHeight = screenHeight * 2 / 5;
        }
        return keyboardHeight;
    }

    /**
     * Builds a new full-size LayoutParams on every call, with margins taken from outerMargins in
     * left, top, right, bottom order.
     */
    public LayoutParams getMarginLayoutParams() {
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(outerMargins[0], outerMargins[1], outerMargins[2], outerMargins[3]);
        return lp;
    }

    /**
     * is full window dialog
     *
     * @return flag
     */
    public boolean isFullWindow() {
        return fullWindow;
    }

    /**
     * Creates KeyboardDialogPlus instance and return it
     *
     * @return Configured {@link KeyboardDialogPlus} object
     */
    public KeyboardDialogPlus build() {
        // Throws a NullPointerException if no holder has been set, so setCustomView or a direct
        // holder assignment has to come first.
        getHolder().setBackgroundResource2(getBackgroundColor());

        return new KeyboardDialogPlus(this);
    }

    public int[] getInnerMargins() {
        return innerMargins;
    }

    /**
     * Rewrites paddings in place. After the first call the MATCH_PARENT markers are gone, so
     * changing gravity later does not change padding that was already resolved.
     */
    public int[] resolvePaddings() {
        int defaultPadding = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_18);
        for (int i = 0; i < paddings.length; i++) {
            // Example: with gravity CENTER, an unset edge gets the hxui_dp_18 size in pixels; with
            // BOTTOM it becomes 0; an edge set to 12 stays 12 in both cases.
            paddings[i] = resolveSize(gravity, paddings[i], defaultPadding);
        }
        return paddings;
    }

    /**
     * Only an exact Gravity.CENTER selects defaultSize. Combined values such as CENTER_HORIZONTAL
     * or CENTER | BOTTOM fall into the default branch, where an unset size becomes 0.
     */
    public final int resolveSize(int gravity, int size, int defaultSize) {
        switch (gravity) {
            case Gravity.CENTER:
                return size == ViewGroup.LayoutParams.MATCH_PARENT
                        ? defaultSize : size;
            default:
                return size == ViewGroup.LayoutParams.MATCH_PARENT
                        ? 0 : size;
        }
    }

    /**
     * is dialog on the outside of the touch event cancelable
     *
     * @return flag
     */
    public boolean isTouchOutsideDismiss() {
        return touchOutsideDismiss;
    }

    public KeyboardDialogPlusBuilder setTouchOutsideDismiss(boolean touchOutsideDismiss) {
        this.touchOutsideDismiss = touchOutsideDismiss;
        return this;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the shared layoutParams after applying the optional adjustments. Calling it again
     * only rewrites the same height and margin values.
     */
    public LayoutParams getLayoutParams() {
        if (matchKeyboardHeight) {
            layoutParams.height = getKeyboardHeight();
        }

        if (adjustTopMargin) {
            int statusBarHeight = DialogPlusUtils.getStatusBarHeight(context);
            // Sets all four margins and zeroes left, right and bottom. The top margin is one pixel
            // less than the status bar height, for example 79 px for an 80 px bar.
            layoutParams.setMargins(0, statusBarHeight - 1, 0, 0);
        }
        return layoutParams;
    }

    public Holder getHolder() {
        return holder;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public boolean isFitWindowInset() {
        return fitWindowInset;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isClipToWindow() {
        return clipToWindow;
    }

    public boolean isMatchKeyboardHeight() {
        return matchKeyboardHeight;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * quick set Holder(DefaultHolder)
     *
     * @param view view
     * @return builder
     */
    public KeyboardDialogPlusBuilder setCustomView(View view) {
        // Replaces any holder set earlier; the view is wrapped in a DefaultHolder.
        this.holder = new DefaultHolder(view);
        return this;
    }

    /**
     * Sets whether the dialog is cancelable.
     *
     * @param cancelable flag
     */
    public KeyboardDialogPlusBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;

        return this;
    }

    /**
     * set dialog match keyboard height
     *
     * @param matchKeyboardHeight flag
     * @return builder
     */
    public KeyboardDialogPlusBuilder setMatchKeyboardHeight(boolean matchKeyboardHeight) {
        this.matchKeyboardHeight = matchKeyboardHeight;
        return this;
    }

    /**
     * is full window
     *
     * @param fullWindow flag
     * @return builder
     */
    public KeyboardDialogPlusBuilder setFullWindow(boolean fullWindow) {
        this.fullWindow = fullWindow;
        return this;
    }

    /**
     * Paddings
     *
     * @param left   Left Padding
     * @param top    Top Padding
     * @param right  Right Padding
     * @param bottom Bottom Padding
     * @return builder {@link KeyboardDialogPlusBuilder}
     */
    public KeyboardDialogPlusBuilder setPaddings(int left, int top, int right, int bottom) {
        this.paddings[0] = left;
        this.paddings[1] = top;
        this.paddings[2] = right;
        this.paddings[3] = bottom;
        return this;
    }

    /**
     * The enter animation
     *
     * @param enterAnimation enter animation
     * @return builder {@link KeyboardDialogPlusBuilder}
     */
    public KeyboardDialogPlusBuilder setEnterAnimation(Integer enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    /**
     * The exit animation
     *
     * @param exitAnimation exit animation
     * @return builder {@link KeyboardDialogPlusBuilder}
     */
    public KeyboardDialogPlusBuilder setExitAnimation(Integer exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    /**
     * Sets the dialog background resource id
     *
     * @param backgroundColor background color
     * @return builder {@link KeyboardDialogPlusBuilder}
     */
    public KeyboardDialogPlusBuilder setBackgroundColor(@ColorRes int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * @param overlay resource id
     * @return builder {@link KeyboardDialogPlusBuilder}
     * @deprecated Sets the dialog background resource id (color)
     * <p>
     * use setBackgroundColor instead
     */
    @Deprecated
    public KeyboardDialogPlusBuilder setBackgroundColorId(@ColorRes int overlay) {
        return setBackgroundColor(overlay);
    }

    /**
     * The null and 0 checks come before the DEFAULT_AUTO check, so a value of 0 never reaches
     * AnimationUtils.
     */
    public Animation createEnterAnimation() {
        if (enterAnimation == null) {
            return null;
        }

        int enterAnimRes = enterAnimation;
        if (enterAnimRes == 0) {
            return null;
        }

        // Integer is unboxed here, so the -1 value is compared by number, not by object identity.
        if (enterAnimation == DEFAULT_AUTO) {
            enterAnimRes = DialogPlusUtils.getAnimationResource(gravity, true);
        }
        return AnimationUtils.loadAnimation(context, enterAnimRes);
    }

    /**
     * Follows the same rules as createEnterAnimation, with false passed to DialogPlusUtils to ask
     * for the exit variant of the gravity-based animation.
     */
    public Animation createExitAnimation() {
        if (exitAnimation == null) {
            return null;
        }

        int exitAnimRes = exitAnimation;
        if (exitAnimRes == 0) {
            return null;
        }

        if (exitAnimation == DEFAULT_AUTO) {
            exitAnimRes = DialogPlusUtils.getAnimationResource(gravity, false);
        }

        return AnimationUtils.loadAnimation(context, exitAnimRes);
    }

    /**
     * Works apart from enterAnimation: it loads enterAnimRes only when that field has been set to
     * something other than -1.
     */
    public Animation createEnterAnimationFromRes() {
        if (enterAnimRes != -1) {
            return AnimationUtils.loadAnimation(context, enterAnimRes);
        }
        return null;
    }

    public Animation createExitAnimationFromRes() {
        if (exitAnimRes != -1) {
            return AnimationUtils.loadAnimation(context, exitAnimRes);
        }
        return null;
    }

    public KeyboardDialogPlusBuilder setFitWindowInset(boolean fitWindowInset) {
        this.fitWindowInset = fitWindowInset;
        return this;
    }

    public KeyboardDialogPlusBuilder setClipToWindow(boolean clipToWindow) {
        this.clipToWindow = clipToWindow;
        return this;
    }
}
