/*
 * Draws a three-column table straight onto the canvas. It shows an optional title row from
 * TitleItemData, then rows of RowItemData whose cells give text and colour; a row may also carry a
 * small bitmap beside its third column. The view height, captured in onLayout, is split evenly
 * between rows, and every draw pass works out cell sizes from the current data. Until setRowData
 * is called, ten placeholder rows of grey dashes are shown. Setters only store values, and
 * notifyDateSetChanged asks for the redraw.
 */
package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.thinkive.framework.util.ScreenUtil;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.ItemData;
import com.jalvirex.aqf.bean.RowItemData;
import com.jalvirex.aqf.bean.TitleItemData;

import java.util.ArrayList;

/**
 * 这是一个自定义的表格控件的View
 */
public class MyView extends View {
    /**
     * 描述列文字的paint;
     */
    private Paint mTextPaint;

    /**
     * 标题列的paint;
     */
    private Paint mTitlePaint;

    /**
     * 分割线的paint;
     */
    private Paint mDivLinePaint;

    /**
     * Each row must hold at least COLUMN_COUNT items, since drawing reads items 0 to 2 of every
     * row.
     */
    private ArrayList<RowItemData> mRowDataList;
    /**
     * When set, it must give at least three titles, which drawTitleData reads by index.
     */
    private TitleItemData mTitleData;

    /**
     * Set during a title draw and cleared at the start of every draw, so data starts at row 1
     * only when a title is drawn.
     */
    private boolean hasTitle;//是否已绘制标题
    private final int COLUMN_COUNT = 3;//总共有三列
    private int mViewWidth;
    private int mViewHeight;
    private int mTextSize=12;
    private int mTitleTextSize = 11;
    /**
     * Raw pixels by default; setPaddingLeft and setPaddingRight convert from dp.
     */
    private int paddingLeft = 3;
    private int paddingRight = 10;
    //分隔线的index
    private int mShowDivLineIndex = -1;
    /**
     * Drawing position shared across cell draws; it only means something within a single draw.
     */
    private float startX = 0f;
    private float startY = 0f;
    private Context mContext;

    /**
     * 初始化数据
     * @param context
     * @param attrs
     */
    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        this.setBackgroundColor(getResources().getColor(R.color.white));
        mTextPaint = new Paint();
        initPaint(mTextPaint);

        mTitlePaint = new Paint();
        initPaint(mTitlePaint);

        mDivLinePaint = new Paint();
        initDividerPaint(mDivLinePaint);

        // Placeholder rows that stay until setRowData replaces the list.
        initData();
    }

    private void initData(){
        mRowDataList = new ArrayList<RowItemData>();
        for (int i = 0; i < 10; i++) {
            RowItemData rowItemData = new RowItemData();
            ArrayList<ItemData> itemDataList = new ArrayList<ItemData>();
            for (int j = 0; j < COLUMN_COUNT; j++) {
                ItemData itemData = new ItemData();
                itemData.setContent("--");
                itemData.setTextColor(Color.parseColor("#8f8f8f"));
                itemDataList.add(j,itemData);
            }
            rowItemData.setItemDataList(itemDataList);
            rowItemData.setBitmap(null);
            mRowDataList.add(i,rowItemData);
        }
    }

    /**
     * Size 13 and black are only starting values, since drawing resets size and colour for each
     * cell. setFlags leaves only the anti-alias flag set.
     */
    private void initPaint(Paint textPaint) {
        textPaint.setAntiAlias(true);
        //设置绘制颜色
        textPaint.setColor(Color.BLACK);
        //设置绘制样式
        textPaint.setStyle(Paint.Style.FILL);
        //设置绘制文本的对齐方向
        textPaint.setTextAlign(Paint.Align.CENTER);
        //设置绘制文字大小
        textPaint.setTextSize(13);
        //消除锯齿
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 初始化分割线画笔
     * @param linePaint
     */
    private void initDividerPaint(Paint linePaint){
        linePaint.setAntiAlias(true);
        //设置绘制颜色
        linePaint.setColor(Color.parseColor("#ebebeb"));
        // A one-pixel line paint shared by the title underline and the optional row divider.
        linePaint.setStrokeWidth(1);
        //设置绘制样式
        linePaint.setStyle(Paint.Style.FILL);
        //设置绘制文本的对齐方向
        linePaint.setTextAlign(Paint.Align.CENTER);
        //消除锯齿
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

    }


    /**
     * Only invalidates, so set the data with the setters first.
     */
    public void notifyDateSetChanged(){
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
       // Cached for onDraw; both stay 0 until the first layout, so a draw before layout gives
       // zero-size cells.
       mViewWidth = getWidth();
       mViewHeight = getHeight();
       super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mRowDataList == null && mTitleData == null)
            return ;
        // Reset on every pass so that a title drawn earlier does not shift the rows once the title
        // has been removed.
        hasTitle = false;
        //只有数据，没有标题
        if(mTitleData == null && mRowDataList != null){
            int dataRowCount = mRowDataList.size();
            // Without a title, rows fill the full height: 10 rows in 200 px give 20 px cells.
            // Widths split by three with integer division, and leftover pixels stay unused.
            int cellHeight = mViewHeight / dataRowCount;
            int cellWidth = mViewWidth / COLUMN_COUNT;
            drawColumnData(cellHeight,cellWidth,dataRowCount,canvas);
        }else if(mTitleData != null && mRowDataList == null){
            //只有标题
        }else{
            int dataRowCount = mRowDataList.size();
            //数据行数之外再留两行的高度
            int cellHeight = mViewHeight / (dataRowCount + 2);
            int cellWidth = mViewWidth / COLUMN_COUNT;
            // Must run before drawColumnData because it sets hasTitle, which moves the data down
            // one row.
            drawTitleData(cellHeight,cellWidth,canvas);
            //画文字内容
            drawColumnData(cellHeight,cellWidth,dataRowCount,canvas);
        }

    }

    private void drawTitleData(int cellHeight, int cellWidth, Canvas canvas){
        //绘制标题的内容
        for (int i = 0; i < COLUMN_COUNT; i++) {
            //标题数据
            String titleData = mTitleData.getTitleDataList().get(i);
            // Same paint as the data cells, so its size and colour are reset here for each title
            // and again for each cell.
            mTextPaint.setTextSize(dp2Px(mTitleTextSize));
            mTextPaint.setColor(Color.parseColor("#8f8f8f"));
            //得到 Paint 对象的 FontMetrics 参数
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            //得到相关文本的宽度
            float textLength = mTextPaint.measureText(titleData);
            int halfWidth = cellWidth / 2;
            //绘制文字
            //[-baseline + ascent + (descent - ascent - (descent - ascent)) / 2]
            float baseLine = cellHeight / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
            //绘制第一列的标题
            if(i == 0){
                // The paint is centre aligned, so x is the column's midpoint; a width of 300 gives
                // cellWidth 100 and x = 50, 150, 250.
                startX = halfWidth + cellWidth * i;
                startY = baseLine;
                canvas.drawText(titleData, startX, startY, mTextPaint);
            }else if (i == 1){
                //绘制第二列的标题
                startX = halfWidth + cellWidth * i;
                startY = baseLine;
                canvas.drawText(titleData, startX, startY, mTextPaint);
            }else if (i == 2){
                //绘制第三列的标题
                startX = halfWidth + cellWidth * i;
                startY = baseLine;
                canvas.drawText(titleData, startX, startY, mTextPaint);
            }
        }
        mTextPaint.setColor(Color.parseColor("#cccccc"));
        mTextPaint.setStrokeWidth(2);
        //画完标题画一条线
        //位置:从(0, 标题一行)画到(控件的宽度, 标题一行)
        canvas.drawLine(0,cellHeight,mViewWidth,cellHeight,mDivLinePaint);

        hasTitle = true;
    }
    /**
     * Each y value is row × cellHeight plus the centred baseline, where row is shifted down one
     * when a title was drawn this pass.
     */
    private void drawColumnData(int cellHeight, int cellWidth, int dataRowCount, Canvas canvas){
        int row = 0;
        //绘制数据
        for (int i = 0; i < dataRowCount; i++) {
            for (int j = 0; j < COLUMN_COUNT; j++) {
                ItemData itemData = mRowDataList.get(i).getItemDataList().get(j);
                mTextPaint.setColor(itemData.getTextColor());
                mTextPaint.setStrokeWidth(1);
                String rowData = itemData.getContent();
                // The size is reset for each cell because the shrinking of the third column below
                // leaves the paint smaller.
                mTextPaint.setTextSize(dp2Px(mTextSize));
                //得到 Paint 对象的 FontMetrics 参数
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                //得到相关文本的宽度
                float textLength = mTextPaint.measureText(rowData);
                //第三列缩小数据的文字大小
                if(j == 2){
                    //缩小涨跌幅的字体大小
                    while((textLength = mTextPaint.measureText(rowData)) > cellWidth){
                        float textSize = mTextPaint.getTextSize();
                        mTextPaint.setTextSize(textSize - 2);
                    }
                }
                // With centre alignment, x = left edge + halfWidth puts the text's left edge at
                // that point.
                float halfWidth = textLength / 2;
                //绘制文字
                //[-baseline + ascent + (descent - ascent - (descent - ascent)) / 2]
                float baseLine = cellHeight / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
                //有标题时数据从第二行开始
                if (hasTitle) {
                    row = i + 1;
                } else {
                    row = i;
                }
                // The first column is left aligned at paddingLeft, the second centred in its cell
                // and moved left by 5 dp, the third right aligned at paddingRight. Example: text
                // 40 wide in column one gives x = 20 + 3 = 23, spanning 3 to 43.
                if(j == 0) {
                    startX = halfWidth + paddingLeft;
                    //行号 * cellHeight
                    startY = baseLine + row * cellHeight;
                    //绘制第一列
                    canvas.drawText(rowData, startX,startY, mTextPaint);
                }else if(j == 1){
                    //绘制第二列
                    startX = cellWidth * j + cellWidth / 2  - dp2Px(5);
                    startY = baseLine + row * cellHeight;
                    canvas.drawText(rowData, startX,startY, mTextPaint);
                }else if (j == 2){
                    //图片宽度和高度
                    int picWidth = dp2Px(6);
                    // The bitmap is drawn 6 dp wide and 10 dp tall, so dst, not the bitmap, sets
                    // its shape.
                    int cellPicWidth = dp2Px(10);
                    //绘制第三列
                    Bitmap bitmap = mRowDataList.get(i).getBitmap();
                    if(bitmap != null){
                        //文字位于图片左边
                        startX = mViewWidth - picWidth - halfWidth - paddingRight;
                        startY = baseLine + row * cellHeight;
                        // A null source rectangle draws the whole bitmap scaled into dst.
                        Rect src = null;
                        RectF dst = new RectF();
                        //图片在单元格内垂直居中
                        dst.top = row * cellHeight + (cellHeight - cellPicWidth) / 2;
                        //图片靠右，留出右边距
                        dst.left = mViewWidth - picWidth - paddingRight;
                        dst.right = mViewWidth - paddingRight;
                        //上面的距离 + 图片高度
                        dst.bottom = row * cellHeight + (cellHeight - cellPicWidth) / 2 + cellPicWidth;
                        canvas.drawBitmap(bitmap,src,dst,null);
                    }else {
                        // Without an image, the text's right edge sits paddingRight from the view
                        // edge.
                        startX = mViewWidth - halfWidth - paddingRight;
                        startY = baseLine + row * cellHeight;
                    }
                    canvas.drawText(rowData, startX, startY, mTextPaint);
                }
            }
            //绘制分隔线
            if (mShowDivLineIndex != -1 && mShowDivLineIndex == i) {
                // The line lies on the top edge of that row, so with a title present, index 0
                // draws directly on the title underline.
                canvas.drawLine(0, row * cellHeight, mViewWidth, row * cellHeight,mDivLinePaint);
            }
        }
    }

    /**
     * Converts dp to pixels through ScreenUtil and truncates the result to an int.
     */
    private int dp2Px(int nDp) {
        return (int) ScreenUtil.dpToPx(mContext, nDp);
    }


    /**
     * Stores the given list; it shows at the next draw, so call notifyDateSetChanged after setting
     * it.
     */
    public void setRowData(ArrayList<RowItemData> dataList){
        this.mRowDataList = dataList;
    }
    public void setTextSize(int size){
        mTextSize = size;
    }
    public void setTitleData(TitleItemData titleData){
      this.mTitleData = titleData;
    }

    public void setTitleTextSize(int titleTextSize) {
        mTitleTextSize = titleTextSize;
    }

    public void showDivLineIndex(int rowIndex){
        mShowDivLineIndex = rowIndex;
    }

    /**
     * Takes dp and stores pixels, unlike the pixel defaults.
     */
    public void setPaddingRight(int paddingRight){
        this.paddingRight = dp2Px(paddingRight);
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = dp2Px(paddingLeft);
    }
}
