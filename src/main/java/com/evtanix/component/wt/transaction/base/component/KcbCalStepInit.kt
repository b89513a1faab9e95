/*
 * Supplies the calculation step for the KCB board as a function.
 */
package com.evtanix.component.wt.transaction.base.component

import android.content.res.Resources
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * 初始化科创板计算步长
 * 步长取自资源文件
 * 若资源不存在或值不大于0则默认为100
 */
val KcbCalStepInit = fun(): Int {
    // Each call reads the app resources again, so Utils must hold the app context.
    return try {
        val res = Utils.getApp().resources.getInteger(R.integer.hx_wt_transaction_kcb_calculate_step)
        if (res <= 0) 100 else res
    } catch (e: Resources.NotFoundException) {
        100
    }
}
