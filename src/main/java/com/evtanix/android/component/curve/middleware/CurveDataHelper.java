/*
 * Gathers static helpers shared by the curve code: tech-id and period range checks, market-id
 * membership tests, price rounding, trading-time arithmetic, and readers for numbered extra data
 * on StuffCurveStruct. It opens streams on files in the SD card netFile directory and the private
 * MyTechSettings directory, and it lazily creates the shared runtime manager and data cache. A
 * static calendar, set up on first use with a GMT+8 default zone, is reused by getMinuteIndex. The
 * singleton instance holds the default marker data and the main tech id, and a locked set records
 * which rids already have cached page data.
 */
package com.evtanix.android.component.curve.middleware;

import android.content.Context;
import android.text.TextUtils;

import com.evtanix.android.component.curve.constants.CurveDataConstants;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.MyTechDataConstant;
import com.evtanix.middleware.cache.MobileDataCache;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CurveDataHelper {

    /**
     * Tech ids matched by isInTechIdList.
     */
    public static final int[]
            TECH_IDS = {59, 60, 61, 62};

    /**
     * Resolved once through the router when the class is loaded.
     */
    public static final IConnectionService
            CONNECTION_SERVICE = getConnectionService();

    /**
     * 100 rounds prices to two decimals; roundPriceByMarket uses the 1000 scale instead for
     * three-decimal markets.
     */
    public static final int PRICE_SCALE_INT = 100;

    public static final double PRICE_SCALE = 100.0;

    public static final int VOLUME_SCALE_INT = 1000;

    public static final double VOLUME_SCALE = 1000.0;

    public static final int LAST_MINUTE_INDEX = 59;

    public static final String CLEAR_CACHE_KEY = "struct_clear_cache_key";

    public static final int HOUR_MINUTES = 60;

    public static final int HALF_HOUR_MINUTES = 30;

    public static final int FULL_HOUR_MINUTES = 60;

    public static final int SIXTY_ONE = 61;

    public static final int SIXTY_TWO = 62;

    public static final int MAX_PAGE_SIZE = 20000;

    /**
     * Created on the first getMinuteIndex call and reused by every later call.
     */
    public static Calendar tradeCalendar;

    public static CurveRuntimeManager runtimeManager;

    public static MobileDataCache dataCache;

    /**
     * Both bounds are exclusive, so this is true only for 7101 through 7198.
     */
    public static boolean isTechBetween7100And7199(int techId) {
        if (techId > 7100 && techId < 7199) {
            return true;
        }
        return false;
    }

    /**
     * Exclusive bounds: true for 7130 through 7148.
     */
    public static boolean isTechBetween7129And7149(int techId) {
        if (techId > 7129 && techId < 7149) {
            return true;
        }
        return false;
    }

    /**
     * The lower bound is inclusive here: true for 7030 through 7048.
     */
    public static boolean isTechBetween7030And7049(int techId) {
        if (techId > 7029 && techId < 7049) {
            return true;
        }
        return false;
    }

    /**
     * Exclusive bounds: true for 7001 through 7098.
     */
    public static boolean isTechBetween7000And7099(int techId) {
        if (techId > 7000 && techId < 7099) {
            return true;
        }
        return false;
    }

    public static boolean isMidPeriod(int p) {
        return p >= 5 && p <= 9;
    }

    /**
     * Unlike isMidPeriod, this excludes 5: true for 6 through 9.
     */
    public static boolean isShortPeriod(int p) {
        return p > 5 && p <= 9;
    }

    // 9点档内距9:15的秒数，其它时间为-1，最大599
    public static int getMinuteIndex(double dataTime) {
        // The first call sets the JVM default time zone to GMT+8, which also affects every later
        // Calendar.getInstance, such as the one in encodeDateTime. dataTime is in seconds.
        if (tradeCalendar == null) {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
            tradeCalendar = Calendar.getInstance();
        }
        long time = Math.round(dataTime * 1000);
        tradeCalendar.setTimeInMillis(time);
        int hour = tradeCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = tradeCalendar.get(Calendar.MINUTE);
        int second = tradeCalendar.get(Calendar.SECOND);
        // At 09:20:30 this gives (20 - 15) * 60 + 30 = 330. Times before 09:15 give negative
        // values other than -1; for example, 09:10:00 gives -300.
        if (hour == 9) {
            minute -= 15;
            minute = minute * HOUR_MINUTES;
            minute = minute + second;
        } else {
            minute = -1;
        }
        return Math.min(minute, 599);
    }

    /**
     * temp is cleared and reused as the output buffer. "-1.5%" leaves "1.5%" in temp, parses as
     * -1.5 and returns "-1.5%"; "3" returns "+3". Values within 1e-7 of zero get no sign.
     */
    public static String formatSignedValue(String value, StringBuffer temp) {
        temp.setLength(0);
        if (value == null) {
            return temp.toString();
        }
        try {
            if (value.startsWith("+") || value.startsWith("-")) {
                temp.append(value.substring(1));
            } else {
                temp.append(value);
            }
            if (value.endsWith("%")) {
                String[] floatValue = value.split("%");
                value = floatValue[0];
            }
            float f = Float.parseFloat(value);
            if (f > 0.0000001f) {
                temp.insert(0, "+");
            } else if (f < -0.0000001f) {
                temp.insert(0, "-");
            }
        } catch (Throwable e) {
            temp.setLength(0);
            temp.append(value);
        }
        return temp.toString();
    }

    /**
     * Markets in groups C, G or H, and ids 73 and 18, round to three decimals; all others round to
     * two. So 12.3456 becomes 12.346 or 12.35.
     */
    public static double roundPriceByMarket(double prevPrice, String marketId) {
        boolean isHigh = isMarketIdIn(marketId, CurveDataConstants.MARKET_GROUP_C)
                || isMarketIdIn(marketId, CurveDataConstants.MARKET_GROUP_G)
                || isMarketIdIn(marketId, CurveDataConstants.MARKET_GROUP_H)
                || isMarketIdIn(marketId, 73)
                || isMarketIdIn(marketId, 18);
        double scale = PRICE_SCALE;
        if (isHigh) {
            scale = VOLUME_SCALE;
        }
        double price = Math.round(prevPrice * scale);
        return price / scale;
    }

    /**
     * Returns null when no SD card directory is found.
     */
    public static String getNetFileDir() {
        File sdFile = FileUtils.getSdCardDir();
        if (sdFile != null) {
            return sdFile.getAbsolutePath() + "/hexin/netFile/";
        } else {
            return null;
        }
    }

    /**
     * Creates the directory when the card is available and the file when it is absent; the stream
     * overwrites existing content. Returns null when opening fails. The caller must close the
     * stream.
     */
    public static OutputStream openCacheFileOutput(String filename) {
        File sdFile = FileUtils.getSdCardDir();
        if (sdFile == null) {
            if (filename == null) {
                return null;
            }
        }
        String dir = getNetFileDir();
        if (FileUtils.isSdCardAvailable()) {
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
        }
        FileOutputStream fos = null;
        File f = new File(dir, filename);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            fos = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fos;
    }

    /**
     * Returns null when the file does not exist or cannot be opened.
     */
    public static InputStream openCacheFileInput(String filename) {
        File sdFile = FileUtils.getSdCardDir();
        if (sdFile == null) {
            if (filename == null) {
                return null;
            }
        }
        String dir = getNetFileDir();
        FileInputStream fis = null;
        File f = new File(dir + File.separator + filename);
        if (!f.exists()) {
            return null;
        }
        try {
            fis = new FileInputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return fis;
    }

    /**
     * Settings files live in the app-private "MyTechSettings" directory from Context.getDir.
     * Returns true whenever the file existed, whatever delete reports.
     */
    public static boolean deleteSettingsFile(Context context, String filename) {
        if (context != null) {
            File dir = context.getDir("MyTechSettings", Context.MODE_PRIVATE);
            File existingFile = new File(dir, filename);
            if (existingFile.exists()) {
                existingFile.delete();
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites any existing file. Returns null for a null name or context, or when the file
     * cannot be opened.
     */
    public static OutputStream openSettingsFileOutput(Context context, String filename) {
        if (filename == null) {
            return null;
        }
        FileOutputStream fos = null;
        if (context != null) {
            File dir = context.getDir("MyTechSettings", Context.MODE_PRIVATE);
            File exitingFile = new File(dir, filename);
            try {
                fos = new FileOutputStream(exitingFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }
        return fos;
    }

    /**
     * Returns null for a null name or context, or for a missing file.
     */
    public static InputStream openSettingsFileInput(Context context, String filename) {
        if (filename == null) {
            return null;
        }
        FileInputStream fis = null;
        if (context != null) {
            File dir = context.getDir("MyTechSettings", Context.MODE_PRIVATE);
            File existingFile = new File(dir, filename);
            if (!existingFile.exists()) {
                return null;
            }
            try {
                fis = new FileInputStream(existingFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return fis;
    }

    /**
     * Returns names, not paths, of the files in the app cache directory whose name contains the
     * given text; the list is empty for a null context.
     */
    public static List<String> listCacheFilesContaining(final Context context,
            final String name) {
        List<String> list = new ArrayList<String>();
        if (context != null) {
            File cacheDir = context.getCacheDir();
            File[] files = cacheDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.getName().contains(name)) {
                        list.add(file.getName());
                    }
                }
            }
        }
        return list;
    }

    public static List<String> listSettingsFilesContaining(final Context context,
            final String name) {
        List<String> list = new ArrayList<String>();
        if (context != null) {
            File dir = context.getDir("MyTechSettings", Context.MODE_PRIVATE);
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.getName().contains(name)) {
                        list.add(file.getName());
                    }
                }
            }
        }
        return list;
    }

    public static IConnectionService getConnectionService() {
        return Router.getService(IConnectionService.class,
                "ConnectionService");
    }

    /**
     * Created on the first call and kept for every later call; getMemberInfo goes through it.
     */
    public static CurveRuntimeManager getRuntimeManager() {
        if (runtimeManager == null) {
            runtimeManager = new CurveRuntimeManager();
        }
        return runtimeManager;
    }

    public static MobileDataCache getDataCache() {
        if (dataCache == null) {
            dataCache = new MobileDataCache();
        }
        return dataCache;
    }

    /**
     * Returns false for a null or empty array; otherwise each element must equal value exactly.
     */
    public static boolean allEqualTo(double[] values, double value) {
        if (values == null || values.length <= 0) {
            return false;
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] != value) {
                return false;
            }
        }
        return true;
    }

    // 判断市场id是否在给定的市场id列表中
    public static boolean isMarketIdIn(String marketId, int... validMarketIds) {
        // Compares marketId with the decimal text of each id, so "73" matches 73 but "073" does
        // not; a null marketId matches nothing.
        for (int id : validMarketIds) {
            if (String.valueOf(id).equals(marketId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断市场是否属于F组
     */
    public static boolean isInMarketGroupF(String marketId) {
        return isMarketIdIn(marketId, CurveDataConstants.MARKET_GROUP_F);
    }

    /**
     * 判断市场是否属于E组
     */
    public static boolean isInMarketGroupE(String marketId) {
        return isMarketIdIn(marketId, CurveDataConstants.MARKET_GROUP_E);
    }

    /**
     * 判断市场是否属于D组
     */
    public static boolean isInMarketGroupD(String marketId) {
        return isMarketIdIn(marketId, CurveDataConstants.MARKET_GROUP_D);
    }

    /**
     * Minutes of trading elapsed since 09:30 of the server date. The morning counts up to 120, the
     * lunch break holds at 120 and the afternoon resumes from 13:00. At 14:00, 270 - 90 gives 180,
     * and 15:00 gives 240. Before 09:30 and after 15:00 the result is 0.
     */
    public static long getElapsedTradingMinutes() {
        long timeMillis = WeituoDateTimeManager.getInstance().getServerTimeMillis();
        String date = DateUtil.formatMillisGmt8(timeMillis, "yyyyMMdd");
        if (TextUtils.isEmpty(date)) {
            return 0L;
        }
        long timeMinutes = (timeMillis - DateUtil.parseToMillis(date + "0930", "yyyyMMddHHmm"))
                / 60000L;
        if (timeMinutes <= 0) {
            return 0L;
        }
        if (timeMinutes - 120 <= 0) {
            return timeMinutes;
        }
        if (timeMinutes - 210 < 0) {
            return 120L;
        }
        if (timeMinutes - 330 > 0) {
            return 0L;
        }
        return (timeMinutes - 90);
    }

    public static String getUserId() {
        return HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid();
    }

    // 用户id为空或以"mt_"开头
    public static boolean isTempUser() {
        return TextUtils.isEmpty(getUserId()) || getUserId().startsWith("mt_");
    }

    public static String getSid2() {
        return HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getSid();
    }

    /**
     * The user switch defaults to on when never stored; both it and the global property must be
     * true.
     */
    public static boolean isEtfIopvEnabled() {
        boolean isEnableEtfIopvRealTimeInSetting = SPUtils.getInstance(
                "sp_name_etf_iopv").getBoolean(
                "sp_key_etf_iopv", true);
        return isEnableEtfIopvRealTimeInSetting && HqCorePropertyUtils.getProperty().etfIopvValid;
    }

    public static int getThemeColor(final String key) {
        return CurveThemeManager.getCurveColor2(key);
    }

    /**
     * flag is a character index into sid. For sid "0010", flag 2 is set, while flag 5 is false
     * because the string is too short.
     */
    public static boolean hasSidFlag(String sid, int flag) {
        return (sid != null && sid.length() >= (flag + 1) && sid.charAt(flag) == '1');
    }

    public static boolean isInTechIdList(int techId) {
        for (int i = 0; i < TECH_IDS.length; i++) {
            if (TECH_IDS[i] == techId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats Integer.MAX_VALUE, its negation and, through isSentinelValue, Integer.MIN_VALUE as
     * invalid.
     */
    public static boolean isInvalidValue(double val) {
        return val == -2147483647 || val == 2147483647 || isSentinelValue(val);
    }

    public static boolean isSpecialTech(int techId) {
        return isTechBetween7030And7049(techId) || isTechBetween7129And7149(techId);
    }

    /**
     * Reads the Integer under extra key 32785 and adds 1, so a stored 2 gives 3; returns 1 when
     * that key holds no Integer.
     */
    public static int getScaleFactor(StuffCurveStruct data) {
        int scaleMode = 1;
        Object scaleObject = data.getExtData(32785);
        if (scaleObject instanceof Integer) {
            scaleMode = (Integer) scaleObject + 1;
        }
        return scaleMode;
    }

    /**
     * Returns 10 unless isChuQuanState is true, which gives 0; null data gives 10.
     */
    public static int getAdjustStatus(StuffCurveStruct data) {
        boolean isAdj = true;
        if (data != null && data.isChuQuanState()) {
            isAdj = false;
        }
        return isAdj ? 10 : 0;
    }

    // 按位压缩：年(自1900)|月|日|时|分
    public static long encodeDateTime(long dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        int y = calendar.get(Calendar.YEAR) - 1900;
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int mm = calendar.get(Calendar.MINUTE);
        // Bits 0-5 hold the minute, 6-10 the hour, 11-15 the day, 16-19 the month and 20-27 the
        // years since 1900; the masks drop any bits beyond those fields. For hour 9 and minute 30
        // the low bits are 9 << 6 | 30 = 606. The calendar uses the default time zone, which
        // getMinuteIndex may already have set.
        return m << 16 & 0xf0000 | y << 20 & 0xff00000 | h << 6 & 0x000007C0 | d << 11 & 0xF800
                | mm & 0x0000003F;
    }

    /**
     * Reads the resource array on every call and compares techId with the decimal text of each
     * entry.
     */
    public static boolean isTechHidden(final String techId) {
        int[] hideTechGroup = Utils.getContext().getResources()
                .getIntArray(R.array.tech_hide_array);
        for (int i = 0; i < hideTechGroup.length; i++) {
            if (TextUtils.equals(techId, hideTechGroup[i] + "")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSentinelValue(double value) {
        return value == -2147483648;
    }

    /**
     * Sums the int[] under extra key 32784; returns 0 for null data or when that key holds no
     * int[].
     */
    public static int sumCurveCounts(StuffCurveStruct data) {
        if (data == null) {
            return 0;
        }
        Object countsObject = data.getExtData(32784);
        if (countsObject instanceof int[]) {
            int[] countsArray = (int[]) countsObject;
            int count = 0;
            for (int i = 0; i < countsArray.length; i++) {
                count += countsArray[i];
            }
            return count;
        }
        return 0;
    }

    /**
     * Divides by the raw stored Integer, without getScaleFactor's +1. Returns 50 when the scale or
     * count is missing or either of them is 0.
     */
    public static int computeCurveRatio(StuffCurveStruct data) {
        if (data == null) {
            return 50;
        }
        Object scaleObject = data.getExtData(32785);
        int totalCount = sumCurveCounts(data);
        if (!(scaleObject instanceof Integer) || totalCount == 0 || (Integer) scaleObject == 0) {
            return 50;
        }
        // Uses integer division: counts {100, 50} with a stored scale of 3 give 150 / 3 = 50.
        return totalCount / (Integer) scaleObject;
    }

    /**
     * Compares date with today's date in DateUtil.FORMAT_COMPACT_DATE, taken from server time or
     * from the device clock; returns false for null or empty input.
     */
    public static boolean isDateToday(String date, boolean isFromServerTime) {
        if (date == null || TextUtils.isEmpty(date)) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        if (isFromServerTime) {
            calendar.setTimeInMillis(WeituoDateTimeManager.getInstance().getServerTimeMillis());
        } else {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        String today = DateUtil.FORMAT_COMPACT_DATE.format(calendar.getTime());
        return TextUtils.equals(date, today);
    }

    /**
     * Treats a null struct or a missing flag as cleared.
     */
    public static boolean isCacheCleared(StuffBaseStruct struct) {
        if (struct == null) {
            return true;
        }
        Object val = struct.getExtendedData(CLEAR_CACHE_KEY);
        if (val == null) {
            return true;
        }
        return (Boolean) val;
    }

    public static void setCacheCleared(StuffBaseStruct struct, boolean isCleared) {
        if (struct != null) {
            struct.putExtendedData(CLEAR_CACHE_KEY, isCleared);
        }
    }

    /**
     * Rejects empty text and the placeholders "-1", "null" and "--".
     */
    public static boolean isValidMarketId(String marketId) {
        return !TextUtils.isEmpty(marketId)
                && !"-1".equals(marketId)
                && !"null".equals(marketId)
                && !"--".equals(marketId);
    }

    /**
     * Reads a two-element int[] under extra key 32770 from the curve struct, or from the main
     * struct when the curve has none. Any other value, and a null curve, yield {0, 0}.
     */
    public static int[] getCurveOffsets(CurveObj curve) {
        if (curve == null) {
            return new int[] {0, 0};
        }
        StuffCurveStruct struct = curve.getCurveStruct();
        Object offset = (struct == null ? curve.getMainStruct() : struct).getExtData(32770);
        int offsetX = 0;
        int offsetY = 0;
        if (offset instanceof int[]) {
            int[] border = (int[]) offset;
            if (border != null && border.length == 2) {
                offsetX = border[0];
                offsetY = border[1];
            }
        }
        return new int[] {offsetX, offsetY};
    }

    /**
     * Requires all of these: the curve-market property, the shared preference switch, a non-empty
     * market, and membership in one of the three market lists.
     */
    public static boolean isSupportedMarket(String marketId) {
        boolean isSupport = HqCorePropertyUtils.getProperty().curveMarketEnabled
                && HqCorePropertyUtils.getSharedPreference().isEnabled()
                && !StockMarketUtils.isEmptyMarket(marketId)
                && (StockMarketUtils.isMarketInG0ListStr(marketId)
                        || StockMarketUtils.isMarketG2(marketId)
                        || StockMarketUtils.isMarket16Or20Or32Or36(marketId));
        return isSupport;
    }

    /**
     * A tech that Level2Service shows is never restricted. Numeric ids on the secondary-page list
     * are restricted while HS L2 plus is off, and ids found in the futures list are restricted
     * regardless.
     */
    public static boolean isLevel2Restricted(final String techId) {
        Level2Service s = HQRuntime.INSTANCE.getHQService(Level2Service.class);
        if (s.isTechLevel2Show(techId)) {
            return false;
        }
        if (RegexUtils.isNumber(techId)
                && !s.isHsL2PlusEnabled()
                && MyTechDataConstant.secondaryPageIds.contains(Integer
                        .parseInt(techId))) {
            return true;
        }
        String futuresLv2TechIds = "7140,7006,7030,7135,7130,7031,7032,7136,7137,7138,7139,7134,7131,7132,7133";
        if (futuresLv2TechIds.contains(techId)) {
            return true;
        }
        return false;
    }

    /**
     * Built eagerly; it holds the instance state below.
     */
    private static final CurveDataHelper INSTANCE = new CurveDataHelper();

    /** Marker data to fall back on when a curve's own marker item is missing; null until set. */
    private com.evtanix.android.component.curve.data.CurveObj.EQCurveItemData defaultItemData;

    public static CurveDataHelper getInstance() {
        return INSTANCE;
    }

    public com.evtanix.android.component.curve.data.CurveObj.EQCurveItemData getDefaultItemData() {
        return defaultItemData;
    }

    public void setDefaultItemData(com.evtanix.android.component.curve.data.CurveObj.EQCurveItemData defaultItemData) {
        this.defaultItemData = defaultItemData;
    }

    /** A K-line tech id is one of 7101 through 7198. */
    public static boolean isKline(int techId) {
        return isTechBetween7100And7199(techId);
    }

    /** Day and longer K-line periods (5 through 9) carry plain yyyyMMdd times, not packed ones. */
    public static boolean isDirectTimePeriod(int period) {
        return isMidPeriod(period);
    }

    /** Trading sections 09:30-11:30 and 13:00-15:00, in seconds of the day. */
    public static final int[] DEFAULT_TRADE_TIMES = {34200, 41400, 46800, 54000};

    /**
     * Trading sections (start, end pairs in seconds of the day) the curve carries under 32770, or
     * the A-share default when it has none.
     */
    public static int[] getTradeTimes(CurveObj obj) {
        // Falls back on a null curve, an empty array, or an odd length that cannot form start/end
        // pairs.
        int[] times = obj == null ? null : obj.getCurveParam();
        if (times == null || times.length == 0 || times.length % 2 != 0) {
            // Returns a copy of the default, so a caller that changes the result leaves
            // DEFAULT_TRADE_TIMES intact; a valid curve array is returned as it is.
            return DEFAULT_TRADE_TIMES.clone();
        }
        return times;
    }

    /**
     * Points between two date labels of a multi-day time-sharing chart: the trading minutes of
     * one day. 5 when the sections are not start/end pairs.
     */
    public static int getScaleInterval(int[] tradeTimes) {
        // With the default sections, (41400 - 34200) + (54000 - 46800) = 14400 seconds, which
        // gives 240. A total under one minute also gives 5.
        if (tradeTimes == null || tradeTimes.length == 0 || tradeTimes.length % 2 != 0) {
            return 5;
        }
        int seconds = 0;
        for (int i = 0; i < tradeTimes.length; i += 2) {
            seconds += tradeTimes[i + 1] - tradeTimes[i];
        }
        int minutes = seconds / 60;
        return minutes > 0 ? minutes : 5;
    }

    /** The user's membership of the paid (财富先锋) techs: status 3 open, 6 closed. */
    public static class MemberInfo {
        private final int status;

        public MemberInfo(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /** Membership as the runtime manager resolves it from the login and the stored status. */
    public static MemberInfo getMemberInfo() {
        return new MemberInfo(getRuntimeManager().resolveCfxfStatus());
    }

    /** Session key the curve requests go out with; empty when not logged in. */
    public static String getCurveKey() {
        String sid = getSid2();
        return sid == null ? "" : sid;
    }

    /** Rids whose page data is already held, so no new page request is needed. */
    public static final java.util.Set<Integer> CACHED_RIDS = new java.util.HashSet<Integer>();

    /**
     * Both accessors lock the set itself, so checks and updates from different threads do not
     * overlap.
     */
    public static boolean isDataCached(int rid) {
        synchronized (CACHED_RIDS) {
            return CACHED_RIDS.contains(rid);
        }
    }

    /**
     * Adding a rid already present, or removing one that is absent, changes nothing.
     */
    public static void setDataCached(int rid, boolean cached) {
        synchronized (CACHED_RIDS) {
            if (cached) {
                CACHED_RIDS.add(rid);
            } else {
                CACHED_RIDS.remove(rid);
            }
        }
    }

    /** Tech shown in the main chart; -1 until set. */
    private int mainTechId = -1;

    public int getMainTechId() {
        return mainTechId;
    }

    public void setMainTechId(int mainTechId) {
        this.mainTechId = mainTechId;
    }
}
