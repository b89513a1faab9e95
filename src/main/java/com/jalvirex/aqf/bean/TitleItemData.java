package com.jalvirex.aqf.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The header row of a price table: one column title per cell, in column order.
 */
public class TitleItemData {

    private List<String> titleDataList = new ArrayList<>();

    public List<String> getTitleDataList() {
        return titleDataList;
    }

    public void setTitleDataList(List<String> titleDataList) {
        this.titleDataList = titleDataList;
    }
}
