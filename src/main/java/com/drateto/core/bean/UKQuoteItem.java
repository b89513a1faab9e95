package com.drateto.core.bean;

import com.drateto.core.util.FormatUtility;
import com.drateto.core.util.SseSerializable;

/**
 * One London-listed (CDR/GDR) quote entry of UKQuoteParser; prices, volume and amount arrive
 * raw and are formatted by formatColumnValue.
 */
public class UKQuoteItem implements SseSerializable {
    public String code;                          //代號
    public String name;                          //商品名稱
    public String datetime;                      //資料時間
    public String subtype;                       //連動類型
    public String subtypes;                      //JSON st
    public String stockCode;                     //JSON hltc
    public String stockName;                     //JSON hltn
    public String CDR;                           //JSON cdr
    public String GDR;                           //JSON gdr
    public String openPrice;                     //開盤價
    public String lastPrice;                     //成交價
    public String averageValue;                  //均價
    public String volume;                        //總量
    public String amount;                        //總額
    public String transactionNumber;             //成交次數
    public String closeBuyPrice;                 //成交買價
    public String closeSellPrice;                //成交賣價
    public String highPriceDayAuto;              //最高(自動)
    public String lowPriceDayAuto;               //最低(自動)
    public String highPriceDayNonAuto;           //最高(非自動)
    public String lowPriceDayNonAuto;            //最低(非自動)
    public String highPriceYearAuto;             //期間最高(自動)
    public String highPriceTimeYearAuto;         //期間最高(自動)日期
    public String lowPriceYearAuto;              //期間最低(自動)
    public String lowPriceTimeYearAuto;          //期間最低(自動)日期
    public String highPriceYearNonAuto;          //期間最高(非自動)
    public String highPriceTimeYearNonAuto;      //期間最高(非自動)日期
    public String lowPriceYearNonAuto;           //期間最低(非自動)
    public String lowPriceTimeYearNonAuto;       //期間最低(非自動)日期
    public String currency;                      //幣別
    public String listingDate;                   //上市日期
    public String conversionBase;                //認購(售)比率
    public String securitiesConversionBase;      //證券兌換ADR比率
    public String subjectClosingReferencePrice;  //標的證券收盤價
    public String premium;                       //溢價

    /** Raw open, last and average prices to display prices, raw volume to display volume. */
    public UKQuoteItem formatColumnValue() {
        openPrice = formatPrice(openPrice);
        lastPrice = formatPrice(lastPrice);
        averageValue = formatPrice(averageValue);
        String formattedVolume = FormatUtility.formatVolumeRowData(volume, "uk", subtype);
        if (formattedVolume != null) {
            volume = formattedVolume;
        }
        return this;
    }

    private String formatPrice(String raw) {
        String formatted = FormatUtility.formatPrice(raw, "uk", subtype);
        return formatted == null ? raw : formatted;
    }
}
