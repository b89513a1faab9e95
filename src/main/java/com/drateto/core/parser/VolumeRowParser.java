/*
 * Splits a delimited text into three rows of fields and formats every field through
 * FormatUtility.formatVolumeRowData. parseVolumeRows cuts the text into three row strings and
 * drops each row's trailing segment with stripTrailingSegment. It then splits each row into
 * fields, and formatVolumeRows rewrites those cells in place.
 */
package com.drateto.core.parser;

import android.text.TextUtils;

import com.drateto.core.util.FormatUtility;

public class VolumeRowParser {

    private static String stripTrailingSegment(String str) {
        // Cuts at the last field separator, dropping it and everything after; text without one is
        // returned whole.
        int idx = str.lastIndexOf(ChartDelimiters.FIELD_SEPARATOR);
        return idx != -1 ? str.substring(0, idx) : str;
    }

    private static void formatVolumeRows(String[][] rows, String priceFormat, String volumeFormat) {
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < rows[i].length; j++) {
                rows[i][j] = FormatUtility.formatVolumeRowData(rows[i][j], priceFormat, volumeFormat);
            }
        }
    }

    public static String[][] parseVolumeRows(String text, String priceFormat, String volumeFormat) {
        String[][] ret = null;
        // Null or empty text returns null rather than an empty array.
        if (TextUtils.isEmpty(text)) {
            return ret;
        }

        // The limit 3 keeps any further row separators inside the third part. The text must hold
        // at least two separators so that index 2 exists.
        String[] item3s = text.split(ChartDelimiters.ROW_SEPARATOR, 3);

        String buy5Price = stripTrailingSegment(item3s[0]);
        String buy5Volume = stripTrailingSegment(item3s[1]);
        String sell5Price = stripTrailingSegment(item3s[2]);

        // Each row is split into at most 24 fields; any separators beyond the 23rd stay inside the
        // last field.
        String[] buy5PriceSp = buy5Price.split(ChartDelimiters.FIELD_SEPARATOR, 24);
        String[] buy5VolumeSp = buy5Volume.split(ChartDelimiters.FIELD_SEPARATOR, 24);
        String[] sell5PriceSp = sell5Price.split(ChartDelimiters.FIELD_SEPARATOR, 24);
        ret = new String[][]{buy5PriceSp, buy5VolumeSp, sell5PriceSp};

        formatVolumeRows(ret, priceFormat, volumeFormat);
        return ret;
    }
}
