/*
 * A text view for tab-style labels that switches between a plain state and a highlighted state
 * with larger bold text in its own colour, drawing a short bar centred under the text while
 * highlighted. Sizes and colours come from styled attributes with pixel fallbacks. setHighLight
 * applies the state's colour, size and typeface; measuring then sizes the view from the text and
 * the bar, and drawing places the bar using the same text width. Text measuring and bar painting
 * share one paint, so the size and typeface set while measuring carry into the bar paint.
 */
package com.obdatro.basics.uikit.widget;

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

import com.obdatro.basics.uikit.R;
import com.obdatro.imaster.utils.PxDpUtils;

public class BottomLineTextview extends AppCompatTextView {

    private int mHighlightTextColor; //选中状态文本的颜色
    private int mDefaultTextColor; // 未选中状态文本的颜色
    private boolean mIsHighLight;

    /**
     * Shared by getTextWidth, getTextHeight and drawHighLightState; whichever ran last decides its
     * size, typeface and colour.
     */
    private Paint mHighLightPaint = new Paint();
    private Paint measuredPaint = new Paint();
    private int mDefaultTxtSize,mCheckedTxtSize;
    /**
     * Bar thickness in pixels; init replaces the 4 with the attribute value or its fallback.
     */
    private float mLineWidth = 4;
    private int mLineLength;
    /**
     * Added to the measured text width when the width isn't exact, so the view is wider than its
     * text.
     */
    private int mTextAdditionalWidth;  //文本额外增加到宽度

    /**
     * Has no attributes to read, so init gives every size and colour its fallback value.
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
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //获取当前控件的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomLineTextview);
        // Fallbacks are raw pixel values, not dp, because getDimensionPixelSize returns the
        // default as given.
        mDefaultTxtSize = typedArray.getDimensionPixelSize(R.styleable.BottomLineTextview_defaultTxtSize, 16);
        mCheckedTxtSize = typedArray.getDimensionPixelSize(R.styleable.BottomLineTextview_checkedTxtSize, 20);
        mLineWidth = typedArray.getDimensionPixelSize(R.styleable.BottomLineTextview_lineWidth, 4);
        mLineLength = typedArray.getDimensionPixelSize(R.styleable.BottomLineTextview_lineLength, 22);
        mDefaultTextColor = typedArray.getColor(R.styleable.BottomLineTextview_nTextcolor,context.getResources().getColor(R.color.text_color_gray_222222));
        mHighlightTextColor = typedArray.getColor(R.styleable.BottomLineTextview_pTextcolor, context.getResources().getColor(R.color.text_color_gray_454545));
        mTextAdditionalWidth = typedArray.getDimensionPixelSize(R.styleable.BottomLineTextview_textAdditionalWidth,0);
        // Starts at the plain size; the highlighted size applies only after setHighLight(true).
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX,mDefaultTxtSize);
        //typedArray是一种资源，必须回收
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        Log.i(getClass().getName(), "宽的模式:" + widthSpecMode);
        Log.i(getClass().getName(), "高的模式:" + heightSpecMode);
        Log.i(getClass().getName(), "宽的尺寸:" + widthSpecSize);
        Log.i(getClass().getName(), "高的尺寸:" + heightSpecSize);

        // 如果模式不是确定的模式，测量的宽度等于控件的宽度
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            // With AT_MOST or UNSPECIFIED, the parent's size is replaced by text width plus extra
            // plus padding. Example: text 60, extra 8 and padding 10 on each side give 88.
            float width = getTextWidth()+mTextAdditionalWidth;

            //控制的宽度 = paddingLeft + 文本的宽度 + paddingRight;
            widthSpecSize = (int) (getPaddingLeft() + width + getPaddingRight());
            Log.i(getClass().getName(), "文本的宽度:" + width + "控件的宽度：" + widthSpecSize);
        }

        // 如果模式不是确定的模式，测量的高度等于控件的高度
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            float height = getTextHeight();
            //控制的高度 = paddingTop + 文本的高度 + paddingBottom + 线宽 + 12dp;
            heightSpecSize = (int) (getPaddingTop() + height + getPaddingBottom() + getLineWidth(getContext()) + PxDpUtils.dip2px(getContext(),12));
            Log.i(getClass().getName(), "文本的高度:" + height + "控件的高度：" + heightSpecSize);
        }

        setMeasuredDimension(widthSpecSize, heightSpecSize);  //设置测绘尺寸
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsHighLight){
            drawHighLightState(canvas);
        }
    }

    /**
     * 设置高亮状态或者未高亮状态
     */
    public void setHighLight(boolean isHighLight){
        this.mIsHighLight = isHighLight;
        // Changing the text size makes the TextView lay out again, so onMeasure resizes the view
        // for the new state.
        toggleState();
    }

    public void drawHighLightState(Canvas canvas){
        Resources resources = getResources();

        mHighLightPaint.setStyle(Paint.Style.FILL);
        mHighLightPaint.setColor(resources.getColor(getPaintColor()));
        mHighLightPaint.setAntiAlias(true);

        int lineWidth = getLineWidth(getContext());
        int lineLength = getLineLength(getContext());
        // Centres the bar under the text: left padding 10, text width 60 and bar length 22 give a
        // left of 10 + 30 - 11 = 29 and a right of 51.
        float width = getPaddingLeft()+getTextWidth()/2 - lineLength/2f;

        RectF rectF = new RectF();
        rectF.left = width;
        // The bar sits flush with the bottom of the measured height and is lineWidth pixels tall.
        rectF.top = getMeasuredHeight() - lineWidth;
        rectF.right = rectF.left+lineLength;
        rectF.bottom = getMeasuredHeight();
        canvas.drawRoundRect(rectF, 0, 0, mHighLightPaint);
    }

    private int getPaintColor(){
        // onDraw calls drawHighLightState only while highlighted, so from there the bar colour is
        // always color_e8ab79.
        return mIsHighLight ? R.color.color_e8ab79 : R.color.white;
    }

    /**
     * 得到文本的宽度
     */
    private float getTextWidth() {
        // 获取文本
        String text = getText().toString();
        // Measures with the view's current typeface, including the one set in toggleState. It also
        // changes the size of the paint used for the bar.
        mHighLightPaint.setTextSize(getTextSize());
        mHighLightPaint.setTypeface(getTypeface());
        // 计算没有padding所需要的空间
        float measureText = mHighLightPaint.measureText(text);
        return measureText;
    }

    private float getTextHeight() {
        // 获取文本
        String text = getText().toString();
        mHighLightPaint.setTextSize(getTextSize());
        // 计算没有padding所需要的空间
        Rect bounds = new Rect();
        // Uses the typeface left by the last getTextWidth call, because this method sets only the
        // size.
        mHighLightPaint.getTextBounds(text, 0, text.length(), bounds);
        float height = bounds.height();
        return height;
    }

    /**
     * Text colour, size and typeface switch together; the attribute colours apply to the text,
     * while the bar colour comes from getPaintColor.
     */
    private void toggleState(){
        Resources resources = getResources();
        if (mIsHighLight){
            this.setTextColor(mHighlightTextColor);
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX,mCheckedTxtSize);
            this.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            this.setTextColor(mDefaultTextColor);
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX,mDefaultTxtSize);
            this.setTypeface(Typeface.DEFAULT);
        }
    }

    private int getLineWidth(Context context) {
        // Converting from px returns the value unchanged, so this only truncates mLineWidth; for
        // example, 4.7 becomes 4.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mLineWidth, context.getResources().getDisplayMetrics());
        return width;
    }

    private int getLineLength(Context context) {
        int length = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mLineLength, context.getResources().getDisplayMetrics());
        return length;
    }

    public boolean isHighLight() {
        return mIsHighLight;
    }

    public void setLineWidth(float lineWidth) {
        // Takes effect at the next measure or draw; nothing here requests either.
        this.mLineWidth = lineWidth;
    }
}
