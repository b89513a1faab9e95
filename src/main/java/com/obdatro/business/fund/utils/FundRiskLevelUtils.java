/*
 * Maps a risk-level code string to one of six levels, each carrying a display label and a color
 * string.
 */
package com.obdatro.business.fund.utils;

/**
 * 类介绍:基金风险等级
 */
public class FundRiskLevelUtils {
    public enum FundRiskLevel{
        ONE("低风险","#006642"),TWO("中低风险","#D97700"),THREE("中风险","#FF4C00"),
        FOUR("中高风险","#EB4A38"),FIVE("高风险","#C43025"),SIX("极高风险","#780B0B");

        /**
         * This public field holds the display label and is separate from the enum's own name()
         * method, which still returns the constant name such as ONE.
         */
        public String name;
        public String color;

        FundRiskLevel(String name, String color) {
            this.name = name;
            this.color = color;
        }
    }

    /**
     * Only the exact strings "1" through "6" select a level; any other string, including an empty
     * one, keeps the default ONE.
     */
    public static FundRiskLevel parseRiskLevel(String riskLevel){
        FundRiskLevel fundRiskLevel = FundRiskLevel.ONE;
        switch (riskLevel){
            case "1":
                fundRiskLevel = FundRiskLevel.ONE;
                break;
            case "2":
                fundRiskLevel = FundRiskLevel.TWO;

                break;
            case "3":
                fundRiskLevel = FundRiskLevel.THREE;
                break;
            case "4":
                fundRiskLevel = FundRiskLevel.FOUR;
                break;
            case "5":
                fundRiskLevel = FundRiskLevel.FIVE;
                break;
            case "6":
                fundRiskLevel = FundRiskLevel.SIX;
                break;
        }
        return fundRiskLevel;
    }
}
