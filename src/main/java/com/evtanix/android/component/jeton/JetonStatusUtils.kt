/*
 * Stores a show/hide status integer in one preferences file, keeping a separate key for each
 * orientation. HqCoreUtils.isPageTypeOne, read at each call, decides whether the landscape key is
 * used.
 */
package com.evtanix.android.component.jeton

import com.evtanix.lib.utils.SPUtils
import com.evtanix.util.HqCoreUtils

/**
 * Jeton 状态保存类，横竖屏单独保存
 */
object JetonStatusUtils {

    const val STATUS_DEFAULT = 0
    const val STATUS_SHOWN = 1
    const val STATUS_HIDDEN = 2

    const val KEY_PREFIX = "jeton_status_"

    fun saveStatus(status: Int) {
        val sp = SPUtils.getInstance("sp_land_jeton_params")
        sp.putInt3(KEY_PREFIX + getOrientationName(HqCoreUtils.isPageTypeOne()), status)
    }

    fun getStatus(): Int {
        val sp = SPUtils.getInstance("sp_land_jeton_params")
        // Returns STATUS_DEFAULT (0) when nothing is saved for the current key. Example: saving 2
        // under landscape still leaves portrait reading 0.
        return sp.getInt(KEY_PREFIX + getOrientationName(HqCoreUtils.isPageTypeOne()), STATUS_DEFAULT)
    }

    fun getOrientationName(isLand: Boolean) = if (isLand) "landscape" else "portrait"
}
