/*
 * Holds one executed deal: raw string fields from the source rows plus a few computed values.
 * Validity checks look at the code, quantity and price, and at whether the deal date matches the
 * current trade day. The comparison methods match deals field by field at two levels of
 * strictness. parseBuyFlag fills in the side from free text.
 */
package com.evtanix.android.weituo.todayprofit;

import android.text.TextUtils;

import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.android.weituo.util.WeiTuoUtil;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.plat.android.tradedate.TradeDateHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

public class DRCJModel {

    public static final String TAG = "DRCJModel";

    public String stockName;
    public String stockCode;
    public String dealNum;
    public int calDealNum;
    public String dealPrice;// 成交价
    public boolean dealPriceNeedsHkdToRmb = true;// 当次成交是否需要港币转人民币，默认为需要
    public String fundFlowCount;
    public boolean calUseFundFlowCount = false;// 当次计算成本盈亏时，使用资金发生数作为交易金额
    /**
     * Boxed so null means the side is unknown; the comparisons treat two nulls as equal.
     */
    public Boolean buy;
    public double realizedPnl; // 实现盈亏
    public String dealDate;
    public String dealTime;
    public String contractNo;
    public String dealNo;// 成交号
    public Map<String, Object> extData; // 拓展数据key-value映射
    public String dealMoney;
    public String remark;
    public String tradeMarket; // 交易市场
    public boolean priceConverted; //是否已转换货币

    public boolean isDealDateValid() {
        if (TextUtils.isEmpty(dealDate)) {
            return false;
        }
        String dateStr = this.dealDate;
        WeituoDateTimeManager instance =
                WeituoDateTimeManager.getInstance();
        boolean serviceInTradePeriod = true;
        boolean trade = WeiTuoUtil.isInTradingPeriod();
        // serviceInTradePeriod ends false during pre-open or call auction (0:00 to 9:15), or on a
        // day that isTradeDay rejects.
        if (trade ||!instance.isTradeDay(serviceInTradePeriod))
            serviceInTradePeriod = false;
        // dealDate must parse as yyyyMMdd; an empty or unparseable date makes the deal invalid.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = dateFormat.parse(dateStr);
            if (date != null) {
                long time = date.getTime();
                // With serviceInTradePeriod false, the date must be the latest trade day according
                // to TradeDateHelper; otherwise the string must match today's date.
                return !serviceInTradePeriod
                        ? TradeDateHelper.getInstance().isLatestTradeDay(time)
                        : instance.isTodayDateString(dateStr, true);

            }
            return false;
        } catch (ParseException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return "DRCJModel{" +
                "stockName='" + stockName + '\'' +
                ", stockCode='" + stockCode + '\'' +
                ", chengjiaoNum='" + dealNum + '\'' +
                ", calChengjiaoNum=" + calDealNum +
                ", chengjiaoPrice='" + dealPrice + '\'' +
                ", isDealPriceNeedHK2RMBConvert='" + dealPriceNeedsHkdToRmb + '\'' +
                ", zijinfashengShu='" + fundFlowCount + '\'' +
                ", isBuy=" + buy +
                ", shiXianYingKui=" + realizedPnl +
                ", chengjiaoDate='" + dealDate + '\'' +
                ", chengjiaoTime='" + dealTime + '\'' +
                ", contractNo='" + contractNo + '\'' +
                ", dealNo='" + dealNo + '\'' +
                ", extData=" + extData +
                ", chengjiaoMoney='" + dealMoney + '\'' +
                ", isPriceConverted=" + priceConverted +
                '}';
    }

    @Override
    public DRCJModel clone() {
        DRCJModel model = new DRCJModel();
        model.stockName = this.stockName;
        model.stockCode = this.stockCode;
        model.dealNum = this.dealNum;
        model.calDealNum = this.calDealNum;
        model.dealPrice = this.dealPrice;
        model.fundFlowCount = this.fundFlowCount;
        model.buy = this.buy;
        model.realizedPnl = this.realizedPnl;
        model.dealDate = this.dealDate;
        model.dealTime = this.dealTime;
        model.contractNo = this.contractNo;
        model.dealNo = this.dealNo;
        // extData is assigned by reference, so both models share one map.
        model.extData = this.extData;
        model.dealMoney = this.dealMoney;
        model.priceConverted = this.priceConverted;
        model.dealPriceNeedsHkdToRmb = this.dealPriceNeedsHkdToRmb;
        return model;
    }

    /**
     * 判断成交是否有效: 有stockCode chengjiaoNum chengjiaoPrice三个字段
     */
    public boolean isValidDeal() {
        // Short-circuiting means Double.parseDouble runs only after dealPrice passes
        // RegexUtils.isNumber; a null or "--" code, or a price of 0 or below, makes the deal
        // invalid.
        return stockCode != null && !stockCode.equals("--")
                && RegexUtils.isNumber(dealNum) && RegexUtils.isNumber(dealPrice)
                && Double.parseDouble(dealPrice) > 0;
    }

    public boolean isSameDeal(DRCJModel drcjModel) {
        // drcjModel must be non-null. Null strings match null, and buy uses Objects.equals, so two
        // unknown sides match; contractNo and dealNo are not compared.
        return TextUtils.equals(stockCode, drcjModel.stockCode)
                && TextUtils.equals(stockName, drcjModel.stockName)
                && TextUtils.equals(dealNum, drcjModel.dealNum)
                && TextUtils.equals(dealPrice, drcjModel.dealPrice)
                && TextUtils.equals(dealDate, drcjModel.dealDate)
                && TextUtils.equals(dealTime, drcjModel.dealTime)
                && TextUtils.equals(fundFlowCount, drcjModel.fundFlowCount)
                && Objects.equals(buy, drcjModel.buy);
    }

    public boolean parseBuyFlag(String content) {
        boolean parsed = false;
        if (!TextUtils.isEmpty(content)) {
            // Sell is checked first, so text containing both phrases sets FALSE; text with neither
            // leaves buy as it was and returns false.
            if (content.contains("卖出")) {
                buy = Boolean.FALSE;
                parsed = true;
            } else if (content.contains("买入")) {
                buy = Boolean.TRUE;
                parsed = true;
            }
        }
        return parsed;
    }

    public boolean isSameContract(DRCJModel drcjModel) {
        // A looser match than isSameDeal: the same contract number, code and side, whatever the
        // quantity, price or time.
        return TextUtils.equals(contractNo, drcjModel.contractNo) && TextUtils.equals(stockCode, drcjModel.stockCode) && Objects.equals(buy, drcjModel.buy);
    }

    public void setCalUseFundFlowCount(boolean calUseFundFlowCount) {
        this.calUseFundFlowCount = calUseFundFlowCount;
    }

    public String getTradeMarket() {
        return tradeMarket;
    }

    public void setTradeMarket(String tradeMarket) {
        this.tradeMarket = tradeMarket;
    }

    public void setDealPriceNeedsHkdToRmb(boolean dealPriceNeedsHkdToRmb) {
        this.dealPriceNeedsHkdToRmb = dealPriceNeedsHkdToRmb;
    }

    public boolean isCalUseFundFlowCount() {
        return calUseFundFlowCount;
    }

    public boolean isDealPriceNeedsHkdToRmb() {
        return dealPriceNeedsHkdToRmb;
    }
}
