/*
 * Shows a follow-forecast reply as an animated wheel plus a best and a worst stock row, and offers
 * a help bubble popup. The layout must be inflated first: onFinishInflate binds and colors the
 * child views, and setDataModel, setOnAnimationEnd and toggleGuidePopup all use those views.
 * setDataModel saves the reply in replyModel, drives the wheel from the header's rise probability,
 * then looks up the max and min stock codes in the reply's stock list. The guide popup is built on
 * the first toggle and reused after that, and onBackgound closes it.
 */
package com.evtanix.android.view.forecast.follow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.forecast.ForecastUtil;
import com.evtanix.hquiwidget.bubblelayout.BubbleLayout;
import com.evtanix.plat.android.R;

import java.util.List;

public class TopFollowUnit extends LinearLayout {

    /**
     * Set from the inflated children in onFinishInflate; they stay null until then.
     */
    public TextView titleView, helpView;
    public ImageView tipIcon;
    public View topDivider, leftDivider;
    public AnimationWheel wheel;
    /**
     * ARGB colour with alpha 0x99 (153 of 255, about 60%) over black, used as the popup's dimming
     * background.
     */
    public int maskColor = Color.parseColor("#99000000");
    public TextView maxTitle, maxName, maxData, minTitle, minName, minData;
    /**
     * Holds the last reply passed to setDataModel, even a null or failed one. bindMaxStock and
     * bindMinStock dereference it, so they need a non-null reply set first.
     */
    public FollowDataParse.FollowReplyModel replyModel;
    /**
     * Written into both data fields when the reply is null, has a non-zero error code or has no
     * data.
     */
    public static final String placeholder = "--";
    /**
     * Created lazily by toggleGuidePopup and kept for later toggles.
     */
    public PopupWindow guidePopup;

    public TopFollowUnit(Context context) {
        super(context);
    }

    public TopFollowUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopFollowUnit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only hides the popup; the instance is kept so the next toggle can show it again.
     */
    public void onBackgound() {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = ((TextView) findViewById(R.id.follow_title));
        helpView = ((TextView) findViewById(R.id.hfk_help));
        tipIcon = (ImageView) findViewById(R.id.follow_tip);
        topDivider = findViewById(R.id.top_divider);
        leftDivider = findViewById(R.id.left_divide);
        wheel = (AnimationWheel) findViewById(R.id.follow_wheel);
        // The wheel starts at zero until setDataModel supplies a probability.
        wheel.setPercent(0);
        wheel.start();

        tipIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hfk_help));
        leftDivider.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030));
        titleView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_button_bar_text_dark_color));
        helpView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        topDivider.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_divider_color));

        helpView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleGuidePopup();
            }
        });

        bindMaxMinViews();
    }

    public void setOnAnimationEnd(Animation.AnimationListener listener) {
        wheel.setAnimationListener(listener);
    }

    /**
     * Called from onFinishInflate. Both data fields start gray here, and a successful bind later
     * replaces that with the gain colour.
     */
    public final void bindMaxMinViews() {
        maxTitle = findTextView(R.id.follow_max_title);
        maxName = findTextView(R.id.follow_max_name);
        maxData = findTextView(R.id.follow_max_data);
        minTitle = findTextView(R.id.follow_min_title);
        minName = findTextView(R.id.follow_min_name);
        minData = findTextView(R.id.follow_min_data);

        int grayColor = ThemeManager.getColor(getContext(), R.color.gray_999999);
        int textColor = ThemeManager.getColor(getContext(), R.color.hxui_button_bar_text_dark_color);
        maxTitle.setTextColor(grayColor);
        minTitle.setTextColor(grayColor);
        maxData.setTextColor(grayColor);
        minData.setTextColor(grayColor);
        maxName.setTextColor(textColor);
        minName.setTextColor(textColor);
    }

    public final TextView findTextView(int id) {
        return (TextView) findViewById(id);
    }

    /**
     * Success needs a non-null reply, errorCode 0 and non-null data. The probability string
     * becomes the wheel percent: a missing header gives "0.0", so 0, and an empty or unparsable
     * string also leaves 0. For example, "65.5" gives 65.5f.
     */
    public void setDataModel(FollowDataParse.FollowReplyModel followReply) {
        replyModel = followReply;
        if (followReply != null && followReply.errorCode == 0 && followReply.data != null) {
            FollowDataParse.DataModel dataModel = followReply.data;
            FollowDataParse.Header header = dataModel.header;
            String str = header != null ? header.comprehensiveRiseProbability : "0.0";
            float percent = 0;
            try {
                if (!TextUtils.isEmpty(str)) {
                    percent = Float.valueOf(str);
                }
            } catch (NumberFormatException e) {
            }
            wheel.setPercent(percent);
            wheel.start();
            String max = null;
            String min = null;
            if (header != null) {
                max = header.maxStockCode;
                min = header.minStockCode;
            }
            bindMaxStock(max);
            // TextUtils.equals is true when both codes are equal or both null, so a single stock
            // that is both max and min fills only the max row, and the min row keeps its earlier
            // text.
            if (!TextUtils.equals(max, min)) {
                bindMinStock(min);
            }
        } else {
            maxData.setText(placeholder);
            minData.setText(placeholder);
            wheel.setPercent(0);
            wheel.start();
        }
    }

    /**
     * Returns true only when the code is non-empty, data is present and a stock with that code is
     * found; otherwise the max row is left as it was.
     */
    public final boolean bindMaxStock(String stockCode) {
        FollowDataParse.DataModel dataModel = replyModel.data;
        if (!TextUtils.isEmpty(stockCode) && dataModel != null) {
            FollowDataParse.StockModel stockModel = findStockModel(stockCode, dataModel.stockList);
            if (stockModel != null) {
                maxName.setText(stockModel.stockName);
                maxData.setText(ForecastUtil.formatGainWithSign(stockModel.intervalGain));
                maxData.setTextColor(ForecastUtil.getGainColor(getContext(), stockModel.intervalGain));
                return true;
            }
        }
        return false;
    }

    /**
     * A linear scan that returns the first exact code match, so with duplicate codes the earliest
     * entry wins. An empty code or a null or empty list gives null.
     */
    public final FollowDataParse.StockModel findStockModel(String stockCode, List<FollowDataParse.StockModel> stockModelList) {
        if (!TextUtils.isEmpty(stockCode) && stockModelList != null && stockModelList.size() != 0) {
            for (FollowDataParse.StockModel stockModel : stockModelList) {
                if (TextUtils.equals(stockCode, stockModel.stockCode)) {
                    return stockModel;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup and rules as bindMaxStock, but writes the min row.
     */
    public final boolean bindMinStock(String stockCode) {
        FollowDataParse.DataModel dataModel = replyModel.data;
        if (!TextUtils.isEmpty(stockCode) && dataModel != null) {
            FollowDataParse.StockModel stockModel = findStockModel(stockCode, dataModel.stockList);
            if (stockModel != null) {
                minName.setText(stockModel.stockName);
                minData.setText(ForecastUtil.formatGainWithSign(stockModel.intervalGain));
                minData.setTextColor(ForecastUtil.getGainColor(getContext(), stockModel.intervalGain));
                return true;
            }
        }
        return false;
    }

    /**
     * The bubble geometry is worked out only when the popup is first built, from the icon's window
     * position at that moment. Later moves of the icon do not shift it.
     */
    public final void toggleGuidePopup() {
        if (guidePopup == null) {
            View guideLayout = LayoutInflater.from(getContext()).inflate(R.layout.follow_page_guide_layout, null);
            guideLayout.setBackgroundColor(0);

            int bubColor = ThemeManager.getColor(getContext(), R.color.prediction_background);

            BubbleLayout bubbleLayout = (BubbleLayout) guideLayout.findViewById(R.id.bubble_guide_layout);
            bubbleLayout.setBubbleColor(bubColor);
            TextView contentView = (TextView) guideLayout.findViewById(R.id.bubble_guide_content);
            contentView.setText(R.string.follow_help_what);
            contentView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_button_bar_text_dark_color));

            // 设置箭头的位置和弹层的位置
            int[] location = new int[2];
            tipIcon.getLocationInWindow(location);
            int arrowHalfWidth = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8);
            int offset = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16);
            // A third of the icon width. With the icon at x=300 and 48 px wide, this is 16, so the
            // arrow sits at 316 minus arrowHalfWidth minus offset.
            int widthHalf = tipIcon.getWidth() / 3;
            bubbleLayout.setArrowPosition(location[0] + widthHalf - arrowHalfWidth - offset);
            int padding = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
            // The bubble's top margin is the icon's window y plus the icon width plus the padding
            // dimension.
            int topPadding = location[1] + tipIcon.getWidth() + padding;
            // The cast requires the bubble's parent in the guide layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bubbleLayout.getLayoutParams();
            layoutParams.topMargin = topPadding;
            bubbleLayout.setLayoutParams(layoutParams);

            // The popup is full-screen and focusable, so the mask colour covers the whole window
            // behind the bubble.
            guidePopup = new PopupWindow(guideLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            guidePopup.setContentView(guideLayout);
            guidePopup.setOutsideTouchable(true);
            guidePopup.setAnimationStyle(R.style.popwin_anim_fade);
            guidePopup.setBackgroundDrawable(new ColorDrawable(maskColor));
            // A tap anywhere on the full-screen content closes the popup.
            guideLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guidePopup != null && guidePopup.isShowing()) {
                        guidePopup.dismiss();
                    }
                }
            });
        }
        if (guidePopup.isShowing()) {
            guidePopup.dismiss();
        } else {
            // The popup is pinned to the window's top-left at 0,0; only the margins set above
            // decide where the bubble appears.
            guidePopup.showAtLocation(TopFollowUnit.this, Gravity.TOP | Gravity.LEFT, 0, 0);
        }
    }
}
