/*
 * Three sort tabs, each pairing a tab position with the field id used to sort the sector list and
 * to read that column from the data model.
 */
package com.evtanix.hq.uicomponent.bankuai.sector;

public enum Header {
    TAB_ZHANGFU(0, 34313),
    TAB_ZHANGSU(1, 36251),
    TAB_LIANGBI(2, 34311);

    Header(int position, int tabId) {
        tabPosition = position;
        this.tabId = tabId;
    }

    private int tabPosition;

    private int tabId;

    public int getTabId() {
        return tabId;
    }

    public int getTabPosition() {
        return tabPosition;
    }
}
