/*
 * Holds the dxjl data ids, their display labels and per-user preferences kept in the
 * "_sp_dxjl_setting" store through HQSPConfig. Most preference keys go through buildUserKey, which
 * appends the current user id so that each account keeps its own values; the two red-dot flags are
 * stored without it. The selected ids are saved as a comma string by saveDataIds and read back by
 * getDataIds, which falls back to DEFAULT_DATA_IDS when nothing was saved. That selection is then
 * expanded into subscribe text (getSubscribeDataIds, buildRequestText) or into request enum values
 * (toRequestDataTypes), with each custom id standing for two real ids.
 */
package com.evtanix.util.business;

import android.text.TextUtils;
import android.util.SparseArray;

import com.evtanix.android.component.fenshitab.data.DxjlDataCacheManager;
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequestDataType;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public class DxjlSettingUtil{

    /**
     * Display labels; the id-to-label mapping lives in DATA_ID_NAMES, so a label added here
     * without a matching put there leaves getDataName returning null for its id.
     */
    public static final String LABEL_BIG_NOTE_BUY = "大笔买入";
    public static final String LABEL_BIG_NOTE_SELL = "大笔卖出";
    public static final String LABEL_SPECIAL_BIG_BUY = "特大主动买";
    public static final String LABEL_SPECIAL_BIG_SELL = "特大主动卖";
    public static final String LABEL_RAPID_RISE = "急速拉升";
    public static final String LABEL_FIERCE_SLAM = "猛烈打压";
    public static final String LABEL_LIMIT_UP_BOARD = "封涨停板";
    public static final String LABEL_LIMIT_DOWN_BOARD = "封跌停板";
    public static final String LABEL_LIMIT_UP_CANCEL = "涨停撤单";
    public static final String LABEL_LIMIT_DOWN_CANCEL = "跌停撤单";
    public static final String LABEL_ACCUMULATION_SIGNAL = "发出积信号";
    public static final String LABEL_SUDDEN_SIGNAL = "发出突信号";
    public static final String LABEL_PRE_OPEN_LIMIT_UP = "预开涨停板";
    public static final String LABEL_PRE_OPEN_LIMIT_DOWN = "预开跌停板";
    public static final String LABEL_OPEN_LIMIT_UP = "打开涨停板";
    public static final String LABEL_OPEN_LIMIT_DOWN = "打开跌停板";

    /**
     * Labels for the order and cancel ids, the custom grouped ids and the four block ids.
     */
    public static final String LABEL_SUPPORT_ORDER = "挂单支撑";
    public static final String LABEL_PRESSURE_ORDER = "挂单压盘";
    public static final String LABEL_RISE_ORDER = "挂单拉升";
    public static final String LABEL_FALL_ORDER = "挂单砸盘";
    public static final String LABEL_ACCUMULATION_WARN = "积突预警";
    public static final String LABEL_LIMIT_BOARD = "封涨、跌停板";
    public static final String LABEL_OPEN_LIMIT_BOARD = "打开涨、跌停板";
    public static final String LABEL_OPEN_WARN = "开板预警";
    public static final String LABEL_BIG_RISE = "大幅上涨";
    public static final String LABEL_SMALL_RISE = "小幅上涨";
    public static final String LABEL_BIG_FALL = "大幅下跌";
    public static final String LABEL_SMALL_FALL = "小幅下跌";

    public static final int BIG_BUY_IN_ID = 1074269398;     // 大笔买入
    public static final int BIG_SELL_OUT_ID = 1074269399;    //大笔卖出
    public static final int SPECIAL_BIG_BUY_ID = 592572; //特大主动买
    public static final int SPECIAL_BIG_SELL_ID = 592574; //特大主动卖
    public static final int RAPID_RISE_ID = 1074269404;      //急速拉升
    public static final int FIERCE_SLAM_ID = 1074269405;     //猛烈打压

    /**
     * Up/down pairs that toCustomDataId folds into CUSTOM_SPECIAL_TB_ID and
     * CUSTOM_SPECIAL_DKTB_ID, and that the subscribe builders write back out as literal pairs.
     */
    public static final int LIMIT_UP_ID = 1074269400;        //封涨停板
    public static final int LIMIT_DOWN_ID = 1074269402;      //封跌停板
    public static final int OPEN_LIMIT_UP_ID = 1074269401;       //打开涨停板
    public static final int OPEN_LIMIT_DOWN_ID = 1074269403;     //打开跌停板

    /**
     * The pre-open pair folds into OPEN_WARN_ID, and the two signal ids fold into
     * CUSTOM_ACCUMULATION_ID.
     */
    public static final int PRE_OPEN_LIMIT_UP_ID = 1073744628; //预开涨停板
    public static final int PRE_OPEN_LIMIT_DOWN_ID = 1073744629; //预开跌停板
    public static final int ISSUE_ACCUMULATION_ID = 527739; //发出积信号
    public static final int ISSUE_SUDDEN_ID = 527735; //发出突信号

    /**
     * Custom ids from 10001 to 10004 are groupings kept in the settings. The subscribe builders
     * replace each one with its two real ids, and toRequestDataTypes either expands or skips them.
     * The TYPE_, MODE_ and FLAG_ constants placed among them are separate values that happen to
     * share numbers with the block ids below.
     */
    public static final int CUSTOM_ACCUMULATION_ID = 10001; //积突预警
    public static final int TYPE_NONE = 0;
    public static final int OPEN_WARN_ID = 10002; //开板预警
    public static final int TYPE_BLOCK_DFSZ = 1;
    public static final int CUSTOM_SPECIAL_TB_ID = 10003; //封涨、跌停板
    public static final int TYPE_BLOCK_XFSZ = 2;
    public static final int CUSTOM_SPECIAL_DKTB_ID = 10004; //打开涨、跌停板
    public static final int MODE_NONE = 0;
    /**
     * Block ids 1 to 4 overlap no other key in DATA_ID_NAMES. The block request in
     * buildRequestText writes them literally as "1,2,3,4".
     */
    public static final int BLOCK_DFSZ_ID = 1; //大幅上涨
    public static final int MODE_ONE = 1;
    public static final int BLOCK_XFSZ_ID = 2; //小幅上涨
    public static final int FLAG_NONE = 0;
    public static final int BLOCK_DFXD_ID = 3; //大幅下跌
    public static final int FLAG_ONE = 1;
    public static final int BLOCK_XFXD_ID = 4; //小幅下跌

    /**
     * These six ids are also listed in ORDER_DATA_IDS, which is how
     * getSubscribeDataIdsWithoutOrder knows to leave them out.
     */
    public static final int SUPPORT_ORDER_ID = 133796; //挂单支撑
    public static final int PRESSURE_ORDER_ID = 133797; //挂单压盘
    public static final int RISE_ORDER_ID = 133990; //挂单拉升
    public static final int FALL_ORDER_ID = 133991; //挂单砸盘
    public static final int LIMIT_UP_CANCEL_ID = 133997; //涨停撤单
    public static final int LIMIT_DOWN_CANCEL_ID = 133999; //跌停撤单

    /**
     * Used both to join ids in saveDataIds and to split them in getDataIds, so the stored format
     * is ids joined by commas with no trailing comma.
     */
    public static final String SEPARATOR = ",";
    public static int maxDisplayCount = 6;

    /**
     * Relative paths that getLevel2BuyUrl substitutes into the dxjl_level2_buy_baseurl string
     * resource.
     */
    public static final String LEVEL2_BUY_PAGE_PATH = "1010/index.html?source=all_07_3_lv2_20150813_01";
    public static final String ACCUMULATION_BUY_PAGE_PATH = "0808/pages/fstp/?source=all_07_1_lv2_20150805_01";

    /**
     * The same six ids that isSpecialDataId accepts, in a different order.
     */
    public static final int[] SPECIAL_DATA_IDS = {SPECIAL_BIG_BUY_ID, SPECIAL_BIG_SELL_ID, ISSUE_ACCUMULATION_ID,
            ISSUE_SUDDEN_ID, PRE_OPEN_LIMIT_UP_ID, PRE_OPEN_LIMIT_DOWN_ID};

    /**
     * Selection used when nothing has been saved, because isLegacyMode returns false. It holds two
     * custom ids that expand to two real ids each, so subscribing with it sends eight ids.
     */
    public static final int[] DEFAULT_DATA_IDS = {BIG_BUY_IN_ID, BIG_SELL_OUT_ID, RAPID_RISE_ID, FIERCE_SLAM_ID,
            CUSTOM_SPECIAL_TB_ID, CUSTOM_SPECIAL_DKTB_ID};

    /**
     * getDataIds picks this list instead of DEFAULT_DATA_IDS only when isLegacyMode returns true.
     */
    public static final int[] LEGACY_DATA_IDS = {SPECIAL_BIG_BUY_ID, SPECIAL_BIG_SELL_ID, CUSTOM_ACCUMULATION_ID,
            OPEN_WARN_ID};

    public static final int[] BLOCK_DATA_IDS = {BLOCK_DFSZ_ID, BLOCK_XFSZ_ID, BLOCK_DFXD_ID, BLOCK_XFXD_ID};

    /**
     * Holds the same six ids, in the same order, as DEFAULT_DATA_IDS.
     */
    public static final int[] SETTING_DATA_IDS = {BIG_BUY_IN_ID, BIG_SELL_OUT_ID, RAPID_RISE_ID, FIERCE_SLAM_ID,
            CUSTOM_SPECIAL_TB_ID, CUSTOM_SPECIAL_DKTB_ID};

    /**
     * Filled once in the static block below. It is a public, non-final field, so any later put or
     * reassignment changes what getDataName returns for every caller.
     */
    public static SparseArray<String> DATA_ID_NAMES = new SparseArray<String>();

    /** Rows the fenshi bottom dxjl list shows and asks the server for (the tree gives no value; 5 as in FenshiDXJLComponent's height comment). */
    public static final int BOTTOM_MAX_DISPLAY_COUNT = 5;

    // 挂单、撤单类数据，订阅时不下发
    public static final List<Integer> ORDER_DATA_IDS = new ArrayList<Integer>();

    static {
        // Registers a label for each of the 28 data id constants (all but the TYPE_, MODE_ and
        // FLAG_ values); all the keys differ, so no put overwrites another.
        DATA_ID_NAMES.put(BIG_BUY_IN_ID, LABEL_BIG_NOTE_BUY);
        DATA_ID_NAMES.put(BIG_SELL_OUT_ID, LABEL_BIG_NOTE_SELL);
        DATA_ID_NAMES.put(SPECIAL_BIG_BUY_ID, LABEL_SPECIAL_BIG_BUY);
        DATA_ID_NAMES.put(SPECIAL_BIG_SELL_ID, LABEL_SPECIAL_BIG_SELL);
        DATA_ID_NAMES.put(RAPID_RISE_ID, LABEL_RAPID_RISE);
        DATA_ID_NAMES.put(FIERCE_SLAM_ID, LABEL_FIERCE_SLAM);
        DATA_ID_NAMES.put(LIMIT_UP_ID, LABEL_LIMIT_UP_BOARD);
        DATA_ID_NAMES.put(LIMIT_DOWN_ID, LABEL_LIMIT_DOWN_BOARD);
        DATA_ID_NAMES.put(ISSUE_ACCUMULATION_ID, LABEL_ACCUMULATION_SIGNAL);
        DATA_ID_NAMES.put(ISSUE_SUDDEN_ID, LABEL_SUDDEN_SIGNAL);
        DATA_ID_NAMES.put(PRE_OPEN_LIMIT_UP_ID, LABEL_PRE_OPEN_LIMIT_UP);
        DATA_ID_NAMES.put(PRE_OPEN_LIMIT_DOWN_ID, LABEL_PRE_OPEN_LIMIT_DOWN);
        DATA_ID_NAMES.put(OPEN_LIMIT_UP_ID, LABEL_OPEN_LIMIT_UP);
        DATA_ID_NAMES.put(OPEN_LIMIT_DOWN_ID, LABEL_OPEN_LIMIT_DOWN);
        DATA_ID_NAMES.put(CUSTOM_ACCUMULATION_ID, LABEL_ACCUMULATION_WARN);
        DATA_ID_NAMES.put(CUSTOM_SPECIAL_TB_ID, LABEL_LIMIT_BOARD);
        DATA_ID_NAMES.put(CUSTOM_SPECIAL_DKTB_ID, LABEL_OPEN_LIMIT_BOARD);
        DATA_ID_NAMES.put(OPEN_WARN_ID, LABEL_OPEN_WARN);
        DATA_ID_NAMES.put(BLOCK_DFXD_ID, LABEL_BIG_FALL);
        DATA_ID_NAMES.put(BLOCK_XFXD_ID, LABEL_SMALL_FALL);
        DATA_ID_NAMES.put(BLOCK_DFSZ_ID, LABEL_BIG_RISE);
        DATA_ID_NAMES.put(BLOCK_XFSZ_ID, LABEL_SMALL_RISE);
        DATA_ID_NAMES.put(SUPPORT_ORDER_ID, LABEL_SUPPORT_ORDER);
        DATA_ID_NAMES.put(PRESSURE_ORDER_ID, LABEL_PRESSURE_ORDER);
        DATA_ID_NAMES.put(RISE_ORDER_ID, LABEL_RISE_ORDER);
        DATA_ID_NAMES.put(FALL_ORDER_ID, LABEL_FALL_ORDER);
        DATA_ID_NAMES.put(LIMIT_UP_CANCEL_ID, LABEL_LIMIT_UP_CANCEL);
        DATA_ID_NAMES.put(LIMIT_DOWN_CANCEL_ID, LABEL_LIMIT_DOWN_CANCEL);
        // The six order and cancel ids, checked with contains on boxed Integers.
        ORDER_DATA_IDS.add(SUPPORT_ORDER_ID);
        ORDER_DATA_IDS.add(PRESSURE_ORDER_ID);
        ORDER_DATA_IDS.add(RISE_ORDER_ID);
        ORDER_DATA_IDS.add(FALL_ORDER_ID);
        ORDER_DATA_IDS.add(LIMIT_UP_CANCEL_ID);
        ORDER_DATA_IDS.add(LIMIT_DOWN_CANCEL_ID);
    }

    public static String getDataName(int dataId) {
        // Returns null for an id with no label, for example 0 or an unknown server id.
        return DATA_ID_NAMES.get(dataId);
    }
    public static void setTopMode(boolean isTopMode) {
        HQSPConfig.saveBoolean("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_setting_topmodev2"), isTopMode);
    }
    /**
     * No range check is made; any int is stored as is and returned by getTabIndex.
     */
    public static void setTabIndex(int index) {
        HQSPConfig.saveInt("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_tab_index"), index);
    }
    /**
     * Defaults to true, so top mode stays on for a user until setTopMode(false) is saved under
     * that user's key.
     */
    public static boolean isTopMode() {
        return HQSPConfig.getBoolean("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_setting_topmodev2"), true);
    }
    public static boolean isSelfShared(){
        return HQSPConfig.getBoolean("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_self_shared"), false);
    }
    public static boolean isShowDeclare(){
        return HQSPConfig.getBoolean("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_show_declare"), false);
    }
    public static boolean isShowDetail(){
        return HQSPConfig.getBoolean("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_show_detail"), false);
    }

    /**
     * Read without buildUserKey, so this flag and isShowSettingRed are shared across all user ids.
     */
    public static boolean isShowDetailRed(){
        return HQSPConfig.getBoolean("_sp_dxjl_setting", "sp_key_dxjl_show_detail_red", false);
    }
    public static boolean isShowSettingRed(){
        return HQSPConfig.getBoolean("_sp_dxjl_setting", "sp_key_dxjl_show_setting_red", false);
    }

    /**
     * These setters only ever write true and none resets the flag, so once set it stays true for
     * that key.
     */
    public static void setSelfShared(){
        HQSPConfig.saveBoolean("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_self_shared"), true);
    }
    public static void setShowDeclare(){
        HQSPConfig.saveBoolean("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_show_declare"), true);
    }
    public static void setShowDetail(){
        HQSPConfig.saveBoolean("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_show_detail"), true);
    }
    public static void setShowDetailRed(){
        HQSPConfig.saveBoolean("_sp_dxjl_setting", "sp_key_dxjl_show_detail_red", true);
    }
    public static void setShowSettingRed(){
        HQSPConfig.saveBoolean("_sp_dxjl_setting", "sp_key_dxjl_show_setting_red", true);
    }


    /**
     * Appends "," plus the user id when one is present, so "sp_key_dxjl_tab_index" becomes
     * "sp_key_dxjl_tab_index,12345" for user 12345. With no user id the bare key is used, so
     * values saved before login sit under a different key from those saved after.
     */
    public static String buildUserKey(String key) {
        String userId = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid();
        if (!TextUtils.isEmpty(userId)) {
            key += "," + userId;
        }
        return key;
    }
    public static void saveDataIds(List<Integer> ids) {
        StringBuffer buf = new StringBuffer();
        if (ids != null && ids.size() > 0) {
            for (Integer id : ids) {
                // Null and non-positive ids are dropped, so this method never writes a 0 or a
                // negative id.
                if (id != null && id > 0) {
                    buf.append(id).append(SEPARATOR);
                }
            }
            // Drops the trailing separator: [1074269398, null, 10003] is stored as
            // "1074269398,10003".
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
        }
        // A null or empty list stores "" rather than removing the key. getDataIds reads that as an
        // empty selection and does not fall back to the defaults.
        HQSPConfig.saveString("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_setting"), buf.toString());

        // Runs after the new string has been written, for both the default and the main cache
        // instance.
        DxjlDataCacheManager.getInstance().filterCacheDataAfterDxjlConfigChanged();
        DxjlDataCacheManager.getInstanceForMain().filterCacheDataAfterDxjlConfigChanged();
    }

    public static List<Integer> getDataIds() {
        String userIds = HQSPConfig.getString("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_setting"));
        List<Integer> selectedIds = new ArrayList<Integer>();
        if (userIds == null) {// 尚未保存过设置时使用默认配置
            // isLegacyMode returns false, so this takes DEFAULT_DATA_IDS.
            int[] ids = isLegacyMode() ? LEGACY_DATA_IDS : DEFAULT_DATA_IDS;
            for (int id : ids) {
                selectedIds.add(id);
            }
        } else {
            // The isEmpty check skips blank items, so "10003,,1074269398" gives [10003,
            // 1074269398], and "" gives an empty list.
            String[] items = userIds.split(SEPARATOR);
            if (items != null && items.length > 0) {
                for (String item : items) {
                    if (!TextUtils.isEmpty(item)) {
                        // Integer.valueOf throws NumberFormatException on a non-numeric item;
                        // strings written by saveDataIds hold only digits and commas.
                        selectedIds.add(Integer.valueOf(item));
                    }
                }
            }
        }
        return selectedIds;
    }

    public static int getTabIndex() {
        // Defaults to tab 0 when nothing is saved for the current user key.
        return HQSPConfig.getInt("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_tab_index"), 0);
    }

    /**
     * Maps a real server id to the custom id the settings use: 1074269402 (LIMIT_DOWN_ID) gives
     * 10003 (CUSTOM_SPECIAL_TB_ID). Any id not listed, custom ids included, comes back unchanged.
     */
    public static int toCustomDataId(int dataIds) {
        switch (dataIds) {
            case ISSUE_ACCUMULATION_ID:
            case ISSUE_SUDDEN_ID:
                return CUSTOM_ACCUMULATION_ID;
            case LIMIT_UP_ID:
            case LIMIT_DOWN_ID:
                return CUSTOM_SPECIAL_TB_ID;
            case OPEN_LIMIT_UP_ID:
            case OPEN_LIMIT_DOWN_ID:
                return CUSTOM_SPECIAL_DKTB_ID;
            case PRE_OPEN_LIMIT_UP_ID:
            case PRE_OPEN_LIMIT_DOWN_ID:
                return OPEN_WARN_ID;
            default:
                return dataIds;
        }
    }

    public static boolean isLegacyMode() {
        return false;
    }

    public static boolean isFeatureEnabled() {
        return false;
    }

    public static boolean isSpecialDataId(int dataId) {
        // isLegacyMode returns false, so the switch below decides.
        if (isLegacyMode()) return false;
        switch (dataId) {
            case ISSUE_ACCUMULATION_ID:
            case ISSUE_SUDDEN_ID:
            case SPECIAL_BIG_BUY_ID:
            case SPECIAL_BIG_SELL_ID:
            case PRE_OPEN_LIMIT_UP_ID:
            case PRE_OPEN_LIMIT_DOWN_ID:
                return true;
            default:
                return false;
        }
    }

    /**
     * Mixes custom and real ids. It is true for 10001, 10002, 592572 and 592574, the same ids for
     * which getLevel2BuyUrl builds a non-null URL.
     */
    public static boolean hasLevel2BuyUrl(int customDataId) {
        return customDataId == CUSTOM_ACCUMULATION_ID || customDataId == OPEN_WARN_ID
                || customDataId == SPECIAL_BIG_BUY_ID || customDataId == SPECIAL_BIG_SELL_ID;
    }

    public static String getLevel2BuyUrl(int customDataId) {
        String path;
        if (customDataId == CUSTOM_ACCUMULATION_ID) {
            path = ACCUMULATION_BUY_PAGE_PATH;
        } else if (customDataId == OPEN_WARN_ID || customDataId == SPECIAL_BIG_BUY_ID
                || customDataId == SPECIAL_BIG_SELL_ID) {
            path = LEVEL2_BUY_PAGE_PATH;
        } else {
            path = null;
        }
        if (path != null) {
            // Fills the resource's format placeholder with the path: 10001 uses
            // ACCUMULATION_BUY_PAGE_PATH, while 10002, 592572 and 592574 use LEVEL2_BUY_PAGE_PATH.
            // Any other id returns null.
            return String.format(Utils.getContext().getString(R.string.dxjl_level2_buy_baseurl), path);
        }
        return null;
    }

    public static void gotoBuyPage(String buyUrl, String title) {
    }

    /**
     * Writes "code,market|" for each non-null self stock, giving "code1,market1|code2,market2|"
     * with the last "|" kept. An empty list gives "".
     */
    public static String buildSelfStockCodes() {
        StringBuilder builder = new StringBuilder();
        List<StockInfo> stockInfos = SelfStockServiceCompatHelper.getSelfStockInfoList2();
        for (StockInfo stockInfo : stockInfos) {
            if (stockInfo == null) {
                continue;
            }
            builder.append(stockInfo.code).append(",").append(stockInfo.market).append("|");
        }

        return builder.toString();
    }

    /**
     * 将已选的数据 id 展开为订阅用的真实 id 列表，自定义 id 拆分为对应的两个真实 id
     */
    public static String getSubscribeDataIds() {
        // Custom ids are written as literal pairs equal to ISSUE_ACCUMULATION_ID/ISSUE_SUDDEN_ID,
        // PRE_OPEN_LIMIT_UP_ID/PRE_OPEN_LIMIT_DOWN_ID, LIMIT_UP_ID/LIMIT_DOWN_ID and
        // OPEN_LIMIT_UP_ID/OPEN_LIMIT_DOWN_ID. Changing one of those constants means changing
        // these strings here and in the two builders below.
        StringBuffer buf = new StringBuffer();
        List<Integer> ids = getDataIds();
        if (ids != null) {
            for (Integer id : ids) {
                if (id.intValue() == CUSTOM_ACCUMULATION_ID) {
                    buf.append("527739,527735,");
                } else if (id.intValue() == OPEN_WARN_ID) {
                    buf.append("1073744628,1073744629,");
                } else if (id.intValue() == CUSTOM_SPECIAL_TB_ID) {
                    buf.append("1074269400,1074269402,");
                } else if (id.intValue() == CUSTOM_SPECIAL_DKTB_ID) {
                    buf.append("1074269401,1074269403,");
                } else {
                    buf.append(id).append(SEPARATOR);
                }
            }
        }
        // Every branch ends with a comma, so deleting the last character gives, for the defaults,
        // "1074269398,1074269399,1074269404,1074269405,1074269400,1074269402,1074269401,1074269403".
        // An empty selection gives "".
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
    }

    /**
     * 同 {@link #getSubscribeDataIds()}，但不包含挂单、撤单类数据
     */
    public static String getSubscribeDataIdsWithoutOrder() {
        StringBuffer buf = new StringBuffer();
        List<Integer> ids = getDataIds();
        if (ids != null) {
            for (Integer id : ids) {
                if (id.intValue() == CUSTOM_ACCUMULATION_ID) {
                    buf.append("527739,527735,");
                } else if (id.intValue() == OPEN_WARN_ID) {
                    buf.append("1073744628,1073744629,");
                } else if (id.intValue() == CUSTOM_SPECIAL_TB_ID) {
                    buf.append("1074269400,1074269402,");
                } else if (id.intValue() == CUSTOM_SPECIAL_DKTB_ID) {
                    buf.append("1074269401,1074269403,");
                } else if (!ORDER_DATA_IDS.contains(id)) {
                    buf.append(id).append(SEPARATOR);
                }
            }
        }
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
    }

    /**
     * Reads DEFAULT_DATA_IDS rather than the saved selection. Unlike the two builders above, it
     * keeps the trailing comma: the result ends with "1074269401,1074269403,".
     */
    public static String buildDefaultDataIds() {
        StringBuilder builder = new StringBuilder();
        for (int id : DEFAULT_DATA_IDS) {
            if (id == CUSTOM_ACCUMULATION_ID) {
                builder.append("527739,527735,");
            } else if (id == OPEN_WARN_ID) {
                builder.append("1073744628,1073744629,");
            } else if (id == CUSTOM_SPECIAL_TB_ID) {
                builder.append("1074269400,1074269402,");
            } else if (id == CUSTOM_SPECIAL_DKTB_ID) {
                builder.append("1074269401,1074269403,");
            } else {
                builder.append(id).append(SEPARATOR);
            }
        }
        return builder.toString();
    }

    /**
     * 构造订阅或取消订阅的请求文本
     */
    public static String buildRequestText(boolean isRequestStop, boolean isCharged, int maxMsgNum,
                                          int currentBarIndex) {
        // Bar index 2 sends a fixed block request for ids 1 to 4 on all stocks, whatever isCharged
        // and the saved selection are.
        if (currentBarIndex == 2) {
            if (!isRequestStop) {
                return "key=block_dxjl\r\naction=subscribe\r\ndata_id_list=1,2,3,4\r\nstock_list=all\r\nmax_msg_num="
                        + maxMsgNum;
            }
            return "key=block_dxjl\r\naction=unsubscribe";
        }
        StringBuffer buf = new StringBuffer();
        // Bar index 3 uses dxjl_kcb or dxjl_free_kcb, and any other index uses dxjl or dxjl_free,
        // chosen by isCharged.
        if (currentBarIndex == 3) {
            if (isCharged) {
                buf.append("key=dxjl_kcb");
            } else {
                buf.append("key=dxjl_free_kcb");
            }
        } else if (isCharged) {
            buf.append("key=dxjl");
        } else {
            buf.append("key=dxjl_free");
        }
        buf.append("\r\n");
        // An unsubscribe carries only the key and the action.
        if (isRequestStop) {
            return buf.append("action=unsubscribe").toString();
        }
        buf.append("action=subscribe\r\ndata_id_list=");
        buf.append(getSubscribeDataIds()).append("\r\nstock_list=");
        // Only index 1 restricts the list to the user's self stocks. A charged request at index 0
        // with maxMsgNum 5 gives "key=dxjl", "action=subscribe", "data_id_list=<ids>",
        // "stock_list=all", "max_msg_num=5", joined by CRLF.
        buf.append(currentBarIndex == 1 ? buildSelfStockCodes() : "all").append("\r\nmax_msg_num=");
        return buf.append(maxMsgNum).toString();
    }

    /**
     * Block requests skip the saved selection and use the four block types.
     */
    public static List<HXQStockShortLineAbnormalChangeRequestDataType> getRequestDataTypes(boolean isBlock) {
        if (isBlock) {
            return getDefaultRequestDataTypes(true);
        }
        return toRequestDataTypes(getDataIds());
    }

    public static List<HXQStockShortLineAbnormalChangeRequestDataType> getDefaultRequestDataTypes(boolean isBlock) {
        if (isBlock) {
            // ArraysKt.asList wraps the int array as a List<Integer>, the boxed form that
            // toRequestDataTypes iterates.
            return toRequestDataTypes(ArraysKt.asList(BLOCK_DATA_IDS));
        }
        return toRequestDataTypes(ArraysKt.asList(DEFAULT_DATA_IDS));
    }

    /**
     * Custom limit ids add two types each, CUSTOM_ACCUMULATION_ID and OPEN_WARN_ID are skipped,
     * and ids with no branch, such as SPECIAL_BIG_BUY_ID or an order id, add nothing. The defaults
     * give DBMR, DBMC, JSLS, MLDY, FZTB, FDTB, DKZTB, DKDTB.
     */
    public static List<HXQStockShortLineAbnormalChangeRequestDataType> toRequestDataTypes(List<Integer> dataIds) {
        List<HXQStockShortLineAbnormalChangeRequestDataType> types = new ArrayList<HXQStockShortLineAbnormalChangeRequestDataType>();
        if (dataIds == null) {
            return types;
        }
        for (Integer dataId : dataIds) {
            int id = dataId;
            if (id == CUSTOM_ACCUMULATION_ID || id == OPEN_WARN_ID) {
                continue;
            }
            if (id == BIG_BUY_IN_ID) {
                types.add(HXQStockShortLineAbnormalChangeRequestDataType.DBMR);
            } else if (id == BIG_SELL_OUT_ID) {
                types.add(HXQStockShortLineAbnormalChangeRequestDataType.DBMC);
            } else if (id == RAPID_RISE_ID) {
                types.add(HXQStockShortLineAbnormalChangeRequestDataType.JSLS);
            } else if (id == FIERCE_SLAM_ID) {
                types.add(HXQStockShortLineAbnormalChangeRequestDataType.MLDY);
            } else if (id == CUSTOM_SPECIAL_TB_ID) {
                types.add(HXQStockShortLineAbnormalChangeRequestDataType.FZTB);
                types.add(HXQStockShortLineAbnormalChangeRequestDataType.FDTB);
            } else if (id == CUSTOM_SPECIAL_DKTB_ID) {
                types.add(HXQStockShortLineAbnormalChangeRequestDataType.DKZTB);
                types.add(HXQStockShortLineAbnormalChangeRequestDataType.DKDTB);
            } else if (id == BLOCK_DFSZ_ID) {
                types.add(HXQStockShortLineAbnormalChangeRequestDataType.BLOCK_DFSZ);
            } else if (id == BLOCK_XFSZ_ID) {
                types.add(HXQStockShortLineAbnormalChangeRequestDataType.BLOCK_XFSZ);
            } else if (id == BLOCK_DFXD_ID) {
                types.add(HXQStockShortLineAbnormalChangeRequestDataType.BLOCK_DFXD);
            } else if (id == BLOCK_XFXD_ID) {
                types.add(HXQStockShortLineAbnormalChangeRequestDataType.BLOCK_XFXD);
            }
        }
        return types;
    }

    public static boolean isShowInFirstPage() {
        // Defaults to true for a user key with nothing saved.
        return HQSPConfig.getBoolean("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_setting_show_in_firstpage"), true);
    }
    public static void setShowInFirstPage(boolean isShowInFirstPage) {
        HQSPConfig.saveBoolean("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_setting_show_in_firstpage"), isShowInFirstPage);
    }

    public static boolean isCollapsed() {
        // Defaults to false for a user key with nothing saved.
        return HQSPConfig.getBoolean("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_setting_zhedie"), false);
    }
    public static void setCollapsed(boolean isCollapsed) {
        HQSPConfig.saveBoolean("_sp_dxjl_setting", buildUserKey("sp_key_dxjl_setting_zhedie"), isCollapsed);
    }
}
