/*
 * Wraps a list of FundGroupListBean groups; the list stays null until setGroupList is called.
 */
package com.obdatro.business.fund.bean;

import java.io.Serializable;
import java.util.List;

public class FundHotRecommendListBean implements Serializable {
    private List<FundGroupListBean> groupList;

    public List<FundGroupListBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<FundGroupListBean> groupList) {
        this.groupList = groupList;
    }
}
