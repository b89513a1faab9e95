/*
 * Groups a list of funds under a title, a description and a priority level, and is Serializable,
 * so it can be written with Java serialization.
 */
package com.obdatro.business.fund.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FundSubGroupList implements Serializable {
 //定制组优先级
    private String priorityLevel;
   // 分组标题
    private String subGroupTitle;
   //分组描述
    private String subGroupDes;
    //精选基金列表对象
     private ArrayList<FundFundListBean> fundList;

    /**
     * Serializing succeeds only if every element of fundList is serializable too; otherwise
     * writeObject throws NotSerializableException. The list is null until set.
     */
    public ArrayList<FundFundListBean> getFundList() {
        return fundList;
    }

    public String getPriorityLevel() {
        return priorityLevel;
    }

    public String getSubGroupDes() {
        return subGroupDes;
    }

    public String getSubGroupTitle() {
        return subGroupTitle;
    }

    public void setFundList(ArrayList<FundFundListBean> fundList) {
        this.fundList = fundList;
    }

    public void setPriorityLevel(String priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public void setSubGroupDes(String subGroupDes) {
        this.subGroupDes = subGroupDes;
    }

    public void setSubGroupTitle(String subGroupTitle) {
        this.subGroupTitle = subGroupTitle;
    }
}
