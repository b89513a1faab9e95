/*
 * Holds the selected tab's layout key in one static field shared by every caller in the process,
 * with 0 meaning unset. The setters write it, findCurrentIndex maps it to a position in a tab
 * list, and isCurrentNormal reports whether it is set and outside the special key set.
 */
package com.evtanix.android.component.fenshitab;

import java.util.Arrays;
import java.util.List;

/**
 * 维护当前选中tab的key值。
 */
public class TabNodeFactory {
    /**
     * 当前tab的key值，0表示未设置。
     */
    public static int currentTabKey = 0;
    /**
     * 特殊tab key值。
     */
    public final static int[] specialTabKeys = {3, 13, 14, 15, 6, 7, 9, 24, 35, 37};

    static {
        // Runs at class initialization, before any method can call binarySearch; the public array
        // is sorted in place to 3, 6, 7, 9, 13, 14, 15, 24, 35, 37.
        Arrays.sort(specialTabKeys);//二分法查询要求列表要有序。
    }

    /**
     * 根据tab记录当前tab的key值。
     *
     * @param tabItem 当前tab，为null时重置
     */
    public static void setCurrentTab(TabItemData tabItem) {
        if (tabItem != null) {
            currentTabKey = tabItem.getLayoutKey();
        } else {
            currentTabKey = 0;
        }
    }

    /**
     * Returns the first position whose layout key matches. With no match it sets the key to the
     * first tab's key and returns 0, so the list must be non-null and non-empty.
     */
    public static int findCurrentIndex(List<TabItemData> tabDatas) {
        for (int i = 0; i < tabDatas.size(); i++) {
            if (currentTabKey == tabDatas.get(i).getLayoutKey()) {
                return i;
            }
        }

        //+如果没找到将currentTabKey值设为第一个，避免出现-1索引。
        currentTabKey = tabDatas.get(0).getLayoutKey();
        return 0;
    }

    /**
     * @return 当前tab key是否已设置且不属于特殊tab
     */
    public static boolean isCurrentNormal() {
        // Example: key 14 is found by the search, so the result is false; key 8 gives a negative
        // result, so the key counts as normal.
        if (currentTabKey == 0 || Arrays.binarySearch(specialTabKeys, currentTabKey) >= 0) {
            return false;
        }
        return true;
    }

    /**
     * 设置当前tab的key值。
     *
     * @param tabKey tab的key值
     */
    public static void setCurrentTabKey(int tabKey) {
        currentTabKey = tabKey;
    }

    public static void resetCurrentTab() {
        currentTabKey = 0;
    }

}
