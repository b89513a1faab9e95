/*
 * Draws an eleven-slot quote ladder with five sell levels on top, a half-height divider slot, then
 * five buy levels, each row showing a label, a price and an amount. setPriceInfo stores the quote
 * bean and decimal scale and requests a redraw. onDraw splits the content height into eleven equal
 * units and walks a shared startX/startY cursor down the rows. On a finger lift, onTouchEvent
 * turns the touch into a slot through getIndex, keeps it in curSelect so the next draw outlines
 * that row, and passes the row's price to the listener.
 */
package com.obdatro.imaster.trade.stockbuy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.stockbuy.beans.StockPriceBean;
import com.obdatro.imaster.utils.PxDpUtils;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class FiveLevelPriceView extends AppCompatTextView {

    private StockPriceBean stkPriceBean;
    private OnPriceSelected listener;

    /**
     * startX and startY are drawing cursors. onDraw resets them from the padding on each pass and
     * moves them per row, so they hold no meaning between draws.
     */
    float startX = 0;
    float startY = 0;
    float borderPadding = 0;
    private double yesterdayPrice = 0;
    private int scale = 2; // 价格小数位数

    private Paint labelPaint, dividerPaint, pricePaint, borderPaint, numPaint;
    private int COLOR_RED;
    private int COLOR_GREEN;
    private int COLOR_GRAY;
    /**
     * itemHeight is recomputed on every draw, while the three column widths are fixed in init.
     */
    private float itemHeight, labelWidth, priceWidth, numWidth;// 每一项的高度
    /**
     * Slot index from 0 to 10, counting the divider as slot 5; -1 means nothing is selected. It is
     * set by touch and reset by clear.
     */
    private int curSelect = -1;
    /**
     * Indexed by drawn slot, not by price-list position: slot 6 is the first buy row but reads
     * price-list entry 5.
     */
    String[] lables = {"卖5", "卖4", "卖3", "卖2", "卖1", "--", "买1", "买2", "买3", "买4", "买5"};

    public FiveLevelPriceView(Context context) {
        super(context);
        init();
    }

    public FiveLevelPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public FiveLevelPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        COLOR_GRAY = getResources().getColor(R.color.text_color_333333); // 灰色
        COLOR_GREEN = getResources().getColor(R.color.color_12b370); // 绿色
        COLOR_RED = getResources().getColor(R.color.color_eb4a38); // 红色

        stkPriceBean = new StockPriceBean();

        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeWidth(1); // 粗细
        labelPaint.setTextAlign(Paint.Align.LEFT);//设置锚点
        labelPaint.setTextSize(getTextSize());
        labelPaint.setColor(getResources().getColor(R.color.text_color_black_new));

        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(1); // 粗细
        dividerPaint.setTextAlign(Paint.Align.LEFT);//设置锚点
        dividerPaint.setTextSize(getTextSize());
        dividerPaint.setColor(getResources().getColor(R.color.line_color_item_middle_divider));

        pricePaint = new Paint();
        pricePaint.setStyle(Paint.Style.FILL);
        pricePaint.setAntiAlias(true);
        pricePaint.setStrokeWidth(1);
        pricePaint.setTextAlign(Paint.Align.RIGHT);
        pricePaint.setTextSize(getTextSize());

        numPaint = new Paint();
        numPaint.setStyle(Paint.Style.FILL);
        numPaint.setAntiAlias(true);
        numPaint.setStrokeWidth(1);
        numPaint.setTextAlign(Paint.Align.RIGHT);
        numPaint.setTextSize(getTextSize());
        numPaint.setColor(COLOR_GRAY);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(1);
        borderPaint.setColor(getResources().getColor(R.color.trade_blue));

        // Text columns sit at fixed x positions rather than after the left padding: prices end at
        // 21+52=73dp (right-aligned) and amounts end at 125dp.
        labelWidth = PxDpUtils.dip2px(getContext(), 21);
        priceWidth = PxDpUtils.dip2px(getContext(), 52);
        numWidth = PxDpUtils.dip2px(getContext(), 52);
    }

    /**
     * A null bean becomes an empty bean with yesterdayPrice 0, so onDraw draws only the top line.
     * The scale is stored in either case.
     */
    public void setPriceInfo(StockPriceBean priceBean, int scale) {
        stkPriceBean = priceBean;
        this.scale = scale;
        if (priceBean != null) {
            yesterdayPrice = stkPriceBean.yesterdayPrice;
            invalidate();
        }else {
            stkPriceBean = new StockPriceBean();
            yesterdayPrice = 0;
            invalidate();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (stkPriceBean == null) {
            return;
        }

        // One unit equals a full row; the divider slot uses half a unit. With 330px of content,
        // rows are 30px, sell rows cover 0–150, the divider covers 150–165 and buy rows start at
        // 165.
        this.itemHeight = (float) (this.getHeight() - this.getPaddingBottom() - this.getPaddingTop()) / 11.0F;
        this.startX = this.getPaddingLeft();
        this.startY = this.getPaddingTop();
        List<Double> saleList = null;
        List<Double> saleNumList = null;
        if (stkPriceBean != null) {
            if (stkPriceBean.priceList != null) {
                saleList = stkPriceBean.priceList;
            } else {
                saleList = new ArrayList<Double>();
            }

            if (stkPriceBean.amontList != null) {
                saleNumList = stkPriceBean.amontList;
            } else {
                saleNumList = new ArrayList<Double>();
            }

        } else {
            saleList = new ArrayList<Double>();
            saleNumList = new ArrayList<Double>();
        }
        Paint.FontMetricsInt fm = this.labelPaint.getFontMetricsInt();
        canvas.save();
        canvas.drawColor(Color.TRANSPARENT);

        // Top rule drawn before any rows. The right end subtracts both paddings from the width.
        canvas.drawLine(this.startX + borderPadding, this.startY, this.getWidth() - this.getPaddingLeft() - this.getPaddingRight() - borderPadding, this.startY, dividerPaint);

        // One extra pass covers the divider slot, so ten prices give eleven passes. An empty price
        // list draws no rows. lables has eleven entries and every price index reads saleNumList,
        // so both lists must stay within those bounds.
        for (int i = 0, count = saleList.isEmpty() ? 0 : saleList.size() + 1; i < count; ++i) {
            int index = i;
            if (i == 5) {
                // The divider line sits a quarter unit down, which centres it inside the half-unit
                // slot.
                canvas.drawLine(this.startX + borderPadding, this.startY + this.itemHeight / 4.0F, this.getWidth() - this.getPaddingLeft() - this.getPaddingRight() - borderPadding, this.startY + this.itemHeight / 4.0F, dividerPaint);
                this.startY += this.itemHeight / 2.0F;
                this.startX = (float) this.getPaddingLeft();
            } else {
                // Outline the tapped row using the same top and height as the row drawn below.
                if (curSelect >= 0 && curSelect == i) {
                    canvas.drawRect(new RectF(this.startX, this.startY,
                            getWidth() - getPaddingLeft() - getPaddingRight(), this.startY + this.itemHeight), borderPaint);
                }
                // Past the divider, slot i maps to price entry i-1.
                if (i >= 5) {
                    index = i - 1;
                }

                // Centres the text baseline in the row: the midpoint of the row's top and bottom
                // minus the midpoint of fm.top and fm.bottom.
                float y = (this.startY + this.itemHeight + this.startY - fm.bottom - fm.top) / 2.0F;
                String s;
                // Prices of zero or below show "--" in gray. Other prices are red above
                // yesterdayPrice, green below it, and gray when equal.
                if (saleList.get(index) > 0) {
                    if (saleList.get(index) > yesterdayPrice) {
                        pricePaint.setColor(COLOR_RED);
                    } else if (saleList.get(index) < yesterdayPrice) {
                        pricePaint.setColor(COLOR_GREEN);
                    } else {
                        pricePaint.setColor(COLOR_GRAY);
                    }
                    s = Arith.formatStockPrice(saleList.get(index), this.scale);
                } else {
                    pricePaint.setColor(COLOR_GRAY);
                    s = "--";
                }
                canvas.drawText(lables[i], this.startX + borderPadding, y, labelPaint);
                // Absolute x, not relative to startX, because pricePaint is right-aligned at the
                // column end.
                this.startX = labelWidth + priceWidth;
                canvas.drawText(s, this.startX, y, pricePaint);

                this.startX = labelWidth + priceWidth + numWidth;

                Double data = saleNumList.get(index);
                // Amounts of zero or below show "--". Other amounts are formatted with two
                // decimals by NumberUtils.
                String val = data > 0 ? NumberUtils.formatAmountToChinese(data, 2, true) : "--";
                canvas.drawText(val, this.startX - borderPadding, y, numPaint);
                // Moves to the next row and returns x to the left padding for the next label.
                this.startY += this.itemHeight;
                this.startX = (float) this.getPaddingLeft();
            }
        }

        canvas.restore();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift with a listener set changes the selection. Returning true for every
        // event keeps this view receiving the whole gesture.
        if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
            curSelect = getIndex(event);
            // Divider and out-of-range slots redraw nothing and report nothing, but curSelect
            // still keeps their value.
            if (curSelect >= 0 && curSelect <= 10 && curSelect != 5) {
                postInvalidate();
                // the middle row (index 5) is a separator, so buy rows shift down by one in the price list
                int priceIndex = curSelect >= 5 ? curSelect - 1 : curSelect;
                List<Double> prices = stkPriceBean.priceList;
                // A slot with no price entry counts as 0, and a price of 0 or below is not
                // reported. The count argument is always 0 here.
                double price = prices != null && priceIndex < prices.size() ? prices.get(priceIndex).doubleValue() : 0;
                if (price > 0) {
                    listener.onPriceSelected(price, 0);
                }
            }
        }
        return true;
    }

    /**
     * Maps a touch y to a drawn row, allowing for the top padding and the half-height divider
     * slot 5. A touch above the rows gives -1.
     */
    public int getIndex(MotionEvent event) {
        // With 30px units: y=100 gives slot 3, y=155 gives 5 and y=170 gives 6+(5/30)=6. A touch
        // below the last row returns more than 10.
        float y = event.getY() - getPaddingTop();
        float avg = (getHeight() - getPaddingTop() - getPaddingBottom()) / 11.0F;
        if (y < 0) {
            return -1;
        }
        if (y < avg * 5) {
            return (int) (y / avg);
        }
        if (y < avg * 5.5F) {
            return 5;
        }
        return 6 + (int) ((y - avg * 5.5F) / avg);
    }

    /**
     * Drops the selection and data. yesterdayPrice and scale keep their last values.
     */
    public void clear() {
        curSelect = -1;
        stkPriceBean = new StockPriceBean();
        invalidate();
    }

    public int getScale() {
        return scale;
    }

    public void setOnPriceSelectedListener(OnPriceSelected listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped price. This view always passes 0 for count.
     */
    public interface OnPriceSelected {
        public void onPriceSelected(double price, long count);
    }
}
