/*
 * A digital text view that refits its text size on every draw so the text fits the view width
 * minus padding. It shrinks the size one pixel at a time, optionally stopping at a floor set by
 * setTextMinSize. When the text fits and the size is below default, it first jumps back to the
 * default size. The default is read from the paint at construction and after each public
 * setTextSize call. refitText applies its result through super.setTextSize, so a fitted size never
 * becomes the new default.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.subpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;

public class HXUIAutoAdaptContentTextViewWithLineWrap extends HXUIDigitalTextView {

    private final String TAG = "AdaptContentTextView";

    /**
     * A copy of the view paint used only for measuring, so trial sizes do not alter the paint that
     * draws.
     */
    private Paint mTextPaint;
    private float mTextSize;
    private float mDefaultTextSize;
    /**
     * Pixel floor for shrinking; 0 means no floor.
     */
    private float mMinTextSize = 0;

    public HXUIAutoAdaptContentTextViewWithLineWrap(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }

    private void initData() {
        mDefaultTextSize = getPaint().getTextSize();
    }

    private void refitText(String content, int textWidth) {
        // Skips the fit before layout has given the view a width.
        if (textWidth <= 0 || content == null) {
            return;
        }

        mTextPaint = new Paint();
        mTextPaint.set(getPaint());

        int targetWidth = textWidth - getPaddingLeft() - getPaddingRight();
        if (targetWidth <= 0) {
            return;
        }

        int textWidths = (int) mTextPaint.measureText(content);
        mTextSize = getTextSize();

        // Grow-back step: if text previously shrunk to 25px now fits and the default is 30px, the
        // size resets to 30 and is measured again; the loop below may shrink it again.
        if (textWidths < targetWidth && mTextSize < mDefaultTextSize) {
            mTextSize = mDefaultTextSize;
            mTextPaint.setTextSize(mTextSize);
            textWidths = (int) mTextPaint.measureText(content);
        }

        // With a floor, the loop stops at it. Without a floor, it runs until the text
        // fits. For example, text measuring 120px at 30px against a 100px target ends at roughly
        // 25px.
        while ((textWidths > targetWidth && mMinTextSize != 0 && mTextSize > mMinTextSize) ||
                textWidths > targetWidth && mMinTextSize == 0) {
            //缩小字体，每次减小1
            mTextPaint.setTextSize(--mTextSize);
            textWidths = (int) mTextPaint.measureText(content);
        }
        // Only reachable with a nonzero floor, since without one the loop above exits only once
        // the text fits.
        if (textWidths > targetWidth) {
            //如果最小大小本身还是存在放不下的情况，即使挤压到最小也无济于事，那么现在还是恢复最小尺寸
            mTextPaint.setTextSize(mTextSize = mMinTextSize);
        }
        if (mTextSize < 20) {
            //字号过小时输出告警日志
            String text = getText().toString();
            if (text != null) {
                Log.w(TAG, "Text:" + text + " textlength:" + text.length() + " textWidths:"
                        + textWidths + " availableWidth:" + targetWidth + "textSize:" + mTextSize);
            }
        }

        // Calls the super method directly, because the override below would record the fitted size
        // as the default and stop the grow-back step from restoring the original.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        refitText(getText().toString(), getWidth());
        super.onDraw(canvas);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Only logs a warning; the params are applied unchanged.
        if (params != null && params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            Log.w(TAG,
                    "AutoAdaptContentTextView need set width is LayoutParams.MATCH_PARENT or set the exact Width");
        }
    }

    /**
     * Records the resulting paint size in pixels as the new default, whatever unit was passed.
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        mDefaultTextSize = getPaint().getTextSize();
    }

    public HXUIAutoAdaptContentTextViewWithLineWrap(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public HXUIAutoAdaptContentTextViewWithLineWrap(Context context) {
        super(context);
        initData();
    }

    @Override
    public float getDefaultTextSize() {
        return mDefaultTextSize;
    }

    /**
     * Compared directly against the paint's pixel size; 0 removes the floor.
     */
    public void setTextMinSize(float minTextSize) {
        mMinTextSize = minTextSize;
    }
}
