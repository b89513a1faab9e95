/*
 * String market ids, grouped by name prefix, that MarketTypeByTech.of matches in a switch to pick
 * the market family whose chart indicator setting applies. Every value must stay a compile-time
 * String constant, because switch case labels need one, and two constants in the same switch with
 * equal text would not compile. Most ids are numeric text, while FUTURE_UGFF and US_UOCC are
 * letters, so callers must pass the id as the exact string, not as a parsed number.
 */
package com.evtanix.android.component.curve.tech.select;

/**
 * 市场id常量
 */
public class MarketConstant {
    /*
     * 沪深京市场
     */
    public static final String CHINA_INDEX_16 = "16";
    /**
     * The six CHINA_INDEX_ ids all map to CHINA_MAINLAND_INDEX. A constant added to this class
     * does nothing until it also gets a case in MarketTypeByTech.of; until then that id falls to
     * DEFAULT_MARKET.
     */
    public static final String CHINA_INDEX_32 = "32";
    public static final String CHINA_INDEX_24 = "24";
    public static final String CHINA_INDEX_48 = "48";
    public static final String CHINA_INDEX_49 = "49";
    public static final String CHINA_INDEX_120 = "120";
    public static final String CHINA_BOND_19 = "19";
    public static final String CHINA_BOND_35 = "35";
    public static final String CHINA_FUND_20 = "20";
    public static final String CHINA_FUND_36 = "36";
    public static final String CHINA_A_17 = "17";
    public static final String CHINA_A_21 = "21";
    public static final String CHINA_A_23 = "23";
    public static final String CHINA_A_37 = "37";
    public static final String CHINA_A_39 = "39";
    public static final String CHINA_A_22 = "22";
    public static final String CHINA_A_33 = "33";
    public static final String CHINA_A_151 = "151";
    public static final String CHINA_B_18 = "18";
    public static final String CHINA_B_34 = "34";
    public static final String OPTION_57 = "57";
    public static final String OPTION_233 = "233";
    public static final String OPTION_130 = "130";
    public static final String FUTURE_65 = "65";
    public static final String FUTURE_66 = "66";
    public static final String FUTURE_67 = "67";
    public static final String FUTURE_68 = "68";
    public static final String FUTURE_69 = "69";
    public static final String FUTURE_70 = "70";
    /**
     * Non-numeric id; matching uses exact, case-sensitive string comparison, so a lower-case
     * variant would fall to DEFAULT_MARKET.
     */
    public static final String FUTURE_UGFF = "UGFF";
    public static final String FUTURE_106 = "106";
    public static final String FUTURE_129 = "129";
    public static final String CONCEPT_89 = "89";
    public static final String CONCEPT_90 = "90";
    public static final String CONCEPT_91 = "91";
    /*
     * 新三板市场
     */
    public static final String THIRD_144 = "144";
    /**
     * All four THIRD_ ids map to CHINA_THIRD_MARKET.
     */
    public static final String THIRD_145 = "145";
    public static final String THIRD_150 = "150";
    public static final String THIRD_146 = "146";
    /*
     * 伦敦
     */
    public static final String LONDON_161 = "161";
    /*
     * 美国市场
     */
    public static final String US_169 = "169";
    public static final String US_170 = "170";
    public static final String US_171 = "171";
    public static final String US_185 = "185";
    public static final String US_186 = "186";

    public static final String US_189 = "189";
    /**
     * Like FUTURE_UGFF, a letter id matched exactly; it maps to US_MARKET together with the
     * numeric US_ ids.
     */
    public static final String US_UOCC = "UOCC";
    /*
     * 香港市场
     */
    public static final String HK_176 = "176";
    public static final String HK_177 = "177";
    public static final String HK_178 = "178";
    public static final String HK_179 = "179";
    public static final String HK_180 = "180";
    public static final String HK_181 = "181";
    public static final String HK_182 = "182";
    /*
     * 非国内期货市场
     */
    public static final String NOT_CN_FUTURE_92 = "92";
    public static final String NOT_CN_FUTURE_113 = "113";
    public static final String NOT_CN_FUTURE_114 = "114";
    public static final String NOT_CN_FUTURE_115 = "115";
    public static final String NOT_CN_FUTURE_116 = "116";
    public static final String NOT_CN_FUTURE_217 = "217";
    public static final String NOT_CN_FUTURE_219 = "219";
    /**
     * Although declared before the precious-metals heading, this id is listed with the
     * METAL_CURRENCY cases in MarketTypeByTech.of and maps to METAL_CURRENCY_INDEX, not to
     * NOT_CHINA_MAINLAND_FUTURE.
     */
    public static final String METAL_CURRENCY_100 = "100";
    /*
     * 贵金属及外汇市场
     */
    public static final String METAL_CURRENCY_218 = "218";
    public static final String METAL_CURRENCY_216 = "216";
    public static final String METAL_CURRENCY_81 = "81";
    public static final String METAL_CURRENCY_88 = "88";
    public static final String METAL_CURRENCY_97 = "97";
    public static final String METAL_CURRENCY_98 = "98";
    public static final String METAL_CURRENCY_99 = "99";
}
