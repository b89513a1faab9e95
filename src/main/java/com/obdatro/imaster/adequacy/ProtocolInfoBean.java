/*
 * Carries a product risk-confirmation sign type and a version string, both starting as empty
 * strings.
 */
package com.obdatro.imaster.adequacy;

public class ProtocolInfoBean {

    /**
     * 产品风险确认类型
     */
    public String signType = "";
    /**
     * 版本号
     */
    public String version = "";

}
