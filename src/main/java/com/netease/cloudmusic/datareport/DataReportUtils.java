/*
 * Joins reference strings: the elements of a JSON array are appended, each after a comma, to an
 * existing comma-separated string, and a single comma is the fallback result.
 */
package com.netease.cloudmusic.datareport;

import org.json.JSONArray;
import org.json.JSONException;

public class DataReportUtils {

    public static String getSubMenuId(int subMenuId) {
        return "sub:" + subMenuId;
    }

    public static String buildCompleteRefers(String oldRefers, String refersToAdd) {
        JSONArray referArr;
        try {
            referArr = new JSONArray(refersToAdd);
            oldRefers = oldRefers == null ? "" : oldRefers;
            StringBuilder sb = new StringBuilder(oldRefers);
            for (int i = 0; i < referArr.length(); i++) {
                String item = referArr.getString(i);
                sb.append(",").append(item);
            }
            // For example, "a" plus ["b","c"] gives "a,b,c", while null plus ["b"] gives ",b";
            // only an empty old string with an empty array reaches the "," case.
            return sb.length() == 0 ? "," : sb.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ",";
    }
}
