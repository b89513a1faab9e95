/*
 * Draws a list of label/value pairs from a CurveColorTextModel, each pair in its own color, and
 * wraps them onto extra lines when they don't fit the view's width. onFinishInflate sets the
 * spacing and creates the shared Paint. onMeasure runs the same left-to-right layout as drawItems
 * to work out the height, and stores in mMultiLine whether any wrap happened. isOverflow reads
 * that flag, so a multi-line view keeps the width of the sample text "0000" free at the right end
 * of each line. Callers set the model with setTextViewModel and then call refreshView.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.curve.controller.OnCursorVisibleListener;
import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.plat.android.R;

import java.util.Iterator;
import java.util.List;

public class CurveColorView extends View implements OnCursorVisibleListener {

    /**
     * 文字上升高度
     */
    public int mTextAscent = 0;

    /**
     * item间距
     */
    public int mItemSpacing = 8;

    /**
     * item行与行间距
     */
    public float mLineSpacing;

    /**
     * 顶部间距
     */
    public float mLineTopOffset;

    /**
     * 是否显示分时
     */
    public boolean mShowTime = true;

    /**
     * 是否多行显示
     */
    public boolean mMultiLine = false;

    /**
     * 十字线展示
     */
    public boolean mCursorVisible;

    public int mCursorMargin;

    /**
     * Shared by onMeasure and drawItems, and its text size decides every measured width. It is
     * created only in onFinishInflate, so measuring or drawing with a non-null item list needs
     * that to have run first.
     */
    public Paint mPaint;

    public CurveColorTextModel mTextViewModel;

    /**
     * When false, onDraw paints nothing, not even the background.
     */
    public boolean mNeedDraw = true;
    /**
     * Stored together with the model; shouldShowTime passes it to StockMarketUtils.
     */
    public String mMarketId;

    /**
     * 背景色资源id
     */
    public int mBackgroundColorId = R.color.white_FFFFFF_CURVE_BG;

    public CurveColorView(Context context) {
        super(context);
    }

    public CurveColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurveColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void drawItems(Canvas canvas) {
        List<ColorTextItem> list = getListItem();

        if (list == null) {
            return;
        }
        // The first baseline is the top offset plus the ascent, so the tops of the glyphs sit
        // mLineTopOffset below the view's top edge.
        int startX = mItemSpacing;
        int startY = (int) (mLineTopOffset + mTextAscent);

        // The background is filled only when a list exists; with no model the method returns
        // before this.
        mPaint.setColor(ThemeManager.getColor(getContext(), mBackgroundColorId));
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);

        // Collects every label and value, including pairs skipped below as empty, into the
        // accessibility content description.
        StringBuilder builder = new StringBuilder();
        int lineHeight = startY;

        float tempTextSizePx = mPaint.getTextSize();
        float separator = HXUISystemDimensHelper.getDimensionFromRes(getContext(), R.dimen.hxui_dp_8);
        float reservedOffset = getSampleTextWidth();

        for (ColorTextItem singleItem : list) {
            String key = checkAndGetValue(singleItem.getLabel());
            String value = checkAndGetValue(singleItem.getValue());

            builder.append(key).append(value);

            if (!hasText(key, value)) {
                continue;
            }

            float computedTextWidth = mPaint.measureText(key + value);
            boolean overflow = isOverflow(startX, computedTextWidth, reservedOffset);

            // Each wrap moves the baseline down by startY, the same step onMeasure adds to the
            // height. For example, offset 4 and ascent 11 give baselines at 15, 30 and 45.
            if (overflow) {
                lineHeight += startY;
                startX = mItemSpacing;
            }

            // The label and the value are both drawn in the item's value color.
            int color = singleItem.getValueColor();

            mPaint.setColor(color);
            canvas.drawText(key, startX, lineHeight, mPaint);

            mPaint.setColor(color);

            // The value starts right after the label's measured width, so the pair reads as one
            // run of text.
            float offset = mPaint.measureText(key);
            canvas.drawText(value, startX + offset, lineHeight, mPaint);

            // The next pair starts after this pair's width plus the hxui_dp_8 separator. onMeasure
            // advances by the same step, so its wraps match the drawn ones.
            startX += computedTextWidth + separator;
        }
        setContentDescription(builder.toString());

        mPaint.setTextSize(tempTextSizePx);
    }

    /**
     * 判断是否需要显示分时标签
     */
    public final boolean shouldShowTime() {
        // True only when the flag is on and the market is not one that StockMarketUtils reports as
        // hiding time.
        return mShowTime && !StockMarketUtils.isTimeHiddenMarket(mMarketId);
    }

    public void refreshView() {
        // requestLayout makes onMeasure recompute the height for the current items, and invalidate
        // redraws them.
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNeedDraw) {
            drawItems(canvas);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        Resources res = getResources();
        mLineTopOffset = res.getDimensionPixelSize(R.dimen.hxui_dp_4);
        mLineSpacing = res.getDimensionPixelSize(R.dimen.hxui_dp_6);// 行距
        mCursorMargin = res.getDimensionPixelSize(R.dimen.hxui_dp_5);
        mItemSpacing = res.getDimensionPixelSize(R.dimen.hxui_dp_12);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(res.getDimensionPixelSize(R.dimen.hxui_dp_12));

        // Paint.ascent is negative, so abs gives the distance from the top of the text to the
        // baseline, at the 12dp size set just above.
        mTextAscent = (int) Math.abs(mPaint.ascent());
        // Replaces the hxui_dp_12 value set above, so the final item gap is hxui_dp_8, truncated
        // to an int.
        mItemSpacing = (int) getResources().getDimension(R.dimen.hxui_dp_8);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super fixes the measured width from the spec; isOverflow later reads it through
        // getMeasuredWidth.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        List<ColorTextItem> list = getListItem();

        // With no model, the default height from super stays in place.
        if (list == null) {
            return;
        }

        int startX = mItemSpacing;
        int startY = (int) (mTextAscent + mLineTopOffset);
        // Starts at one line's height plus the line spacing, and each wrap adds startY. With
        // offset 4, ascent 11 and spacing 6, one line gives 21 and two lines give 36.
        int measuredHeight = (int) (mTextAscent + mLineTopOffset + mLineSpacing);

        boolean multiLineFlag = false;

        float separator = HXUISystemDimensHelper.getDimensionFromRes(getContext(), R.dimen.hxui_dp_8);
        float reservedOffset = getSampleTextWidth();

        for (ColorTextItem singleItem : list) {

            String key = checkAndGetValue(singleItem.getLabel());
            String value = checkAndGetValue(singleItem.getValue());

            if (!hasText(key, value)) {
                continue;
            }

            float computedTextWidth = mPaint.measureText(key + value);
            boolean isOverflow = isOverflow(startX, computedTextWidth, reservedOffset);

            if (isOverflow) {
                measuredHeight += startY;
                startX = mItemSpacing;
                multiLineFlag = true;
            }
            startX += computedTextWidth + separator;
        }
        // Set only after the loop, so isOverflow above still used the earlier value. When it turns
        // true here, the loop is run again so the height matches the reserved width used by draw.
        boolean becameMultiLine = multiLineFlag && !mMultiLine;
        mMultiLine = multiLineFlag;
        if (becameMultiLine) {
            // On the second pass mMultiLine is already true. The reserved width only makes
            // overflow more likely, so the items wrap again, becameMultiLine is false, and the
            // recursion stops after one extra pass.
            onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Keeps the width chosen by super and replaces only the height.
        setMeasuredDimension(getMeasuredWidth(), measuredHeight);

    }

    /**
     * 判断是否超出控件的宽度
     *
     * @param index           从哪里开始
     * @param itemTextWidthPx item宽度
     * @param reservedOffset  保留位置
     * @return 是否超出
     */
    public final boolean isOverflow(int index, float itemTextWidthPx, float reservedOffset) {
        // Example: width 300, start 200, item 80, reserve 28. In single-line mode 280 fits; in
        // multi-line mode 308 is too wide and the pair wraps.
        return mMultiLine ? index + itemTextWidthPx + reservedOffset > getMeasuredWidth()
                : index + itemTextWidthPx > getMeasuredWidth();
    }

    /**
     * 判断key value 是否至少有一个不为空
     */
    public final boolean hasText(String key, String value) {
        return !TextUtils.isEmpty(key) || !TextUtils.isEmpty(value);
    }

    /**
     * 多行时预留的宽度，取字符0000 的宽度
     *
     * @return 保留位置
     */
    public final float getSampleTextWidth() {
        // The result follows the paint's current text size.
        return mPaint.measureText("0000");
    }


    /**
     * 设定textsize
     *
     * @param paint 画笔
     * @param items 单个text item 列表
     */
    public final void fitTextSize(Paint paint, List<ColorTextItem> items) {
        StringBuilder builder = new StringBuilder();
        int separators = 0;
        for (ColorTextItem item : items) {
            if (item == null) {
                continue;
            }

            String t1 = checkAndGetValue(item.getLabel()), t2 = checkAndGetValue(item.getValue());

            builder.append(t1).append(t2);
            // One mItemSpacing is taken off for each non-null item, even when its text is empty.
            // For example, three items with an 8px gap leave the measured width minus 24.
            separators += mItemSpacing;
        }
        // Hands the joined text and the remaining width to CurveUtil.fitTextSize to set the size
        // of the given paint.
        CurveUtil.fitTextSize(paint, builder.toString(), getMeasuredWidth() - separators);
    }


    /**
     * 空值转为空字符串
     *
     * @param key key
     * @return value
     */
    public String checkAndGetValue(String key) {
        // Keeps null out of measureText and out of the string joins.
        return key == null ? "" : key;
    }

    /**
     * Returns null when there is no model; measure and draw treat null as nothing to lay out.
     */
    public List<ColorTextItem> getListItem() {
        List<ColorTextItem> list = null;
        if (mTextViewModel != null) {
            list = mTextViewModel.getItems();
        }
        return list;
    }

    public void clearData() {
        mTextViewModel = null;
        // Only redraws, so the height stays as last measured until the next layout pass.
        invalidate();
    }

    public CurveColorTextModel getTextViewModel() {
        return mTextViewModel;
    }

    public void setTextViewModel(CurveColorTextModel textViewModel, String pMarketId) {
        // Triggers neither layout nor redraw; call refreshView afterwards.
        mTextViewModel = textViewModel;
        mMarketId = pMarketId;
    }

    /**
     * 设置是否显示分时
     *
     * @param showTime 是否显示分时
     */
    public void setShowTime(boolean showTime) {
        this.mShowTime = showTime;
    }

    public Paint getmPaint() {
        return mPaint;
    }

    @Override
    public void onCursorVisible(boolean visible) {
        // Only stores the flag.
        mCursorVisible = visible;
    }

    public void setmNeedDraw(boolean needDraw) {
        mNeedDraw = needDraw;
    }

    public void onForeground(){
        // Resets the mode so the next onMeasure starts without the reserved width and decides
        // again whether the items wrap.
        mMultiLine = false;
    }
}
