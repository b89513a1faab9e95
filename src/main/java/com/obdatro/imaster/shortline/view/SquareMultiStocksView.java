/*
 * Lays out eight rectangles in three columns, two on the left, three in the middle and three on
 * the right, and fills them all with one paint so each stock's area shows its share of its column.
 * A caller hands in eight integers through setHeightDataSet. On the next onMeasure, the column
 * edges come from the width ratios, and createRects then stacks the vertical edges from the bottom
 * up using each value's share, giving small shares a fixed minimum height. onDraw only paints the
 * stored rects, so new data appears after a measure pass.
 */
package com.obdatro.imaster.shortline.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obdatro.imaster.utils.ObjectUtils;
import com.jalvirex.android.quotation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * SquareMultiStocksView <br>
 * Description: 多只股票的 正方形占比矩阵  <br>
 */
@Deprecated
public class SquareMultiStocksView extends View {
    public static final int NUM_STOCKS = 8;
    /**
     * 股票名
     */
    private static String[] stockNameArr = {"贵州茅台", "贵州茅台", "钱江水利", "分众传媒", "分众传媒"};
    /**
     * 占比数值
     */
    private List<Integer> mDataList;


    /**
     * 各栏宽度占容器宽度的比例
     */
    private static float[] widthPerArr = new float[]{0.32f, 0.34f, 0.32f};

    /**
     * 左右边界的最小矩形占比
     */
    private static float borderScale = 0.2f;

    /**
     * Measured height, set in onMeasure; createRects reads it as the full column height and as the
     * base for the minimum rect height.
     */
    private int mHeight;

    /**
     * 边框线宽度
     */
    private int mSpaceVal;


    /**
     * Both paints are replaced by freshly configured instances in initPaint.
     */
    private Paint mRectPaint = new Paint();
    private Paint mTextPaint = new Paint();

    /**
     * 左边栏目: rect0, rect7
     * 中间栏目: rect1, rect5, rect6
     * 右边栏目: rect2, rect3, rect4
     */
    private RectF rect0;
    private RectF rect1;
    private RectF rect2;
    private RectF rect3;
    private RectF rect4;
    private RectF rect5;

    private RectF rect6;
    private RectF rect7;


    private int spaceVal;

    public SquareMultiStocksView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here too, so both of them allocate the rects and
     * paints.
     */
    public SquareMultiStocksView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        setWillNotDraw(false);
        initPaint();
    }

    public SquareMultiStocksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void initPaint() {
        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setColor(Color.parseColor("#29EB4A38"));

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#FFEB4A38"));
        mTextPaint.setTextSize(12f);
    }


    /**
     * Allocates all eight rects with every edge at zero. Any edge that onMeasure and createRects
     * never set stays zero, so rect0, rect1 and rect2 start at the top of the view and rect0 and
     * rect7 at its left edge.
     */
    private void initAttrs(final AttributeSet attrs) {
        final Context context = getContext();
        final TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SquareMultiStocksView);
        t.recycle();

        rect0 = new RectF();
        rect7 = new RectF();

        rect1 = new RectF();
        rect5 = new RectF();
        rect6 = new RectF();

        rect2 = new RectF();
        rect3 = new RectF();
        rect4 = new RectF();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // Gap between neighbouring rects, one percent of the width: a width of 1000 gives 10 px.
        mSpaceVal = (int) (mWidth * 0.01f);

        // Column edges come from the ratios, truncated to ints. With width 1000, leftLeft1 is 320
        // and leftRight1 is 660, so the middle column starts at 330 and the right one at 680,
        // after one and two gaps.
        int leftLeft1 = (int) (mWidth * widthPerArr[0]);
        int leftRight1 = (int) ((widthPerArr[0] + widthPerArr[1]) * mWidth);

        int left = leftLeft1 + mSpaceVal;
        int left2 = leftRight1 + (mSpaceVal * 2);
        rect0.right = (int) (widthPerArr[0] * mWidth);
        rect7.right = (int) (widthPerArr[0] * mWidth);
        // The lowest rect of each column (rect7, rect6, rect4) always reaches the view's bottom;
        // until createRects runs, their top is still zero, so they span the full height.
        rect7.bottom = mHeight;
        rect1.left = left;
        rect5.left = left;
        rect6.left = left;
        rect1.right = (int) (widthPerArr[1] * mWidth) + left;
        rect5.right = (int) (widthPerArr[1] * mWidth) + left;
        rect6.right = (int) (widthPerArr[1] * mWidth) + left;
        rect6.bottom = mHeight;
        rect2.left = left2;
        rect3.left = left2;
        rect4.left = left2;
        rect2.right = (int) (widthPerArr[1] * mWidth) + left2;
        rect3.right = (int) (widthPerArr[1] * mWidth) + left2;
        rect4.right = (int) (widthPerArr[1] * mWidth) + left2;
        rect4.bottom = mHeight;
        // Vertical edges depend on the measured height, so they are recomputed on every measure
        // pass once data is set.
        createRects();

    }


    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // All eight rects use the same paint, so only the gaps between them separate one stock
        // from the next.
        canvas.drawRect(rect0, mRectPaint);
        canvas.drawRect(rect7, mRectPaint);

        canvas.drawRect(rect1, mRectPaint);
        canvas.drawRect(rect5, mRectPaint);
        canvas.drawRect(rect6, mRectPaint);

        canvas.drawRect(rect2, mRectPaint);
        canvas.drawRect(rect3, mRectPaint);
        canvas.drawRect(rect4, mRectPaint);

    }

    private void createRects() {
        // Without exactly eight values, the rect tops and inner bottoms keep their earlier values
        // and nothing is invalidated.
        if (ObjectUtils.isEmpty(mDataList) || mDataList.size() != 8)
            return;
        // Minimum height for a rect whose share is below borderScale: a fifth of the height, 100
        // px for a 500 px view.
        int borderLimitVal = (int) (borderScale * mHeight);
        int buyerCount1 = mDataList.get(0);
        int buyerCount8 = mDataList.get(NUM_STOCKS - 1);
        /**
         * 左边一栏
         */
        float scale78 = calScale2(buyerCount1, buyerCount8);
        int tmpRectVal;
        // In the left column, the last value's share of the first and last values sets the bottom
        // rect's height. Height 500 with values 30 and 10 gives 0.25, so rect7.top is 500 - 125 =
        // 375 and rect0 ends at 365; values 45 and 5 give 0.1, below 0.2, so rect7.top is clamped
        // to 400. When both values are zero the division gives NaN, the comparison fails and (int)
        // of NaN is 0, so rect7 gets no height.
        if (isScaleToSmall(scale78)) {
            tmpRectVal = mHeight - borderLimitVal;
        } else {
            tmpRectVal = mHeight - (int) (scale78 * mHeight);
        }
        rect7.top = tmpRectVal;


        int bottom78 = tmpRectVal - mSpaceVal;
        rect0.bottom = bottom78;


        /**
         * 中间一栏
         */
        int buyerCount2 = mDataList.get(1);
        int buyerCount6 = mDataList.get(5);
        int buyerCount7 = mDataList.get(6);
        // The middle column is filled bottom-up. rect6 takes the seventh value's share of values
        // two, six and seven over the full height. rect5 then takes the sixth value's share of
        // values two and six over the space above rect6, and rect1 fills what remains up to the
        // top.
        float scale76 = calScale3(buyerCount2, buyerCount6, buyerCount7);
        int tmpRectVal2;
        if (isScaleToSmall(scale76)) {
            tmpRectVal2 = mHeight - borderLimitVal;
        } else {
            tmpRectVal2 = mHeight - (int) (scale76 * mHeight);
        }
        rect6.top = tmpRectVal2;


        int bottom76 = tmpRectVal2 - mSpaceVal;
        float bottom56 = rect5.bottom = bottom76;


        // The clamp still uses borderLimitVal from the full height, not a fifth of bottom56. With
        // rect5.bottom at 365 and a share of 0.5, rect5.top is 365 - 182 = 183.
        float scale56 = calScale2(buyerCount2, buyerCount6);
        if (isScaleToSmall(scale56)) {
            tmpRectVal2 = (int) (bottom56 - borderLimitVal);
        } else {
            tmpRectVal2 = bottom76 - (int) (scale56 * bottom56);
        }
        rect5.top = tmpRectVal2;


        int bottom51 = tmpRectVal2 - mSpaceVal;
        rect1.bottom = bottom51;


        /**
         * 右边一栏
         */

        int buyerCount3 = mDataList.get(2);
        int buyerCount4 = mDataList.get(3);
        int buyerCount5 = mDataList.get(4);
        // The right column repeats the middle column's steps with the third, fourth and fifth
        // values for rect2, rect3 and rect4.
        float scale35 = calScale3(buyerCount3, buyerCount4, buyerCount5);
        int tmpRectVal3;
        if (isScaleToSmall(scale35)) {
            tmpRectVal3 = mHeight - borderLimitVal;
        } else {
            tmpRectVal3 = mHeight - (int) (scale35 * mHeight);
        }
        rect4.top = tmpRectVal3;


        int bottom35 = tmpRectVal3 - mSpaceVal;
        float bottom34 = rect3.bottom = bottom35;


        float scale34 = calScale2(buyerCount3, buyerCount4);
        if (isScaleToSmall(scale34)) {
            tmpRectVal3 = (int) (bottom34 - borderLimitVal);
        } else {
            tmpRectVal3 = bottom35 - (int) (scale34 * bottom34);
        }
        rect3.top = tmpRectVal3;


        int bottom32 = tmpRectVal3 - mSpaceVal;
        rect2.bottom = bottom32;
        // Requests a redraw from any thread so onDraw paints the new edges.
        postInvalidate();

    }



    /**
     * Returns the last argument's share of the sum of all arguments; because the division is in
     * float, a zero sum yields NaN or Infinity rather than throwing.
     */
    private float calScale(final int... arr) {
        int buyTotal = 0;
        for (int count : arr) {
            buyTotal += count;
        }
        int deal = arr[arr.length - 1];
        return deal / (float) buyTotal;
    }

    /**
     * Copies the list so later changes by the caller don't reach it, and a null list throws. No
     * layout is requested, so the rects pick up the values on the next measure pass.
     */
    public void setHeightDataSet(List<Integer> mDataList) {
        this.mDataList = new ArrayList<>(mDataList);
    }


    /**
     * Share of the second value in the pair, from 0 to 1 for non-negative inputs: 10 and 30 give
     * 0.75.
     */
    private float calScale2(int buy1, int buy2) {
        return (float) buy2 / (buy1 + buy2);
    }

    private float calScale3(int buy1, int buy2, int buy3) {
        return (float) buy3 / (buy1 + buy2 + buy3);
    }


    /**
     * True when a share is under borderScale; callers then substitute the fixed minimum height.
     */
    private boolean isScaleToSmall(float scale76) {
        return scale76 < borderScale;
    }


}
