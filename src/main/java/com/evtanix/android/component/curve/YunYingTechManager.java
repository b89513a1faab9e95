/*
 * Groups indicator ids into HS level-2 and level-2-plus sets, and answers membership, availability
 * and cover-name questions about them. The static initializer fills the two id lists and then
 * builds TECH_COVER_NAMES from them. The availability check reads the Level2Service from HQRuntime
 * on each call. The L2-plus open flag is kept in shared preferences through SPUtils.
 */
package com.evtanix.android.component.curve;

import android.text.TextUtils;

import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.indicatorcover.IndicatorCoverModel;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.middleware.MyTechDataConstant;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YunYingTechManager {
    public static List<Integer> HS_L2_TECH_IDS;
    public static List<Integer> L2_PLUS_TECH_IDS;

    /**
     * Each value holds two names: index 0 is the vertical constant and index 1 the landscape one.
     * An id matched by neither range check nor an explicit case gets no entry.
     */
    public static Map<Integer,String[]> TECH_COVER_NAMES;
    static {
        HS_L2_TECH_IDS = new ArrayList<>();
        HS_L2_TECH_IDS.add(7031);
        HS_L2_TECH_IDS.add(7032);
        HS_L2_TECH_IDS.add(7131);
        HS_L2_TECH_IDS.add(7132);
        HS_L2_TECH_IDS.add(7030);
        HS_L2_TECH_IDS.add(7130);
        L2_PLUS_TECH_IDS = new ArrayList<>();
        L2_PLUS_TECH_IDS.add(7009);
        L2_PLUS_TECH_IDS.add(7125);
        L2_PLUS_TECH_IDS.add(7126);

        TECH_COVER_NAMES = new HashMap<>();
        for(int id : HS_L2_TECH_IDS){
            if(CurveDataHelper.isTechBetween7000And7099(id)){
                TECH_COVER_NAMES.put(id,new String[]{IndicatorCoverModel.verticalFenshi,IndicatorCoverModel.landscapeFenshi});
            }
            if(CurveDataHelper.isTechBetween7100And7199(id)){
                TECH_COVER_NAMES.put(id,new String[]{IndicatorCoverModel.verticalKline,IndicatorCoverModel.landscapeKline});
            }
            // These checks run after the range checks in the same loop pass, so for 7030 and 7130
            // the Bbd names replace whatever a range branch stored.
            if(7030==id){
                TECH_COVER_NAMES.put(7030,new String[]{IndicatorCoverModel.verticalFenshiBbd,IndicatorCoverModel.landscapeFenshiBbd});
            }
            if(7130==id){
                TECH_COVER_NAMES.put(7130,new String[]{IndicatorCoverModel.verticalKlineBbd,IndicatorCoverModel.landscapeKlineBbd});
            }
        }
        for(int id : L2_PLUS_TECH_IDS){
            if(CurveDataHelper.isTechBetween7000And7099(id)){
                TECH_COVER_NAMES.put(id,new String[]{IndicatorCoverModel.verticalLevel2plusFenshi,IndicatorCoverModel.landscapeLevel2plusFenshi});
            }
            if(CurveDataHelper.isTechBetween7100And7199(id)){
                TECH_COVER_NAMES.put(id,new String[]{IndicatorCoverModel.verticalLevel2plusKline,IndicatorCoverModel.landscapeLevel2plusKline});
            }
        }
    }

    /**
     * True when the name appears in either MyTechDataConstant collection.
     */
    public static boolean isYunYingTechName(String techName) {
        return MyTechDataConstant.klineTypeNames.contains(techName)
                || MyTechDataConstant.productNames.contains(techName);
    }

    public static boolean isL2PlusTech(int techId) {
        if (L2_PLUS_TECH_IDS.contains(techId)) {
            return true;
        }
        return false;
    }

    public static boolean isHsL2Tech(int techId) {
        if (HS_L2_TECH_IDS.contains(techId)) {
            return true;
        }
        return false;
    }

    public static boolean isL2Tech(int techId) {
        return isHsL2Tech(techId) || isL2PlusTech(techId);
    }

    /**
     * && binds tighter than ||, so this reads as (HS L2 id and HS disabled) or (L2-plus id and
     * L2-plus disabled). An id in neither list is never unavailable, though the service is still
     * fetched first.
     */
    public static boolean isTechUnavailable(int techId) {
        Level2Service level2Service = HQRuntime.INSTANCE.getHQService(Level2Service.class);
        return isHsL2Tech(techId) && !level2Service.isHsEnabled() || isL2PlusTech(techId) && !level2Service.isHsL2PlusEnabled();
    }

    /**
     * Returns "" for an id with no entry. Otherwise it returns index 1 when isPageTypeOne holds,
     * else index 0. Example: 7130 on a type-one page returns landscapeKlineBbd.
     */
    public static String getTechCoverName(int techId) {
        if (!TECH_COVER_NAMES.containsKey(techId)) {
            return "";
        }
        return HqCoreUtils.isPageTypeOne() ? TECH_COVER_NAMES.get(techId)[1] : TECH_COVER_NAMES.get(techId)[0];
    }

    /**
     * An exact, case-sensitive match on "MM_KLINE"; a null name gives false.
     */
    public static boolean isMmKlineTech(String techName){
        return TextUtils.equals(techName, "MM_KLINE");
    }

    /**
     * setL2PlusOpen and isL2PlusOpen use the same preference file and key, so isL2PlusOpen reads
     * back what this writes.
     */
    public static void setL2PlusOpen(boolean open) {
        SPUtils.getInstance("sp_name_l2plus").putBoolean("sp_key_l2plus_open_status", open);
    }

    public static boolean isL2PlusOpen() {
        return SPUtils.getInstance("sp_name_l2plus").getBoolean("sp_key_l2plus_open_status");
    }

}
