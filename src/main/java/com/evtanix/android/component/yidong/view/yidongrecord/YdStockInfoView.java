/*
 * Draws one related stock as a rounded chip, with its shortened name on the left and its change
 * value, in its change color, right-aligned. The stock object is set through setmStockInfo, and
 * the name, value and color are read at each draw, so in-place updates to that object show on the
 * next redraw. Height is a fixed resource size and width follows the parent's measure spec. A tap
 * opens a stock detail frame for the stock's market value.
 */
package com.evtanix.android.component.yidong.view.yidongrecord;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.fenshitab.TabNodeFactory;
import com.evtanix.android.component.yidong.YidongStockInfo;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.FontUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 标签条下 显示相关股票的视图，负责显示股票名和涨跌幅
 */
public class YdStockInfoView extends View implements
        android.view.View.OnClickListener {
    /**
     * Target frame id passed to the goto action in onClick.
     */
    public static final int FRAME_ID_STOCK_DETAIL = 2205;

    public static final String STOCK_PATH_MARKER = ".gupiao.";

    public YidongStockInfo stockInfo;

    public int itemIndex;

    public Paint paint;

    public Typeface defaultTypeface;

    public Typeface numberTypeface;

    public RectF bounds;

    public YdStockInfoView(Context context) {
        super(context);
        init();
    }

    public YdStockInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YdStockInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Example: a seven-letter ordinary name keeps its first four characters plus "...", while an
     * ST-prefixed name keeps up to six; a missing or invalid name shows "--".
     */
    private String getDisplayStockName() {
        if (stockInfo == null || !stockInfo.isStockNameValiable()) {
            return "--";
        }

        String displayStockName = stockInfo.mStockName.trim();
        int nameMaxLength = isStStock(stockInfo)?ST_NAME_MAX_LENGTH:NAME_MAX_LENGTH;
        if (displayStockName.length() > nameMaxLength) {
            displayStockName = displayStockName.substring(0, nameMaxLength) + "...";
        }
        return displayStockName;
    }

    public static final int NAME_MAX_LENGTH = 4;
    public static final int ST_NAME_MAX_LENGTH = 6;

    public boolean isStStock(YidongStockInfo stockInfo) {
        if (stockInfo == null || !stockInfo.isStockNameValiable()) {
            return false;
        }

        // The three prefixes are checked separately because "*ST" and "S*ST" do not start with
        // "ST".
        return stockInfo.mStockName.startsWith("ST") || stockInfo.mStockName.startsWith("*ST") || stockInfo.mStockName.startsWith("S*ST");
    }

    public void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.hx_hangqing_dpyd_stockinfo_text_size));
        // Captured before any typeface change so the name can be drawn in the paint's original
        // face.
        defaultTypeface = paint.getTypeface();
        numberTypeface = HQTypeFace.getTypeface();
        horizontalPadding = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.dpyd_stockinfo_item_padding_h);
        verticalPadding = getResources().getDimensionPixelSize(R.dimen.dpyd_stockinfo_item_padding_v);
        bounds = new RectF();
        setOnClickListener(this);
    }

    public int horizontalPadding;
    public int verticalPadding;

    @Override
    public void onDraw(Canvas canvas) {
        // The background is drawn before the data check, so an empty chip still shows its rounded
        // box.
        int tagBgColor = ThemeManager.getColor(getContext(), R.color.yidong_item_stockinfo_bg);
        paint.setTypeface(defaultTypeface);
        paint.setColor(tagBgColor);
        paint.setStyle(Paint.Style.FILL);
        bounds.set(0, 0, getWidth(), getHeight());
        int radius = getResources().getDimensionPixelSize(R.dimen.dpyd_item_time_tag_bg_radius);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        // Without a name or market only the background is drawn.
        if (stockInfo == null || stockInfo.mStockName == null || stockInfo.mMarket == null) {
            return;
        }


        // Each text starts from the resource size and is then fitted to half the width minus the
        // horizontal padding.
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.hx_hangqing_dpyd_stockinfo_text_size));
        int left = horizontalPadding;
        // ascent is negative, so the text top sits at verticalPadding: padding 6 and ascent -20
        // give baseline 26.
        int textY = verticalPadding - (int) paint.ascent();

        final int stockNameColor = ThemeManager.getColor(getContext(), R.color.yidong_item_stockname_textcolor);

        paint.setColor(stockNameColor);

        String displayStockName = getDisplayStockName();

        paint.setTypeface(defaultTypeface);
        // Name and value each get half of the width, so a long name cannot run into the value.
        FontUtils.fitTextSize(getWidth() / 2 - horizontalPadding, displayStockName, paint.getTextSize(), paint);
        canvas.drawText(displayStockName, left, textY, paint);

        paint.setColor(stockInfo.mZDFColor);
        paint.setTypeface(numberTypeface);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.hx_hangqing_dpyd_stockinfo_text_size));
        FontUtils.fitTextSize(getWidth() / 2 - horizontalPadding, stockInfo.mZDFValue, paint.getTextSize(), paint);
        // Right-aligned by measuring: width 300, padding 10 and a 60-pixel value give left 230.
        left = getWidth() - horizontalPadding - (int) paint.measureText(stockInfo.mZDFValue, 0, stockInfo.mZDFValue.length());
        canvas.drawText(stockInfo.mZDFValue, left, textY, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size whatever its mode; height always comes from the item-height
        // resource.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getResources().getDimensionPixelSize(R.dimen.hx_hangqing_dpyd_stockinfo_item_height));
    }

    public void setmStockInfo(YidongStockInfo mStockInfo) {
        // Null is ignored and the previous stock stays shown.
        if (mStockInfo == null) {
            return;
        }

        this.stockInfo = mStockInfo;
        invalidate();
    }

    public void setmIndex(int mIndex) {
        this.itemIndex = mIndex;
    }

    @Override
    public void onClick(View v) {
        if (stockInfo == null)
            return;

        // A stock without a market value does not navigate.
        if (TextUtils.isEmpty(stockInfo.mMarket))
            return;

        // The market string is passed to the action and the whole stock info goes along as its
        // param; the page is always created anew and replaces the old one.
        EQGotoUnknownFrameAction action = new EQGotoUnknownFrameAction(1,
                FRAME_ID_STOCK_DETAIL, (byte) 1, stockInfo.mMarket);
        action.setAddToStackDirect(true);
        action.setReplaceOld(true);
        action.setForceCreateNewPage(true);
        TabNodeFactory.resetCurrentTab();
        action.setParam(new EQGotoParam(1, stockInfo));
        HqCoreUtils.gotoAction(action);
    }
}
