/*
 * Draws a three-column table of rows straight onto its canvas, without child views. It starts with
 * ten placeholder rows of grey "--" cells until setRowData replaces them. onMeasure sizes the view
 * to ten row heights when expanded, or two when collapsed, and onDraw places each cell from the
 * current width and height. When collapsed, only the two middle rows are drawn. The first column
 * starts at the left padding with the title paint, the second after a fixed label width, and the
 * third is right-aligned with an optional small bitmap at the right edge; a divider crosses the
 * vertical middle.
 */
package com.obdatro.imaster.detail.vertical.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.ItemData;
import com.jalvirex.aqf.bean.RowItemData;
import com.jalvirex.aqf.bean.TitleItemData;

import java.util.ArrayList;
import java.util.List;

public class StockFiveView extends View {

    /**
     * Each row's item list must hold at least this many items, or get(j) in drawColumnData throws.
     */
    private final int COLUMN_COUNT = 3;
    private int textTopAndBottom = 8;
    private float textLeftMargin = 8;
    /**
     * Height of one row in pixels, (8 + 12) dp, e.g. 40 px at density 2.
     */
    private float viewHeight;

    private float mTextSize = 10;
    private int mTitleTextSize = 11;
    private final Paint mTextPaint;
    private final Paint mTitlePaint;
    //内容数据
    private ArrayList<RowItemData> mRowDataList;
    //标题数据
    private TitleItemData mTitleData;
    private Context context;
    private Paint mDivLinePaint;

    public StockFiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.white));
        mTextSize = mTextSize * context.getResources().getDisplayMetrics().density;
        textLeftMargin = textLeftMargin * context.getResources().getDisplayMetrics().density;
        viewHeight = (textTopAndBottom + 12) * getResources().getDisplayMetrics().density;
        mTextPaint = new Paint();
        // A false flag gets the bold face, so content columns are bold and the first column is
        // regular. Both paints take their size here, so later size changes reach only mTextPaint.
        initPaint(mTextPaint, false);
        mTitlePaint = new Paint();
        initPaint(mTitlePaint, true);
        mDivLinePaint = new Paint();
        initDividerPaint(mDivLinePaint);
        initData();
    }

    private void initData() {
        mRowDataList = new ArrayList<>();
        for (int j = 0; j < 10; j++) {
            RowItemData rowData = new RowItemData();
            ArrayList<ItemData> itemDataList = new ArrayList<>();
            for (int i = 0; i < COLUMN_COUNT; i++) {
                ItemData itemData = new ItemData();
                itemData.setContent("--");
                itemData.setTextColor(Color.parseColor("#8f8f8f"));
                itemDataList.add(itemData);
            }
            rowData.setItemDataList(itemDataList);
            rowData.setBitmap(null);
            mRowDataList.add(rowData);
        }
    }

    private void initPaint(Paint p, boolean title) {
        p.setAntiAlias(true);
        p.setColor(getContext().getResources().getColor(R.color.text_color_666666));
        p.setStyle(Paint.Style.FILL);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(mTextSize);
        p.setTypeface((title) ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    private void initDividerPaint(Paint p) {
        p.setAntiAlias(true);
        p.setColor(Color.parseColor("#ebebeb"));
        p.setStrokeWidth(1);
        p.setStyle(Paint.Style.FILL);
        p.setTextAlign(Paint.Align.CENTER);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The setters below do not redraw, so call this after changing data.
     */
    public void notifyDateSetChanged() {
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Static, so shared by every instance. onMeasure scales it by density, while drawColumnData
     * uses it unscaled.
     */
    public static float topBottomOffset = 2;
    private boolean isExpand = true;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At density 2 with no padding, expanded gives 40 × 10 + 4 = 404 px and collapsed gives 40
        // × 2 + 4 = 84 px; the width comes from the superclass measurement.
        int height = (int) (viewHeight * (isExpand ? 10 : 2) + topBottomOffset * context.getResources().getDisplayMetrics().density
                + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public void setViewHeight(float viewHeight) {
        this.viewHeight = viewHeight;
        // Caps the content text size at the row height; the title paint keeps its own size.
        if (mTextSize > viewHeight) {
            mTextSize = viewHeight;
        }
        requestLayout();
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRowDataList == null) {
            return;
        }
        drawColumnData(mRowDataList, canvas);
    }

    private void drawColumnData(ArrayList<RowItemData> rowDataList, Canvas canvas) {
        List<RowItemData> shortRowDataList = rowDataList;
        // Middle two rows: for 10 rows this is subList(4, 6). Fewer rows are drawn as they are.
        if (!isExpand)
            shortRowDataList = rowDataList.subList((rowDataList.size() - 1) / 2,
                    Math.min((rowDataList.size() - 1) / 2 + 2, rowDataList.size()));

        // For 10 rows in a 404 px view, cellHeight = (404 − 2) / 10 = 40.2 px.
        int rowCount = shortRowDataList.size() > 0 ? shortRowDataList.size() : 2;
        //空内容的时候也要画出2行
        float cellHeight = ((float) getHeight() - topBottomOffset) / rowCount;
        // Integer division, e.g. 300 px wide with no padding gives 100 px per column.
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / COLUMN_COUNT;
        for (int i1 = 0; i1 < shortRowDataList.size(); i1++) {
            for (int j = 0; j < COLUMN_COUNT; j++) {
                ItemData itemData = shortRowDataList.get(i1).getItemDataList().get(j);
                mTextPaint.setColor(itemData.getTextColor());
                mTextPaint.setStrokeWidth(1);
                String content = itemData.getContent();
                float itemOffsetX = 0;
                // Reset for each cell because the shrinking below changes the paint's size.
                mTextPaint.setTextSize(mTextSize);
                // Metrics come from the full size, before any shrinking, so the baseline follows
                // the unshrunk text.
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float textWidth = mTextPaint.measureText(content);
                // Columns 1 and 2 shrink in 2 px steps until they fit the column width; column 0
                // is never shrunk.
                if (j == 2 || j == 1) {
                    textWidth = mTextPaint.measureText(content);
                    while (textWidth > cellWidth) {
                        mTextPaint.setTextSize(mTextPaint.getTextSize() - 2);
                        textWidth = mTextPaint.measureText(content);
                    }
                }

                // The paints centre text on x, so half the width puts the text's left edge at the
                // offset added when drawing.
                itemOffsetX = textWidth / 2;
                // Centres the text vertically: with cellHeight 40, ascent −10 and descent 3, the
                // baseline is 20 − 3 + 6.5 = 23.5, so the glyphs span 13.5 to 26.5 around 20.
                float itemOffsetY = cellHeight / 2 - fm.descent + (fm.descent - fm.ascent) / 2;
                float x = itemOffsetX;
                // Rows in the lower half move down by topBottomOffset, leaving a gap at the middle
                // divider; with 10 rows that is rows 5 to 9.
                float y = itemOffsetY + cellHeight * i1 + ((i1 >= shortRowDataList.size() / 2) ? topBottomOffset : 0);
                if (j == 0) {
                    canvas.drawText(content, x + getPaddingLeft(), y, mTitlePaint);
                } else if (j == 1) {
                    // The left edge starts after the width of a fixed two-character string plus
                    // textLeftMargin.
                    canvas.drawText(content, x + mTextPaint.measureText("买卖") + textLeftMargin, y, mTextPaint);
                } else {
                    final int f6 = (int) (6 * getResources().getDisplayMetrics().density);
                    final int f10 = (int) (10 * getResources().getDisplayMetrics().density);
                    Bitmap bitmap = shortRowDataList.get(i1).getBitmap();
                    if (null != bitmap) {
                        // Moves the right-aligned text 6 dp left to make room for a 6 × 10 dp
                        // image, centred vertically in the row against the right padding.
                        x = getWidth() - f6 - x - getPaddingRight();
                        RectF dst = new RectF();
                        dst.top = cellHeight * i1 + (cellHeight - f10) / 2;
                        dst.left = getWidth() - f6 - getPaddingRight();
                        dst.right = getWidth() - getPaddingRight();
                        dst.bottom = cellHeight * i1 + f10 + (cellHeight - f10) / 2;
                        canvas.drawBitmap(bitmap, null, dst, null);
                    } else {
                        x = getWidth() - x - getPaddingRight();
                    }
                    canvas.drawText(content, x, y, mTextPaint);
                }
            }
        }
        //画中线
        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, mDivLinePaint);
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        requestLayout();
    }

    public void setRowData(ArrayList<RowItemData> rowDataList) {
        // A null list skips drawing; nothing is redrawn until notifyDateSetChanged.
        this.mRowDataList = rowDataList;
    }

    public void setTextSize(int textSize) {
        // Taken as pixels without density scaling, and not redrawn until invalidated.
        this.mTextSize = textSize;
    }

    public void setTitleData(TitleItemData titleData) {
        this.mTitleData = titleData;
    }

}
