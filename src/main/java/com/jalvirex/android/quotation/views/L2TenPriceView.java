/*
 * Draws a table of text rows with three columns from a list of RowItemData, using no child views.
 * The constructor installs 20 placeholder rows of grey "--" so the view has content before real
 * rows arrive. setRowData only swaps the list, and notifyDateSetChanged triggers the redraw.
 * onLayout stores the view size. onDraw splits that size evenly into rows and columns, placing
 * column 0 at the left padding, column 1 near the middle, and column 2 against the right padding
 * with an optional icon.
 */
package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.android.thinkive.framework.util.ScreenUtil;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.ItemData;
import com.jalvirex.aqf.bean.RowItemData;

import java.util.ArrayList;

public class L2TenPriceView extends View {
    private Paint mTextPaint;
    private Context mContext;
    private int mViewWidth;
    private int mViewHeight;
    private Paint mDivLinePaint;
    private final int COLUMN_COUNT = 3;
    /**
     * In dp; every cell converts it to pixels at draw time.
     */
    private int mTextSize = 12;

    private ArrayList<RowItemData> mRowDataList;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    /**
     * Index of the row whose top edge gets a divider line; -1 matches no row, so none is drawn.
     */
    private int mShowDivLineIndex = -1;

    /**
     * Takes dp and stores pixels, as setPaddingLeft does.
     */
    public void setPaddingRight(int paddingRight) {
        this.paddingRight = dp2Px(paddingRight);
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = dp2Px(paddingLeft);
    }

    public L2TenPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setBackgroundColor(getResources().getColor(R.color.white));
        mTextPaint = new Paint();

        initPaint(mTextPaint);

        mDivLinePaint = new Paint();

        initDividerPaint(mDivLinePaint);

        initData();
    }

    /**
     * 模拟数据
     */
    private void initData() {
        // Every placeholder row has exactly COLUMN_COUNT items, which drawColumnData needs since
        // it reads indices 0 to 2 of each row.
        mRowDataList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            RowItemData rowItemData = new RowItemData();
            ArrayList<ItemData> itemDataList = new ArrayList<>();
            for (int j = 0; j < COLUMN_COUNT; j++) {
                ItemData itemData = new ItemData();
                itemData.setContent("--");
                itemData.setTextColor(Color.parseColor("#8f8f8f"));
                itemDataList.add(itemData);
            }

            rowItemData.setItemDataList(itemDataList);
            rowItemData.setBitmap(null);
            mRowDataList.add(rowItemData);
        }
    }

    private void initPaint(Paint textPaint) {
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(mTextSize);
        // Resources.getFont exists only from API 26, so older devices keep the default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textPaint.setTypeface(getResources().getFont(R.font.din_regular));
        }
        // setFlags replaces every paint flag with anti-aliasing alone.
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    private void initDividerPaint(Paint paint) {
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#ebebeb"));
        paint.setStrokeWidth(1.0f);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    public void notifyDateSetChanged() {
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Kept for onDraw, which divides these sizes among rows and columns.
        mViewWidth = getWidth();
        mViewHeight = getHeight();

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mRowDataList != null && !mRowDataList.isEmpty()) {
            int rowCount = mRowDataList.size();
            // Integer division: a 400px tall view with 20 rows gives 20px rows, and 360px of width
            // gives 120px columns; any remainder stays blank at the bottom and right.
            int lineHeight = mViewHeight / rowCount;
            int itemSize = mViewWidth / COLUMN_COUNT;
            //绘制价格和详情
            drawColumnData(lineHeight, itemSize, rowCount, canvas);
        }
    }

    /**
     * 显示文字和详情
     *
     * @param lineHeight                每一行的高度
     * @param itemSize                  每一列的宽度
     * @param rowCount                  行数
     * @param canvas
     */
    private void drawColumnData(int lineHeight, int itemSize, int rowCount, Canvas canvas) {
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < COLUMN_COUNT; j++) {
                ItemData itemData = mRowDataList.get(i).getItemDataList().get(j);
                mTextPaint.setColor(itemData.getTextColor());
                mTextPaint.setStrokeWidth(1.0f);
                // The size is reset from mTextSize for every cell, so a size shrunk for column 2
                // does not carry over to the next cell.
                String text = itemData.getContent();
                //文字的大小和设置的大小一样
                mTextPaint.setTextSize(dp2Px(mTextSize));
                //基线到字体上边框的距离
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                float textWidth = mTextPaint.measureText(text);
                if (j == 2) {
                    // Only the right column shrinks its text, in 2px steps, until the text is no
                    // wider than one column.
                    textWidth = mTextPaint.measureText(text);
                    //超出宽度动态设置文字大小
                    while (textWidth > itemSize) {
                        mTextPaint.setTextSize(mTextPaint.getTextSize() - 2);
                        textWidth = mTextPaint.measureText(text);
                    }
                }

                // The paint is centre-aligned, so x is the text's centre; half the width lets
                // columns 0 and 2 be placed by their left or right edge.
                textWidth = textWidth / 2;

                if (j == 0) {
                    startX = textWidth + paddingLeft;
                    // This centres the glyph box in the row; with ascent -11 and descent 3 the
                    // baseline sits at the row middle minus 3 plus 7, that is 4px below the
                    // middle.
                    startY = lineHeight * i + lineHeight / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
                    canvas.drawText(text, startX, startY, mTextPaint);
                } else if (j == 1) {
                    // Centred in the middle column, then moved 5dp left.
                    startX = itemSize * j + itemSize / 2 - dp2Px(5);;
                    startY = lineHeight * i + lineHeight / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
                    canvas.drawText(text, startX, startY, mTextPaint);
                } else if (j == 2) {
                    int rightPadding = dp2Px(6);
                    int picSize = dp2Px(10);
                    //需要箭头，则绘制箭头,否则不需要绘制
                    Bitmap bitmap = mRowDataList.get(i).getBitmap();
                    // With an icon, a rect 6dp wide and 10dp tall is centred vertically at the far
                    // right, and the text's right edge moves 6dp left of it.
                    if (bitmap != null) {
                        startX = mViewWidth - rightPadding - textWidth - paddingRight;
                        startY = lineHeight * i + lineHeight / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
                        RectF rect = new RectF();
                        rect.top = lineHeight * i + (lineHeight - picSize) / 2;
                        rect.left = mViewWidth - rightPadding - paddingRight;
                        rect.right = mViewWidth - paddingRight;
                        rect.bottom = lineHeight * i + picSize + (lineHeight - picSize) / 2;
                        canvas.drawBitmap(bitmap, null, rect, null);
                    } else {
                        startX = mViewWidth - textWidth - paddingRight;
                        startY = lineHeight * i + lineHeight / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
                    }
                    canvas.drawText(text, startX, startY, mTextPaint);

                }
            }
            // The divider is a full-width line along the top edge of that row.
            if (mShowDivLineIndex == i) {
                canvas.drawLine(0, lineHeight * i, mViewWidth, lineHeight * i, mDivLinePaint);
            }
        }

    }

    private int dp2Px(int dp) {
        return (int) ScreenUtil.dpToPx(mContext, dp);
    }

    /**
     * Every row must carry at least three items; this does not redraw, so notifyDateSetChanged is
     * needed afterwards.
     */
    public void setRowData(ArrayList<RowItemData> dataList) {
        this.mRowDataList = dataList;
    }

    /**
     * Scratch drawing coordinates, overwritten for each cell.
     */
    private float startX = 0;
    private float startY = 0;

    /**
     * 设置文本大小
     *
     * @param textSize
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public void showDivLineIndex(int position) {
        mShowDivLineIndex = position;
    }
}
