/*
 * Shows a small non-focusable info box for one point of an intraday series: price, change rate
 * against yesterday's close, average price and volume at one index of a TimeSharingBean. Each line
 * is built as an HTML string with a font color picked from QuotationConfigUtils by comparing a
 * value with a reference: up, down, or sPricelowColor when they are equal. initView caches the
 * text views from the binding that onCreatePopupView inflates. The four-argument refreshView then
 * writes into them.
 */
package com.obdatro.imaster.market;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.widget.ZPopupWindow;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.quotation.databinding.LayoutFenshiCrossPopupInfoBinding;
import com.jalvirex.android.quotation.views.TextMarqueeView;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

public class FenshiCrossPopupInfoWin extends ZPopupWindow<TimeSharingBean> {

    private TextView tvPrice;
    private TextView tvRate;
    private TextView tvMean;
    private TextMarqueeView tvVolume;

    private LayoutFenshiCrossPopupInfoBinding binding;

    public FenshiCrossPopupInfoWin(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreatePopupView(LayoutInflater inflater) {
        binding = LayoutFenshiCrossPopupInfoBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        tvPrice = binding.tvPrice;
        tvRate = binding.tvRate;
        tvMean = binding.tvMean;
        tvVolume = binding.tvVolume;
        // Not focusable and not taking outside touches, so touches outside the box go to the
        // window underneath.
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(-1);
    }

    @Override
    public void refreshView(TimeSharingBean data) {
    }

    /**
     * fivePos indexes the prices, averages and turnovers lists together and must be in range for
     * all three; a null shareBean leaves the previous text in place.
     */
    public void refreshView(TimeSharingBean shareBean, TimeSharingBean fiveDayShareBean, int quotationType, int fivePos) {
        if (null != shareBean) {
            // The unit is "股" when StockTypeHelper.isGGTStock returns true for the quotation type,
            // otherwise "手".
            String volumeUnit = StockTypeHelper.isGGTStock(quotationType) ? "股" : "手";
            tvPrice.setText(getTextContent("价: ", quotationType, shareBean.getPrices().get(fivePos), shareBean.getYesterday(), ""));
            tvRate.setText(StringUtil.htmlFormat(calacUpDownStr(Float.parseFloat(shareBean.getPrices().get(fivePos)), Float.parseFloat(shareBean.getYesterday()), quotationType)));
            // With "0" as the reference, the average is colored against zero, so any positive
            // average gets the up color.
            tvMean.setText(getTextContent("均: ", quotationType, shareBean.getAverages().get(fivePos), "0", ""));
            Histogram.HistogramBean bean = shareBean.getTurnovers().get(fivePos);
            tvVolume.setText(getTextContent2("量: ", quotationType, Arith.formatToChinese(bean.getTurnover(), 2), volumeUnit));
        }
    }

    private String changeColor(double tradeNum, double defineNum) {
        String color = QuotationConfigUtils.sPricelowColor;
        // Example: 10.5 against 10.0 gives sPriceUpColor, 9.8 gives sPriceDownColor, and exactly
        // 10.0 keeps sPricelowColor.
        if (tradeNum > defineNum) {
            color = QuotationConfigUtils.sPriceUpColor;
        } else if (tradeNum < defineNum) {
            color = QuotationConfigUtils.sPriceDownColor;
        }
        return color;
    }

    private String calacUpDownStr(float priceParam, float priceYesterday, int quotationType) {
        // Example: a price of 10.5 and yesterday's 10.0 give 0.5 / 10.0 = 0.05, shown as
        // Arith.keep2Decimal(5.0) plus "%" in the up color.
        float ratio = (priceParam - priceYesterday) / priceYesterday;
        String color = QuotationConfigUtils.sPricelowColor;
        if (ratio > 0) {
            color = QuotationConfigUtils.sPriceUpColor;
        } else if (ratio < 0) {
            color = QuotationConfigUtils.sPriceDownColor;
        }
        return "幅: <font color='" + color + "'>" + Arith.keep2Decimal(ratio * 100) + "%</font>";
    }

    private CharSequence getTextContent(String preFix, int quotationType, String num, String defineNum, String unit) {
        return getTextContent(preFix, quotationType, Arith.toDouble(num), Arith.toDouble(defineNum), unit);
    }

    private CharSequence getTextContent(String preFix, int quotationType, double num, double defineNum, String unit) {
        String text;
        // A negative reference skips coloring and prints the reference itself, not num, after the
        // prefix.
        if (defineNum < 0) {
            text = preFix + defineNum;
        } else {
            text = preFix + "<font color='" + changeColor(num, defineNum) + "'>" + Arith.format(num, quotationType) + "</font>";
        }
        // The unit is appended after the closing font tag, so it stays uncolored; a null or empty
        // unit adds nothing.
        return StringUtils.htmlFormat(text + (TextUtils.isEmpty(unit) ? "" : unit));
    }

    private CharSequence getTextContent2(String preFix, int quotationType, String value, String unit) {
        String text;
        // The volume line is never colored; value arrives already formatted by
        // Arith.formatToChinese.
        text = preFix + value;
        return StringUtils.htmlFormat(text + (TextUtils.isEmpty(unit) ? "" : unit));
    }


    /**
     * dip转px
     *
     * @param dpValue
     * @return pxValue
     */
    private int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, contentView.getResources().getDisplayMetrics());
    }
}
