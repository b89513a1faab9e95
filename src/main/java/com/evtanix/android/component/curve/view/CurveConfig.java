/*
 * Holds static configuration for the curve views: a table of pixel sizes read from resources, name
 * and title lookups keyed by indicator id or period index, and predicates that classify an
 * indicator id (rid) by its configured curve type. Every type predicate goes through getCurveType,
 * which looks the rid up in the CurveXMLParser config map and throws NullPointerException when the
 * rid is absent; only isCurveRemoveSelf and isSelectableCurve turn that into false. Category
 * predicates mask bits 0xF00, flag predicates test single low bits, and group predicates compare
 * the type with its low four bits cleared. The static initializers fill the tables at class load
 * and need Utils.getContext() to return a usable context by then.
 */
package com.evtanix.android.component.curve.view;

import android.content.res.Resources;
import android.util.SparseArray;

import com.evtanix.android.component.curve.CurveXMLParser;
import com.evtanix.android.component.curve.CurveXmlConfig;
import com.evtanix.android.component.curve.data.CurveGridModel;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class CurveConfig {

    public static final String TAG = "CurveConfig";

    // 尺寸数组下标
    public static final int BUTTON_WIDTH = 0;

    public static final int BUTTON_HEIGHT = 1;

    public static final int BUTTON_TEXT_SIZE = 2;

    public static final int SCALE_TEXT_SIZE = 3;

    public static final int COLOR_TEXT_SIZE = 4;

    public static final int FLOATER_TEXT_SIZE = 5;

    public static final int FLOATER_HEIGHT = 6;

    public static final int CURVE_TEXT_SIZE = 7;

    public static final int CURVE_TIP_TEXT_SIZE = 8;

    public static final int CURVE_SWITCH_BT_WIDTH = 9;

    public static final int CURVE_SWITCH_BT_HEIGHT = 10;

    public static final int KLINE_TOOL_SIZE = 11;

    public static final int FENSHI_KLINE_SWITCH_WIDTH = 12;

    public static final int FENSHI_KLINE_SWITCH_HEIGHT = 13;

    public static final int CURVEGRAPH_LEFT_MARGIN = 14;

    public static final int CURVEGRAPH_WIDTH = 15;

    public static final int CURVEGRAPH_HEIGHT = 16;

    public static final int CURVEGRAPH_TOPMARGIN = 17;

    public static final int CURVETEXT_TOPMARGIN = 18;

    public static final int CURVETEXT_BOTTOMMARGIN = 19;

    public static final int CURVE_TIME_PADDING = 20;

    public static final int CURVE_HK_TIP_MARGIN = 21;

    public static final int CURVE_LAYER_TOPPADDING = 22;

    public static final int CURVE_LAYER_BOTTOMPADDING = 23;

    public static final int CURVE_TEXT_TOPPADDING = 24;

    public static final int CURVE_TEXT_BOTTOMPADDING = 25;

    public static final int FENSHI_HEADLINE_LARGE = 26;

    public static final int FENSHI_HEADLINE_MIDDLE = 27;

    public static final int CURVE_LEFT_MARGIN = 28;

    public static final int UP_FLOATER_MARGINTOP = 29;

    public static final int UP_CURVEGRAPH_TOP = 30;

    public static final int DOWN_FLOATER_MARGINTOP = 31;

    public static final int DOWN_CURVEGRAPH_TOP = 32;

    public static final int DOWN_CURVEGRAPH_BOTTOM = 33;

    public static final int UP_FLOATER_MARGINTOP_KLINE = 34;

    public static final int UP_CURVEGRAPH_TOP_KLINE = 35;

    public static final int DOWN_FLOATER_MARGINTOP_KLINE = 36;

    public static final int DOWN_CURVEGRAPH_TOP_KLINE = 37;

    public static final int DOWN_CURVEGRAPH_BOTTOM_KLINE = 38;

    public static final int UP_MARGINTOP_HK = 39;

    public static final int UP_MARGINBOTTOM_HK = 40;

    public static final int DOWN_FLOATER_MARGINTOP_HK = 41;

    public static final int METAL_FLOATERTOP = 42;

    public static final int METAL_FLOATERBOTTOM = 43;

    public static final int LAND_SCALE_TEXT_SIZE = 44;

    public static final int RIGHT_SCALE_MARGINRIGHT = 45;

    public static final int LAND_HK_REFRESHBTN_OFFSETY = 46;

    public static final int FENSHI_CURVE_INFO_MARGINLEFT = 47;

    public static final int FENSHI_BOTTOM_INFO_IMGWIDTH = 48;

    public static final int FENSHI_BOTTOM_INFO_MARGINTOP = 49;

    public static final int FENSHI_CURVE_VOL_TEXT_MARGIN = 50;

    public static final int FENSHI_CURVE_VOL_TEXT_PADDING = 51;

    public static final int FENSHI_CURVE_TEXT_MARGIN = 52;

    public static final int FENSHI_CURVE_TEXT_PADDING = 53;

    public static final int TRIFACE_CLAIM_SIZE = 54;

    /**
     * initDimensions writes nothing to slots 55 and 56, so they keep the array default of 0.
     */
    public static final int RESERVED_DIMEN_55 = 55;

    public static final int RESERVED_DIMEN_56 = 56;

    public static final int K_TYPE_SWITCH_WIDTH = 57;

    // 周期下标
    public static final int PERIOD_ONE_MINUTE = 0;

    /**
     * The period indices 0 to 6 are also the keys of periodNames, so
     * periodNames.get(PERIOD_ONE_DAY) gives "oneday"; an index outside 0 to 6 gives null.
     */
    public static final int PERIOD_FIVE_MINUTES = 1;

    public static final int PERIOD_FIFTEEN_MINUTES = 2;

    public static final int PERIOD_HALF_HOUR = 3;

    public static final int PERIOD_ONE_HOUR = 4;

    public static final int PERIOD_ONE_DAY = 5;

    public static final int PERIOD_ONE_WEEK = 6;

    /**
     * Each RID_ constant holds the raw indicator id it is named after and is compared directly
     * with a rid by the isXxx helpers.
     */
    public static final int RID_35 = 35;

    public static final int RID_37 = 37;

    /**
     * Filled with three entries by the first static block; SparseArray.get returns null for any id
     * not put there.
     */
    public static final SparseArray<String> techNames = new SparseArray<>();

    public static final SparseArray<String> periodNames = new SparseArray<>();

    /**
     * Filled from string resources at class load; ids 7136 to 7139 all map to the same title
     * string.
     */
    public static final SparseArray<String> techTitles = new SparseArray<>();

    /**
     * Cache keyed by group value, the curve type with its low four bits cleared, and filled lazily
     * by getGridModel.
     */
    public static final SparseArray<CurveGridModel> gridModels = new SparseArray<>();

    /**
     * Static field initializers and static blocks run in textual order, so this array exists
     * before the static block below calls initDimensions; moving that block above this field would
     * make initDimensions write into a null array.
     */
    public static final int[] dimensions = new int[58];

    /**
     * Two fixed weights, 70 and 30, that add up to 100.
     */
    public final static int[] verticalWeights = new int[]{70, 30};

    /**
     * Read from an integer-array resource while the class initializes, so the first use of
     * CurveConfig already needs Utils.getContext() to return a usable context.
     */
    public static final int[] quoteVerticalWeights = Utils.getContext().getResources()
            .getIntArray(R.array.hx_hanqing_quote_kline_doubletech_vertical_weights);

    public static final int RID_4 = 4;

    public static final int RID_8 = 8;

    public static final int RID_9 = 9;

    public static final int RID_13 = 13;

    public static final int RID_14 = 14;

    public static final int RID_17 = 17;

    public static final int RID_18 = 18;

    public static final int RID_34 = 34;

    public static final int RID_54 = 54;

    public static final int RID_68 = 68;

    public static final int RID_57 = 57;

    public static final int RID_56 = 56;

    public static final int RID_65 = 65;

    public static final int RID_101 = 101;

    public static final int RID_100 = 100;

    public static final int RID_78 = 78;

    public static final int RID_106 = 106;

    // 指标类型中 0xF00 部分的掩码
    public static final int TYPE_CATEGORY_MASK = 3840;

    /**
     * Single-bit flags in the low nibble; hasBit1, hasBit2 and hasBit4 test them, and
     * getCurveGroup discards them.
     */
    public static final int FLAG_BIT1 = 0x0001;

    public static final int FLAG_BIT2 = 0x0002;

    public static final int FLAG_BIT4 = 0x0004;

    /**
     * Compared with getCurveGroup, which keeps the category bits, so a type matches GROUP_32 only
     * when it lies in 0x20 to 0x2F: 0x25 gives 0x20 and matches, 0x225 gives 0x220 and does not.
     */
    public static final int GROUP_16 = 0x0010;

    public static final int GROUP_32 = 0X0020;

    public static final int GROUP_48 = 0X0030;

    public static final int GROUP_64 = 0X0040;

    /**
     * Values from here on can combine several bits, and a test of the form (type & mask) == mask
     * needs every one of them set: TYPE_96 = 0x60 needs both 0x40 and 0x20.
     */
    public static final int TYPE_80 = 0X0050;

    public static final int TYPE_96 = 0X0060;

    public static final int TYPE_112 = 0X0070;

    public static final int TYPE_128 = 0X0080;

    public static final int TYPE_144 = 0X0090;

    public static final int TYPE_160 = 0X00A0;

    /**
     * TYPE_256, TYPE_512, TYPE_1280 and TYPE_1536 are category values compared with type & 0xF00
     * rather than bit tests, so exactly one of them can match a given type.
     */
    public static final int TYPE_256 = 0X0100;

    public static final int TYPE_192 = 0X00C0;

    public static final int TYPE_512 = 0X0200;

    public static final int TYPE_1280 = 0X0500;

    public static final int TYPE_1536 = 0X0600;


    static {
        // Runs before the name tables are filled, and like every resource read in this class it
        // needs a context when the class first loads.
        initDimensions();
        techNames.put(7131, "ddjl");
        techNames.put(7140, "zlld");
        techNames.put(7101, "xfxg");
    }

    static {
        periodNames.put(PERIOD_ONE_MINUTE, "onem");
        periodNames.put(PERIOD_FIVE_MINUTES, "fivem");
        periodNames.put(PERIOD_FIFTEEN_MINUTES, "fifteenm");
        periodNames.put(PERIOD_HALF_HOUR, "halfh");
        periodNames.put(PERIOD_ONE_HOUR, "oneh");
        periodNames.put(PERIOD_ONE_DAY, "oneday");
        periodNames.put(PERIOD_ONE_WEEK, "oneweek");
    }

    static {
        // Titles are resolved once at class load and stored as plain strings, so a later locale
        // change does not alter the values held in techTitles.
        Resources res = Utils.getContext().getResources();
        String mainCoverTitle = res.getString(R.string.xg_ddxg);
        String addFundTitle = res.getString(R.string.xg_zlld);
        String inferAttackTitle = res.getString(R.string.xg_xfxg);
        String yunXingTitle = res.getString(R.string.xg_yunxg);
        techTitles.put(7131, mainCoverTitle);
        techTitles.put(7140, addFundTitle);
        techTitles.put(7101, inferAttackTitle);
        techTitles.put(7136, yunXingTitle);
        techTitles.put(7137, yunXingTitle);
        techTitles.put(7139, yunXingTitle);
        techTitles.put(7138, yunXingTitle);
    }

    /**
     * 是否 为 13 14 54 68 17 34 18 的指标
     *
     * @param rid 指标
     * @return true - 是
     */
    public static boolean isListedRid(int rid) {
        return rid == RID_13 || rid == RID_14 || rid == RID_54 || rid == RID_68 || rid == RID_17 || rid == RID_34
                || rid == RID_18;
    }

    /**
     * 是否 为 57 指标
     *
     * @param rid 指标
     * @return true - 是
     */
    public static boolean isRid57(int rid) {
        return RID_57 == rid;
    }


    /**
     * 是否可自行移除，指标未配置时返回 false
     *
     * @param rid 指标
     * @return true - 是
     */
    public static boolean isCurveRemoveSelf(int rid) {
        boolean removeSelf = false;
        // Only a NullPointerException, which getCurveType throws for an unconfigured rid, is
        // caught here; it is logged and the method answers false instead of propagating.
        try {
            removeSelf = isKLineCurve(rid);// 是否为K线指标
        } catch (NullPointerException e) {
            Logger.tag(TAG).log("isCurveRemoveSelf exception e = {}", e);
        }

        return removeSelf;
    }

    /**
     * 指标类型的 0xF00 部分是否为 256
     *
     * @param rid 指标
     * @return true - 是
     */
    public static boolean isCurve256(int rid) {
        // Bits below 0x100 do not affect the result: types 0x113 and 0x180 both give 0x100 under
        // the mask and are true.
        return (getCurveType(rid) & TYPE_CATEGORY_MASK) == TYPE_256;
    }

    public static boolean isCurve1536(int rid) {
        return (getCurveType(rid) & TYPE_CATEGORY_MASK) == TYPE_1536;
    }

    /**
     * Like every predicate here except isCurveRemoveSelf and isSelectableCurve, this throws
     * NullPointerException for a rid missing from the config map.
     */
    public static boolean hasBit4(int rid) {
        return (getCurveType(rid) & FLAG_BIT4) == FLAG_BIT4;
    }

    public static boolean hasBit1(int rid) {
        return (getCurveType(rid) & FLAG_BIT1) == FLAG_BIT1;
    }


    public static boolean hasBit2(int rid) {
        return (getCurveType(rid) & FLAG_BIT2) == FLAG_BIT2;
    }


    /**
     * Category 0x200 is the K-line test; isFlingCurve, isKlineTechRid, isBit2Kline,
     * isLimitedTechRid and isCurveRemoveSelf build on it.
     */
    public static boolean isKLineCurve(int rid) {
        return (getCurveType(rid) & TYPE_CATEGORY_MASK) == TYPE_512;
    }

    /**
     * Both bits of 0x60 must be set: type 0x61 passes, while 0x41 gives 0x40 under the mask and
     * fails.
     */
    public static boolean isSpecialCurve(int rid) {
        return (getCurveType(rid) & TYPE_96) == TYPE_96;
    }

    /**
     * 含bit1，且不属于128、256、144、bit4、160类型，也不是57、65指标，即为可选指标；未配置时返回 false
     *
     * @param rid 指标
     * @return true-可选指标
     */
    public static boolean isSelectableCurve(int rid) {
        boolean removeable = false;
        try {
            // The conditions short-circuit from the left, so an unconfigured rid throws at hasBit1
            // and the catch below answers false for any exception. Example: type 0x201 passes
            // every test and is selectable unless the rid is 57 or 65, while type 0x281 stops at
            // hasBit128 because 0x281 & 0x80 = 0x80.
            if (hasBit1(rid) && !hasBit128(rid) && !isCurve256(rid) && !isBit144Curve(rid) && !hasBit4(rid) && !isBit160(rid) && rid != RID_57 && rid != RID_65) {
                removeable = true;
            }
        } catch (Exception e) {
        }
        return removeable;
    }


    public static boolean isNotBit1(int rid) {
        return !hasBit1(rid);
    }

    /**
     * Requires bit 2 set, whereas isBit2NotBit1Alt requires it cleared despite the similar name.
     */
    public static boolean isBit2NotBit1(int rid) {
        return hasBit2(rid) && isNotBit1(rid);
    }

    /**
     * Requires bit 2 set; isBit2Bit1NotKline2 is the same test with bit 2 cleared.
     */
    public static boolean isBit2Bit1NotKline(int rid) {
        return hasBit2(rid) && hasBit1(rid) && !isKLineCurve(rid);
    }

    public static boolean isBit2Kline(int rid) {
        return hasBit2(rid) && isKLineCurve(rid);
    }


    public static boolean isBit2Curve1536(int rid) {
        return hasBit2(rid) && isCurve1536(rid);
    }

    /**
     * 非bit2、bit1、非K线 的指标判断
     */
    public static boolean isBit2Bit1NotKline2(int rid) {
        return !CurveConfig.hasBit2(rid) && CurveConfig.hasBit1(rid) && !CurveConfig.isKLineCurve(rid);
    }

    /**
     * 非bit2、非bit1 的指标判断
     */
    public static boolean isBit2NotBit1Alt(int rid) {
        return !CurveConfig.hasBit2(rid) && CurveConfig.isNotBit1(rid);
    }

    /**
     * 非bit2、K线 的指标判断
     */
    public static boolean isBit2Kline2(int rid) {
        return !CurveConfig.hasBit2(rid) && CurveConfig.isKLineCurve(rid);
    }

    /**
     * group32
     *
     * @param rid rid
     * @return boolean
     */
    public static boolean isGroup32(int rid) {
        // Example: type 0x2B gives group 0x20 and is true; type 0x22B gives 0x220 and is false,
        // because the category bits stay in the group.
        return getCurveGroup(rid) == GROUP_32;
    }

    /**
     * bit1,group64
     *
     * @param rid rid
     * @return boolean
     */
    public static boolean isBit1Group64(int rid) {
        return hasBit1(rid) && isGroup64(rid);
    }


    /**
     * 非 bit1,group64
     *
     * @param rid rid
     * @return boolean
     */
    public static boolean isNotBit1Group64(int rid) {
        return isNotBit1(rid) && isGroup64(rid);
    }

    /**
     * group64
     *
     * @param rid rid
     * @return boolean
     */
    public static boolean isGroup64(int rid) {
        return getCurveGroup(rid) == GROUP_64;
    }

    /**
     * 是否是group16的技术指标
     *
     * @param rid rid
     * @return boolean
     */
    public static boolean isGroup16(int rid) {
        return getCurveGroup(rid) == GROUP_16;
    }

    /**
     * 是否是 1280
     *
     * @param rid rid
     * @return boolean
     */
    public static boolean isCurve1280(int rid) {
        return (getCurveType(rid) & TYPE_CATEGORY_MASK) == TYPE_1280;
    }

    /**
     * 是否是 160
     *
     * @param rid rid
     * @return boolean
     */
    public static boolean isBit160(int rid) {
        return (getCurveType(rid) & TYPE_160) == TYPE_160;
    }

    public static boolean isBit144Curve(int rid) {
        return (getCurveType(rid) & TYPE_144) == TYPE_144;
    }

    /**
     * 是否含有bit=128
     *
     * @param rid rid
     * @return boolean
     */
    public static boolean hasBit128(int rid) {
        return (getCurveType(rid) & TYPE_128) == TYPE_128;
    }

    /**
     * group48
     *
     * @param rid rid
     * @return boolean
     */
    public static boolean isGroup48(int rid) {
        return getCurveGroup(rid) == GROUP_48;
    }

    /**
     * 获取group32、group48的网格模型，按分组缓存
     *
     * @param rid rid
     * @return 网格模型，其他分组且无缓存时为 null
     */
    public static CurveGridModel getGridModel(int rid) {
        // The group is computed first, so an unconfigured rid throws before the cache is read or
        // written.
        int group = getCurveGroup(rid);
        // Read before the switch, so the default branch returns whatever is cached for that group,
        // which is null unless something else put an entry there.
        CurveGridModel model = gridModels.get(group);
        switch (group) {
            case GROUP_32:
                if (model == null) {
                    // Built on the first request and cached, so every later call for a group-32
                    // rid gets this same instance; a change made to it is seen by all later
                    // callers.
                    int[] heightWeights = new int[]{1, 2, 2, 2, 2, 2};
                    model = new CurveGridModel(2, heightWeights);
                    gridModels.put(group, model);
                }
                break;
            case GROUP_48:
                if (model == null) {
                    // Same lazy caching as group 32: one shared instance for every group-48 rid.
                    int[] heightWeights = new int[]{1, 4, 4, 4};
                    model = new CurveGridModel(1, heightWeights);
                    gridModels.put(group, model);
                }
                break;
            default:
                break;
        }
        return model;
    }




    /**
     * 港股曲线：指标类型类别为 1536（与港股买卖盘 HKBidUnit 同一类别）
     */
    public static boolean isHKCurve(int rid) {
        return isCurve1536(rid);
    }

    /**
     * 五日分时曲线：指标类型类别为 1280
     */
    public static boolean isFiveDayCurve(int rid) {
        return isCurve1280(rid);
    }

    /**
     * 大盘指数页的曲线（rid 4、8、9）：不弹切换引导，不显示切换按钮
     */
    public static boolean isIndexPage(int rid) {
        return rid == RID_4 || rid == RID_8 || rid == RID_9;
    }

    /**
     * 当日曲线页（rid 100、101）
     */
    public static boolean isDayCurve(int rid) {
        return rid == RID_100 || rid == RID_101;
    }

    /**
     * 迷你曲线（rid 78），不显示切换按钮
     */
    public static boolean isMiniCurve(int rid) {
        return rid == RID_78;
    }

    /**
     * 固定竖屏的曲线（rid 106），不显示切换按钮
     */
    public static boolean isPortraitCurve(int rid) {
        return rid == RID_106;
    }

    /**
     * 特殊市场曲线（rid 35、37），开启时副图权重可折叠
     */
    public static boolean isSpecialMarketCurve(int rid) {
        return rid == RID_35 || rid == RID_37;
    }

    /**
     * 可左右滚动的分时：分时指标（bit1）且含 bit4
     */
    public static boolean isScrollFenshi(int rid) {
        // Example: type 0x005 has both 0x1 and 0x4 and scrolls; type 0x001 does not.
        return hasBit1(rid) && hasBit4(rid);
    }

    /**
     * 可拖动、惯性滑动的曲线：K线或可滚动的分时
     */
    public static boolean isFlingCurve(int rid) {
        // An unconfigured rid throws inside isKLineCurve before the scroll test runs.
        return isKLineCurve(rid) || isScrollFenshi(rid);
    }

    /**
     * 进入时展示新手引导的曲线：横屏（bit2）曲线
     */
    public static boolean isGuideCurve(int rid) {
        return hasBit2(rid);
    }

    /**
     * 分时副图指标：分时（bit1）且不是K线
     */
    public static boolean isFenshiTechRid(int rid) {
        return hasBit1(rid) && !isKLineCurve(rid);
    }

    /**
     * K线副图指标：指标类型类别为 512
     */
    public static boolean isKlineTechRid(int rid) {
        return isKLineCurve(rid);
    }

    /**
     * 横屏双指标时需要去掉部分指标的曲线：横屏（bit2）K线
     */
    public static boolean isLimitedTechRid(int rid) {
        return isBit2Kline(rid);
    }

    /**
     * 需要显示股票名称的曲线：横屏（bit2）曲线
     */
    public static boolean needStockName(int rid) {
        return hasBit2(rid);
    }

    /**
     * 不按分时模式取数据的特殊分时：同时含 0x40 和 0x20 位
     */
    public static boolean isSpecialFenshiRid(int rid) {
        return isSpecialCurve(rid);
    }

    /**
     * 图形样式：指标类型的 0xF00 类别部分
     */
    public static int getGraphStyle(int rid) {
        // Drops flags and group bits and keeps only the category, e.g. 0x521 gives 0x500, which
        // can be compared directly with TYPE_1280 and the other category values.
        return getCurveType(rid) & TYPE_CATEGORY_MASK;
    }

    /**
     * 图形横向分栏比重：group32、group48 网格模型的各栏比重，其它分组为 null
     */
    public static int[] getHorizontalPoints(int rid) {
        // Returns the cached model's own array, not a copy, so writing into it changes what every
        // later caller receives for that group.
        CurveGridModel model = getGridModel(rid);
        return model != null ? model.columnAllocationPer : null;
    }

    /**
     * 获得当前指标类型
     */
    public static int getCurveType(int rid) {
        // Each predicate does one lookup here, so a chained test such as isSelectableCurve repeats
        // the map lookup once per condition it reaches.
        java.util.Map<Integer, CurveXmlConfig> sparseArray = CurveXMLParser.getInstance().getConfigs();
        CurveXmlConfig curveXmlConfig = sparseArray.get(rid);
        // Throwing instead of returning a default keeps an unconfigured rid apart from a
        // configured type of 0; callers that want false must catch it, as isCurveRemoveSelf and
        // isSelectableCurve do.
        if (curveXmlConfig == null) {
            throw new NullPointerException("CurveConfig_getCurveType():curveXmlConfig is null, " +
                    "your rid=" + rid + " may be wrong or not config!");
        }
        return curveXmlConfig.getCurvetype();
    }

    // 指标类型去掉低4位即为分组
    public static int getCurveGroup(int rid) {
        // Shifting right then left by 4 clears bits 0 to 3 and keeps all higher bits, e.g. 0x523
        // gives 0x520, so group tests also compare the category bits.
        return getCurveType(rid) >> 4 << 4;
    }

    /**
     * 初始化所有尺寸维度
     */
    public static void initDimensions() {
        // Reads every size into a local first and then stores each into its indexed slot; calling
        // it again re-reads the resources and overwrites the slots. getDimensionPixelSize rounds
        // and gives at least 1 pixel for a nonzero dimension, while getDimensionPixelOffset
        // truncates, so the two calls can differ by a pixel for the same dimen.
        Resources res = Utils.getContext().getResources();
        int button_width = res.getDimensionPixelSize(R.dimen.button_width);
        int button_height = res.getDimensionPixelSize(R.dimen.button_height);
        int button_text_size = res.getDimensionPixelSize(R.dimen.button_text_size);

        int floater_height = res.getDimensionPixelSize(R.dimen.floater_height);

        int scale_text_size = res.getDimensionPixelSize(R.dimen.scale_text_size);

        int color_text_size = res.getDimensionPixelSize(R.dimen.color_text_size);
        int floater_text_size = res.getDimensionPixelSize(R.dimen.floater_text_size);

        int curve_text_size = res.getDimensionPixelSize(R.dimen.curve_text_size);

        int curve_tip_text_size = res.getDimensionPixelSize(R.dimen.curve_tip_text_size);
        // 分时副图/K线副图的开关按钮宽度
        int curve_switch_bt_width = res.getDimensionPixelSize(R.dimen.curve_switch_bt_width);
        // 分时副图/K线副图的开关按钮高度
        int curve_switch_bt_height = res.getDimensionPixelSize(R.dimen.curve_switch_bt_height);

        int kline_tool_size = res.getDimensionPixelSize(R.dimen.kline_tool_size);

        int fenshi_kline_switch_width = res.getDimensionPixelSize(R.dimen.fenshi_kline_switch_width);
        // K线分时开关按钮的宽度
        int fenshi_kline_switch_height = res.getDimensionPixelSize(R.dimen
                .fenshi_kline_switch_height); // K线分时开关按钮的高度

        int curvegraph_left_margin = res.getDimensionPixelSize(R.dimen.curvegraph_left_margin); //图形左间距
        int curvegraph_width = res.getDimensionPixelSize(R.dimen.curvegraph_width); //图形宽度
        int curvegraph_height = res.getDimensionPixelSize(R.dimen.curvegraph_height); //图形高度
        int curvegraph_topmargin = res.getDimensionPixelSize(R.dimen.curvegraph_topmargin); //图形上间距
        // 文字上间距
        int curvetext_topmargin = res.getDimensionPixelSize(R.dimen.curvetext_topmargin);

        // 横坐标获取的间距
        int curve_time_padding = res.getDimensionPixelSize(R.dimen.curve_time_padding);

        // 港股分时提示信息
        int curve_hk_tip_margin = res.getDimensionPixelSize(R.dimen.curve_hk_tip_margin);
        int curve_layer_toppadding = res.getDimensionPixelSize(R.dimen.curve_layer_toppadding);

        int curve_layer_bottompadding = res.getDimensionPixelSize(R.dimen.curve_layer_bottompadding);

        int curve_text_toppadding = res.getDimensionPixelSize(R.dimen.curve_text_toppaddind);

        int curve_text_bottompadding = res.getDimensionPixelSize(R.dimen.curve_text_bottompadding);
        // 分时大号字体尺寸
        int fenshi_headline_large = res.getDimensionPixelSize(R.dimen.fenshi_headLine_large);
        // 分时中号字体尺寸
        int fenshi_headline_middle = res.getDimensionPixelSize(R.dimen.fenshi_headLine_middle);

        int curve_left_margin = res.getDimensionPixelSize(R.dimen.land_curve_left_margin);
        // 上面数值框上间距
        int up_floater_margintop = res.getDimensionPixelOffset(R.dimen
                .land_curve_up_datatext_margintop);
        int up_curvegraph_top = res.getDimensionPixelOffset(R.dimen.land_curve_up_curvegraph_margintop);
        // 下面数值框上间距
        int down_floater_margintop = res.getDimensionPixelOffset(R.dimen
                .land_curve_down_datatext_margintop);
        int down_curvegraph_top = res.getDimensionPixelOffset(R.dimen
                .land_curve_down_curvegraph_margintop);
        int down_curvegraph_bottom = res.getDimensionPixelOffset(R.dimen
                .land_curve_down_curvegraph_marginbottom);
        // 上面数值框上间距
        int up_floater_margintop_kline = res.getDimensionPixelOffset(R.dimen
                .land_curve_up_datatext_margintop_kline);
        int up_curvegraph_top_kline = res.getDimensionPixelOffset(R
                .dimen.land_curve_up_curvegraph_margintop_kline);
        // 下面数值框上间距
        int down_floater_margintop_kline = res.getDimensionPixelOffset(R.dimen
                .land_curve_down_datatext_margintop_kline);
        int down_curvegraph_top_kline = res.getDimensionPixelOffset(R.dimen
                .land_curve_down_curvegraph_margintop_kline);
        int down_curvegraph_bottom_kline = res.getDimensionPixelOffset(R.dimen
                .land_curve_down_curvegraph_marginbottom_kline);
        // 港股刷新时间上下间距
        int up_margintop_hk = res.getDimensionPixelOffset(R.dimen
                .land_curve_up_hk_refresh_time_margintop);
        int up_marginbottom_hk = res.getDimensionPixelOffset(R.dimen
                .land_curve_up_hk_refresh_time_marginbottom);
        // 下面数值框上间距 港股
        int down_floater_margintop_hk = res.getDimensionPixelOffset(R.dimen
                .land_curve_down_hk_datatext_margintop);
        // 金属横屏图top部分
        int metal_floatertop = res.getDimensionPixelOffset(R.dimen
                .land_curve_graph_metal_margintop);
        // 金属横屏图bottom部分
        int metal_floaterbottom = res.getDimensionPixelOffset(R.dimen
                .land_curve_graph_metal_marginbottom);
        // 横屏刻度字体大小
        int land_scale_text_size = res.getDimensionPixelSize(R.dimen.land_curve_scale_text_size);
        // 横屏右侧刻度
        int right_scale_marginright = res.getDimensionPixelOffset(R
                .dimen.land_curve_right_margin);
        // 横屏港股刷新按钮间距
        int land_hk_refreshbtn_offsety = res.getDimensionPixelOffset(R
                .dimen.land_curve_hk_refreshbtn_offsety);
        // 分时子图 fenshi_bottom_info_img 距离左间距
        int fenshi_curve_info_marginleft = SizeUtils.dp2px(8f);
        // 分时子图 fenshi_bottom_info_img 宽度
        int fenshi_bottom_info_imgwidth = res.getDimensionPixelSize(R.dimen.hxui_dp_56);
        // Converted at run time from 9 dp, like the left margin above, instead of coming from a
        // dimen resource.
        int fenshi_bottom_info_margintop = SizeUtils.dp2px(9f);
        // 分时子图 成交量文字 距离值的间距
        int fenshi_curve_vol_text_margin = res.getDimensionPixelSize(R.dimen.hxui_dp_4);
        // 分时子图 成交量文字 右侧padding
        int fenshi_curve_vol_text_padding = res.getDimensionPixelSize(R.dimen.hxui_dp_12);
        // DIF  MACD 等 距离值的间距
        int fenshi_curve_text_margin = res.getDimensionPixelSize(R.dimen.hxui_dp_10);
        // DIF  MACD 等 布局的padding
        int fenshi_curve_text_padding = res.getDimensionPixelSize(R.dimen.hxui_dp_11);

        // Uses the same 12 dp resource as fenshi_curve_vol_text_padding, so the two slots always
        // hold equal values.
        int triface_claim_size = res.getDimensionPixelSize(R.dimen.hxui_dp_12);
        // K 线 大 K 分管理按钮的宽度
        int k_type_switch_width = res.getDimensionPixelSize(R.dimen.hxui_dp_20);

        // Each assignment targets its named index, so the order of these stores does not matter.
        dimensions[BUTTON_WIDTH] = button_width;
        dimensions[BUTTON_HEIGHT] = button_height;
        dimensions[BUTTON_TEXT_SIZE] = button_text_size;

        dimensions[SCALE_TEXT_SIZE] = scale_text_size;
        dimensions[COLOR_TEXT_SIZE] = color_text_size;
        dimensions[FLOATER_TEXT_SIZE] = floater_text_size;
        dimensions[FLOATER_HEIGHT] = floater_height;
        dimensions[CURVE_TEXT_SIZE] = curve_text_size;
        dimensions[CURVE_TIP_TEXT_SIZE] = curve_tip_text_size;
        dimensions[CURVE_SWITCH_BT_WIDTH] = curve_switch_bt_width;// 分时副图/K线副图的开关按钮宽度
        dimensions[CURVE_SWITCH_BT_HEIGHT] = curve_switch_bt_height;// 分时副图/K线副图的开关按钮高度
        dimensions[KLINE_TOOL_SIZE] = kline_tool_size;
        dimensions[FENSHI_KLINE_SWITCH_WIDTH] = fenshi_kline_switch_width;// K线分时开关按钮宽度
        dimensions[FENSHI_KLINE_SWITCH_HEIGHT] = fenshi_kline_switch_height;// K线分时开关按钮高度
        dimensions[CURVEGRAPH_LEFT_MARGIN] = curvegraph_left_margin;// 图形左间距
        dimensions[CURVEGRAPH_WIDTH] = curvegraph_width;// 图形宽度
        dimensions[CURVEGRAPH_HEIGHT] = curvegraph_height;// 图形高度
        dimensions[CURVEGRAPH_TOPMARGIN] = curvegraph_topmargin;// 图形上间距
        dimensions[CURVETEXT_TOPMARGIN] = curvetext_topmargin;// 文字上间距
        dimensions[CURVE_TIME_PADDING] = curve_time_padding;// 横坐标获取的间距
        dimensions[CURVE_HK_TIP_MARGIN] = curve_hk_tip_margin;// 港股分时提示信息
        dimensions[CURVE_LAYER_TOPPADDING] = curve_layer_toppadding;
        dimensions[CURVE_LAYER_BOTTOMPADDING] = curve_layer_bottompadding;
        dimensions[CURVE_TEXT_TOPPADDING] = curve_text_toppadding;
        dimensions[CURVE_TEXT_BOTTOMPADDING] = curve_text_bottompadding;
        dimensions[FENSHI_HEADLINE_LARGE] = fenshi_headline_large;
        dimensions[FENSHI_HEADLINE_MIDDLE] = fenshi_headline_middle;
        // 上下半屏的左间距
        dimensions[CURVE_LEFT_MARGIN] = curve_left_margin;
        // 上面半屏的数值框
        dimensions[UP_FLOATER_MARGINTOP] = up_floater_margintop;
        dimensions[UP_CURVEGRAPH_TOP] = up_curvegraph_top;
        // 下面半屏的数值框
        dimensions[DOWN_FLOATER_MARGINTOP] = down_floater_margintop;
        dimensions[DOWN_CURVEGRAPH_TOP] = down_curvegraph_top;
        dimensions[DOWN_CURVEGRAPH_BOTTOM] = down_curvegraph_bottom;

        // k线
        dimensions[UP_FLOATER_MARGINTOP_KLINE] = up_floater_margintop_kline;
        dimensions[UP_CURVEGRAPH_TOP_KLINE] = up_curvegraph_top_kline;

        dimensions[DOWN_FLOATER_MARGINTOP_KLINE] = down_floater_margintop_kline;
        dimensions[DOWN_CURVEGRAPH_TOP_KLINE] = down_curvegraph_top_kline;
        dimensions[DOWN_CURVEGRAPH_BOTTOM_KLINE] = down_curvegraph_bottom_kline;

        // 港股
        dimensions[UP_MARGINTOP_HK] = up_margintop_hk;
        dimensions[UP_MARGINBOTTOM_HK] = up_marginbottom_hk;
        dimensions[DOWN_FLOATER_MARGINTOP_HK] = down_floater_margintop_hk;

        // 金属
        dimensions[METAL_FLOATERTOP] = metal_floatertop;
        dimensions[METAL_FLOATERBOTTOM] = metal_floaterbottom;

        dimensions[LAND_SCALE_TEXT_SIZE] = land_scale_text_size;
        dimensions[RIGHT_SCALE_MARGINRIGHT] = right_scale_marginright;
        dimensions[LAND_HK_REFRESHBTN_OFFSETY] = land_hk_refreshbtn_offsety;
        dimensions[FENSHI_CURVE_INFO_MARGINLEFT] = fenshi_curve_info_marginleft;
        dimensions[FENSHI_BOTTOM_INFO_IMGWIDTH] = fenshi_bottom_info_imgwidth;
        dimensions[FENSHI_BOTTOM_INFO_MARGINTOP] = fenshi_bottom_info_margintop;
        dimensions[FENSHI_CURVE_VOL_TEXT_MARGIN] = fenshi_curve_vol_text_margin;
        dimensions[FENSHI_CURVE_VOL_TEXT_PADDING] = fenshi_curve_vol_text_padding;
        dimensions[FENSHI_CURVE_TEXT_MARGIN] = fenshi_curve_text_margin;
        dimensions[FENSHI_CURVE_TEXT_PADDING] = fenshi_curve_text_padding;
        dimensions[TRIFACE_CLAIM_SIZE] = triface_claim_size;
        // Index 57 is the last slot of the 58-element array.
        dimensions[K_TYPE_SWITCH_WIDTH] = k_type_switch_width;
    }
}
