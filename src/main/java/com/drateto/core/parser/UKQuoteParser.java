/*
 * Parses a delimited list of UK quotes into UKQuoteItem objects. Each non-empty entry is split
 * into fields that map by position onto FIELD_NAMES; nine of them are Base93-decoded, position 9
 * carries a JSON object whose keys fill five more item fields, and the rest are copied as text.
 * Each item is finished with formatColumnValue before it joins the response list, and failures
 * inside the JSON field are printed without stopping the entry.
 */
package com.drateto.core.parser;

import android.text.TextUtils;

import com.drateto.core.bean.UKQuoteItem;
import com.drateto.core.response.UKQuoteResponse;
import com.drateto.util.Base93;

import java.util.ArrayList;

import org.json.JSONObject;

public class UKQuoteParser {

    /**
     * Position i of an entry's fields is handled as FIELD_NAMES[i], and every one of these 31
     * names has a case in the parser's switch; reordering the array changes which item field each
     * value reaches.
     */
    public static final String[] FIELD_NAMES = {
            "code",                             //代號
            "name",                             //商品名稱
            "datetime",                         //資料時間
            "subtype",                          //連動類型
            "openPrice",                        //開盤價
            "lastPrice",                        //成交價
            "averageValue",                     //均價
            "volume",                           //總量
            "amount",                           //總額
            "key29",                            //JSON Data
            "transactionNumber",                //成交次數
            "closeBuyPrice",                    //成交買價
            "closeSellPrice",                   //成交賣價
            "highPriceDayAuto",                 //最高(自動)
            "lowPriceDayAuto",                  //最低(自動)
            "highPriceDayNonAuto",              //最高(非自動)
            "lowPriceDayNonAuto",               //最低(非自動)
            "highPriceYearAuto",                //期間最高(自動)
            "highPriceTimeYearAuto",            //期間最高(自動)日期
            "lowPriceYearAuto",                 //期間最低(自動)
            "lowPriceTimeYearAuto",             //期間最低(自動)日期
            "highPriceYearNonAuto",             //期間最高(非自動)
            "highPriceTimeYearNonAuto",         //期間最高(非自動)日期
            "lowPriceYearNonAuto",              //期間最低(非自動)
            "lowPriceTimeYearNonAuto",          //期間最低(非自動)日期
            "currency",                         //幣別
            "listingDate",                      //上市日期
            "conversionBase",                   //認購(售)比率
            "securitiesConversionBase",         //證券兌換ADR比率
            "subjectClosingReferencePrice",     //標的證券收盤價
            "premium"                           //溢價
    };

    /**
     * ukQuoteItems stays null for null or empty input; otherwise it is a list, possibly empty,
     * with one item per non-empty entry.
     */
    public UKQuoteResponse parseUKQuotes(String responseStr) {
        UKQuoteResponse ukQuoteResponse = new UKQuoteResponse();

        if (!TextUtils.isEmpty(responseStr)) {
            // Entries are split with ENTRY_SEPARATOR and their fields with FIELD_SEPARATOR, the
            // same delimiters SearchParser uses.
            String[] rawUKQuotes = responseStr.split(ChartDelimiters.ENTRY_SEPARATOR);

            ukQuoteResponse.ukQuoteItems = new ArrayList<>();
            for (String rawUKQuote : rawUKQuotes) {
                // Empty entries are skipped rather than producing blank items.
                if (TextUtils.isEmpty(rawUKQuote)) continue;
                String[] values = rawUKQuote.split(ChartDelimiters.FIELD_SEPARATOR);
                if (values == null) continue;

                // Fields past the 31st are ignored, and a short entry leaves the later item fields
                // at their defaults: an entry of 5 fields sets only code, name, datetime, subtype
                // and openPrice.
                int len = Math.min(values.length, FIELD_NAMES.length);
                UKQuoteItem item = new UKQuoteItem();
                for (int i = 0; i < len; i++) {
                    String value = values[i];
                    String fieldName = FIELD_NAMES[i];

                    // Decoded cases pass the value through Base93.getDecodeNumber; every other
                    // case stores the text exactly as received, so prices such as closeBuyPrice
                    // and premium are not decoded here.
                    switch (fieldName) {
                        case "datetime":
                            item.datetime = Base93.getDecodeNumber(value);
                            break;
                        case "averageValue":
                            item.averageValue = Base93.getDecodeNumber(value);
                            break;
                        case "openPrice":
                            item.openPrice = Base93.getDecodeNumber(value);
                            break;
                        case "lastPrice":
                            item.lastPrice = Base93.getDecodeNumber(value);
                            break;
                        case "volume":
                            item.volume = Base93.getDecodeNumber(value);
                            break;
                        case "amount":
                            item.amount = Base93.getDecodeNumber(value);
                            break;
                        case "conversionBase":
                            item.conversionBase = Base93.getDecodeNumber(value);
                            break;
                        case "securitiesConversionBase":
                            item.securitiesConversionBase = Base93.getDecodeNumber(value);
                            break;
                        case "listingDate":
                            item.listingDate = Base93.getDecodeNumber(value);
                            break;
                        case "code":
                            item.code = value;
                            break;
                        case "name":
                            item.name = value;
                            break;
                        // An empty value skips JSON parsing. Missing keys give "" from optString;
                        // a malformed object is printed and leaves all five fields unset, while
                        // the remaining positions are still parsed.
                        case "key29":
                            try {
                                if (!TextUtils.isEmpty(value)) {
                                    JSONObject jsonObject = new JSONObject(value);
                                    item.subtypes = jsonObject.optString("st");
                                    item.CDR      = jsonObject.optString("cdr");
                                    item.GDR      = jsonObject.optString("gdr");
                                    item.stockCode = jsonObject.optString("hltc");
                                    item.stockName = jsonObject.optString("hltn");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            break;
                        case "closeSellPrice":
                            item.closeSellPrice = value;
                            break;
                        case "closeBuyPrice":
                            item.closeBuyPrice = value;
                            break;
                        case "subtype":
                            item.subtype = value;
                            break;
                        case "transactionNumber":
                            item.transactionNumber = value;
                            break;
                        // High and low values come in day and year variants, each auto and
                        // non-auto; the Time fields hold the date paired with the matching yearly
                        // value.
                        case "highPriceDayAuto":
                            item.highPriceDayAuto = value;
                            break;
                        case "lowPriceDayAuto":
                            item.lowPriceDayAuto = value;
                            break;
                        case "highPriceYearAuto":
                            item.highPriceYearAuto = value;
                            break;
                        case "lowPriceYearAuto":
                            item.lowPriceYearAuto = value;
                            break;
                        case "highPriceTimeYearAuto":
                            item.highPriceTimeYearAuto = value;
                            break;
                        case "lowPriceTimeYearAuto":
                            item.lowPriceTimeYearAuto = value;
                            break;
                        case "highPriceDayNonAuto":
                            item.highPriceDayNonAuto = value;
                            break;
                        case "lowPriceDayNonAuto":
                            item.lowPriceDayNonAuto = value;
                            break;
                        case "highPriceYearNonAuto":
                            item.highPriceYearNonAuto = value;
                            break;
                        case "highPriceTimeYearNonAuto":
                            item.highPriceTimeYearNonAuto = value;
                            break;
                        case "lowPriceYearNonAuto":
                            item.lowPriceYearNonAuto = value;
                            break;
                        case "lowPriceTimeYearNonAuto":
                            item.lowPriceTimeYearNonAuto = value;
                            break;
                        case "subjectClosingReferencePrice":
                            item.subjectClosingReferencePrice = value;
                            break;
                        case "premium":
                            item.premium = value;
                            break;
                        case "currency":
                            item.currency = value;
                            break;
                    }
                }

                // Runs once per item after all available positions are assigned, so it works on
                // decoded numbers and raw text together, also when the entry was short.
                item.formatColumnValue();

                ukQuoteResponse.ukQuoteItems.add(item);
            }
        }

        return ukQuoteResponse;
    }

}
