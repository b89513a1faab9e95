/*
 * Decodes a delimited text feed into a TongLineResponse holding one HKTItem per row. The second
 * section supplies the two initial amounts that every row shares. Each row of the first section
 * gives a Base93-encoded datetime and the remaining sh and sz amounts. Per side, the inflow is
 * derived from the initial and remaining amounts, and the two inflows are then combined with
 * FormatUtility.add.
 */
package com.drateto.core.parser;

import android.text.TextUtils;

import com.drateto.core.bean.HKTItem;
import com.drateto.core.response.chart.TongLineResponse;
import com.drateto.core.util.FormatUtility;
import com.drateto.util.Base93;

import java.util.ArrayList;
import java.util.List;

public class HktFlowParser {
    public static TongLineResponse parseHktItems(String text) {
        TongLineResponse tongLineResponse = new TongLineResponse();
        if (TextUtils.isEmpty(text)) {
            // Empty text returns a response whose hktItems is never assigned.
            return tongLineResponse;
        }

        // The text must contain at least two sections: index 0 holds the rows and index 1 the
        // initial amounts.
        String[] rowArray = text.split(ChartDelimiters.SECTION_SEPARATOR);


        String[] systemInfo = rowArray[1].split(ChartDelimiters.FIELD_SEPARATOR);
        String shInitAmount = null;
        String szInitAmount = null;
        // With fewer than two fields both initial amounts stay null and are still passed to
        // FormatUtility for every row.
        if (systemInfo.length > 1) {
            shInitAmount = Base93.getDecodeNumber(systemInfo[0]);
            szInitAmount = Base93.getDecodeNumber(systemInfo[1]);
        }

        List<HKTItem> hktItems = new ArrayList<>();
        if (!TextUtils.isEmpty(rowArray[0])) {

            // Each row needs at least three fields, in the order datetime, sh remaining, sz
            // remaining.
            String[] itemArray = rowArray[0].split(ChartDelimiters.ROW_SEPARATOR);
            for (String item : itemArray) {
                HKTItem hktItem = new HKTItem();
                String[] columnsArray = item.split(ChartDelimiters.FIELD_SEPARATOR);

                hktItem.datetime = Base93.getDecodeNumber(columnsArray[0]);

                hktItem.shInitAmount = shInitAmount;
                hktItem.shRemainingAmount = Base93.getDecodeNumber(columnsArray[1]);
                // The initial amount goes in as the first argument and this row's remaining amount
                // as the second.
                hktItem.shInflowAmount = FormatUtility.subtract(hktItem.shInitAmount, hktItem.shRemainingAmount);

                hktItem.szInitAmount = szInitAmount;
                hktItem.szRemainingAmount = Base93.getDecodeNumber(columnsArray[2]);
                hktItem.szInflowAmount = FormatUtility.subtract(hktItem.szInitAmount, hktItem.szRemainingAmount);

                hktItem.shSzInflowAmount = FormatUtility.add(hktItem.shInflowAmount, hktItem.szInflowAmount);

                hktItems.add(hktItem);
            }
        }

        tongLineResponse.hktItems = hktItems;
        return tongLineResponse;
    }


}
