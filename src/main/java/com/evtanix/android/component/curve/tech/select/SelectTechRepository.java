/*
 * Stores and looks up which chart indicator is chosen for a market family, chart type and
 * indicator slot (polyId). Keys are built as family_chartType_polyId; for example, market "17",
 * candlestick and slot 2 give "china_mainland_a_candle_stick_chart_2". The chosen id is stored as
 * an int under "sp_tech_setting" through HQSPConfig. Reads return the stored id unless it equals
 * techNone, and in that case they fall back to the CurveUtil.getTechSetting defaults.
 */
package com.evtanix.android.component.curve.tech.select;

import com.evtanix.android.component.curve.view.CurveUtil;
import com.evtanix.base.constant.HQSPConfig;

/**
 * 多指标仓库
 */
public class SelectTechRepository {

    public static final String separator = "_";

    /**
     * techNone doubles as the "nothing stored" marker, so saving 0 as a tech id acts like clearing
     * the choice; techFirst and techSecond are the only slots getDefaultTechId accepts.
     */
    public static final int techNone = 0;
    public static final int techFirst = 1;
    public static final int techSecond = 2;

    public int getSelectedTech(String marketTypeId, boolean isDay1, int polyId) {
        if (isDay1) {
            return getSelectedTechId(marketTypeId, TechType.DAY_1_CHART, polyId);
        } else {
            return getSelectedTechId(marketTypeId, TechType.CANDLE_STICK_CHART, polyId);
        }
    }

    /**
     * Callers pass the slot number as techId here, so the last segment of the key is the polyId,
     * not an indicator id.
     */
    public final String buildSpKey(String marketId, TechType techType, int techId) {
        MarketTypeByTech marketTypeByTech = MarketTypeByTech.of(marketId);
        return buildTechKey(techType, techId, marketTypeByTech);
    }

    public final int getSelectedTechId(String marketId, TechType techType, int polyId) {
        // 1. 从sp中获取：市场类型_techType_polyId
        int selectedTechInSp = HQSPConfig.getInt("sp_tech_setting", buildSpKey(marketId, techType, polyId), techNone);
        if (selectedTechInSp != techNone) {
            return selectedTechInSp;
        }

        return getDefaultTechId(marketId, techType, polyId);
    }

    /**
     * isDay1 true selects the intraday chart and false the candlestick chart, as in getSelectedTech.
     */
    public final int getDefaultTechId(String marketId, boolean isDay1, int polyId) {
        return getDefaultTechId(marketId, isDay1 ? TechType.DAY_1_CHART : TechType.CANDLE_STICK_CHART, polyId);
    }

    public final String buildTechKey(TechType techType, int techId, MarketTypeByTech marketTypeByTech) {
        return marketTypeByTech.getId() + separator + techType.getId() + separator + techId;
    }

    /**
     * Intraday has a default only for slot 1. Candlestick has defaults for slots 1 and 2, and the
     * third getTechSetting argument tells those slots apart. Any other pairing, e.g. intraday slot
     * 2, returns techNone.
     */
    public final int getDefaultTechId(String marketId, TechType techType, int polyId) {
        if (techType == TechType.DAY_1_CHART && polyId == techFirst) {
            return CurveUtil.getTechSetting(marketId, true, true);
        }

        // polyId有效：1，2；techType有效：日k。
        boolean isPolyIdArgsOk = polyId == techFirst || polyId == techSecond;
        if (techType == TechType.CANDLE_STICK_CHART && isPolyIdArgsOk) {
            return CurveUtil.getTechSetting(marketId, false, polyId == techFirst);
        }

        return techNone;
    }

    /**
     * 保存选中的指标
     */
    public void saveSelectedTech(String marketTypeId, boolean isDay1, int polyId, int techId) {
        if (isDay1) {
            saveSelectedTechId(marketTypeId, TechType.DAY_1_CHART, polyId, techId);
        } else {
            saveSelectedTechId(marketTypeId, TechType.CANDLE_STICK_CHART, polyId, techId);
        }
    }


    /**
     * 保存选中的指标；key格式：市场类型_techType_polyId，value为techId
     *
     * @param marketId 市场id，映射为市场类型
     * @param techType day_1_chart， candle_stick_chart
     * @param polyId   多指标id,1，2等等
     * @param techId   选中的指标id
     */
    public void saveSelectedTechId(String marketId, TechType techType, int polyId, int techId) {
        HQSPConfig.saveInt("sp_tech_setting", buildSpKey(marketId, techType, polyId), techId);
    }

    /**
     * Writes the same candlestick choice for one slot under every family, DEFAULT_MARKET included,
     * so later reads for any market id return techId.
     */
    public void saveCandleStickTechForAllMarkets(int polyId, int techId) {
        for (MarketTypeByTech marketTypeByTech : MarketTypeByTech.values()) {
            HQSPConfig.saveInt("sp_tech_setting", buildTechKey(TechType.CANDLE_STICK_CHART, polyId, marketTypeByTech), techId);
        }
    }


}
