/*
 * Holds one page of broad-index valuation rows with paging counts and an extend object that
 * carries an update date. Each row in list is an IndexBroadItem whose metrics, percentiles and
 * related fund codes and names are all strings, so callers parse or split them themselves. The
 * paging fields are primitive ints, so an unset value reads as 0 rather than null, while extend is
 * null until set and list starts as an empty ArrayList. Both classes override toString to dump
 * their fields for logging.
 */
package com.obdatro.business.fund.bean;

import java.util.ArrayList;
import java.util.List;

public class IndexBroadBean {

    /**
     * extend : {"updateDate": "2019-09-12"}
     * pageNum : 1
     * pageSize : 3
     * totalCount : 35
     * totalPage : 12
     * list : [{"fundIndexName": "创业板50","fundIndexCode": "399673","roe": "21.04%","pbPercentile": "4%","pbMrq": "3.0","pePercentile": "0%","pe": "22.6","dividendRation": "0.29%","relationFundCode": "161712","relationFundName": "博道新思路两年混合"},{"fundIndexName": "上证180","fundIndexCode": "000010","roe": "11.50%","pbPercentile": "26%","pbMrq": "1.1","pePercentile": "27%","pe": "14.2","dividendRation": "1.86%","relationFundCode": "470008,470018,267803,470028","relationFundName": "汇添富上证综合ETF联接A,汇添富上证180高分红ETF联接C,中融沪深综合指数,中融新经济混合C"},{"fundIndexName": "国证1000","fundIndexCode": "399316","roe": "3.33%","pbPercentile": "30%","pbMrq": "1.6","pePercentile": "40%","pe": "49.1","dividendRation": "0.29%","relationFundCode": "161519","relationFundName": "广发沪深300ETF联接"}]
     */

    private Extend extend;
    /**
     * In the sample, totalPage 12 agrees with 35 rows split into pages of 3, since 35 / 3 = 11.67,
     * which rounds up to 12. The class stores totalPage as given and never derives it.
     */
    private int pageNum;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    private List<IndexBroadItem> list=new ArrayList<>();


    /**
     * Extend has no toString of its own, so the extend part prints the default class name and hash
     * code, or null, inside single quotes. The list part prints through ArrayList.toString, which
     * calls IndexBroadItem.toString for each row.
     */
    @Override
    public String toString() {
        return "IndexBroadBean{" +
        "extend='" + extend + '\'' +
        ", pageNum=" + pageNum +
        ", pageSize=" + pageSize +
        ", totalCount=" + totalCount +
        ", totalPage=" + totalPage +
        ", list=" + list +
        '}';
    }

    public Extend getExtend() {
        return extend;
    }

    /**
     * Returns the stored list itself, not a copy. It is empty, not null, until setList replaces
     * it.
     */
    public List<IndexBroadItem> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }


    public void setExtend(Extend extend) {
        this.extend = extend;
    }

    public void setList(List<IndexBroadItem> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static nested holder for the update date, kept as a plain string with no date parsing.
     */
    public static class Extend {
        /**
         * updateDate : 2019-09-12
         */

        private String updateDate;

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

    }

    /**
     * Static nested row type with no constructor of its own, so the implicit no-argument
     * constructor creates it with every field null.
     */
    public static class IndexBroadItem {

        private String fundIndexName;

        /**
         * fundIndexCode : 399673
         * roe : 21.04%
         * pbPercentile : 4%
         * pbMrq : 3.0
         * pePercentile : 0%
         * pe : 22.6
         * dividendRation : 0.29%
         * relationFundCode : 161712
         * relationFundName : 博道新思路两年混合
         */

        private String fundIndexCode;
        private String roe;
        private String pbPercentile;
        private String pbMrq;
        private String pePercentile;
        private String pe;
        private String dividendRation;
        /**
         * In the sample, a row can list several codes joined by commas, and relationFundName lists
         * the same number of names in the same order. Splitting both on commas pairs them by
         * position.
         */
        private String relationFundCode;
        private String relationFundName;


        /**
         * Prints pbMrq before pbPercentile, unlike the field order, and quotes every value, so an
         * unset field shows as 'null'.
         */
        @Override
        public String toString() {
            return "IndexBroadItem{" +
            "fundIndexName='" + fundIndexName + '\'' +
            ", fundIndexCode='" + fundIndexCode + '\'' +
            ", roe='" + roe + '\'' +
            ", pbMrq='" + pbMrq + '\'' +
            ", pbPercentile='" + pbPercentile + '\'' +
            ", pe='" + pe + '\'' +
            ", pePercentile='" + pePercentile + '\'' +
            ", dividendRation='" + dividendRation + '\'' +
            ", relationFundCode='" + relationFundCode + '\'' +
            ", relationFundName='" + relationFundName + '\'' +
            '}';
        }

        public String getDividendRation() {
            return dividendRation;
        }

        public String getFundIndexCode() {
            return fundIndexCode;
        }

        public String getFundIndexName() {
            return fundIndexName;
        }

        public String getPbMrq() {
            return pbMrq;
        }

        public String getPbPercentile() {
            return pbPercentile;
        }

        public String getPe() {
            return pe;
        }

        public String getPePercentile() {
            return pePercentile;
        }

        /**
         * Returns the stored text unsplit, even when it holds several comma-joined codes as in the
         * sample.
         */
        public String getRelationFundCode() {
            return relationFundCode;
        }

        public String getRelationFundName() {
            return relationFundName;
        }

        public String getRoe() {
            return roe;
        }

        public void setDividendRation(String dividendRation) {
            this.dividendRation = dividendRation;
        }

        public void setFundIndexCode(String fundIndexCode) {
            this.fundIndexCode = fundIndexCode;
        }

        public void setFundIndexName(String fundIndexName) {
            this.fundIndexName = fundIndexName;
        }

        public void setPbMrq(String pbMrq) {
            this.pbMrq = pbMrq;
        }

        public void setPbPercentile(String pbPercentile) {
            this.pbPercentile = pbPercentile;
        }

        public void setPe(String pe) {
            this.pe = pe;
        }

        public void setPePercentile(String pePercentile) {
            this.pePercentile = pePercentile;
        }

        public void setRelationFundCode(String relationFundCode) {
            this.relationFundCode = relationFundCode;
        }

        public void setRelationFundName(String relationFundName) {
            this.relationFundName = relationFundName;
        }

        public void setRoe(String roe) {
            this.roe = roe;
        }
    }
}
