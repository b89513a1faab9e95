/*
 * Shows a row of stock cells for a list of HotStockBean on a rounded light background, with
 * optional vertical dividers between cells. setStockList rebuilds the children only when the new
 * list differs from the one held: an empty list shows a placeholder text, one stock uses the
 * horizontal item layout, and several use the grid item layout. onMeasure splits the measured
 * width evenly among the children, and onLayout places them left to right at full height in place
 * of LinearLayout's own placement. notifyMyDataSetChanged refreshes only the ratio text of
 * existing cells, matched by index to mDataList. Styling comes from XML attributes read once in
 * the constructor.
 */
package com.obdatro.imaster.shortline.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.utils.StockTextViewFormat;
import com.obdatro.imaster.shortline.bean.HotStockBean;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PxDpUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类用于展示多个连板股
 * 单只时使用横向布局，多只时使用网格布局
 * 组件整体为灰色背景，可配置是否展示分割线
 */
public class MultiConsecutiveWinsLinearLayout extends LinearLayout {
    private String mEmptyText;
    /**
     * Holds the needDivider attribute, true by default; the needSeperator method also checks the
     * list and the child's position before using it.
     */
    private boolean needSeperator;
    private int mStockTextColor;
    private int mRatioTextColor;
    /**
     * Both sizes are px from getDimension, so the defaults 13f and 16f are 13 px and 16 px, not
     * sp, and fillData applies them as px.
     */
    private int mRatioTextSize;
    private int mStockTextSize;
    private Paint bgPaint;
    private Paint dividerPaint;
    /**
     * Running x offset used by onLayout; reset there and in resetAll.
     */
    int left;

    /**
     * Right and bottom are set in onMeasure; the rect stays empty, so no background is drawn,
     * until the view has children.
     */
    private RectF mBgRect;
    /**
     * Copy of the last list given to setStockList, null before the first call; the children follow
     * it index by index.
     */
    private List<HotStockBean> mDataList;


    public MultiConsecutiveWinsLinearLayout(Context context) {
        this(context, null);
    }

    public MultiConsecutiveWinsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        initPaint();
        setWillNotDraw(false);//一定要设置这个，这样onDraw方法才可以被调用
        initBgRect();

    }

    private void initBgRect() {
        mBgRect = new RectF(0, 0, 0, 0);
    }

    private void initPaint() {
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.parseColor("#EBEBEB"));
        dividerPaint.setStrokeWidth(1);

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.parseColor("#FBFBFB"));
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultiConsecutiveWinsLinearLayout);
        // The resolved attributes are read first and the TypedArray is recycled only afterwards.
        mStockTextSize = (int) ta.getDimension(R.styleable.MultiConsecutiveWinsLinearLayout_stockTxtSize, 13f);
        mRatioTextSize = (int) ta.getDimension(R.styleable.MultiConsecutiveWinsLinearLayout_changeRatioTxtSize, 16f);
        mStockTextColor = ta.getColor(R.styleable.MultiConsecutiveWinsLinearLayout_stockTextcolor, Color.parseColor("#333333"));
        mRatioTextColor = ta.getColor(R.styleable.MultiConsecutiveWinsLinearLayout_changeRatioTextcolor, Color.parseColor("#EB4A38"));
        needSeperator = ta.getBoolean(R.styleable.MultiConsecutiveWinsLinearLayout_needDivider, true);
        mEmptyText = ta.getString(R.styleable.MultiConsecutiveWinsLinearLayout_emptyText);
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        left = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            int right = left + v.getMeasuredWidth();
            v.layout(left, 0, right, getMeasuredHeight());
            left = right;
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // LinearLayout measures first, and the children are then measured again at an equal width;
        // those second widths are the ones onLayout uses.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        // With no children, LinearLayout's measurement stands and the background rect is left
        // unchanged.
        if(childCount == 0){
            return;
        }
        mBgRect.right = getMeasuredWidth();
        mBgRect.bottom = getMeasuredHeight();
        // Integer division: 301 px over 3 children gives 100 each, leaving 1 px unused on the
        // right.
        int width = getMeasuredWidth() / childCount;

        int height = getMeasuredHeight();
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child gets the exact shared width but the parent's own height spec; onLayout
            // stretches it to full height regardless.
            measureChild(child, childWidthMeasureSpec, heightMeasureSpec);
        }


    }
    /**
     * An unchanged list is a no-op. Any other list clears all cells, and an empty one then shows
     * the placeholder. The list is copied, so the caller may change its own list afterwards, but
     * the beans inside are shared.
     */
    public void setStockList(List<HotStockBean> list) {
        if(!hasDiff(list)){
            return;
        }
        resetAll();
        mDataList = new ArrayList<>(list);
        if(ObjectUtils.isEmpty(mDataList)) {
            showEmptyView();
            return;
        }
        addViews();
    }

    /**
     * An empty list on either side always counts as a change, so the placeholder is rebuilt each
     * time. Otherwise sizes are compared, then beans in order with isEqual, so the same stocks
     * reordered count as different.
     */
    private boolean hasDiff(List<HotStockBean> list) {
        if(ObjectUtils.isEmpty(list) || ObjectUtils.isEmpty(mDataList)){
            return true;
        }
        if(list.size() != mDataList.size()){
            return true;
        }
        for (int i = 0; i < list.size(); i++) {
            HotStockBean bean = list.get(i);
            if(!bean.isEqual(mDataList.get(i))){
                return true;
            }
        }
        return false;
    }
    private void resetAll() {
        removeAllViews();
        left = 0;
    }

    /**
     * True once a non-empty list is held, even while the placeholder is not showing.
     */
    public boolean isInitialized() {
        return ObjectUtils.isNotEmpty(mDataList);
    }

    /**
     * Returns early when the placeholder is showing, since it is the only child and has no ratio
     * view. Otherwise the child count equals the list size after addViews, so each index maps to
     * its bean.
     */
    public void notifyMyDataSetChanged() {
        if(ObjectUtils.isEmpty(mDataList)) return;
        for (int i = 0; i < getChildCount(); i++) {
            final HotStockBean bean = mDataList.get(i);
            View itemLayout = getChildAt(i);
            StockTextViewFormat.stockFormatTv((TextView) itemLayout.findViewById(R.id.tv_change_ratio),
                    String.valueOf(bean.getChangeRatio()), true, bean.getChangeRatio());
        }
    }

    /**
     * The placeholder is a full-width, 50 dp tall row with centred text; setTextSize(13) here is
     * in sp.
     */
    private void showEmptyView() {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) ScreenUtil.dpToPx(getContext(), 50));
        layoutParams.gravity = Gravity.CENTER;

        TextView tv = new TextView(getContext());
        // Falls back to "暂无入选" when the emptyText attribute is absent or empty.
        tv.setText(StringUtils.isEmpty(mEmptyText) ? "暂无入选" : mEmptyText);
        tv.setTextSize(13);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#666666"));
        addView(tv, layoutParams);

    }

    private void addViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mDataList.size() == 1) {
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            final HotStockBean bean = mDataList.get(0);
            // Inflated with a null root, so the LayoutParams passed to addView decide the cell's
            // size.
            View rootView = inflater.inflate(R.layout.stock_hor_itemview_raising_pause, null, false);
            fillData(bean, rootView);
            addView(rootView, params);
        } else {
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Weight 1 gives the cells equal shares in LinearLayout's pass; one params object is
            // shared by all cells.
            params.weight = 1;
            for (int i = 0; i < mDataList.size(); i++) {
                final HotStockBean bean = mDataList.get(i);
                View rootView = inflater.inflate(R.layout.stock_grid_itemview_raising_pause, null, false);
                fillData(bean, rootView);
                addView(rootView, params);
            }
        }
    }

    /**
     * onDraw runs before the children are drawn, so this rect with 4 dp corners sits behind every
     * cell.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景色
        int dip2px = PxDpUtils.dip2px(getContext(), 4);
        canvas.drawRoundRect(mBgRect, dip2px, dip2px, bgPaint);

    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The divider is drawn before the child, so the child paints over it; it sits on the
        // child's left edge.
        if (needSeperator(child)) {
            drawDivider(canvas, child);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    private void drawDivider(Canvas canvas, View child) {
        // The line is inset 10 dp from the top of the view and 10 dp from the child's bottom.
        float v = ScreenUtil.dpToPx(getContext(), 10);
        canvas.drawLine(child.getLeft(), v, child.getLeft(), child.getBottom() - v, dividerPaint);
    }

    private void fillData(final HotStockBean bean, View rootView) {
        // Writes the stock code into the bean's code before the bean is passed to open; since the
        // list copy is shallow, this changes the caller's bean objects.
        bean.setCode(bean.getStockCode());
        TextView tvStockName = rootView.findViewById(R.id.tv_stock_name);
        TextView tvRatio = rootView.findViewById(R.id.tv_change_ratio);

        // Sizes are applied as px to match how init read them.
        tvStockName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStockTextSize);
        tvStockName.setTextColor(mStockTextColor);
        tvRatio.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRatioTextSize);
        tvRatio.setTextColor(mRatioTextColor);


        tvStockName.setText(bean.getName());
        // Each cell captures its own bean, so a tap opens that stock's market page and logs the
        // event.
        rootView.setOnClickListener(view -> {
            SecuritiesMarketInfoActivity.open(getContext(), bean);
            Dot.eventId("A020405").execute();
        });

        StockTextViewFormat.stockFormatTv(tvRatio, String.valueOf(bean.getChangeRatio()), true, bean.getChangeRatio());
    }


    /**
     * No divider for an empty or one-item list, or for the first cell, which onLayout places at x
     * = 0; otherwise the needDivider attribute decides.
     */
    private boolean needSeperator(View child) {
        if (ObjectUtils.isEmpty(mDataList)) {
            return false;
        }
        if (mDataList.size() <= 1) {
            return false;
        }
        if (child.getLeft() == 0) {
            return false;
        }
        return needSeperator;
    }
    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }


    /**
     * Returns the held list itself, not a copy, or null before the first setStockList.
     */
    public List<HotStockBean> getDataList() {
        return mDataList;
    }


}
