/*
 * Maps the fixed service codes A001 to A015 to enum constants and finds a constant from its code.
 */
package com.torvotra.ui.common;

/**
 * 微信服务码定义
 */
public enum WechatServiceEnum {
    GJYJ("A001"),
    ZHDY("A002"),
    ZHTC("A003"),
    JJRTY("A004"),
    MR("A005"),
    MC("A006"),
    SFCGBG("A007"),
    SFCGWBD("A008"),
    CZMM("A009"),
    JCJJGX("A010"),
    XGPHZQ("A011"),
    XGYYSG("A012"),
    ZQZJDJTZ("A013"),
    CDRZQ("A014"),
    YZZZ("A015");

    private String serviceNo;

    WechatServiceEnum(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    /**
     * Scans the constants in declaration order. It returns null for a null code or for a code that
     * matches no constant, so callers have to handle null.
     */
    public static WechatServiceEnum val(String serviceNo) {
        if (serviceNo != null) {
            for (WechatServiceEnum item : WechatServiceEnum.values()) {
                if (serviceNo.equals(item.getServiceNo())) {
                    return item;
                }
            }
        }
        return null;
    }

    private String getServiceNo() {
        return serviceNo;
    }
}
