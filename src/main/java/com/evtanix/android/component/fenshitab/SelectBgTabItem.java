/*
 * Tab item whose title changes weight, colour and size between selected and default states. When
 * selected, it also draws a short bar centred at the bottom. The selected text size is fitted to
 * the parent width in a posted task so measurement is done first, while the default size is fixed.
 * Red-tip visibility is forwarded to the title when it is a RedTipTextView.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.view.RedTipTextView;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.utils.FontUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * 背景图加字体颜色变化的tab
 * 
 */
public class SelectBgTabItem extends BaseTabItem {
    public TextView titleText;
    public boolean isSelectedBg = false;
    public final Paint indicatorPaint = new Paint();
    public final RectF indicatorRect = new RectF();
    /**
     * Read once from the application context when the class loads, and shared by every instance.
     */
    public static final int RED_LINE_HEIGHT = Utils.getAppContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
    public static final int RADIUS = Utils.getAppContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
    /**
     * When false, onDraw skips the selection bar entirely, whatever the selection state.
     */
    public boolean drawSelectIndicator = true;

    /**
     * Only this constructor sets the background and vertical orientation; the single-argument one
     * does not.
     */
    public SelectBgTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_item_bg));
        setOrientation(LinearLayout.VERTICAL);

    }

    public SelectBgTabItem(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleText = (TextView) findViewById(R.id.redtiptext);
    }

    @Override
    public TextView getTextView() {
        return titleText;
    }

    @Override
    public void setSelectedBg() {
        setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_item_bg));
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setTextColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_tab_segment_selected));
        final ViewGroup parentView = (ViewGroup) titleText.getParent();
        final float defaultFontSize = getResources().getDimensionPixelSize(R.dimen.font_34);
        post(() -> {
            float fontSize = getFitTextSize(parentView, defaultFontSize);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        });
        isSelectedBg = true;
        invalidate();
    }

    @Override
    public void setDefaultBg() {
        // Unlike the selected state, the size is applied right away from font_30 with no fitting.
        setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_item_bg));
        titleText.setTextColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_tab_segment_normal));
        titleText.setTypeface(Typeface.DEFAULT);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_30));
        isSelectedBg = false;
        invalidate();
    }

    @Override
    public void showNewTip(boolean show) {
        redDotShown = show;
        setRedTipVisible(show);
    }

    @Override
    public void showRedTip(boolean show) {
        setRedTipVisible(show);
    }

    @Override
    public void setTabName(String tabName) {
        if (titleText != null && tabName != null) {
            titleText.setText(tabName);
        }
    }

    @Override
    public String getTabName() {
        return titleText == null ? null : titleText.getText().toString();
    }

    /**
     * 设置红点的可见性
     * 
     * @param show
     */
    public final void setRedTipVisible(boolean show) {
        // Does nothing when the title is not a RedTipTextView.
        if (titleText instanceof RedTipTextView) {
            if (show) {
                ((RedTipTextView) titleText).setRedTipVisibility(0);
            } else {
                ((RedTipTextView) titleText).setRedTipVisibility(1);
            }
        }
    }

    public void setDrawSelectIndicator(boolean drawSelectIndicator) {
        this.drawSelectIndicator = drawSelectIndicator;
    }

    /**
     * 获取合适的文字大小
     * 根据文字宽度计算
     * 
     * @param parentView
     * @param defaultFontSize
     */
    public final float getFitTextSize(ViewGroup parentView, float defaultFontSize) {
        // Returns the starting size when there is no parent or it is not yet laid out. Otherwise
        // FontUtils fits the current tab name into the parent width, starting from that size.
        if (parentView != null) {
            int parentWidth = parentView.getWidth();
            if (parentWidth <= 0) {
                return defaultFontSize;
            }
            Paint paint = new Paint();
            paint.setTextSize(defaultFontSize);
            return FontUtils.fitTextSize(parentWidth, getTabName(), defaultFontSize, paint);
        }
        return defaultFontSize;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawSelectIndicator) {
            // The bar is centred on half the first child's width and is twice hxui_dp_10 wide.
            // With a 200 px child and a 30 px hxui_dp_10, it spans 70 to 130.
            int width = getChildAt(0).getRight() - getChildAt(0).getLeft();
            int whiteWidth = width / 2;
            int redWidth = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_10);
            indicatorRect.left = whiteWidth - redWidth;
            indicatorRect.right = whiteWidth + redWidth;
            indicatorRect.bottom = getBottom();
            indicatorRect.top = indicatorRect.bottom - RED_LINE_HEIGHT;
            // The rectangle is computed every draw, but it is painted only in the selected state.
            if (isSelectedBg) {
                indicatorPaint.setColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_tab_segment_selected));
                canvas.drawRect(indicatorRect, indicatorPaint);
            }
        }
    }
}
