package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Shrinks the text size step by step until the text fits the measured width.
 */
public class HXUIFontFitTextView2 extends HXUITextView {


  /**
   * Set only while refitText applies a size, so that size does not replace originalTextSize.
   */
  public boolean resizing = false;

  public final Handler handler = new Handler(Looper.getMainLooper());

  public HXUIFontFitTextView2(Context context) {
    this(context, null);
  }

  public HXUIFontFitTextView2(Context context, AttributeSet attrs) {
    super(context, attrs);

    paint = new Paint();
    paint.set(getPaint());

    // All three start at the current size until the attributes override the bounds.
    originalTextSize = minTextSize = maxTextSize = getTextSize();

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HXUIFontFitTextView);
    int padStyle = a.getInt(R.styleable.HXUIFontFitTextView_ignoreFontSetting, 0);
    minTextSizeScale = a.getFloat(R.styleable.HXUIFontFitTextView_hxui_minTextSizeScale, 0.5f);
    // Bit 4 of ignoreFontSetting selects HXUISystemDimensHelper for both bounds.
    if ((padStyle & 4) == 4) {
      minTextSize = HXUISystemDimensHelper
          .getDimensionFromArray(a, R.styleable.HXUIFontFitTextView_hxui_minTextSize,
              getTextSize() * minTextSizeScale);
      maxTextSize = HXUISystemDimensHelper
          .getDimensionFromArray(a, R.styleable.HXUIFontFitTextView_hxui_maxTextSize,
              getTextSize());
    } else {
      minTextSize = a
          .getDimension(R.styleable.HXUIFontFitTextView_hxui_minTextSize,
              getTextSize() * minTextSizeScale);
      maxTextSize = a
          .getDimension(R.styleable.HXUIFontFitTextView_hxui_maxTextSize, getTextSize());
    }
    a.recycle();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Moves the refit out of the measure pass and runs it ahead of other pending messages on the
    // main thread. Each measure posts one refit.
    handler.postAtFrontOfQueue(() -> refitText(getText().toString(), getMeasuredWidth()));
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    // New text starts again from the base size. An identical text keeps its fitted size.
    // Skipped while the superclass constructor runs, before the base size is known.
    if (paint != null && !TextUtils.equals(text, getText())) {
      setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
    }
    super.setText(text, type);
  }

  /**
   * Resize the font so the specified text fits in the text box assuming the text box is the
   * specified width.
   */
  private void refitText(String text, int textWidth) {
    if (textWidth <= 0) {
      return;
    }
    int targetWidth = textWidth - getPaddingLeft() - getPaddingRight();
    paint.set(getPaint());
    paint.setTextSize(maxTextSize);

    float newSize = maxTextSize;
    // Shrinks by 1px per step. A max of 20 that first fits at 17 takes 3 steps, and it stops once
    // the minimum is reached.
    while (newSize > minTextSize && paint.measureText(text) > targetWidth) {
      paint.setTextSize(--newSize);
    }

    // Clamped afterwards, so text may still overflow at minTextSize.
    if (newSize < minTextSize) {
      newSize = minTextSize;
    }

    if (newSize != getTextSize()) {
      // Goes through setTextSizeInternal so originalTextSize keeps the caller's size.
      setTextSizeInternal(TypedValue.COMPLEX_UNIT_PX, newSize);
    }
  }

  public final void setTextSizeInternal(int unit, float size) {
    resizing = true;
    setTextSize(unit, size);
    resizing = false;
  }

  @Override
  public void setTextSize(int unit, float size) {
    super.setTextSize(unit, size);
    if (!resizing) {
      // Only external calls record a new base size.
      originalTextSize = getTextSize();
    }
    // Reapplies the bounds so any non-positive one becomes the new originalTextSize.
    setMinTextSize(minTextSize);
    setMaxTextSize(maxTextSize);
  }

  public Paint paint;
  public float minTextSizeScale;
  public float originalTextSize;
  public float minTextSize;
  public float maxTextSize;


  /**
   * 按原始字号的比例设置最小TextSize，见 {@link #setMinTextSize(float)}
   */
  public void setMinTextSizeScale(float min) {
    minTextSizeScale = min;
    if (min > 0) {
      setMinTextSize(originalTextSize * min);
    }
    invalidate();
  }

  public void setMaxTextSize(float max) {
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
