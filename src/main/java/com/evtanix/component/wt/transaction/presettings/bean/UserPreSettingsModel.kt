/*
 * Holds the stock and bond preset settings as one value, with a flag saying whether it was created
 * from empty.
 */
package com.evtanix.component.wt.transaction.presettings.bean

/**
 * 预设项列表模型。
 *
 * @property stockPreSettingsBean 股票预设项
 * @property bondPreSettingsBean 债券预设项
 * @property createFromEmpty 是否从空值创建
 */
data class UserPreSettingsModel(
    val stockPreSettingsBean: PreSettingsBean,
    val bondPreSettingsBean: PreSettingsBean,
    val createFromEmpty: Boolean = false
) {

    companion object {

        /**
         * Pairs PreSettingsBean.emptySettings with defaultSettings. It is built on first access
         * without synchronization.
         */
        val DEFAULT: UserPreSettingsModel by lazy(LazyThreadSafetyMode.NONE) {
            UserPreSettingsModel(
                stockPreSettingsBean = PreSettingsBean.emptySettings,
                bondPreSettingsBean = PreSettingsBean.defaultSettings
            )
        }
    }
}
