package com.drateto.core.parser;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Splits a delimited quote-site reply into its rows' fields (ChartDelimiters.ROW_SEPARATOR between
 * rows, FIELD_SEPARATOR between fields); empty rows are skipped. Null or empty text gives an empty
 * list.
 */
public class RowsParser {

    public static ArrayList<String[]> rows(String text) {
        ArrayList<String[]> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        for (String row : text.split(ChartDelimiters.ROW_SEPARATOR)) {
            if (!TextUtils.isEmpty(row)) {
                list.add(row.split(ChartDelimiters.FIELD_SEPARATOR));
            }
        }
        return list;
    }
}
