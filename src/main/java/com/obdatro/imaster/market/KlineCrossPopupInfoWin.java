/*
 * Shows the open, close, high, low, change rate, turnover rate, volume and amount of one K-line
 * bar in a popup, for a chart cross-hair. After inflation the view fields are bound in initView.
 * Each bar is then drawn through the six-argument refreshView. Price cells are coloured against
 * the previous bar's close, and the change rate is worked out from that close. With no previous
 * bar, prices are shown plain and the change rate is fixed at 0.00%. The after flag switches the
 * two amount cells from volume and amount to amount and after-hours amount.
 */
package com.obdatro.imaster.market;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.widget.ZPopupWindow;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;

import java.math.RoundingMode;

public class KlineCrossPopupInfoWin extends ZPopupWindow<KLineBean> {


    TextView tvOpeningPrice;

    TextView tvClosingPrice;

    TextView tvHighestPrice;

    TextView tvLowestPrice;

    TextView tvGrowthRate;

    TextView tvTurnoverRate;

    TextView tvTradingVolume;

    TextView tvTradingAmount;

    public KlineCrossPopupInfoWin(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreatePopupView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_kline_cross_popup_info, null, false);
        return view;
    }

    @Override
    protected void initView() {
        tvOpeningPrice = (TextView) findView(R.id.tv_opening_price);
        tvClosingPrice = (TextView) findView(R.id.tv_closing_price);
        tvHighestPrice = (TextView) findView(R.id.tv_highest_price);
        tvLowestPrice = (TextView) findView(R.id.tv_lowest_price);
        tvGrowthRate = (TextView) findView(R.id.tv_growth_rate);
        tvTurnoverRate = (TextView) findView(R.id.tv_turnover_rate);
        tvTradingVolume = (TextView) findView(R.id.tv_trading_volume);
        tvTradingAmount = (TextView) findView(R.id.tv_trading_amount);
        // The popup takes no focus and ignores outside touches, so touches keep reaching the chart
        // underneath while it is shown.
        setFocusable(false);
        setOutsideTouchable(false);
        // In Android's PopupWindow, -1 selects the platform's default animation style.
        setAnimationStyle(-1);
    }

    public void refreshView(boolean after, boolean isUeHku,String afterAmount, final CandleLine.CandleLineBean candleLineBean, final CandleLine.CandleLineBean lastCandleLineBean, int type) { // 香港手以股为单位
        if (candleLineBean != null) {
            // This unit is appended only to the volume cell in the non-after branches; the after
            // branches show amounts, which carry no unit.
            String lval = "手";
            if (StockTypeHelper.isGGTStock(type)) {
                lval = "股";
            }
            if (lastCandleLineBean != null) {
                tvHighestPrice.setText(getTextContent("高:",type,candleLineBean.getHeightPrice(),lastCandleLineBean.getClosePrice(),""));
                tvOpeningPrice.setText(getTextContent("开:",type,candleLineBean.getOpenPrice(),lastCandleLineBean.getClosePrice(),""));
                tvLowestPrice.setText(getTextContent("低:",type,candleLineBean.getLowPrice(),lastCandleLineBean.getClosePrice(),""));
                tvClosingPrice.setText(getTextContent("收:",type,candleLineBean.getClosePrice(),lastCandleLineBean.getClosePrice(),""));
                tvGrowthRate.setText(StringUtil.htmlFormat(calacUpDownStr(candleLineBean.getClosePrice(), lastCandleLineBean.getClosePrice(),type)));
                float amount = candleLineBean.getAmount();
                // When isUeHku is set, the bar amount is scaled by 100 before display; for example
                // 12.5 becomes 1250 before formatToChinese.
                if (isUeHku) {
                    amount = amount * 100;
                }
                if (after) {
                    // If afterAmount cannot be parsed and NumberUtils.parseFloat throws, the catch
                    // leaves this at 0, so the after-hours cell shows zero instead of failing.
                    float afterAmount2 = 0;
                    try {
                        afterAmount2 = NumberUtils.parseFloat(afterAmount);
                    } catch (Exception e) {

                    }
                    tvTradingVolume.setText(getTextContent2("成交额:",type, Arith.formatToChinese(amount, 2),""));
                    tvTradingAmount.setText(getTextContent2("盘后额:",type, Arith.formatToChinese(afterAmount2, 2),""));
                } else {
                    tvTradingVolume.setText(getTextContent2("成交量:",type,Arith.formatToChinese(candleLineBean.getTurnover(), 2),lval));
                    tvTradingAmount.setText(getTextContent2("成交额:",type, Arith.formatToChinese(amount, 2),""));
                }
            }else {
                tvHighestPrice.setText("高:"+Arith.format(candleLineBean.getHeightPrice(),type));
                tvOpeningPrice.setText("开:"+ Arith.format(candleLineBean.getOpenPrice(),type));
                tvLowestPrice.setText("低:"+ Arith.format(candleLineBean.getLowPrice(),type));
                tvClosingPrice.setText("收:"+ Arith.format(candleLineBean.getClosePrice(),type));
                tvGrowthRate.setText("幅:"+ "0.00%");
                float amount = candleLineBean.getAmount();
                if (after) {
                    if (isUeHku) {
                        amount = amount * 100;
                    }
                    float afterAmount2 = 0;
                    try {
                        afterAmount2 = NumberUtils.parseFloat(afterAmount);
                    } catch (Exception e) {

                    }
                    tvTradingVolume.setText(getTextContent2("成交额:", type,Arith.formatToChinese(amount, 2),""));
                    tvTradingAmount.setText(getTextContent2("盘后额:", type,Arith.formatToChinese(afterAmount2, 2),""));
                } else {
                    float amount1 = candleLineBean.getAmount();
                    if (isUeHku) {
                        amount1 = amount1 * 100;
                    }
                    tvTradingVolume.setText(getTextContent2("成交量:", type,Arith.formatToChinese(candleLineBean.getTurnover(), 2),lval));
                    tvTradingAmount.setText(getTextContent2("成交额:",type, Arith.formatToChinese(amount1, 2),""));

                }
            }
            try {
                // getHsl holds a fraction, so it is scaled to a percent; for example 0.0123
                // becomes 1.23 and is shown as 换手:1.23%. The try keeps a failure here from
                // stopping the other cells, which are already set.
                float hslFloat = candleLineBean.getHsl() * 100;
                tvTurnoverRate.setText("换手:"+ Arith.keepXDecimal(hslFloat, 2) + "%");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void refreshView(KLineBean data) {

    }

    /**
     * 根据股票涨跌情况返回相应文字的颜色
     *
     * @return 涨跌情况对应的颜色
     */
    private String changeColor(double thisPrice, double lastPrice) {
        // 如果涨跌为零的情况
        String color = QuotationConfigUtils.sPricelowColor;
        // A bar that equals the previous close keeps the neutral sPricelowColor; only a strict
        // rise or fall changes it.
        if (thisPrice > lastPrice) {
            color = QuotationConfigUtils.sPriceUpColor;
        } else if (thisPrice < lastPrice) {
            color = QuotationConfigUtils.sPriceDownColor;
        }
        return color;
    }

    /**
     * 根据股票涨跌情况计算相应的涨或跌
     * @return 带颜色的涨跌幅文本
     */
    private String calacUpDownStr(float aFloat, float bFloat, int type) {
        // The rate is a fraction of the previous close. For example, a close of 10.5 after 10.0
        // gives 0.05, which is passed to keep2Decimal as 5 and painted in the up colour.
        float upDownRate = (aFloat - bFloat)
                / bFloat;
        String changeColor = QuotationConfigUtils.sPricelowColor;
        if (upDownRate > 0) {
            changeColor = QuotationConfigUtils.sPriceUpColor;
        } else if(upDownRate < 0){
            changeColor = QuotationConfigUtils.sPriceDownColor;
        }
        return "幅:<font color='"+changeColor+"'>"+Arith.keep2Decimal(upDownRate*100)+"%</font>";
    }

    /**
     * 获取文本
     */
    private CharSequence getTextContent(String acc,int type, double aFloat, double bFloat, String lval) {
        // A negative reference close skips both the colour and Arith.format, and the value is
        // shown through plain string concatenation of the double.
        if (bFloat < 0) {
            return StringUtils.htmlFormat(acc+bFloat + (TextUtils.isEmpty(lval) ? "" : lval));
        }
        return StringUtils.htmlFormat(acc+"<font color='"+ changeColor(aFloat, bFloat)+"'>"+Arith.format(aFloat,type, RoundingMode.HALF_UP)+"</font>"+(TextUtils.isEmpty(lval) ? "" : lval));
    }

    /**
     * 获取文本
     */
    private CharSequence getTextContent2(String acc, int type, String aFloat, String lvalue) {
        // The type argument takes no part in building this text; the value arrives already
        // formatted, and only the label and an optional unit are added.
        acc = acc+aFloat;
        return StringUtils.htmlFormat(acc+ (TextUtils.isEmpty(lvalue) ? "" : lvalue));
    }
}
