/*
 * Groups market id strings into market families, each with a lowercase text id that
 * SelectTechRepository puts at the front of its stored indicator keys. The static method of() does
 * the mapping: it switches on the exact id from MarketConstant and returns a family for each
 * listed id. It returns DEFAULT_MARKET for null or any unlisted id, so it never returns null.
 * Because the text ids become part of persisted keys, renaming one detaches settings already saved
 * under the old key.
 */
package com.evtanix.android.component.curve.tech.select;

/**
 * 市场类型：共14种市场， + 默认市场
 */
enum MarketTypeByTech {

    /**
     * 沪深京指数
     */
    CHINA_MAINLAND_INDEX("china_mainland_index"),
    /**
     * china_mainland_a
     */
    CHINA_MAINLAND_A("china_mainland_a"),
    /**
     * B股18, 34
     */
    CHINA_MAINLAND_B("china_mainland_b"),
    /**
     * 基金20, 36
     */
    CHINA_MAINLAND_FUND("china_mainland_fund"),
    /**
     * 沪深债券19, 35
     */
    CHINA_MAINLAND_BOND("china_mainland_bond"),
    /**
     * 贵金属及外汇市场
     */
    METAL_CURRENCY_INDEX("metal_currency_index"),
    /**
     * 不含国内期货217， 219， 92，  113，  114， 115， 116
     */
    NOT_CHINA_MAINLAND_FUTURE("not_china_mainland_future"),
    /**
     * 国内期权57， 130， 233
     */
    CHINA_OPTION("china_option"),
    /**
     * 国内期货65- 69， 70， 106， 129， UGFF
     */
    CHINA_FUTURE("china_future"),
    /**
     * 概念市场89， 90， 91
     */
    NOT_CHINA_MAINLAND_CONCEPT_INDEX("not_china_mainland_concept_index"),
    /**
     * 新三板市场
     */
    CHINA_THIRD_MARKET("china_third_market"),
    /**
     * 伦敦市场
     */
    LONDON_STOCK_MARKET("london_stock_market"),
    /**
     * 美国市场
     */
    US_MARKET("us_market"),
    /**
     * 香港市场
     */
    HK_MARKET("hk_market"),
    /**
     * 默认的
     */
    DEFAULT_MARKET("default_market");

    /**
     * Key prefix used by SelectTechRepository.buildTechKey, e.g. "china_mainland_a" for
     * CHINA_MAINLAND_A; values must stay unique across constants, or two families would share one
     * saved setting.
     */
    private final String id;

    MarketTypeByTech(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * The explicit null check is required because a switch on a null String throws
     * NullPointerException, so null becomes DEFAULT_MARKET first. Example: "17" gives
     * CHINA_MAINLAND_A, "UOCC" gives US_MARKET and "999" gives DEFAULT_MARKET.
     */
    public static MarketTypeByTech of(String marketEnter) {
        if (marketEnter == null) {
            return DEFAULT_MARKET;
        }
        // Case order does not matter since every group returns at once; an id may appear in only
        // one group, as the compiler rejects duplicate labels.
        switch (marketEnter) {
            case MarketConstant.CHINA_INDEX_16:
            case MarketConstant.CHINA_INDEX_24:
            case MarketConstant.CHINA_INDEX_32:
            case MarketConstant.CHINA_INDEX_48:
            case MarketConstant.CHINA_INDEX_49:
            case MarketConstant.CHINA_INDEX_120: {
                return CHINA_MAINLAND_INDEX;
            }
            case MarketConstant.CHINA_A_17:
            case MarketConstant.CHINA_A_21:
            case MarketConstant.CHINA_A_22:
            case MarketConstant.CHINA_A_23:
            case MarketConstant.CHINA_A_33:
            case MarketConstant.CHINA_A_37:
            case MarketConstant.CHINA_A_39:
            case MarketConstant.CHINA_A_151: {
                return CHINA_MAINLAND_A;
            }
            case MarketConstant.CHINA_B_18:
            case MarketConstant.CHINA_B_34: {
                return CHINA_MAINLAND_B;
            }
            case MarketConstant.CHINA_BOND_19:
            case MarketConstant.CHINA_BOND_35: {
                return CHINA_MAINLAND_BOND;
            }
            case MarketConstant.CHINA_FUND_20:
            case MarketConstant.CHINA_FUND_36: {
                return CHINA_MAINLAND_FUND;
            }
            case MarketConstant.NOT_CN_FUTURE_217:
            case MarketConstant.NOT_CN_FUTURE_219:
            case MarketConstant.NOT_CN_FUTURE_92:
            case MarketConstant.NOT_CN_FUTURE_113:
            case MarketConstant.NOT_CN_FUTURE_114:
            case MarketConstant.NOT_CN_FUTURE_115:
            case MarketConstant.NOT_CN_FUTURE_116: {
                return NOT_CHINA_MAINLAND_FUTURE;
            }
            case MarketConstant.US_185:
            case MarketConstant.US_169:
            case MarketConstant.US_170:
            case MarketConstant.US_UOCC:
            case MarketConstant.US_171:
            case MarketConstant.US_186:
            case MarketConstant.US_189: {
                return US_MARKET;
            }
            case MarketConstant.OPTION_57:
            case MarketConstant.OPTION_233:
            case MarketConstant.OPTION_130: {
                return CHINA_OPTION;
            }
            case MarketConstant.THIRD_144:
            case MarketConstant.THIRD_145:
            case MarketConstant.THIRD_146:
            case MarketConstant.THIRD_150: {
                return CHINA_THIRD_MARKET;
            }
            // CHINA_FUTURE covers both numeric ids and the letter id FUTURE_UGFF.
            case MarketConstant.FUTURE_65:
            case MarketConstant.FUTURE_66:
            case MarketConstant.FUTURE_67:
            case MarketConstant.FUTURE_68:
            case MarketConstant.FUTURE_69:
            case MarketConstant.FUTURE_70:
            case MarketConstant.FUTURE_106:
            case MarketConstant.FUTURE_129:
            case MarketConstant.FUTURE_UGFF: {
                return CHINA_FUTURE;
            }
            case MarketConstant.LONDON_161: {
                return LONDON_STOCK_MARKET;
            }
            case MarketConstant.HK_176:
            case MarketConstant.HK_177:
            case MarketConstant.HK_178:
            case MarketConstant.HK_179:
            case MarketConstant.HK_180:
            case MarketConstant.HK_181:
            case MarketConstant.HK_182: {
                return HK_MARKET;
            }
            case MarketConstant.METAL_CURRENCY_81:
            case MarketConstant.METAL_CURRENCY_88:
            case MarketConstant.METAL_CURRENCY_99:
            case MarketConstant.METAL_CURRENCY_97:
            case MarketConstant.METAL_CURRENCY_98:
            case MarketConstant.METAL_CURRENCY_100:
            case MarketConstant.METAL_CURRENCY_218:
            case MarketConstant.METAL_CURRENCY_216: {
                return METAL_CURRENCY_INDEX;
            }
            case MarketConstant.CONCEPT_89:
            case MarketConstant.CONCEPT_90:
            case MarketConstant.CONCEPT_91:{
                return NOT_CHINA_MAINLAND_CONCEPT_INDEX;
            }
            // Any id without a case, including ids declared in MarketConstant but not listed
            // above, shares the DEFAULT_MARKET key prefix;
            // SelectTechRepository.saveCandleStickTechForAllMarkets also writes under that prefix
            // because it loops over every constant.
            default: {
                return DEFAULT_MARKET;
            }
        }
    }
}
