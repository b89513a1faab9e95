/*
 * Binds the shared presettings view model to the bond section of the user's preset model in
 * PreSettingManager. Each price or quantity change stores the selected item's id through the
 * manager, posts the item's desc as the display text and rechecks the default flag. Custom-module
 * updates only store the module. A reset restores the bond settings and then refreshes every
 * display and the default flag from the new bean.
 */
package com.evtanix.component.wt.transaction.presettings

import com.evtanix.component.auth.IAccountDataService
import com.evtanix.component.wt.transaction.presettings.bean.CustomPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.PreSettingsBean
import com.evtanix.component.wt.transaction.presettings.bean.PreSettingsItem
import com.evtanix.component.wt.transaction.presettings.util.PreSettingsUtil
import javax.inject.Inject

class BondTransactionPreSettingsViewModel @Inject constructor(
        accountDataSource: IAccountDataService,
) : BaseTransactionPreSettingsViewModel(accountDataSource) {

    /**
     * The bean is fetched from the manager's current model on every access, so it picks up a
     * replaced bond bean after a reset.
     */
    override val preSettingBean: PreSettingsBean
        get() = preSettingManager.getUserPreSettingsModelValue().bondPreSettingsBean

    override val buyPriceList: List<PreSettingsItem>
        get() = PreSettingsUtil.getBondBuyPriceItems()

    override val salePriceList: List<PreSettingsItem>
        get() = PreSettingsUtil.getBondSalePriceItems()

    override fun isDefaultPreSettings(): Boolean {
        // The check delegates to PreSettingsUtil.isStockDefaultSettings, passing the bond bean.
        return PreSettingsUtil.isStockDefaultSettings(preSettingBean)
    }

    override fun resetPreSettings() {
        // Order matters: the reset must happen first so that syncDisplays and the default check
        // read the restored bean, not the old values.
        preSettingManager.resetBondSettings()
        syncDisplays()
        syncIfIsDefaultSettingsChange()
    }

    override fun updateBuyCustomQuantityModule(buyQuantityModule: CustomPreSettingQuantityModule) {
        // The module is stored without posting a display name or rechecking the default flag.
        preSettingManager.setBondBuyCustomModule(buyQuantityModule)
    }

    override fun updateBuyPricePreSetting(buyPricePreSettingsItem: PreSettingsItem) {
        preSettingManager.setBondPriceId(buyPricePreSettingsItem.id)
        // The display text comes from the item itself, not from a lookup by id.
        updateDisplayBuyPriceName(buyPricePreSettingsItem.desc)
        syncIfIsDefaultSettingsChange()
    }

    override fun updateBuyQuantityPreSetting(quantityModulePreSettingsItem: PreSettingsItem) {
        preSettingManager.setBondQuantityModuleId(quantityModulePreSettingsItem.id)
        updateDisplayBuyQuantityName(quantityModulePreSettingsItem.desc)
        syncIfIsDefaultSettingsChange()
    }

    override fun updateQuickAdjustSettingsSwitchStatus(isOpen: Boolean) {
        // The switch LiveData is posted before the manager write, so observers may receive it
        // after the manager already holds the new state.
        _quickAdjustSettingsSwitchStatus.postValue(isOpen)
        preSettingManager.setStockOpen(isOpen)
    }

    override fun updateSaleCustomQuantityModule(saleQuantityModule: CustomPreSettingQuantityModule) {
        preSettingManager.setBondSellCustomModule(saleQuantityModule)
    }

    override fun updateSalePricePreSetting(salePricePreSettingsItem: PreSettingsItem) {
        // The sale price id is stored through the manager's secondary-price setter. Sale
        // quantities below use the matching secondary setter.
        preSettingManager.setBondSecondaryPriceId(salePricePreSettingsItem.id)
        updateDisplaySalePriceName(salePricePreSettingsItem.desc)
        syncIfIsDefaultSettingsChange()
    }

    override fun updateSaleQuantityPreSetting(quantityModulePreSettingsItem: PreSettingsItem) {
        preSettingManager.setBondSecondaryQuantityModuleId(quantityModulePreSettingsItem.id)
        updateDisplaySaleQuantityName(quantityModulePreSettingsItem.desc)
        syncIfIsDefaultSettingsChange()
    }

}
