/*
 * Builds the rows of a quote detail table: for a market type and a stock it picks a pair of
 * parallel arrays, one of field ids and one of labels, then fills values and colors for those ids
 * from a StuffTableStruct reply. The constructor picks the base layout through initData, or
 * through initDataPop for the pop-up layout. parseStuffTableStruct may then swap or extend that
 * layout, based on flags in the reply, before it reads any values. Most rows are read straight
 * from the struct, while synthetic or flag-based ids are turned here into yes/no text, scaled or
 * multiplied amounts, or looked-up names. Results go into mDataValues and mDataColors, indexed
 * like mDataIds and mDataNames, and resetData refills every row with "--".
 */
package com.evtanix.android.component.fenshitab.data;

import android.text.TextUtils;
import android.util.SparseArray;

import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.fenshitab.data.zxqygz.ZXGZCalculateUtils;
import com.evtanix.android.component.fenshitab.data.zxqygz.ZXGZDataModel;
import com.evtanix.android.component.fenshitab.data.zxqygz.ZxqygzUtils;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.component.base.compat.HqOptConfig;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ConvertUtils;
import com.evtanix.lib.utils.FormatUtils;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.lib.utils.data.HXMath;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 行情实时数据组织类
 *
 */
public class HangQingInfoTableData {

    /**
     * Placeholder id placed in an id array at the same index as GROUP_DIVIDER_STRING in the
     * matching name array. In layouts such as HKDATAIDS_ZG it separates groups of real field ids;
     * nothing in this class special-cases it, so parsing reads it from the struct like any other
     * id.
     */
    public static final int GROUP_DIVIDER_ID = -2;

    public static final String GROUP_DIVIDER_STRING = "divider";

    /**
     * Placeholder id paired with FILLER_EMPTY_NAME at the same index of a name array. It pads a
     * layout before a run of GROUP_DIVIDER_ID entries, as in HKDATAIDS_ZG and HKDATAIDS_WARRANTS.
     */
    public static final int FILLER_EMPTY_ID = -1;

    public static final String FILLER_EMPTY_NAME = "null";

    /**
     * Synthetic id that the call-auction and market-making layouts append after SANBANDATAIDS_POP.
     * parseStuffTableStruct first reads it from the struct. If that yields nothing, an empty
     * string or a numeric zero, it fills the row from field 34837 or from
     * ZXGZCalculateUtils.getProtocolShowStr instead.
     */
    public static final int SM_HQ_SANBAN_YXDZ = 10000;

    /**
     * Synthetic ids for the two price rows of codes starting with 400 or 420.
     * getTsTransactionPrice shows field 10 in the reference row when every WD_IDS field is empty,
     * and in the recent row otherwise. The other row gets "--".
     */
    public static final int SM_HQ_SANBAN_TS_REFERENCE_PRICE = 10001;

    public static final int SM_HQ_SANBAN_TS_RECENT_PRICE = 10002;


    /**
     * Market type codes passed to the constructor; initData and initDataPop switch on them to pick
     * the id and name arrays. LDGJS has the same value as GJDP, and SHGOLD the same as HKDP, so
     * each of those pairs selects the same layout.
     */
    public static final int HANGQINGTYPE_GG = 1;/*个股*/
    public static final int HANGQINGTYPE_HK = 2;/*港股*/
    public static final int HANGQINGTYPE_US = 3;/*美股*/
    public static final int HANGQINGTYPE_DP = 4;/*大盘*/
    public static final int HANGQINGTYPE_ZQ = 5;/*债券*/
    public static final int HANGQINGTYPE_GGQQ = 6;/*个股期权*/
    public static final int HANGQINGTYPE_A50 = 8;/*A50期货*/
    public static final int HANGQINGTYPE_GZQH = 9;/*国债期货*/
    public static final int HANGQINGTYPE_GJDP = 12;/*国际大盘*/
    public static final int HANGQINGTYPE_LDGJS = 12;//伦敦金属
    public static final int HANGQINGTYPE_HKDP = 13;/*港股大盘类*/
    public static final int HANGQINGTYPE_GNQH = 14;/*国内期货*/
    public static final int HANGQINGTYPE_WH = 16;//外汇
    public static final int HANGQINGTYPE_HK_SZ = 17;/*港股 深证通*/
    public static final int HANGQINGTYPE_SHGOLD = 13;/*上证金*/
    public static final int HANGQINGTYPE_CBOND = 20;/*可转债*/
    public static final int HANGQINGTYPE_BJS = 19;/*北交所*/
    public static final int HANGQINGTYPE_GG_HSA = 18;/*港股 沪深A*/

    /**
     * Three-board and Beijing-exchange types share one classification block in
     * parseStuffTableStruct, which can replace the layout with a call-auction, market-making, tail
     * or issuance table.
     */
    public static final int HANGQINGTYPE_SANBAN = 10;/*新三板*/
    public static final int HANGQINGTYPE_SANBAN_ZHISHU = 11;/*新三板指数*/

    /**
     * Type with its own branch in parseStuffTableStruct. That branch picks between two small extra
     * tables, may append field 160, and may collapse the whole layout to the single field 159.
     */
    public static final int HANGQINGTYPE_SANBAN_EXTRA = 26;/*中小企业股份转让专板 特殊处理*/

    /**
     * Same text as the literal "T" that isGpStock and the call-auction check compare against the
     * trimmed field 100.
     */
    public static final String CATEGORY_FLAG_TRADE = "T";

    /**
     * Both strings are resolved from resources while the class initialises, so Utils.getContext()
     * must already return a context the first time this class is touched.
     */
    private static final String GG_TSZL_STR_ZHJYR = Utils.getContext().getString(R.string.hx_tszl_str_zhjyr);

    private static final String GG_TSZL_STR_SYJYR = Utils.getContext().getString(R.string.hx_tszl_str_syjyr);

    private static final int GG_TSZL_KEY_ZHJYR = 2023;

    private static final int GG_TSZL_KEY_SYJYR = 34452;

    /**
     * One row per entry of mDataIds. A row is either the String array the struct returned or a
     * one-element array built here, and it can be null when nothing was found for that id.
     */
    private String[][] mDataValues;

    /**
     * Colors indexed like mDataValues. A row is null when the branch that filled the value never
     * asked the struct for a color, for example rows skipped with continue.
     */
    private int[][] mDataColors;

    /**
     * Ids and names are kept index-aligned: mDataNames[i] labels mDataIds[i]. They often point at
     * the shared static arrays themselves, so writing into them would change the layout for every
     * instance.
     */
    private int[] mDataIds;

    private String[] mDataNames;

    /**
     * Fixed at construction. It decides the base layout in initData and initDataPop, and which
     * post-processing pass parseStuffTableStruct runs.
     */
    private int mCurrentHangQingType;

    /**
     * Can be null. Every read of its fields in this class is guarded by a null check, and a null
     * stock keeps the bond and Hong Kong layouts on their default choices.
     */
    private EQBasicStockInfo mStockInfo;

    /**
     * Display text for boolean-like rows; flag fields are turned into these two strings, while
     * rows with no usable flag show DEFAULT_STRING.
     */
    private static final String HQ_SHOW_VALUE_YES = "是";

    private static final String HQ_SHOW_VALUE_NO = "否";

    /**
     * Synthetic ids in the KCB and Shanghai extension tables. parseStuffTableStruct writes their
     * text itself instead of reading them: MIN_UNIT is a fixed "200股", and YLZT and VOTE_RIGHT
     * come from characters of field 85.
     */
    public static final int SM_HQ_CODENAME_MIN_UNIT = 28113; // 最小交易单位

    public static final int SM_HQ_CODENAME_YLZT = 28112; // 盈利状态

    public static final int           SM_HQ_CODENAME_VOTE_RIGHT = 28110;    // 表决权差异

    /**
     * Synthetic ids for the GEM and Shenzhen extension tables. parsePanKouGemExtraCode reads them
     * as single characters counted from the end of field 130; STATUS is the exception and comes
     * from field 34834. ZCZ is also used in the KCB and Shanghai tables, where its yes/no comes
     * from field 85 instead.
     */
    public static final int SM_HQ_GEM_CODE_NAME_VOTE_RIGHT = 28200;

    public static final int SM_HQ_GEM_CODE_NAME_ZCZ = 28201;

    public static final int SM_HQ_GEM_CODE_NAME_YLZT = 28202;

    public static final int SM_HQ_GEM_CODE_NAME_VIE_FRAME = 28203;

    public static final int SM_HQ_GEM_CODE_NAME_STATUS = 28204;

    public static final int SM_HQ_GEM_CODE_NAME_SSCQ = 28205;

    /**
     * Field id whose first value is passed to StockMarketUtils.isSpecialMarketId when deciding
     * whether the SANBAN_EXTRA layout gets the market-layer row.
     */
    private static final int GG_STOCK_MARKET_ID = 34338; // 市场id

    /**
     * Character positions inside the field 85 string. The voting and profit checks use the
     * literals 8 and 7, which equal these constants. Example: for a field 85 value of eleven
     * characters with 'Y' at index 10, the registration row shows "是".
     */
    private static final int HQ_DATA_85_NOT_YET_PROFITABLE_INDEX = 7; // 尚未盈利所在数组的位置

    private static final int HQ_DATA_85_VOTING_DIFF_INDEX = 8; // 是否存在表决权差异所在数组的位置

    private static final int HQ_DATA_85_ZCZ_INDEX = 10; // 标记是否是注册制所在数组的位置

    /**
     * Shown when a row has no value. It also counts as "no data" when it arrives in input, as in
     * the WD_IDS scan and the field 85 checks.
     */
    private static final String DEFAULT_STRING = "--";

    /**
     * Filled by parseCategaryMap, only when the issuance layout is chosen; it maps raw field 100
     * codes to display names.
     */
    private Map<String, String> categaryMap;

    /**
     * Extension rows appended through concat to the base A-share layout when the stock flag marks
     * KCB. Id 74 is read and divided by 100; id 7474 is computed as field 10 times the raw field
     * 74 value; the others are synthetic flags.
     */
    private static final int GG_KCB_EXT_DATA_IDS[] = {
            74,
            7474,
            SM_HQ_CODENAME_VOTE_RIGHT,
            SM_HQ_CODENAME_YLZT,
            SM_HQ_GEM_CODE_NAME_ZCZ,
            SM_HQ_CODENAME_MIN_UNIT
    };

    private static final String GG_KCB_EXT_DATA_NAMES[] = {
            "盘后量",
            "盘后额",
            "表决权差异",
            "尚未盈利",
            "注册制",
            "最小单位"
    };

    /**
     * Extension appended for stocks whose market matches HqOptConfig.matchesGroupA, while
     * HqOptConfig.isHqEnabled() is true and no KCB or GEM flag matched. The rows are filled by the
     * same field 85 logic as KCB.
     */
    private static final int GG_SHANGHAI_A_EXT_DATA_IDS[] = {
            SM_HQ_CODENAME_VOTE_RIGHT,
            SM_HQ_CODENAME_YLZT,
            SM_HQ_GEM_CODE_NAME_ZCZ
    };
    private static final String GG_SHANGHAI_A_EXT_DATA_NAMES[] = {
            "表决权差异",
            "尚未盈利",
            "注册制"
    };

    // 创业板个股数据标识
    private static final int GG_GEM_EXT_DATA_IDS[] = {
            SM_HQ_GEM_CODE_NAME_VOTE_RIGHT,
            SM_HQ_GEM_CODE_NAME_ZCZ,
            SM_HQ_GEM_CODE_NAME_YLZT,
            SM_HQ_GEM_CODE_NAME_VIE_FRAME,
            SM_HQ_GEM_CODE_NAME_STATUS,
            SM_HQ_GEM_CODE_NAME_SSCQ,
            74,
            7474
    };

    private static final String GG_GEM_EXT_DATA_NAMES[] = {
            "表决权差异",
            "注册制",
            "尚未盈利",
            "VIE架构",
            "状态",
            "上市首日/初期",
            "盘后量",
            "盘后额"
    };

    // 深圳A股
    private static final int GG_SHENZHEN_A_EXT_DATA_IDS[] = {
            SM_HQ_GEM_CODE_NAME_VOTE_RIGHT,
            SM_HQ_GEM_CODE_NAME_ZCZ,
            SM_HQ_GEM_CODE_NAME_YLZT,
            SM_HQ_GEM_CODE_NAME_VIE_FRAME,
    };

    private static final String GG_SHENZHEN_A_EXT_DATA_NAMES[] = {
            "表决权差异",
            "注册制",
            "尚未盈利",
            "VIE架构"
    };

    /**
     * Single-character codes that getCBondsYtlxByCode maps to resource strings. The character is
     * cut from the third-last position of field 130.
     */
    public static final String CBONDS_TYPE_FLAG_ZRZ = "3";

    public static final String CBONDS_TYPE_FLAG_PTRZ = "4";

    public static final String CBONDS_TYPE_FLAG_ZCDJ = "5";

    private static final String GG_TSZL_SYJYR_ZERO = "0";

    /**
     * Field id holding an integer bit set. The A-share branch tests it for KCB bits and hands it
     * to isCybObject; the SANBAN_EXTRA branch passes it to isSpecialStockFlag.
     */
    private static final int GG_STOCK_FLAG = 34393;

    // 个股数据ID
    private static final int GGDATAIDS[] = {
            7,
            8,
            54,
            9,
            69,
            50,
            70,
            13,
            53,
            19,
            34311,
            15,
            34312,
            14,
            GROUP_DIVIDER_ID,
            GROUP_DIVIDER_ID,
            407,
            34304,
            34306,
            91,
            402,
            36049,
            34307,
            34305
    };

    /**
     * Labels for GGDATAIDS, index for index, including the two divider placeholders.
     */
    private static final String GGDATANAMES[] = {
            "开盘",
            "最高",
            "均价",
            "最低",
            "涨停",
            "振幅",
            "跌停",
            "总手",
            "委比",
            "金额",
            "量比",
            "内盘",
            "换手",
            "外盘",
            GROUP_DIVIDER_STRING,
            GROUP_DIVIDER_STRING,
            "流通股",
            "市盈(动)",
            "流通值",
            "市盈(静)",
            "总股本",
            "市盈TTM",
            "总市值",
            "市净率"
    };

    /**
     * Non-pop bond layout chosen when the stock is not a convertible bond and its market passes
     * StockMarketUtils.isMarketInYList. It equals FUNDDATAIDS followed by ids 34843 and 80.
     */
    private static final int ZQDATAIDS[] = {
            7,
            8,
            34311,
            54,
            9,
            34312,
            69,
            13,
            50,
            70,
            19,
            53,
            15,
            14,
            34843,
            80
    };

    private static final String ZQDATANAMES[] = {
            "开盘",
            "最高",
            "量比",
            "均价",
            "最低",
            "换手",
            "涨停",
            "总手",
            "振幅",
            "跌停",
            "金额",
            "委比",
            "内盘",
            "外盘",
            "全价",
            "利息"
    };

    /**
     * Non-pop fallback for type ZQ, used when the stock is missing, or is neither a convertible
     * bond nor in a market on the Y list.
     */
    private static final int FUNDDATAIDS[] = {
            7,
            8,
            34311,
            54,
            9,
            34312,
            69,
            13,
            50,
            70,
            19,
            53,
            15,
            14
    };

    private static final String FUNDDATANAMES[] = {
            "开盘",
            "最高",
            "量比",
            "均价",
            "最低",
            "换手",
            "涨停",
            "总手",
            "振幅",
            "跌停",
            "金额",
            "委比",
            "内盘",
            "外盘"
    };

    /**
     * Convertible-bond layout for markets that pass StockMarketUtils.isMarket147. For type ZQ,
     * parseStuffTableStruct rewrites the 34518 and 34519 rows into yes/no text.
     */
    private static final int XSB_BJS_CBOND_DATA_IDS[] = {
            7,
            8,
            6,
            9,
            69,
            13,
            70,
            19,
            34518,
            34519,
            34507,
            34505,
            2029,
            34500,
            127,
            89,
            34509
    };

    private static final String XSB_BJS_CBOND_DATA_NAMES[] = {
            "开盘",
            "最高",
            "昨收",
            "最低",
            "涨停",
            "总手",
            "跌停",
            "金额",
            "允许转股",
            "允许回售",
            "转股价格",
            "回售价格",
            "起息日",
            "到期日",
            "交易类型",
            "交易状态",
            "正股名称"
    };

    /**
     * Convertible-bond layout for other markets. The last id, 130, is rewritten in the ZQ
     * post-processing pass into a usage-type name through getCBondsYtlxByCode.
     */
    private static final int CBOND_DATA_IDS[] = {
            7,
            34513,
            6,
            34512,
            69,
            34843,
            70,
            80,
            13,
            1322,
            34507,
            34514,
            34503,
            34504,
            34500,
            34505,
            34502,
            34501,
            34511,
            34506,
            34508,
            34509,
            130
    };

    private static final String CBOND_DATA_NAMES[] = {
            "开盘",
            "溢价率",
            "昨收",
            "转股价值",
            "涨停",
            "全价",
            "跌停",
            "利息",
            "成交量",
            "当期利率",
            "转股价",
            "税前收益",
            "规模",
            "回售触发价",
            "到期时间",
            "回售价",
            "强赎触发价",
            "转股起始日",
            "强赎价",
            "回售起始日",
            "折算率",
            "正股名称",
            "用途类型"
    };

    /**
     * Pop-up twin of XSB_BJS_CBOND_DATA_IDS, with the same ids in the same order.
     */
    private static final int XSB_BJS_CBOND_DATA_IDS_POP[] = {
            7,
            8,
            6,
            9,
            69,
            13,
            70,
            19,
            34518,
            34519,
            34507,
            34505,
            2029,
            34500,
            127,
            89,
            34509
    };

    private static final String XSB_BJS_CBOND_DATA_NAMES_POP[] = {
            "开盘",
            "最高",
            "昨收",
            "最低",
            "涨停",
            "总手",
            "跌停",
            "金额",
            "允许转股",
            "允许回售",
            "转股价格",
            "回售价格",
            "起息日",
            "到期日",
            "交易类型",
            "交易状态",
            "正股名称"
    };

    /**
     * Pop-up convertible-bond layout. Compared with CBOND_DATA_IDS it drops 34501 and 34506 and
     * moves 34508 ahead of 34511.
     */
    private static final int CBOND_DATA_IDS_POP[] = {
            7,
            34513,
            6,
            34512,
            69,
            34843,
            70,
            80,
            13,
            1322,
            34507,
            34514,
            34503,
            34504,
            34500,
            34505,
            34502,
            34508,
            34511,
            34509,
            130

    };

    private static final String CBOND_DATA_NAMES_POP[] = {
            "开盘",
            "溢价率",
            "昨收",
            "转股价值",
            "涨停",
            "全价",
            "跌停",
            "利息",
            "成交量",
            "当期利率",
            "转股价",
            "税前收益",
            "规模",
            "回售触发价",
            "到期时间",
            "回售价",
            "强赎触发价",
            "折算率",
            "强赎价",
            "正股名称",
            "用途类型"
    };

    /**
     * US stock layout for the non-pop table; its entries match USDATAIDS_POP.
     */
    private static final int USDATAIDS[] = {
            95,
            50,
            1213,
            96,
            1211,
            1212,
            1002,
            36049,
            402,
            1216,
            34305,
            34307
    };

    private static final String USDATANAMES[] = {
            "52周高",
            "贝塔系数",
            "股息率",
            "52周低",
            "机构持仓",
            "股息额",
            "每股收益",
            "市盈TTM",
            "总股本",
            "卖空率",
            "市净率",
            "市值"
    };

    /**
     * Index layout, used for both DP and SANBAN_ZHISHU in the non-pop table.
     */
    private static final int DPDATAIDS[] = {
            34311,
            6,
            8,
            34312,
            7,
            9,
            50,
            13,
            22,
            34352,
            19,
            23,
            38,
            37,
            90,
            39,
            661,
            92
    };

    private static final String DPDATANAMES[] = {
            "量比",
            "昨收",
            "最高",
            "换手",
            "开盘",
            "最低",
            "振幅",
            "总手",
            "委买",
            "委比",
            "金额",
            "委卖",
            "上涨",
            "平盘",
            "流通值",
            "下跌",
            "市盈动",
            "总市值"
    };

    /**
     * Hong Kong index layout for the non-pop table.
     */
    private static final int HKDPDATAIDS[] = {
            6,
            50,
            34311,
            34352,
            13,
            22,
            19,
            23,
            38,
            37,
            39
    };

    private static final String HKDPDATANAMES[] = {
            "昨收",
            "振幅",
            "量比",
            "委比",
            "成交量",
            "委买",
            "成交额",
            "委卖",
            "上涨",
            "平盘",
            "下跌"
    };

    // 国际大盘
    private static final int GJDPDATAIDS[] = {
            7,
            8,
            6,
            9,
            13,
            34315,
            34318
    };

    private static final String GJDPDATANAMES[] = {
            "开盘",
            "最高",
            "昨收",
            "最低",
            "总量",
            "涨幅",
            "涨跌"
    };

    // 个股期权
    private static final int GGQQDATAIDS[] = {
            7,
            8,
            34311,
            54,
            9,
            53,
            69,
            13,
            34315,
            70,
            49,
            34318,
            15,
            66,
            283,
            14,
            72,
            280,
            6,
            19
    };

    private static final String GGQQDATANAMES[] = {
            "开盘",
            "最高",
            "量比",
            "均价",
            "最低",
            "委比",
            "涨停",
            "总手",
            "涨幅",
            "跌停",
            "现手",
            "涨跌",
            "内盘",
            "昨结",
            "行权日",
            "外盘",
            "今结",
            "行权价",
            "昨收",
            "金额"
    };

    /**
     * A50 futures layout; A50DATAIDS_POP repeats the same ids in the same order.
     */
    private static final int A50DATAIDS[] = {
            69,
            8,
            14,
            70,
            9,
            15,
            34311,
            7,
            53,
            54,
            50,
            13,
            72,
            66,
            34355,
            65
    };

    private static final String A50DATANAMES[] = {
            "涨停",
            "最高",
            "外盘",
            "跌停",
            "最低",
            "内盘",
            "量比",
            "开盘",
            "委比",
            "均价",
            "振幅",
            "总手",
            "结算",
            "昨结",
            "日增仓",
            "持仓"
    };

    /**
     * Treasury futures layout, used only by initData. The pop-up table for this type uses
     * GNQHDATAIDS_POP instead.
     */
    private static final int GZQHDATAIDS[] = {
            14,
            66,
            34355,
            15,
            7,
            65,
            50,
            13,
            53,
            54,
            72,
            34311,
            69,
            70,
            33284
    };

    private static final String GZQHDATANAMES[] = {
            "外盘",
            "昨结",
            "日增仓",
            "内盘",
            "开盘",
            "持仓量",
            "振幅",
            "总手",
            "委比",
            "均价",
            "今结",
            "量比",
            "涨停",
            "跌停",
            "期现差"
    };

    // 港股主板
    private static final int HKDATAIDS[] = {
            6,
            34311,
            54,
            34312,
            13,
            50,
            19,
            53,
            15,
            34304,
            14,
            91,
            407,
            36049,
            34306,
            34305,
            34343,
            402,
            34344,
            34307
    };

    private static final String HKDATANAMES[] = {
            "昨收",
            "量比",
            "均价",
            "换手",
            "成交量",
            "振幅",
            "成交额",
            "委比",
            "内盘",
            "市盈率(动)",
            "外盘",
            "市盈率(静)",
            "流通股",
            "市盈率TTM",
            "流通值",
            "市净率",
            "参与CAS",
            "总股本",
            "参与VCM",
            "总市值"
    };

    /**
     * Layout for HK_SZ in both modes. It is HKDATAIDS without ids 34343 and 34344.
     */
    private static final int HKDATAIDS_SZ[] = {
            6,
            34311,
            54,
            34312,
            13,
            50,
            19,
            53,
            15,
            34304,
            14,
            91,
            407,
            36049,
            34306,
            34305,
            402,
            34307
    };

    private static final String HKDATANAMES_SZ[] = {
            "昨收",
            "量比",
            "均价",
            "换手",
            "成交量",
            "振幅",
            "成交额",
            "委比",
            "内盘",
            "市盈率(动)",
            "外盘",
            "市盈率(静)",
            "流通股",
            "市盈率TTM",
            "流通值",
            "市净率",
            "总股本",
            "总市值"
    };

    // 三板数据ID
    private static final int SANBANDATAIDS[] = {
            7,
            8,
            34311,
            54,
            9,
            34312,
            50,
            15,
            13,
            53,
            14,
            19,
            53,
            34304,
            15,
            14,
            91,
            407,
            34307,
            34305,
            34306,
            402
    };

    private static final String SANBANDATANAMES[] = {
            "开盘",
            "最高",
            "量比",
            "均价",
            "最低",
            "换手",
            "涨停",
            "总手",
            "振幅",
            "跌停",
            "金额",
            "委比",
            "市盈(动)",
            "内盘",
            "外盘",
            "市盈(静)",
            "流通股",
            "总市值",
            "市净率",
            "流通值",
            "总股本"
    };

    /**
     * Pop-up A-share layout, also used by GG_HSA when HqCoreUtils.isPageTypeOne() is true.
     */
    private static final int GGDATAIDS_POP[] = {
            69,
            54,
            14,
            70,
            50,
            15,
            13,
            34311,
            91,
            53,
            34305,
            34304,
            407,
            402,
            36049,
            34306,
            34307
    };

    private static final String GGDATANAMES_POP[] = {
            "涨停",
            "均价",
            "外盘",
            "跌停",
            "振幅",
            "内盘",
            "总手",
            "量比",
            "市盈(静)",
            "委比",
            "市净率",
            "市盈(动)",
            "流通股",
            "总股本",
            "市盈TTM",
            "流通值",
            "总市值"
    };

    // 港股沪深A数据标识id
    private static final int GGDATAIDS_POP_HSA[] = {
            69,
            54,
            70,
            50,
            13,
            15,
            53,
            14,
            34311,
            407,
            34305,
            34306,
            91,
            402,
            34304,
            34307,
            36049

    };

    private static final String GGDATANAMES_POP_HSA[] = {
            "涨停",
            "均价",
            "跌停",
            "振幅",
            "总手",
            "内盘",
            "委比",
            "外盘",
            "量比",
            "流通股",
            "市净率",
            "流通值",
            "市盈(静)",
            "总股本",
            "市盈(动)",
            "总市值",
            "市盈TTM"
    };


    /**
     * Pop-up twin of ZQDATAIDS, chosen under the same market check.
     */
    private static final int ZQDATAIDS_POP[] = {
            69,
            54,
            14,
            70,
            50,
            15,
            13,
            34311,
            53,
            34843,
            80
    };

    private static final String ZQDATANAMES_POP[] = {
            "涨停",
            "均价",
            "外盘",
            "跌停",
            "振幅",
            "内盘",
            "总手",
            "量比",
            "委比",
            "全价",
            "利息"
    };

    /**
     * Pop-up fallback for type ZQ.
     */
    private static final int FUNDDATAIDS_POP[] = {
            69,
            54,
            14,
            70,
            50,
            15,
            13,
            34311,
            53
    };

    private static final String FUNDDATANAMES_POP[] = {
            "涨停",
            "均价",
            "外盘",
            "跌停",
            "振幅",
            "内盘",
            "总手",
            "量比",
            "委比"
    };

    private static final int UKDATAIDS[] = {
            7,
            8,
            54,
            9,
            19,
            13,
            50,
            34312,
            34311,
            53,
            402,
            34307,
            34305
    };

    // 美股右侧弹窗数据ID
    private static final int USDATAIDS_POP[] = {
            95,
            50,
            1213,
            96,
            1211,
            1212,
            1002,
            36049,
            402,
            1216,
            34305,
            34307
    };

    private static final String USDATANAMES_POP[] = {
            "52周高",
            "贝塔系数",
            "股息率",
            "52周低",
            "机构持仓",
            "股息额",
            "每股收益",
            "市盈TTM",
            "总股本",
            "卖空率",
            "市净率",
            "市值"
    };

    // 大盘右侧弹窗数据ID
    private static final int DPDATAIDS_POP[] = {
            6,
            13,
            50,
            7,
            34311,
            34352,
            22,
            38,
            37,
            23,
            39,
            661,
            90,
            92
    };

    private static final String DPDATANAMES_POP[] = {
            "昨收",
            "总手",
            "振幅",
            "开盘",
            "量比",
            "委比",
            "委买",
            "上涨",
            "平盘",
            "委卖",
            "下跌",
            "市盈动",
            "流通值",
            "总市值"
    };

    // 港股大盘右侧弹窗数据ID
    private static final int HKDPDATAIDS_POP[] = {
            6,
            34311,
            22,
            50,
            34352,
            23,
            38,
            37,
            19,
            39
    };

    private static final String HKDPDATANAMES_POP[] = {
            "昨收",
            "量比",
            "委买",
            "振幅",
            "委比",
            "委卖",
            "上涨",
            "平盘",
            "成交额",
            "下跌"
    };


    // 港股美股行业概念类右侧弹窗数据ID
    private static final int HKUS_INDUSTRY_AND_CONCEPT_DATAIDS_POP[] = {
            6,
            13,
            50,
            7,
            34311,
            FILLER_EMPTY_ID,
            GROUP_DIVIDER_ID,
            GROUP_DIVIDER_ID,
            GROUP_DIVIDER_ID,
            38,
            39,
            37,
            GROUP_DIVIDER_ID,
            GROUP_DIVIDER_ID,
            GROUP_DIVIDER_ID,
            90,
            92
    };

    private static final String HKUS_INDUSTRY_AND_CONCEPT_DATANAMES_POP[] = {
            "昨收",
            "总手",
            "振幅",
            "开盘",
            "量比",
            FILLER_EMPTY_NAME,
            GROUP_DIVIDER_STRING,
            GROUP_DIVIDER_STRING,
            GROUP_DIVIDER_STRING,
            "上涨",
            "下跌",
            "平盘",
            GROUP_DIVIDER_STRING,
            GROUP_DIVIDER_STRING,
            GROUP_DIVIDER_STRING,
            "总流通",
            "总市值"
    };


    // A50右侧弹窗数据ID
    private static final int A50DATAIDS_POP[] = {
            69,
            8,
            14,
            70,
            9,
            15,
            34311,
            7,
            53,
            54,
            50,
            13,
            72,
            66,
            34355,
            65
    };

    /**
     * Labels for A50DATAIDS_POP.
     */
    private static final String A50DATANAMES_POP[] = {
            "涨停",
            "最高",
            "外盘",
            "跌停",
            "最低",
            "内盘",
            "量比",
            "开盘",
            "委比",
            "均价",
            "振幅",
            "总手",
            "结算",
            "昨结",
            "日增仓",
            "持仓"
    };

    // 港股主板右侧弹窗数据ID
    private static final int HKDATAIDS_POP[] = {
            54,
            53,
            14,
            50,
            34311,
            15,
            6,
            91,
            34343,
            34305,
            34344,
            34304,
            407,
            402,
            36049,
            34306,
            34307
    };

    private static final String HKDATANAMES_POP[] = {
            "均价",
            "委比",
            "外盘",
            "振幅",
            "量比",
            "内盘",
            "昨收",
            "市盈(静)",
            "参与CAS",
            "市净率",
            "参与VCM",
            "市盈(动)",
            "流通股",
            "总股本",
            "市盈TTM",
            "流通值",
            "总市值"
    };

    /**
     * Layout that reBuildDataByMarket picks for the M1 market. Filler and divider placeholders at
     * positions 7 to 9 and 21 to 23 break it into three groups, and the name array spells out
     * "null" and "divider" to match.
     */
    private static final int HKDATAIDS_ZG[] = {
            13,
            6,
            53,
            54,
            15,
            50,
            14,
            FILLER_EMPTY_ID,
            GROUP_DIVIDER_ID,
            GROUP_DIVIDER_ID,
            407,
            34305,
            34306,
            91,
            402,
            34304,
            34307,
            36049,
            970,
            971,
            93,
            FILLER_EMPTY_ID,
            GROUP_DIVIDER_ID,
            GROUP_DIVIDER_ID,
            619,
            36075,
            1002,
            1015,
            36076
    };

    private static final String HKDATANAMES_ZG[] = {
            "总手",
            "昨收",
            "委比",
            "均价",
            "内盘",
            "振幅",
            "外盘",
            "null",
            "divider",
            "divider",
            "流通股",
            "市净率",
            "流通值",
            "市盈(静)",
            "总股本",
            "市盈(动)",
            "总市值",
            "市盈TTM",
            "52周最高",
            "52周最低",
            "每手股数",
            "null",
            "divider",
            "divider",
            "净利润",
            "主营利润率",
            "每股收益",
            "净资产收益率",
            "资产负债率"
    };

    /**
     * Layout for the K1 market; it ends with a filler and two divider placeholders.
     */
    private static final int HKDATAIDS_WARRANTS[] = {
            54,
            36089,
            887,
            874,
            875,
            873,
            36109,
            93,
            36091,
            888,
            890,
            877,
			36108,
            FILLER_EMPTY_ID,
            GROUP_DIVIDER_ID,
            GROUP_DIVIDER_ID
    };

    private static final String HKDATANAMES_WARRANTS[] = {
            "均价",
            "溢价",
            "行使价",
            "对冲值",
            "街货比",
            "引申波幅",
            "打和点",
            "每手",
            "有效杠杆",
            "换股比率",
            "到期日",
            "最后交易日",
            "权证类型",
            "null",
            "divider",
            "divider"
    };

    /**
     * Layout for the L1 market; it ends with two divider placeholders.
     */
    private static final int HKDATAIDS_CBBC[] = {
            54,
            36089,
            887,
            879,
            875,
            93,
            36090,
            888,
            36109,
            890,
            36108,
            877,
            GROUP_DIVIDER_ID,
            GROUP_DIVIDER_ID
    };

    private static final String HKDATANAMES_CBBC[] = {
            "均价",
            "溢价",
            "行使价",
            "收回价",
            "街货比",
            "每手",
            "杠杆比率",
            "换股比率",
            "打和点",
            "到期日",
            "权证类型",
            "最后交易日",
            "divider",
            "divider"
    };

    // 个股期权
    private static final int GGQQDATAIDS_POP[] = {
            69,
            54,
            66,
            70,
            7,
            72,
            6,
            34318,
            15,
            49,
            34315,
            14,
            53,
            13,
            283,
            19,
            34311,
            280
    };

    private static final String GGQQDATANAMES_POP[] = {
            "涨停",
            "均价",
            "昨结",
            "跌停",
            "开盘",
            "今结",
            "昨收",
            "涨跌",
            "内盘",
            "现手",
            "涨幅",
            "外盘",
            "委比",
            "总手",
            "行权日",
            "金额",
            "量比",
            "行权价"
    };

    /**
     * Pop-up international index layout.
     */
    private static final int GJDPDATAIDS_POP[] = {
            13,
            34315,
            34318
    };

    private static final String GJDPDATANAMES_POP[] = {
            "总量",
            "涨幅",
            "涨跌"
    };

    /**
     * Base layout for SANBAN and BJS in both modes. It is also the prefix of the call-auction,
     * market-making and tail pop-up layouts built by concat below.
     */
    private static final int SANBANDATAIDS_POP[] = {
            69,
            54,
            34307,
            70,
            14,
            34312,
            50,
            15,
            53,
            34311,
            91,
            407,
            34305,
            34304,
            34306,
            402
    };

    private static final String SANBANDATANAMES_POP[] = {
            "涨停",
            "均价",
            "总市值",
            "跌停",
            "外盘",
            "换手",
            "振幅",
            "内盘",
            "委比",
            "量比",
            "市盈(静)",
            "流通股",
            "市净率",
            "市盈(动)",
            "流通值",
            "总股本"
    };

    // 中小企业股份转让专板
    private static final int SANBANDATAIDS_POP_EXTRA[] = {
            127,
            89,
            195,
    };

    private static final String SANBANDATANAMES_POP_EXTRA[] = {
            "交易方式",
            "交易状态",
            "做市商数量"
    };

    /**
     * Issuance layout chosen when the category equals the xsb_fxfs_label resource or the
     * sub-category is "P". Id 100 in it is mapped through categaryMap.
     */
    private static final String SANBAN_FXFSNAMES[] = {
            "最新",
            "开盘",
            "价格下限",
            "价格上限",
            "最小申报数量",
            "最大申报数量",
            "询价开始日期",
            "询价截止日期",
            "发行日期",
            "发行总量",
            "非限售股本",
            "证券级别",
            "交易类型",
            "货币种类",
            "交易状态",
            "标的代码",
    };

    /**
     * Ids for SANBAN_FXFSNAMES, index for index.
     */
    private static final int SANBAN_FXFSIDS[] = {
            10,
            7,
            70,
            69,
            189,
            135,
            158,
            134,
            133,
            402,
            407,
            100,
            127,
            88,
            89,
            144,
    };

    /**
     * Appended for call-auction stocks. Rows 24, 25 and 27 are replaced with values from
     * ZXGZDataModel, row 10 is blanked when the rise ratio is "--", and SM_HQ_SANBAN_YXDZ is
     * filled as described at its constant.
     */
    private static final int SANBAN_JHJJ_EXT_DATA_IDS[] = {
            24,
            10,
            SM_HQ_SANBAN_YXDZ,
            196,
            25,
            27
    };

    private static final String SANBAN_JHJJ_EXT_DATA_NAMES[] = {
            "参考成交价",
            "最近成交价",
            "允许大宗",
            "涨跌2",
            "匹配量",
            "未匹配量"
    };

    /**
     * Appended for market-making stocks; both rows get the same special handling as in the
     * call-auction table.
     */
    private static final int SANBAN_ZS_EXT_DATA_IDS[] = {
            10,
            SM_HQ_SANBAN_YXDZ,
    };

    private static final String SANBAN_ZS_EXT_DATA_NAMES[] = {
            "最近成交价",
            "允许大宗"
    };

    /**
     * Appended for codes starting with 400 or 420. Both ids are synthetic, and
     * getTsTransactionPrice fills them.
     */
    private static final int SANBAN_TS_EXT_DATA_IDS[] = {
            SM_HQ_SANBAN_TS_REFERENCE_PRICE,
            SM_HQ_SANBAN_TS_RECENT_PRICE,
    };

    private static final String SANBAN_TS_EXT_DATA_NAMES[] = {
            "参考成交价",
            "最近成交价"
    };

    /**
     * Labels for SANBANDATAIDS_POP_EXTRA_GP.
     */
    private static final String SANBANDATANAMES_POP_EXTRA_GP[] = {
            "交易方式",
            "交易状态",
            "做市商数量",
            "表决权"
    };

    /**
     * Whole layout for SANBAN_EXTRA when ZxqygzUtils.isFxfsTradeMethod(struct) is true. Its id 159
     * is then rewritten from field 159.
     */
    private static final int SANBAN_DATAIDS_POP_JXC_FXFS[] = {
            159,
    };

    private static final String SANBAN_DATAIDS_POP_JXC_FXFS_NAME[] = {
            "发行方式",
    };

    /**
     * Appended to the SANBAN_EXTRA layout unless the market id or the stock flag is reported as
     * special.
     */
    private static final int SANBAN_DATAIDS_POP_JXC_SCFC[] = {
            160,
    };

    private static final String SANBAN_DATAIDS_POP_JXC_SCFC_NAME[] = {
            "市场分层",
    };

    /**
     * SANBAN_EXTRA layout when isGpStock is true and the zxqygz_support_guzhuanxingui resource
     * flag is on. It adds id 159, which the post-processing pass turns into a name.
     */
    private static final int SANBANDATAIDS_POP_EXTRA_GP[] = {
            127,
            89,
            195,
            159,
    };

    /**
     * 五档委托数据
     */
    private static final int WD_IDS[] = {
            156,
            152,
            34,
            32,
            30,
            24,
            26,
            28,
            150,
            154
    };

    /**
     * These static initializers run in textual order, so the source arrays must stay declared
     * above them. If they were moved below, concat would see null and these layouts would become
     * null.
     */
    private static final int SANBAN_JHJJ_DATA_IDS_POP[] = concat(SANBANDATAIDS_POP, SANBAN_JHJJ_EXT_DATA_IDS);

    private static final String SANBAN_JHJJ_DATA_NAMES_POP[] = concat(SANBANDATANAMES_POP, SANBAN_JHJJ_EXT_DATA_NAMES);

    private static final int SANBAN_ZS_DATA_IDS_POP[] = concat(SANBANDATAIDS_POP, SANBAN_ZS_EXT_DATA_IDS);

    private static final String SANBAN_ZS_DATA_NAMES_POP[] = concat(SANBANDATANAMES_POP, SANBAN_ZS_EXT_DATA_NAMES);

    private static final int SANBAN_TS_DATA_IDS_POP[] = concat(SANBANDATAIDS_POP, SANBAN_TS_EXT_DATA_IDS);

    private static final String SANBAN_TS_DATA_NAMES_POP[] = concat(SANBANDATANAMES_POP, SANBAN_TS_EXT_DATA_NAMES);

    private static final int SANBAN_JHJJ_DATA_IDS[] = concat(SANBANDATAIDS, SANBAN_JHJJ_EXT_DATA_IDS);

    private static final String SANBAN_JHJJ_DATA_NAMES[] = concat(SANBANDATANAMES, SANBAN_JHJJ_EXT_DATA_NAMES);

    /**
     * Type value with no case in initData or initDataPop, so a table built for it keeps null ids
     * and names.
     */
    public static final int HANGQINGTYPE_GJS = 7;/*国际金属*/

    // 国内期货
    private static final int GNQHDATAIDS[] = {
            69,
            54,
            14,
            70,
            50,
            15,
            66,
            65,
            53,
            72,
            34355,
            34311,
            7,
            13
    };

    private static final String GNQHDATANAMES[] = {
            "涨停",
            "均价",
            "外盘",
            "跌停",
            "振幅",
            "内盘",
            "昨结",
            "持仓量",
            "委比",
            "今结",
            "日增仓",
            "量比",
            "开盘",
            "总手"
    };

    private static final int GNQHDATAIDS_POP[] = {
            69,
            54,
            14,
            70,
            50,
            15,
            66,
            65,
            53,
            72,
            34355,
            34311,
            7,
            13
    };

    private static final String GNQHDATANAMES_POP[] = {
            "涨停",
            "均价",
            "外盘",
            "跌停",
            "振幅",
            "内盘",
            "昨结",
            "持仓量",
            "委比",
            "今结",
            "日增仓",
            "量比",
            "开盘",
            "总手"
    };

    // 外汇数据id
    private static final int WAIHUIDATAIDS[] = {
            34312,
            7,
            8,
            50,
            53,
            9,
    };
    private static final String WAIHUIDATANAMES[] = {
            "换手",
            "开盘",
            "最高",
            "振幅",
            "委比",
            "最低"
    };

    // 交易状态
    private static SparseArray<String> tradeStatus = new SparseArray<String>();

    static {
        tradeStatus.put(1, "未开盘");
        tradeStatus.put(2, "盘前交易");
        tradeStatus.put(3, "开盘中");
        tradeStatus.put(4, "午间休息");
        tradeStatus.put(5, "盘后交易");
        tradeStatus.put(6, "已收盘");
        tradeStatus.put(7, "休市");
        tradeStatus.put(8, "初始化");
        tradeStatus.put(9, "即将开盘");
        tradeStatus.put(10, "盘后定价交易");
        tradeStatus.put(11, "集中撮合");
        tradeStatus.put(12, "收盘集合竞价");
        tradeStatus.put(13, "停盘");
        tradeStatus.put(14, "熔断");
        tradeStatus.put(15, "临时熔断");
        tradeStatus.put(16, "临时停盘");
        tradeStatus.put(17, "夜盘");
        tradeStatus.put(18, "夜盘收盘");
    }

    /**
     * Fixes the type and the stock, then picks the base layout; isPop chooses initDataPop instead
     * of initData. Values and colors stay null until parseStuffTableStruct or resetData runs.
     */
    public HangQingInfoTableData(boolean isPop, int type, EQBasicStockInfo stockInfo) {
        mCurrentHangQingType = type;
        mStockInfo = stockInfo;
        if (isPop) {
            initDataPop();
        } else {
            initData();
        }
    }

    /**
     * Treats null, "" and any string that parses to 0 as empty. Examples: "0.00" gives true, "12"
     * gives false, and "--" fails to parse and gives false.
     */
    private boolean checkEmptyOrZero(String data) {
        if (data == null || "".equals(data)) {
            return true;
        }
        try {
            double value = Double.parseDouble(data);
            if (value == 0) {
                return true;
            }
        } catch (NumberFormatException e) {

            // Text that is not a number counts as real content, so the caller keeps it instead of
            // computing a fallback.
            return false;
        }
        return false;
    }

    /**
     * Concatenates a then b into a new array. A null input gives null rather than an exception.
     * Example: 16 ids of SANBANDATAIDS_POP plus 6 call-auction ids give a 22-entry layout.
     */
    private static int[] concat(int[] a, int[] b) {
        if (a == null || b == null) {
            return null;
        }
        int[] ret = new int[a.length + b.length];
        System.arraycopy(a, 0, ret, 0, a.length);
        System.arraycopy(b, 0, ret, a.length, b.length);
        return ret;
    }

    /**
     * Turns one code character into a usage-type label. "3", "4" and "5" each select a resource
     * string, and every other code shows "--".
     */
    private String getCBondsYtlxByCode(String code) {
        int codeResId;
        switch (code) {
            case CBONDS_TYPE_FLAG_PTRZ:
                codeResId = R.string.hq_cbonds_type_ptrz;
                break;
            case CBONDS_TYPE_FLAG_ZRZ:
                codeResId = R.string.hq_cbonds_type_zrz;
                break;
            case CBONDS_TYPE_FLAG_ZCDJ:
                codeResId = R.string.hq_cbonds_type_zcdj;
                break;
            default:
                return DEFAULT_STRING;
        }
        // Resolved on each call from the application context, so it follows the current resource
        // configuration.
        return Utils.getContext().getResources().getString(codeResId);
    }


    /**
     * 解析盘口标识的指定位置。
     *
     * @param struct 行情字段
     * @param gemCodeName 标识id
     *
     * @return 标识字符，无数据时为'-'
     */
    private char parsePanKouGemExtraCode(StuffTableStruct struct, int gemCodeName) {
        String data[] = struct.getData(130);
        char code = '-';
        // A missing field 130, more than one value, or an empty string all yield '-', which
        // callers treat as "no flag".
        if (data == null || data.length != 1 || TextUtils.isEmpty(data[0])) {
            return code;
        }
        int length = data[0].length();
        // Each flag is counted back from the end of the string, and is read only when the string
        // is long enough. Example: for "ABCDEF", YLZT gives 'F', VOTE_RIGHT 'E', ZCZ 'C',
        // VIE_FRAME 'B' and SSCQ 'A'. Any other id, STATUS included, gives '-'.
        if (length > 0 && gemCodeName == SM_HQ_GEM_CODE_NAME_YLZT) {
            code = data[0].charAt(length - 1);
        } else if (length > 1 && gemCodeName == SM_HQ_GEM_CODE_NAME_VOTE_RIGHT) {
            code = data[0].charAt(length - 2);
        } else if (length > 3 && gemCodeName == SM_HQ_GEM_CODE_NAME_ZCZ) {
            code = data[0].charAt(length - 4);
        } else if (length > 4 && gemCodeName == SM_HQ_GEM_CODE_NAME_VIE_FRAME) {
            code = data[0].charAt(length - 5);
        } else if (length > 5 && gemCodeName == SM_HQ_GEM_CODE_NAME_SSCQ) {
            code = data[0].charAt(length - 6);
        }
        return code;
    }

    /**
     * 取数组的第一个值
     *
     * @param data 数据数组
     * @return 第一个值，没有时为null
     */
    private String safeGetData(String[] data) {
        if (data != null && data.length > 0) {
            return data[0];
        }
        return null;
    }

    /**
     * description:Parse an trading category of the equity flag from reply of Real-time price service
     */
    public boolean isGpStock(StuffTableStruct struct) {
        // True only when field 100, trimmed, is exactly "T". For example " T " counts, while "" or
        // a missing field gives false.
        String category = safeGetData(struct.getData(100));
        return !TextUtils.isEmpty(category) && category.trim().equals("T");
    }

    /**
     * 根据五档是否有数据，取参考成交价或最近成交价的颜色
     */
    private int[] getTsTransactionPriceColor(StuffTableStruct struct, int tsPriceId) {
        // Color counterpart of getTsTransactionPrice. It returns the field 10 color for whichever
        // of the two rows shows the price, and null for the row showing "--".
        int[] colors = null;
        if (struct != null) {
            boolean isAllDataNull = true;
            // One field with real text is enough to count the five-level data as present, so the
            // scan stops there.
            for (int index = 0; index < WD_IDS.length; index++) {
                String[] wdData = struct.getData(WD_IDS[index]);
                if (wdData != null && !TextUtils.isEmpty(wdData[0])
                        && !DEFAULT_STRING.equals(wdData[0])) {
                    isAllDataNull = false;
                    break;
                }
            }
            // Reference price is shown only when no five-level data exists; recent price is shown
            // only when some does.
            if (tsPriceId == SM_HQ_SANBAN_TS_REFERENCE_PRICE) {
                if (isAllDataNull) {
                    colors = struct.getDataColor(10);
                }
            } else if (tsPriceId == SM_HQ_SANBAN_TS_RECENT_PRICE && !isAllDataNull) {
                colors = struct.getDataColor(10);
            }
        }
        return colors;
    }

    /**
     * 根据五档是否有数据，取参考成交价或最近成交价
     */
    private String getTsTransactionPrice(StuffTableStruct struct, int tsPriceId) {
        // Starts from "--" and uses field 10 for only one of the two rows. Example: if every
        // WD_IDS field is "--", the reference row shows field 10 and the recent row shows "--"; if
        // one bid field has "3.50", the two swap.
        String tsTransactionMarketPrice = DEFAULT_STRING;
        if (struct != null) {
            boolean isAllDataNull = true;
            for (int index = 0; index < WD_IDS.length; index++) {
                String[] wdData = struct.getData(WD_IDS[index]);
                if (wdData != null && !TextUtils.isEmpty(wdData[0])
                        && !DEFAULT_STRING.equals(wdData[0])) {
                    isAllDataNull = false;
                    break;
                }
            }
            if (tsPriceId == SM_HQ_SANBAN_TS_REFERENCE_PRICE) {
                if (isAllDataNull) {
                    tsTransactionMarketPrice = struct.getData(10)[0];
                }
            } else if (tsPriceId == SM_HQ_SANBAN_TS_RECENT_PRICE && !isAllDataNull) {
                tsTransactionMarketPrice = struct.getData(10)[0];
            }
        }
        return tsTransactionMarketPrice;
    }

    /**
     * String twin of the int concat above, with the same null rule; it keeps the label arrays
     * aligned with the id arrays.
     */
    private static String[] concat(String[] a, String[] b) {
        if (a == null || b == null) {
            return null;
        }
        String[] ret = new String[a.length + b.length];
        System.arraycopy(a, 0, ret, 0, a.length);
        System.arraycopy(b, 0, ret, a.length, b.length);
        return ret;
    }

    private Map<String, String> parseCategaryMap() {
        // Reads "code:name" pairs from the zxqygz_category resource array. A missing or empty
        // array returns null and leaves categaryMap as it was.
        String[] categary = Utils.getContext().getResources().getStringArray(R.array.zxqygz_category);
        if (categary == null || categary.length <= 0) {
            return null;
        }
        categaryMap = new HashMap<>();
        for (String categ : categary) {
            // Only entries that split into exactly two parts are kept. For example "a:b:c" is
            // dropped, and when a code repeats, the later entry wins.
            String[] arr = categ.split(":");
            if (arr != null && arr.length == 2) {
                categaryMap.put(arr[0], arr[1]);
            }
        }
        return categaryMap;
    }

    /**
     * description: parsing Stuff Table Structure
     */
    public boolean parseStuffTableStruct(StuffTableStruct struct, String codeName) {

        // A null struct returns true and changes nothing. Otherwise the layout may be replaced or
        // extended first, then each id is read or derived. If every counted row is null the method
        // returns false and keeps the old values; otherwise it stores the new ones through
        // setData.
        if (struct != null) {
            String[][] dataValues;
            int[][] dataColors;
            boolean isJhjj = false;
            boolean isZs = false;
            boolean isTs = false;
            boolean isKcb = false;
            boolean isShanghaiA = false;
            boolean isShenzhenA = false;
            boolean isGem = false;
            boolean isFxfs = false;
            // Picks at most one special three-board layout. If none matches, mDataIds keeps the
            // layout from the constructor and the generic loop reads it.
            if (mCurrentHangQingType == HANGQINGTYPE_SANBAN || mCurrentHangQingType == HANGQINGTYPE_BJS) {
                /* 新三板集合竞价*/
                if (!TextUtils.isEmpty(codeName)
                        && (codeName.startsWith("400")
                        || codeName.startsWith("420"))) {
                    // Codes starting with 400 or 420 use the tail layout, whatever the category
                    // fields hold.
                    mDataIds = SANBAN_TS_DATA_IDS_POP;
                    mDataNames = SANBAN_TS_DATA_NAMES_POP;
                    isTs = true;
                } else {
                    // Classification uses the category text in field 127, checked against resource
                    // strings, and the sub-category code in field 34839. The first matching rule
                    // wins.
                    String category = safeGetData(struct.getData(127));
                    if (!TextUtils.isEmpty(category)) {
                        String subCategory = safeGetData(struct.getData(34839));
                        String message = Utils.getContext().getResources().getString(R.string.gz_gpjj_jjzr);
                        // Call-auction stocks are recognised by the category containing
                        // gz_gpjj_jjzr, or by sub-category C or B.
                        if (category.contains(message)
                                || "C".equals(subCategory)
                                || "B".equals(subCategory)) {
                            // 判断证券性质是否为T
                            String data = safeGetData(struct.getData(100));
                            // A call-auction stock whose field 100 is not "T" gets no layout
                            // change and isJhjj stays false, so the generic loop is used.
                            if (!TextUtils.isEmpty(data) && data.trim().equals("T")) {
                                mDataIds = SANBAN_JHJJ_DATA_IDS_POP;
                                mDataNames = SANBAN_JHJJ_DATA_NAMES_POP;
                                isJhjj = true;
                            }
                        } else if (category.equals(Utils.getContext().getResources().getString(R.string.gz_gpjj_zszr))
                                || "M".equals(subCategory)) {
                            // Market-making stocks: category equal to gz_gpjj_zszr, or
                            // sub-category M.
                            mDataIds = SANBAN_ZS_DATA_IDS_POP;
                            mDataNames = SANBAN_ZS_DATA_NAMES_POP;
                            isZs = true;
                        } else if (category.equals(Utils.getContext().getResources().getString(R.string.xsb_fxfs_label))
                                || "P".equals(subCategory)) {
                            // The code-to-name map must exist before the issuance loop; if it
                            // comes back null, that loop is skipped and the generic loop reads raw
                            // values.
                            categaryMap = parseCategaryMap();
                            mDataIds = SANBAN_FXFSIDS;
                            mDataNames = SANBAN_FXFSNAMES;
                            isFxfs = true;
                        }
                    }
                }
            } else if (mCurrentHangQingType == HANGQINGTYPE_GG
                    || mCurrentHangQingType == HANGQINGTYPE_GG_HSA) {
                /*沪深A股*/
                String data[] = struct.getData(GG_STOCK_FLAG);
                // The extension checks need field GG_STOCK_FLAG to hold exactly one value.
                if (data != null && data.length == 1) {
                    String tag = data[0];
                    // Checks run in the order KCB, GEM, Shanghai A, Shenzhen A; the first match
                    // appends its extension and sets one flag. A tag that is not an integer skips
                    // them all. The extension builds on whatever mDataIds holds, which after
                    // construction is GGDATAIDS or a pop-up A-share layout.
                    if (RegexUtils.isInteger(tag)) {
                        // 科创板标识
                        if (131072 == (Integer.parseInt(tag) & 0x20000)
                                || 262144 == (Integer.parseInt(tag) & 0x40000)
                                || 131073 == (Integer.parseInt(tag) & 0x20001)
                                || 262145 == (Integer.parseInt(tag) & 0x40001)) {
                            // KCB is chosen when bit 0x20000 (131072) or bit 0x40000 (262144) is
                            // set. The 0x20001 and 0x40001 tests need one of those bits plus bit
                            // 0. Example: tag "131073" passes the first test, while tag "3" passes
                            // none and falls through to the GEM check.
                            mDataIds = concat(mDataIds, GG_KCB_EXT_DATA_IDS);
                            mDataNames = concat(mDataNames, GG_KCB_EXT_DATA_NAMES);
                            isKcb = true;
                        } else if (StockMarketUtils.isCybObject(Integer.valueOf(ConvertUtils.toInt(tag, 0)))
                                || StockMarketUtils.isCybObject((Object) mStockInfo)) {
                            // 创业板个股
                            mDataIds = concat(mDataIds, GG_GEM_EXT_DATA_IDS);
                            mDataNames = concat(mDataNames, GG_GEM_EXT_DATA_NAMES);
                            isGem = true;
                        } else if (mStockInfo != null && HqOptConfig.isHqEnabled() && HqOptConfig.matchesGroupA(mStockInfo.mMarket)) {
                            // 上海A股
                            mDataIds = concat(mDataIds, GG_SHANGHAI_A_EXT_DATA_IDS);
                            mDataNames = concat(mDataNames, GG_SHANGHAI_A_EXT_DATA_NAMES);
                            isShanghaiA = true;
                        } else if (mStockInfo != null && HqOptConfig.isHqEnabled() && HqOptConfig.matchesGroupB(mStockInfo.mMarket)) {
                            // 深圳A股
                            mDataIds = concat(mDataIds, GG_SHENZHEN_A_EXT_DATA_IDS);
                            mDataNames = concat(mDataNames, GG_SHENZHEN_A_EXT_DATA_NAMES);
                            isShenzhenA = true;
                        }
                    }
                }
            } else if (mCurrentHangQingType == HANGQINGTYPE_SANBAN_EXTRA) {
                // The larger GP table needs both a "T" trading flag and the
                // zxqygz_support_guzhuanxingui resource flag.
                if (isGpStock(struct) && Utils.getContext().getResources()
                        .getBoolean(R.bool.zxqygz_support_guzhuanxingui)) {
                    mDataIds = SANBANDATAIDS_POP_EXTRA_GP;
                    mDataNames = SANBANDATANAMES_POP_EXTRA_GP;
                } else {
                    mDataIds = SANBANDATAIDS_POP_EXTRA;
                    mDataNames = SANBANDATANAMES_POP_EXTRA;
                }
                // The market-layer row is added only when neither the market id in field 34338 nor
                // the stock flag is special.
                String stockFlag = safeGetData(struct.getData(GG_STOCK_FLAG));
                if (!StockMarketUtils.isSpecialMarketId(safeGetData(struct.getData(GG_STOCK_MARKET_ID)))
                        && !StockMarketUtils.isSpecialStockFlag(stockFlag)) {
                    // 追加市场分层
                    mDataIds = concat(mDataIds, SANBAN_DATAIDS_POP_JXC_SCFC);
                    mDataNames = concat(mDataNames, SANBAN_DATAIDS_POP_JXC_SCFC_NAME);
                }
            }
            // Read after the layout changes above, so size matches the ids this call fills.
            int[] dataIds = getDataIds();
            int size = dataIds.length;

            // Issuance trade method overrides everything chosen so far: the layout becomes the
            // single id 159, and both mDataIds and mDataNames are reset so they stay aligned.
            if (mCurrentHangQingType == HANGQINGTYPE_SANBAN_EXTRA && ZxqygzUtils.isFxfsTradeMethod(struct)) {
                dataIds = SANBAN_DATAIDS_POP_JXC_FXFS;
                mDataIds = dataIds;
                mDataNames = SANBAN_DATAIDS_POP_JXC_FXFS_NAME;
                size = dataIds.length;
            }

            // One slot per id; rows that no branch fills stay null.
            dataValues = new String[size][];

            // 颜色
            dataColors = new int[size][];

            // Counts rows left null. Only some branches increment it, so rows given placeholder
            // text never count, and the final all-null test looks only at counted rows.
            int null_count = 0;

            // Call-auction and market-making share this loop, which replaces the match figures and
            // may synthesise the YXDZ row.
            if (isJhjj || isZs) {
                String[] orignDataBuy = struct.getData(34840);
                String orignUnmatchedBuy = safeGetData(orignDataBuy);
                String[] orignDataSell = struct.getData(34841);
                String orignUnmatchedSell = safeGetData(orignDataSell);

                String[] orignMatchedQuantity = struct.getData(34842);
                String orignBuySellMatch = safeGetData(orignMatchedQuantity);
                // Uses the server's precomputed matched, unmatched-buy and unmatched-sell values
                // when all three are non-empty. Otherwise ZXGZCalculateUtils derives the model
                // from fields 24, 30, 25, 31, 27 and 33.
                ZXGZDataModel dataModel = TextUtils.isEmpty(orignUnmatchedBuy)
                        || TextUtils.isEmpty(orignUnmatchedSell)
                        || TextUtils.isEmpty(orignBuySellMatch)
                        ? ZXGZCalculateUtils.getZXGZDataModel(safeGetData(struct.getData(24)),
                        safeGetData(struct.getData(30)),
                        safeGetData(struct.getData(25)),
                        safeGetData(struct.getData(31)),
                        safeGetData(struct.getData(27)),
                        safeGetData(struct.getData(33)))
                        : new ZXGZDataModel(orignBuySellMatch, orignUnmatchedBuy, orignUnmatchedSell);
                for (int i = 0; i < size; i++) {
                    int id = dataIds[i];

                    // Every id is first read directly; the checks below then overwrite the special
                    // ones.
                    dataValues[i] = struct.getData(id);

                    // Rows 24, 25 and 27 always take the model's reference price, matched quantity
                    // and unmatched quantity, even when the struct had its own value.
                    if (id == 24) {
                        dataValues[i] = new String[] {
                                dataModel.getStrCKCJJ()
                        };
                    }

                    if (id == 25) {
                        dataValues[i] = new String[] {
                                dataModel.getStrPPL()
                        };
                    }

                    if (id == 27) {
                        dataValues[i] = new String[] {
                                dataModel.getStrWPPL()
                        };
                    }

                    // The synthetic YXDZ row is rebuilt when the struct has no array, an empty
                    // array, or a first value that checkEmptyOrZero treats as empty.
                    if (dataIds[i] == SM_HQ_SANBAN_YXDZ) {
                        String values[] = dataValues[i];
                        if (values == null || values.length == 0 || checkEmptyOrZero(values[0])) {
                            // The new row is sized by the struct's row count; only element 0 is
                            // filled.
                            dataValues[i] = new String[struct.getRow()];
                            // With the resource flag on, field 34837 supplies the value directly.
                            // When that field is missing, element 0 stays null.
                            if (Utils.getContext().getResources().getBoolean(R.bool.zxqygz_support_guzhuanxingui)) {
                                String yxdzValue[] = struct.getData(34837);
                                if (yxdzValue != null && yxdzValue.length > 0) {
                                    dataValues[i][0] = yxdzValue[0];
                                }
                            } else {
                                String value2[] = struct.getData(6);
                                String value3[] = struct.getData(8);
                                String value4[] = struct.getData(9);
                                String value5[] = struct.getData(70);
                                String value6[] = struct.getData(127);
                                String value7[] = struct.getData(89);

                                String v2 = safeGetData(value2);
                                String v3 = safeGetData(value3);
                                String v4 = safeGetData(value4);
                                String v5 = safeGetData(value5);
                                String v6 = safeGetData(value6);
                                String v7 = safeGetData(value7);
                                // Argument order is field 89, 127, 6, 8, 9, then 70; this must
                                // match the parameter order of getProtocolShowStr.
                                dataValues[i][0] = ZXGZCalculateUtils.getProtocolShowStr(v7, v6, v2, v3, v4, v5);
                            }
                        }
                    }
                    // The latest price shows "--" whenever the rise ratio in field 34315 is "--",
                    // so price and ratio blank out together.
                    if (dataIds[i] == 10) {
                        String riseRatio = safeGetData(struct.getData(34315));
                        String last = safeGetData(struct.getData(10));
                        String[] price = dataValues[i];
                        if (DEFAULT_STRING.equals(riseRatio)) {
                            last = DEFAULT_STRING;
                        }
                        price[0] = last;
                    }
                    // Color is taken for every id, synthetic ones included, after the value
                    // overrides.
                    dataColors[i] = struct.getDataColor(id);
                    if (dataValues[i] == null) {
                        null_count++;
                    }
                }
            } else if (isTs) {
                // Tail layout: ids are read directly, then the two synthetic price rows are
                // replaced.
                for (int i = 0; i < size; i++) {
                    int id = dataIds[i];
                    dataValues[i] = struct.getData(id);

                    dataColors[i] = struct.getDataColor(dataIds[i]);

                    if (id == SM_HQ_SANBAN_TS_RECENT_PRICE || id == SM_HQ_SANBAN_TS_REFERENCE_PRICE) {
                        // Both synthetic rows are rebuilt even if the struct returned something
                        // for them. The color is replaced too and may become null.
                        dataValues[i] = new String[struct.getRow()];
                        dataValues[i][0] = getTsTransactionPrice(struct, id);
                        dataColors[i] = getTsTransactionPriceColor(struct, id);
                    }
                    if (dataValues[i] == null) {
                        null_count++;
                    }
                }
            } else if (isKcb || isShanghaiA) {
                // The raw field 74 value is kept unscaled here, because the 7474 amount multiplies
                // the price by it.
                String data[] = struct.getData(74);
                String preAfterQuantity = "";
                if (data != null && data.length > 0) {
                    preAfterQuantity = data[0];
                }
                // Field 85 is a flag string read by character position for registration,
                // voting-right and profitability rows.
                String votingRight[] = struct.getData(85);
                Boolean isZcz = null;// 注册制
                // isZcz has three states. KCB is always true; otherwise a usable field 85 sets
                // true or false from index 10, and a missing, empty or "--" field 85 leaves it
                // null, which shows "--" in the ZCZ row.
                if (isKcb) { // 科创板股一定为注册制
                    isZcz = true;
                } else if (votingRight != null && votingRight.length == 1 && !TextUtils.isEmpty(votingRight[0])
                        && !DEFAULT_STRING.equals(votingRight[0])) {
                    String data1 = votingRight[0];
                    // Example: "NNNNNNNNNNY" has 'Y' at index 10, so isZcz is true; a string of
                    // ten characters or fewer gives false.
                    if (data1.length() > HQ_DATA_85_ZCZ_INDEX && data1.charAt(HQ_DATA_85_ZCZ_INDEX) == 'Y') {
                        isZcz = true;
                    } else {
                        isZcz = false;
                    }
                }
                for (int i = 0; i < size; i++) {
                    int id = dataIds[i];
                    // After-hours volume is shown divided by 100, and only for non-negative
                    // numbers. Otherwise the row stays null and is not counted.
                    if (id == 74) {
                        String[] afterQuantity = struct.getData(id);
                        if (afterQuantity != null && afterQuantity.length > 0 && !TextUtils.isEmpty(afterQuantity[0])) {
                            String value = afterQuantity[0];
                            if (RegexUtils.isNumber(value) && Double.valueOf(value) >= 0) {
                                Double d = Double.valueOf(value);
                                // Values over 100000 after scaling use the large-number format.
                                // Example: "25000" becomes 250 and is printed with no decimals,
                                // while "20000000" becomes 200000 and goes through
                                // formatLargeNumber.
                                if (d.intValue() / 100 > 100000) {
                                    dataValues[i] = new String[] {
                                            FormatUtils.formatLargeNumber(String.valueOf(d / 100))
                                    };
                                } else {
                                    StringBuffer sb = new StringBuffer();
                                    HXMath.format((d / 100), 0, true, sb);
                                    dataValues[i] = new String[] {
                                            sb.toString()
                                    };
                                }
                                dataColors[i] = struct.getDataColor(id);
                            }
                        }
                    } else if (id == 7474 && !TextUtils.isEmpty(preAfterQuantity) && RegexUtils.isNumber(preAfterQuantity)
                            && Double.valueOf(preAfterQuantity) >= 0) {
                        // Amount is field 10 times the unscaled field 74 value, rounded half-up to
                        // two decimals. Example: price "10.5" and quantity "2000" give 21000.00,
                        // which formatWithUnit then writes with its unit.
                        String[] price = struct.getData(10);
                        if (price != null && price.length == 1 && RegexUtils.isNumber(price[0])) {
                            double amount = BigDecimal.valueOf(Double.valueOf(price[0]))
                                    .multiply(BigDecimal.valueOf(Double.valueOf(preAfterQuantity)))
                                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                                    .doubleValue();
                            StringBuffer sb = new StringBuffer();
                            // formatWithUnit fills sb with the number and returns the unit suffix,
                            // which is appended when it is not null.
                            String dw = CurveObj.formatWithUnit(amount, 2, sb);
                            if (dw != null) {
                                sb.append(dw);
                            }
                            dataValues[i] = new String[] { sb.toString() };
                        }
                    } else if (id == SM_HQ_CODENAME_VOTE_RIGHT) {
                        // Voting-right text is shown only for registration stocks with a single
                        // field 85 value; any other case shows "--".
                        if (votingRight != null && votingRight.length == 1 && Boolean.TRUE.equals(isZcz)) {
                            if (TextUtils.isEmpty(votingRight[0]) || DEFAULT_STRING.equals(votingRight[0])) {
                                dataValues[i] = new String[] {
                                        DEFAULT_STRING
                                };
                            } else {
                                // 'W' at index 8 means yes and takes field 85's color; any other
                                // character, or a string of eight characters or fewer, means no.
                                if (votingRight[0].length() > 8 &&
                                        votingRight[0].charAt(8) == 'W') {
                                    dataValues[i] = new String[] {
                                            HQ_SHOW_VALUE_YES
                                    };
                                    dataColors[i] = struct.getDataColor(85);
                                } else {
                                    dataValues[i] = new String[] {
                                            HQ_SHOW_VALUE_NO
                                    };
                                }
                            }
                        } else {
                            dataValues[i] = new String[] {
                                    DEFAULT_STRING
                            };
                        }
                    } else if (id == 28111) {
                        dataValues[i] = new String[] {
                                DEFAULT_STRING
                        };
                    } else if (id == SM_HQ_CODENAME_MIN_UNIT) {
                        // 写死为200
                        dataValues[i] = new String[] {
                                "200股"
                        };
                    } else if (id == SM_HQ_CODENAME_YLZT) {
                        // Profitability follows the same gate as voting right, but tests for 'U'
                        // at index 7.
                        if (votingRight != null && votingRight.length == 1 && Boolean.TRUE.equals(isZcz)) {
                            if (TextUtils.isEmpty(votingRight[0]) || DEFAULT_STRING.equals(votingRight[0])) {
                                dataValues[i] = new String[] {
                                        DEFAULT_STRING
                                };
                            } else {
                                if ((!TextUtils.isEmpty(votingRight[0])) && votingRight[0].length() > 7 && votingRight[0].charAt(7) == 'U') {
                                    dataValues[i] = new String[] {
                                            HQ_SHOW_VALUE_YES
                                    };
                                    dataColors[i] = struct.getDataColor(85);
                                } else {
                                    dataValues[i] = new String[] {
                                            HQ_SHOW_VALUE_NO
                                    };
                                }
                            }
                        } else {
                            dataValues[i] = new String[] {
                                    DEFAULT_STRING
                            };
                        }
                    } else if (id == SM_HQ_GEM_CODE_NAME_ZCZ) {
                        // Displays the isZcz result worked out before the loop: null gives "--",
                        // true "是", false "否".
                        if (isZcz == null) {
                            dataValues[i] = new String[] {
                                    DEFAULT_STRING
                            };
                        } else {
                            if (isZcz) {
                                dataValues[i] = new String[] {
                                        HQ_SHOW_VALUE_YES
                                };
                            } else {
                                dataValues[i] = new String[] {
                                        HQ_SHOW_VALUE_NO
                                };
                            }
                        }
                    } else {
                        // Only ids without special handling are read directly here, and only these
                        // rows add to null_count.
                        dataValues[i] = struct.getData(dataIds[i]);
                        dataColors[i] = struct.getDataColor(dataIds[i]);
                        if (dataValues[i] == null) {
                            null_count++;
                        }
                    }
                }
            } else if (isGem || isShenzhenA) {
                // GEM and Shenzhen A rows mostly come from single characters of field 130, decoded
                // by parsePanKouGemExtraCode.
                String data[] = struct.getData(74);
                String preAfterQuantity = "";
                if (data != null && data.length > 0) {
                    preAfterQuantity = data[0];
                }
                for (int i = 0; i < size; i++) {
                    int id = dataIds[i];
                    // For the four yes/no flags, '1' means yes and '2' means no. Any other
                    // character leaves the value row null but still sets the field 130 color.
                    if (SM_HQ_GEM_CODE_NAME_VOTE_RIGHT == id) {
                        char code = parsePanKouGemExtraCode(struct, SM_HQ_GEM_CODE_NAME_VOTE_RIGHT);
                        if (code == '1') {
                            dataValues[i] = new String[] {
                                    HQ_SHOW_VALUE_YES
                            };
                        } else if (code == '2') {
                            dataValues[i] = new String[] {
                                    HQ_SHOW_VALUE_NO
                            };
                        }
                        dataColors[i] = struct.getDataColor(130);
                    } else if (SM_HQ_GEM_CODE_NAME_ZCZ == id) {
                        char code = parsePanKouGemExtraCode(struct, SM_HQ_GEM_CODE_NAME_ZCZ);
                        if (code == '1') {
                            dataValues[i] = new String[] {
                                    HQ_SHOW_VALUE_YES
                            };
                        } else if (code == '2') {
                            dataValues[i] = new String[] {
                                    HQ_SHOW_VALUE_NO
                            };
                        }
                        dataColors[i] = struct.getDataColor(130);
                    } else if (SM_HQ_GEM_CODE_NAME_YLZT == id) {
                        char code = parsePanKouGemExtraCode(struct, SM_HQ_GEM_CODE_NAME_YLZT);
                        if (code == '1') {
                            dataValues[i] = new String[] {
                                    HQ_SHOW_VALUE_YES
                            };
                        } else if (code == '2') {
                            dataValues[i] = new String[] {
                                    HQ_SHOW_VALUE_NO
                            };
                        }
                        dataColors[i] = struct.getDataColor(130);
                    } else if (SM_HQ_GEM_CODE_NAME_VIE_FRAME == id) {
                        char code = parsePanKouGemExtraCode(struct, SM_HQ_GEM_CODE_NAME_VIE_FRAME);
                        if (code == '1') {
                            dataValues[i] = new String[] {
                                    HQ_SHOW_VALUE_YES
                            };
                        } else if (code == '2') {
                            dataValues[i] = new String[] {
                                    HQ_SHOW_VALUE_NO
                            };
                        }
                        dataColors[i] = struct.getDataColor(130);
                    } else if (SM_HQ_GEM_CODE_NAME_STATUS == id) {
                        // Status comes from field 34834. A missing, multi-valued or empty field
                        // skips the row completely, leaving both value and color null.
                        data = struct.getData(34834);
                        if (data == null || data.length != 1 || TextUtils.isEmpty(data[0])) {
                            continue;
                        } else {
                            // A non-integer status leaves the value null but still sets the color;
                            // an integer missing from tradeStatus shows a null label.
                            if (RegexUtils.isInteger(data[0])) {
                                dataValues[i] = new String[] {
                                        tradeStatus.get(Integer.valueOf(data[0]))
                                };
                            }
                            dataColors[i] = struct.getDataColor(34834);
                        }
                    } else if (SM_HQ_GEM_CODE_NAME_SSCQ == id) {
                        // Listing stage: '1' initial period, '2' first day, '-' no data; any other
                        // character shows "否".
                        char code = parsePanKouGemExtraCode(struct, SM_HQ_GEM_CODE_NAME_SSCQ);
                        if (code == '1') {
                            dataValues[i] = new String[] {
                                    "初期"
                            };
                        } else if (code == '2') {
                            dataValues[i] = new String[] {
                                    "首日"
                            };
                        } else if (code == '-') {
                            dataValues[i] = new String[] {
                                    DEFAULT_STRING
                            };
                        } else {
                            dataValues[i] = new String[] {
                                    "否"
                            };
                        }
                        dataColors[i] = struct.getDataColor(130);
                    } else if (74 == id) {
                        // Same after-hours volume scaling as in the KCB branch, including the
                        // 100000 threshold.
                        data = struct.getData(id);
                        if (data != null && data.length > 0 && !TextUtils.isEmpty(data[0])) {
                            String value = data[0];
                            if (RegexUtils.isNumber(value) && Double.valueOf(value) >= 0) {
                                Double d = Double.valueOf(value);
                                if (d.intValue() / 100 > 100000) {
                                    dataValues[i] = new String[] {
                                            FormatUtils.formatLargeNumber(String.valueOf(d / 100))
                                    };
                                } else {
                                    StringBuffer sb = new StringBuffer();
                                    HXMath.format((d / 100), 0, true, sb);
                                    dataValues[i] = new String[] {
                                            sb.toString()
                                    };
                                }
                                dataColors[i] = struct.getDataColor(id);
                            }
                        }
                    } else if (7474 == id && !TextUtils.isEmpty(preAfterQuantity) && RegexUtils.isNumber(preAfterQuantity)
                            && Double.valueOf(preAfterQuantity) >= 0) {
                        // Same price times raw-quantity amount as in the KCB branch.
                        data = struct.getData(10);
                        if (data != null && data.length == 1 && RegexUtils.isNumber(data[0])) {
                            double amount = BigDecimal.valueOf(Double.valueOf(data[0]))
                                    .multiply(BigDecimal.valueOf(Double.valueOf(preAfterQuantity)))
                                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                                    .doubleValue();
                            StringBuffer sb = new StringBuffer();
                            String dw = CurveObj.formatWithUnit(amount, 2, sb);
                            if (dw != null) {
                                sb.append(dw);
                            }
                            dataValues[i] = new String[] { sb.toString() };
                        }
                    } else {
                        dataValues[i] = struct.getData(dataIds[i]);
                        dataColors[i] = struct.getDataColor(dataIds[i]);
                        if (dataValues[i] == null) {
                            null_count++;
                        }
                    }
                }
            } else if (isFxfs && categaryMap != null) {
                // Issuance layout: rows are read directly, and the field 100 code is then replaced
                // by its name from categaryMap.
                for (int i = 0; i < size; i++) {
                    int id = dataIds[i];
                    dataValues[i] = struct.getData(id);
                    dataColors[i] = struct.getDataColor(dataIds[i]);

                    if (100 == id) {
                        String[] data1 = struct.getData(id);
                        if (data1 != null && data1.length > 0 && !TextUtils.isEmpty(data1[0])) {
                            // A code absent from the map gives a one-element row holding null
                            // rather than the raw code.
                            dataValues[i] = new String[] {
                                    categaryMap.get(data1[0])
                            };
                        }
                    }
                    if (dataValues[i] == null) {
                        null_count++;
                    }
                }
            } else {
                // Default path for layouts with no special rows: each id is read straight from the
                // struct with its color.
                for (int i = 0; i < size; i++) {
                    dataValues[i] = struct.getData(dataIds[i]);
                    dataColors[i] = struct.getDataColor(dataIds[i]);
                    if (dataValues[i] == null) {
                        null_count++;
                    }
                }
            }
            // Post-processing for three-board types runs after every branch above and overwrites
            // ids 127 and 159 wherever they appear in the layout.
            if (mCurrentHangQingType == HANGQINGTYPE_SANBAN_EXTRA || mCurrentHangQingType == HANGQINGTYPE_SANBAN || mCurrentHangQingType == HANGQINGTYPE_BJS) {
                for (int i = 0; i < size; i++) {
                    int id = dataIds[i];
                    // The transfer method is named from the sub-category code in field 34839;
                    // without one the row shows "--".
                    if (id == 127) {
                        String data1 = safeGetData(struct.getData(34839));
                        if (TextUtils.isEmpty(data1)) {
                            dataValues[i] = new String[] {
                                    DEFAULT_STRING
                            };
                        } else {
                            dataValues[i] = new String[] {
                                    ZxqygzUtils.getZrfsNameByCode(data1)
                            };
                        }
                    } else if (id == 159) {
                        // When the sub-category is "P", field 159 holds an issuance-method code;
                        // otherwise its second character is a voting-right code.
                        String data1 = safeGetData(struct.getData(34839));
                        if ("P".equals(data1)) {
                            data1 = safeGetData(struct.getData(159));
                            if (TextUtils.isEmpty(data1)) {
                                dataValues[i] = new String[] {
                                        DEFAULT_STRING
                                };
                                Logger.log("AM_ZXQYGZ", new Object[] {String.format("fxfsCode is %s, content error", data1)});
                            } else {
                                dataValues[i] = new String[] {
                                        ZxqygzUtils.getFxfsByCode(data1)
                                };
                            }
                        } else {
                            data1 = safeGetData(struct.getData(159));
                            // Needs at least two characters. Example: "A1" gives "1" to
                            // getBjqNameByCode, while "A" or an empty field shows "--" and is
                            // logged.
                            if (TextUtils.isEmpty(data1) || data1.length() < 2) {
                                dataValues[i] = new String[] {
                                        DEFAULT_STRING
                                };
                                Logger.log("AM_ZXQYGZ", new Object[] {String.format("bjqCode is %s, length error", data1)});
                            } else {
                                dataValues[i] = new String[] {
                                        ZxqygzUtils.getBjqNameByCode(data1.substring(1, 2))
                                };
                            }
                        }
                    }
                }

            } else if (mCurrentHangQingType == HANGQINGTYPE_ZQ) {
                // Bond post-processing: row 130 becomes a usage type, and rows 34518 and 34519
                // become yes/no. Each id is handled on its own, so walking backward gives the same
                // result as walking forward.
                for (int i = size - 1; i >= 0; i--) {
                    int id = dataIds[i];
                    if (id == 130) {
                        String data1 = safeGetData(struct.getData(130));
                        if (TextUtils.isEmpty(data1) || data1.length() <= 2) {
                            dataValues[i] = new String[] {
                                    DEFAULT_STRING
                            };
                        } else {
                            // Takes the third-last character. Example: "12345" gives "3", which
                            // maps to the hq_cbonds_type_zrz resource string; values of two
                            // characters or fewer show "--".
                            dataValues[i] = new String[] {
                                    getCBondsYtlxByCode(data1.substring(data1.length() - 3, data1.length() - 2))
                            };
                        }
                    } else if (34518 == id) {
                        // Only "1" shows yes; a missing field or any other value shows no.
                        String b = safeGetData(struct.getData(34518));
                        if ("1".equals(b)) {
                            dataValues[i] = new String[] {
                                    HQ_SHOW_VALUE_YES
                            };
                        } else {
                            dataValues[i] = new String[] {
                                    HQ_SHOW_VALUE_NO
                            };
                        }
                    } else if (34519 == id) {
                        String b = safeGetData(struct.getData(34519));
                        if ("1".equals(b)) {
                            dataValues[i] = new String[] {
                                    HQ_SHOW_VALUE_YES
                            };
                        } else {
                            dataValues[i] = new String[] {
                                    HQ_SHOW_VALUE_NO
                            };
                        }
                    }
                }
            }

            // Every counted row came back null, so the previous values are kept and the caller is
            // told nothing was parsed.
            if (null_count == size) {
                return false;
            }

            // The layout arrays were already updated above, so values, colors, ids and names are
            // aligned when this returns.
            setData(dataValues, dataColors);
        }
        // Also returned for a null struct, even though nothing changed.
        return true;
    }

    /**
     * Picks the non-pop base layout by type. A type with no case leaves mDataIds and mDataNames
     * null.
     */
    private void initData() {
        switch (mCurrentHangQingType) {
            case HANGQINGTYPE_GG:
            case HANGQINGTYPE_GG_HSA: /*个股*/
                mDataIds = GGDATAIDS;
                mDataNames = GGDATANAMES;
                break;
            case HANGQINGTYPE_HK: /*港股*/
                // M1 and J1 Hong Kong markets get a segment layout; the rest use the main-board
                // table.
                if (needFilterMarketSegments()) {
                    reBuildDataByMarket();
                } else {
                    mDataIds = HKDATAIDS;
                    mDataNames = HKDATANAMES;
                }
                break;
            case HANGQINGTYPE_HK_SZ:
                /*深证通港股*/
                if (needFilterMarketSegments()) {
                    reBuildDataByMarket();
                } else {
                    mDataIds = HKDATAIDS_SZ;
                    mDataNames = HKDATANAMES_SZ;
                }
                break;
            case HANGQINGTYPE_US: /*美股*/
                mDataIds = USDATAIDS;
                mDataNames = USDATANAMES;
                break;
            case HANGQINGTYPE_DP: /*大盘*/
            case HANGQINGTYPE_SANBAN_ZHISHU: /*三板指数*/
                mDataIds = DPDATAIDS;
                mDataNames = DPDATANAMES;
                break;
            case HANGQINGTYPE_ZQ: /*债券*/
                // Convertible bonds are split by market 147; other bonds by whether the market is
                // on the Y list. A null stock falls to the fund table.
                EQBasicStockInfo info = mStockInfo;
                if (info != null && StockMarketUtils.isConvertibleBond(info.mStockCode)) {
                    if (StockMarketUtils.isMarket147(mStockInfo.mMarket)) {
                        mDataIds = XSB_BJS_CBOND_DATA_IDS;
                        mDataNames = XSB_BJS_CBOND_DATA_NAMES;
                    } else {
                        mDataIds = CBOND_DATA_IDS;
                        mDataNames = CBOND_DATA_NAMES;
                    }
                } else {
                    if (info != null && StockMarketUtils.isMarketInYList(info.mMarket)) {
                        mDataIds = ZQDATAIDS;
                        mDataNames = ZQDATANAMES;
                    } else {
                        mDataIds = FUNDDATAIDS;
                        mDataNames = FUNDDATANAMES;
                    }
                }
                break;
            case HANGQINGTYPE_GGQQ: /*个股期权*/
                mDataIds = GGQQDATAIDS;
                mDataNames = GGQQDATANAMES;
                break;
            case HANGQINGTYPE_A50: /*A50期货*/
                mDataIds = A50DATAIDS;
                mDataNames = A50DATANAMES;
                break;
            case HANGQINGTYPE_GZQH: /*国债期货*/
                mDataIds = GZQHDATAIDS;
                mDataNames = GZQHDATANAMES;
                break;
            // Three-board and Beijing types use the pop-up base table in this mode as well.
            case HANGQINGTYPE_BJS: /* 北交所 */
            case HANGQINGTYPE_SANBAN: /*三板*/
                mDataIds = SANBANDATAIDS_POP;
                mDataNames = SANBANDATANAMES_POP;
                break;
            case HANGQINGTYPE_GJDP: /*国际大盘*/
                mDataIds = GJDPDATAIDS;
                mDataNames = GJDPDATANAMES;
                break;
            case HANGQINGTYPE_HKDP: /*港股大盘类*/
                mDataIds = HKDPDATAIDS;
                mDataNames = HKDPDATANAMES;
                break;
            case HANGQINGTYPE_GNQH:
                mDataIds = GNQHDATAIDS;
                mDataNames = GNQHDATANAMES;
                break;
            // Base table only; parseStuffTableStruct may switch SANBAN_EXTRA to the GP table or
            // the single issuance row.
            case HANGQINGTYPE_SANBAN_EXTRA:
                mDataIds = SANBANDATAIDS_POP_EXTRA;
                mDataNames = SANBANDATANAMES_POP_EXTRA;
                break;
            case HANGQINGTYPE_WH:
                mDataIds = WAIHUIDATAIDS;
                mDataNames = WAIHUIDATANAMES;
                break;

        }
    }

    /**
     * 是否需要过滤掉M&J市场标的
     *
     * @return 是否需要按市场重新构造数据
     */
    private boolean needFilterMarketSegments() {
        // True when the stock's market is M1 or J1. The stock must be non-null.
        return mStockInfo != null && (StockMarketUtils.isM1Market(mStockInfo.mMarket) || StockMarketUtils.isMarketJ1(mStockInfo.mMarket));
    }

    /**
     * 按港股细分市场重新构造显示数据
     */
    private void reBuildDataByMarket() {
        // M1 gets the ZG layout, K1 the warrant layout, and L1 the CBBC layout. A market matching
        // none of the three leaves mDataIds and mDataNames as they were.
        if (mStockInfo != null) {
            if (StockMarketUtils.isM1Market(mStockInfo.mMarket)) {
                mDataIds = HKDATAIDS_ZG;
                mDataNames = HKDATANAMES_ZG;
            } else if (StockMarketUtils.isMarketK1(mStockInfo.mMarket)) {
                mDataIds = HKDATAIDS_WARRANTS;
                mDataNames = HKDATANAMES_WARRANTS;
            } else if (StockMarketUtils.isMarketL1(mStockInfo.mMarket)) {
                mDataIds = HKDATAIDS_CBBC;
                mDataNames = HKDATANAMES_CBBC;
            }
        }
    }

    /**
     * Pop-up counterpart of initData. Most types get a *_POP table; HK_SZ, WH, SANBAN and
     * SANBAN_EXTRA use the same tables in both modes.
     */
    private void initDataPop() {
        switch (mCurrentHangQingType) {
            case HANGQINGTYPE_GG: /*个股*/
                mDataIds = GGDATAIDS_POP;
                mDataNames = GGDATANAMES_POP;
                break;
            case HANGQINGTYPE_GG_HSA: /*个股*/
                // GG_HSA shows the plain A-share pop-up table when HqCoreUtils.isPageTypeOne() is
                // true, and the reordered HSA table otherwise.
                if (HqCoreUtils.isPageTypeOne()) {
                    mDataIds = GGDATAIDS_POP;
                    mDataNames = GGDATANAMES_POP;
                } else {
                    mDataIds = GGDATAIDS_POP_HSA;
                    mDataNames = GGDATANAMES_POP_HSA;
                }
                break;
            case HANGQINGTYPE_HK: /*港股*/
                if (needFilterMarketSegments()) {
                    reBuildDataByMarket();
                } else {
                    mDataIds = HKDATAIDS_POP;
                    mDataNames = HKDATANAMES_POP;
                }
                break;
            case HANGQINGTYPE_HK_SZ:
                /*深证通港股*/
                if (needFilterMarketSegments()) {
                    reBuildDataByMarket();
                } else {
                    mDataIds = HKDATAIDS_SZ;
                    mDataNames = HKDATANAMES_SZ;
                }
                break;
            case HANGQINGTYPE_US: /*美股*/
                mDataIds = USDATAIDS_POP;
                mDataNames = USDATANAMES_POP;
                break;
            case HANGQINGTYPE_DP: /*大盘*/
            case HANGQINGTYPE_SANBAN_ZHISHU: /*三板指数*/
                mDataIds = DPDATAIDS_POP;
                mDataNames = DPDATANAMES_POP;
                break;
            case HANGQINGTYPE_ZQ: /*债券*/
                EQBasicStockInfo info = mStockInfo;
                if (info != null && StockMarketUtils.isConvertibleBond(info.mStockCode)) {
                    if (StockMarketUtils.isMarket147(mStockInfo.mMarket)) {
                        mDataIds = XSB_BJS_CBOND_DATA_IDS_POP;
                        mDataNames = XSB_BJS_CBOND_DATA_NAMES_POP;
                    } else {
                        mDataIds = CBOND_DATA_IDS_POP;
                        mDataNames = CBOND_DATA_NAMES_POP;
                    }
                } else {
                    if (info != null && StockMarketUtils.isMarketInYList(info.mMarket)) {
                        mDataIds = ZQDATAIDS_POP;
                        mDataNames = ZQDATANAMES_POP;
                    } else {
                        mDataIds = FUNDDATAIDS_POP;
                        mDataNames = FUNDDATANAMES_POP;
                    }
                }
                break;
            case HANGQINGTYPE_GGQQ: /*个股期权*/
                mDataIds = GGQQDATAIDS_POP;
                mDataNames = GGQQDATANAMES_POP;
                break;
            case HANGQINGTYPE_A50: /*A50期货*/
                mDataIds = A50DATAIDS_POP;
                mDataNames = A50DATANAMES_POP;
                break;
            // Treasury futures share the domestic futures pop-up layout.
            case HANGQINGTYPE_GZQH: /*国债期货*/
            case HANGQINGTYPE_GNQH:
                mDataIds = GNQHDATAIDS_POP;
                mDataNames = GNQHDATANAMES_POP;

                break;
            case HANGQINGTYPE_BJS: /* 北交所 */
            case HANGQINGTYPE_SANBAN: /*三板*/
                mDataIds = SANBANDATAIDS_POP;
                mDataNames = SANBANDATANAMES_POP;
                break;
            case HANGQINGTYPE_HKDP: /*港股大盘类*/
                mDataIds = HKDPDATAIDS_POP;
                mDataNames = HKDPDATANAMES_POP;
                break;
            case HANGQINGTYPE_GJDP: /*国际大盘*/
                mDataIds = GJDPDATAIDS_POP;
                mDataNames = GJDPDATANAMES_POP;
                break;
            case HANGQINGTYPE_SANBAN_EXTRA:
                mDataIds = SANBANDATAIDS_POP_EXTRA;
                mDataNames = SANBANDATANAMES_POP_EXTRA;
                break;
            case HANGQINGTYPE_WH:
                mDataIds = WAIHUIDATAIDS;
                mDataNames = WAIHUIDATANAMES;
                break;
        }
    }

    /**
     * Fills every layout row with a one-element "--" value and color -1, so the table shows
     * placeholders before data arrives. Does nothing while mDataIds is null.
     */
    public void resetData() {
        if (mDataIds != null) {
            // Sized from mDataIds, so the rows stay aligned with the current layout, including any
            // extension appended by parseStuffTableStruct.
            String[][] data = new String[mDataIds.length][1];
            int[][] colors = new int[mDataIds.length][1];
            for (int i = 0; i < mDataIds.length; i++) {
                data[i][0] = DEFAULT_STRING;
                colors[i][0] = -1;
            }
            setData(data, colors);
        }
    }

    public int getCurrentHangQingType() {
        return mCurrentHangQingType;
    }

    public int[][] getDataColors() {
        return mDataColors;
    }

    public int[] getDataIds() {
        return mDataIds;
    }

    public String[] getDataNames() {
        return mDataNames;
    }

    public String[][] getDataValues() {
        return mDataValues;
    }

    public EQBasicStockInfo getStockInfo() {
        return mStockInfo;
    }

    /**
     * Stores the given arrays themselves, with no copy; callers should not reuse them afterward
     * for other data.
     */
    public void setData(String[][] values, int[][] colors) {
        mDataColors = colors;
        mDataValues = values;
    }
}
