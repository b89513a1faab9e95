package com.evtanix.quotes.core.templatemodule.price;

/**
 * 分时、日K数据更新展示事件
 */
public class FenshiCurveDataEvents {

    //分时曲线头部数据更新
    public String fenshiCurveHeadDataAction = "SET_FENSHI_CURVEHEADDATA";

    //分时隐藏、显示
    public String fenshiVisibleAction = "SET_FENSHI_VISIBLE";
}
