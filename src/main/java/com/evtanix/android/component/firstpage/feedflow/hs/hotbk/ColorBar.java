/*
 * Draws a horizontal bar split into colored segments, each as wide as its DataItem's share of the
 * total weight, with any segment text drawn below. setDataItems stores the items and calls
 * layoutBars, which turns them into BarItem rectangles. Until the view has a measured size
 * layoutBars does nothing, and onMeasure posts it again whenever the size changes. onDraw paints
 * the rectangles and labels from the bars list.
 */
package com.evtanix.android.component.firstpage.feedflow.hs.hotbk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 按权重分段绘制的彩色比例条, 可在下方标注文字.
 */
public class ColorBar extends View {

    /**
     * 数据项.
     */
    public static class DataItem {

        public int color;

        /**
         * Label drawn under the segment; null or empty draws none.
         */
        public String text;

        /**
         * Relative share: the segment gets weight / total weight of the view width.
         */
        public int weight;

        public DataItem() {

        }

        public DataItem(int color, String text, int weight) {
            this.color = color;
            this.text = text;
            this.weight = weight;
        }
    }

    /**
     * LEFT centers a label on its segment's left edge, RIGHT on its right edge, and MIDDLE inside
     * the segment.
     */
    public enum Align {
        LEFT,
        MIDDLE,
        RIGHT,
    }

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int viewWidth;

    public int viewHeight;

    public List<DataItem> dataItems;

    /**
     * Rebuilt by layoutBars and read by onDraw; null until a layout has run.
     */
    public List<BarItem> bars;

    public int barHeight = getResources().getDimensionPixelSize(R.dimen.hxui_dp_12);

    public int textSize = getResources().getDimensionPixelSize(R.dimen.font_24);

    public int textPadding = getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);

    public ColorBar(Context context) {
        super(context);
    }

    public ColorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bars != null && bars.size() > 0) {
            for (BarItem bar : bars) {
                paint.setColor(bar.color);
                canvas.drawRect(bar.left, bar.top, bar.left + bar.width, bar.top + bar.height, paint);
                if (!TextUtils.isEmpty(bar.text)) {
                    paint.setTextSize(getResources().getDimension(R.dimen.font_24));
                    paint.setColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
                    float measureWidth = paint.measureText(bar.text);
                    float start = bar.left;
                    switch (bar.align) {
                        case LEFT:
                            start = bar.left - measureWidth / 2;
                            break;
                        case MIDDLE:
                            start = bar.left + (bar.width - measureWidth) / 2;
                            break;
                        case RIGHT:
                            start = bar.left + bar.width - measureWidth / 2;
                            break;
                        default: break;
                    }
                    // Keeps the label inside the view by raising a negative start to 0 and pulling
                    // back one past viewWidth minus the text width.
                    start = Math.min(Math.max(0, start), viewWidth - measureWidth);
                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    // Ascent is negative, so subtracting it puts the top of the text textPadding
                    // below the bar's bottom edge.
                    float top = bar.top + bar.height + textPadding - fontMetrics.ascent;
                    canvas.drawText(bar.text, start, top, paint);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Layout is posted only when the size changed, so repeated measure passes at the same size
        // do not rebuild the bars.
        if (width != viewWidth || height != viewHeight) {
            viewWidth = width;
            viewHeight = height;
            post(new Runnable() {
                @Override
                public void run() {
                    layoutBars();
                }
            });
        }
    }

    public void setDataItems(List<DataItem> dataItems) {
        this.dataItems = dataItems;
        layoutBars();
    }

    public void layoutBars() {
        // With no size or no items nothing is laid out, and any earlier bars are kept.
        if (viewWidth <= 0 || viewHeight <= 0 || dataItems == null || dataItems.size() <= 0) {
            return;
        }
        bars = new ArrayList<>();
        int totalWeight = 0;
        for (DataItem item : dataItems) {
            BarItem bar = new BarItem(item);
            totalWeight += item.weight;
            bars.add(bar);
        }
        float start = 0F;
        int half = bars.size() / 2;
        // Example: weights 1, 2, 1 on a 400 px view give a total of 4, lefts 0, 100, 300 and
        // widths 100, 200, 100.
        for (int i = 0; i < bars.size(); i++) {
            BarItem bar = bars.get(i);
            bar.left = start * viewWidth;
            bar.width = bar.weight * viewWidth / (float) totalWeight;
            bar.top = 0;
            bar.height = barHeight;
            // With an odd count the middle segment is MIDDLE, earlier ones LEFT and later ones
            // RIGHT, so 3 bars give LEFT, MIDDLE, RIGHT; with an even count 4 bars give LEFT,
            // LEFT, RIGHT, RIGHT.
            if (half * 2 + 1 == bars.size()) {
                if (i == half) {
                    bar.align = Align.MIDDLE;
                } else if (i < half) {
                    bar.align = Align.LEFT;
                } else {
                    bar.align = Align.RIGHT;
                }
            } else {
                bar.align = i < half ? Align.LEFT : Align.RIGHT;
            }
            // start is a fraction of the width, and is multiplied by viewWidth when the next left
            // edge is set.
            start += bar.weight / (float) totalWeight;
        }
        postInvalidate();
    }

    /**
     * Copies a DataItem's color, text and weight and adds its computed rectangle and label
     * alignment.
     */
    public class BarItem extends DataItem {
        public float left;

        public float width;

        public float top;

        public float height;

        public Align align;

        public BarItem(DataItem item) {
            super();
            this.color = item.color;
            this.text = item.text;
            this.weight = item.weight;
        }
    }
}
