package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Uses the largest text size between minTextSize and maxTextSize at which the text fits the view's
 * width.
 */
public class HXUIFontFitTextView extends HXUITextView {

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Only width affects the fit, so changes in height alone skip the refit.
    if (w != oldw) {
      refitText(getText().toString(), w);
    }
  }

  @Override
  public void onTextChanged(final CharSequence text, final int start,
      final int before, final int after) {
    // getWidth() is 0 before the first layout, so refitText returns at once and onMeasure does the
    // fitting.
    refitText(text.toString(), getWidth());
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Fits against the full size from the spec and then reports that width. With UNSPECIFIED the
    // width measured by super is used instead.
    int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        ? getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
    int height = getMeasuredHeight();

    // Re size the font so the specified text fits in the text box
    // assuming the text box is the specified width.
    refitText(getText().toString(), width);
    setMeasuredDimension(width, height);
  }

  /**
   * Resize the font so the specified text fits in the text box assuming the text box is the
   * specified width.
   */
  private void refitText(String text, int textWidth) {
    if (textWidth <= 0) {
      return;
    }
    // Padding is excluded. For example, 300 with 10 on each side gives a target of 280.
    int targetWidth = textWidth - getPaddingLeft() - getPaddingRight();
    float hi = maxTextSize;
    float lo = minTextSize;
    // Measures on a copy that carries the current typeface and flags, so the view's own paint is
    // untouched.
    paint.set(getPaint());

    // Try the maximum size.
    paint.setTextSize(hi);
    // Too big?
    float width = paint.measureText(text);
    if (width <= targetWidth) {
      lo = hi;
    } else {
      paint.setTextSize(lo);
      // Too small?
      width = paint.measureText(text);
      // If the text is too wide even at minTextSize, lo stays at the minimum and the text may
      // overflow.
      if (width < targetWidth) {
        // Binary search to find the largest font size
        // that can still fit within the text box.
        while ((hi - lo) > 0.5f) {
          float mid = (hi + lo) / 2;
          paint.setTextSize(mid);
          width = paint.measureText(text);
          if (width >= targetWidth) {
            hi = mid;
          } else {
            lo = mid;
          }
        }
      }
    }
    setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
  }

  public Paint paint;
  public float minTextSizeScale;
  public float originalTextSize;
  public float minTextSize;
  public float maxTextSize;

  public HXUIFontFitTextView(Context context) {
    this(context, null);
  }

  public HXUIFontFitTextView(Context context, AttributeSet attrs) {
    super(context, attrs);

    paint = new Paint();
    paint.set(getPaint());

    // Base for setMinTextSizeScale and for the fallback in the setters. refitText never updates
    // it.
    originalTextSize = getTextSize();

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HXUIFontFitTextView);
    int padStyle = a.getInt(R.styleable.HXUIFontFitTextView_ignoreFontSetting, 0);
    // The 0.5 default gives a range of 8 to 16 for a 16px text.
    minTextSizeScale = a
        .getFloat(R.styleable.HXUIFontFitTextView_hxui_minTextSizeScale, 0.5f);
    // When bit 4 of ignoreFontSetting is set, both bounds are read through HXUISystemDimensHelper.
    if ((padStyle & 4) == 4) {
      minTextSize = HXUISystemDimensHelper.getDimensionFromArray(a,
          R.styleable.HXUIFontFitTextView_hxui_minTextSize,
          getTextSize() * minTextSizeScale);
      maxTextSize = HXUISystemDimensHelper.getDimensionFromArray(a,
          R.styleable.HXUIFontFitTextView_hxui_maxTextSize,
          getTextSize());
    } else {
      minTextSize = a.getDimension(R.styleable.HXUIFontFitTextView_hxui_minTextSize,
          getTextSize() * minTextSizeScale);
      maxTextSize = a.getDimension(R.styleable.HXUIFontFitTextView_hxui_maxTextSize,
          getTextSize());
    }
    a.recycle();
  }

  /**
   * 按原始字号的比例设置最小TextSize，见 {@link #setMinTextSize(float)}
   */
  public void setMinTextSizeScale(float min) {
    minTextSizeScale = min;
    // A non-positive scale is stored but leaves minTextSize unchanged.
    if (min > 0) {
      setMinTextSize(originalTextSize * min);
    }
    invalidate();
  }

  public void setMaxTextSize(float max) {
    // A non-positive value falls back to originalTextSize. The same holds for setMinTextSize.
    if (max > 0) {
      maxTextSize = max;
    } else {
      maxTextSize = originalTextSize;
    }
  }

  public void setMinTextSize(float min) {
    if (min > 0) {
      minTextSize = min;
    } else {
      minTextSize = originalTextSize;
    }
  }
}
