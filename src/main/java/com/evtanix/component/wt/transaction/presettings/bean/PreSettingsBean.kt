package com.evtanix.component.wt.transaction.presettings.bean

import com.evtanix.component.wt.transaction.presettings.util.PreSettingsUtil

/**
 * 预设项模型。
 *
 * @property buyPriceId 买入价格 id
 * @property salePriceId 卖出价格 id
 * @property isQuickAdjustSettingsOpen 快捷调整设置是否打开
 * @property buyQuantityModule 普通买入数量部分
 * @property saleQuantityModule 普通卖出数量部分
 * @property customBuyQuantityModule 自定义买入数量部分
 * @property customSaleQuantityModule 自定义卖出数量部分
 */
data class PreSettingsBean(
    val buyPriceId: Int,
    val salePriceId: Int,
    val isQuickAdjustSettingsOpen: Boolean = false,
    val buyQuantityModule: PreSettingQuantityModule = PreSettingsUtil.getDefaultQuantityModule(),
    val saleQuantityModule: PreSettingQuantityModule = PreSettingsUtil.getDefaultQuantityModule(),
    val customBuyQuantityModule: CustomPreSettingQuantityModule = CustomPreSettingQuantityModule.create(),
    val customSaleQuantityModule: CustomPreSettingQuantityModule = CustomPreSettingQuantityModule.create(),
) {

    companion object {

        /**
         * This is built from the stock defaults, and UserPreSettingsModel.DEFAULT uses it as the
         * stock bean.
         */
        val emptySettings: PreSettingsBean = PreSettingsUtil.getDefaultStockPreSettings()

        /**
         * This is built from the bond defaults and is paired with emptySettings in
         * UserPreSettingsModel.DEFAULT.
         */
        val defaultSettings: PreSettingsBean = PreSettingsUtil.getDefaultBondPreSettings()
    }
}
