/*
 * Exposes the module's feature switches as boolean resources read from the application. Each
 * getter reads its resource again on every access and caches nothing.
 */
package com.evtanix.component.wt.flashorder.config

import androidx.annotation.BoolRes
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * 模块化配置
 */
object FlashOrderModuleConfig {
    /**
     * 是否支持页面导航(导航栏)
     */
    val isSupportPageNavi get(): Boolean = readBoolean(R.bool.hx_wt_flash_order_isSupportPageNavi)

    /**
     * 切换业务
     */
    val isSwitchBusiness get(): Boolean = readBoolean(R.bool.hx_wt_flash_order_isSwitchBusiness)

    /**
     * 是否支持融资融券
     */
    val isSupportMarginLogin: Boolean
        get() = readBoolean(R.bool.hx_wt_flash_order_config_is_support_margin_login)

    /**
     * 交易 相关功能配置
     */
    object Transaction {
        val isSupportCondition: Boolean
            get() = readBoolean(R.bool.hx_wt_flash_order_transaction_isSupportCondition)

        val isSupportPosition: Boolean
            get() = readBoolean(R.bool.hx_wt_flash_order_config_transaction_is_support_position)
    }

    /**
     * 读取boolean类型配置项
     */
    private fun readBoolean(@BoolRes resId: Int): Boolean {
        // Resources.getBoolean throws Resources.NotFoundException when the id has no boolean
        // resource and does not fall back to a default.
        return Utils.getApplication().resources.getBoolean(resId)
    }
}
