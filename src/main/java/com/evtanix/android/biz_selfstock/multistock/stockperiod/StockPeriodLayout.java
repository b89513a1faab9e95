/*
 * Drives a chart period bar of five fixed buttons plus a more button that opens a popup of extra
 * periods, and keeps the current choice in selectedPeriod. Taps on fixed buttons go through
 * onClick, and popup picks go through the callback in showMorePopup. Both paths call resetStyles
 * to clear every button, then highlight the new one, store its code and notify the
 * OnPeriodChangeListener. Picking the period that is already selected changes nothing, apart from
 * closing the popup. rotationArrowMore separately animates the arrow on the more button.
 */
package com.evtanix.android.biz_selfstock.multistock.stockperiod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.biz_selfstock.multistock.PopUpWindowUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hq.uicomponent.view.AutoScaleTextViewCompact;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

/**
 * 股票周期选择布局
 *
 */
public class StockPeriodLayout extends HXUILinearLayout implements View.OnClickListener {

    /**
     * Code for the fenshi button, which onFinishInflate selects by default.
     */
    public static final int FENSHI_PERIOD = -1;

    public AutoScaleTextViewCompact fenshiView;
    public AutoScaleTextViewCompact klineDayView;
    public AutoScaleTextViewCompact klineWeekView;
    public AutoScaleTextViewCompact klineMonthView;
    public AutoScaleTextViewCompact kline60View;
    public LinearLayout moreLayout;
    public TextView moreTextView;
    public ImageView arrowMoreView;

    public OnPeriodChangeListener periodChangeListener;
    /**
     * Starts at 0, which no button uses, and is replaced during onFinishInflate.
     */
    public int selectedPeriod = 0; // 当前选中周期（-1=分时，4=60分钟，5=日K，6=周K，7=月K，1/2/3/10=更多周期）

    public StockPeriodLayout(Context context) {
        super(context);
    }

    public StockPeriodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockPeriodLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 直接选中某个周期
     */
    public final void selectPeriod(AutoScaleTextViewCompact view, int period) {
        // A null view skips only the highlight; selectedPeriod is still updated and the listener
        // still notified.
        if (view != null) {
            view.setBackgroundResource(R.drawable.hx_hangqing_bg_corner_4dp_red_19ff2436);
            view.setTextColor(this.getResources().getColor(R.color.hx_hangqing_color_red_ff2436_ffffff));
        }
        selectedPeriod = period;
        // Fires on every call, including the default selection made during inflation; if no
        // listener is set yet, only selectedPeriod changes.
        if (periodChangeListener != null) {
            periodChangeListener.onPeriodChanged(period);
        }
    }

    /**
     * 重置所有textview样式
     */
    public final void resetStyles() {
        // Every button, including the more button's label and arrow, goes back to the unselected
        // look. Each view is null-checked, so this can run before the views are bound.
        int defaultColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_color_80000000_80ffffff);// 文本颜色
        int defaultBg = ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_solid_f7f7f7_0fffffff_4dp_corner); // 背景

        if (fenshiView != null) {
            fenshiView.setBackgroundResource(defaultBg);
            fenshiView.setTextColor(defaultColor);
        }
        if (klineDayView != null) {
            klineDayView.setBackgroundResource(defaultBg);
            klineDayView.setTextColor(defaultColor);
        }
        if (klineWeekView != null) {
            klineWeekView.setBackgroundResource(defaultBg);
            klineWeekView.setTextColor(defaultColor);
        }
        if (klineMonthView != null) {
            klineMonthView.setBackgroundResource(defaultBg);
            klineMonthView.setTextColor(defaultColor);
        }
        if (kline60View != null) {
            kline60View.setBackgroundResource(defaultBg);
            kline60View.setTextColor(defaultColor);
        }
        if(moreLayout != null){
            moreLayout.setBackgroundResource(defaultBg);
        }
        if(moreTextView != null){
            moreTextView.setTextColor(defaultColor);
            // The label is restored because choosing an extra period replaces it with that
            // period's name.
            moreTextView.setText(getContext().getString(R.string.more_txt));
        }
        if(arrowMoreView != null){
            arrowMoreView.setImageResource(ThemeManager.getDrawableRes(getContext(),R.drawable.hx_hangqing_icon_multi_stock_arrow_down));
        }
    }

    /**
     * 显示“更多周期”切换弹窗
     * 选中后切换弹窗的背景
     */
    public final void showMorePopup() {
        // 加载 PopUp 布局
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.hx_hangqing_layout_multistock_kline_pop_select, null);
        // A new popup is inflated on every open, so its highlight is rebuilt from selectedPeriod
        // each time.
        MorePeriodLayout contentView = popupView.findViewById(R.id.content);

        if (moreLayout != null)  PopUpWindowUtils.INSTANCE.show(popupView, moreLayout);

        // 选择初始选中态
        contentView.setSelectText(selectedPeriod);

        // The setSelectText call just above marks an option only when selectedPeriod is 1, 2, 3 or
        // 10, so after the day button (5) the popup opens with nothing marked. In the callback, a
        // new pick gives the more button the red look and the chosen label, for example the
        // kline_15 text. The popup then closes, and the code is stored and reported.
        contentView.setListener((periodName, period) -> {
            // 如果点选的相同的条，则只关闭窗口即可
            if(period == selectedPeriod){
                PopUpWindowUtils.INSTANCE.dismiss();
                return;
            }

            // 重置其他周期的样式
            resetStyles();

            // 选中更多条的背景
            if(moreLayout != null) moreLayout.setBackgroundResource(R.drawable.hx_hangqing_bg_corner_4dp_red_19ff2436);
            if(moreTextView != null){
                moreTextView.setTextColor(getResources().getColor(R.color.hx_hangqing_color_red_ff2436_ffffff));
                moreTextView.setText(periodName);
            }
            if(arrowMoreView != null){
                arrowMoreView.setImageResource(R.drawable.hx_hangqing_icon_list_open_red);
            }

            // 关闭窗口
            PopUpWindowUtils.INSTANCE.dismiss();

            // 记录选中的周期
            selectedPeriod = period;
            if (periodChangeListener != null) periodChangeListener.onPeriodChanged(period);
        });
    }

    @Override
    public void onClick(View v) {
        // Each fixed button maps to its own code, for example kline_week to 6. The code, not the
        // view, decides whether the tap repeats the current selection.
        int period;
        AutoScaleTextViewCompact targetView = null;
        int viewId = v.getId();
        if (viewId == R.id.fenshi) {
            targetView = fenshiView;
            period = FENSHI_PERIOD;
        } else if (viewId == R.id.kline_day) {
            targetView = klineDayView;
            period = 5;
        } else if (viewId == R.id.kline_week) {
            targetView = klineWeekView;
            period = 6;
        } else if (viewId == R.id.kline_month) {
            targetView = klineMonthView;
            period = 7;
        } else if (viewId == R.id.kline_60) {
            targetView = kline60View;
            period = 4;
        }
        else {
            period = -1;
        }

        // 如果已经是选中周期，则直接返回
        if (period == selectedPeriod ) return;

        // 重置所有textview样式
        resetStyles();

        // 选中当期textview
        selectPeriod(targetView, period);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        fenshiView = findViewById(R.id.fenshi);
        klineDayView = findViewById(R.id.kline_day);
        klineWeekView = findViewById(R.id.kline_week);
        klineMonthView = findViewById(R.id.kline_month);
        kline60View = findViewById(R.id.kline_60);

        // All five views must exist in the layout, because their listeners are set without null
        // checks.
        fenshiView.setOnClickListener(this);
        klineDayView.setOnClickListener(this);
        klineWeekView.setOnClickListener(this);
        klineMonthView.setOnClickListener(this);
        kline60View.setOnClickListener(this);

        // 处理“更多周期”
        moreLayout = findViewById(R.id.kline_more);
        // The more button opens the popup rather than going through onClick, so the extra period
        // codes bypass the fixed-button mapping.
        moreLayout.setOnClickListener(view -> showMorePopup());

        moreTextView = findViewById(R.id.text_kline_more);
        arrowMoreView = findViewById(R.id.arrow_more);

        // 默认选中分时
        resetStyles();
        selectPeriod(fenshiView, FENSHI_PERIOD);
    }

    /**
     * isEnlarge true turns the arrow from 0 to 180 degrees, and false turns it from 180 back to 0,
     * each time around the arrow's centre.
     */
    public void rotationArrowMore(boolean isEnlarge) {
        if (arrowMoreView != null) {
            int degree1 = 0;
            int degree2 = 180;
            if (isEnlarge) {
                degree1 = 0;
                degree2 = 180;
            } else {
                degree1 = 180;
                degree2 = 0;
            }
            // 绕自身中心旋转180°的动画
            RotateAnimation animation = new RotateAnimation(degree1, degree2,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // 保持动画结束时的角度
            animation.setFillAfter(true);
            arrowMoreView.setAnimation(animation);
            arrowMoreView.startAnimation(animation);
        }
    }

    public void setPeriodChangeListener(OnPeriodChangeListener listener) {
        this.periodChangeListener = listener;
    }

    public interface OnPeriodChangeListener {
        void onPeriodChanged(int period);
    }
}
