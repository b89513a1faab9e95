/*
 * Builds the four two-line cells on the right of a holding row from one TradeBean. The cells are
 * floating profit or loss with its percentage, two amounts, cost and last price, and today's
 * profit or loss with its percentage. The sign of each profit value picks the up or down color
 * from QuotationConfigUtils, and zero uses the fixed color #3d444d.
 */
package com.obdatro.imaster.trade;

import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 持仓列表右侧item数据bean
 */

public class HoldingListRightBean implements Serializable {
    public String text0;//最上一行文本
    public String text1;//中间一行文本
    public String textColor0;//最上一行文本颜色
    public String textColor1;//中间一行文本颜色

    /**
     * 初始化HoldingListRightBean数组
     */
    public static List<HoldingListRightBean> getListBy(TradeBean bean){
        // The output order is fixed: index 0 floating profit, 1 amounts, 2 prices, 3 today's
        // profit.
        List<HoldingListRightBean> beanList = new ArrayList<>(4);
        if(null != bean){
            HoldingListRightBean ykBean = new HoldingListRightBean();
            double fYk = bean.getFloatYk();
            String sfYk = "" + bean.getFloatYk();
            // For example, -12.5 is formatted by Arith.formatNumber2 in the down color, and 12.5
            // gets a "+" prefix in the up color. Both lines of the cell share the color.
            if(0 > fYk) {
                ykBean.text0 = Arith.formatNumber2(sfYk);
                ykBean.textColor0 = QuotationConfigUtils.sPriceDownColor;
                ykBean.textColor1 = QuotationConfigUtils.sPriceDownColor;
            }else if(0 < fYk) {
                ykBean.text0 = "+" + Arith.formatNumber2(sfYk);
                ykBean.textColor0 = QuotationConfigUtils.sPriceUpColor;
                ykBean.textColor1 = QuotationConfigUtils.sPriceUpColor;
            }else{
                ykBean.text0 = Arith.formatNumber2(sfYk);
                ykBean.textColor0 = "#3d444d";
                ykBean.textColor1 = "#3d444d";
            }
            // The percentage line is the bean's value as is, with no sign or color logic of its
            // own.
            ykBean.text1 = "" + bean.getFloatYkPer();

            HoldingListRightBean amountBean = new HoldingListRightBean();
            long lCost = bean.getCostAmount();
            // Amounts below 99999999 are shown as plain integers, such as 1500 as "1500". Larger
            // ones go through Arith.formatNumber2, such as formatNumber2("100000000").
            if(lCost < 99999999){
                amountBean.text0 = "" + lCost;
            }else{
                amountBean.text0 = "" +Arith.formatNumber2(lCost + "");
            }

            long lToday = bean.getEnableAmount();
            if(lToday < 99999999){
                amountBean.text1 = "" + lToday;
            }else{
                amountBean.text1 = "" + Arith.formatNumber2(lToday + "");
            }

            amountBean.textColor0 = "#3d444d";
            amountBean.textColor1 = "#3d444d";

            HoldingListRightBean priceBean = new HoldingListRightBean();
            // Both prices are copied as the strings held by the bean.
            priceBean.text0 = bean.getCostPrice();

            priceBean.text1 = bean.getLastPrice();
            priceBean.textColor0 = "#3d444d";
            priceBean.textColor1 = "#3d444d";

            HoldingListRightBean toDayBean = new HoldingListRightBean();
            //使用TodayYkHelper工具类判断今日盈亏的值是否合法
            String strTodayValue = bean.getTodayYkStr();
            // Today's value is formatted only when TodayYkHelper accepts the string; otherwise
            // both lines show "--" in #3d444d. A zero value is written as the literal "0.00"
            // rather than through formatNumber2.
            if (TodayYkHelper.getInstance().isYKValueLegal(strTodayValue)) {

                    double fToday = Arith.toDouble(strTodayValue);
                    if (0 > fToday) {//今日亏损，使用下跌颜色
                        toDayBean.text0 = Arith.formatNumber2(fToday);
                        toDayBean.textColor0 = QuotationConfigUtils.sPriceDownColor;
                        toDayBean.textColor1 = QuotationConfigUtils.sPriceDownColor;
                    } else if (0 < fToday) {//今日盈利，使用上涨颜色
                        toDayBean.text0 = "+" + Arith.formatNumber2(fToday);
                        toDayBean.textColor0 = QuotationConfigUtils.sPriceUpColor;
                        toDayBean.textColor1 = QuotationConfigUtils.sPriceUpColor;
                    } else {
                        toDayBean.text0 = "0.00";
                        toDayBean.textColor0 = "#3d444d";
                        toDayBean.textColor1 = "#3d444d";
                    }
                    toDayBean.text1 = bean.getTodayYkPerStr();

            } else {
                toDayBean.text0 = "--";
                toDayBean.text1 = "--";
                toDayBean.textColor0 = "#3d444d";
                toDayBean.textColor1 = "#3d444d";
            }

            // The cells are added only inside the null check, so a null bean returns an empty list
            // and any other bean returns exactly four.
            beanList.add(ykBean);
            beanList.add(amountBean);
            beanList.add(priceBean);
            beanList.add(toDayBean);

        }
        return beanList;
    }
}
