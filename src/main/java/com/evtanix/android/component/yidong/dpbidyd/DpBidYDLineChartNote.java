/*
 * Heading over the line chart, made of a title and price and change texts. The title comes from a
 * string template and one of three index names. setValue colors the two value texts by the change,
 * rounds them to two decimals with format2Decimal, and appends a percent sign to the change.
 * initTheme reuses the last picked color, or a red default before any setValue call.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.yidong.dpbidyd.common.ColorHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DpBidYDLineChartNote extends RelativeLayout {
    private static final String EMPTY_VALUE = "--";
    private static final String[] indexNames = {"上证指数", "深证成指", "创业板指"};

    private TextView titleView, priceView, riseView;
    /**
     * Read from the string resource at construction; setMarketStr formats it with an index name.
     */
    private String titleTemplate = getContext().getResources().getString(R.string.dp_bid_linechart_title);
    /**
     * UNKNOWN_COLOR marks that setValue has not yet picked a color, so initTheme falls back to the
     * red theme color.
     */
    private int riseColor = UNKNOWN_COLOR;
    private static final int UNKNOWN_COLOR = -1;
    private static final String PERCENT_SIGN = "%";

    public DpBidYDLineChartNote(Context context) {
        super(context);
    }

    public DpBidYDLineChartNote(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpBidYDLineChartNote(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static final DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    /**
     * Handles an optional trailing percent sign: "3%" becomes "3.00%" and "1.2" becomes "1.20".
     * Input that fails isNumerical, such as "--" or null, and input that throws while parsing are
     * returned unchanged.
     */
    public static String format2Decimal(String value) {
        String num = value;
        boolean isPercent = false;
        if (num != null && num.endsWith(PERCENT_SIGN)) {//百分比
            isPercent = true;
            num = value.substring(0, num.length() - 1);
        }
        if (!isNumerical(num)) return value;
        String transfer;
        try {
            if (isPercent) {
                transfer = decimalFormat.format(Float.parseFloat(num)).concat(PERCENT_SIGN);
            } else {
                transfer = decimalFormat.format(Float.parseFloat(num));
            }
        } catch (Exception e) {
            Logger.e(e);
            return value;
        }
        return transfer;
    }

    public static boolean isNumerical(String value) {
        if (!TextUtils.isEmpty(value)) {
            // Accepts an optional sign, digits and an optional fraction: "-1.5" matches, while
            // ".5", "1." and "1e5" do not.
            Pattern pattern = Pattern.compile("^[-+]?[0-9]+(\\.[0-9]+)?$");
            Matcher matcher = pattern.matcher(value);
            return matcher.matches();
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        // Needs bindViews first because it writes to titleView; the first index name is the
        // default title.
        setMarketStr(0);
    }

    private void bindViews() {
        titleView = findViewById(R.id.dp_bid_linechart_title);
        priceView = findViewById(R.id.dp_bid_zhishu_price);
        riseView = findViewById(R.id.dp_bid_zhishu_rise);
    }

    public void initTheme() {
        titleView.setTextColor(getThemeColor(R.color.gray_323232));
        if (riseColor == UNKNOWN_COLOR) {
            riseColor = getThemeColor(R.color.red_E93030_FD4332);
        }
        int color = riseColor;
        priceView.setTextColor(color);
        riseView.setTextColor(color);
    }

    /**
     * type is clamped to 0..2, so 5 shows indexNames[2] and -1 shows indexNames[0].
     */
    public void setMarketStr(int type) {
        type = Math.max(type, 0);
        type = Math.min(type, indexNames.length - 1);
        titleView.setText(String.format(titleTemplate, indexNames[type]));
    }

    public void setValue(String priceValue, String riseValue) {
        // The color is picked from riseValue before the percent sign is appended below.
        riseColor = ColorHelper.Companion.pickColor(getContext(), riseValue);
        priceView.setTextColor(riseColor);
        riseView.setTextColor(riseColor);
        priceView.setText(format2Decimal(priceValue));
        // Only a non-null value that is not "--" and has no percent sign gets one, so "1.5" ends
        // as "1.50%" and "--" stays "--".
        if (riseValue != null && !TextUtils.equals(EMPTY_VALUE, riseValue) && !riseValue.contains(PERCENT_SIGN))
            riseValue = riseValue.concat(PERCENT_SIGN);
        riseView.setText(format2Decimal(riseValue));
    }


    private int getThemeColor(int resId) {
        return ThemeManager.getColor(getContext(), resId);
    }
}
