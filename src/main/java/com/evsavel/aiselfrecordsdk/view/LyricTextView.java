/*
 * Draws one line of text twice, first in a base color and then in a highlight color clipped to a
 * horizontal fraction, so a progress value from 0 to 1 sweeps the highlight across the text like
 * karaoke lyrics. Attributes read in the constructor or passed to the setters set the text, size,
 * colors, direction and progress. Each change of text or size re-creates the paint and re-measures
 * the text, so the cached pixel sizes used by onMeasure and drawText stay current. Changes to
 * color, direction or progress only redraw.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;

public class LyricTextView extends TextView {
    private String text;
    private String dotText;
    private float textSize;
    private int defaultColor;
    private int changeColor;
    /**
     * Fraction of the text width that is highlighted; drawText clamps it to 0..1, so stored values
     * outside that range are allowed.
     */
    private float progress;
    /**
     * LEFT sweeps the highlight from the text's start; any other value sweeps it from the end.
     */
    private int direction;
    /**
     * Pixel size of text from measureText: width by advance, height from ascent to descent; used
     * for wrap_content sizing and for centering.
     */
    private int textWidth;
    private int textHeight;
    private int width;
    private int height;
    private Paint paint;
    public static int LEFT = 0;
    public static int RIGHT = 1;
    private static final int DEFAULT_COLOR = 0xFFFFFFFF;
    private static final int CHANGED_COLOR = 0xFFFF0000;

    public LyricTextView(Context context) {
        this(context, null);
    }

    public LyricTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.aiselfrecord_LyricTextView);
        text = typedArray.getString(R.styleable.aiselfrecord_LyricTextView_text);
        if (text == null) {
            text = "";
        }
        dotText = typedArray.getString(R.styleable.aiselfrecord_LyricTextView_dot_text);
        if (dotText == null) {
            dotText = "";
        }
        textSize = typedArray.getDimension(R.styleable.aiselfrecord_LyricTextView_text_size, sp2px(16));
        defaultColor = typedArray.getColor(R.styleable.aiselfrecord_LyricTextView_default_color, DEFAULT_COLOR);
        changeColor = typedArray.getColor(R.styleable.aiselfrecord_LyricTextView_changed_color, CHANGED_COLOR);
        direction = typedArray.getInt(R.styleable.aiselfrecord_LyricTextView_direction, LEFT);
        progress = typedArray.getFloat(R.styleable.aiselfrecord_LyricTextView_ly_progress, 0);
        // The TypedArray must be recycled after all reads and before it is dropped.
        typedArray.recycle();

        // initPaint must run first because measureText measures with the new paint's text size.
        initPaint();
        measureText();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
    }

    private void measureText() {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Font metrics rather than glyph bounds give a height that does not change with which
        // letters the text contains.
        textHeight = (int) (fm.descent - fm.ascent);
        textWidth = (int) paint.measureText(text, 0, text.length());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size computed by super.onMeasure is replaced by this view's own text-based size.
        width = measure(widthMeasureSpec, true);
        height = measure(heightMeasureSpec, false);
        setMeasuredDimension(width, height);
    }

    private int measure(int origin, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(origin);
        int size = MeasureSpec.getSize(origin);

        // wrap_content and UNSPECIFIED use the measured text size plus padding, capped by an
        // at-most limit. EXACTLY uses the given size.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            // For example, text 150 px wide with 10 px padding on each side wants 170; under
            // AT_MOST 100 the result is 100.
            result = isWidth ? textWidth + getPaddingLeft() + getPaddingRight() : textHeight + getPaddingTop() + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        } else {// MeasureSpec.EXACTLY
            result = size;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawText(canvas, direction, progress);
    }

    private void drawText(Canvas canvas, int direction, float progress) {
        // These locals shadow the fields: here they are the inner content area, while
        // this.textWidth and this.textHeight are the text's own size.
        int textWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int textHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        // Centers the text horizontally: measured width 300, padding 10 each side, text 200 gives
        // inner 280, start 10 + 140 - 100 = 50, end 250.
        int textStartX = getPaddingLeft() + textWidth / 2 - this.textWidth / 2;
        int textEndX = getPaddingLeft() + textWidth / 2 + this.textWidth / 2;

        // This is the bottom of the vertically centered text box; subtracting descent when drawing
        // turns it into the text baseline.
        int baseLine = getPaddingTop() + textHeight / 2 + this.textHeight / 2;
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }
        // With text 200 px wide and progress 0.25, offset is 50.
        int offset = (int) (this.textWidth * progress);

        int clipStart = textStartX;
        int clipEnd = textEndX;
        // Continuing the example, LEFT clips to 50..100 and RIGHT clips to 200..250.
        if (direction == LEFT) {
            // 左 -> 右
            clipEnd = textStartX + offset;
        } else {// RIGHT
            // 右 -> 左
            clipStart = textEndX - offset;
        }

        // Text size is reapplied before reading metrics so the draw matches the current textSize.
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // 默认颜色画笔
        canvas.save();
        paint.setColor(defaultColor);
        // When dot text is set, the base layer shows it instead of text, while the highlight layer
        // below still draws text.
        if (dotText.equals("")) {
            canvas.drawText(text, textStartX, baseLine - fm.descent, paint);
        } else {
            canvas.drawText(dotText, textStartX, baseLine - fm.descent, paint);
        }
        canvas.restore();

        // 改变颜色画笔
        canvas.save();
        paint.setColor(changeColor);
        // 剪切显示
        canvas.clipRect(clipStart, 0, clipEnd, getMeasuredHeight());
        canvas.drawText(text, textStartX, baseLine - fm.descent, paint);
        canvas.restore();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        initPaint();
        measureText();
        requestLayout();
        invalidate();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        initPaint();
        measureText();
        requestLayout();
        invalidate();
    }

    public void setDotText(String dotText) {
        this.dotText = dotText;
        // text is replaced as well, so both layers draw the same string and measuring uses it.
        this.text = dotText;
        initPaint();
        measureText();
        requestLayout();
        invalidate();
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        invalidate();
    }

    public void setChangeColor(int changeColor) {
        this.changeColor = changeColor;
        invalidate();
    }

    public void setAll(float ly_progress, String text, float textsize, int defaultColor, int changeColor, int direction) {
        this.progress = ly_progress;
        this.text = text;
        this.textSize = textsize;
        this.defaultColor = defaultColor;
        this.changeColor = changeColor;
        // Any direction other than LEFT is stored as RIGHT.
        this.direction = direction == LEFT ? LEFT : RIGHT;

        // All fields are set first so the paint, measurement and layout happen once for the whole
        // update.
        initPaint();
        measureText();
        requestLayout();
        invalidate();
    }

    /**
     * sp转换为px
     */
    private float sp2px(int spValue) {
        // Scales by the display's scaled density, so the default 16 sp follows the user's
        // font-size setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    public int getChangeColor() {
        return changeColor;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getDirection() {
        return direction;
    }

    public float getProgress(float progress) {
        return this.progress;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public float getTextSize() {
        return textSize;
    }

}
