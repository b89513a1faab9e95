/*
 * Writes a stat value into the curve runtime's data structure and the saved setting config, then
 * posts a bus event so other screens resync; applyStat alone never posts.
 */
package com.evtanix.android.component.curve.zonestat.manager

import com.evtanix.android.component.curve.middleware.CurveDataHelper
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent
import com.evtanix.android.component.fenshitab.quicksetting.SettingConfig
import com.evtanix.busannocore.BusAnno

/**
 * 复权设置管理
 * 1）设置保存 SettingConfig
 * 2）管理CurveRuntimeManager
 */
object QuanStatManager {


    /**
     *  通知其他界面同步复权设置，发送消息
     */
    fun notifyQuickSetting() {
        BusAnno.instance.createProxy(EventsDefineAsQuickSettingEvent::class.java).quickSettingChanged().post(true)
    }

    fun enableDefaultStat(){
      applyStat(1)
      // Posts even when applyStat skipped its update for lack of a runtime manager.
      notifyQuickSetting()
    }

    fun applyStat(stat:Int){
        val runtimeMgr = CurveDataHelper.getRuntimeManager()
        // With no runtime manager, neither the data structure nor the saved config changes, so the
        // value is dropped.
        if (runtimeMgr != null) {
            runtimeMgr.getDataStruct().updateStatQ(stat)
            SettingConfig.saveCfqSetting(stat)
        }
    }


}
