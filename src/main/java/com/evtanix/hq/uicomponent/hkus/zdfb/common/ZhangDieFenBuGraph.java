/*
 * Custom View that draws one column per ListBean of a ZhangDieFenBuBean: a name label along the
 * bottom, a rounded bar scaled to the largest count, and the count above each bar.
 * showDistributionData stores the bean's list and schedules a redraw. onDraw lays out equal-width
 * columns across the padded width and reads colours from ThemeManager on every pass, so setTheme
 * only has to trigger a redraw when the theme id changes. Nothing is drawn until a non-empty list
 * arrives.
 */
package com.evtanix.hq.uicomponent.hkus.zdfb.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class ZhangDieFenBuGraph extends View {

    private static final int DRAW_RECT_SIZE = 12;
    /**
     * Only the length of this array is read. getDrawColors uses half of it, 6, as the split
     * between the default rise and fall colours.
     */
    private static final String[] DRAW_TEXTS = {"涨停", ">7", "5~7", "3~5", "0~3", "0", "0~3", "3~5", "5~7",
            ">7", "跌停", "88"};

    private ZhangDieFenBuBean mData;

    /**
     * Becomes null if the bean's list is null; onDraw checks for that before drawing.
     */
    private List<ZhangDieFenBuBean.GainedDropCountBean.ListBean> mZhangDieBeanArray = new ArrayList<>();
    private int[] mDrawValues;

    private Paint mTextPaint;
    private Paint mRectPaint;

    private float mTextSize;
    private float mRectWidth;
    private float mTopMargin;
    private float mBottomMargin;
    private float mRectRadius;

    private RectF mRectF;

    /**
     * Starting at -1 makes the first setTheme call redraw, unless ThemeManager reports theme -1.
     */
    private int mCurrentTheme = -1;

    public ZhangDieFenBuGraph(Context context) {
        this(context, null);
    }

    /**
     * Returns one colour per list entry, in list order. Example: entry 3 with color "1" gets gray;
     * entry 8 with an empty color gets the fall colour because 8 >= 6.
     */
    private int[] getDrawColors() {
        int riseColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_zdfb_zhang_end);
        int fallColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_zdfb_die_end);
        int grayColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_zdfb_gray_CCCCCC);
        int[] colors = new int[mZhangDieBeanArray.size()];
        for (int i = 0; i < mZhangDieBeanArray.size(); i++) {
            //默认涨跌颜色
            if (i < DRAW_TEXTS.length / 2) {
                colors[i] = riseColor;
            } else {
                colors[i] = fallColor;
            }
            //非默认颜色[0,1,2]-[跌，灰，涨]
            if (!TextUtils.isEmpty(mZhangDieBeanArray.get(i).color)) {
                // Codes other than "0", "1" and "2" match no case and keep the default set above.
                switch (mZhangDieBeanArray.get(i).color) {
                    case "0":
                        colors[i] = fallColor;
                        break;
                    case "1":
                        colors[i] = grayColor;
                        break;
                    case "2":
                        colors[i] = riseColor;
                        break;
                }
            }
        }
        return colors;
    }

    /**
     * Starts at 0, so a list of only zero or negative counts yields 0. getRectHeight never divides
     * by that 0, because it returns 0 for any value that is not positive.
     */
    private int getMaxValue(List<ZhangDieFenBuBean.GainedDropCountBean.ListBean> array) {
        int maxValue = 0;
        for (int i = 0; i < array.size(); i++) {
            maxValue = Math.max(maxValue, array.get(i).getCount());
        }
        return maxValue;
    }

    public ZhangDieFenBuGraph(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZhangDieFenBuGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        initSizes();
    }

    private void initPaints() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);

        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
    }

    private void initSizes() {
        mTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_11);
        mRectWidth = getResources().getDimensionPixelSize(R.dimen.hxui_dp_20);
        mTopMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        mBottomMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
        mRectRadius = getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);

        mRectF = new RectF();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mZhangDieBeanArray == null || mZhangDieBeanArray.size() == 0) {
            return;
        }

        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        // description text
        int defaultTextColor = HXUIResHelper.getColorFromAttr(getContext(), R.attr.hxui_color_text3);
        mTextPaint.setColor(defaultTextColor);
        mTextPaint.setTextSize(mTextSize);

        // Each label gets an equal column, as the bars below do: 1000 px across 12 columns gives
        // about 83.33 px.
        float colGap = (float) contentWidth / mZhangDieBeanArray.size();
        float x = getPaddingLeft() + colGap / 2;
        float y = getHeight() - getPaddingBottom() - mTextPaint.descent();
        for (int i = 0; i < mZhangDieBeanArray.size(); i++) {
            // A non-empty color switches this label and every later one to the entry's own
            // textSize, since the size is not restored inside the loop. The next onDraw resets it
            // to mTextSize.
            if (!TextUtils.isEmpty(mZhangDieBeanArray.get(i).color)) {
                mTextPaint.setTextSize(HXUISystemDimensHelper.getDimensionFromRes(Utils.getContext(), mZhangDieBeanArray.get(i).textSize));
            }
            String descText = mZhangDieBeanArray.get(i).getName();
            // Centres the label on the column midpoint, then shifts it 5 px to the right.
            canvas.drawText(descText, x - getFontWidth(mTextPaint, descText) / 2 + 5, y, mTextPaint);
            x += colGap;
        }

        int[] drawColors = getDrawColors();
        int maxValue = getMaxValue(mZhangDieBeanArray);
        // Splits the width left over after n bars evenly, so each bar sits centred in its column.
        // Example: 1000 px with 12 bars of 60 px gives (1000 - 720) / 12 = 23.33 px, so the first
        // bar starts 11.67 px in and bars repeat every 83.33 px, matching the label columns.
        float spaceWidth = (contentWidth - mZhangDieBeanArray.size() * mRectWidth) / mZhangDieBeanArray.size();
        float startX = getPaddingLeft() + spaceWidth / 2;

        // ascent is negative, so this puts the bar base mBottomMargin above the top of the label
        // text. It uses whatever text size the label loop left on the paint.
        float bottom = y + mTextPaint.ascent() - mBottomMargin;
        // Reserves two text rows, one for the labels and one for the count above the tallest bar,
        // plus both margins.
        float maxHeight = contentHeight - mTextSize * 2 - mBottomMargin - mTopMargin;

        mRectPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mZhangDieBeanArray.size(); i++) {
            mRectPaint.setColor(drawColors[i]);
            mTextPaint.setColor(drawColors[i]);

            float height = getRectHeight(maxHeight, maxValue, mZhangDieBeanArray.get(i).getCount());
            float rectTop = bottom - height;
            mRectF.set(startX, rectTop, startX + mRectWidth, bottom);
            canvas.drawRoundRect(mRectF, mRectRadius, mRectRadius, mTextPaint);

            // draw text above rectangle
            String countText = String.valueOf(mZhangDieBeanArray.get(i).getCount());
            float textWidth = getFontWidth(mTextPaint, countText);
            // Entries with an explicit colour code show their count in a fixed gray instead of the
            // bar colour.
            if (!TextUtils.isEmpty(mZhangDieBeanArray.get(i).color)) {
                mTextPaint.setColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_zdfb_gray_757575));
            } else {
                mTextPaint.setColor(drawColors[i]);
            }
            canvas.drawText(String.valueOf(mZhangDieBeanArray.get(i).getCount()),
                    startX + mRectWidth / 2 - textWidth / 2, rectTop - mTopMargin - mTextPaint.descent(), mTextPaint);

            startX += (mRectWidth + spaceWidth);
        }
    }

    /**
     * Maps positive values to 5%–100% of maxHeight, so even a tiny count stays visible; values
     * that are not positive get 0. Example: maxValue 200, value 100 and maxHeight 100 give (0.475
     * + 0.05) * 100 = 52.5.
     */
    private float getRectHeight(float maxHeight, float maxValue, float value) {
        return value > 0 ? ((value * 0.95f) / maxValue + 0.05f) * maxHeight : 0;
    }

    private float getFontWidth(Paint paint, String str) {
        str = str == null ? "" : str;
        return paint.measureText(str);
    }

    public void setTheme() {
        if (mCurrentTheme == ThemeManager.getCurrentTheme()) {
            return;
        }
        mCurrentTheme = ThemeManager.getCurrentTheme();
        postInvalidate();
    }

    /**
     * bean must not be null. A null gainedDropCount leaves the current list and the screen
     * unchanged. postInvalidate allows this to be called from a non-UI thread.
     */
    public void showDistributionData(ZhangDieFenBuBean bean) {
        ZhangDieFenBuBean.GainedDropCountBean gainedDropCount = bean.getGainedDropCount();
        if (gainedDropCount != null) {
            mZhangDieBeanArray = gainedDropCount.getList();
            postInvalidate();
        }
    }
}
