/*
 * Static helpers shared by the curve views: they shrink text to fit, map technical-indicator ids
 * to display names and decimal places, save the selected indicator, and turn timestamps into
 * packed dates or positions along a curve. Most methods keep no state and read from a CurveObj,
 * from the runtime manager given by CurveDataHelper, or from string resources through
 * Utils.getContext(). The one shared state is gmt8Calendar, which getTradingMinuteIndex and
 * getTimeIndex create lazily and then reuse, so whichever runs first fixes its time zone for both.
 * Index helpers return -1 for a position outside the data, and findIndex's binary search backs the
 * nearest-point lookup.
 */
package com.evtanix.android.component.curve.view;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;

import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.data.CurveRuntimeDataStruct;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.middleware.CurveDataUtil;
import com.evtanix.android.component.curve.middleware.CurveRuntimeManager;
import com.evtanix.android.component.curve.tech.select.SelectTechRepository;
import com.evtanix.android.service.MyTechDataManager;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class CurveUtil {
    public static final String TAG = "CurveUtil";
    public static final int TEN_THOUSAND = 10000;
    public static final int SECONDS_PER_MINUTE = 60;
    public static final int MINUTES_PER_HOUR = 60;
    /**
     * Rids in this array, plus those CurveConfig.isBit144Curve accepts, count as special in
     * isSpecialRid; the values are matched against a rid, not a tech id.
     */
    public static final int[] SPECIAL_TECH_IDS = new int[]{29, 57, 58, 65, 87, 71, 100, 101};

    /**
     * Shrinks the paint's text size in 0.5 steps, recursing once per step, until drawText measures
     * no wider than length. It stops at or below size 5 even if the text is still too wide, and
     * leaves the paint alone when any argument is null or length is not positive. Example: at size
     * 12, with text that first fits at 10.5, it tries 11.5, 11 and then 10.5, and returns. The
     * paint is changed in place, so callers that share it keep the smaller size.
     */
    public static void fitTextSize(Paint paint, String drawText, float length) {
        if (paint != null && drawText != null && length > 0 && paint.measureText(drawText) > length) {
            float font_size = paint.getTextSize();
            if (font_size <= 5) {
                return;
            }
            font_size -= 0.5f;
            paint.setTextSize(font_size);
            fitTextSize(paint, drawText, length);
        }
    }

    /**
     * Linear scan over SPECIAL_TECH_IDS, then the bit-144 check; selectTech uses a true result to
     * skip saving.
     */
    public static boolean isSpecialRid(int curRid) {
        for (int id : SPECIAL_TECH_IDS) {
            if (curRid == id) {
                return true;
            }
        }
        if (CurveConfig.isBit144Curve(curRid)) {
            return true;
        }
        return false;
    }

    /**
     * Token in the intro URL template that getTechIntroUrl replaces with the indicator
     * abbreviation.
     */
    public static final String PLACEHOLDER = "%s";

    /**
     * getTechIntroUrl(获取技术指标介绍地址)
     *
     * @param techID
     * @return 介绍地址，没有对应地址时为 null
     */
    public static String getTechIntroUrl(int techID) {
        // Only id 7006 has an abbreviation; every other id leaves it empty, and the method returns
        // null without touching the template.
        String url = Utils.getContext().getString(R.string.fenshi_tech_intro_url);
        String techNameAbv = "";
        switch (techID) {
            case 7006:
                techNameAbv = "zjby";
                break;
        }
        String newUrl = null;
        if (!TextUtils.isEmpty(techNameAbv)) {
            newUrl = url.replace(PLACEHOLDER, techNameAbv);
        }
        return newUrl;
    }

    public static List<ColorTextItem> buildColorTextItems(CurveColorTextModel curveColorTextModel,
            CurveObj curveObj, int klineCurIndex) {

        // Decorates the model's own item list in place and returns that list, or null when the
        // model or its list is null. Index i of the list is paired with line description i, so the
        // list must hold at least getSize() entries; with klineCurIndex -1 the items come back
        // undecorated.
        List<ColorTextItem> textItems = null;
        if (curveColorTextModel != null) {
            int size = curveColorTextModel.getSize();
            textItems = curveColorTextModel.getItems();
            if (textItems != null) {
                for (int i = 0; i < size; i++) {
                    CurveLineParser.EQCurveLineDesc desc = curveColorTextModel.getLineDesc(i);
                    if (klineCurIndex != -1) {
                        ColorTextItem curItem = textItems.get(i);
                        CurveDataUtil.decorateColorTextItem(curItem, klineCurIndex, desc, curveObj, false);
                    }
                }
            }
        }
        return textItems;
    }

    public static int getRangeLength(CurveObj curveObj) {
        // Fallback length used when there is no curve, no int[] extra under key 32770, or the pair
        // is not a start below an end.
        int length = 1200;
        if (curveObj == null) {
            return length;
        }
        StuffCurveStruct stuffData = curveObj.getStuffData();
        if (stuffData == null) {
            // Without current stuff data, the curve's default data supplies the range.
            stuffData = curveObj.getDefaultStuffData();
        }
        Object extData = stuffData.getExtData(32770);
        if (!(extData instanceof int[])) {
            return length;
        }
        // The extra is read as {start, end}; e.g. {570, 900} gives 330, while {900, 900} keeps
        // 1200.
        int[] offset = (int[]) extData;
        if (offset != null && offset.length == 2) {
            int start = offset[0];
            int end = offset[1];
            if (start < end) {
                length = end - start;
            }
        }

        return length;
    }

    public static int getDisplayCount(CurveObj curveObj) {
        // Sums the spans of consecutive {start, end} pairs in item data 32770 and returns at least
        // the curve's data length. Example: {0, 120, 150, 270} gives 120 + 120 = 240, and a
        // trailing odd entry is ignored. With no curve or item data the result is 0.
        int result = 0;
        if (curveObj == null) {
            return result;
        }
        CurveObj.EQCurveItemData itemData = curveObj.getItemData(32770);
        if (itemData == null) {
            return result;
        }
        Object data = itemData.getData();
        if (data instanceof int[]) {
            int[] offset = (int[]) data;
            for (int i = 0; i < offset.length / 2; i++) {
                result += offset[i * 2 + 1] - offset[i * 2];
            }
        }

        // When the pairs cover fewer points than the curve holds, the data length wins.
        result = Math.max(result, curveObj.getDataLength());

        return result;
    }

    /**
     * (保存技术指标设置)
     *
     * @param setTechID
     * @param isFenshi
     * @param isKlineTwo
     */
    public static void saveTechSetting(int setTechID, boolean isFenshi, boolean isKlineTwo) {
        // Updates the in-memory runtime struct and the saved preference together so the two agree;
        // isFenshi takes precedence over isKlineTwo, and with no runtime manager nothing is saved.
        CurveRuntimeManager runtimeManager = CurveDataHelper.getRuntimeManager();
        if (runtimeManager != null) {
            if (isFenshi) {
                runtimeManager.getDataStruct().setTechId(setTechID);
                HQSPConfig.saveInt("sp_tech_setting", "sp_fenshi_tech_setting", setTechID);
            } else if (isKlineTwo) {
                runtimeManager.getDataStruct().setKlineSecondTechId(setTechID);
                HQSPConfig.saveInt("sp_tech_setting", "sp_kline_tech_setting2", setTechID);
            } else {
                runtimeManager.getDataStruct().setKlineTechId(setTechID);
                HQSPConfig.saveInt("sp_tech_setting", "sp_kline_tech_setting", setTechID);
            }
        }
    }

    /**
     * @param market
     * @param techid
     * @param rid
     * @param klineSecond
     * @return void 只要是这些特殊K线， 都不保存位置设置
     */
    public static void selectTech(String market, int techid, int rid, int klineSecond) {
        // Special rids never store a selection.
        if (isSpecialRid(rid)) {
            return;
        }
        // hasBit1 on the rid picks which of the two stored selections the repository updates.
        boolean isTech1 = CurveConfig.hasBit1(rid);

        SelectTechRepository repository = new SelectTechRepository();
        repository.saveSelectedTech(market, isTech1, klineSecond, techid);
    }

    /**
     * getTechSetting(获取技术指标设置)
     *
     * @param fenshi
     * @param klineTwo
     * @return 技术指标 id，无法获取时为 0
     */
    @Deprecated
    public static int getTechSetting(String market, boolean fenshi, boolean klineTwo) {
        // Follows the same precedence as saveTechSetting: fenshi first, then the second K-line
        // slot, then the first; 0 if the runtime manager or its struct is missing.
        int techID = 0;
        CurveRuntimeManager runtimeManager = CurveDataHelper.getRuntimeManager();
        if (runtimeManager == null) {
            return techID;
        }

        CurveRuntimeDataStruct dataStruct = runtimeManager.getDataStruct();
        if (dataStruct == null) {
            return techID;
        }
        if (fenshi) {
            techID = dataStruct.getTechId();
        } else if (klineTwo) {
            techID = dataStruct.getKlineSecondTechId();
        } else {
            techID = dataStruct.getKlineTechId();
        }
        return techID;
    }

    public static String[] getTechNames(List<Integer> techIdList, boolean isShort) {
        // Builds an array parallel to techIdList, in which ids with no TechItem or an empty name
        // become "--". Returns null when the list or the id map is null.
        String[] techNames = null;
        HashMap<Integer, MyTechDataManager.TechItem> allTechs = MyTechDataManager.getInstance().getTechItemsById();
        Resources res = Utils.getContext().getResources();
        if (techIdList != null && allTechs != null) {
            techNames = new String[techIdList.size()];
            for (int i = 0; i < techNames.length; i++) {
                int techId = techIdList.get(i);
                MyTechDataManager.TechItem techItem = allTechs.get(techId);
                String techName = null;
                if (techItem != null) {
                    techName = techItem.getTechName();
                }

                if (techName == null || "".equals(techName)) {
                    techNames[i] = "--";
                } else {
                    if (isShort) {
                        // Short names come from string resources for the ids listed in
                        // getTechShortName; other ids keep the full name.
                        techNames[i] = getTechShortName(res, techName, techId);
                    } else {
                        techNames[i] = techName;
                    }
                }
            }
        }
        return techNames;
    }

    public static String getTechShortName(Resources resources, String techName, int techID) {
        // Ids not listed below return the given name unchanged.
        String techNameAbv = techName;
        switch (techID) {
            case 1001:
                techNameAbv = resources.getString(R.string.kline_ZLLD);
                break;
            case 7102:
                techNameAbv = resources.getString(R.string.kline_VOL);
                break;
            case 7031:
                techNameAbv = resources.getString(R.string.fenshi_DDJL);
                break;
            case 7032:
                techNameAbv = resources.getString(R.string.fenshi_DDJE);
                break;
            case 7030:
                techNameAbv = resources.getString(R.string.fenshi_BBD);
                break;
            case 7131:
                techNameAbv = resources.getString(R.string.kline_ddjl);
                break;
            case 7132:
                techNameAbv = resources.getString(R.string.kline_ddje);
                break;
            case 7133:
                techNameAbv = resources.getString(R.string.kline_zlmm);
                break;
            case 7134:
                techNameAbv = resources.getString(R.string.kline_sqdb);
                break;
            case 7135:
                techNameAbv = resources.getString(R.string.kline_sunshine);
                break;
            case 7136:
                techNameAbv = resources.getString(R.string.kline_MACD_CLOUD);
                break;
            case 7137:
                techNameAbv = resources.getString(R.string.kline_KDJ_CLOUD);
                break;
            case 7138:
                techNameAbv = resources.getString(R.string.kline_WR_CLOUD);
                break;
            case 7139:
                techNameAbv = resources.getString(R.string.kline_RSI_CLOUD);
                break;
            case 7140:
                techNameAbv = resources.getString(R.string.kline_dxb_hptp);
                break;
        }

        return techNameAbv;
    }

    public static String getTechName(int techID) {
        // Unknown ids yield the empty string; 7003 and 7004 share one name.
        String techNameAbv = "";
        Resources resources = Utils.getContext().getResources();
        switch (techID) {
            case 7003:
            case 7004:
                techNameAbv = resources.getString(R.string.fenshi_VOL);
                break;
            case 7051:
                techNameAbv = resources.getString(R.string.fenshi_macd);
                break;
            case 7009:
                techNameAbv = resources.getString(R.string.fenshi_jbcj);
                break;
            case 7006:
                techNameAbv = resources.getString(R.string.fenshi_zjby);
                break;
            case 7008:
                techNameAbv = resources.getString(R.string.fenshi_cjdb);
                break;
            case 7005:
                techNameAbv = resources.getString(R.string.fenshi_liangbi);
                break;
            case 7030:
                techNameAbv = resources.getString(R.string.fenshi_dp_bbd);
                break;
            case 7031:
                techNameAbv = resources.getString(R.string.fenshi_ddjl);
                break;
            case 7032:
                techNameAbv = resources.getString(R.string.fenshi_ddje);
                break;
            case 7033:
                techNameAbv = resources.getString(R.string.fenshi_zljg);
                break;
        }
        return techNameAbv;
    }

    /**
     * 在有序数组的 [start, end] 区间内二分查找 testID，
     * 未精确命中时返回最近的较大值下标、-1 或插入点取反
     *
     * @param start
     * @param end
     * @param list
     * @param testID
     * @return int
     */
    public static int findNearestIndex(int start, int end, double[] list, double testID) {
        // Non-exact search: on a miss it returns the index of the first element above testID once
        // both neighbours bracket it. Example: list {1, 3, 5} with testID 4 checks mid 1 (3 < 4,
        // and the next value 5 > 4) and returns 2.
        return findIndex(start, end, list, testID, false);
    }

    public static int findIndex(int start, int end, double[] list, double testID, boolean exact) {
        // A null list or an invalid range gives -1; start and end are inclusive and must lie
        // within the array.
        if (list == null || start < 0 || end < start || end >= list.length) {
            return -1;
        }
        while (start <= end) {
            // The unsigned shift keeps the midpoint correct even if start + end overflows int.
            int mid = (start + end) >>> 1;
            double midValue = list[mid];
            if (midValue < testID) {
                // The -1 checks test the array ends, not the search range, so a value past the
                // last element or before the first returns -1. Example: {1, 3, 5} with testID 6
                // moves to mid 2 (5 < 6, last element) and returns -1.
                if (mid == (list.length - 1)) {
                    return -1;
                } else if (!exact && list[mid + 1] > testID) {
                    return mid + 1;
                }
                start = mid + 1;
            } else if (midValue > testID) {
                if (mid == 0) {
                    return -1;
                } else if (!exact && list[mid - 1] < testID) {
                    return mid;
                }
                end = mid - 1;
            } else {
                // Equal non-zero values match at once. Equal zeros and NaN fall through, so -0.0
                // and 0.0 are ordered by their bit patterns, with -0.0 below 0.0 and NaN above
                // every number.
                if (midValue != 0.0 && midValue == testID) {
                    return mid;
                }
                long midBits = Double.doubleToLongBits(midValue);
                long keyBits = Double.doubleToLongBits(testID);
                if (midBits < keyBits) {
                    if (mid == (list.length - 1)) {
                        return -1;
                    } else if (!exact && list[mid + 1] > testID) {
                        return mid + 1;
                    }
                    start = mid + 1;
                    continue;
                } else if (midBits > keyBits) {
                    if (mid == 0) {
                        return -1;
                    } else if (!exact && list[mid - 1] < testID) {
                        return mid;
                    }
                    end = mid - 1;
                    continue;
                }
                return mid;
            }
        }
        // Reached only when the loop runs out without returning. Example: an exact search for 4 in
        // {1, 3, 5} moves start to 2, then end to 1, and returns ~2, which is -3.
        return ~start;
    }

    /**
     * @param rid
     * @param techid
     * @param decimal
     * @param mq
     * @return 小数位数
     */
    public static int getDecimalDigits(int rid, int techid, int decimal, EQBasicStockInfo mq) {
        // Branches are tried in order and the first match wins. For example, a market-217 stock
        // skips the first branch and returns 3 for any techid. With mq null, or when no branch
        // matches, the passed decimal is returned.
        if (mq != null) {
            String mMarket = mq.mMarket;
            if (CurveConfig.hasBit4(rid) && techid == 7101
                    && !StockMarketUtils.isMarket217(mMarket) && !StockMarketUtils.isMarket41(mMarket)
                && !StockMarketUtils.isMarketInI0List(mMarket)) {
                return 0;
            } else if (CurveConfig.isSpecialCurve(rid) && (techid == 7101 || techid == 7001)) {
                return 3;
            } else if (StockMarketUtils.isMarket217(mMarket)) {
                return 3;
            } else if (StockMarketUtils.isMarket16Or20Or32Or36(mMarket) && (techid == 7101 || techid == 7001)) {
                return 3;

            } else if (StockMarketUtils.isMarket18Str(mMarket) && (techid == 7101 || techid == 7001)) {
                return 3;

            } else if (CurveConfig.hasBit4(rid) && StockMarketUtils.isMarketInI0List(mMarket) && techid==7002) {
                return 2;

            }else if (StockMarketUtils.isMarket146(mMarket) && (techid == 7101 || techid == 7001)) {
                return 3;
            }else if(StockMarketUtils.isMarketInF0List(mMarket) && (techid == 7101 || techid == 7001)){
                return 3;

            }else if((StockMarketUtils.isMarket176To182(mMarket)||StockMarketUtils.isMarket73(mMarket)||StockMarketUtils.isMarket153OrT0(mMarket))
                    && (techid == 7101 || techid == 7001)){
                return 3;

            } else if (StockMarketUtils.isMarketInEList(mMarket) && (techid == 7101 || techid == 7001)) {
                return 0;
            } else if (StockMarketUtils.isMarketG2(mMarket) || CurveConfig.isBit160(rid)) {
                return 2;
            } else if (StockMarketUtils.isMarketInLList(mMarket) && (techid == 7101 || techid == 7001)) {
                return 4;
            } else if (StockMarketUtils.isMarketT(mMarket) ) {
                return 4;
            } else if (StockMarketUtils.isMarketO1OrBjs(mMarket) && (techid == 7101 || techid == 7001)) {
                return 3;
            }
        }
        return decimal;
    }

    /**
     * Packs local-time fields into one int-sized value: year minus 1900 in bits 20-27, month 1-12
     * in bits 16-19, day in bits 11-15, hour in bits 6-10 and minute in bits 0-5. Seconds are
     * dropped, and years past 1900 + 255 lose their high bits to the mask. Example without the
     * year field: month 3, day 5, hour 14 and minute 7 give 0x30000 | 0x2800 | 0x380 | 0x7 =
     * 0x32B87.
     */
    public static long packDateTime(long timeMillis) {
        Calendar dateTime = Calendar.getInstance();
        dateTime.setTimeInMillis(timeMillis);
        int year = dateTime.get(Calendar.YEAR) - 1900;
        year = year << 20 & 0xff00000;
        int month = dateTime.get(Calendar.MONTH) + 1;
        month = (month << 16) & 0xf0000;
        int day = dateTime.get(Calendar.DATE) << 11 & 0xf800;
        int hour = dateTime.get(Calendar.HOUR_OF_DAY) << 6 & 0x7c0;
        int minute = dateTime.get(Calendar.MINUTE) & 0x3f;
        return year | month | day | hour | minute;
    }

    /**
     * (判断 DataTime 的分秒数是否等于 Time 加 15 分钟)
     *
     * @param Time
     * @param DataTime
     * @return boolean
     */
    public static boolean isAtTimePoint(int Time, double DataTime) {
        try {
            // DataTime is taken as seconds since the epoch, and only the minute and second within
            // the hour, in the default time zone, are compared. Example: Time 0 matches any
            // hh:15:00, and a Time of 2700 or more can never match because the sum exceeds 3599.
            Date random = new Date(Math.round(DataTime) * 1000L);
            int min = random.getMinutes();
            int sec = random.getSeconds();
            int ali = min * 60 + sec;
            int myTime = Time + 15 * 60;
            if (ali == myTime) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    public static Calendar gmt8Calendar = null;

    public static int getTradingMinuteIndex(double DataTime) {
        // Created lazily and kept in the shared gmt8Calendar field; getTimeIndex reuses whatever
        // calendar is already there.
        if (gmt8Calendar == null) {
            TimeZone tz = TimeZone.getTimeZone("GMT+8");
            gmt8Calendar = Calendar.getInstance(tz);
        }
        gmt8Calendar.setTimeInMillis(Math.round(DataTime * 1000));
        int hour = gmt8Calendar.get(Calendar.HOUR_OF_DAY);
        int minute = gmt8Calendar.get(Calendar.MINUTE);
        int sec = gmt8Calendar.get(Calendar.SECOND);
        int index = -1;
        // Only hour 9 yields an index, counted in seconds since 9:15. So 9:20:30 gives 330, times
        // before 9:15 give negatives such as -300 at 9:10:00, and 9:25 onward is capped at 599.
        // Any other hour returns -1.
        if (hour == 9) {
            minute = minute - 15;
            index = minute * 60 + sec;
        }
        if (index > 599) {
            index = 599;
        }
        return index;
    }

    public static int getTimeIndex(double DataTime, CurveObj mCurveObj) {
        // If this runs before getTradingMinuteIndex, the shared calendar uses the default time
        // zone, and getTradingMinuteIndex then reuses it instead of GMT+8.
        if (gmt8Calendar == null) {
            Calendar calendar = Calendar.getInstance();
            gmt8Calendar = calendar;
        }
        int totalMinutes = CurveUtil.getRangeLength(mCurveObj);
        gmt8Calendar.setTimeInMillis(Math.round(DataTime * 1000));
        int hour = gmt8Calendar.get(Calendar.HOUR_OF_DAY);
        int minute = gmt8Calendar.get(Calendar.MINUTE);
        int sec = gmt8Calendar.get(Calendar.SECOND);
        // Seconds since midnight, compared directly with the curve's offset pair. Example: offsets
        // {34200, 41400} and time 36000 give index 1800, and any index is clamped to the range
        // length minus one.
        int time = hour * 3600 + minute * 60 + sec;
        int index = -1;
        int[] offset = CurveDataHelper.getCurveOffsets(mCurveObj);
        if (totalMinutes > 0 && offset[0] <= time && offset[1] >= time) {
            index = time - offset[0];
        }
        if (index > totalMinutes - 1) {
            index = totalMinutes - 1;
        }
        return index;
    }

    /**
     * @return 当前服务器时间秒钟数
     */
    public static long getCurrentServerTimeSeconds(){
        // Integer division drops the milliseconds.
        return WeituoDateTimeManager.getInstance().getTimeMillis(true) / 1000;
    }

    public static boolean isKlinePeriod(int period) {
        // Inclusive range: periods 5 through 9.
        return period >= 5 && period <= 9;
    }

    /**
     * @param colorTextModel
     * @param curveObj
     * @param currentIndex
     */
    public static ColorTextItem buildHeadTextItem(CurveHeadTextModel colorTextModel,
                                                  CurveObj curveObj, int currentIndex) {
        // Uses the first line description whose first draw data id is 1 and decorates a fresh item
        // at currentIndex. Returns null when the model is null or no line matches.
        ColorTextItem textItem = null;
        if(colorTextModel != null) {
            int size = colorTextModel.getSize();
            boolean isHas = false;
            CurveLineParser.EQCurveLineDesc lineDesc = null;
            for(int i = 0; i < size; i++) {
                CurveLineParser.EQCurveLineDesc desc = colorTextModel.getLineDesc(i);
                int[] dataId = desc.getDrawDataIds();
                if(dataId != null && dataId.length >= 1 && dataId[0] == 1) {
                    isHas = true;
                    lineDesc = desc;
                    break;
                }
            }
            if(isHas) {
                textItem = new ColorTextItem();
                CurveDataUtil.decorateColorTextItem(textItem, currentIndex, lineDesc, curveObj, true);
            }
        }

        return textItem;
    }

    /**
     * 按下标为列表中的每一项填充时间文本
     */
    public static void fillTimeList(CurveHeadTextModel colorTextModel,
                                    CurveObj curveObj, ArrayList<ColorTextItem> colorTextItemList) {
        if(colorTextModel == null || colorTextItemList == null) {
            return;
        }
        // Uses the same line search as buildHeadTextItem; each item is then decorated with its own
        // list position as the data index, so item 0 gets point 0.
        int size = colorTextModel.getSize();
        boolean isHas = false;
        CurveLineParser.EQCurveLineDesc lineDesc = null;
        for(int i = 0; i < size; i++) {
            CurveLineParser.EQCurveLineDesc desc = colorTextModel.getLineDesc(i);
            int[] dataId = desc.getDrawDataIds();
            if(dataId != null && dataId.length >= 1 && dataId[0] == 1) {
                isHas = true;
                lineDesc = desc;
                break;
            }
        }
        if(isHas) {
            for(int i = 0; i < colorTextItemList.size(); i++) {
                ColorTextItem textItem = colorTextItemList.get(i);
                CurveDataUtil.decorateColorTextItem(textItem, i, lineDesc, curveObj, true);
            }

        }

    }

}
