/*
 * Groups funds under a title and subtitle with a priority level and a list of FundSubGroupList
 * entries, all stored and returned as given.
 */
package com.obdatro.business.fund.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FundGroupListBean implements Serializable {
    private String groupSubTitle;
    private String groupTitle;
    /**
     * priorityLevel is text, so ordering groups by it needs a parse step.
     */
    private String priorityLevel;
    /**
     * subGroupList is declared as ArrayList rather than List, so setSubGroupList accepts only an
     * ArrayList. It stays null until set.
     */
    private ArrayList<FundSubGroupList> subGroupList;

    public String getGroupSubTitle() {
        return groupSubTitle;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getPriorityLevel() {
        return priorityLevel;
    }

    public ArrayList<FundSubGroupList> getSubGroupList() {
        return subGroupList;
    }

    public void setGroupSubTitle(String groupSubTitle) {
        this.groupSubTitle = groupSubTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setPriorityLevel(String priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public void setSubGroupList(ArrayList<FundSubGroupList> subGroupList) {
        this.subGroupList = subGroupList;
    }
}
