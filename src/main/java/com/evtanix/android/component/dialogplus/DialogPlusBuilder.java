/*
 * Gathers a dialog's settings in two places. Looks that the page widgets' frame builder
 * understands go straight to it. Header, footer, adapter, side margins and listeners stay in
 * package fields until create(), where the DialogPlus constructor reads them, wires the listeners
 * into the frame and builds the frame. Every setter returns this, so calls chain, and the
 * single-letter forms only forward to the named setters.
 */
package com.evtanix.android.component.dialogplus;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;

/**
 * Collects how a {@link DialogPlus} looks and behaves; {@link #create()} makes it. The
 * single-letter methods are the forms the transaction stock search calls.
 */
public class DialogPlusBuilder {

    final Context context;
    /**
     * Frame builder made in the constructor; settings passed to it take effect when the DialogPlus
     * constructor calls its create().
     */
    final com.evtanix.hangqing.ui.widget.diglogplus.DialogPlusBuilder frame;
    /**
     * Kept here as well as passed to the frame, so DialogPlus can later hand it the header, footer
     * and adapter.
     */
    Holder holder;
    View header;
    View footer;
    ListAdapter adapter;
    /**
     * Left and right margins in pixels for the holder's outmost container; when both are 0,
     * DialogPlus leaves that container's layout params untouched.
     */
    int marginLeft;
    int marginRight;
    /**
     * DialogPlus calls these listeners with the DialogPlus itself, not with the frame's dialog.
     */
    OnDismissListener onDismissListener;
    OnBackPressListener onBackPressListener;

    DialogPlusBuilder(Context context) {
        this.context = context;
        this.frame = com.evtanix.hangqing.ui.widget.diglogplus.DialogPlus.newDialog(context);
    }

    public DialogPlusBuilder setContentHolder(Holder holder) {
        this.holder = holder;
        frame.setContentHolder(holder);
        return this;
    }

    public DialogPlusBuilder setHeader(View header) {
        this.header = header;
        return this;
    }

    public DialogPlusBuilder setFooter(View footer) {
        this.footer = footer;
        return this;
    }

    /** The list items, for a holder that shows a list ({@link MaxLimitListHolder}). */
    public DialogPlusBuilder setAdapter(ListAdapter adapter) {
        // Only a MaxLimitListHolder receives the adapter, and only when it is not null; other
        // holders never see it.
        this.adapter = adapter;
        return this;
    }

    public DialogPlusBuilder setCancelable(boolean cancelable) {
        frame.setCancelable(cancelable);
        return this;
    }

    public DialogPlusBuilder setExpanded(boolean expanded) {
        frame.setExpanded(expanded);
        return this;
    }

    public DialogPlusBuilder setGravity(int gravity) {
        frame.setGravity(gravity);
        return this;
    }

    public DialogPlusBuilder setContentWidth(int width) {
        frame.setContentWidth(width);
        return this;
    }

    public DialogPlusBuilder setContentHeight(int height) {
        frame.setContentHeight(height);
        return this;
    }

    public DialogPlusBuilder setContentBackgroundResource(int resId) {
        frame.setContentBackgroundResource(resId);
        return this;
    }

    public DialogPlusBuilder setOverlayBackgroundResource(int resId) {
        frame.setOverlayBackgroundResource(resId);
        return this;
    }

    public DialogPlusBuilder setBackgroundColorResId(int resId) {
        frame.setBackgroundColorResId(resId);
        return this;
    }

    public DialogPlusBuilder setInAnimation(int animResId) {
        frame.setInAnimation(animResId);
        return this;
    }

    public DialogPlusBuilder setOutAnimation(int animResId) {
        frame.setOutAnimation(animResId);
        return this;
    }

    /** The content hangs from the top, kept these distances from the screen's edges. */
    public DialogPlusBuilder setMargin(int left, int top, int right, int bottom) {
        // Forces top gravity, so an earlier setGravity call is replaced and a later one replaces
        // this. Top becomes the frame's offset and bottom its bottom margin, while left and right
        // wait for DialogPlus to apply them.
        frame.setGravity(Gravity.TOP);
        frame.setOffset(top);
        frame.setMarginBottom(bottom);
        this.marginLeft = left;
        this.marginRight = right;
        return this;
    }

    public DialogPlusBuilder setOnDismissListener(OnDismissListener listener) {
        // Only stored; a null listener leaves the frame's dismiss listener unset.
        this.onDismissListener = listener;
        return this;
    }

    public DialogPlusBuilder setOnBackPressListener(OnBackPressListener listener) {
        this.onBackPressListener = listener;
        return this;
    }

    public DialogPlus create() {
        // Each call builds a new DialogPlus from this builder's current values.
        return new DialogPlus(this);
    }

    // The single-letter forms.

    public DialogPlusBuilder a(Holder holder) {
        // The a overloads are told apart by argument type, so passing a bare null to a(...) does
        // not compile.
        return setContentHolder(holder);
    }

    public DialogPlusBuilder a(int left, int top, int right, int bottom) {
        return setMargin(left, top, right, bottom);
    }

    public DialogPlusBuilder a(OnDismissListener listener) {
        return setOnDismissListener(listener);
    }

    public DialogPlusBuilder a(OnBackPressListener listener) {
        return setOnBackPressListener(listener);
    }

    public DialogPlus a() {
        return create();
    }

    public DialogPlusBuilder b(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public DialogPlusBuilder e(boolean expanded) {
        return setExpanded(expanded);
    }

    public DialogPlusBuilder d(int backgroundColorResId) {
        return setBackgroundColorResId(backgroundColorResId);
    }

    public DialogPlusBuilder j(int inAnimation) {
        return setInAnimation(inAnimation);
    }

    public DialogPlusBuilder k(int outAnimation) {
        return setOutAnimation(outAnimation);
    }

    // c, f and g: options of the original dialog this one does not have; the value is ignored.

    public DialogPlusBuilder c(boolean ignored) {
        return this;
    }

    public DialogPlusBuilder f(boolean ignored) {
        return this;
    }

    public DialogPlusBuilder g(boolean ignored) {
        return this;
    }
}
