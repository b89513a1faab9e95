/*
 * Formatting and lookup helpers for forecast screens. They filter record ids, turn fractional gain
 * strings into one-decimal percent text, and pick a color from a gain's sign. They also reformat
 * compact date strings, convert a forecast stock model into stock info, and show a bottom toast.
 * Both gain formatters return "--" for empty or unparsable input, and getGainColor treats "--" as
 * the no-value case, so their output can be passed to it directly.
 */
package com.evtanix.android.view.forecast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.HXToast;
import com.evtanix.android.view.forecast.forecast.DataParse;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.plat.android.R;

public class ForecastUtil {
    public static final int SECTION_30 = 30;

    public static final int PERIOD_60 = 60;

    public static final int RID_59 = 59;

    public static final int RID_60 = 60;

    public static final int RID_61 = 61;

    public static final int RID_62 = 62;

    public static final int TREND_FLAT = 0; // 走平

    public static final int TREND_UP = 1; // 向上

    public static final int TREND_DOWN = 2; // 向下

    public static final String PLUS_SIGN = "+";

    public static final String MINUS_SIGN = "-";

    public static final String PERCENT_PATTERN = "#0.0";

    public static final String PERCENT_SIGN = "%";

    public static final String TRANSPARENT_BLACK_COLOR = "#99000000";

    public static final String EMPTY_VALUE = "--";

    /**
     * Lists every rid accepted by containsRid; isSpecialRid accepts only the last two entries.
     */
    public static final int[] RID_ARRAY = {
            RID_59, RID_60, RID_61, RID_62
    };

    /**
     * 根据rid集合过滤rid
     */
    public static boolean containsRid(int rid) {
        // Linear scan over the four ids; any value outside 59 to 62 returns false.
        for (int i = 0; i < RID_ARRAY.length; i++) {
            if (RID_ARRAY[i] == rid) {
                return true;
            }
        }

        return false;
    }

    /**
     * 预测涨幅， 保留一位小数
     */
    public static String formatGainPercent(String pl) {
        if (TextUtils.isEmpty(pl)) {
            return EMPTY_VALUE;
        }

        String str = EMPTY_VALUE;
        try {
            // The input is a fraction, so "0.123" is multiplied by 100 and formatted with one
            // decimal as "12.3%". Text that Float cannot parse is logged and yields "--".
            float zf = Float.valueOf(pl);
            DecimalFormat df = new DecimalFormat(PERCENT_PATTERN);
            return df.format(zf * 100) + PERCENT_SIGN;
        } catch (NumberFormatException e) {
            Logger.e(e);
        }

        return str;
    }

    /**
     * 格式化日期，格式化为 年-月-日
     */
    public static String formatDate(String date) {
        // Expects at least eight characters: "12345678" becomes "1234-56-78", and everything after
        // the sixth character goes into the last part. Shorter, empty or null input is returned
        // unchanged.
        if (!TextUtils.isEmpty(date) && date.length() >= 8) {
            StringBuilder sb = new StringBuilder();
            sb.append(date.substring(0, 4))
                    .append("-")
                    .append(date.substring(4, 6))
                    .append("-")
                    .append(date.substring(6));
            return sb.toString();
        }

        return date;
    }

    /**
     * 获取涨幅颜色，负色值为绿色，正色值为红色
     */
    public static int getGainColor(Context context, String zhangfu) {
        if (TextUtils.isEmpty(zhangfu) || EMPTY_VALUE.equals(zhangfu)) {
            // 默认颜色
            return ThemeManager.getColor(context, R.color.hxui_button_bar_text_dark_color);
        }
        // Only a leading minus selects the down color, so "0", "+0.0%" and any other non-empty
        // text get the other color.
        if (zhangfu.startsWith(MINUS_SIGN)) {
            // 绿色
            return ThemeManager.getColor(context, R.color.kline_down);
        } else {
            return ThemeManager.getColor(context, R.color.hx_hangqing_red_E93030);
        }
    }

    /**
     * 格式化涨幅，非负数显示 ＋
     */
    public static String formatGainWithSign(String pl) {
        if (TextUtils.isEmpty(pl)) {
            return EMPTY_VALUE;
        }

        String str = EMPTY_VALUE;
        try {
            float zf = Float.valueOf(pl);
            DecimalFormat df = new DecimalFormat(PERCENT_PATTERN);
            str = df.format(zf * 100) + PERCENT_SIGN;
            // Zero and positive values get a leading plus, so "0.05" becomes "+5.0%" and "0"
            // becomes "+0.0%". Negative values keep the minus from formatting.
            if (zf >= 0 && !str.startsWith(PLUS_SIGN)) {
                str = PLUS_SIGN + str;
            }
        } catch (NumberFormatException e) {
            Logger.e(e);
        }
        return str;
    }

    public static EQBasicStockInfo toStockInfo(DataParse.ForecastStockModel model) {
        if (model == null) {
            return null;
        }

        // A null model maps to null; otherwise name, code and market id are passed in that order.
        return new EQBasicStockInfo(model.getStockName(),
                model.getStockCode(),
                model.getMarketId());
    }

    public static void showStringToast(Context context, int resId) {
        // The offset is a dimension resource resolved to pixels, and the toast sits
        // bottom-centered with the longest duration.
        HXToast.makeText(context, context.getString(resId), HXToast.DURATION_LONGEST, HXToast.TYPE_DEFAULT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_50)).show();
    }

    /**
     * 是否为特殊预测rid，即61，62
     */
    public static boolean isSpecialRid(int rid) {
        // Only 61 and 62 qualify; 59 and 60 pass containsRid but are not special.
        return rid == RID_61 || rid == RID_62;
    }
}
