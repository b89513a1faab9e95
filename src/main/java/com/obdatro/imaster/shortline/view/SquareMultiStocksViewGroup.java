/*
 * Builds a three-column grid of eight bold TextView children, one per stock. Each child is sized
 * and placed over its rect, tinted and labelled from a HotStockBean, and opens the market info
 * screen when tapped. setHeightDataSet copies the beans and requests layout. onMeasure then
 * computes column edges from the width, createRects stacks rect heights from each bean's hot value
 * and sets texts and click listeners, and each child is measured exactly to its rect and tagged
 * with it for onLayout to place. Child i, mTextViews index i, rects[i] and mDataList index i all
 * refer to the same stock.
 */
package com.obdatro.imaster.shortline.view;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.imaster.basics.web.bridge.utils.Utils;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.shortline.bean.HotStockBean;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.ResourceUtil;
import com.obdatro.imaster.utils.ScreenUtils;
import com.jalvirex.android.quotation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * SquareMultiStocksViewGroup <br>
 * Description: 多只股票的 正方形占比矩阵  <br>
 */
public class SquareMultiStocksViewGroup extends ViewGroup {
    /**
     * 股票个数
     */
    public static final int NUM_STOCKS = 8;


    /**
     * 各栏宽度占容器宽度的比例
     */
    private static float[] widthPerArr = new float[]{0.32f, 0.34f, 0.32f};

    /**
     * 左右边界的最小矩形占比
     */
    private static float borderScale = 0.2f;

    /**
     * Measured height; createRects uses it as the full column height and for the minimum rect
     * height.
     */
    private int mHeight;

    /**
     * 名称
     */
    private List<TextView> mTextViews = new ArrayList<>();

    /**
     * 边框线宽度
     */
    private int mSpaceVal;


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

    private RectF mContainerRect;


    /**
     * The initializer runs while the rect fields are still null, so it only fixes the array's
     * length at eight. init fills each slot with the same object as the matching field, and
     * onMeasure and onLayout reach the rects through this array by child index.
     */
    private RectF[] rects = {
            rect0,
            rect1,
            rect2,
            rect3,
            rect4,
            rect5,
            rect6,
            rect7
    };


    public SquareMultiStocksViewGroup(Context context) {
        super(context);
        init();
    }

    public SquareMultiStocksViewGroup(Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    /**
     * Both constructors run this, so the rects exist before the first measure. Exactly eight
     * children are added in index order, which lets child i be paired with rects[i] and mTextViews
     * index i.
     */
    private void init() {
        rects[0] = rect0 = new RectF();
        rects[7] = rect7 = new RectF();
        rects[1] = rect1 = new RectF();
        rects[5] = rect5 = new RectF();
        rects[6] = rect6 = new RectF();
        rects[2] = rect2 = new RectF();
        rects[3] = rect3 = new RectF();
        rects[4] = rect4 = new RectF();
        mContainerRect = new RectF(0, 0, 0, 0);

        // A horizontal padding of 6 dp and a 2 dp bottom padding keep the bottom-aligned text off
        // the cell edges.
        int padding = (int) ScreenUtils.dpToPx(getContext(), 6);
        int gap = (int) ScreenUtils.dpToPx(getContext(), 2);
        for (int i = 0; i < NUM_STOCKS; i++) {
            TextView textview = new TextView(getContext());
            Typeface typeBold = Typeface.DEFAULT_BOLD;

            textview.setTypeface(typeBold);
            mTextViews.add(textview);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            textview.setPadding(padding, 0, padding, gap);

            addView(textview, params);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        mSpaceVal = (int) (mWidth * 0.01f);
        mContainerRect.right = mWidth;
        mContainerRect.bottom = mHeight;
        // Until the view has a real size, no rects, styles or tags are set, so onLayout finds no
        // RectF tag on the first child and places nothing.
        if (mWidth == 0 || mHeight == 0) {
            return;
        }
        // Width 1000: the gap is 10, the columns start at 0, 330 and 680 and end at 320, 670 and
        // 1000.
        int leftLeft1 = (int) (mWidth * widthPerArr[0]);
        int leftRight1 = (int) ((widthPerArr[0] + widthPerArr[1]) * mWidth);

        int left = leftLeft1 + mSpaceVal;
        int left2 = leftRight1 + (mSpaceVal * 2);

        rect0.right = (int) (widthPerArr[0] * mWidth);
        rect7.right = (int) (widthPerArr[0] * mWidth);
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
        rect2.right = (int) (widthPerArr[2] * mWidth) + left2;
        rect3.right = (int) (widthPerArr[2] * mWidth) + left2;
        rect4.right = (int) (mWidth * widthPerArr[2]) + left2;
        rect4.bottom = mHeight;
        // createRects sets the vertical edges; it runs before the loop below because each child's
        // exact size is read from its rect.
        createRects();
        // Indexes rects by child position, so it relies on the eight children added in init.
        for (int i = 0; i < getChildCount(); i++) {
            float left1 = rects[i].left;
            float right = rects[i].right;
            int width = (int) (right - left1);
            int height = (int) (rects[i].bottom - rects[i].top);
            int childMeasureWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int childMeasureHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            TextView tv = (TextView) getChildAt(i);
            // Positions 0, 2, 4 and 7 get a drawable background picked per position in
            // getBgColorDrawable; the rest get a plain color.
            if (isCornerPos(i)) {
                tv.setBackground(getBgColorDrawable(i));
            } else {
                tv.setBackgroundColor(getBgColor(i));
            }
            tv.setTextColor(getTextColor(i));
            tv.setTextSize(11f);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            // The tag carries the rect to onLayout, which places the child at its edges.
            tv.setTag(rects[i]);
            tv.setGravity(Gravity.BOTTOM);

            // EXACTLY specs make each child's measured size equal its rect's width and height, for
            // example 320 by 375.
            measureChild(tv, childMeasureWidth, childMeasureHeight);
        }


    }

    /**
     * Color 0 is fully transparent, so text is invisible before data arrives or for an index past
     * the list's end.
     */
    private int getTextColor(int i) {
        if (ObjectUtils.isEmpty(mDataList) || mDataList.size() <= i) {
            return 0;
        } else {
            return mDataList.get(i).getTextColor();
        }
    }

    /**
     * Without a bean for the index, this falls back to the bottom-right drawable with a fixed
     * color. Otherwise the bean's RGB string tints a drawable picked by position, and index 4, the
     * right column's bottom cell, keeps the default bottom-right one.
     */
    private Drawable getBgColorDrawable(int i) {
        if (ObjectUtils.isEmpty(mDataList) || mDataList.size() <= i) {
            return Utils.getColorDrawable(getContext(), R.drawable.bg_white_bottom_right_corner, "#FFF5F5F7");
        } else {
            String bgColorRGB = mDataList.get(i).getBgColorRGB();
            int res = R.drawable.bg_white_bottom_right_corner;
            switch (i) {

                case 0:
                    res = R.drawable.bg_white_top_left_corner;
                    break;
                case 2:
                    res = R.drawable.bg_white_top_right_corner;
                    break;
                case 7:
                    res = R.drawable.bg_white_bottom_left_corner;
                    break;
                default:
                    break;

            }
            return Utils.getColorDrawable(getContext(), res, String.valueOf(bgColorRGB));
        }
    }


    /**
     * Returns 0, which is transparent, when no bean exists for the index.
     */
    public int getBgColor(int i) {
        if (ObjectUtils.isEmpty(mDataList) || mDataList.size() <= i) {
            return 0;
        } else {
            return mDataList.get(i).getBgColor();
        }
    }


    private void createRects() {
        // Needs exactly eight beans; otherwise edges, texts and listeners keep their earlier
        // values and nothing is invalidated.
        if (ObjectUtils.isEmpty(mDataList) || mDataList.size() != 8)
            return;
        int borderLimitVal = (int) (borderScale * mHeight);
        HotStockBean hotStockBean1 = mDataList.get(0);
        HotStockBean hotStockBean8 = mDataList.get(NUM_STOCKS - 1);
        // Each bean's stock code is copied into its code field before the bean is handed to a
        // click listener.
        hotStockBean1.setCode(hotStockBean1.getStockCode());
        hotStockBean8.setCode(hotStockBean8.getStockCode());

        float buyerCount1 = hotStockBean1.getHotValue();
        float buyerCount8 = hotStockBean8.getHotValue();
        /**
         * 左边一栏
         */
        float scale78 = calScale2(buyerCount1, buyerCount8);
        int tmpRectVal;
        // A share below borderScale marks the bean with setIsOneLine(true), since its cell will be
        // clamped to the minimum height.
        if (isScaleToSmall(scale78)) {
            hotStockBean8.setIsOneLine(true);
        }
        // Height 500 with hot values 30 and 10 gives a share of 0.25, so rect7.top is 375 and
        // rect0.bottom is 365; with 45 and 5, the share of 0.1 is clamped, so rect7.top is 400.
        tmpRectVal = getRemainHeight(borderLimitVal, scale78, mHeight);
        mTextViews.get(7).setText(getSpanString(hotStockBean8));
        mTextViews.get(0).setText(getSpanString(hotStockBean1));
        // Each listener captures its bean here, so a tap opens the bean from the last createRects
        // run even after refreshData swaps the list.
        mTextViews.get(7).setOnClickListener(v -> SecuritiesMarketInfoActivity.open(getContext(), hotStockBean8));
        mTextViews.get(0).setOnClickListener(v -> SecuritiesMarketInfoActivity.open(getContext(), hotStockBean1));
        rect7.top = tmpRectVal;


        int bottom78 = tmpRectVal - mSpaceVal;
        rect0.bottom = bottom78;


        /**
         * 中间一栏
         */

        HotStockBean hotStockBean2 = mDataList.get(1);
        HotStockBean hotStockBean6 = mDataList.get(5);
        HotStockBean hotStockBean7 = mDataList.get(6);
        hotStockBean2.setCode(hotStockBean2.getStockCode());
        hotStockBean6.setCode(hotStockBean6.getStockCode());
        hotStockBean7.setCode(hotStockBean7.getStockCode());

        float buyerCount2 = hotStockBean2.getHotValue();
        float buyerCount6 = hotStockBean6.getHotValue();
        float buyerCount7 = hotStockBean7.getHotValue();
        // The middle column is filled bottom-up. The seventh bean's share of beans two, six and
        // seven over the full height sets rect6. The sixth bean's share of beans two and six over
        // the space above rect6 then sets rect5, and rect1 fills from the top down to rect5, less
        // a gap.
        float scale76 = calScale3(buyerCount2, buyerCount6, buyerCount7);
        int tmpRectVal2;
        tmpRectVal2 = getRemainHeight(borderLimitVal, scale76, mHeight);
        if (isScaleToSmall(scale76)) {
            hotStockBean7.setIsOneLine(true);
        }
        mTextViews.get(6).setText(getSpanString(hotStockBean7));
        mTextViews.get(6).setOnClickListener(v -> SecuritiesMarketInfoActivity.open(getContext(), hotStockBean7));
        rect6.top = tmpRectVal2;


        int bottom76 = tmpRectVal2 - mSpaceVal;
        rect5.bottom = bottom76;


        float scale56 = calScale2(buyerCount2, buyerCount6);
        // The space above rect6 is the base here, but the clamp stays a fifth of the full height:
        // a base of 365 with a share of 0.5 gives rect5.top 365 - 182 = 183.
        tmpRectVal2 = getRemainHeight(borderLimitVal, scale56, bottom76);
        if (isScaleToSmall(scale56)) {
            hotStockBean6.setIsOneLine(true);
        }
        mTextViews.get(5).setText(getSpanString(hotStockBean6));
        mTextViews.get(1).setText(getSpanString(hotStockBean2));
        mTextViews.get(5).setOnClickListener(v -> SecuritiesMarketInfoActivity.open(getContext(), hotStockBean6));
        mTextViews.get(1).setOnClickListener(v -> SecuritiesMarketInfoActivity.open(getContext(), hotStockBean2));

        rect5.top = tmpRectVal2;


        int bottom51 = tmpRectVal2 - mSpaceVal;
        rect1.bottom = bottom51;


        /**
         * 右边一栏
         */

        HotStockBean hotStockBean3 = mDataList.get(2);

        HotStockBean hotStockBean4 = mDataList.get(3);
        HotStockBean hotStockBean5 = mDataList.get(4);
        hotStockBean3.setCode(hotStockBean3.getStockCode());
        hotStockBean4.setCode(hotStockBean4.getStockCode());
        hotStockBean5.setCode(hotStockBean5.getStockCode());

        float buyerCount3 = hotStockBean3.getHotValue();
        float buyerCount4 = hotStockBean4.getHotValue();
        float buyerCount5 = hotStockBean5.getHotValue();
        // The right column repeats the middle column's steps with beans three, four and five for
        // rect2, rect3 and rect4.
        float scale35 = calScale3(buyerCount3, buyerCount4, buyerCount5);
        int tmpRectVal3;
        tmpRectVal3 = getRemainHeight(borderLimitVal, scale35, mHeight);
        if (isScaleToSmall(scale35)) {
            hotStockBean5.setIsOneLine(true);
        }
        mTextViews.get(4).setText(getSpanString(hotStockBean5));
        mTextViews.get(4).setOnClickListener(v -> SecuritiesMarketInfoActivity.open(getContext(), hotStockBean5));
        rect4.top = tmpRectVal3;


        int bottom35 = tmpRectVal3 - mSpaceVal;
        rect3.bottom = bottom35;


        float scale34 = calScale2(buyerCount3, buyerCount4);
        tmpRectVal3 = getRemainHeight(borderLimitVal, scale34, bottom35);
        if (isScaleToSmall(scale34)) {
            hotStockBean4.setIsOneLine(true);
        }
        mTextViews.get(3).setText(getSpanString(hotStockBean4));
        mTextViews.get(2).setText(getSpanString(hotStockBean3));

        mTextViews.get(3).setOnClickListener(v -> SecuritiesMarketInfoActivity.open(getContext(), hotStockBean4));
        mTextViews.get(2).setOnClickListener(v -> SecuritiesMarketInfoActivity.open(getContext(), hotStockBean3));
        rect3.top = tmpRectVal3;


        int bottom32 = tmpRectVal3 - mSpaceVal;
        rect2.bottom = bottom32;
        // Schedules a redraw; the new sizes reach the children through the measure loop that
        // called this.
        postInvalidate();

    }


    /**
     * The color span covers the first name.length() characters of buildText(), so it marks the
     * name only when the built text starts with it. A name longer than the text makes setSpan
     * throw.
     */
    private SpannableString getSpanString(HotStockBean hotStockBean) {
        SpannableString spannableString = new SpannableString(hotStockBean.buildText());

        String name = hotStockBean.getName();

        spannableString.setSpan(
                new ForegroundColorSpan(ResourceUtil.getColor(getContext(), R.color.color_333333)),
                0,
                name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return spannableString;
    }

    /**
     * Delegates unchanged; onMeasure measures the children through measureChild.
     */
    @Override
    protected void measureChildWithMargins(View child,
                                           int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * Returns the top edge for a cell sitting at the bottom of the given height: that height minus
     * either the fixed minimum or the share of it. Height 500 with a minimum of 100: a share of
     * 0.1 gives 400, a share of 0.4 gives 300.
     */
    private int getRemainHeight(int borderLimitVal, float scale35, int mHeight) {
        return mHeight - (isScaleToSmall(scale35) ? borderLimitVal : (int) (scale35 * mHeight));
    }

    @Override
    protected void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        super.measureChildren(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * super.measureChild builds specs from the child's WRAP_CONTENT layout params and padding. The
     * second measure call then applies the exact specs passed in, so the child's final size is its
     * rect's size.
     */
    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
        child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Stops at the first child with no RectF tag, which is every child until onMeasure has run
        // with a non-zero size.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                if (child.getTag() instanceof RectF) {
                    RectF rectF = (RectF) child.getTag();
                    child.layout((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
                } else {
                    return;
                }
            } else {
                return;
            }
        }

    }

    private List<HotStockBean> mDataList;

    /**
     * Copies the list and requests layout, which runs onMeasure and so createRects with the new
     * beans; a null list throws.
     */
    public void setHeightDataSet(List<HotStockBean> mDataList) {
        this.mDataList = new ArrayList<>(mDataList);
        requestLayout();
    }

    /**
     * Keeps the caller's list itself and only rewrites the eight labels; rect sizes, colors and
     * click listeners stay as set by the last measure. The list needs at least eight beans, or get
     * throws.
     */
    public void refreshData(List<HotStockBean> mDataList) {
        this.mDataList = mDataList;
        for (int i = 0; i < NUM_STOCKS; i++) {
            HotStockBean hotStockBean = this.mDataList.get(i);
            mTextViews.get(i).setText(getSpanString(hotStockBean));
        }
    }


    /**
     * Share of the second value in the pair: 10 and 30 give 0.75. A zero sum gives NaN, which
     * fails the borderScale test and makes getRemainHeight return the full base height.
     */
    private float calScale2(float buy1, float buyer2) {
        return buyer2 / (buy1 + buyer2);
    }

    private float calScale3(float buy1, float buy2, float buy3) {
        return buy3 / (buy1 + buy2 + buy3);
    }


    /**
     * Positions 0 and 7 are the left column's top and bottom cells, and 2 and 4 the right column's
     * top and bottom cells.
     */
    private boolean isCornerPos(int i) {
        return (i == 0) || (i == 7) || (i == 2) || (i == 4);
    }

    private boolean isScaleToSmall(float scale76) {
        return scale76 < borderScale;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<HotStockBean> getDataList() {
        return mDataList;
    }



}
