/*
 * Carries one page of a paged list of index fund entries: the outer bean holds the paging counters
 * and the entry list, and the nested PreferredBroadItem holds one entry's fields. Both types are
 * plain holders with getters, setters and toString, and they do no parsing, validation or
 * computation. Measures that look numeric, such as pbMrq and middlePb, are kept as strings exactly
 * as supplied, so any arithmetic or formatting happens in callers.
 */
package com.obdatro.business.fund.bean;

import java.util.ArrayList;
import java.util.List;

public class PreferredBroadBean {
    /**
     * The paging counters are stored as given; nothing here checks that they agree with each other
     * or with the size of list.
     */
    private int pageNum;
    private int totalCount;
    private int pageSize;
    private int totalPage;
    /**
     * Starts as an empty ArrayList, so getList on a new bean returns a usable list; setList can
     * still replace it with null, and getList would then return that null.
     */
    private List<PreferredBroadItem> list = new ArrayList<>();

    @Override
    public String toString() {
        // Prints pageNum, totalCount, pageSize and list, which expands through each item's
        // toString; totalPage does not appear in this text.
        return "PreferredBroadBean{" +
                "pageNum=" + pageNum +
                ", totalCount=" + totalCount +
                ", pageSize=" + pageSize +
                ", list=" + list +
                '}';
    }

    public List<PreferredBroadItem> getList() {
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

    /**
     * Stores the given reference without copying it, so later changes to the caller's list show
     * through getList.
     */
    public void setList(List<PreferredBroadItem> list) {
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
     * One entry in the page; it is static, so it can be created without an outer bean instance.
     */
    public static class PreferredBroadItem {
        private String fundIndexName;
        private String fundIndexCode;
        private String fiveAvgAnnualized;
        private String pbMrq;
        private String middlePb;
        private String distanceMiddlePb;
        private String fundName;
        private String fundCode;
        /**
         * The only non-string field; it is 0 when never set.
         */
        private int secuMarket;

        @Override
        public String toString() {
            // fiveAvgAnnualized is printed under the label fiveYearAverageRate, so search logs for
            // that key rather than for the field name.
            return "PreferredBroadItem{" +
                    "fundIndexName='" + fundIndexName + '\'' +
                    ", fundIndexCode='" + fundIndexCode + '\'' +
                    ", fiveYearAverageRate='" + fiveAvgAnnualized + '\'' +
                    ", pbMrq='" + pbMrq + '\'' +
                    ", middlePb='" + middlePb + '\'' +
                    ", distanceMiddlePb='" + distanceMiddlePb + '\'' +
                    ", fundName='" + fundName + '\'' +
                    ", fundCode='" + fundCode + '\'' +
                    ", secuMarket=" + secuMarket +
                    '}';
        }

        public String getDistanceMiddlePb() {
            return distanceMiddlePb;
        }

        public String getFiveAvgAnnualized() {
            return fiveAvgAnnualized;
        }

        public String getFundCode() {
            return fundCode;
        }

        public String getFundIndexCode() {
            return fundIndexCode;
        }

        public String getFundIndexName() {
            return fundIndexName;
        }

        public String getFundName() {
            return fundName;
        }

        public String getMiddlePb() {
            return middlePb;
        }

        public String getPbMrq() {
            return pbMrq;
        }

        public int getSecuMarket() {
            return secuMarket;
        }

        public void setDistanceMiddlePb(String distanceMiddlePb) {
            this.distanceMiddlePb = distanceMiddlePb;
        }

        public void setFiveAvgAnnualized(String fiveAvgAnnualized) {
            this.fiveAvgAnnualized = fiveAvgAnnualized;
        }

        public void setFundCode(String fundCode) {
            this.fundCode = fundCode;
        }

        public void setFundIndexCode(String fundIndexCode) {
            this.fundIndexCode = fundIndexCode;
        }

        public void setFundIndexName(String fundIndexName) {
            this.fundIndexName = fundIndexName;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }

        public void setMiddlePb(String middlePb) {
            this.middlePb = middlePb;
        }

        public void setPbMrq(String pbMrq) {
            this.pbMrq = pbMrq;
        }

        public void setSecuMarket(int secuMarket) {
            this.secuMarket = secuMarket;
        }
    }
}
