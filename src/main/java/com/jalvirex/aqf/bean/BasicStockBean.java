/*
 * Abstract base of the quote beans that holds name, code, market, a numeric type and the flag
 * strings read by the is...Stock checks. Subclasses must supply the Parcelable methods and may set
 * the protected fields directly. getType(market, stockKind) derives a numeric type from a market
 * and a code table kind. getKeepNum maps a type to the decimals a price is shown with. The type
 * field itself is filled only through setType, never by the derivation.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcelable;

import com.obdatro.imaster.utils.StringUtils;
import com.drateto.core.bean.exchange.TimeZone;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Common stock fields of the quote beans (the same fields as the browser module's stock bean). Most strings default to empty so flag checks need no null
 * handling. ventureFlag and gzfc start as null and are always compared with the literal first.
 */
public abstract class BasicStockBean implements Serializable, Parcelable {


    protected String name = "";
    protected String code = "";
    protected String market = "";
    /**
     * -999 marks an unknown type. It is the same value getType(String, int) returns for an empty
     * market or an unlisted pair.
     */
    protected int type = -999;
    //停牌标志
    protected String issuspend = "";
    public String ventureFlag;
    //科创板CDR档位板块
    protected String cdrFlag = "";
    //科创板板块
    protected String kcbFlag = "";
    //是否支持T+Q
    protected String haveTPQ = "";
    //交易状态
    protected String hqTradeStatus = "";
    //服务器子分类
    protected String cha4SubType = "";
    /**
     * Trading sessions keyed by a string. Unlike the flag strings it has no default, so it stays
     * null until setTradingTime is called.
     */
    protected Map<String, List<TimeZone>> tradingTime;
    protected String gzfc;

    public Map<String, List<TimeZone>> getTradingTime() {
        return tradingTime;
    }

    public void setTradingTime(Map<String, List<TimeZone>> tradingTime) {
        this.tradingTime = tradingTime;
    }
    //根据市场和码表类型，获取对应交易的类型

    public int getType(String market, int stockKind) {

        // An empty market, as StringUtils.isEmpty judges it, returns -999 before concatenation, so
        // toUpperCase is never reached with such a value.
        if (StringUtils.isEmpty(market)) {
            return -999;
        }


        // The key is the upper-cased market followed by the decimal kind. For example, market "sh"
        // with kind 1001 builds "SH1001" and returns 9, and market "hkua" with kind 2301 builds
        // "HKUA2301" and returns 99. Several keys share one result.
        String target = market.toUpperCase() + stockKind;
        switch (target) {
            case "SH1001":
            case "SH1006":
                return 9;
            case "SH1002":
                return 10;
            case "SH1140":
                return 12;
            case "SH1300":
                return 14;
            case "SH1311":
                return 30;
            case "SH1312":
                return 27;
            case "SH1400":
                return 15;
            case "SH1510":
                return 46;
            case "SH1530":
                return 44;
            case "SH9800":
                return 65;
            case "SZ1001":
                return 0;
            case "SZ1002":
                return 1;
            case "SZ1003":
                return 2;
            case "SZ1004":
                return 18;
            case "SZ1110":
                return 19;
            case "SZ1140":
                return 4;
            case "SZ1300":
                return 6;
            case "SZ1311":
                return 24;
            case "SZ1312":
                return 23;
            case "SZ1400":
                return 7;
            case "SZ1510":
                return 45;
            case "SZ9800":
                return 64;
            case "SHS":
                return 66;
            case "SZHK":
                return 98;
            case "HKUA2301":
            case "HK1010":
                return 99;
            //北京证券交易市场
            case "BJ1000":
                return 17;
        }
        // Any key not listed falls through to -999, including a listed market with an unlisted
        // kind such as "SZ1005".
        return -999;
    }

    /**
     * Decimals a price of this stock type is shown with: 4 for types -3 and 80, 3 for funds,
     * bonds, warrants and Hong Kong types (the same list NumberUtils.format uses), 2 otherwise.
     */
    public static int getKeepNum(int stockType) {
        // Worked cases: type 12 returns 3, type -3 returns 4, and type 0 hits default and returns
        // 2.
        switch (stockType) {
            case -3:
            case 80:
                return 4;
            case -2:
            case 3:
            case 4:
            case 6:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 16:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 30:
            case 61:
            case 98:
            case 99:
                return 3;
            default:
                return 2;
        }
    }

    public boolean isKcbStock() {
        // Either source is enough. kcbFlag must be exactly "K", while cha4SubType matches "KSH" in
        // any case, so "ksh" also counts.
        return "K".equals(kcbFlag) || "KSH".equalsIgnoreCase(cha4SubType);
    }

    public boolean isCybStock() {
        return "C".equals(kcbFlag);
    }

    public boolean isCxStock() {
        return "1".equals(cdrFlag);
    }

    public boolean isCdrStock() {
        return "2".equals(cdrFlag);
    }

    public boolean isBJStock() {
        // Any one of the three values makes the stock count; two of them are read from cha4SubType
        // and one from gzfc.
        return "BJS".equals(cha4SubType)//北交所
                || "3".equals(gzfc)
                || "BZS".equals(cha4SubType);//全国股转

    }

    /**
     * A bond: cha4SubType is one of the bond sub types that BondTypeUtil names.
     */
    public boolean isBond() {
        // cha4SubType is passed unchanged, so a value set through setCha4SubType reaches
        // BondTypeUtil exactly as stored.
        return com.jalvirex.aqf.utils.BondTypeUtil.isBond(cha4SubType);
    }

    public boolean isVentureStock() {
        // Only "1" and "2" count. Any other value, including an empty string, gives false.
        return "1".equals(ventureFlag) || "2".equals(ventureFlag);
    }


    public String getCdrFlag() {
        return cdrFlag;
    }

    public String getCha4SubType() {
        return cha4SubType;
    }


    public String getCode() {
        return code;
    }


    public String getGzfc() {
        return gzfc;
    }

    public String getHaveTPQ() {
        return haveTPQ;
    }


    public String getHqTradeStatus() {
        return hqTradeStatus;
    }

    public String getIssuspend() {
        return issuspend;
    }

    public String getKcbFlag() {
        return kcbFlag;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored field, not a value derived by getType(String, int). It stays -999 until
     * setType is called.
     */
    public int getType() {
        return type;
    }

    public void setCdrFlag(String cdrFlag) {
        this.cdrFlag = cdrFlag;
    }

    public void setCha4SubType(String cha4SubType) {
        this.cha4SubType = cha4SubType;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public void setGzfc(String gzfc) {
        this.gzfc = gzfc;
    }

    public void setHaveTPQ(String haveTPQ) {
        this.haveTPQ = haveTPQ;
    }

    public void setHqTradeStatus(String hqTradeStatus) {
        this.hqTradeStatus = hqTradeStatus;
    }

    public void setIssuspend(String issuspend) {
        this.issuspend = issuspend;
    }

    public void setKcbFlag(String kcbFlag) {
        this.kcbFlag = kcbFlag;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
