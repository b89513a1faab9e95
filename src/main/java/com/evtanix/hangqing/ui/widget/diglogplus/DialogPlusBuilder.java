/*
 * Holds the settings of a DialogPlus in package-visible fields, and create() passes the builder
 * itself to the DialogPlus constructor. Each setter stores one value and returns the builder, so
 * calls can be chained. Nothing is checked until create(), which requires a content holder. Any
 * value that is never set keeps the default declared on its field: cancelable, bottom gravity,
 * MATCH_PARENT width, WRAP_CONTENT height, a transparent overlay, and zero for every other number.
 */
package com.evtanix.hangqing.ui.widget.diglogplus;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/** Collects how a {@link DialogPlus} looks and behaves; {@link #create()} makes it. */
public class DialogPlusBuilder {

    /**
     * Set once by the constructor and never replaced.
     */
    final Context context;
    /**
     * Required; it stays null until setContentHolder is called, and create() refuses to build
     * while it is null.
     */
    Holder holder;
    boolean cancelable = true;
    boolean expanded;
    int gravity = Gravity.BOTTOM;
    /**
     * Width and height start as the ViewGroup.LayoutParams constants MATCH_PARENT and WRAP_CONTENT
     * rather than pixel sizes.
     */
    int contentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    int marginBottom;
    int offset;
    int contentBackgroundResource;
    /**
     * The overlay defaults to a transparent colour resource, while the content background and
     * colour resource ids default to 0.
     */
    int overlayBackgroundResource = android.R.color.transparent;
    int backgroundColorResId;
    int inAnimation;
    int outAnimation;
    int backInAnimation;
    int backOutAnimation;
    int maxHeight;
    /**
     * The four listeners stay null unless their setters are called.
     */
    OnBackPressListener onBackPressListener;
    OnCancelListener onCancelListener;
    OnDismissListener onDismissListener;
    OnClickListener onClickListener;

    /**
     * Package-private, so builders can only be created from inside this package.
     */
    DialogPlusBuilder(Context context) {
        this.context = context;
    }

    public DialogPlusBuilder setContentHolder(Holder holder) {
        this.holder = holder;
        return this;
    }

    public DialogPlusBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** The content takes the height it needs up to the whole screen. */
    public DialogPlusBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public DialogPlusBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogPlusBuilder setContentWidth(int width) {
        this.contentWidth = width;
        return this;
    }

    public DialogPlusBuilder setContentHeight(int height) {
        this.contentHeight = height;
        return this;
    }

    public DialogPlusBuilder setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    /** Distance of the content from the top of the screen (gravity TOP). */
    public DialogPlusBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public DialogPlusBuilder setContentBackgroundResource(int resId) {
        this.contentBackgroundResource = resId;
        return this;
    }

    public DialogPlusBuilder setOverlayBackgroundResource(int resId) {
        this.overlayBackgroundResource = resId;
        return this;
    }

    /** The background of the holder's outmost container. */
    public DialogPlusBuilder setBackgroundColorResId(int resId) {
        this.backgroundColorResId = resId;
        return this;
    }

    public DialogPlusBuilder setInAnimation(int animResId) {
        this.inAnimation = animResId;
        return this;
    }

    public DialogPlusBuilder setOutAnimation(int animResId) {
        this.outAnimation = animResId;
        return this;
    }

    /** Animation of the overlay behind the content when the dialog shows. */
    public DialogPlusBuilder setBackInAnimation(int animResId) {
        this.backInAnimation = animResId;
        return this;
    }

    /** Animation of the overlay behind the content when the dialog goes away. */
    public DialogPlusBuilder setBackOutAnimation(int animResId) {
        this.backOutAnimation = animResId;
        return this;
    }

    /** The content is at most this many pixels high (0: no limit). */
    public DialogPlusBuilder setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public DialogPlusBuilder setOnBackPressListener(OnBackPressListener listener) {
        this.onBackPressListener = listener;
        return this;
    }

    public DialogPlusBuilder setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DialogPlusBuilder setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public DialogPlusBuilder setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    /**
     * Throws IllegalStateException before any dialog object exists when no holder was set; every
     * other field may keep its default. Each call builds a new DialogPlus from the same builder.
     */
    public DialogPlus create() {
        if (holder == null) {
            throw new IllegalStateException("setContentHolder must be called");
        }
        return new DialogPlus(this);
    }
}
