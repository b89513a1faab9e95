/*
 * Turns a KeyConfig into a KeyWrapView placed inside a FrameLayout: the frame's x and width go
 * through the ruler's width scale, y and height through its keyboard-height scale, then label,
 * font, text colours, shape background, optional background picture and icon are applied in turn.
 * Pressed looks use Android state lists only when the key allows a press effect and a pressed
 * value is given. refreshBackgroundEffect and applySwitchState later redraw the backgrounds of
 * existing views with a ruler built from the current display metrics, using the _b colours for a
 * switched function key.
 */
package com.ixdato.safekeyboard.kit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixdato.safekeyboard.IxdaToConfig;
import com.ixdato.safekeyboard.fieldinfo.FontInfo;
import com.ixdato.safekeyboard.jsonparse.JSONFetchUtil;
import com.ixdato.safekeyboard.jsonparse.interfaces.ITarget;
import com.ixdato.safekeyboard.jsonparse.keymodel.BaseKeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.FunKeyInfo;
import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.KeyContainerBroadConfig;
import com.ixdato.safekeyboard.view.KeyWrapView;

/**
 * Builds the view of one key from its KeyConfig: position and size from the frame (design
 * points scaled by the ruler), label, icon, colours, press effect and border.
 */
public class KeyWithViewHelper {

    /** Label size when the key has no font, in design points. */
    private static final double DEFAULT_FONT_SIZE = 18;

    public static View createKeyView(Context context, KeyConfig key, ScaleRatioKit ruler, int pageIndex, int serial,
                                     int groupIndex, KeyContainerBroadConfig container) {
        KeyWrapView view = buildView(context, key, ruler);
        // Only page keys get a generated id; header keys from createHeaderKeyView keep the default
        // id.
        view.setId(View.generateViewId());
        return view;
    }

    public static View createHeaderKeyView(Context context, KeyConfig key, ScaleRatioKit ruler) {
        return buildView(context, key, ruler);
    }

    private static KeyWrapView buildView(Context context, KeyConfig key, ScaleRatioKit ruler) {
        KeyWrapView view = new KeyWrapView(context);
        view.setKeyInfo(key, ruler);

        // Margins are offsets from the parent FrameLayout's top-left corner, so the frame gives an
        // absolute position in design points; the int casts truncate fractional pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) ruler.scaleWidth((float) key.getWidth()),
                (int) ruler.scaleKeyboardHeight((float) key.getHeight()));
        params.leftMargin = (int) ruler.scaleWidth((float) key.getX());
        params.topMargin = (int) ruler.scaleKeyboardHeight((float) key.getY());
        view.setLayoutParams(params);

        view.setText(key.getText());
        applyFont(context, view, key.getFont(), ruler);
        applyTextColor(view, key, key.getTextColor(), key.getTextColor_touch());
        applyBackground(view, key, key.getBackground(), key.getBackground_touch(), ruler);

        // The picture is set only when isBackground is exactly 1 and a drawable could be built
        // from the two image names.
        if (key.getIsBackground() == 1) {
            Drawable picture = JSONFetchUtil.createStateDrawable(context, key.getBackgroundImag(), key.getBackgroundImag_touch());
            if (picture != null) {
                view.setKeyImageBackgroud(picture);
            }
        }
        Drawable icon = JSONFetchUtil.createStateDrawable(context, key.getImag(), key.getImag_touch());
        if (icon != null) {
            view.setDrawable(icon);
        }

        String desc = key.getDesc();
        // Screen readers get desc when it is non-empty, otherwise the key text.
        view.setContentDescription(TextUtils.isEmpty(desc) ? key.getText() : desc);
        return view;
    }

    private static void applyFont(Context context, KeyWrapView view, FontInfo font, ScaleRatioKit ruler) {
        // A missing font or a size of 0 or less falls back to 18 design points; the size is scaled
        // like a width and set in pixels.
        double size = font != null && font.getSize() > 0 ? font.getSize() : DEFAULT_FONT_SIZE;
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ruler.scaleWidth((float) size));
        Typeface typeface = null;
        if (font != null && !TextUtils.isEmpty(font.getName())) {
            try {
                // A font file missing from the assets throws, which is caught so the key keeps the
                // default typeface.
                typeface = Typeface.createFromAsset(context.getAssets(), IxdaToConfig.FONT_PATH + "/" + font.getName());
            } catch (RuntimeException e) {
                typeface = null;
            }
        }
        if (font != null && font.isBold()) {
            // With no custom typeface this yields the default family in bold.
            typeface = Typeface.create(typeface, Typeface.BOLD);
        }
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    private static void applyTextColor(KeyWrapView view, BaseKeyConfig key, String normal, String pressed) {
        // Unlike parseColor's transparent default, an unset or bad text colour becomes black, and
        // a bad pressed colour falls back to the normal one.
        int normalColor = DefaultValueUtil.parseColor(normal, Color.BLACK);
        if (key.hasTouchPressTextColorEffect() && !TextUtils.isEmpty(pressed)) {
            // The pressed state must come before the empty state set: the list returns the first
            // match, and the empty set matches every state.
            view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                    new int[]{DefaultValueUtil.parseColor(pressed, normalColor), normalColor}));
        } else {
            view.setTextColor(normalColor);
        }
    }

    private static void applyBackground(View view, BaseKeyConfig key, String normal, String pressed, ScaleRatioKit ruler) {
        Drawable normalDrawable = shape(key, normal, ruler);
        if (key.hasTouchPressBackgroundEffect() && !TextUtils.isEmpty(pressed)) {
            StateListDrawable states = new StateListDrawable();
            // Same ordering rule as the colour list: pressed first, the catch-all empty state
            // last.
            states.addState(new int[]{android.R.attr.state_pressed}, shape(key, pressed, ruler));
            states.addState(new int[]{}, normalDrawable);
            view.setBackgroundDrawable(states);
        } else {
            view.setBackgroundDrawable(normalDrawable);
        }
    }

    private static GradientDrawable shape(BaseKeyConfig key, String color, ScaleRatioKit ruler) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(DefaultValueUtil.parseColor(color));
        d.setCornerRadius(ruler.scaleWidth(key.getCornerRadius()));
        double border = key.getBorderWidth();
        if (border > 0) {
            int c = key.getBorderColor();
            int alpha = key.getBorderColorAlpha255();
            // A border thinner than one pixel after scaling still draws as 1 px: if the ruler
            // turns 0.3 into 0.6, the cast gives 0 and max raises it to 1. The colour's own alpha
            // is replaced by the border alpha on a 0 to 255 scale.
            d.setStroke(Math.max(1, (int) ruler.scaleWidth((float) border)),
                    Color.argb(alpha, Color.red(c), Color.green(c), Color.blue(c)));
        }
        return d;
    }

    /** Re-applies the backgrounds of all key views, after the press-effect switch changed. */
    public static void refreshBackgroundEffect(ViewGroup layout) {
        // Only direct children are visited, and only those implementing ITarget with a key
        // attached; nested layouts are not searched.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (!(child instanceof ITarget)) {
                continue;
            }
            KeyConfig key = ((ITarget) child).getKeyInfo();
            if (key == null) {
                continue;
            }
            ScaleRatioKit ruler = rulerOf(child);
            // A function key in its switched state keeps its _b colours, so a refresh does not
            // revert it to the normal look.
            boolean switched = key instanceof FunKeyInfo && ((FunKeyInfo) key).isSwitching();
            if (switched) {
                FunKeyInfo fun = (FunKeyInfo) key;
                applyBackground(child, key, fun.getBackground_b(), fun.getBackground_b_touch(), ruler);
            } else {
                applyBackground(child, key, key.getBackground(), key.getBackground_touch(), ruler);
            }
        }
    }

    /** Shows a function key in its switched (true) or normal colours. */
    public static void applySwitchState(Context context, KeyConfig key, int pageIndex, int serial, int groupIndex,
                                        View view, boolean switched) {
        ScaleRatioKit ruler = rulerOf(view);
        // A key that is not a FunKeyInfo has no _b colours and always gets its normal background,
        // even when switched is true.
        if (switched && key instanceof FunKeyInfo) {
            FunKeyInfo fun = (FunKeyInfo) key;
            applyBackground(view, key, fun.getBackground_b(), fun.getBackground_b_touch(), ruler);
        } else {
            applyBackground(view, key, key.getBackground(), key.getBackground_touch(), ruler);
        }
    }

    /** A ruler for re-drawing an existing view: corner radius and border scale with the screen width. */
    private static ScaleRatioKit rulerOf(View view) {
        KeyboardHelper.ScreenSize size = new KeyboardHelper.ScreenSize();
        size.screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        size.screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        ScaleRatioKit ruler = new ScaleRatioKit(size);
        ruler.updateScreenSize(size, true);
        return ruler;
    }
}
