/*
 * Groups "year-month-day" strings into two shared static indexes. One maps each year to its
 * months. The other maps each year+month key to its days. Both keep first-seen order and drop
 * duplicates. fillValue writes to both indexes and nothing here clears them, so each call adds to
 * what earlier calls stored; the getters read the indexes afterwards.
 */
package com.obdatro.imaster.shortline.fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DateArrToMap {
    /**
     * Keyed by the first dash-separated part. Each value holds the second parts seen with it, in
     * insertion order.
     */
    private static Map<String, LinkedHashSet<String>> ymMap = new LinkedHashMap<>();
    /**
     * Keyed by the first two parts joined with no separator. For example "10-3-7" stores day "7"
     * under key "103", while ymMap stores month "3" under "10".
     */
    private static Map<String, LinkedHashSet<String>> ymdMap = new LinkedHashMap<>();

    public static void fillValue(List<String> dateList) {
        for (String s : dateList) {
            // Each string needs at least three dash-separated parts; with fewer, the index reads
            // below throw ArrayIndexOutOfBoundsException.
            String[] dateArr = s.split("-");
            LinkedHashSet<String> mstr;
            if (ymMap.containsKey(dateArr[0])) {
                mstr = ymMap.get(dateArr[0]);
            } else {
                mstr = new LinkedHashSet<>();
                ymMap.put(dateArr[0], mstr);
            }
            mstr.add(dateArr[1]);

            LinkedHashSet<String> dstr;
            if (ymdMap.containsKey(dateArr[0] + dateArr[1])) {
                dstr = ymdMap.get(dateArr[0] + dateArr[1]);
            } else {
                dstr = new LinkedHashSet<>();
                ymdMap.put(dateArr[0] + dateArr[1], dstr);
            }
            dstr.add(dateArr[2]);
        }
    }

    public static List<String> getYearList() {
        List<String> ylist = new ArrayList<>();
        Set<Map.Entry<String, LinkedHashSet<String>>> entrySet = ymMap.entrySet();
        for (Map.Entry<String, LinkedHashSet<String>> stringLinkedHashSetEntry : entrySet) {
            ylist.add(stringLinkedHashSetEntry.getKey());
        }
        return ylist;
    }

    public static List<String> getMonthListByYear(String year) {

        if (!ymMap.containsKey(year)) {
            return new ArrayList<>();
        }
        // Returns a copy, so callers cannot change the index through it; an unknown year gives an
        // empty list.
        return new ArrayList<>(ymMap.get(year));
    }

    public static List<String> getDayListByYearMonth(String yearMonth) {
        if (!ymdMap.containsKey(yearMonth)) {
            return new ArrayList<>();
        }
        // The argument must be the joined key, e.g. "103" rather than "10-3".
        return new ArrayList<>(ymdMap.get(yearMonth));
    }

    /**
     * Returns the live map, so changes made by callers alter the shared index.
     */
    public static Map<String, LinkedHashSet<String>> getYmMap() {
        return ymMap;
    }

    public static Map<String, LinkedHashSet<String>> getYmdMap() {
        return ymdMap;
    }
}
