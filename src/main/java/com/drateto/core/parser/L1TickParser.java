/*
 * Fills an L1 tick record from numbered string fields the caller has already put in its map.
 * parseL1Tick delegates to parseL1TickInto, which reads keys "0" to "38", Base93-decodes the
 * positions flagged in encodedFlags, copies selected positions into the record and derives a
 * percentage from two of them. The object is updated in place and returned, so values from earlier
 * calls stay when a later map lacks them.
 */
package com.drateto.core.parser;

import com.drateto.core.disklrucache.L;
import com.drateto.core.util.FormatUtility;
import com.drateto.util.Base93;

import java.util.HashMap;

public class L1TickParser {

    /**
     * Indexed by field position; true marks a position whose value is Base93-decoded before it is
     * stored.
     */
    public static boolean encodedFlags[] = {false, false, false, true, false, false,
            false, true, true, true, true, true, true, true, true, false, true,
            true, true, true, true, false, true, true, true, true, true, true, false,
            true, true, true, true, true, true, true, true, false, false, true};

    public static class L1TickData {
        /**
         * 交易時間
         **/
        private String datetime;

        private String subtype;
        /**
         * 成交量
         **/
        private String volume;

        private String closeBuyPrice;
        /**
         * 期間最高價
         **/
        private String highPrice;
        /**
         * 期間最低價
         **/
        private String lowPrice;
        /**
         * 漲跌百分比
         *
         **/
        private float changePercent;

        /**
         * 原始資料
         **/
        public String rawData;

        /**
         * Keys are field positions written as decimal strings, e.g. "7" for the value copied to
         * volume; a null or empty map means only rawData is updated.
         */
        public HashMap<String, String> fields;

    }

    public static L1TickData parseL1Tick(String data, L1TickData initialL1TickData) {
        return parseL1TickInto(data, initialL1TickData);
    }

    /**
     * tickData must be non-null, since rawData is written before the map check and outside the try
     * block.
     */
    private static L1TickData parseL1TickInto(String data, L1TickData tickData) {
        tickData.rawData = data;
      if (tickData.fields != null && tickData.fields.size() > 0) {
        try {
            int len = 39;
            String fields[] = new String[len];

            // A key missing from the map gives null here, which skips decoding and leaves the
            // matching record field unchanged.
            for (int i = 0; i < len; i++) {
                fields[i] = tickData.fields.get(i + "");

                if (fields[i] != null && encodedFlags[i]) {

                    fields[i] = Base93.getDecodeNumber(fields[i]);
                }
            }
            if (fields[2] != null) {
                tickData.datetime = fields[2];
            }
            if (fields[3] != null) {
                tickData.subtype = fields[3];
            }
            // With values parsing as 110 and 100: ((110 - 100) / 100) * 100 = 10. A zero divisor
            // skips the division and keeps the previous percentage.
            if (fields[7] != null && fields[11] != null) {
                tickData.volume = fields[7];
                tickData.closeBuyPrice = fields[11];

                float fTotal = FormatUtility.formatStringToFloat(tickData.volume);
                float fClose = FormatUtility.formatStringToFloat(tickData.closeBuyPrice);

                if (fClose != 0) {
                    tickData.changePercent = ((fTotal - fClose) / fClose) * 100f;
                }
            }
            if (fields[13] != null) {
                tickData.highPrice = fields[13];
            }
            if (fields[14] != null) {
                tickData.lowPrice = fields[14];
            }
        } catch (NumberFormatException e) {
            // Fields assigned before a failure keep their new values, and the record is still
            // returned.
            L.e("TCPLog", "Could not parse " + e);
        } catch (Exception e) {
            L.e("TCPLog", "Could not l1TickParser " + e);
        }
    }
        return tickData;
    }
}
