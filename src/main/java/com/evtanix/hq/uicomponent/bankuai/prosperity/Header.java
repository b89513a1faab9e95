/*
 * Columns of the sector prosperity table. Each entry carries a numeric id, a display label, a
 * dot-prefixed name suffix, whether the column can be sorted and whether its values are
 * percentages. SECTOR_NAME is the only unsortable column, and SECTOR_NAME, PE, PB and GXL are the
 * only columns without percentage values.
 */
package com.evtanix.hq.uicomponent.bankuai.prosperity;

/**
 * 板块景气度
 */
public enum Header {
    SECTOR_NAME(55,"板块名称", ".bkmc", false, false),
    ZHANGFU(33001,"涨幅", ".zhangfu", true, true),
    JQD(36151,"景气度", ".jqd", true, true),
    JQD_PER(36152, "景气度百分位", ".jqdbfw", true, true),
    PE(36153,"市盈率", ".syl", true, false),
    PE_PER(36154, "市盈率百分比", ".sylbfw", true, true),
    PB(36155,"市净率", ".sjl", true, false),
    ROE(36156, "净资产收益率", ".jzcsyl", true, true),
    ROE_MOM(36157, "ROE环比", ".roehb", true, true),
    ROE_YOY(36157, "ROE同比", ".roetb", true, true),
    GMJLRZZL(36158, "净利润增长", ".gmjlrzzl", true, true),
    GXL(36159, "股息率", ".gxl", true, false),
    JNZF(36160, "今年涨幅", ".jnzf", true, true);

    /**
     * 排序方式 降序
     */
    public static final int SORT_DESC = 0;

    /**
     * Numeric id of the column; ROE_MOM and ROE_YOY share the same value, so this id alone does
     * not single out a column.
     */
    private int headerId;
    private String headerName;
    private String cbasName;
    private boolean canSort;
    private boolean isPercentData;

    Header(int headId, String headName, String cbasName, boolean canSort, boolean isPercentData) {
        this.headerId = headId;
        this.headerName = headName;
        this.cbasName = cbasName;
        this.canSort = canSort;
        this.isPercentData = isPercentData;
    }

    public String getCbasName() {
        return cbasName;
    }

    public int getHeaderId() {
        return headerId;
    }

    public String getHeaderName() {
        return headerName;
    }

    public boolean isCanSort() {
        return canSort;
    }

    public boolean isPercentData() {
        return isPercentData;
    }
}
