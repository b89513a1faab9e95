/*
 * Draws a one-line, centred auction title over a filled background. It picks between the two
 * labels by whether StockMarketUtils.isMarketInYList accepts the market id set through
 * setMarketId. onFinishInflate creates the paint and paddings, onMeasure keeps the given width and
 * sizes the height to fit the text, and onDraw fills the background and writes the label. Drawing
 * relies on inflation having created paint first.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * Description : 集合竞价标题
 */
public class BidColorView extends View {
    public static final String AUCTION_PRICE_LABEL = "集合竞价";
    public static final String AUCTION_MATCH_LABEL = "集合匹配";
    public float topPadding;
    public float bottomPadding;

    public Paint paint = null;
    public int textAscent = 0;
    public String marketId;

    public BidColorView(Context context) {
        super(context);
    }

    public BidColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BidColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    private String getBidText() {
        if (StockMarketUtils.isMarketInYList(marketId)) {
            return AUCTION_MATCH_LABEL;
        } else {
            return AUCTION_PRICE_LABEL;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(HXUIResHelper.getColorByAttr(getContext(), R.attr.hxui_color_item_bg));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        // A baseline at topPadding plus the ascent puts the top of the text at topPadding; with
        // the height from onMeasure, bottomPadding is left below the baseline.
        float x = getMeasuredWidth() / 2;
        float y = textAscent + topPadding;
        paint.setColor(ThemeManager.getColor(Utils.getAppContext(),
                R.color.gray_323232));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(getBidText(), x, y, paint);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        Resources res = getResources();
        topPadding = res.getDimensionPixelSize(R.dimen.hxui_dp_4);
        bottomPadding = res.getDimensionPixelSize(R.dimen.hxui_dp_6);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(res.getDimensionPixelSize(R.dimen.hxui_dp_10));
        // ascent() is negative above the baseline, so its absolute value is the text height used
        // for both layout and the baseline.
        textAscent = (int) Math.abs(paint.ascent());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the paddings and ascent set in onFinishInflate; before that runs they are all zero,
        // giving a height of 0.
        int height = (int) (topPadding + textAscent + bottomPadding);
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
