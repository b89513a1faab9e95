/*
 * A vertical LinearLayout that holds a horizontally scrolling grid RecyclerView and one indicator
 * view below it: a page-dot indicator in page mode or a progress-bar indicator otherwise. The
 * constructors fill the fields from XML attributes before initView builds the children, so every
 * field must be set before initView runs. setAdapter attaches the data, then refreshes the
 * background and the indicator. setIndicator configures a given indicator view. Page count is the
 * item count divided by rows times columns, rounded up.
 */
package com.obdatro.imaster.quotation.quicklink;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.quotation.quicklink.adapter.QuickLinkAdapter;
import com.obdatro.imaster.quotation.quicklink.indicator.PageIndicator;
import com.obdatro.imaster.quotation.quicklink.indicator.ProgressIndicator;
import com.obdatro.imaster.quotation.quicklink.itemDecoration.RowSpacingItemDecoration;
import com.jalvirex.android.quotation.R;

/**
 * 横向滑动的网格控件
 * 协同 {@link ProgressIndicator} 和 {@link PageIndicator} 使用
 */
public class HorizontalScrollWidget extends LinearLayout {
    /**
     * Used for resources and for creating the child views.
     */
    private final Context mContext;

    /**
     * rows is the span count of the horizontal grid, so it sets the number of rows shown.
     */
    private int rows; //展示的行数
    /**
     * columns is used only in the page-size maths (getPageNum and isVisible); it does not change
     * the grid layout.
     */
    private int columns;//展示的列数
    private boolean pageMode; //是否支持分页，启用分页
    /**
     * A drawable resource id; -1 means no background, and both setBackground and setPadding test
     * for it.
     */
    private int background;


    private int indicatorTopMargin;

    private int indicatorBottomMargin;
    private boolean openIndicatorScale;
    private int indicatorHeight;
    private int indicatorWidth;

    private int indicatorSelectedHeight;

    private int indicatorSelectedWidth;

    private int indicatorRadius;

    private int indicatorSpace;

    private int indicatorColor;
    private int indicatorSelectedColor;

    private int scrollBarWidth;
    private int scrollBarHeight;
    private float radius;

    private int trackColor;
    private int thumbColor;
    private int thumbWidth;


    /**
     * Created in initView, so it is non-null after any constructor.
     */
    NestRecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    private GridLayoutManager gridLayoutManager;
    View mIndicator;

    /**
     * Passed to RowSpacingItemDecoration only in initView; later changes are not applied.
     */
    private int rowSpacing;

    private static final int DEFAULT_ROWS = 2; //默认为2行
    private static final int DEFAULT_COLUMNS = 5; //默认为5列

    private static final int DEFAULT_SCROLL_BAR_HEIGHT = 9; //progressBar 的高度
    private static final int DEFAULT_SCROLL_BAR_RADIUS = 0; //progressBar 的圆角度
    private static final int DEFAULT_THUMB_WIDTH = 36; //progressBar 指示游标的宽度
    private static final int DEFAULT_SCROLL_BAR_WIDTH = 120; //progressBar 的宽度

    private static final int DEFAULT_INDICATOR_MARGIN_TOP = 30;//PageIndicator 顶部的外边距

    private static final int DEFAULT_INDICATOR_MARGIN_BOTTOM = 0;//PageIndicator 底部的外边距


    private boolean isAttachToInner;//背景作用在整个控件上（true，指示器也随背景一起显示）/只作用在列表上（false）


    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;

    /**
     * Updates the grid span at once, but the page indicator's count is recomputed only by
     * setAdapter.
     */
    public void setRows(int rows) {
        this.rows = rows;
        if (gridLayoutManager != null)
            gridLayoutManager.setSpanCount(rows);
    }

    /**
     * Without attributes only the default row count is used and there is no background: columns and
     * sizes start at 0, and pageMode is false, so a ProgressIndicator is created.
     */
    public HorizontalScrollWidget(Context context) {
        super(context);
        this.mContext = context;
        rows = DEFAULT_ROWS;
        background = -1;
        initView();
    }

    public HorizontalScrollWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        parseAttrs(attrs);
        initView();
    }

    public HorizontalScrollWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        parseAttrs(attrs);
        initView();
    }

    private void parseAttrs(AttributeSet attrs) {
        // Defaults when an attribute is absent: 2 rows, 5 columns, page mode on, and background -1
        // (none).
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.HorizontalScrollWidget);
        rows = ta.getInteger(R.styleable.HorizontalScrollWidget_rows, DEFAULT_ROWS);
        columns = ta.getInteger(R.styleable.HorizontalScrollWidget_columns, DEFAULT_COLUMNS);
        pageMode = ta.getBoolean(R.styleable.HorizontalScrollWidget_pageMode, true);
        background = ta.getResourceId(R.styleable.HorizontalScrollWidget_background, -1);

        rowSpacing = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_row_spacing, 0);
        isAttachToInner = ta.getBoolean(R.styleable.HorizontalScrollWidget_attach_to_inner, true);
        indicatorSpace = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_indicator_space, 18);
        indicatorWidth = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_indicator_width, 15);
        indicatorHeight = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_indicator_height, 15);
        indicatorTopMargin = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_indicator_top_margin, 0);
        indicatorBottomMargin = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_indicator_bottom_margin, DEFAULT_INDICATOR_MARGIN_BOTTOM);
        indicatorSelectedWidth = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_indicator_selected_width, 15);
        indicatorSelectedHeight = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_indicator_selected_height, 15);
        indicatorRadius = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_indicator_radius, 8);
        openIndicatorScale = ta.getBoolean(R.styleable.HorizontalScrollWidget_open_indicator_scale, false);
        // Colours are read as integers and fall back to the colour resources.
        indicatorColor = ta.getInteger(R.styleable.HorizontalScrollWidget_indicator_color, mContext.getResources().getColor(R.color.color_cccccc));
        indicatorSelectedColor = ta.getInteger(R.styleable.HorizontalScrollWidget_indicator_selected_color, mContext.getResources().getColor(R.color.color_333333));
        paddingTop = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_padding_top, 0);
        paddingLeft = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_padding_left, 0);
        paddingRight = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_padding_right, 0);
        paddingBottom = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_padding_bottom, 0);
        // The scroll bar radius is read as a pixel size and stored as a float.
        radius = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_radius, DEFAULT_SCROLL_BAR_RADIUS);
        thumbWidth = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_thumb_width, DEFAULT_THUMB_WIDTH);
        scrollBarWidth = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_scroll_bar_width, DEFAULT_SCROLL_BAR_WIDTH);
        scrollBarHeight = ta.getDimensionPixelSize(R.styleable.HorizontalScrollWidget_scroll_bar_height, DEFAULT_SCROLL_BAR_HEIGHT);
        trackColor = ta.getInteger(R.styleable.HorizontalScrollWidget_track_color, mContext.getResources().getColor(R.color.color_cccccc));
        thumbColor = ta.getInteger(R.styleable.HorizontalScrollWidget_thumb_color, mContext.getResources().getColor(R.color.color_333333));
        ta.recycle();
    }

    /**
     * The order matters: the decoration and padding go on the list first, then the horizontal
     * GridLayoutManager with rows spans, then the indicator. Adding the list before the indicator
     * puts the indicator below it in this vertical layout.
     */
    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView = new NestRecyclerView(mContext);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(lp);

        recyclerView.addItemDecoration(new RowSpacingItemDecoration(rowSpacing, mContext));
        setPadding();
        gridLayoutManager = new GridLayoutManager(mContext, rows, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // During construction mIndicator is always null, so pageMode alone picks the default
        // indicator.
        if (mIndicator == null) {
            getDefaultIndicator();
        }
        // The adapter is still null here, so this call returns without drawing anything; the
        // background appears once setAdapter supplies items.
        setBackground();
        addView(recyclerView);
        addView(mIndicator);
    }

    private void setBackground() {
        if (background == -1) {
            return;
        }
        // With no items no background is drawn, so an empty widget stays bare.
        if (adapter == null || adapter.getItemCount() == 0) return;
        if (isAttachToInner) {
            setBackground(mContext.getResources().getDrawable(background));
        } else {
            recyclerView.setBackground(mContext.getResources().getDrawable(background));
        }
    }

    private void setPadding() {
        if (isAttachToInner) {
            //如果添加了背景色，则重新设置 paddingbottom
            if (background != -1 && paddingBottom == 0)
                paddingBottom = DEFAULT_INDICATOR_MARGIN_TOP;

            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Callers check the type first, because the cast throws if mIndicator is not a
     * ProgressIndicator. The bar has a fixed size of scrollBarWidth by scrollBarHeight, 120 by 9
     * px by default.
     */
    private void setProgressIndicator() {
        ProgressIndicator progressIndicator = ((ProgressIndicator) mIndicator);
        LayoutParams layoutParams = new LayoutParams(scrollBarWidth, scrollBarHeight);
        layoutParams.topMargin = indicatorTopMargin;
        layoutParams.bottomMargin = indicatorBottomMargin;
        progressIndicator.setLayoutParams(layoutParams);
        progressIndicator.setRadius(radius);
        progressIndicator.setTrackColor(trackColor);
        progressIndicator.setThumbColor(thumbColor);
        progressIndicator.setThumbWidth(thumbWidth);
        progressIndicator.setScrollBarWidth(scrollBarWidth);
        progressIndicator.setScrollBarHeight(scrollBarHeight);
        progressIndicator.attachToRecyclerView(recyclerView);
    }

    private void setPageIndicator() {
        PageIndicator pageIndicator = (PageIndicator) mIndicator;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = indicatorTopMargin;
        layoutParams.bottomMargin = indicatorBottomMargin;
        pageIndicator.setLayoutParams(layoutParams);
        // At construction no adapter is set, so the count starts at 0 until setAdapter sends the
        // real value.
        pageIndicator.setCount(getPageNum());
        pageIndicator.setNormalColor(indicatorColor);
        pageIndicator.setSelectedColor(indicatorSelectedColor);
        pageIndicator.setOpenIndicatorScale(openIndicatorScale);
        pageIndicator.setIndicatorSize(indicatorWidth, indicatorHeight);
        pageIndicator.setIndicatorSelectedSize(indicatorSelectedWidth, indicatorSelectedHeight);
        pageIndicator.setSpace(indicatorSpace);
        pageIndicator.setIndicatorRadius(indicatorRadius);
        pageIndicator.attachToRecyclerView(recyclerView);
    }

    /**
     * Rounds up. With 2 rows and 5 columns a page holds 10; 23 items give 2 full pages plus a
     * remainder of 3, so 3 pages, while 20 items give exactly 2. rows times columns must be
     * positive, or the division throws ArithmeticException once there are items.
     */
    private int getPageNum() {
        if (adapter == null || adapter.getItemCount() == 0) return 0;
        int onePageNum = rows * columns;
        int number = adapter.getItemCount();
        int quotient = number % onePageNum;
        int pageNum = number / onePageNum;
        if (quotient != 0) {
            pageNum++;
        }
        return pageNum;
    }


    /**
     * pageMode true creates a PageIndicator; false creates a ProgressIndicator.
     */
    private void getDefaultIndicator() {
        if (pageMode) {
            mIndicator = new PageIndicator(mContext);
            setPageIndicator();
        } else {
            mIndicator = new ProgressIndicator(mContext);
            setProgressIndicator();
        }
    }

    /**
     * True only when the items exceed one page. With 2 by 5, 10 items give false and 11 give true.
     */
    private boolean isVisible() {
        if (adapter != null && mIndicator != null) {
            return adapter.getItemCount() > (rows * columns);
        }
        return false;
    }

    int lastX;
    int lastY;

    /**
     * Returns this so calls can be chained. The background is rechecked because items may now
     * exist; a PageIndicator gets the new page count, and a ProgressIndicator is told whether more
     * than one page exists.
     */
    public HorizontalScrollWidget setAdapter(QuickLinkAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        setBackground();
        if (mIndicator instanceof PageIndicator) {
            PageIndicator pageIndicator = ((PageIndicator) mIndicator);
            pageIndicator.notifyDataSetChanged(getPageNum());
        } else if (mIndicator instanceof ProgressIndicator) {
            ((ProgressIndicator) mIndicator).notifyDataSetChanged((isVisible()));
        }
        return this;
    }

    /**
     * The view is configured from the current field values and attached to the list. Any other
     * type, including null, throws a RuntimeException.
     */
    public HorizontalScrollWidget setIndicator(View indicator) {
        this.mIndicator = indicator;
        if (mIndicator instanceof ProgressIndicator) {
            setProgressIndicator();
        } else if (mIndicator instanceof PageIndicator) {
            setPageIndicator();
        } else {
            throw new RuntimeException("The indicator is null, or the types do not match!");
        }
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the parent is asked not to intercept, so the gesture reaches this widget.
        // The first ACTION_MOVE lifts that request, and the parent may then take later events.
        // Other actions change nothing.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getColumns() {
        return columns;
    }

    public boolean getPageMode() {
        return pageMode;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    public int getRows() {
        return rows;
    }


    /**
     * Only stores the value; it takes effect in page counts at the next setAdapter or setIndicator
     * call.
     */
    public void setColumns(int columns) {
        this.columns = columns;
    }

    public interface OnScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

}
