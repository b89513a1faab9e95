/*
 * Groups hour and minute strings by hour in one static map shared across the process. fillValue
 * adds entries and the two getters return fresh lists built from the map. Hours keep their
 * first-insertion order, and each hour's minutes keep insertion order with duplicates dropped. No
 * method here removes entries, so values from earlier calls stay.
 */
package com.obdatro.imaster.trade.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * 把时间数组放入MAP中，维持层次结构。
 */
public class TimeArrToMap {

    private static final Map<String,LinkedHashSet<String>> hourMinutesMap = new LinkedHashMap<>();

    /**
     * For example, fillValue("09","00"), ("09","30"), ("09","00") and then ("10","15") give the
     * hours [09, 10] and the minutes [00, 30] under 09.
     */
    public static void fillValue(String hour, String minutes) {
        LinkedHashSet<String> minutesList;
        if(hourMinutesMap.containsKey(hour)) {
            minutesList = hourMinutesMap.get(hour);
        } else {
            minutesList = new LinkedHashSet<>();
            hourMinutesMap.put(hour, minutesList);
        }
        minutesList.add(minutes);
    }

    public static List<String> getHourList() {
        List<String> hours = new ArrayList<>();
        for(Map.Entry<String, LinkedHashSet<String>> entry : hourMinutesMap.entrySet()) {
            hours.add(entry.getKey());
        }
        return hours;
    }

    /**
     * An unknown hour yields an empty list. Each call returns a new list, so a caller's edits
     * never reach the map.
     */
    public static List<String> getMinutesListByHour(String hour) {
        if(!hourMinutesMap.containsKey(hour)) {
            return new ArrayList<>();
        }
        LinkedHashSet<String> set = hourMinutesMap.get(hour);
        return new ArrayList<>(set);
    }
}
