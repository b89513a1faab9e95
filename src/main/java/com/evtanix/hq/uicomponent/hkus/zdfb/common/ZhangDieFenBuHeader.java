/*
 * Horizontal header row that shows today's two counts and their difference lines. The constructor
 * inflates the layout and fills every text view with a placeholder through showDefaultView;
 * showRiseAndFallView later replaces them with values from a ZhangDieFenBuData. In each count text
 * the number is enlarged to 21 dp with a span. setTheme recolours the views only when the theme id
 * changes.
 */
package com.evtanix.hq.uicomponent.hkus.zdfb.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

public class ZhangDieFenBuHeader extends LinearLayout {

    private TextView mTodayRiseTv;
    private TextView mTodayFallTv;
    private TextView mTodayRiseDiffTv;
    private TextView mTodayFallDiffTv;
    private View mDivider;

    /**
     * Starting at -1 makes the first setTheme call apply colours, unless ThemeManager reports
     * theme -1.
     */
    private int mCurrentTheme = -1;

    public ZhangDieFenBuHeader(Context context) {
        this(context, null);
    }

    /**
     * Picks the increase string for zero or positive diffs and the reduce string for negative
     * ones, always passing the magnitude. Example: -5 gives the reduce text with "5", and 0 gives
     * the increase text with "0".
     */
    private String getDiffText(int diff) {
        if (diff >= 0) {
            return getContext().getString(R.string.hx_hangqing_zdfb_today_increase_count, String.valueOf(diff));
        }
        return getContext().getString(R.string.hx_hangqing_zdfb_today_reduce_count, String.valueOf(-diff));
    }

    /**
     * The span indexes come from the unformatted string, so they land on the number only when
     * formatting leaves the text before %1$s unchanged. The string must contain %1$s; otherwise
     * indexOf returns -1 and setSpan throws. Example: "Up %1$s" with "123" gives start 3 and end 6
     * in "Up 123", enlarging exactly "123".
     */
    private CharSequence getFormattedCountText(String formatText, String countText) {
        int contentFirstIndex = formatText.indexOf("%1$s");
        int contentLastIndex = contentFirstIndex + countText.length();
        String text = String.format(formatText, new Object[]{countText});
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int sizeInPixel = getResources().getDimensionPixelSize(R.dimen.hxui_dp_21);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(sizeInPixel), contentFirstIndex, contentLastIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    private CharSequence getFormattedFallText(String countText) {
        String fallText = getContext().getString(R.string.hx_hangqing_zdfb_fall_count);
        return getFormattedCountText(fallText, countText);
    }

    private CharSequence getFormattedRiseText(String countText) {
        String riseText = getContext().getString(R.string.hx_hangqing_zdfb_rise_count);
        return getFormattedCountText(riseText, countText);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);

        LayoutInflater.from(context).inflate(R.layout.hx_hangqing_hk_zdfb_header, this, true);
        mTodayRiseTv = (TextView) findViewById(R.id.today_rise_tv);
        mTodayFallTv = (TextView) findViewById(R.id.today_fall_tv);
        mTodayRiseDiffTv = (TextView) findViewById(R.id.today_rise_diff_tv);
        mTodayFallDiffTv = (TextView) findViewById(R.id.today_fall_diff_tv);
        mDivider = findViewById(R.id.divider);

        // Runs only after every view is bound, so the header shows placeholders until data
        // arrives.
        showDefaultView();
    }

    public ZhangDieFenBuHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZhangDieFenBuHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setTheme() {
        if (mCurrentTheme == ThemeManager.getCurrentTheme()) {
            return;
        }
        mCurrentTheme = ThemeManager.getCurrentTheme();

        int textColor = HXUIResHelper.getColorFromAttr(getContext(), R.attr.hxui_color_text3);
        mTodayRiseTv.setTextColor(HXUIResHelper.getColorFromAttr(getContext(), R.attr.hxui_color_rise));
        mTodayFallTv.setTextColor(HXUIResHelper.getColorFromAttr(getContext(), R.attr.hxui_color_fall));

        mTodayRiseDiffTv.setTextColor(textColor);
        mTodayFallDiffTv.setTextColor(textColor);
        mDivider.setBackgroundColor(HXUIResHelper.getColorFromAttr(getContext(), R.attr.hxui_color_divider));
    }

    public void showDefaultView() {
        String countText = getContext().getString(R.string.hx_hangqing_default_str);

        mTodayRiseTv.setText(getFormattedRiseText(countText));
        mTodayFallTv.setText(getFormattedFallText(countText));

        // Both difference rows use the increase format with the placeholder.
        mTodayRiseDiffTv.setText(getContext().getString(R.string.hx_hangqing_zdfb_today_increase_count, countText));
        mTodayFallDiffTv.setText(getContext().getString(R.string.hx_hangqing_zdfb_today_increase_count, countText));
    }

    /**
     * zhangDieFenBuData must not be null; note that ZhangDieFenBuData.fromRawData returns null for
     * null input.
     */
    public void showRiseAndFallView(ZhangDieFenBuData zhangDieFenBuData) {
        String todayRiseText = String.valueOf(zhangDieFenBuData.getTodayRiseCount());
        String todayFallText = String.valueOf(zhangDieFenBuData.getTodayFallCount());
        mTodayRiseTv.setText(getFormattedRiseText(todayRiseText));
        mTodayFallTv.setText(getFormattedFallText(todayFallText));

        mTodayRiseDiffTv.setText(getDiffText(zhangDieFenBuData.getTodayRiseDiff()));
        mTodayFallDiffTv.setText(getDiffText(zhangDieFenBuData.getTodayFallDiff()));
    }
}
