/*
 * Binds the shared pre-settings view model to stock trading. Every read and write goes to the
 * stock slots of preSettingManager, and the price options come from PreSettingsUtil's stock lists.
 * Each price or quantity update follows one order: store the chosen id, refresh the shown name
 * from the item's desc, then run the default-state sync.
 */
package com.evtanix.component.wt.transaction.presettings

import com.evtanix.component.auth.IAccountDataService
import com.evtanix.component.wt.transaction.presettings.bean.CustomPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.PreSettingsBean
import com.evtanix.component.wt.transaction.presettings.bean.PreSettingsItem
import com.evtanix.component.wt.transaction.presettings.util.PreSettingsUtil
import javax.inject.Inject

class StockTransactionPreSettingsViewModel @Inject constructor(
    accountDataSource: IAccountDataService,
) : BaseTransactionPreSettingsViewModel(accountDataSource) {

    /**
     * Re-read from the manager on each access rather than held in a field.
     */
    override val preSettingBean: PreSettingsBean get() {
        return preSettingManager.getUserPreSettingsModelValue().stockPreSettingsBean
    }

    override val buyPriceList: List<PreSettingsItem> get() {
        return PreSettingsUtil.getStockBuyPriceItems()
    }

    override val salePriceList: List<PreSettingsItem> get() {
        return PreSettingsUtil.getStockSalePriceItems()
    }

    /**
     * Compares the current stock bean against the stock defaults through PreSettingsUtil.
     */
    override fun isDefaultPreSettings(): Boolean {
        return PreSettingsUtil.isStockDefaultSettings(preSettingBean)
    }

    override fun updateBuyPricePreSetting(buyPricePreSettingsItem: PreSettingsItem) {
        preSettingManager.setStockPriceId(buyPricePreSettingsItem.id)
        updateDisplayBuyPriceName(buyPricePreSettingsItem.desc)
        syncIfIsDefaultSettingsChange()
    }

    override fun updateSalePricePreSetting(salePricePreSettingsItem: PreSettingsItem) {
        preSettingManager.setStockSecondaryPriceId(salePricePreSettingsItem.id)
        updateDisplaySalePriceName(salePricePreSettingsItem.desc)
        syncIfIsDefaultSettingsChange()
    }

    /**
     * Buy and sale use separate manager slots, and sale always goes to the secondary module id.
     */
    override fun updateBuyQuantityPreSetting(quantityModulePreSettingsItem: PreSettingsItem) {
        preSettingManager.setStockQuantityModuleId(quantityModulePreSettingsItem.id)
        updateDisplayBuyQuantityName(quantityModulePreSettingsItem.desc)
        syncIfIsDefaultSettingsChange()
    }

    override fun updateSaleQuantityPreSetting(quantityModulePreSettingsItem: PreSettingsItem) {
        preSettingManager.setStockSecondaryQuantityModuleId(quantityModulePreSettingsItem.id)
        updateDisplaySaleQuantityName(quantityModulePreSettingsItem.desc)
        syncIfIsDefaultSettingsChange()
    }

    /**
     * Posts the switch state before storing the flag; unlike the other setters, it does not
     * trigger the default-state sync.
     */
    override fun updateQuickAdjustSettingsSwitchStatus(isOpen: Boolean) {
        _quickAdjustSettingsSwitchStatus.postValue(isOpen)
        preSettingManager.setStockOpenFlag(isOpen)
    }

    /**
     * After the manager resets the stock values, the displays and the default-state check are
     * refreshed so the page matches the reset.
     */
    override fun resetPreSettings() {
        preSettingManager.resetStockSettings()
        syncDisplays()
        syncIfIsDefaultSettingsChange()
    }

    /**
     * Custom quantity modules are only stored here; no display name or default-state sync is
     * updated.
     */
    override fun updateSaleCustomQuantityModule(saleQuantityModule: CustomPreSettingQuantityModule) {
        preSettingManager.setStockSellCustomModule(saleQuantityModule)
    }

    override fun updateBuyCustomQuantityModule(buyQuantityModule: CustomPreSettingQuantityModule) {
        preSettingManager.setStockBuyCustomModule(buyQuantityModule)
    }

}
