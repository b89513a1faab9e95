/*
 * Carries one page of a fund index's fund list together with its paging figures and the index
 * name, as a plain mutable bean.
 */
package com.obdatro.business.fund.bean;

import java.util.ArrayList;

public class FundIndexOptimizationBean {


   //排列编号
    private Integer passiveNum;


    //分页页号
    private Integer pageNum;

    
    //分页大小
    private Integer pageSize;


    //总数
    private Integer totalCount;


    //基金指数名称
    private String fundIndexName;

    //基金简要信息
    private ArrayList<FundIndexOtherListBean> list = new ArrayList<>();


    public String getFundIndexName() {
        return fundIndexName;
    }

    /**
     * Returns the held list itself, so changes made through it change this bean. It starts empty
     * rather than null, but setList can replace it with null.
     */
    public ArrayList<FundIndexOtherListBean> getList() {
        return list;
    }

    /**
     * The Integer paging fields have no default and stay null until set.
     */
    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getPassiveNum() {
        return passiveNum;
    }

    public Integer getTotalCount() {
        return totalCount;
    }


    public void setFundIndexName(String fundIndexName) {
        this.fundIndexName = fundIndexName;
    }

    public void setList(ArrayList<FundIndexOtherListBean> list) {
        this.list = list;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPassiveNum(Integer passiveNum) {
        this.passiveNum = passiveNum;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
