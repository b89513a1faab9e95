package com.drateto.core.sqlite.table;

/**
 * One row of the Hong Kong code table: an instrument code and its kind (HK_INDEX, HK_1010, SHHK ...).
 */
public class HkCodes {
    private String code;
    private String type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
