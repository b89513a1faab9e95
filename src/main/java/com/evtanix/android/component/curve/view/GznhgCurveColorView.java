/*
 * Draws a one-line header on a themed background: a first text item, then a rate item prefixed
 * with a fixed label. In FENSHI_TYPE mode the items come from the inherited list. In any other
 * mode they come from headTextModel items 1 and DEFAULT_FIELD_ID. onFinishInflate sets the default
 * text size and gap, and onMeasure substitutes 30dp for any AT_MOST side.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class GznhgCurveColorView extends CurveColorView {
    /**
     * Defaults to KLINE_TYPE, so unless setViewType is called the items are read from
     * headTextModel.
     */
    public int viewType = 1;
    public static final int FENSHI_TYPE = 0;
    public static final int KLINE_TYPE = 1;
    public static final int DEFAULT_FIELD_ID = 37800;
    public static final int DEFAULT_LINE_COUNT = 1;
    public CurveHeadTextModel headTextModel;
    public int textGap;
    public boolean cursorVisible2;

    public GznhgCurveColorView(Context context) {
        super(context);
    }

    public GznhgCurveColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GznhgCurveColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawItems(Canvas canvas) {
        // The background is painted first, so it still shows when there is no data or too little
        // height to draw text.
        Paint mPaint = getmPaint();
        mPaint.setColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_while));
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        List<ColorTextItem> data = null;
        if (viewType == FENSHI_TYPE) {
            data = getListItem();
        } else {
            data = getKlineData();
        }
        if (data == null) {
            return;
        }
        // draw data.
        int textHeight = (int) (mPaint.descent() - mPaint.ascent());
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        int startX = getPaddingLeft();
        // Stops when the padding leaves no vertical room.
        if (getMeasuredHeight() - top - bottom <= 0) {
            return;
        }
        // The baseline centers the text in the padded height. For example, measured height 90,
        // padding 10 on each side and text height 30 give (90-20-30)/2+10+30 = 60.
        int startY = (getMeasuredHeight() - top - bottom - textHeight) / 2 + top + textHeight;
        if (startY >= getMeasuredHeight()) {
            return;
        }
        float defaultTextSize = mPaint.getTextSize();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            String text = checkAndGetValue(data.get(i).getValue());
            if (i == 0) {
                // The width is measured at the default size before any shrinking, and startX
                // advances by that unshrunk width plus textGap. The paint size is restored after
                // drawing so later items start from the default.
                float textWidth = mPaint.measureText(text);
                if (startX + textWidth > getMeasuredWidth()) {
                    CurveUtil.fitTextSize(mPaint, text, getMeasuredWidth() - startX);
                }
                mPaint.setColor(ThemeManager.getColor(getContext(), R.color.hxui_button_bar_text_dark_color));
                canvas.drawText(text, (float) startX, (float) startY, mPaint);
                mPaint.setTextSize(defaultTextSize);
                startX = (int) (startX + textWidth + textGap);
            } else if ((i == 1 && (size == DEFAULT_LINE_COUNT + 2 || size == DEFAULT_LINE_COUNT + 1)) || (i == 2 && size
                    == DEFAULT_LINE_COUNT + 2 + 1)) {
                // The rate item is index 1 when there are 2 or 3 items, or index 2 when there are
                // 4; any other item is not drawn. getKlineData yields at most 2 items, so in kline
                // mode the rate is item 1.
                String productRate = "实时年化收益率 " + text;
                float textWidth = mPaint.measureText(productRate);
                // Fits the prefixed text, not the bare value, to the space left after the title;
                // the size is restored once it is drawn.
                if (startX + textWidth > getMeasuredWidth()) {
                    CurveUtil.fitTextSize(mPaint, productRate, getMeasuredWidth() - startX);
                }
                mPaint.setColor(ThemeManager.getColor(getContext(), R.color.gznhg_product_list_rate_color));
                canvas.drawText(productRate, (float) startX, (float) startY, mPaint);
                mPaint.setTextSize(defaultTextSize);
            }
        }
    }

    /**
     * Returns null for a missing or empty model, which drawItems treats as nothing to draw.
     * Otherwise it returns item 1 and then the DEFAULT_FIELD_ID item, skipping either if absent,
     * so the list can be empty.
     */
    public List<ColorTextItem> getKlineData() {
        if (headTextModel == null || headTextModel.getItemCount() == 0) {
            return null;
        }
        List<ColorTextItem> items = new ArrayList(2);
        ColorTextItem titelItem = headTextModel.getItem(1);
        if (titelItem != null) {
            items.add(titelItem);
        }
        ColorTextItem dataItem = headTextModel.getItem(DEFAULT_FIELD_ID);
        if (dataItem != null) {
            items.add(dataItem);
        }
        return items;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This size is the default that drawItems restores after each shrink.
        getmPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
        textGap = getResources().getDimensionPixelSize(R.dimen.hxui_dp_5);
        setmNeedDraw(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An AT_MOST side takes the 30dp default instead of its limit; when both sides are AT_MOST
        // the view becomes a 30dp square.
        int defaultHeight = getResources().getDimensionPixelSize(R.dimen.hxui_dp_30);
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultHeight, defaultHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultHeight, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, defaultHeight);
        } else {
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    public CurveHeadTextModel getHeadTextModel() {
        return headTextModel;
    }

    public int getViewType() {
        return this.viewType;
    }


    @Override
    public void onCursorVisible(boolean cursorVisible) {
        this.cursorVisible2 = cursorVisible;
    }

    public void setHeadTextModel(CurveHeadTextModel headTextModel) {
        this.headTextModel = headTextModel;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
