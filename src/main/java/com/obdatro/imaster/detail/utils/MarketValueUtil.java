/*
 * Turns a quote's field map into labelled, formatted and colour-coded MarketItemBean rows for a
 * detail screen, and picks a two-line or three-line view to show them. getValueViewType chooses
 * the view kind from the stock type and market, and getValueViewByType builds it. getPopItems
 * routes by stock type, board and a registration flag to one of several builders, and each builder
 * adds rows in a fixed order. Every numbered row passes through addNumberMarketItem, which reads
 * the same map by field number to get display text from getValue and a colour resource from
 * getValueColor. Two helpers split pipe-delimited fields into extra rows for the reverse and
 * convertible-bond builders.
 */
package com.obdatro.imaster.detail.utils;

import android.content.Context;

import com.obdatro.imaster.detail.vertical.bean.MarketItemBean;
import com.obdatro.imaster.detail.widget.BaseMarketValueView;
import com.obdatro.imaster.detail.widget.ThreeLineMarketValueView;
import com.obdatro.imaster.detail.widget.TwoLineMarketValueView;
import com.obdatro.imaster.utils.DateUtil;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.utils.BondTypeUtil;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 行情信息数值格式化分类
 */
public class MarketValueUtil {
    /**
     * These hold Android colour resource IDs, not ARGB values, so a view must resolve them through
     * its resources before drawing; getValueColor returns one of these three for every field.
     */
    public static int COLOR_RED = R.color.color_eb4a38;
    public static int COLOR_GREEN = R.color.color_12b370;
    public static int COLOR_GREY = R.color.text_color_333333;

    /**
     * Layout kinds for the quote header: the two-line view is used for most typed securities, and
     * the three-line view is the fallback for anything else.
     */
    public enum ValueViewType {
        TWO_LINE, THREE_LINE
    }

    /**
     * 按股票类型选择两行或三行的行情视图
     */
    public static ValueViewType getValueViewType(int stockType, String marketType) {
        // Any stock type missing from the case list below keeps this THREE_LINE default, so adding
        // a new type needs a matching case to get the two-line layout.
        ValueViewType valueViewType = ValueViewType.THREE_LINE;

        // Each listed type returns directly from inside the switch, so control reaches the default
        // branch and the final return only for unlisted types.
        switch (stockType) {
            case 3:
            case 4:
            case 6:
            case 7:
            case 11:
            case 12:
            case 14:
            case 15:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 17:
            case 71:
            case -2:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 98:
            case 99:
                // The market check ignores case, so "bjs" and "BJS" both select three lines. For
                // example, stockType 17 with marketType "BJS" gives THREE_LINE, and the same type
                // with "SH" gives TWO_LINE.
                if ("BJS".equalsIgnoreCase(marketType)) {
                    return  ValueViewType.THREE_LINE;
                }
                else {
                    return ValueViewType.TWO_LINE;
                }

            default:
        }
        return valueViewType;
    }

    /**
     * Maps the enum onto a concrete view bound to the given Context. Both the THREE_LINE case and
     * the default branch give the three-line view. A null type makes the switch throw
     * NullPointerException before any view is built.
     */
    public static BaseMarketValueView getValueViewByType(Context context, MarketValueUtil.ValueViewType valueViewType) {
        BaseMarketValueView marketValueView = null;

        switch (valueViewType) {
            case TWO_LINE:
                marketValueView = new TwoLineMarketValueView(context);
                break;
            case THREE_LINE:
                marketValueView = new ThreeLineMarketValueView(context);
                break;
            default:
                marketValueView = new ThreeLineMarketValueView(context);
        }
        return marketValueView;
    }

    /**
     * Picks the row builder for the pop-up detail list. The explicit stock-type groups are tested
     * first, in order, and the registration flag in field 141 is consulted only for types outside
     * every group. For example, stockType 2 with field 141 equal to "Y" and marketType "SZ"
     * reaches getSZRegistrationItems, but stockType 6 never reaches that branch whatever the flag
     * says. Note that the board, not marketType, decides the BJS split here, while
     * getValueViewType tests marketType.
     */
    public static List<MarketItemBean> getPopItems(Context context, String marketType, int stockType, String board, Map riskBasicData, double latestPrice) {

        List<MarketItemBean> list = null;
        // Types -2, 98 and 99 share the layout without limit-up or limit-down rows; the
        // price/earnings row uses field 13 instead of 91.
        if (stockType == -2
                || stockType == 98
                || stockType == 99) {
            list = getHKItems(riskBasicData, latestPrice, stockType);
        }
        else if ( stockType == 17
                || stockType == 31
                || stockType == 32
                || stockType == 33
                || stockType == 34
                || stockType == 35
                || stockType == 36
                || stockType == 37
                || stockType == 38
                || stockType == 39
                || stockType == 40
                || stockType == 41) {
            // Within this group the board string decides between the BJS list, which adds field
            // 91, and the other list, which shows field 13 plus market-value rows 27 and 31.
            if ("BJS".equalsIgnoreCase(board)){
                list = getBJItems(riskBasicData, latestPrice, stockType);
            }
            else {
                list = getThreeMarketItems(riskBasicData, latestPrice, stockType);
            }
        }
        // 板块
        else if ( stockType == 71) {

            list = getPlatePopItems(riskBasicData, latestPrice, stockType);
        }
        // 基金
        else if ( stockType == 3
                || stockType == 4
                || stockType == 11
                || stockType == 12
                || stockType == 19
                || stockType == 20) {

            list = getFundItems(riskBasicData, latestPrice, stockType);
        }
        else if ( stockType == 6
                || stockType == 14
                || stockType == 21
                || stockType == 22
                || stockType == 25
                || stockType == 26
                ) {

            // For these types the board code, passed to BondTypeUtil.isBond, decides whether
            // matching-volume and bond-type rows replace the share-capital and valuation rows of
            // the general list.
            if (BondTypeUtil.isBond(board)) {
                list = getBondItems(riskBasicData, latestPrice, stockType);
            }
            else {
                list = getHSItems(riskBasicData, latestPrice, stockType);
            }
        }
        // 可转换债券
        else if ( stockType == 23
                || stockType == 27) {

            list = getConvertibleBondItems(riskBasicData, latestPrice, stockType);
        }
        else if ( stockType == 24
                || stockType == 30) {

            list = getReverseItems(riskBasicData, latestPrice, stockType);
        }
        // 指数
        else if ( stockType == 7
                || stockType == 15
                || stockType == 42) {

            list = getIndexPopItems(riskBasicData, latestPrice, stockType);
        }
        // 注册制股票
        else if ( ("Y").equals(NumberUtils.getValue(141, riskBasicData)) ) {
            // marketType is compared exactly here, so only the uppercase "SZ" reaches the Shenzhen
            // list; any other value, including null, goes on to the board check.
            if ( ("SZ").equals(marketType)) {
                list = getSZRegistrationItems(riskBasicData, latestPrice, stockType);
            }
            else {
                // A KSH board wins over the Shanghai registration list even when the registration
                // flag is set, so such stocks get the same rows as non-registered KSH stocks.
                if ("KSH".equalsIgnoreCase(board)) {
                    list = getKcbItems(riskBasicData, latestPrice, stockType);
                }
                else {
                    list = getSHRegistrationItems(riskBasicData, latestPrice, stockType);
                }
            }
        }
        else {
            // This is the fallback for every type not matched above. A null board fails
            // equalsIgnoreCase and yields the general list.
            if ("KSH".equalsIgnoreCase(board)) {
                list = getKcbItems(riskBasicData, latestPrice, stockType);
            }
            else {
                list = getHSItems(riskBasicData, latestPrice, stockType);
            }

        }

        // Each branch assigns a fresh non-null list, so callers always receive a list. It may hold
        // only placeholder values when the map lacks the fields.
        return list;
    }

    /**
     * Six rows for the two-line header. Rows go into the list in the order of the calls, so a
     * caller that lays them out by position depends on this order.
     */
    public static List<MarketItemBean> getTwoLineItems(Map riskBasicData, double latestPrice, int stockType) {

        List<MarketItemBean> list = new ArrayList<>();
        addNumberMarketItem(list, "高", 10, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "开", 9, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "量", 6, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "低", 11, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "换", 8, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "额", 14, riskBasicData, latestPrice, stockType);

        return list;
    }

    /**
     * Nine rows for the three-line header. Only the price/earnings row carries a sub-label
     * ("TTM"), and it reads field 92; the other rows pass an empty sub-label through the short
     * overload.
     */
    public static List<MarketItemBean> getThreeLineItems(Map riskBasicData, double latestPrice, int stockType) {

        List<MarketItemBean> list = new ArrayList<>();
        addNumberMarketItem(list, "高", 10, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "换手", 8, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "金额", 14, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "低", 11, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "市值", 31, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "市净", 26, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "开", 9, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "流通", 27, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "市盈", "TTM", 92, riskBasicData, latestPrice, stockType);
        return list;
    }

    /*** 指数 */
    private static List<MarketItemBean> getIndexPopItems(Map riskBasicData, double latestPrice, int stockType) {

        // Breadth rows 50 to 52 are shown as returned from the map, without the "--" substitution
        // that other fields get in getValue.
        List<MarketItemBean> list = new ArrayList<>();
        addNumberMarketItem(list, "涨家", 50, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "平家", 51, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "跌家", 52, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "振幅", 16, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "昨收", 12, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "总市值", 31, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "流通值", 27, riskBasicData, latestPrice, stockType);

        return list;
    }

    /*** 板块 （不需要换手率）*/
    private static List<MarketItemBean> getPlatePopItems(Map riskBasicData, double latestPrice, int stockType) {

        // Builds the same seven rows as the index list. Turnover (field 8) is left out, as the
        // heading says.
        List<MarketItemBean> list = new ArrayList<>();
        addNumberMarketItem(list, "涨家", 50, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "平家", 51, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "跌家", 52, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "振幅", 16, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "昨收", 12, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "总市值", 31, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "流通值", 27, riskBasicData, latestPrice, stockType);

        return list;
    }

    /*** 沪深市场 */
    private static List<MarketItemBean> getHSItems(Map riskBasicData, double latestPrice, int stockType) {

        // The row order alternates pairs such as volume and total shares; a grid that fills by
        // position depends on this order. Field 91 is used for price/earnings, so negative values
        // show the loss label.
        List<MarketItemBean> list = new ArrayList<>();
        addNumberMarketItem(list, "涨停", 45, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "均价", 17, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "跌停", 46, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "振幅", 16, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "量比", 15, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "内盘", 18, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "委比", 30, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "外盘", 19, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "流通股", 47, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "成交量", 6, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "总股本", 49, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "成交额", 14, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "市盈率(静)", 91, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "每股收益", 94, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "市净率", 26, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "每股净资产", 32, riskBasicData, latestPrice, stockType);

        return list;
    }

    /*** 港股 */
    private static List<MarketItemBean> getHKItems(Map riskBasicData, double latestPrice, int stockType) {

        // Unlike the A-share list, this has no limit-up or limit-down rows. Price/earnings comes
        // from field 13 rather than 91.
        List<MarketItemBean> list = new ArrayList<>();
        addNumberMarketItem(list, "均价", 17, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "振幅", 16, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "量比", 15, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "内盘", 18, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "委比", 30, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "外盘", 19, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "流通股", 47, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "成交量", 6, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "总股本", 49, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "成交额", 14, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "市盈率(动)", 13, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "每股收益", 94, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "市净率", 26, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "每股净资产", 32, riskBasicData, latestPrice, stockType);
        return list;
    }

    /*** 债券*/
    private static List<MarketItemBean> getBondItems(Map riskBasicData, double latestPrice, int stockType) {

        // Fields 150 and 151 use the compact numeric formatting. Field 148 is turned into a name
        // through BondTypeUtil instead of being shown as a number.
        List<MarketItemBean> list = new ArrayList<>();
        addNumberMarketItem(list, "均价", 17, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "振幅", 16, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "量比", 15, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "内盘", 18, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "委比", 30, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "外盘", 19, riskBasicData, latestPrice, stockType);

        //匹配量
        addNumberMarketItem(list, "匹配量", 151, riskBasicData, latestPrice, stockType);
        //匹配额
        addNumberMarketItem(list, "匹配额", 150, riskBasicData, latestPrice, stockType);
        //债券类型
        addNumberMarketItem(list, "债券类型", 148, riskBasicData, latestPrice, stockType);

        return list;
    }

    /*** 可转换债券*/
    private static List<MarketItemBean> getConvertibleBondItems(Map riskBasicData, double latestPrice, int stockType) {

        // The six trade rows come from separate fields. The convertible-specific rows come from
        // one pipe-delimited field, 145, which addKzzDataItems splits.
        List<MarketItemBean> list = new ArrayList<>();
        addNumberMarketItem(list, "均价", 17, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "振幅", 16, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "量比", 15, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "内盘", 18, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "委比", 30, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "外盘", 19, riskBasicData, latestPrice, stockType);


        //可转债特有数据
        String[] labelNames = new String[] {"正股名称", "正股现价","转股价值","溢价率","转股价格","转股截止日期"};
        // valueIndexs maps each label position to a part of the split field. For example, label
        // position 2 ("转股价值") reads part 3 and position 4 ("转股价格") reads part 2, so the label
        // order and the data order differ.
        int[] valueIndexs = new int[] {0,1,3,4,2,5};
        addKzzDataItems(list, labelNames, valueIndexs, 145, riskBasicData, latestPrice, stockType);

        return list;
    }

    /*** 基金*/
    private static List<MarketItemBean> getFundItems(Map riskBasicData, double latestPrice, int stockType) {

        // Funds get only price, amplitude, volume-ratio and order-flow rows, with no share-capital
        // or valuation rows.
        List<MarketItemBean> list = new ArrayList<>();
        addNumberMarketItem(list, "涨停", 45, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "均价", 17, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "跌停", 46, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "振幅", 16, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "量比", 15, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "内盘", 18, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "委比", 30, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "外盘", 19, riskBasicData, latestPrice, stockType);

        return list;
    }


    /*** 北京三板*/
    private static List<MarketItemBean> getBJItems(Map riskBasicData, double latestPrice, int stockType) {

        // The list mirrors the general A-share list and adds field 39, shown as yes or no, and
        // field 147, shown as a whole number.
        List<MarketItemBean> list = new ArrayList<>();

        addNumberMarketItem(list, "涨停", 45, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "均价", 17, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "跌停", 46, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "振幅", 16, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "量比", 15, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "内盘", 18, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "委比", 30, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "外盘", 19, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "流通股", 47, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "成交量", 6, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "总股本", 49, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "成交额", 14, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "市盈率(静)", 91, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "每股收益", 94, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "市净率", 26, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "每股净资产", 32, riskBasicData, latestPrice, stockType);

        //同股同权
        addNumberMarketItem(list, "同股同权", 39, riskBasicData, latestPrice, stockType);
        //做市商数量
        addNumberMarketItem(list, "做市商数量", 147, riskBasicData, latestPrice, stockType);
        return list;
    }


    /*** 科创板*/
    private static List<MarketItemBean> getKcbItems(Map riskBasicData, double latestPrice, int stockType) {
        // Adds after-hours volume (122) and amount (121) next to the regular figures. Fields 39
        // and 38 are mapped to yes or no by getValue, with 2 meaning yes and 1 meaning no.
        List<MarketItemBean> list = new ArrayList<>();
        addNumberMarketItem(list, "涨停", 45, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "均价", 17, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "跌停", 46, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "振幅", 16, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "量比", 15, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "内盘", 18, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "委比", 30, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "外盘", 19, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "流通股", 47, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "总股本", 49, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "成交量", 6, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "盘后量", 122, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "成交额", 14, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "盘后额", 121, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "市盈率(静)", 91, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "每股收益", 94, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "市净率", 26, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "每股净资产", 32, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "表决权差异", 39, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "是否盈利", 38, riskBasicData, latestPrice, stockType);

        return list;
    }

    /*** 深圳注册制股票 */
    private static List<MarketItemBean> getSZRegistrationItems(Map riskBasicData, double latestPrice, int stockType) {
        // Differs from the Shanghai registration list only by the extra row for field 140, which
        // like 141 is shown as yes or no from a Y or N flag.
        List<MarketItemBean> list = new ArrayList<>();
        addNumberMarketItem(list, "涨停", 45, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "均价", 17, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "跌停", 46, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "振幅", 16, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "量比", 15, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "内盘", 18, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "委比", 30, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "外盘", 19, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "流通股", 47, riskBasicData, latestPrice, stockType);//流通股
        addNumberMarketItem(list, "总股本", 49, riskBasicData, latestPrice, stockType);//总股本
        addNumberMarketItem(list, "成交量", 6, riskBasicData, latestPrice, stockType);//成交量

        addNumberMarketItem(list, "盘后量", 122, riskBasicData, latestPrice, stockType);//盘后量
        addNumberMarketItem(list, "成交额", 14, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "盘后额", 121, riskBasicData, latestPrice, stockType);//盘后额

        addNumberMarketItem(list, "市盈率(静)", 91, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "每股收益", 94, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "市净率", 26, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "每股净资产", 32, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "表决权差异", 39, riskBasicData, latestPrice, stockType);//表决权差异
        addNumberMarketItem(list, "协议控制架构", 140, riskBasicData, latestPrice, stockType);//协议控制架构
        addNumberMarketItem(list, "是否盈利", 38, riskBasicData, latestPrice, stockType);//是否盈利
        addNumberMarketItem(list, "注册制", 141, riskBasicData, latestPrice, stockType);//注册制
        return list;
    }

    /*** 上海注册制股票 */
    private static List<MarketItemBean> getSHRegistrationItems(Map riskBasicData, double latestPrice, int stockType) {

        // Same rows as the Shenzhen registration list minus field 140. The final row re-displays
        // the field 141 flag that routed the stock here.
        List<MarketItemBean> list = new ArrayList<>();
        addNumberMarketItem(list, "涨停", 45, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "均价", 17, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "跌停", 46, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "振幅", 16, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "量比", 15, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "内盘", 18, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "委比", 30, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "外盘", 19, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "流通股", 47, riskBasicData, latestPrice, stockType);//流通股
        addNumberMarketItem(list, "总股本", 49, riskBasicData, latestPrice, stockType);//总股本
        addNumberMarketItem(list, "成交量", 6, riskBasicData, latestPrice, stockType);//成交量

        addNumberMarketItem(list, "盘后量", 122, riskBasicData, latestPrice, stockType);//盘后量
        addNumberMarketItem(list, "成交额", 14, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "盘后额", 121, riskBasicData, latestPrice, stockType);//盘后额

        addNumberMarketItem(list, "市盈率(静)", 91, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "每股收益", 94, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "市净率", 26, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "每股净资产", 32, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "表决权差异", 39, riskBasicData, latestPrice, stockType);//表决权差异
        addNumberMarketItem(list, "是否盈利", 38, riskBasicData, latestPrice, stockType);//是否盈利
        addNumberMarketItem(list, "注册制", 141, riskBasicData, latestPrice, stockType);//注册制
        return list;
    }

    /**
     * Builds the list used for stock types 24 and 30: six trade rows plus three rows cut from the
     * pipe-delimited field 129.
     */
    private static List<MarketItemBean> getReverseItems(Map riskBasicData, double latestPrice, int stockType) {

        List<MarketItemBean> list = new ArrayList<>();
        addNumberMarketItem(list, "均价", 17, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "振幅", 16, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "量比", 15, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "内盘", 18, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "委比", 30, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "外盘", 19, riskBasicData, latestPrice, stockType);

        //其他
        String[] labelNames = new String[] {"资金可用","计息天数","资金可取"};
        // Label position 1 ("计息天数") reads part 2 and position 2 ("资金可取") reads part 1.
        // addGZDataItems converts label positions 0 and 2 to dates, so parts 0 and 1 are the dated
        // values.
        int[] valueIndexs = new int[] {0,2,1};
        addGZDataItems(list, labelNames, valueIndexs, 129, riskBasicData, latestPrice, stockType);

        return list;
    }

    /*** 三板 */
    private static List<MarketItemBean> getThreeMarketItems(Map riskBasicData, double latestPrice, int stockType) {

        List<MarketItemBean> list = new ArrayList<>();
        addNumberMarketItem(list, "涨停", 45, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "均价", 17, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "跌停", 46, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "振幅", 16, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "量比", 15, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "内盘", 18, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "委比", 30, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "外盘", 19, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "成交量", 6, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "成交额", 14, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "流通股", 47, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "总股本", 49, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "流通值", 27, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "总市值", 31, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "市盈率(动)", 13, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "每股收益", 94, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "市净率", 26, riskBasicData, latestPrice, stockType);

        addNumberMarketItem(list, "每股净资产", 32, riskBasicData, latestPrice, stockType);

        //其他
        addNumberMarketItem(list, "同股同权", 39, riskBasicData, latestPrice, stockType);
        addNumberMarketItem(list, "做市商数量", 147, riskBasicData, latestPrice, stockType);
        return list;
    }

    /**
     * Formats one field for display; "--" is the placeholder when a field is empty, already "--",
     * or does not map to a case value. Each case applies its own scale and unit. Percentages are
     * multiplied by 100, share counts and amounts go through NumberUtils.formatToChinese, and
     * prices are formatted by stock type. Flags become yes or no. stockType matters only for
     * turnover and price fields.
     */
    public static String getValue(int fieldNo, Map riskBasicData, int stockType) {
        String value = "--";
        String valueStr;
        switch (fieldNo) {
            case 1:
                valueStr = NumberUtils.getValue(fieldNo, riskBasicData);
                if (!StringUtils.isEmpty(valueStr) && !"--".equals(valueStr)) {
                    // A stored ratio of 0.0123 becomes 1.23 before formatting, then gains a
                    // percent sign.
                    value = NumberUtils.format(NumberUtils.getDoubleValue(fieldNo, riskBasicData) * 100, 2, true) + "%";
                }
                break;
            case 140:
            case 141:
                String ret = NumberUtils.getValue(fieldNo, riskBasicData);
                // The comparison ignores case; any other string, including null, keeps "--".
                if ("Y".equalsIgnoreCase(ret)) {
                    value = "是";
                }
                else if ("N".equalsIgnoreCase(ret)) {
                    value = "否";
                }
                break;
            case 38:
            case 39:
                // Codes 1 and 2 map to no and yes; every other integer, including what a missing
                // field converts to, keeps "--".
                int fenLB = NumberUtils.getIntValue(fieldNo, riskBasicData);
                if (fenLB == 1) {
                    value = "否";
                }
                else if (fenLB == 2) {
                    value = "是";
                }
                break;
                // 换手率
            case 8:
                String tr = NumberUtils.getValue(fieldNo, riskBasicData);
                if (StringUtils.isEmpty(tr) || "--".equals(tr)) {
                    tr = "--";
                }
                else {
                    // For types where StockTypeHelper.isGGTStock is true, the stored value is
                    // already a percentage and is only formatted. Other types store a ratio, so
                    // 0.015 becomes 1.5 and then "1.5…%" after formatting.
                    if (StockTypeHelper.isGGTStock(stockType)) {
                        tr = NumberUtils.format(tr, 2, true) + "%";
                    }
                    else {
                        double d = NumberUtils.getDoubleValue(tr) * 100;
                        tr = NumberUtils.format(d, 2, true) + "%";
                    }
                }
                value = tr;
                break;
            // 流通股
            case 47:
                tr = NumberUtils.getValue(fieldNo, riskBasicData);
                if (StringUtils.isEmpty(tr) || "--".equals(tr)) {
                    tr = "--";
                }
                else {
                    // The flag passed here is true, while market values below pass false to the
                    // same formatter; the two paths differ only in that flag.
                    tr = NumberUtils.formatToChinese(tr, 1, true);
                }
                value = tr;
                break;
            // 总股本，数据以万为单位
            case 49:
                // The stored figure is scaled by 10000 before formatting, so 12.5 becomes 125000.
                // A product of exactly zero shows "--" instead of a formatted zero.
                double totalShare = NumberUtils.getDoubleValue(fieldNo, riskBasicData) * 10000;
                if (totalShare == 0) {
                    value = "--";
                }
                else {
                    value = NumberUtils.formatToChinese(totalShare, 1, true);
                }
                break;
            // 流通值 总市值
            case 27:
            case 31:
                tr = NumberUtils.getValue(fieldNo, riskBasicData);
                if (StringUtils.isEmpty(tr) || "--".equals(tr)) {
                    tr = "--";
                }
                else {
                    tr = NumberUtils.formatToChinese(tr, 1, false);
                }
                value = tr;
                break;
            // 振幅 委比
            case 16:
            case 30:
                tr = NumberUtils.getValue(fieldNo, riskBasicData);
                if (StringUtils.isEmpty(tr) || "--".equals(tr)) {
                    tr = "--";
                }
                else {
                    // Amplitude and order ratio are stored as fractions, so -0.2534 becomes -25.34
                    // and then "-25.34%". The sign survives, and getValueColor uses that sign for
                    // field 30.
                    tr = NumberUtils.format(NumberUtils.getDoubleValue(tr) * 100, 2, true) + "%";
                }
                value = tr;
                break;
            case 2:
            case 3:
            case 9:
            case 10:
            case 11:
            case 12:
            case 17:
            case 45:
            case 46:
                tr = NumberUtils.getValue(fieldNo, riskBasicData);
                if (StringUtils.isEmpty(tr) || "--".equals(tr)) {
                    tr = "--";
                }
                else {
                    // Price fields use the overload that takes stockType, so the number of
                    // decimals can vary with the security type instead of being fixed at two.
                    tr = NumberUtils.format(tr, stockType);
                }
                value = tr;
                break;
            // 市盈率 市净率
            case 13:
            case 26:
            case 91:
            case 92:
                valueStr = NumberUtils.getValue(fieldNo, riskBasicData);
                if (StringUtils.isEmpty(valueStr) || "--".equals(valueStr)) {
                    value = "--";
                } else {
                    // Any negative valuation multiple is replaced by the loss label instead of a
                    // number. For example, -3.2 shows "亏损" and 15.678 is formatted to two
                    // decimals.
                    if (NumberUtils.getDoubleValue(valueStr) < 0) {
                        value = "亏损";
                    } else {
                        value = NumberUtils.format(valueStr, 2, true);
                    }
                }
                break;
            case 14:
            case 15:
            case 18:
            case 19:
            case 32:
            case 94:
            case 121:
            case 150:
            case 151:
                valueStr = NumberUtils.getValue(fieldNo, riskBasicData);
                if (StringUtils.isEmpty(valueStr) || "--".equals(valueStr)) {
                    value = "--";
                }
                else {
                    value = NumberUtils.formatToChinese(valueStr, 2, true);
                }
                break;
            // 成交量 盘后量
            case 6:
            case 122:
                valueStr = NumberUtils.getValue(fieldNo, riskBasicData);
                if (StringUtils.isEmpty(valueStr) || "--".equals(valueStr)) {
                    value = "--";
                }
                else {
                    // Volumes of 10000 or more use the compact form. Smaller ones are truncated to
                    // an integer string, so "9876.5" shows as "9876" with no rounding.
                    double cjeTotal = Double.parseDouble(valueStr);
                    if (cjeTotal >= 10000) {
                        value = NumberUtils.formatToChinese(valueStr, 2, true);
                    }
                    else {
                        value = "" + (int) cjeTotal;
                    }
                }

                break;
            case 50:
            case 51:
            case 52:
                // Breadth counts are returned exactly as NumberUtils gives them, so an absent
                // field is not replaced by "--" as it is elsewhere.
                value = NumberUtils.getValue(fieldNo, riskBasicData);
                break;
            case 147:
                String xm = NumberUtils.getValue(fieldNo, riskBasicData);
                try {
                    // Integer.parseInt accepts only whole numbers, so "3" shows as "3" while
                    // "3.0", an empty string or null all fall into the catch and show "--".
                    value = "" + Integer.parseInt(xm);
                }
                catch (Exception e) {
                    value = "--";
                }
                break;
            case 148:
                value = BondTypeUtil.getBondNameByType(NumberUtils.getValue(fieldNo, riskBasicData));
                break;
            default:
                // Unlisted fields use NumberUtils.formatValue rather than getValue before the
                // compact formatting, so any field number without a case still gets a display
                // string.
                valueStr = NumberUtils.formatValue(fieldNo, riskBasicData);
                if (StringUtils.isEmpty(valueStr) || "--".equals(valueStr)) {
                    value = "--";
                }
                else {
                    value = NumberUtils.formatToChinese(valueStr, 2, true);
                }
        }
        return value;
    }

    /**
     * 数值颜色
     */
    public static int getValueColor(int fieldNo, String value, double latestPrice) {
        int color;
        switch (fieldNo) {

            case 1:
            case 3:
            case 30:

                // Only the sign matters: 0.02 is red, -0.02 is green, and zero is grey.
                double changeRate = NumberUtils.getDoubleValue(value);
                if (changeRate > 0) {
                    color = COLOR_RED;
                }
                else if (changeRate < 0) {
                    color = COLOR_GREEN;
                }
                else {
                    color = COLOR_GREY;
                }

                break;
            case 2:
            case 9:
            case 10:
            case 11:
            case 17:
                // Zero spelled with up to three decimals is grey without comparing, so a missing
                // open price does not get a colour. Only these exact strings qualify, so "0.0000"
                // still goes through the comparison below.
                if ("0".equals(value) || "0.0".equals(value)
                        || "0.00".equals(value) || "0.000".equals(value)) {
                    color = COLOR_GREY;
                }
                else {
                    double open = NumberUtils.getDoubleValue(value);
                    // The comparison direction is fixed here. addKzzDataItems reuses this field-2
                    // rule with its own reference values, so changing it also changes
                    // convertible-bond colours.
                    if (latestPrice < open) {
                        color = COLOR_RED;
                    }
                    else if (latestPrice > open) {
                        color = COLOR_GREEN;
                    }
                    else {
                        color = COLOR_GREY;
                    }
                }

                break;
            case 18:// 内盘
                color = COLOR_GREEN;
                break;
            case 19:// 外盘
                color = COLOR_RED;
                break;
            case 15:// 量比
                // The value is rounded through format before the comparison, so 1.004 reads as
                // 1.00 and stays grey, while 1.006 reads as 1.01 and turns red.
                double rate = Double.parseDouble(NumberUtils.format(value, 2, true));
                if (rate > 1) {
                    color = COLOR_RED;
                }
                else if (rate < 1) {
                    color = COLOR_GREEN;
                }
                else {
                    color = COLOR_GREY;
                }
                break;
            case 45:// 涨停
                color = COLOR_RED;
                break;
            case 46:// 跌停
                color = COLOR_GREEN;
                break;
            default:
                color = COLOR_GREY;
        }
        return color;
    }

    /**
     * Shorthand for rows without a sub-label; it forwards an empty string so the bean never gets a
     * null sub-label from this path.
     */
    private static void addNumberMarketItem(List<MarketItemBean> list, String label, int fieldNo, Map riskBasicData, double latestPrice, int stockType) {

        addNumberMarketItem(list, label, "", fieldNo, riskBasicData, latestPrice, stockType);
    }

    /**
     * Builds one row and appends it to the end of the list, so the call order in each builder is
     * the display order. Display text and colour read the same field separately: the text is
     * formatted, while the colour check gets the raw string. For example, field 30 shows "-25.34%"
     * but is coloured from "-0.2534".
     */
    private static void addNumberMarketItem(List<MarketItemBean> list, String label, String subLabel, int fieldNo, Map riskBasicData, double latestPrice, int stockType) {

        MarketItemBean marketItem = new MarketItemBean();
        marketItem.label = label;
        marketItem.subLabel = subLabel;
        marketItem.value = getValue(fieldNo, riskBasicData, stockType);

        String realValue = NumberUtils.getValue(fieldNo, riskBasicData);
        marketItem.valueColor = getValueColor(fieldNo, realValue, latestPrice);
        list.add(marketItem);
    }

    /**
     * Appends one grey row per label from a pipe-delimited field. Nothing is added when the field
     * is blank or has fewer parts than there are labels, so the output has either all rows or
     * none. latestPrice and stockType are accepted but not read.
     */
    private static void addGZDataItems(List<MarketItemBean> list, String[] labelNames, int[] valueIndexes, int fieldNo, Map riskBasicData, double latestPrice, int stockType) {
        // 以“|”分隔的数据
        String gzDataString = NumberUtils.getValue(fieldNo, riskBasicData);

        if (StringUtils.isTrimEmpty(gzDataString)) {
            return;
        }

        // String.split takes a regular expression, so the pipe must be escaped; an unescaped "|"
        // would match the empty pattern and split between every character.
        String[] gzDataArray = gzDataString.split("\\|");
        if (gzDataArray == null) {
            return;
        }

        if (labelNames.length <= gzDataArray.length) {
            for (int index = 0; index < labelNames.length; index++) {
                MarketItemBean marketItem = new MarketItemBean();
                marketItem.label = labelNames[index];
                int valueIndex = valueIndexes[index];
                if (valueIndex < gzDataArray.length) {
                    marketItem.value = gzDataArray[valueIndex];
                }
                // The date conversion keys on the label position, not the part index. With the
                // reverse-items mapping {0,2,1}, positions 0 and 2 read parts 0 and 1, which are
                // the ones converted by DateUtil.getDate.
                if (index == 0 || index == 2) {
                    marketItem.value = DateUtil.getDate(marketItem.value);
                }
                marketItem.valueColor = COLOR_GREY;
                list.add(marketItem);
            }
        }
    }

    // 可转换债券
    private static void addKzzDataItems(List<MarketItemBean> list, String[] labelNames, int[] valueIndexes, int fieldNo, Map riskBasicData, double latestPrice, int stockType) {
        // 以“|”分隔的数据
        String gzDataString = NumberUtils.getValue(fieldNo, riskBasicData);

        if (StringUtils.isTrimEmpty(gzDataString)) {
            return;
        }

        String[] gzDataArray = gzDataString.split("\\|");
        if (gzDataArray == null) {
            return;
        }

        // These defaults apply whenever the split yields seven parts or fewer: prices are
        // formatted with zero decimals and the face-value reference for colouring is 0.
        double faceValue = 0;
        int decimalDot = 0;

        // The guard checks for more than seven parts but reads part 9. With eight or nine parts,
        // reading index 9 throws, and the catch resets decimalDot to 0 while faceValue keeps the
        // value already read from part 6.
        if (gzDataArray.length>7) {
            try {
                faceValue = NumberUtils.getDoubleValue(gzDataArray[6]);
                decimalDot = NumberUtils.getIntValue(gzDataArray[9]);
            }catch (Exception e) {
                decimalDot = 0;
            }
        }

        // With six labels this check ensures at least six parts, so every index in {0,1,3,4,2,5}
        // is in range and the inner bound check always passes for this caller.
        if (labelNames.length <= gzDataArray.length) {
            for (int index = 0; index < labelNames.length; index++) {
                MarketItemBean marketItem = new MarketItemBean();
                marketItem.label = labelNames[index];
                int valueIndex = valueIndexes[index];
                if (valueIndex < gzDataArray.length) {
                    marketItem.value = gzDataArray[valueIndex];
                }
                if (index == 1) {
                    // The underlying price is formatted with decimalDot, then coloured by the
                    // field-2 price rule against faceValue taken from part 6, not against the
                    // bond's own latestPrice.
                    marketItem.value = NumberUtils.formatPriceByStockType(marketItem.value,decimalDot);
                    marketItem.valueColor = getValueColor(2,marketItem.value,faceValue );
                }
                else if (index == 2) {
                    marketItem.value = NumberUtils.format(marketItem.value, 4,true);
                    marketItem.valueColor = COLOR_GREY;
                }
                else if (index == 3) {
                    // A premium of "0.0523" becomes "5.23". It is coloured while the text has no
                    // percent sign, because the field-2 rule compares the parsed number against
                    // 0.0: any positive premium lands on the latestPrice-below-value branch and a
                    // zero premium such as "0.00" is grey.
                    marketItem.value = NumberUtils.format(NumberUtils.getDoubleValue(marketItem.value) * 100, 2,true);
                    marketItem.valueColor = getValueColor(2 ,marketItem.value,0.0 );
                    // The percent sign is added only after colouring; appending it first would
                    // change the string that getDoubleValue parses and the zero-string check
                    // compares.
                    marketItem.value = marketItem.value + "%";
                }
                else if (index == 4) {
                    marketItem.value = NumberUtils.formatPriceByStockType(marketItem.value,decimalDot);
                    marketItem.valueColor = COLOR_GREY;
                }
                else {
                    // Positions 0 and 5 (the underlying name and the conversion end date) are
                    // shown exactly as split from the field, with no formatting.
                    marketItem.valueColor = COLOR_GREY;
                }
                list.add(marketItem);
            }
        }
    }
}
