/*
 * Carries one stock through the app and can be built from a code and market, or parsed from a "|"
 * separated text line. Market strings that do not parse become market 0. Validity and identity
 * rest on code and market only: isValid checks the code, while isSameStock, equals and hashCode
 * compare code and market and ignore name, pinyin and the rest.
 */
package com.evtanix.lib.database.model;

import android.text.TextUtils;

import java.util.Date;

/**
 * 股票信息
 */
@SuppressWarnings("WeakerAccess")
public class StockInfo {
    /**
     * Bit values combined into identifier by the line-parsing constructor.
     */
    public static final int FLAG_BIT0 = 1;
    public static final int FLAG_BIT3 = 8;
    public static final int FLAG_BIT5 = 32;
    public static final int FLAG_BIT6 = 64;
    public String code;                         // 代码
    public String name;                         // 名字
    public String pinyin;                       // 拼音
    public int market;                          // 市场id
    public String belong;                       // 归属
    public int identifier;                      // 标识
    public Date lastTime;                       // 最后时间
    public int isAdd;                           // 是否是自选

    public StockInfo() {
    }

    /**
     * A null or non-numeric market string yields market 0, since Integer.valueOf throws
     * NumberFormatException in both cases.
     */
    public StockInfo(String stockCode, String market) {
        this.code = stockCode;
        try {
            this.market = Integer.valueOf(market);
        } catch (NumberFormatException e) {
            this.market = 0;
        }
    }

    public StockInfo(String code, int market) {
        this.code = code;
        this.market = market;
    }

    public StockInfo(String code, String name, String market) {
        this.code = code;
        this.name = name;
        try {
            this.market = Integer.valueOf(market);
        } catch (NumberFormatException e) {
            this.market = 0;
        }
    }

    /**
     * 格式为 代码|名称|拼音|市场|标识;
     *
     * @param line 如果line为空，那么就会设置默认值
     */
    public StockInfo(String line) {
        // An empty or null line leaves every field at its default, with code null, so isValid
        // returns false.
        if (TextUtils.isEmpty(line)) {
            return;
        }
        // The line needs at least four fields or the indexing below throws; for "600000|Name|py|1"
        // the market becomes 1.
        String[] table = line.split("\\|");
        this.code = table[0];
        this.name = table[1];
        this.pinyin = table[2];
        try {
            this.market = Integer.valueOf(table[3]);
        } catch (NumberFormatException e) {
            this.market = 0;
        }
        // Identifier is only set when a fifth field of at least four characters exists; otherwise
        // it stays 0.
        if (table.length >= 5) {
            String flagString = table[4];
            // Starts from bit 0 and adds 8, 32 and 64 for a '1' at positions 0, 1 and 2: flag
            // "1010" gives 1 | 8 | 64 = 73.
            if (flagString.length() >= 4) {
                int flag = FLAG_BIT0;
                if (flagString.charAt(0) == '1') {
                    flag |= 8;
                }
                if (flagString.charAt(1) == '1') {
                    flag |= FLAG_BIT5;
                }
                if (flagString.charAt(2) == '1') {
                    flag |= FLAG_BIT6;
                }
                identifier = flag;
            }
        }
    }

    /**
     * 该对象是否合法
     *
     * @return 代码有效时返回true
     */
    public boolean isValid() {
        // Rejects null, blank codes and the literal text "null" after trimming, so " null " is
        // invalid.
        return code != null && !TextUtils.equals(code.trim(), "") && !TextUtils.equals(code.trim(), "null");
    }

    /**
     * 是否是自己股票 仅比对是否与代码市场，也有可能不是同一个StockInfo对象
     *
     * @return 返回true表示自己股票
     */
    public boolean isSameStock(String nativeCode, String nativeMarket) {
        // Market 0 never matches, and the market is compared as its decimal text, so market 1
        // matches "1" but not "01".
        return market != 0 && code != null && nativeMarket != null && nativeCode != null &&
                TextUtils.equals("" + market, nativeMarket) &&
                TextUtils.equals(code, nativeCode);
    }

    // 重载了Object.equals()方法，两个StockInfo如果代码以及市场相同 说明两个StockInfo是一样的
    @Override
    public boolean equals(Object o) {
        // Two stocks are equal when market and code agree, whatever their names or flags.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StockInfo stockInfo = (StockInfo) o;
        if (market != stockInfo.market) return false;
        return code.equals(stockInfo.code);
    }

    @Override
    public int hashCode() {
        // Mixes code and market just as equals compares them, keeping equal objects in the same
        // hash bucket.
        int result = code.hashCode();
        result = 31 * result + market;
        return result;
    }

    @Override
    public String toString() {
        return "StockInfo{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", market=" + market +
                ", belong='" + belong + '\'' +
                ", identifier=" + identifier +
                ", lastTime=" + lastTime +
                ", isAdd=" + isAdd +
                '}';
    }
}
