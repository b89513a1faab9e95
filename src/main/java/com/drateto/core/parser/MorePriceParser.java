/*
 * Parses the JSON "trd2" array of price/volume rows into a string matrix on
 * MorePriceResponse.strs. Each row's first value is formatted as a price and its second as a
 * volume. Formatting uses a format converted from the instrument code together with the caller's
 * format. A failure in one row is logged and skipped so other rows still fill.
 */
package com.drateto.core.parser;

import com.drateto.core.bean.MorePriceItem;
import com.drateto.core.disklrucache.L;
import com.drateto.core.response.MorePriceResponse;
import com.drateto.core.util.CodeConverter;

import org.json.JSONArray;
import org.json.JSONObject;

public class MorePriceParser extends BaseParser2 {


    /**
     * Position j of a row is handled by columnNames[j], so only the first two values of a row are
     * read.
     */
    private String[] columnNames = {"price", "volume"};


    /**
     * 解析多檔資料
     */
    public MorePriceResponse parseMorePrice(String code, String text, String format) {
        MorePriceResponse morePriceResponse = new MorePriceResponse();
        try {

            JSONObject jsonObject = new JSONObject(text);
            // If "trd2" is absent, optJSONArray gives null and the length call below throws into
            // the outer handler, so strs stays unset.
            JSONArray defaultArray = jsonObject.optJSONArray("trd2");

            final int ROW_COUNT = defaultArray.length();
            // The matrix is nine columns wide, but only columns 0 and 1 are written; the others
            // stay null.
            final int COLUMN_COUNT = 9;
            String[][] trd2 = new String[ROW_COUNT][COLUMN_COUNT];

            // Passed as the first format argument of formatPrice and formatVolume, ahead of the
            // caller's format.
            String changeFormat = CodeConverter.convert(code);

            for (int i = 0; i < ROW_COUNT; i++) {
                // A missing row, or a row with more than two values, ends here after whatever was
                // already stored. The rest of its cells stay null and the loop continues.
                try {
                    JSONArray row = defaultArray.optJSONArray(i);
                    int columnCount = row.length();
                    MorePriceItem morePriceItem = new MorePriceItem();


                    for (int j = 0; j < columnCount; j++) {
                        switch (columnNames[j]) {
                            case "price":
                                morePriceItem.setPrice(row.optString(j));
                                trd2[i][j] =formatPrice(morePriceItem.getPrice(), changeFormat, format);
                                break;

                            case "volume":
                                morePriceItem.setVolume(row.optString(j));
                                trd2[i][j] =formatVolume(morePriceItem.getVolume(),changeFormat, format);
                                break;
                        }
                    }
                } catch (Exception ex) {
                    L.printStackTrace(ex);
                }
            }

            morePriceResponse.strs = trd2;
        } catch (Exception ex) {
            L.printStackTrace(ex);
        }


        return morePriceResponse;
    }



}
