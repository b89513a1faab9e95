/*
 * Draws a queue of text entries as a grid of four right-aligned columns, using the buy or sell
 * colour for entries with a positive count and the normal text colour otherwise. The display mode
 * sets how many rows fit and where an ellipsis replaces the remaining entries: 13 rows, 6 rows, or
 * in display-all mode as many rows as the data needs. The measured height follows rowCount, and
 * setValues posts a requestLayout so the height is recomputed for new data.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;

import java.util.Vector;

public class Queue extends View {
    public static final String ELLIPSIS = "...";
    // 沪市显示总行数
    public static final int SHANGZHENG_ROW_COUNT = 13;
    // 计算省略号位置时最后一行的偏移
    public static final int MIN_ROW_COUNT = 3;
    // 深证显示总行数
    public static final int SHENZHENG_ROW_COUNT = 6;
    // 每行列数
    public static final int COLUMN_COUNT = 4;

    // 显示沪市的行数
    public static final int DISPLAY_MODE_SHANGZHENG = 0;
    // 显示深圳所见行数
    public static final int DISPLAY_MODE_SHENZHENG = 1;
    // 显示全部行数
    public static final int DISPLAY_MODE_DISPLAY_ALL = 2;

    // 超出时显示省略号的位置（从1开始）
    public int highlightIndex;

    /**
     * Colour resource for entries with a positive count, chosen by isSellView from the
     * Queue_isSell attribute.
     */
    public int queueColorRes;

    /**
     * Row count used for the measured height; setDisplayMode sets it, and setValues recomputes it
     * in display-all mode.
     */
    public int rowCount = SHANGZHENG_ROW_COUNT;

    public int displayMode = DISPLAY_MODE_SHANGZHENG;

    public Vector<String[]> values = new Vector<String[]>();

    public Paint textPaint;

    /**
     * 行高
     */
    public float rowHeight;

    public Queue(Context context) {
        this(context, null);
    }

    /**
     * 判断是买入数据还是卖出
     * 
     * @param isSell 是否为卖出队列
     */
    public void isSellView(boolean isSell) {
        if (isSell) {
            queueColorRes = R.color.mmdl_sell_queue_color;
        }
        else {
            queueColorRes = R.color.mmdl_buy_queue_color;
        }
    }

    public final int getThemeColor(int color) {
        return ThemeManager.getColor(getContext(), color);
    }

    private int getWordSpaceHeight() {
        // Blank band added above the first row and included in the measured height.
        return (int) getResources().getDimension(R.dimen.default_360dp_of_5);
    }

    public final int getTextAscent(Paint paint) {
        // Font ascent is negative, so negating it gives the distance from the row top to the text
        // baseline.
        return (int) (-paint.getFontMetrics().ascent);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height ignores the height spec and always comes from rowCount.
        int measuredHeight = getMinHeight(rowCount);
        setMeasuredDimension(measuredWidth, measuredHeight);

    }

    /**
     * 方法描述：获取最小高度
     */
    public int getMinHeight(int rowCount) {
        // The cast applies to rowHeight before the multiplication, e.g. rowHeight 27.5 with 13
        // rows gives 27 * 13 = 351.
        return (int) rowHeight * rowCount + getWordSpaceHeight() + getPaddingTop()
                + getPaddingBottom();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int startx = getPaddingLeft();
        int starty = getPaddingTop() + getWordSpaceHeight();
        int mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int textYOffset = getTextAscent(textPaint);
        // With a content width of 400 px each column is 100 px; because text is right-aligned, x =
        // startx + circNum * segWidth puts each entry's right edge at the right border of its
        // column.
        int segWidth = mWidth / COLUMN_COUNT;
        if (values == null || values.size() < 1) {
            return;
        }
        int textColorValue = getThemeColor(R.color.mmdl_view_text_color_normal);
        textPaint.setColor(getThemeColor(queueColorRes));
        for (int i = 0; i < values.size(); i++) {
            int circNum = (i % COLUMN_COUNT) + 1;
            String[] itemVal = values.get(i);
            try {
                // Entries whose second element is missing or not an integer fall back to the
                // normal text colour through the catch.
                if (Integer.parseInt(itemVal[1]) > 0) {
                    textPaint.setColor(getThemeColor(queueColorRes));
                }
                else {
                    textPaint.setColor(textColorValue);
                }
            }
            catch (Exception e) {
                textPaint.setColor(textColorValue);
            }
            // Outside display-all mode, the entry at position highlightIndex - 1 is replaced by an
            // ellipsis and drawing stops. For example, with highlightIndex 51 it is index 50: row
            // 13, column 3.
            if (i == highlightIndex - 1 && displayMode != DISPLAY_MODE_DISPLAY_ALL) {
                textPaint.setColor(textColorValue);
                canvas.drawText(ELLIPSIS, startx + circNum * segWidth, starty + textYOffset,
                        textPaint);
                break;
            }
            canvas.drawText(itemVal[0], circNum * segWidth + startx, starty + textYOffset,
                    textPaint);
            // 绘制完成一行后换行
            if (circNum == COLUMN_COUNT) {
                // starty advances only after the fourth column, so each row holds COLUMN_COUNT
                // entries.
                starty += rowHeight;
            }
        }
    }

    /**
     * 设置队列数据，每项第0位为显示文本，第1位为数量
     */
    public void setValues(Vector<String[]> value) {
        values = value;
        if (displayMode == DISPLAY_MODE_DISPLAY_ALL && values != null) {
            // Rounds up, e.g. 10 entries give 10 / 4 = 2 plus 1 for the remainder, so 3 rows; a
            // null vector leaves rowCount unchanged.
            rowCount = (values.size() / COLUMN_COUNT) + ((values.size() % COLUMN_COUNT) == 0 ? 0 : 1);
        }
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    public Queue(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Queue(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 字体大小 颜色 高度
        textPaint = new Paint();
        textPaint.setTextSize(getResources().getDimension(R.dimen.default_360dp_of_12));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setAntiAlias(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Queue);
        isSellView(a.getBoolean(R.styleable.Queue_isSell, false));
        // 51 matches the Shanghai formula (13 - 1) * 4 + 3 for the default mode.
        highlightIndex = 51;
        rowHeight = getResources().getDimension(R.dimen.default_360dp_of_18);

        a.recycle();
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
        if (displayMode == DISPLAY_MODE_SHENZHENG) {
            rowCount = SHENZHENG_ROW_COUNT;
            // In Shenzhen mode the ellipsis takes index 23, the last cell of row 6. In the other
            // branch, display-all keeps its current rowCount, and the index it gets is ignored
            // when drawing.
            highlightIndex = rowCount * 4;
        }
        else {
            if (displayMode == DISPLAY_MODE_SHANGZHENG) {
                rowCount = SHANGZHENG_ROW_COUNT;
            }
            highlightIndex = (rowCount - 1) * 4 + 3;
        }
    }
}
