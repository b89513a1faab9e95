/*
 * Gathers the numeric request codes of the self-stock protocol as compile-time constants in a
 * companion object, so callers refer to each one by name instead of by raw number. The class holds
 * no state of its own, and instance is only a shared object of it.
 */
package com.evtanix.android.component.hq.selfstock.ui.common

class SelfStockProtocalDef {
    companion object {
        @JvmField
        val instance = SelfStockProtocalDef()

        /** 获取自选股列表 */
        const val CODE_2201 = 2201

        const val CODE_10 = 10

        /** 获取自选股分组列表 */
        const val CODE_34055 = 34055

        /** 获取自选股分组下股票列表 */
        const val CODE_34056 = 34056

        /** 获取服务器用户分组自选列表 */
        const val CODE_65536 = 65536

        /** 删除服务器分组 */
        const val CODE_55 = 55

        /** 修改服务器分组自选列表 */
        const val CODE_5 = 5

        /** 增加自选股分组 */
        const val CODE_34338 = 34338

        /** 2205 获取版本号 */
        const val CODE_2205 = 2205

        /** 更新自选股分组 */
        const val CODE_34393 = 34393

        /** 更新保存自选股 */
        const val CODE_34818 = 34818

        /** 重排自选股 */
        const val CODE_2215 = 2215

        /** 自选股买入价格返回 */
        const val CODE_4 = 4

        /** 修改删除自选股结构体 */
        const val CODE_MINUS_3 = -3
    }

}
