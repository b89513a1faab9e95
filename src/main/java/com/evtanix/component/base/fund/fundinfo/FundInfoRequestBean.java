package com.evtanix.component.base.fund.fundinfo;

/**
 * 基金资料链接请求的返回数据（由 FundLinkCallback 用 Gson 解析）
 */
public class FundInfoRequestBean {

    /**
     * 返回码，"0" 表示请求正常
     */
    public String code;

    /**
     * 提示信息
     */
    public String msg;

    /**
     * 资料页地址
     */
    public String url;

    public boolean isRequestNormal() {
        return "0".equals(code);
    }
}
