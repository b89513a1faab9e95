/*
 * Writes quote numbers into TextViews. It picks a number style from a type code, adds a "+" and a
 * "%" where needed, and colours the text up, down or neutral by the sign of a value. Each overload
 * taking three colour ids does the work; the shorter ones pass the stock_up, stock_down and
 * stock_normal colours. Text is parsed with NumberUtils.getDoubleValue and mostly shown to two
 * decimals. A hot-list title, its arrow icon and a grey status-code display are set up here too.
 */
package com.obdatro.imaster.quotation.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.utils.NumberUtils;

public class StockTextViewFormat {

    /**
     * Shown by stockStopFormatTv when the status code matches none of its cases.
     */
    public static final String PLACE_HOLDER_S = "--";

    /**
     * value is used for colour only by 0x01 and 0x03. decimal is read as digits by 0x08 and as the
     * price type by 0x03. Any unlisted code shows the text unchanged.
     */
    public static void stockFormatTvByType(TextView tv, String text, double value, int sType, int decimal) {
        if (sType == 0x01) {
            //先判断价格是否大于0，再判断涨跌幅，填上前缀和背景色
            stockFormatTvNeedTakeHundred(tv, text, value);
            //1
        } else if (sType == 0x1f || sType == 0x0e || sType == 0x1b || sType == 0x06) {
            //如果是以下类型，则显示百、千、万、亿或无单位
            String str = NumberUtils.formatToChinese(NumberUtils.getDoubleValue(text));
            // Only for 0x0e, a formatter result of "0" is shown as "0.00".
            if (sType == 0x0e && "0".equalsIgnoreCase(str)) {
                tv.setText("0.00");
            } else {
                tv.setText(str);
            }
            //8
        } else if (sType == 0x08) {
            //加百分号
            stockFormatTvByRateNormal(tv, text, decimal);
            //16
        } else if (sType == 0x10) {
            //乘以100后添加百分号
            stockFormatTvByNormal(tv, text);
            //7
        } else if (sType == 0x07) {
            //先判断价格是否大于0，再判断涨跌幅，填上前缀和背景色
            stockFormatTvNoNeedTakeHundred(tv, text, NumberUtils.getDoubleValue(text));
            //3
        } else if (sType == 0x03) {
            //带正号的价格及颜色
            stockUpPriceFormatTv(tv, text, value, decimal);
        } else if (sType == 0x5c || sType == 0x0f) {
            // Codes 0x5c and 0x0f show two decimals with no percent sign and no colour change.
            stockFormatTvByNoPercent(tv, text);
        } else {
            tv.setText(text);
        }
    }

    //设置股票涨/跌/中间/其他文本状态
    public static void stockPriceFormatTv(TextView tv, String text, double value, int type) {
        stockPriceFormatTv(tv, text, value, type, R.color.stock_up, R.color.stock_down, R.color.stock_normal);
    }

    /**
     * Colour follows value, not text, so the two can disagree. value > 0 picks up, exactly 0 picks
     * normal, and anything else, including NaN, picks down.
     */
    public static void stockPriceFormatTv(TextView tv, String text, double value, int type, Integer upColorId, Integer downColorId, Integer normalColorId) {
        tv.setText(NumberUtils.formatPriceByStockType(NumberUtils.getDoubleValue(text), type));
        Integer colorId = downColorId;
        if (value > 0) {
            colorId = upColorId;
        } else if (value == 0) {
            colorId = normalColorId;
        }
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), colorId));
    }

    //设置股票涨/跌/中间/其他文本状态
    public static void stockUpPriceFormatTv(TextView tv, String text, double value, int type) {
        stockUpPriceFormatTv(tv, text, value, type, R.color.stock_up, R.color.stock_down, R.color.stock_normal);
    }

    /**
     * Shows a two-decimal number with "%" and no sign prefix or colour change. The text is read
     * through getDoubleValueByType with decimalDigits before rounding.
     */
    private static void stockFormatTvByRateNormal(TextView tvById, String text, int decimalDigits) {
        tvById.setText(String.format("%s%%", NumberUtils.formatDouble(NumberUtils.getDoubleValueByType(text, decimalDigits), 2)));
    }

    private static void stockFormatTvByNormal(TextView tvById, String strValue) {
        // The text is taken as a fraction: "0.0123" becomes 1.23 before two-decimal formatting and
        // the "%".
        tvById.setText(String.format("%s%%", NumberUtils.formatDouble(NumberUtils.getDoubleValue(strValue) * 100, 2)));
    }

    //保留两位小数，不加百分号
    public static void stockFormatTvByNoPercent(TextView tvById, String strValue) {
        tvById.setText(NumberUtils.formatDouble(NumberUtils.getDoubleValue(strValue), 2));
    }

    //乘以100，为文本添加百分号并改变其颜色
    public static void stockFormatTvNeedTakeHundred(TextView tv, String text, double value) {
        stockFormatTv(tv, text, true, value);
    }

    //不乘以100，为文本添加百分号并改变其颜色
    public static void stockFormatTvNoNeedTakeHundred(TextView tv, String text, double value) {
        stockFormatTv(tv, text, false, value);
    }

    //为文本添加百分号并改变其颜色
    public static void stockFormatTv(TextView tv, String text, boolean isNeedTakeHundred, double value) {
        stockFormatTv(tv, text, isNeedTakeHundred, value, R.color.stock_up, R.color.stock_down, R.color.stock_normal);
    }

    /**
     * The "+" follows the parsed text while the colour follows value. With isNeedTakeHundred, text
     * "0.015" becomes 1.5 and is shown with "+" and "%". Zero or negative text gets no prefix.
     */
    public static void stockFormatTv(TextView tv, String text, boolean isNeedTakeHundred, double value, Integer upColorId, Integer downColorId, Integer normalColorId) {
        double temp = NumberUtils.getDoubleValue(text);
        tv.setText(String.format(temp > 0 ? "+%s%%" : "%s%%", NumberUtils.formatDouble(isNeedTakeHundred ? temp * 100 : temp, 2)));
        Integer colorId = downColorId;
        if (value > 0) {
            colorId = upColorId;
        } else if (value == 0) {
            colorId = normalColorId;
        }
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), colorId));
    }

    public static void stockUpPriceFormatTv(TextView tv, String text, double value, int type, Integer upColorId, Integer downColorId, Integer normalColorId) {
        // The "+" is added only when the parsed text is above zero, and the colour still comes
        // from value. type selects the price formatting in NumberUtils.
        double temp = NumberUtils.getDoubleValue(text);
        text = NumberUtils.formatPriceByStockType(temp, type);
        tv.setText(temp > 0 ? "+" + text : text);
        Integer colorId = downColorId;
        if (value > 0) {
            colorId = upColorId;
        } else if (value == 0) {
            colorId = normalColorId;
        }
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), colorId));
    }

    //板块涨停文本格式化
    public static void plateLimitPriceFormatTv(TextView tv, String text) {
        plateLimitPriceFormatTv(tv, text, R.color.stock_up, R.color.stock_down, R.color.stock_normal);
    }

    //板块资金流入文本格式化
    public static void plateInFlowFormatTv(TextView tv, String text) {
        plateInFlowFormatTv(tv, text, R.color.stock_up, R.color.stock_down, R.color.stock_normal);
    }

    //板块资金流入文本格式化
    public static void plateInFlowFormatTv(TextView tv, String text, Integer upColorId, Integer downColorId, Integer normalColorId) {
        // Text and colour both come from this one parsed value, so they always agree.
        double value = NumberUtils.getDoubleValue(text);
        tv.setText(NumberUtils.formatByPlateInFlow(value));
        Integer colorId = downColorId;
        if (value > 0) {
            colorId = upColorId;
        } else if (value == 0) {
            colorId = normalColorId;
        }
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), colorId));
    }

    /**
     * Here the colour also comes from the parsed text. "-0.02" becomes -2, is shown with "%" and
     * no "+", and takes the down colour.
     */
    public static void plateLimitPriceFormatTv(TextView tv, String text, Integer upColorId, Integer downColorId, Integer normalColorId) {
        double temp = NumberUtils.getDoubleValue(text);
        tv.setText(String.format(temp > 0 ? "+%s%%" : "%s%%", NumberUtils.formatDouble(temp * 100, 2)));
        Integer colorId = downColorId;
        if (temp > 0) {
            colorId = upColorId;
        } else if (temp == 0) {
            colorId = normalColorId;
        }
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), colorId));
    }

    public static void hotTitleFormatTv(TextView tv) {
        // A fixed 18 sp bold title using the hot_list string.
        tv.setTextSize(18);
        tv.setText(tv.getContext().getString(R.string.hot_list));
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.text_color_gray_3));
    }

    public static void hotTitleFormatIv(ImageView iv) {
        // Sets left padding to 20 dp and top/bottom to 4 dp, then height to 20 dp through a second
        // converter. The view must already have layout params, such as from inflation into a
        // parent, because they are read and changed in place.
        iv.setPadding(CalculateUtils.dp(iv.getContext(), 20), CalculateUtils.dp(iv.getContext(), 4), 0, CalculateUtils.dp(iv.getContext(), 4));
        iv.setImageResource(R.drawable.quotation_arrow_right);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = DisplayUtils.dip2px(iv.getContext(), 20);
        iv.setLayoutParams(layoutParams);
    }

    public static void stockStopFormatTv(int stopStatus, TextView tvById, String oldChange, int type) {
        // The text depends on stopStatus and is always greyed, whatever the price move. 0x1f/0x1b
        // give compact unit numbers, 0x5c two decimals, 0x01 the stock_stop string, 0x02 a price
        // by type, and anything else "--".
        if (stopStatus == 0x1f || stopStatus == 0x1b) {
            tvById.setText(NumberUtils.formatToChinese(NumberUtils.getDoubleValue(oldChange)));
        } else if (stopStatus == 0x5c) {
            stockFormatTvByNoPercent(tvById, oldChange);
        } else if (stopStatus == 0x01) {
            tvById.setText(tvById.getResources().getString(R.string.stock_stop));
        } else if (stopStatus == 0x02) {
            tvById.setText(NumberUtils.formatPriceByStockType(NumberUtils.getDoubleValue(oldChange), type));
        } else {
            tvById.setText(PLACE_HOLDER_S);
        }
        tvById.setTextColor(ContextCompat.getColor(tvById.getContext(), R.color.text_color_gray_3));
    }

}
