/*
 * Static helpers that split raw four-column rows into sell and buy increment lists, merge
 * increments into full lists, and shape those lists for display. buildIncrementLists colours each
 * price against a previous close read by getPreCloseInData or getPreCloseInExtData. applyIncrement
 * then removes full-list rows that an increment replaces and flags zero-volume prices dirty, and
 * removeDirtyEntries, reached through fillAndTrim, deletes the flagged rows. sortByPrice orders
 * each side, trimByDirection drops prices that cross the other side, and fillAndTrim pads and caps
 * length. Number parsing sits inside try/catch throughout, so bad strings are skipped or dropped
 * instead of thrown.
 */
package com.evtanix.android.component.fullspeedpankou;

import android.graphics.Color;
import android.text.TextUtils;

import com.evtanix.lib.log.Logger;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class DataHandleUtils {
    // 一栏数据为非空字符
    public static boolean isValidPair(String[] pair) {
        // Only the exact "--" placeholder in either slot makes a pair invalid; null or empty
        // strings pass, and elements beyond the first two are ignored.
        if (pair == null || pair.length < VALUE_PAIR_SIZE) {
            return false;
        }
        String price = pair[0];
        String vol = pair[1];
        if (TextUtils.equals(price, EMPTY_VALUE) || TextUtils.equals(vol, EMPTY_VALUE)) {
            return false;
        }
        return true;
    }

    public static final int VALUE_PAIR_SIZE = 2;
    public static final int COLOR_TRIPLE_SIZE = 3;
    // 空值占位
    public static final String EMPTY_VALUE = "--";


    public static final int FLAG_ONE = 1;
    public static final int FLAG_FOUR = 4;

    public static final int TYPE_FULL = 100;

    public static final String FLAG_KEY = "flag";

    public static final int DADAN_BLOCK_ROW_COUNT = 200;
    // 超出目标行数时允许保留的额外行数
    public static final int EXTRA_ROW_COUNT = 10;
    public static final int DELAYED_TIME_MILLS = 300;
    public static final int VALUE_400 = 400;

    public static final String ZERO_STRING = "0";

    public static final String KEY_PREFIX = "mt_";
    public static final String USER_ID_KEY = "userid";
    public static final String USER_NAME_KEY = "username";
    /**
     * 从 middleware获取tablestruct所对应id和ext值
     */
    public static final int PRE_CLOSE_DATA_INDEX = 6;
    public static final int EXT_DATA_KEY = 36863;
    public static final String PRE_CLOSE_EXT_KEY = "6";
    public static final String LOG_TAG = "Full_Speed_Log";

    public static boolean isValidPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return false;
        }
        return TextUtils.equals(price, EMPTY_VALUE) ? false : true;
    }

    /**
     * 有效数值格式化为两位小数，无法解析时原样返回
     */
    public static String formatTwoDecimals(String value) {
        if (value != null && isValidPrice(value)) {
            try {
                // Text that fails to parse comes back unchanged. The "#.00" pattern always prints
                // two decimals but may drop the leading zero, so "3.1" becomes "3.10" and "0.5"
                // becomes ".50".
                double doubleValue = Double.valueOf(value);
                value = String.valueOf(new DecimalFormat("#.00").format(doubleValue));
            } catch (Exception e) {
            }
        }
        return value;
    }


    public static BasePankouDataModel createPlaceholder(int productType) {
        final BasePankouDataModel retVal;
        // Full-type placeholders show "--" for volume and other types show "0". Both use "--" as
        // the price, so isValidPrice and isValidPair reject them and sortByPrice treats them as
        // empty.
        if (productType == TYPE_FULL) {
            // 占位虚假数据
            retVal = new BasePankouDataModel(new String[]{EMPTY_VALUE, EMPTY_VALUE}, new int[]{Color.WHITE, Color.WHITE});
        } else {
            // 占位虚假数据
            retVal = new BasePankouDataModel(new String[]{EMPTY_VALUE, ZERO_STRING}, new int[]{Color.WHITE, Color.WHITE});
        }
        return retVal;
    }

    /**
     * 按类型填充默认占位数据，直到达到 expectedMinSize
     *
     * @param productType 占位数据类型
     * @param isBuyData   为 true 时占位数据加在头部，否则加在尾部
     */
    public static void addPlaceholders(List<BasePankouDataModel> list, int expectedMinSize, int productType,
                                boolean isBuyData) {
        if (list != null && list.size() < expectedMinSize) {
            if (list.size() >= expectedMinSize) {
                return;
            }
            int size = list.size();
            // One placeholder instance fills every missing slot, so all padding rows are the same
            // object, and flagging one dirty flags them all. Example: size 7 and expectedMinSize
            // 10 add three references, at the head for buy data and at the tail otherwise.
            BasePankouDataModel placeHolder = createPlaceholder(productType);
            List<BasePankouDataModel> tmpList = new ArrayList<BasePankouDataModel>();
            for (int j = size; j < expectedMinSize; j++) {
                tmpList.add(placeHolder);
            }
            if (isBuyData) {
                list.addAll(0, tmpList);
            } else {
                list.addAll(tmpList);
            }
        }
    }

    /**
     * 用增量数据更新全量数据：
     * <br> 增量中量为0的价格：从增量中去掉，并把全量中同价格的数据标记为 dirty
     * <br> 增量中其他价格：从全量中删除同价格的数据
     * <br> 无法解析的增量数据被删除
     *
     * @param dataList
     * @param increList
     */
    public static void applyIncrement(List<BasePankouDataModel> dataList, List<BasePankouDataModel> increList) {
        if (dataList != null && increList != null) {
            int increListSize = increList.size();
            BasePankouDataModel pankouValTmpIncre = null;

            // Walks the increments from the end, so removing index i never shifts an increment
            // that has not been visited yet.
            for (int i = increListSize - 1; i >= 0; i--) {
                pankouValTmpIncre = increList.get(i);
                final String priceTmpIncre = pankouValTmpIncre.getPrice();
                final String volumeTmpIncre = pankouValTmpIncre.getVolume();
                try {
                    // Any parse failure ends in the catch and drops this increment. That includes
                    // a fractional volume rejected by Integer.valueOf, or a dataList row whose
                    // price does not parse. Empty and "--" placeholder rows in dataList are skipped.
                    double incrPriceDouble = Double.valueOf(priceTmpIncre);
                    // 单个价格的量为 0
                    if (Integer.valueOf(volumeTmpIncre) <= 0) {
                        // 全量数据中标记需要刷新的数据
                        for (int k = dataList.size() - 1; k >= 0; k--) {
                            // Only the last matching full-list row is flagged. Prices compare as
                            // parsed doubles, so an increment "1.50" matches a full-list "1.5".
                            if (isValidPrice(dataList.get(k).getPrice()) && Double.valueOf(dataList.get(k).getPrice()) == incrPriceDouble) {
                                dataList.get(k).setDirty(true);
                                break;
                            }
                        }
                        // After this removal increList holds only non-zero increments, while the
                        // flagged full-list row stays until removeDirtyEntries deletes it.
                        increList.remove(i);
                    }
                    // 全量数据中删除需要增量刷新的数据
                    else {
                        for (int k = dataList.size() - 1; k >= 0; k--) {
                            if (!isValidPrice(dataList.get(k).getPrice())) {
                                continue;
                            }
                            final double priceConsider = Double.valueOf(dataList.get(k).getPrice());
                            if (priceConsider == incrPriceDouble) {
                                // Only the last row at this price is removed and the increment is
                                // kept. If the full list held the price once, it now lacks it
                                // while increList still carries it.
                                dataList.remove(k);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    if (i >= 0 && i < increList.size()) {
                        increList.remove(i);
                    }
                }
            }
        }
    }

    /**
     * 卖出价格不高于买入第一档的数据剔除
     *
     * @param sellList
     * @param buyList
     */
    public static void removeSellNotAboveBuy(List<BasePankouDataModel> sellList, List<BasePankouDataModel> buyList) {
        if (sellList == null || buyList == null) {
            return;
        }
        try {
            // The first buy row supplies the highest buy price, which holds when the buy list was
            // sorted with sortByPrice(list, false). An empty buy list or an unparsable first price
            // throws into the catch, and nothing is removed.
            final double buyPriceHigh = Double.valueOf(buyList.get(0).getPrice());
            for (int i = sellList.size() - 1; i >= 0; i--) {
                BasePankouDataModel tmpModeSell = sellList.get(i);
                // A sell price that fails to parse, including a "--" placeholder, ends the whole
                // loop and leaves rows at lower indices unchecked. Example: a top buy of 10.00
                // removes sells at 9.99 and 10.00 and keeps 10.01.
                double saleVal = Double.valueOf(tmpModeSell.getPrice());
                if (saleVal <= buyPriceHigh) {
                    sellList.remove(i);
                }
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    public static void sortByPrice(List<BasePankouDataModel> incre, final boolean isSaleData) {
        if (incre != null && incre.size() != 0) {
            Collections.sort(incre, new Comparator<BasePankouDataModel>() {
                @Override
                public int compare(BasePankouDataModel lhs, BasePankouDataModel rhs) {
                    String l = lhs.getPrice();
                    String r = rhs.getPrice();
                    // 空值：isSaleData 时排在前面，否则排在后面
                    if (!isValidPrice(l) && !isValidPrice(r)) {
                        return 0;
                    }
                    if (TextUtils.isEmpty(l) || TextUtils.equals(l, EMPTY_VALUE)) {
                        return isSaleData ? -1 : 1;
                    }
                    if (TextUtils.isEmpty(r) || TextUtils.equals(r, EMPTY_VALUE)) {
                        return isSaleData ? 1 : -1;
                    }
                    try {
                        double left = Double.valueOf(l);
                        double right = Double.valueOf(r);
                        // Sale data sorts ascending and other data descending. Example: 10.2,
                        // 10.0, 10.1 become 10.0, 10.1, 10.2 for sale and 10.2, 10.1, 10.0 for
                        // buy.
                        return left < right ? (isSaleData ? -1 : 1) : (left == right ? 0 : (isSaleData ? 1 : -1));
                    } catch (Exception e) {
                        //do nothing
                    }
                    // When either price fails to parse the pair compares equal, so such rows can
                    // end up among the numeric ones.
                    return 0;
                }
            });
        }
    }

    /**
     * 数据格式不正确的需要剔除
     *
     * @param list
     */
    public static void removeInvalidEntries(List<BasePankouDataModel> list) {
        if (list != null && list.size() != 0) {
            // Iterates backwards so that a removal does not skip the row that follows, and a model
            // whose values array is null is dropped because isValidPair rejects null.
            for (int i = list.size() - 1; i >= 0; i--) {
                BasePankouDataModel mode = list.get(i);
                if (!isValidPair(mode.getValues())) {
                    list.remove(i);
                }
            }
        }
    }

    public static void logList(String log, List<BasePankouDataModel> lst) {
        Logger.withTag(LOG_TAG).e("-----------------------" + log + " -------------------------\r\n");
        // Every line is written at error level under LOG_TAG; a null or empty list logs one line
        // that includes the list itself.
        if (lst != null && lst.size() != 0) {
            for (int i = 0; i < lst.size(); i++) {
                BasePankouDataModel model = lst.get(i);
                Logger.withTag(LOG_TAG).e(" price=" + model.getPrice() + "   vol=" + model.getVolume() + "   isDirty = " + model.isDirty() + "\r\n");
            }
        } else {
            Logger.withTag(LOG_TAG).e("list null  empty" + lst);
        }
    }

    public static double getPreCloseInExtData(StuffBaseStruct pool) {
        // -1 marks a missing previous close, and getPriceColor treats exactly -1 as having no
        // reference, so it keeps the feed colors.
        double preClose = -1;
        if (pool instanceof StuffTableStruct) {
            //上一个收盘价
            StuffTableStruct table = (StuffTableStruct) pool;
            Object extObject = table.getExtData(EXT_DATA_KEY);

            if (extObject != null) {
                try {
                    // The extension value must be a JSON object string. A non-String value fails
                    // the cast and malformed JSON fails parsing, and both are caught and return
                    // -1. optDouble also gives -1 when PRE_CLOSE_EXT_KEY is absent or not numeric.
                    JSONObject extJsonObject = new JSONObject((String) extObject);
                    preClose = extJsonObject.optDouble(PRE_CLOSE_EXT_KEY, -1);
                } catch (Exception e) {
                }
            }

        }
        Logger.withTag(LOG_TAG).e("preCloseInExtData = " + preClose);
        return preClose;
    }

    public static double getPreCloseInData(StuffBaseStruct pool) {
        double preClose = -1;
        //上一个收盘价
        if (pool instanceof StuffTableStruct) {
            StuffTableStruct table = (StuffTableStruct) pool;
            String[] data = table.getData(PRE_CLOSE_DATA_INDEX);
            if (data != null) {
                try {
                    // Only the first string of the returned array is read; an empty array or
                    // non-numeric text leaves -1.
                    preClose = Double.valueOf(data[0]);
                } catch (Exception e) {
                }
            }
        }
        Logger.withTag(LOG_TAG).e("preCloseInData = " + preClose);
        return preClose;
    }

    /**
     * 每行 0、1 列为卖出数据，2、3 列为买入数据，有效的分别加入对应增量列表
     */
    public static void buildIncrementLists(String[][] items, int[][] colors, List<BasePankouDataModel> increA, List<BasePankouDataModel> increBid, int rowCnt, double preClose) {
        // Every row up to rowCnt needs at least four item columns and four color columns. Rows
        // beyond rowCnt are ignored, and too few rows leaves both lists untouched.
        if (items == null || colors == null || items.length < rowCnt || colors.length < rowCnt) {
            return;
        }
        for (int i = 0; i < rowCnt; i++) {
            int[] colorTmpA = new int[2];
            String[] pankouValTmpA = new String[2];
            pankouValTmpA[0] = items[i][0];
            pankouValTmpA[1] = items[i][1];
            int colorA0 = colors[i][0];
            int colorA1 = colors[i][1];
            // Only the price color is recomputed against preClose; the volume color is copied from
            // the feed.
            colorTmpA[0] = DataHandleUtils.getPriceColor(pankouValTmpA[0], colorA0, preClose);
            colorTmpA[1] = colorA1;
            // Pairs with "--" in either slot are skipped, so one side of a row can be added while
            // the other is not.
            if (DataHandleUtils.isValidPair(pankouValTmpA)) {
                BasePankouDataModel bmodelA = new BasePankouDataModel(pankouValTmpA, colorTmpA);
                increA.add(bmodelA);
            }
            int[] colorTmpBid = new int[2];
            String[] pankouValTmpBid = new String[2];
            pankouValTmpBid[0] = items[i][2];
            pankouValTmpBid[1] = items[i][3];
            int colorBid0 = colors[i][2];
            int colorBid1 = colors[i][3];
            colorTmpBid[0] = DataHandleUtils.getPriceColor(pankouValTmpBid[0], colorBid0, preClose);
            colorTmpBid[1] = colorBid1;
            if (DataHandleUtils.isValidPair(pankouValTmpBid)) {
                BasePankouDataModel bmodelBid = new BasePankouDataModel(pankouValTmpBid, colorTmpBid);
                increBid.add(bmodelBid);
            }
        }
    }

    /**
     * 根据价格与昨收比较得出颜色（红 平 绿），无法比较时返回原颜色
     *
     * @param priceValue
     * @param foreTicket
     * @param preClose
     * @return
     */
    public static int getPriceColor(String priceValue, int foreTicket, double preClose) {
        // An empty price, or a preClose of exactly -1 as returned by the previous-close readers
        // when nothing was found, keeps foreTicket. Example: preClose 10.0 gives RED for "10.5",
        // BLACK for "10", GREEN for "9.9" and foreTicket for "--".
        if (!TextUtils.isEmpty(priceValue) && preClose != -1) {
            double priceValueDouble = 0.0d;
            try {
                priceValueDouble = Double.valueOf(priceValue);
            } catch (Exception e) {
                return foreTicket;
            }
            if (priceValueDouble > preClose) {
                return Color.RED;
            } else if (priceValueDouble == preClose) {
                return Color.BLACK;
            } else {
                return Color.GREEN;
            }
        } else {
            return foreTicket;
        }
    }

    public static void trimByDirection(List<BasePankouDataModel> upList, List<BasePankouDataModel> downList, boolean isBiggerToShrink) {
        if (upList == null || downList == null) {
            return;
        }
        if (isBiggerToShrink) {
            // Both branches treat upList as the sell list and downList as the buy list. True trims
            // buy rows at or above the last sell price; false trims sell rows at or below the
            // first buy price.
            removeBuyAtOrAboveSell(upList, downList);
        } else {
            removeSellNotAboveBuy(upList, downList);
        }
    }

    /**
     * 买入价格不低于最后一档卖出价格的数据去掉
     *
     * @param sellList
     * @param buyList
     */
    public static void removeBuyAtOrAboveSell(List<BasePankouDataModel> sellList, List<BasePankouDataModel> buyList) {
        if (sellList == null || buyList == null) {
            return;
        }
        try {
            // The last sell row supplies the comparison price. An empty sell list or an unparsable
            // price there throws into the catch and leaves buyList unchanged.
            final double sellPriceLow = Double.valueOf(sellList.get(sellList.size() - 1).getPrice());
            for (int i = buyList.size() - 1; i >= 0; i--) {
                BasePankouDataModel tmpModeSell = buyList.get(i);
                // An unparsable buy price ends the loop and leaves rows at lower indices
                // unchecked.
                double buyVal = Double.valueOf(tmpModeSell.getPrice());
                if (buyVal >= sellPriceLow) {
                    buyList.remove(i);
                }
            }
        } catch (Exception e) {
            //do nothing
        }
    }


    /**
     * 填充占位数据，去除标记为 dirty 的数据，
     * 超出 acceptedMaxSize + EXTRA_ROW_COUNT 时剪切长度
     *
     * @param model
     * @param acceptedMaxSize
     */
    public static void fillAndTrim(List<BasePankouDataModel> model, int acceptedMaxSize, boolean isSaleData, boolean isStart, int type) {
        if (model == null) {
            DataHandleUtils.fillPlaceholders(model, acceptedMaxSize, type);
            return;
        }
        if (model.size() < acceptedMaxSize) {
            // Sale data is padded at the tail and buy data at the head, because isBuyData is
            // !isSaleData. Example: acceptedMaxSize 10 with 7 sale rows gains three placeholders
            // at the end.
            DataHandleUtils.addPlaceholders(model, acceptedMaxSize, type, !isSaleData);
        }
        //去掉标记为 dirty 的行
        DataHandleUtils.removeDirtyEntries(model, acceptedMaxSize, isSaleData);
        // Trimming runs only past acceptedMaxSize plus EXTRA_ROW_COUNT and cuts back to exactly
        // that sum. It uses the caller's isStart, not isSaleData.
        if (model.size() > acceptedMaxSize + EXTRA_ROW_COUNT) {
            DataHandleUtils.trimToSize(model, acceptedMaxSize, isStart);
        }
    }

    /**
     * 超出 baseLimit + EXTRA_ROW_COUNT 的数据删除，
     * isStart 为 true 时从头部删除，否则从尾部删除
     *
     * @param items
     * @param baseLimit
     */
    public static void trimToSize(List<BasePankouDataModel> items, final int baseLimit,boolean isStart) {
        if (items == null || items.size() <= (baseLimit + EXTRA_ROW_COUNT)) {
            return;
        }
        int size = items.size();
        // Example: baseLimit 20 and size 35 give min 30, so five rows go, from the head when
        // isStart is true and from the tail otherwise.
        int min = baseLimit + EXTRA_ROW_COUNT;
        if (isStart){
            // 每次删除头部一条，共删除 size - min 条
            for (int i = min; i < size; i++) {
                items.remove(0);
            }
        }else{
            for (int i = size - 1; i >= min; i--) {
                items.remove(i);
            }
        }
    }

    /**
     * 列表为空时构造占位数据（结果不返回）
     */
    public static void fillPlaceholders(List<BasePankouDataModel> list, int size, int type) {
        BasePankouDataModel placeHolder = createPlaceholder(type);
        if (list == null) {
            List<BasePankouDataModel> tmpList = new ArrayList<BasePankouDataModel>();
            for (int i = 0; i < size; i++) {
                tmpList.add(placeHolder);
            }
        }
    }

    /**
     * 去掉标记为 dirty 的数据，数量不低于 baseLimit 时才继续删除
     *
     * @param removeFlagList //target
     * @param baseLimit      //对照值
     */
    public static void removeDirtyEntries(List<BasePankouDataModel> removeFlagList, int baseLimit, boolean isStart) {
        if (removeFlagList == null || removeFlagList.size() <= baseLimit) {
            return;
        }
        // 从头或从尾开始删除，需要区分
        if (isStart) {
            // The size check runs before each row, so deletion goes on while size is at least
            // baseLimit and can end one below it. Example: baseLimit 5 and six rows with three
            // dirty removes two, leaving four.
            for (int i = 0; i < removeFlagList.size() && removeFlagList.size() >= baseLimit; i++) {
                if (removeFlagList.get(i).isDirty()) {
                    removeFlagList.remove(i);
                    // Stepping i back rechecks the row that shifted into the removed slot.
                    i--;
                }
            }
        }else{
            // From the tail no index adjustment is needed, because a removal shifts only rows
            // already visited.
            for (int i = removeFlagList.size() - 1; i >= 0 && removeFlagList.size() >= baseLimit; i--) {
                if (removeFlagList.get(i).isDirty()) {
                    removeFlagList.remove(i);
                }
            }
        }

    }
}
