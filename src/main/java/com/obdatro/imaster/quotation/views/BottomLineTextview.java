/*
 * Shows text that switches between a normal and a checked look, and when checked draws a short
 * rounded bar centred under the text. init reads four sizes from the styled attributes.
 * setHighLight stores the flag, then toggleState applies the colour, size and weight for that
 * state. onMeasure sizes a non-exact width or height from the text's measured bounds plus padding,
 * and the height also gets the bar thickness and a 12 dp gap. onDraw lets the text render first
 * and paints the bar on top only while the flag is set.
 */
package com.obdatro.imaster.quotation.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.PxDpUtils;

public class BottomLineTextview extends AppCompatTextView {
    /**
     * Shared by drawing and measuring: getTextWidth and getTextHeight overwrite its text size and
     * typeface, while drawHighLightState only sets style, colour and anti-aliasing.
     */
    private Paint mHighLightPaint;
    private boolean mIsHighLight;
    private int mDefaultTxtSize;
    private int mCheckedTxtSize;
    /**
     * Bar thickness in pixels; every constructor calls init, which overwrites this initial 4.
     */
    private float mLineWidth = 4;
    /**
     * Horizontal length of the bar in pixels.
     */
    private int mLineLength;

    private Paint measuredPaint = new Paint();

    {
        mHighLightPaint = new Paint();
    }

    /**
     * Has no attributes to read, so mDefaultTxtSize, mCheckedTxtSize, mLineWidth and mLineLength
     * take the fallback values from init.
     */
    public BottomLineTextview(Context context) {
        super(context);

        init(context, null);
    }

    public BottomLineTextview(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public BottomLineTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * 自定义属性初始化
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs){
        // getDimensionPixelSize returns the fallback unchanged, so 16, 20, 4 and 22 are raw
        // pixels, not dp.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomLineTextview);
        mDefaultTxtSize = ta.getDimensionPixelSize(R.styleable.BottomLineTextview_default_txt_size, 16);
        mCheckedTxtSize = ta.getDimensionPixelSize(R.styleable.BottomLineTextview_checked_txt_size, 20);
        mLineWidth = ta.getDimensionPixelSize(R.styleable.BottomLineTextview_line_width, 4);
        mLineLength = ta.getDimensionPixelSize(R.styleable.BottomLineTextview_line_length, 22);

        // Starts in the unchecked size because mIsHighLight is false until setHighLight is called.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,mDefaultTxtSize);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        Log.i(getClass().getName(), "宽的模式:" + widthMode);
        Log.i(getClass().getName(), "高的模式:" + heightMode);
        Log.i(getClass().getName(), "宽的尺寸:" + widthSize);
        Log.i(getClass().getName(), "高的尺寸:" + heightSize);

        //内容的宽度
        if (widthMode != MeasureSpec.EXACTLY) {
            float textWidth = getTextWidth();
            widthSize = (int) (getPaddingLeft() + textWidth + getPaddingRight());
            Log.i(getClass().getName(), "文本的宽度:" + textWidth + "控件的宽度：" + widthSize);

        }

        //内容的高度
        if (heightMode != MeasureSpec.EXACTLY) {
            float textHeight = getTextHeight();
            heightSize = (int) (getPaddingTop() + textHeight + getPaddingBottom()+getLineWidth(getContext())+ PxDpUtils.dip2px(getContext(), 12));
            Log.i(getClass().getName(), "文本的高度:" + textHeight + "控件的高度：" + heightSize);
        }

        // An EXACTLY dimension keeps the size from its spec unchanged.
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Text is drawn first so the bar is painted over it.
        super.onDraw(canvas);
        if (mIsHighLight) {
            drawHighLightState(canvas);
        }
    }

    /**
     * 设置是否高亮
     * @param isTure
     */
    public void setHighLight(boolean isTure) {
        // Store the flag first, because toggleState reads it to pick colour, size and typeface.
        mIsHighLight = isTure;
        toggleState();
    }

    /**
     * 点中状态
     * @return
     */
    public boolean isHighLight() {
        return mIsHighLight;
    }

    /**
     * 绘制高亮状态
     * @param canvas
     */
    public void drawHighLightState(Canvas canvas) {
        Resources res = getResources();
        mHighLightPaint.setStyle(Paint.Style.FILL);
        // From onDraw this only runs while highlighted, so the colour is the blue one; white
        // appears only if called directly while not highlighted.
        mHighLightPaint.setColor(res.getColor(getPaintColor()));

        mHighLightPaint.setAntiAlias(true);
        int lineWidth = getLineWidth(getContext());
        int lineLength = getLineLength(getContext());
        // Centres the bar horizontally: width 100 and length 22 give startX 39 and endX 61.
        float startX = (getMeasuredWidth() / 2f) - (lineLength / 2f);
        // The bar sits flush with the bottom edge, lineWidth tall: height 43 and width 4 span y 39
        // to 43.
        float startY = getMeasuredHeight() - lineWidth;
        float endX = startX + lineLength;
        float endY = getMeasuredHeight();
        canvas.drawRoundRect(new RectF(startX, startY, endX, endY), 2, 2, mHighLightPaint);
    }

    /**
     * 获取画笔的颜色
     * @return
     */
    private int getPaintColor() {
        return mIsHighLight ? R.color.bg_color_blue_007dff : R.color.white;
    }

    /**
     * 获取文本实际的宽度
     * @return
     */
    private float getTextWidth() {
        String text = getText().toString();
        // Copies the view's current size and typeface so the measurement matches the rendered
        // text.
        mHighLightPaint.setTextSize(getTextSize());
        mHighLightPaint.setTypeface(getTypeface());
        return mHighLightPaint.measureText(text);
    }

    /**
     * 获取文本实际的高度
     * @return
     */
    private float getTextHeight() {
        String text = getText().toString();
        mHighLightPaint.setTextSize(getTextSize());
        Rect rect = new Rect();
        // getTextBounds gives the tight ink box of these glyphs, so the height depends on the
        // characters, and empty text yields 0.
        mHighLightPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * 改变状态
     */
    private void toggleState() {
        Resources res = getResources();
        if (mIsHighLight) {
            // Checked state: darker colour, checked size and bold; the else branch restores the
            // default size and normal weight.
            setTextColor(res.getColor(R.color.text_color_gray_222222));
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mCheckedTxtSize);//默认大小 不是布局那种的标准
            Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            this.setTypeface(typeface);
        } else {
            setTextColor(res.getColor(R.color.text_color_gray_454545));
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTxtSize);//默认大小 不是布局那种的标准
            Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            this.setTypeface(typeface);
        }
    }

    public void setLineWidth(float lineWidth) {
        // Value is in pixels and is read on the next measure or draw.
        this.mLineWidth = lineWidth;
    }

    /**
     * 获取线宽（px）
     * @param context
     * @return
     */
    private int getLineWidth(Context context) {
        // COMPLEX_UNIT_PX returns the value unchanged, so this only truncates to int, e.g. 4.7
        // becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mLineWidth, context.getResources().getDisplayMetrics());
    }

    private int getLineLength(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mLineLength, context.getResources().getDisplayMetrics());
    }

}
