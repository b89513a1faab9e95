/*
 * Describes one fund in the list that FundIndexOptimizationBean carries: identity codes, an
 * establishment time, a five-year annualized figure, scale, type and risk level, each reached
 * through a getter and setter.
 */
package com.obdatro.business.fund.bean;

public class FundIndexOtherListBean {

    //成立时间
    private Long establishmentTime;

    //一键投标识
    private Integer secuMarketFlag;

    //内码
    private Integer innerCode;

    //一键投的基金代码
    private String fundCode;

    //一键投的基金名称
    private String fundName;

    //近5年收益率  近5年化 fiveAvgAnnualized
    private String fiveAvgAnnualized;

    //规模
    private String scale;

    //基金类型名称
    private String fundType;

    /**
     * Plain text like scale and fiveAvgAnnualized; this class does not parse or rank it.
     */
    private String riskLevel;


    /**
     * Boxed Long with no default, null until setEstablishmentTime is called, so check it before
     * unboxing it or formatting it as a time.
     */
    public Long getEstablishmentTime() {
        return establishmentTime;
    }

    public String getFiveAvgAnnualized() {
        return fiveAvgAnnualized;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public String getFundType() {
        return fundType;
    }

    public Integer getInnerCode() {
        return innerCode;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getScale() {
        return scale;
    }

    /**
     * Integer flag returned as is. This class gives its values no meaning, and it is null until
     * set.
     */
    public Integer getSecuMarketFlag() {
        return secuMarketFlag;
    }


    public void setEstablishmentTime(Long establishmentTime) {
        this.establishmentTime = establishmentTime;
    }

    public void setFiveAvgAnnualized(String fiveAvgAnnualized) {
        this.fiveAvgAnnualized = fiveAvgAnnualized;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public void setInnerCode(Integer innerCode) {
        this.innerCode = innerCode;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSecuMarketFlag(Integer secuMarketFlag) {
        this.secuMarketFlag = secuMarketFlag;
    }
}
