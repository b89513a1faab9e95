/*
 * Parses a ranking feed into a ZTSortingResponse. Each non-empty row is split into positional
 * fields that are mapped onto a ZTSortingItem, after which its change rate is derived and its
 * prices are formatted. setSortingField handles one index at a time, and calculateChangeRate needs
 * the raw decoded prices, so formatting happens after it.
 */
package com.drateto.core.parser;

import android.text.TextUtils;

import com.drateto.core.bean.ZTSortingItem;
import com.drateto.core.disklrucache.L;
import com.drateto.core.response.ZTSortingResponse;
import com.drateto.core.util.FormatUtility;
import com.drateto.util.Base93;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZTSortingParser {

    public static ZTSortingResponse parseSortingResponse(String data) {
        ZTSortingResponse response = new ZTSortingResponse();
        // Empty input returns before any item list is assigned.
        if (TextUtils.isEmpty(data)) {
            return response;
        }

        String[] rows = data.split(ChartDelimiters.ROW_SEPARATOR);
        ArrayList<ZTSortingItem> items = new ArrayList<>();
        for (String row : rows) {
            if (!TextUtils.isEmpty(row)) {
                ZTSortingItem item = new ZTSortingItem();
                String[] rwd = row.split(ChartDelimiters.FIELD_SEPARATOR);
                // Fields are applied in index order, which matters because field 8 formats volumes
                // with the market and subtype set by fields 4 and 5; a short row simply leaves
                // later fields unset.
                for (int i = 0; i < rwd.length; i++) {
                    setSortingField(item, rwd, i);
                }
                // Must run before formatPrice overwrites the prices, since the rate parses them as
                // whole numbers.
                item.changeRate = calculateChangeRate(item.lastPrice, item.preClosePrice);
                item.lastPrice = FormatUtility.formatPrice(item.lastPrice, item.market, item.subtype);
                item.preClosePrice = FormatUtility.formatPrice(item.preClosePrice, item.market, item.subtype);
                items.add(item);
            }
        }
        response.ztSortingItems = items;
        return response;
    }

    /**
     * Returns the percentage change of lastPrice against preClosePrice, trimmed to two decimals by
     * formatSuffixLen, or null when either price is missing or empty. For example, 1050 against
     * 1000 gives 50 / 1000 * 100 = 5.0.
     */
    private static String calculateChangeRate(String lastPrice, String preClosePrice) {
        if (StringUtility.isEmpty(lastPrice) || StringUtility.isEmpty(preClosePrice)) {
            return null;
        }

        long value = Long.parseLong(lastPrice) - Long.parseLong(preClosePrice);
        String tempChange = value == 0 ? "0" : Long.toString(value);
        String changePrice = FormatUtility.formatStringToDouble(tempChange) / FormatUtility.formatStringToDouble(preClosePrice) * 100 + "";

        changePrice = FormatUtility.formatSuffixLen(changePrice, 2);
        return changePrice;
    }

    private static void setSortingField(ZTSortingItem item, String[] rwd, int index) {
        switch (index) {
            case 0:
                item.ztDatetime = rwd[index];
                break;
            case 1:
                item.code = rwd[index];
                break;
            case 2:
                item.name = rwd[index];
                break;
            case 3:
                item.datetime = Base93.getDecodeNumber(rwd[index]);
                break;
            case 4:
                item.market = rwd[index];
                break;
            case 5:
                item.subtype = rwd[index];
                break;
            case 6:
                item.lastPrice = Base93.getDecodeNumber(rwd[index]);
                break;
            case 7:
                item.preClosePrice = Base93.getDecodeNumber(rwd[index]);
                break;
            case 8:
                String volumesStr = rwd[index];
                if (!TextUtils.isEmpty(volumesStr)) {
                    List<String> volumes = new ArrayList<>();
                    // Field 8 is a comma-separated list; from each trimmed entry only the part
                    // before the first "|" is kept, decoded and formatted as a volume, in entry
                    // order.
                    String[] rows = volumesStr.split(",");
                    for (String row : rows) {
                        String[] columns = row.trim().split("[|]", 2);
                        columns[0] = Base93.getDecodeNumber(columns[0]);
                        columns[0] = FormatUtility.formatVolumeRowData(columns[0], item.market, item.subtype);
                        volumes.add(columns[0]);
                    }
                    item.buyVolumes = volumes;
                }
                break;
            case 9:
                // Field 9 is a JSON object whose "su" and "bu" strings are copied, and a missing
                // key yields an empty string; malformed JSON is logged and leaves both fields
                // unset.
                if (!TextUtils.isEmpty(rwd[index])) {
                    try {
                        JSONObject jsonObject = new JSONObject(rwd[index]);
                        item.su = jsonObject.optString("su");
                        item.bu = jsonObject.optString("bu");
                    } catch (JSONException e) {
                        L.printStackTrace(e);
                    }
                }
                break;
            default:
                break;
        }
    }

}
