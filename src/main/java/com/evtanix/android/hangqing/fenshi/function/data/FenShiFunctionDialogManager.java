/*
 * Builds the entry lists for a stock's function dialog from resource configuration and market
 * checks. A static initializer runs once at class load and fills lookups from function id to icon,
 * layout id and name, and reads two id arrays. getFunctionList chains three steps:
 * addFunctionsByConfig keeps configured ids whose market check passes, insertExtraFunctions
 * splices in shared entries that have no registered layout, and parseExtraEntities appends entries
 * parsed from a colon-separated string array. All state is static and shared, and nothing in this
 * class adds to firstFunctions or secondFunctions.
 */
package com.evtanix.android.hangqing.fenshi.function.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.evtanix.android.hangqing.fenshi.function.model.FenShiFunctionEntity;
import com.evtanix.android.hangqing.fenshi.function.util.FenShiFunctionDialogUtil;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class FenShiFunctionDialogManager {

    //首屏
    public static final int TYPE_FIRST = 0;
    //次屏
    public static final int TYPE_SECOND = 1;

    // 过滤类型
    public static final int FILTER_NONE = 0;
    /**
     * Need-market value that limits an entity to the markets in its market list; any other value
     * passes every non-empty market.
     */
    public static final int FILTER_BY_MARKET = 1;

    //筹码分布
    public static final int FUNC_CM_FB = 1;

    //预警
    public static final int FUNC_YJ = 2;

    //笔记
    public static final int FUNC_BIJI = 3;

    public static final int FUNC_RESERVED_4 = 4;

    //预测
    public static final int FUNC_PREDICTION = 5;

    //形态选股
    public static final int FUNC_XT_XG = 6;

    //占位
    public static final int FUNC_RESERVED_7 = 7;

    //免责声明
    public static final int FUNC_MZ = 8;

    //历史日线
    public static final int FUNC_HISTORY = 9;

    // 涨跌概率
    public static final int FUNC_TJD = 10;

    //配置功能 投资者关注,正股,个股挂钩
    public static final int FUNC_INVEST = 20;
    public static final int FUNC_ZG = 21;
    public static final int FUNC_GPGZ = 22;

    //首逸-三龙
    public static final int FUNC_SY_SL = 11;

    //股票质押分析
    public static final int FUNC_STOCK_PLEDGE = 12;

    // 区间统计
    public static final int FUNC_ZONE_STAT = 15;

    //分组
    public static final int FUNC_GROUP = 100;
    //快捷设置
    public static final int FUNC_SETTING = 101;
    //分享
    public static final int FUNC_SHARE = 102;


    /**
     * Equals what SparseIntArray.get returns for an absent key, so a layout lookup equal to NONE
     * means the id has no registered layout.
     */
    public static final int NONE = 0;

    /**
     * Display names keyed by function id, resolved once in the static block; an id without a name
     * yields null from get.
     */
    public static SparseArray<String> functionNames = new SparseArray<String>();

    public static SparseIntArray functionIcons = new SparseIntArray();

    /**
     * View ids keyed by function id; isEntityAvailable and insertExtraFunctions treat an id with
     * no entry here as having no fixed layout.
     */
    public static SparseIntArray functionLayoutIds = new SparseIntArray();

    /**
     * Function ids in the order addFunctionsByConfig considers them, read from an integer array
     * resource at class load; both screens are built from this array.
     */
    public static int[] firstConfigIds;

    /**
     * Ids read from a second integer array resource; only getDefaultFunctions reads them, one
     * entity per id in array order.
     */
    public static int[] secondConfigIds;

    /**
     * Read by insertExtraFunctions, chosen by screen type, and by findEntityByLayoutId; both start
     * empty.
     */
    public static List<FenShiFunctionEntity> firstFunctions = new ArrayList<FenShiFunctionEntity>();
    public static List<FenShiFunctionEntity> secondFunctions = new ArrayList<FenShiFunctionEntity>();

    static {
        // Ids 4 and 7 get no icon, layout id or name, so a configured entry with either id gets
        // icon 0 and a null name.
        functionIcons.put(FUNC_CM_FB, R.drawable.popup_icon_cyq);
        functionIcons.put(FUNC_YJ, R.drawable.popup_icon_warning);
        functionIcons.put(FUNC_BIJI, R.drawable.popup_icon_note);
        functionIcons.put(FUNC_PREDICTION, R.drawable.popup_icon_prediction);
        functionIcons.put(FUNC_GROUP, R.drawable.popup_icon_like);
        functionIcons.put(FUNC_SETTING, R.drawable.popup_icon_settings);
        functionIcons.put(FUNC_SHARE, R.drawable.popup_icon_share);
        functionIcons.put(FUNC_MZ, R.drawable.popup_icon_disclaimer);
        functionIcons.put(FUNC_ZG, R.drawable.popup_icon_zhengu);
        functionIcons.put(FUNC_TJD, R.drawable.popup_icon_tjd);
        functionIcons.put(FUNC_GPGZ, R.drawable.popup_icon_gpgz);
        functionIcons.put(FUNC_XT_XG, R.drawable.popup_icon_formstock);
        functionIcons.put(FUNC_HISTORY, R.drawable.popup_icon_history);
        functionIcons.put(FUNC_INVEST, R.drawable.popup_icon_invest_picture);
        functionIcons.put(FUNC_STOCK_PLEDGE, R.drawable.popup_icon_stockpledge);
        functionIcons.put(FUNC_SY_SL, R.drawable.popup_icon_sysl);
        functionIcons.put(FUNC_ZONE_STAT, R.drawable.popup_icon_zone_stat);

        functionLayoutIds.put(FUNC_CM_FB, R.id.fs_function_cm_fb);
        functionLayoutIds.put(FUNC_YJ, R.id.fs_function_yj);
        functionLayoutIds.put(FUNC_BIJI, R.id.fs_function_biji);
        functionLayoutIds.put(FUNC_PREDICTION, R.id.fs_function_prediction);
        functionLayoutIds.put(FUNC_GROUP, R.id.fs_function_group);
        functionLayoutIds.put(FUNC_SETTING, R.id.fs_function_setting);
        functionLayoutIds.put(FUNC_SHARE, R.id.fs_function_share);
        functionLayoutIds.put(FUNC_MZ, R.id.fs_function_mz);
        functionLayoutIds.put(FUNC_ZG, R.id.fs_function_zg);
        functionLayoutIds.put(FUNC_TJD, R.id.fs_function_tjd);
        functionLayoutIds.put(FUNC_GPGZ, R.id.fs_function_gpgz);
        functionLayoutIds.put(FUNC_XT_XG, R.id.fs_function_xt_xg);
        functionLayoutIds.put(FUNC_HISTORY, R.id.fs_function_history);
        functionLayoutIds.put(FUNC_INVEST, R.id.fs_function_invest);
        functionLayoutIds.put(FUNC_STOCK_PLEDGE, R.id.fs_function_stock_pledge);
        functionLayoutIds.put(FUNC_SY_SL, R.id.fs_function_sy_sl);
        functionLayoutIds.put(FUNC_ZONE_STAT, R.id.fs_function_zonestat);

        // Names come from the application context at class load, so getContext must already return
        // a usable context on first use, and later resource changes are not picked up.
        functionNames.put(FUNC_CM_FB, getContext().getResources().getString(R.string.component_fs_function_cm_fb));
        functionNames.put(FUNC_YJ, getContext().getResources().getString(R.string.component_fs_function_yj));
        functionNames.put(FUNC_BIJI, getContext().getResources().getString(R.string.stock_biji));
        functionNames.put(FUNC_PREDICTION, getContext().getResources().getString(R.string.component_fs_function_prediction));
        functionNames.put(FUNC_GROUP, getContext().getResources().getString(R.string.component_fs_function_group));
        functionNames.put(FUNC_SETTING, getContext().getResources().getString(R.string.component_fs_function_setting));
        functionNames.put(FUNC_SHARE, getContext().getResources().getString(R.string.component_fs_function_share));
        functionNames.put(FUNC_MZ, getContext().getResources().getString(R.string.component_fs_function_mz));
        functionNames.put(FUNC_ZG, getContext().getResources().getString(R.string.component_fs_function_zg));
        functionNames.put(FUNC_TJD, getContext().getResources().getString(R.string.component_fs_function_tjd));
        functionNames.put(FUNC_GPGZ, getContext().getResources().getString(R.string.component_fs_function_gpgz));
        functionNames.put(FUNC_XT_XG, getContext().getResources().getString(R.string.component_fs_function_xt_xg));
        functionNames.put(FUNC_HISTORY, getContext().getResources().getString(R.string.component_fs_function_history));
        functionNames.put(FUNC_INVEST, getContext().getResources().getString(R.string.component_fs_function_invest_picture));
        functionNames.put(FUNC_STOCK_PLEDGE, getContext().getResources().getString(R.string.component_fs_function_stock_pledge));
        functionNames.put(FUNC_SY_SL, getContext().getResources().getString(R.string.component_fs_function_sy_sl));
        functionNames.put(FUNC_ZONE_STAT, getContext().getResources().getString(R.string.component_fs_function_zone_stat));

        // If either array resource is missing, getIntArray throws here and the class fails to
        // initialize.
        firstConfigIds = getContext().getResources().getIntArray(R.array.fs_function_first_config_list);
        secondConfigIds = getContext().getResources().getIntArray(R.array.fs_function_second_config_list);
    }

    public static Context getContext() {
        return Utils.getContext();
    }

    /**
     * @param id 功能id
     * @return 布局id
     */
    public static int getLayoutId(int id) {
        // Returns NONE (0) for an id with no registered layout, for example FUNC_RESERVED_4.
        return functionLayoutIds.get(id);
    }

    public static boolean containsLayoutId(int layoutId) {
        for (int i = 0; i < functionLayoutIds.size(); i++) {
            if (functionLayoutIds.valueAt(i) == layoutId) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEntityAvailable(FenShiFunctionEntity dialogEntity) {
        boolean result = false;
        if (dialogEntity == null) {
            return result;
        }
        // True only when the entity's item id has a registered layout; a null entity or an id such
        // as 4 or 7 gives false.
        if (getLayoutId(dialogEntity.getItemId()) != FenShiFunctionDialogManager.NONE) {
            result = true;
        }
        return result;
    }


    /**
     * 获取默认功能列表
     *
     * @param stock    股票
     * @param screenId 屏幕类型
     * @return 第二屏功能列表
     */
    public static List<FenShiFunctionEntity> getDefaultFunctions(EQBasicStockInfo stock, int screenId) {
        // Builds one entity per id in secondConfigIds, in array order, with icon and name from the
        // static lookups.
        List<FenShiFunctionEntity> result = new ArrayList<>();
        for (int functionId : secondConfigIds) {
            result.add(new FenShiFunctionEntity(functionId, functionIcons.get(functionId), functionNames.get(functionId)));
        }
        return result;
    }

    public static FenShiFunctionEntity findEntityByLayoutId(int layoutId) {
        // firstFunctions is searched before secondFunctions, so when both hold an entity whose
        // item id equals the argument the first-screen one is returned; null if neither does.
        for (FenShiFunctionEntity entity : firstFunctions) {
            if (layoutId == entity.getItemId()) {
                return entity;
            }
        }

        for (FenShiFunctionEntity entity : secondFunctions) {
            if (layoutId == entity.getItemId()) {
                return entity;
            }
        }

        return null;
    }

    /**
     * 获取功能列表
     *
     * @param screenType 首屏还是次屏
     * @return 功能列表
     */
    public static List<FenShiFunctionEntity> getFunctionList(EQBasicStockInfo stockInfo, int screenType) {
        List<FenShiFunctionEntity> showList = new ArrayList<>();
        // Result order: configured entries that pass their market check, entries from the screen's
        // shared list spliced in at their positions, then parsed extra entries appended at the
        // end.
        addFunctionsByConfig(stockInfo, screenType, showList);
        if (screenType == FenShiFunctionDialogManager.TYPE_FIRST) {
            insertExtraFunctions(showList, stockInfo, firstFunctions);
        } else {
            insertExtraFunctions(showList, stockInfo, secondFunctions);
        }
        // The extra configuration is read and parsed again on every call rather than cached.
        String[] extraFunctionParams = getContext().getResources().getStringArray(R.array.fs_function_extra_config_list);
        List<FenShiFunctionEntity> extraEntities = parseExtraEntities(getContext(), extraFunctionParams, stockInfo);

        if (extraEntities != null && extraEntities.size() > 0) {
            showList.addAll(extraEntities);
        }
        return showList;
    }

    public static void addFunctionsByConfig(EQBasicStockInfo stockInfo, int screenType, List<FenShiFunctionEntity> showList) {
        // Only TYPE_SECOND maps to 1; every other value, including unknown ones, is treated as the
        // first screen.
        int screenId = screenType == TYPE_SECOND ? 1 : 0;
        String marketId = stockInfo.mMarket;
        // Both screens walk firstConfigIds; the screen type changes the outcome only for FUNC_ZG
        // and FUNC_ZONE_STAT.
        for (int functionId : firstConfigIds) {
            boolean isAvailable = false;
            if (functionId == FUNC_CM_FB) {
                isAvailable = StockMarketUtils.isChipDistributionSupported(marketId);
            } else if (functionId == FUNC_YJ) {
                isAvailable = FenShiFunctionDialogUtil.isSupportedMarket(marketId);
            } else if (functionId == FUNC_PREDICTION) {
                isAvailable = FenShiFunctionDialogUtil.isSupportPrediction(marketId);
            } else if (functionId == FUNC_XT_XG) {
                isAvailable = FenShiFunctionDialogUtil.isSupportFromStock(marketId);
            } else if (functionId == FUNC_HISTORY) {
                isAvailable = FenShiFunctionDialogUtil.isSupportBrowseHistory(marketId);
            } else if (functionId == FUNC_INVEST) {
                isAvailable = FenShiFunctionDialogUtil.isSupportInvestPicture(marketId);
            } else if (functionId == FUNC_BIJI) {
                isAvailable = FenShiFunctionDialogUtil.isNonSpecialMarketStock(stockInfo);
            } else if (functionId == FUNC_ZG) {
                // The ZG entry is dropped on the second screen even when its market supports it.
                isAvailable = FenShiFunctionDialogUtil.isSupportZhengu(marketId) && screenType != TYPE_SECOND;
            } else if (functionId == FUNC_TJD) {
                isAvailable = FenShiFunctionDialogUtil.isSupportTjdStock(stockInfo);
            } else if (functionId == FUNC_STOCK_PLEDGE) {
                isAvailable = FenShiFunctionDialogUtil.isSupportStockPledge(marketId);
            } else if (functionId == FUNC_SY_SL) {
                isAvailable = FenShiFunctionDialogUtil.isSupportSysl(marketId);
            } else if (functionId == FUNC_ZONE_STAT) {
                // Zone statistics show only on the second screen while the core property flag is
                // set; TYPE_FIRST always leaves it out.
                isAvailable = screenId != 0 && HqCorePropertyUtils.getProperty().zonestatSupport;
            } else if (functionId == FUNC_GPGZ) {
                isAvailable = FenShiFunctionDialogUtil.isSupportGpgz(marketId);
            } else {
                // Ids with no check, such as FUNC_GROUP, FUNC_SETTING and FUNC_SHARE, are always
                // added.
                isAvailable = true;
            }
            if (isAvailable) {
                showList.add(new FenShiFunctionEntity(functionId, functionIcons.get(functionId), functionNames.get(functionId)));
            }
        }
    }

    public static void insertExtraFunctions(List<FenShiFunctionEntity> showList,
                                            EQBasicStockInfo stockInfo, List<FenShiFunctionEntity> entities) {
        if (showList == null || entities == null) {
            return;
        }
        for (FenShiFunctionEntity entity : entities) {
            int functionId = entity.getItemId();
            int layoutId = functionLayoutIds.get(functionId);
            // Only entities whose id has no registered layout are inserted; ids with a fixed
            // layout, such as FUNC_CM_FB, are skipped here.
            if (layoutId == NONE) {
                /**
                 * 把该功能加入到正常流程
                 */
                if (isAvailableForMarket(stockInfo.mMarket, entity)) {
                    int index = entity.getPosition();
                    // A position from 0 to the current size inserts there; with 3 entries,
                    // position 3 appends, and -1 or 5 also append rather than throwing.
                    if (index >= 0 && index <= showList.size()) {
                        showList.add(index, entity);
                    } else {
                        showList.add(entity);
                    }
                }
            }
        }
    }

    public static boolean isAvailableForMarket(String marketId, FenShiFunctionEntity funcEntity) {
        // An empty or null market rejects every entity, even one with no market filter.
        if (TextUtils.isEmpty(marketId) || funcEntity == null) {
            return false;
        }
        if (funcEntity.getNeedMarket() == FILTER_BY_MARKET) {
            for (String mkId : funcEntity.getMarketList()) {
                if (marketId.equals(mkId)) {
                    return true;
                }
            }
            return false;
        }
        // Any need-market value other than FILTER_BY_MARKET passes without a market check.
        return true;
    }

    /**
     * 解析额外功能实体
     *
     * @param extraFunctionParams 配置表中的额外功能参数
     * @return 解析出来的额外功能实体
     */
    public static List<FenShiFunctionEntity> parseExtraEntities(Context context, String[] extraFunctionParams, EQBasicStockInfo stockInfo) {
        // A null or empty array returns null instead of an empty list, which getFunctionList
        // checks before addAll.
        if (extraFunctionParams == null || extraFunctionParams.length <= NONE) {
            return null;
        }
        List<FenShiFunctionEntity> extraEntities = new ArrayList<>(extraFunctionParams.length);
        for (String param : extraFunctionParams) {
            // Each entry is colon-separated: id resource name, drawable name, display name, target
            // URL, and an optional array resource name listing allowed markets; fields after the
            // fifth are ignored.
            String[] mSplit = param.split(":");
            if (mSplit.length >= 5) {
                String marketInfoKey = mSplit[4];
                if (!isMarketInConfigArray(context, marketInfoKey, stockInfo.mMarket)) {
                    continue;
                }
            }
            // Entries with fewer than four fields are skipped, so name:icon:title without a URL is
            // dropped.
            if (mSplit.length < 4) {
                continue;
            }
            // getIdentifier returns 0 for a name with no matching resource, so a misspelled id or
            // icon yields 0 instead of an error.
            int functionId = context.getResources().getIdentifier(mSplit[0], "id", context.getPackageName());
            int functionIcon = context.getResources().getIdentifier(mSplit[1], "drawable", context.getPackageName());
            String functionName = mSplit[2];
            String go2Url = mSplit[3];
            FenShiFunctionEntity entity = new FenShiFunctionEntity(functionId, functionIcon, functionName, go2Url);
            extraEntities.add(entity);
        }
        return extraEntities;
    }


    public static boolean isMarketInConfigArray(Context context, String arrayName, String market) {
        int resId = context.getResources().getIdentifier(arrayName, "array", context.getPackageName());
        // A missing array resource means no market restriction, so the entry is kept for every
        // stock.
        if (resId == 0) {
            /**
             * 配置表不存在则无需进行判断
             */
            return true;
        }
        if (TextUtils.isEmpty(market)) {
            return false;
        }
        String[] markets = context.getResources().getStringArray(resId);
        // An existing but empty array rejects every market, the opposite of a missing array.
        if (markets.length == 0) {
            return false;
        }
        for (String temp : markets) {
            if (market.equals(temp)) {
                return true;
            }
        }
        return false;
    }
}
