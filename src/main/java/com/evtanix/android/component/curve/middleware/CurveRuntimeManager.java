/*
 * Holds per-curve runtime state: the current series data, a scratch value, the runtime data
 * struct, the time-sharing package ids, the latest real-data request id, the tech id and
 * descriptions, and the last K-line period per market. Two pieces are backed by SPUtils stores.
 * getDataStruct builds the struct lazily from the saved cfq and tech settings. The cfxf status is
 * written by setCfxfStatus and read back by resolveCfxfStatus. Fields are public, so callers can
 * change them directly as well as through the setters.
 */
package com.evtanix.android.component.curve.middleware;

import android.text.TextUtils;

import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.data.CurveRuntimeDataStruct;
import com.evtanix.lib.utils.SPUtils;

import java.util.Hashtable;

/**
 * 曲线运行时相关数据配置
 *
 */
public class CurveRuntimeManager {

    /**
     * 曲线数据
     */
    public CurveObj.EQCurveItemData itemData;

    /**
     * 存储 一些临时的value
     */
    public Object extraData;

    /**
     * 数据结构
     */
    public CurveRuntimeDataStruct dataStruct = null;

    /**
     * 分时一级数据包ID
     */
    public int level1FenshiPackageId;
    /**
     * 分时二级数据包ID
     */
    public int level2FenshiPackageId;
    /**
     * Request id of the latest real-time curve request (set by the request handler).
     */
    public int realDataId;

    /**
     * Starts at -1 until setCfxfStatus or resolveCfxfStatus assigns it.
     */
    public int cfxfStatus = -1;//缓存财富先锋状态
    /**
     * 所属技术ID
     */
    public int techId;
    /**
     * 指标名与指标描述
     */
    public Hashtable<String, String> techDescriptions = null;
    public int klineTechN;//k线的指标数量
    /**
     * 指标是否改变
     */
    public boolean techChanged = false;


    public CurveRuntimeDataStruct getDataStruct() {
        // Built once on first access, with 10 passed as the default for the cfq setting and 0 for
        // each tech; the time-sharing tech goes into setTechId. A struct set through setDataStruct
        // skips this read, and setting null makes the next call rebuild it.
        if (dataStruct == null) {
            this.dataStruct = new CurveRuntimeDataStruct();
            int cfqType = SPUtils.getInstance("sp_cfq_setting").getInt("sp_key_cfq_setting", 10);
            int klineTech = SPUtils.getInstance("sp_tech_setting").getInt("sp_kline_tech_setting", 0);
            int klineSecondTech = SPUtils.getInstance("sp_tech_setting").getInt("sp_kline_tech_setting2", 0);
            int fenshiTech = SPUtils.getInstance("sp_tech_setting").getInt("sp_fenshi_tech_setting", 0);

            this.dataStruct.setStatQ(cfqType);
            this.dataStruct.setTechId(fenshiTech);
            this.dataStruct.setKlineTechId(klineTech);
            this.dataStruct.setKlineSecondTechId(klineSecondTech);
        }
        return dataStruct;
    }


    public void setCfxfStatus(int status) {
        // Updates the field and persists the value, which resolveCfxfStatus later reads back for
        // users holding the permission flag.
        this.cfxfStatus = status;
        SPUtils.getInstance("sp_status").putInt("sp_key_status_cfxf",status);
    }


    /**
     * 获取财富先锋状态
     * @return 返回财富先锋的状态
     */
    public int resolveCfxfStatus() {
        // Overwrites the field on every call: no user id, or no sid flag 17, gives 6; with the
        // flag the saved status is used, with 3 passed as the default.
        String uid = CurveDataHelper.getUserId();
        if (!TextUtils.isEmpty(uid)) {//已经登录
            int defaultStatus = 6;
            if(CurveDataHelper.hasSidFlag(CurveDataHelper.getSid2(), 17)){//有权限
                defaultStatus = 3;
            }
            if(defaultStatus == 6){
                cfxfStatus = 6;
            }else{
                cfxfStatus = SPUtils.getInstance("sp_status").getInt("sp_key_status_cfxf",defaultStatus);
            }
        } else {
            cfxfStatus = 6;
        }
        return cfxfStatus;
    }

    public void putTechDescription(String key, String value) {
        // The table is created even for a null value; null values are skipped because Hashtable
        // refuses them, but a null key would still throw.
        if (this.techDescriptions == null) {
            techDescriptions = new Hashtable<String, String>();
        }
        if (value == null) {
            return;
        }
        techDescriptions.put(key, value);

    }

    public void setItemData(CurveObj.EQCurveItemData itemData) {
        this.itemData = itemData;
    }

    public void setDataStruct(CurveRuntimeDataStruct dataStruct) {
        this.dataStruct = dataStruct;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public void setTechChanged(boolean techChanged) {
        this.techChanged = techChanged;
    }

    public void setKlineTechN(int klineTechN) {
        this.klineTechN = klineTechN;
    }

    public CurveObj.EQCurveItemData getItemData() {
        return itemData;
    }


    public void setLevel1FenshiPackageId(int level1FenshiPackageId) {
        this.level1FenshiPackageId = level1FenshiPackageId;
    }

    public int getKlineTechN() {
        return klineTechN;
    }

    public void setLevel2FenshiPackageId(int level2FenshiPackageId) {
        this.level2FenshiPackageId = level2FenshiPackageId;
    }

    public int getLevel1FenshiPackageId() {
        return level1FenshiPackageId;
    }

    public void setTechId(int techId) {
        this.techId = techId;
    }

    public int getLevel2FenshiPackageId() {
        return level2FenshiPackageId;
    }

    public void setRealDataId(int realDataId) {
        this.realDataId = realDataId;
    }


    public Hashtable<String, String> getTechDescriptions() {
        return techDescriptions;
    }

    public int getTechId() {
        return techId;
    }


    public Object getExtraData() {
        return extraData;
    }

    public boolean isTechChanged() {
        return techChanged;
    }



    /**
     * One PeriodManager per runtime manager, created with it and never replaced.
     */
    private final PeriodManager periodManager = new PeriodManager();

    public PeriodManager getPeriodManager() {
        return periodManager;
    }

    /**
     * The K-line period last chosen for each market; -1 (time-sharing) for a market with none.
     */
    public static class PeriodManager {
        private final Hashtable<String, Integer> periods = new Hashtable<>();

        public void savePeriod(int period, String market) {
            // A null market is ignored rather than stored, since Hashtable rejects null keys.
            if (market != null) {
                periods.put(market, period);
            }
        }

        public int getPeriod(String market) {
            // Unknown or null markets read as -1.
            Integer period = market == null ? null : periods.get(market);
            return period == null ? -1 : period;
        }
    }
}
