/*
 * Holds the sector list's sort field and sort order in process-wide static fields, both -1 until
 * set. SectorTypePresenter.onTopClick writes them just before navigating.
 */
package com.evtanix.hq.uicomponent.bankuai.sector;

public class SectorTypeItemSortUtil {

    private static int sortId = -1;

    private static int sortOrder = -1;

    private SectorTypeItemSortUtil() {
    }

    public static int getSortId() {
        return sortId;
    }

    public static int getSortOrder() {
        return sortOrder;
    }

    public static void setSortId(int sortId) {
        // 34818 is the presenter's initial sort id, so an untouched header is stored as the change
        // field 34313.
        if (sortId == 34818) {
            SectorTypeItemSortUtil.sortId = Header.TAB_ZHANGFU.getTabId();
        } else {
            SectorTypeItemSortUtil.sortId = sortId;
        }
    }

    public static void setSortOrder(int sortOrder) {
        SectorTypeItemSortUtil.sortOrder = sortOrder;
    }
}
