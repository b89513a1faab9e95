/*
 * Builds the data behind a quote head line. For each market it picks the data ids to show and
 * their labels, then holds the text values and colors fetched for them. The constructor calls
 * initFieldsByMarket to choose a pair of id and label tables, using row 1 for the elder layout,
 * and then fills every slot with "--" and color -1. Later, loadData replaces those slots from a
 * StuffTableStruct, and updateFromHeadModel overwrites single slots from a curve head model by
 * matching data ids. dataValues and dataColors run parallel to fieldIds index for index, and
 * extraValues runs parallel to extraIds.
 */
package com.evtanix.quotes.core.templatemodule.price;

import android.text.TextUtils;

import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.LegacyUtils;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.util.HqCoreUtils;

import java.util.Hashtable;

/**
 * Each table constant below has a row 0 for the normal layout. When it has a second row, that row
 * is for the elder layout. For example, DEFAULT_FIELD_IDS holds the same 16 ids in both rows, in
 * another order.
 */
public class PriceHeadLineDataNew {

    /**
     * Log tag for the market id debug line in initFieldsByMarket.
     */
    public static final String TAG = "PriceHeadLineDataNew";
    /**
     * Shared label used in DEFAULT_FIELD_LABELS and FUND_FIELD_LABELS.
     */
    public static final String PE_TTM_LABEL = "市盈_TTM";
    /**
     * Same value as the -1 that indexOfLabel returns when no label matches.
     */
    public static final int INVALID_INDEX = -1;
    public static final int ZERO_INDEX = 0;
    /**
     * Read by index together with TURNOVER_SECOND_NAMES: isTurnoverPair accepts ("换手","换") and
     * ("换","换手"), so the long and short forms match each other in either order.
     */
    public static final String[] TURNOVER_FIRST_NAMES = new String[]{"换手", "换"};
    public static final String[] TURNOVER_SECOND_NAMES = new String[]{"换", "换手"};
    /**
     * Paired by index with OPEN_CLOSE_SECOND_NAMES for isOpenClosePair: "昨" with "昨收", "昨收" with
     * "昨", "开" with "今开" and "今开" with "开".
     */
    public static final String[] OPEN_CLOSE_FIRST_NAMES = new String[]{"昨", "昨收", "开", "今开"};
    public static final String[] OPEN_CLOSE_SECOND_NAMES = new String[]{"昨收", "昨", "今开", "开"};
    /**
     * Placeholder put in a value slot that has no data: by initDefaultValues, initExtraValues,
     * getDataOrDash and clearUnsupportedField.
     */
    public static final String EMPTY_VALUE = "--";
    /**
     * Suffix that formatUnits strips before parsing a number and appends again afterwards; 万 is
     * tested before 亿, so a string holding both is cut at 万.
     */
    public static final String UNIT_WAN = "万";
    public static final String UNIT_YI = "亿";
    /**
     * Pattern applied by formatUnits when the dot sits at index 2 or lower, e.g. "12.345"; larger
     * numbers go through roundToOneDecimal instead.
     */
    public static final DecimalFormat PRICE_FORMAT = new DecimalFormat("#0.00");
    /**
     * Ids read into extraValues by loadData. Both sets start with 4, and that first id is the one
     * loadData reads through getExtData for hangqingType 2 and 3. ALT_EXT_IDS is used only in the
     * fund branch.
     */
    public static final int[] DEFAULT_EXT_IDS = {4, 34304, 34305};
    public static final int[] ALT_EXT_IDS = {4, 36049};
    /**
     * Each ids table pairs by index with the labels table of the same prefix, e.g. id 8 at index 4
     * goes with "高". In every table here the labels array is two entries shorter than the ids
     * array, so the last two ids, 36103 and 34393, get no label. The first four ids always carry
     * an empty label.
     */
    public static final Integer[][] DEFAULT_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 34307, 34311, 9, 34306, 34312, 7, 36049, 19, 13, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 34311, 9, 34312, 7, 19, 34306, 36049, 34307, 13, 36103, 34393}
    };
    public static final String[][] DEFAULT_FIELD_LABELS = {
            {"", "", "", "", "高", "市值", "量比", "低", "流通", "换", "开", PE_TTM_LABEL, "额", "量"},
            {"", "", "", "", "高", "量比", "低", "换", "开", "额", "流通", PE_TTM_LABEL, "市值", "量"}
    };
    /**
     * Chosen for a bond market when isConvertibleBondCode accepts the stock code, with TURNOVER
     * tables as the secondary set.
     */
    public static final Integer[][] INDEX_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 34513, 13, 9, 34512, 34312, 7, 2039, 19, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 13, 9, 34312, 7, 19, 2039, 34513, 34512, 36103, 34393}
    };
    public static final String[][] INDEX_FIELD_LABELS = {
            {"", "", "", "", "高", "溢价率", "量", "低", "转股价值", "换", "开", "纯债价值", "额"},
            {"", "", "", "", "高", "量", "低", "换", "开", "额", "纯债价值", "溢价率", "转股价值"}
    };
    /**
     * Chosen for the futures market branch, with POSITION tables as the secondary set.
     */
    public static final Integer[][] HK_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 50, 13, 9, 66, 65, 7, 72, 34355, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 13, 9, 50, 7, 65, 72, 34355, 66, 36103, 34393}
    };
    public static final String[][] HK_FIELD_LABELS = {
            {"", "", "", "", "高", "振幅", "量", "低", "昨结", "持仓", "开", "今结", "日增"},
            {"", "", "", "", "高", "量", "低", "振幅", "开", "持仓", "今结", "日增", "昨结"}
    };
    public static final Integer[][] WARRANT_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 36009, 13, 9, 36008, 19, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 13, 9, 36008, 36009, 19, 36103, 34393}
    };
    public static final String[][] WARRANT_FIELD_LABELS = {
            {"", "", "", "", "高", "杠杆", "量", "低", "溢价", "额"},
            {"", "", "", "", "高", "量", "低", "溢价", "杠杆", "额"}
    };
    public static final Integer[][] OPTION_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 7, 20, 9, 50, 21, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 50, 9, 20, 7, 21, 36103, 34393}
    };
    public static final String[][] OPTION_FIELD_LABELS = {
            {"", "", "", "", "高", "开", "买", "低", "振幅", "卖"},
            {"", "", "", "", "高", "振幅", "低", "买", "开", "卖"}
    };
    public static final Integer[][] BOND_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 7, 9, 13, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 7, 9, 13, 36103, 34393}
    };
    public static final String[][] BOND_FIELD_LABELS = {
            {"", "", "", "", "高", "开", "低", "量"},
            {"", "", "", "", "高", "开", "低", "量"}
    };
    public static final Integer[][] FUND_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 6, 34311, 9, 34307, 34312, 7, 36049, 19, 13, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 34311, 9, 34312, 7, 19, 34307, 36049, 6, 13, 36103, 34393}
    };
    public static final String[][] FUND_FIELD_LABELS = {
            {"", "", "", "", "高", "昨收", "量比", "低", "市值", "换", "开", PE_TTM_LABEL, "额", "量"},
            {"", "", "", "", "高", "量比", "低", "换", "开", "额", "市值", PE_TTM_LABEL, "昨收", "量"}
    };
    public static final Integer[][] ETF_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 7, 13, 9, 50, 19, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 13, 9, 50, 7, 19, 36103, 34393}
    };
    public static final String[][] ETF_FIELD_LABELS = {
            {"", "", "", "", "高", "开", "量", "低", "振幅", "额"},
            {"", "", "", "", "高", "量", "低", "振幅", "开", "额"}
    };
    /**
     * Chosen in the isWarrantMarket branch, with WARRANT_ALT tables as the secondary set.
     */
    public static final Integer[][] CONVERTIBLE_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 36090, 13, 9, 887, 36089, 7, 890, 19, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 13, 9, 36089, 7, 19, 887, 890, 36090, 36103, 34393}
    };
    public static final String[][] CONVERTIBLE_FIELD_LABELS = {
            {"", "", "", "", "高", "杠杆", "量", "低", "行使价", "溢价", "开", "到期", "额"},
            {"", "", "", "", "高", "量", "低", "溢价", "开", "额", "行使价", "到期", "杠杆"}
    };
    public static final Integer[][] WARRANT_ALT_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 36090, 13, 9, 36089, 19, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 13, 9, 36089, 36090, 19, 36103, 34393}
    };
    public static final String[][] WARRANT_ALT_FIELD_LABELS = {
            {"", "", "", "", "高", "杠杆", "量", "低", "溢价", "额"},
            {"", "", "", "", "高", "量", "低", "溢价", "杠杆", "额"}
    };
    /**
     * Chosen in the isCallableBullBearMarket branch, with PREMIUM tables as the secondary set.
     */
    public static final Integer[][] REPURCHASE_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 36090, 13, 9, 879, 36089, 7, 36132, 19, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 13, 9, 36089, 7, 19, 879, 36132, 36090, 36103, 34393}
    };
    public static final String[][] REPURCHASE_FIELD_LABELS = {
            {"", "", "", "", "高", "杠杆", "量", "低", "收回价", "溢价", "开", "距收回", "额"},
            {"", "", "", "", "高", "量", "低", "溢价", "开", "额", "收回价", "距收回", "杠杆"}
    };
    public static final Integer[][] PREMIUM_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 36090, 13, 9, 36089, 19, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 13, 9, 36089, 36090, 19, 36103, 34393}
    };
    public static final String[][] PREMIUM_FIELD_LABELS = {
            {"", "", "", "", "高", "杠杆", "量", "低", "溢价", "额"},
            {"", "", "", "", "高", "量", "低", "溢价", "杠杆", "额"}
    };
    public static final Integer[][] QUOTE_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 6, 9, 24, 7, 30, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 6, 9, 24, 7, 30, 36103, 34393}
    };
    public static final String[][] QUOTE_FIELD_LABELS = {
            {"", "", "", "", "高", "昨收", "低", "买价", "开", "卖价"},
            {"", "", "", "", "高", "昨收", "低", "买价", "开", "卖价"}
    };
    public static final Integer[][] VOLUME_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 7, 13, 9, 34312, 19, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 13, 9, 34312, 7, 19, 36103, 34393}
    };
    public static final String[][] VOLUME_FIELD_LABELS = {
            {"", "", "", "", "高", "开", "量", "低", "换", "额"},
            {"", "", "", "", "高", "量", "低", "换", "开", "额"}
    };
    /**
     * Id 13 appears twice in each row: at indexes 6 and 10 in row 0, and at 5 and 10 in row 1.
     * Both positions are labelled "量".
     */
    public static final Integer[][] VOLUME_ALT_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 7, 13, 9, 34312, 19, 13, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 13, 9, 34312, 7, 19, 13, 36103, 34393}
    };
    public static final String[][] VOLUME_ALT_FIELD_LABELS = {
            {"", "", "", "", "高", "开", "量", "低", "换", "额", "量"},
            {"", "", "", "", "高", "量", "低", "换", "开", "额", "量"}
    };
    public static final Integer[][] POSITION_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 7, 65, 9, 13, 34355, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 13, 9, 65, 7, 34355, 36103, 34393}
    };
    public static final String[][] POSITION_FIELD_LABELS = {
            {"", "", "", "", "高", "开", "持仓", "低", "量", "日增"},
            {"", "", "", "", "高", "量", "低", "持仓", "开", "日增"}
    };
    public static final Integer[][] AMPLITUDE_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 7, 9, 50, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 7, 9, 50, 36103, 34393}
    };
    public static final String[][] AMPLITUDE_FIELD_LABELS = {
            {"", "", "", "", "高", "开", "低", "振幅"},
            {"", "", "", "", "高", "开", "低", "振幅"}
    };
    public static final Integer[][] PREV_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 7, 9, 6, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 7, 9, 6, 36103, 34393}
    };
    public static final String[][] PREV_FIELD_LABELS = {
            {"", "", "", "", "高", "开", "低", "昨"},
            {"", "", "", "", "高", "开", "低", "昨"}
    };
    public static final Integer[][] MARKET_CAP_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 34307, 13, 9, 407, 34312, 7, 50, 19, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 13, 9, 34312, 7, 19, 407, 50, 34307, 36103, 34393}
    };
    public static final String[][] MARKET_CAP_FIELD_LABELS = {
            {"", "", "", "", "高", "市值", "量", "低", "份额", "换", "开", "振幅", "额"},
            {"", "", "", "", "高", "量", "低", "换", "开", "额", "份额", "振幅", "市值"}
    };
    public static final Integer[][] TURNOVER_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 7, 13, 9, 34312, 19, 36103, 34393},
            {10, 34318, 34315, 35000, 8, 13, 9, 34312, 7, 19, 36103, 34393}
    };
    public static final String[][] TURNOVER_FIELD_LABELS = {
            {"", "", "", "", "高", "开", "量", "低", "换", "额"},
            {"", "", "", "", "高", "量", "低", "换", "开", "额"}
    };
    /**
     * Single-row table, so selectTable returns row 0 even in the elder version. Id 13 sits at
     * indexes 6 and 12.
     */
    public static final Integer[][] OPEN_FIELD_IDS = {
            {10, 34318, 34315, 35000, 7, 34312, 13, 6, 34311, 19, 8, 7, 13, 9, 34312, 19, 36103, 34393}
    };
    public static final String[][] OPEN_FIELD_LABELS = {
            {"", "", "", "", "今开", "换手", "成交量", "昨收", "量比", "成交额", "高", "开", "量", "低", "换", "额"}
    };
    /**
     * Id 19 repeats at indexes 9 to 15, each labelled "额". Like OPEN_FIELD_IDS it holds 18 ids.
     */
    public static final Integer[][] AMOUNT_FIELD_IDS = {
            {10, 34318, 34315, 35000, 8, 7, 13, 9, 34312, 19, 19, 19, 19, 19, 19, 19, 36103, 34393}
    };
    public static final String[][] AMOUNT_FIELD_LABELS = {
            {"", "", "", "", "高", "开", "量", "低", "换", "额", "额", "额", "额", "额", "额", "额"}
    };
    /**
     * The security being quoted; its mMarket drives the table choice and may be null.
     */
    public EQBasicStockInfo stockInfo;
    /**
     * Compared in loadData: 4 turns on unit formatting for id 19, and 2 or 3 replace the first
     * extra value.
     */
    public int hangqingType;
    /**
     * Ids whose values go into extraValues.
     */
    public int[] extraIds;
    /**
     * Row taken straight from a static table by selectTable, not a copy, so writing into it would
     * change every instance using that table; the same holds for labels and the secondary arrays.
     */
    public Integer[] fieldIds;
    public Integer[] secondaryIds;
    /**
     * One row per field id, index for index with fieldIds; -1 marks a color that has not been set.
     */
    public int[][] dataColors;
    /**
     * Evaluated as a field initializer, before the constructor body runs, so selectTable already
     * sees it during initFieldsByMarket. copyFrom does not copy it.
     */
    public boolean elderVersion = HQRuntime.INSTANCE.getHQService(ElderVersionManagerService.class).isElderVersion();
    public String[] labels;
    /**
     * Set at the end of initFieldsByMarket from isSpecialMarket; false when stockInfo is null.
     */
    public boolean specialMarket = false;
    /**
     * When true, isDisplayReady also requires secondaryIds to be as long as fieldIds.
     */
    public boolean secondaryEnabled = false;
    public String[] secondaryLabels;
    /**
     * One row per field id; slot 0 holds the displayed text.
     */
    public String[][] dataValues;
    public String[][] extraValues;
    /**
     * 2 for the BOND and QUOTE tables and 3 for every other branch; it stays 0 only with the
     * no-arg constructor.
     */
    public int columnCount = 0;
    /**
     * Set only when the constructor received non-null stock info, or through copyFrom;
     * hasStockInfo returns it.
     */
    public boolean stockInfoLoaded = false;
    /**
     * 2 only in the option branch, otherwise 0.
     */
    public int layoutType = 0;
    public boolean simpleLayout = false;
    /**
     * 1 for stock, other-stock and fund markets, 6 when the trade-headline override applies,
     * otherwise 0.
     */
    public int headerType = 0;

    /**
     * Call order matters: initFieldsByMarket must run first, because the two init methods size
     * their arrays from the fieldIds and extraIds it sets. With a null info, the VOLUME tables are
     * used.
     */
    public PriceHeadLineDataNew(EQBasicStockInfo info, int typeCode) {
        stockInfo = info;
        hangqingType = typeCode;
        initFieldsByMarket();
        initDefaultValues();
        initExtraValues();
    }

    public final String[] getDataOrDash(StuffTableStruct data, int id) {
        // Missing data becomes a one-element {"--"} row, so each value row from this method is
        // non-null.
        String[] values = data.getData(id);
        return values == null ? new String[]{EMPTY_VALUE} : values;
    }

    /**
     * Bounds check used by fillItemAt, e.g. after copyColors has left a zero-length array.
     */
    public final boolean hasColorRow(int row) {
        return dataColors != null && dataColors.length > row;
    }

    public final boolean hasValueRow(int row) {
        return dataValues != null && dataValues.length > row;
    }

    public boolean isNormalLayout() {
        // False only when the trade-headline property is on and the market is a trade-headline
        // market, which is the condition under which initFieldsByMarket switches to the OPEN
        // tables. It reads stockInfo.mMarket whenever the property is on, so callers such as
        // isShowPopLabel test stockInfo for null first.
        return !HqCorePropertyUtils.getProperty().isOpenPriceHeadLineForJiaoYi || !StockMarketUtils.isTradeHeadLineMarket(stockInfo.mMarket);
    }

    public boolean isDisplayReady() {
        // Needs the elder version and loaded stock info and, when a secondary set is enabled, two
        // tables of equal length. For example, OPEN_FIELD_IDS and AMOUNT_FIELD_IDS both hold 18
        // ids, so that pair passes the length check.
        return (!secondaryEnabled || (secondaryIds != null && fieldIds != null && secondaryIds.length == fieldIds.length)) && hasStockInfo() && elderVersion;
    }

    public boolean loadData(StuffTableStruct data) {
        // With no ids, nothing is read and the current values stay in place.
        if (fieldIds == null || fieldIds.length <= 0) {
            return false;
        }
        // New arrays are built here and swapped in only at setValuesAndColors, so returning false
        // earlier leaves the old values untouched.
        String[][] valueRows = new String[fieldIds.length][];
        int[][] colorRows = new int[fieldIds.length][];
        int emptyCount = 0;
        for (int i = 0; i < fieldIds.length; i++) {
            // For type 4, the raw array of id 19 is reformatted in place by formatUnits before the
            // row is read below.
            if (hangqingType == 4 && fieldIds[i] == 19) {
                String[] raw = data.getData(fieldIds[i]);
                formatUnits(raw);
            }
            valueRows[i] = getDataOrDash(data, fieldIds[i]);
            // A missing color becomes {-1}, matching the default from initDefaultValues.
            colorRows[i] = getDataColorOrDefault(data, fieldIds[i]);
            if (valueRows[i] == null) {
                emptyCount++;
            }
        }
        if (emptyCount == fieldIds.length) {
            return false;
        }
        setValuesAndColors(valueRows, colorRows);
        // Unlike the main rows, extra rows are stored exactly as getData returns them and are not
        // replaced by "--".
        if (extraIds != null) {
            extraValues = new String[extraIds.length][];
            for (int i = 0; i < extraIds.length; i++) {
                extraValues[i] = data.getData(extraIds[i]);
            }
            if (hangqingType == 3 || hangqingType == 2) {
                // For types 2 and 3, slot 0 is replaced by the string form of getExtData for the
                // first extra id, which is 4 in both id sets.
                extraValues[0] = new String[]{String.valueOf(data.getExtData(extraIds[0]))};
            }
        }
        return true;
    }

    /**
     * Runs the branches from most specific to most general market checks, and the first match
     * wins. The trade-headline override and the specialMarket flag are applied afterwards.
     */
    public final void initFieldsByMarket() {
        String marketId;
        // The local marketId is only logged; only a non-null stockInfo marks the instance as
        // loaded.
        if (stockInfo != null) {
            marketId = stockInfo.mMarket;
            Logger.tag(TAG).debug("market id is " + marketId);
            stockInfoLoaded = true;
        }
        // Reset so that the branches that never set them leave 0.
        layoutType = 0;
        headerType = 0;
        // The stock and other-stock markets take the DEFAULT tables, with VOLUME_ALT as the
        // secondary set.
        if (stockInfo != null && (StockMarketUtils.isStockMarket(stockInfo.mMarket) || StockMarketUtils.isOtherStockMarket(stockInfo.mMarket))) {
            fieldIds = selectTable(DEFAULT_FIELD_IDS);
            labels = selectTable(DEFAULT_FIELD_LABELS);
            extraIds = DEFAULT_EXT_IDS;
            secondaryEnabled = true;
            secondaryIds = selectTable(VOLUME_ALT_FIELD_IDS);
            secondaryLabels = selectTable(VOLUME_ALT_FIELD_LABELS);
            columnCount = 3;
            simpleLayout = false;
            headerType = 1;
        } else if (stockInfo == null || !StockMarketUtils.isBondMarket(stockInfo.mMarket)) {
            if (stockInfo != null && StockMarketUtils.isFuturesMarket(stockInfo.mMarket)) {
                fieldIds = selectTable(HK_FIELD_IDS);
                labels = selectTable(HK_FIELD_LABELS);
                extraIds = DEFAULT_EXT_IDS;
                columnCount = 3;
                secondaryEnabled = true;
                secondaryIds = selectTable(POSITION_FIELD_IDS);
                secondaryLabels = selectTable(POSITION_FIELD_LABELS);
                simpleLayout = false;
            } else if (stockInfo != null && StockMarketUtils.isLeverageMarket(stockInfo.mMarket)) {
                fieldIds = selectTable(WARRANT_FIELD_IDS);
                labels = selectTable(WARRANT_FIELD_LABELS);
                extraIds = DEFAULT_EXT_IDS;
                columnCount = 3;
                secondaryEnabled = false;
                simpleLayout = true;
            } else if (stockInfo != null && StockMarketUtils.isOptionMarket(stockInfo.mMarket)) {
                fieldIds = selectTable(OPTION_FIELD_IDS);
                labels = selectTable(OPTION_FIELD_LABELS);
                extraIds = DEFAULT_EXT_IDS;
                columnCount = 3;
                layoutType = 2;
                secondaryEnabled = true;
                secondaryIds = selectTable(AMPLITUDE_FIELD_IDS);
                secondaryLabels = selectTable(AMPLITUDE_FIELD_LABELS);
                simpleLayout = true;
            } else if (stockInfo != null && StockMarketUtils.isBasicQuoteMarket(stockInfo.mMarket)) {
                // The isBasicQuoteMarket branch uses the BOND tables and two columns.
                fieldIds = selectTable(BOND_FIELD_IDS);
                labels = selectTable(BOND_FIELD_LABELS);
                extraIds = DEFAULT_EXT_IDS;
                columnCount = 2;
                secondaryEnabled = false;
                simpleLayout = true;
            } else if (stockInfo != null && StockMarketUtils.isFundMarket(stockInfo.mMarket)) {
                fieldIds = selectTable(FUND_FIELD_IDS);
                labels = selectTable(FUND_FIELD_LABELS);
                extraIds = ALT_EXT_IDS;
                columnCount = 3;
                secondaryEnabled = true;
                secondaryIds = selectTable(VOLUME_ALT_FIELD_IDS);
                secondaryLabels = selectTable(VOLUME_ALT_FIELD_LABELS);
                simpleLayout = false;
                headerType = 1;
            } else if (stockInfo != null && StockMarketUtils.isEtfMarket(stockInfo.mMarket)) {
                fieldIds = selectTable(ETF_FIELD_IDS);
                labels = selectTable(ETF_FIELD_LABELS);
                extraIds = DEFAULT_EXT_IDS;
                columnCount = 3;
                secondaryEnabled = false;
                simpleLayout = true;
            } else if (stockInfo != null && StockMarketUtils.isWarrantMarket(stockInfo.mMarket)) {
                fieldIds = selectTable(CONVERTIBLE_FIELD_IDS);
                labels = selectTable(CONVERTIBLE_FIELD_LABELS);
                extraIds = DEFAULT_EXT_IDS;
                secondaryEnabled = true;
                secondaryIds = selectTable(WARRANT_ALT_FIELD_IDS);
                secondaryLabels = selectTable(WARRANT_ALT_FIELD_LABELS);
                columnCount = 3;
                simpleLayout = false;
            } else if (stockInfo != null && StockMarketUtils.isCallableBullBearMarket(stockInfo.mMarket)) {
                fieldIds = selectTable(REPURCHASE_FIELD_IDS);
                labels = selectTable(REPURCHASE_FIELD_LABELS);
                extraIds = DEFAULT_EXT_IDS;
                secondaryEnabled = true;
                secondaryIds = selectTable(PREMIUM_FIELD_IDS);
                secondaryLabels = selectTable(PREMIUM_FIELD_LABELS);
                columnCount = 3;
                simpleLayout = false;
            } else if (stockInfo != null && StockMarketUtils.isBidAskQuoteMarket(stockInfo.mMarket)) {
                fieldIds = selectTable(QUOTE_FIELD_IDS);
                labels = selectTable(QUOTE_FIELD_LABELS);
                extraIds = DEFAULT_EXT_IDS;
                columnCount = 2;
                secondaryEnabled = true;
                secondaryIds = selectTable(PREV_FIELD_IDS);
                secondaryLabels = selectTable(PREV_FIELD_LABELS);
                simpleLayout = true;
            } else if (stockInfo != null && StockMarketUtils.isListedFundMarket(stockInfo.mMarket)) {
                fieldIds = selectTable(MARKET_CAP_FIELD_IDS);
                labels = selectTable(MARKET_CAP_FIELD_LABELS);
                extraIds = DEFAULT_EXT_IDS;
                secondaryEnabled = true;
                secondaryIds = selectTable(TURNOVER_FIELD_IDS);
                secondaryLabels = selectTable(TURNOVER_FIELD_LABELS);
                columnCount = 3;
                simpleLayout = false;
            } else {
                fieldIds = selectTable(VOLUME_FIELD_IDS);
                labels = selectTable(VOLUME_FIELD_LABELS);
                extraIds = DEFAULT_EXT_IDS;
                columnCount = 3;
                secondaryEnabled = false;
                simpleLayout = true;
            }
        } else if (StockMarketUtils.isConvertibleBondCode(stockInfo.mStockCode)) {
            fieldIds = selectTable(INDEX_FIELD_IDS);
            labels = selectTable(INDEX_FIELD_LABELS);
            extraIds = DEFAULT_EXT_IDS;
            secondaryEnabled = true;
            secondaryIds = selectTable(TURNOVER_FIELD_IDS);
            secondaryLabels = selectTable(TURNOVER_FIELD_LABELS);
            columnCount = 3;
            simpleLayout = false;
        } else {
            fieldIds = selectTable(VOLUME_FIELD_IDS);
            labels = selectTable(VOLUME_FIELD_LABELS);
            extraIds = DEFAULT_EXT_IDS;
            columnCount = 3;
            secondaryEnabled = false;
            simpleLayout = true;
        }

        // Runs after the branch choice and replaces ids, labels, the secondary set, the column
        // count and the header type. extraIds and layoutType keep the values the branch gave them.
        if (stockInfo != null && StockMarketUtils.isTradeHeadLineMarket(stockInfo.mMarket) && HqCorePropertyUtils.getProperty().isOpenPriceHeadLineForJiaoYi) {
            fieldIds = selectTable(OPEN_FIELD_IDS);
            labels = selectTable(OPEN_FIELD_LABELS);
            secondaryEnabled = true;
            secondaryIds = selectTable(AMOUNT_FIELD_IDS);
            secondaryLabels = selectTable(AMOUNT_FIELD_LABELS);
            columnCount = 3;
            simpleLayout = false;
            headerType = 6;
        }

        specialMarket = stockInfo != null && StockMarketUtils.isSpecialMarket(stockInfo.mMarket);
    }

    /**
     * One "--" slot per extra id; when extraIds is null, extraValues is left as it was.
     */
    public final void initExtraValues() {
        if (extraIds != null) {
            String[][] values = new String[extraIds.length][1];
            for (int i = 0; i < extraIds.length; i++) {
                values[i][0] = EMPTY_VALUE;
            }
            extraValues = values;
        }
    }

    public final void initDefaultValues() {
        if (fieldIds != null) {
            // Each row gets exactly one slot, which fillItem later writes at index 0.
            String[][] values = new String[fieldIds.length][1];
            int[][] colors = new int[fieldIds.length][1];
            for (int i = 0; i < fieldIds.length; i++) {
                values[i][0] = EMPTY_VALUE;
                colors[i][0] = -1;
            }
            setValuesAndColors(values, colors);
        }
    }

    public void resetEmptyFields() {
        // Only the first index holding id 13 is reset; with OPEN_FIELD_IDS, index 6 becomes "--"
        // and index 12 keeps its value.
        if (fieldIds != null) {
            // Stops after the first field that was cleared
            for (int i = 0; i < fieldIds.length && !clearUnsupportedField(i); i++) {
            }
        }
    }

    public final int[] getDataColorOrDefault(StuffTableStruct data, int id) {
        int[] colors = data.getDataColor(id);
        return colors == null ? new int[]{-1} : colors;
    }

    public void updateFromHeadModel(CurveHeadTextModel model) {
        // The map comes from the model; nothing is done when it or fieldIds is null.
        Hashtable<Integer, ColorTextItem> itemMap = model.getItemMap();
        if (fieldIds != null && itemMap != null) {
            for (int i = 0; i < fieldIds.length; i++) {
                // Each index is searched separately, so a repeated id, such as the two 13s in
                // OPEN_FIELD_IDS, receives the same item at both positions.
                fillMatchingItem(itemMap, i);
            }
        }
    }

    public final void fillMatchingItem(Hashtable<Integer, ColorTextItem> itemList, int index) {
        int fieldId = fieldIds[index];
        // Linear scan over the values by data id; the key is passed on only to look the item up
        // again. If several items share a data id, Hashtable iteration order decides which one is
        // used.
        for (Integer stuffId : itemList.keySet()) {
            if (fieldId == itemList.get(stuffId).getDataId()) {
                fillItemAt(itemList, index, stuffId);
                return;
            }
        }
    }

    public final void fillItemAt(Hashtable<Integer, ColorTextItem> itemList, int index, Integer stuffId) {
        // Skips indexes beyond either array.
        if (hasValueRow(index) && hasColorRow(index)) {
            // A missing row gets a fresh one-slot value row and color row before writing.
            if (dataValues[index] == null) {
                dataValues[index] = new String[1];
                dataColors[index] = new int[1];
                fillItem(itemList, index, stuffId);
            } else {
                fillItem(itemList, index, stuffId);
            }
        }
    }

    public final void fillItem(Hashtable<Integer, ColorTextItem> itemList, int index, Integer stuffId) {
        // Only slot 0 is written, so any further slots from loadData keep their old text.
        if (dataValues[index] != null && dataValues[index].length > 0) {
            dataValues[index][0] = itemList.get(stuffId).getValue();
        }
        if (dataColors[index] != null && dataColors[index].length > 0) {
            dataColors[index][0] = itemList.get(stuffId).getValueColor();
        }
    }

    public final void copyValues(PriceHeadLineDataNew data) {
        // A null, empty or first-row-null source leaves a zero-length array, so hasValueRow is
        // false for every index afterwards.
        if (data == null || data.dataValues == null || data.dataValues.length <= 0 || data.dataValues[0] == null) {
            dataValues = new String[0][0];
            return;
        }
        // The width is taken from row 0; a row that is null in the source stays as a new row of
        // that width filled with nulls.
        dataValues = new String[data.dataValues.length][data.dataValues[0].length];
        for (int i = 0; i < data.dataValues.length; i++) {
            if (data.dataValues[i] != null) {
                dataValues[i] = data.dataValues[i].clone();
            }
        }
    }

    public final void copyExtraValues(PriceHeadLineDataNew data) {
        if (data == null || data.extraValues == null || data.extraValues.length <= 0 || data.extraValues[0] == null) {
            extraValues = new String[0][0];
            return;
        }
        // Same scheme as copyValues: width from row 0, and each non-null source row is cloned.
        extraValues = new String[data.extraValues.length][data.extraValues[0].length];
        for (int i = 0; i < data.extraValues.length; i++) {
            if (data.extraValues[i] != null) {
                extraValues[i] = data.extraValues[i].clone();
            }
        }
    }

    public void copyFrom(PriceHeadLineDataNew other) {
        // A null source changes nothing.
        if (other == null) {
            return;
        }
        // The value, color and extra arrays are cloned. The table fields below are assigned by
        // reference, so both instances share the same static rows.
        copyValues(other);
        copyColors(other);
        copyExtraValues(other);
        stockInfo = other.stockInfo;
        hangqingType = other.hangqingType;
        fieldIds = other.fieldIds;
        extraIds = other.extraIds;
        labels = other.labels;
        specialMarket = other.specialMarket;
        secondaryEnabled = other.secondaryEnabled;
        secondaryLabels = other.secondaryLabels;
        secondaryIds = other.secondaryIds;
        columnCount = other.columnCount;
        stockInfoLoaded = other.stockInfoLoaded;
        layoutType = other.layoutType;
        simpleLayout = other.simpleLayout;
        headerType = other.headerType;
    }

    public final void copyColors(PriceHeadLineDataNew data) {
        if (data == null || data.dataColors == null || data.dataColors.length <= 0 || data.dataColors[0] == null) {
            dataColors = new int[0][0];
            return;
        }
        // Width is taken from the source's first color row.
        dataColors = new int[data.dataColors.length][data.dataColors[0].length];
        for (int i = 0; i < data.dataColors.length; i++) {
            if (data.dataValues[i] != null) {
                dataColors[i] = data.dataColors[i].clone();
            }
        }
    }

    public int indexOfLabel(int index) {
        // Returns the first index in labels equal to secondaryLabels[index] or forming an
        // open/close pair with it. For example, with labels[i] "昨" and a target of "昨收", pair 0
        // matches and i is returned. If neither applies, it returns -1.
        String targetLabel = secondaryLabels[index];
        for (int i = 0; i < labels.length; i++) {
            if (isOpenClosePair(labels[i], targetLabel) || labels[i].equals(targetLabel)) {
                return i;
            }
        }
        return -1;
    }

    public final boolean isTurnoverPair(String a, String b) {
        // Loops up to the shorter of the two name arrays, so an index never runs past either one.
        int maxLen = TURNOVER_FIRST_NAMES.length > TURNOVER_SECOND_NAMES.length ? TURNOVER_SECOND_NAMES.length : TURNOVER_FIRST_NAMES.length;
        for (int j = 0; j < maxLen; j++) {
            // Order matters: a must be the first name of a pair and b the second.
            if (a.equals(TURNOVER_FIRST_NAMES[j]) && b.equals(TURNOVER_SECOND_NAMES[j])) {
                return true;
            }
        }
        return false;
    }

    public final boolean isOpenClosePair(String a, String b) {
        // Same length guard as isTurnoverPair.
        int maxLen = OPEN_CLOSE_FIRST_NAMES.length > OPEN_CLOSE_SECOND_NAMES.length ? OPEN_CLOSE_SECOND_NAMES.length : OPEN_CLOSE_FIRST_NAMES.length;
        for (int j = 0; j < maxLen; j++) {
            if (a.equals(OPEN_CLOSE_FIRST_NAMES[j]) && b.equals(OPEN_CLOSE_SECOND_NAMES[j])) {
                return true;
            }
        }
        return false;
    }

    // Two-row tables keep the elder-version layout in row 1
    public final <T> T[] selectTable(T[][] table) {
        // Returns row 1 only for a two-row table when the elder layout is not disabled and
        // elderVersion is true; one-row tables, such as OPEN and AMOUNT, always give row 0.
        if (table.length == 2) {
            if (!HqCoreUtils.isElderLayoutDisabled() && elderVersion) {
                return table[1];
            } else {
                return table[0];
            }
        }
        return table[0];
    }

    public final boolean clearUnsupportedField(int index) {
        // Only id 13 is cleared; the method reports true even when the value row is null and
        // nothing was written.
        if (fieldIds[index] == 13) {
            if (dataValues[index] != null) {
                dataValues[index][0] = EMPTY_VALUE;
            }
            return true;
        }
        return false;
    }


    /**
     * Rewrites number strings in place and keeps any 万 or 亿 unit.
     */
    public final void formatUnits(String[] strings) {
        // Null or empty input is left as it is.
        if (strings == null || strings.length <= 0) {
            return;
        }
        for (int i = 0; i < strings.length; i++) {
            String data = strings[i];
            String extra = "";
            // Returns at the first empty entry, leaving that entry and all later ones unchanged.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            if (data.contains(UNIT_WAN)) {
                extra = UNIT_WAN;
                data = data.substring(0, data.indexOf(UNIT_WAN));
            } else if (data.contains(UNIT_YI)) {
                extra = UNIT_YI;
                data = data.substring(0, data.indexOf(UNIT_YI));
            }
            // A value with no dot also ends the loop, e.g. "1200万" stays as it is along with the
            // entries after it.
            if (!data.contains(".")) {
                return;
            }
            String result;
            // Position of the dot decides the format: at most index 2, e.g. "12.345", uses
            // PRICE_FORMAT on roundToTwoDecimals; "1234.56" (dot at 4) uses Double.toString on
            // roundToOneDecimal.
            int index = data.indexOf(".");
            try {
                result = index <= 2 ? PRICE_FORMAT.format(LegacyUtils.roundToTwoDecimals(Double.parseDouble(data))) : Double.toString(LegacyUtils.roundToOneDecimal(Double.parseDouble(data)));
                strings[i] = result + extra;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setDataColors(int[][] dataColors) {
        this.dataColors = dataColors;
    }

    public void setDataValues(String[][] dataValues) {
        this.dataValues = dataValues;
    }

    public void setValuesAndColors(String[][] valuesAndColors, int[][] dataColors) {
        // Stores both arrays by reference without copying, so later writes by fillItem show up in
        // the caller's arrays too.
        this.dataColors = dataColors;
        this.dataValues = valuesAndColors;
    }

    public int[][] getDataColors() {
        return dataColors;
    }

    public Integer[] getFieldIds() {
        return fieldIds;
    }

    public String[][] getDataValues() {
        return dataValues;
    }

    public String[] getLabels() {
        return labels;
    }

    public int getHeaderType() {
        return headerType;
    }

    public String[] getSecondaryLabels() {
        return secondaryLabels;
    }

    public String[][] getExtraValues() {
        return extraValues;
    }

    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public boolean isSpecialMarket() {
        return specialMarket;
    }

    public boolean isSimpleLayout() {
        return simpleLayout;
    }

    public boolean isSecondaryEnabled() {
        return secondaryEnabled;
    }

    public boolean hasStockInfo() {
        return stockInfoLoaded;
    }

    /**
     * Cursor rows are filled from the curve head model by field id (updateFromHeadModel), so a
     * cursor is supported only when there are field ids.
     */
    public boolean isSupportCursor() {
        return fieldIds != null && fieldIds.length > 0;
    }

    /**
     * Number of trailing labels that are null or empty; those columns are not drawn.
     */
    public int getHiddenColumnCount() {
        if (labels == null) {
            return 0;
        }
        int count = 0;
        // Counts from the end until a label is non-empty; labels ending in "额", "", "" give 2. The
        // tables here all end in a non-empty label, so they give 0.
        for (int i = labels.length - 1; i >= 0 && TextUtils.isEmpty(labels[i]); i--) {
            count++;
        }
        return count;
    }

    /**
     * The secondary fields take an extra line under the head line.
     */
    public boolean hasExtraLine() {
        return secondaryEnabled;
    }

    /**
     * Puts every field and extra slot back to "--".
     */
    public void clear() {
        initDefaultValues();
        initExtraValues();
    }

    /**
     * The pankou label is shown with the normal head line layout, not with the trade-headline
     * layout.
     */
    public boolean isShowPopLabel() {
        // The null check must come first, because isNormalLayout reads stockInfo.mMarket when the
        // trade-headline property is on.
        return stockInfo != null && isNormalLayout();
    }

    /**
     * The head line background badge goes with the pankou label.
     */
    public boolean isShowHeadLineBg() {
        return isShowPopLabel();
    }

    /**
     * Runs none of the init methods, so tables and value arrays stay null until copyFrom or direct
     * assignment; elderVersion is still read from the service.
     */
    public PriceHeadLineDataNew() {
    }

}
