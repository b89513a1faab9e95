/*
 * A clickable text span that paints its text and background from colour resources. It resolves
 * them through HXUIResHelper on every draw instead of keeping colour values. The pressed flag is
 * set from outside and chooses the pressed or normal pair. updateDrawState only reads that flag,
 * so whoever changes it also has to get the text redrawn. Clicks reach onSpanClick only for a
 * widget attached to a window.
 */
package com.evtanix.lib.hxui.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evtanix.lib.hxui.utils.HXUIResHelper;

/**
 * A tappable stretch of text with its own text and background colours (colour resources, so they
 * follow the skin); the pressed colours show while it is held. Subclasses handle the tap.
 */
public abstract class HXUITouchableSpan extends ClickableSpan {

    private final Context context;
    private final int normalTextColorRes;
    private final int pressedTextColorRes;
    private final int normalBgColorRes;
    private final int pressedBgColorRes;
    private boolean pressed;
    private boolean underline;

    public HXUITouchableSpan(Context context, int normalTextColorRes, int pressedTextColorRes,
                             int normalBgColorRes, int pressedBgColorRes) {
        this.context = context;
        this.normalTextColorRes = normalTextColorRes;
        this.pressedTextColorRes = pressedTextColorRes;
        this.normalBgColorRes = normalBgColorRes;
        this.pressedBgColorRes = pressedBgColorRes;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(View widget) {
        // Null or detached widgets are ignored, for example a click that arrives after the view
        // has left its window.
        if (widget != null && widget.isAttachedToWindow()) {
            onSpanClick(widget);
        }
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The same pressed flag chooses both the text and the background resource, so the two
        // always switch together.
        ds.setColor(HXUIResHelper.getColor(context, pressed ? pressedTextColorRes : normalTextColorRes));
        ds.bgColor = HXUIResHelper.getColor(context, pressed ? pressedBgColorRes : normalBgColorRes);
        // Underline stays off unless setUnderline(true) was called, which replaces ClickableSpan's
        // default underline.
        ds.setUnderlineText(underline);
    }
}
