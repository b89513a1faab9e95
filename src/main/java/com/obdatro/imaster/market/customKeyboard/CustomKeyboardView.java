/*
 * After the default KeyboardView drawing, paints each key again from a CustomBaseKeyboard's key
 * style, using the background, label, text size and colour that the style gives for the field
 * being typed into. A style getter that returns null keeps the default for that part. Nothing
 * extra is drawn without a CustomBaseKeyboard, a style or a current field.
 */
package com.obdatro.imaster.market.customKeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Keyboard view that draws, over the default keys, the background, label, size and colour a
 * CustomBaseKeyboard's key style gives for the edit text the keyboard is typing into.
 */
public class CustomKeyboardView extends KeyboardView {

    /**
     * One paint is shared by all keys. It is centre-aligned, so the x passed to drawText is the
     * key's middle.
     */
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public CustomKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Default keys are drawn first, so a style background is painted over them.
        super.onDraw(canvas);
        Keyboard keyboard = getKeyboard();
        if (!(keyboard instanceof CustomBaseKeyboard)) {
            return;
        }
        CustomBaseKeyboard customKeyboard = (CustomBaseKeyboard) keyboard;
        CustomBaseKeyboard.CustomKeyStyle style = customKeyboard.getCustomKeyStyle();
        EditText editText = customKeyboard.getCurEditText();
        if (style == null || editText == null) {
            return;
        }
        for (Keyboard.Key key : keyboard.getKeys()) {
            drawKey(canvas, key, style, editText);
        }
    }

    private void drawKey(Canvas canvas, Keyboard.Key key, CustomBaseKeyboard.CustomKeyStyle style,
                         EditText editText) {
        // Key coordinates do not include the view padding; adding it gives canvas coordinates.
        int left = key.x + getPaddingLeft();
        int top = key.y + getPaddingTop();
        Drawable background = style.getKeyBackground(key, editText);
        Float textSize = style.getKeyTextSize(key, editText);
        Integer textColor = style.getKeyTextColor(key, editText);
        CharSequence label = style.getKeyLabel(key, editText);
        if (background != null) {
            // Passing the key's drawable state lets a state-list background show the pressed look.
            background.setState(key.getCurrentDrawableState());
            background.setBounds(left, top, left + key.width, top + key.height);
            background.draw(canvas);
        }
        // The label is redrawn only when the style changed something about it or its background
        // covered the default one.
        boolean restyled = background != null || textSize != null || textColor != null
                || (label != null && !label.equals(key.label));
        // Keys with an icon never get a styled label, and a style with nothing changed leaves the
        // default label alone.
        if (!restyled || label == null || key.icon != null) {
            return;
        }
        // When only the background or the label text changed, the label is drawn at 48 px in
        // black.
        labelPaint.setTextSize(textSize != null ? textSize : 48f);
        labelPaint.setColor(textColor != null ? textColor : Color.BLACK);
        // Centres the text vertically, since ascent is negative. Example: top 0, height 100,
        // ascent -40, descent 10 gives 50 + 15 = 65.
        float baseline = top + key.height / 2f - (labelPaint.descent() + labelPaint.ascent()) / 2f;
        canvas.drawText(label.toString(), left + key.width / 2f, baseline, labelPaint);
    }
}
