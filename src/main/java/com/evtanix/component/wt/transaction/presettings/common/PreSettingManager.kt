/*
 * Holds one account's trade pre-settings (price rule ids and quantity templates for stock and
 * bond, each with a buy or primary side and a sell or secondary side) and applies them to work out
 * order prices and quantities. The companion caches a single manager and builds a new one whenever
 * a different account is asked for, and forAccount seeds the editable model from the persisted
 * snapshot. Setters replace the stock or bond bean through private properties that copy the whole
 * user model. save writes the model back only if it differs from the snapshot. The price and
 * quantity methods fall back to the raw input, or to null, while pre-settings are disabled.
 */
package com.evtanix.component.wt.transaction.presettings.common

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.presettings.bean.CustomPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.PreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.PreSettingsBean
import com.evtanix.component.wt.transaction.presettings.bean.UserPreSettingsModel
import com.evtanix.component.wt.transaction.presettings.util.PreSettingsUtil
import java.math.BigDecimal

/**
 * 交易预设（价格、数量）设置管理
 */
class PreSettingManager private constructor(val account: String) {
    /**
     * Persisted settings for this account, loaded on first access without synchronisation. It is
     * never reloaded, so save always compares against what was loaded at that point.
     */
    private val savedUserPreSettingsModel by lazy(LazyThreadSafetyMode.NONE) {
        PreSettingsUtil.loadUserPreSettings(account)
    }

    /**
     * Editable working model. It must be assigned before any getter or setter below runs, and
     * forAccount assigns it only while pre-settings are enabled.
     */
    private lateinit var userPreSettingsModel: UserPreSettingsModel

    fun getUserPreSettingsModelValue(): UserPreSettingsModel {
        return userPreSettingsModel
    }

    /**
     * Stock half of the model. Assigning it rebuilds userPreSettingsModel with copy, so every
     * stock setter replaces the model object rather than mutating it.
     */
    private var stockBean: PreSettingsBean
        get() = userPreSettingsModel.stockPreSettingsBean
        set(value) {
            userPreSettingsModel = userPreSettingsModel.copy(stockPreSettingsBean = value)
        }

    /**
     * Applies a buy template by id. An unchanged id is skipped, except the custom id 2999, which
     * is always resolved again so that a template stored with setStockBuyCustomModule takes
     * effect. For example, if the active id is already 2999 and the custom template is then
     * edited, calling this with 2999 picks up the new template.
     */
    fun setStockQuantityModuleId(quantityModuleId: Int) {
        // 2999 为自定义数量模板，每次都重新设置
        if (stockBean.buyQuantityModule.moduleId != quantityModuleId || quantityModuleId == 2999) {
            val quantityModule = getQuantityModule(quantityModuleId, stockBean.customBuyQuantityModule)
            stockBean = stockBean.copy(buyQuantityModule = quantityModule)
        }
    }

    /**
     * Stores only the custom buy template. The active buyQuantityModule keeps its old value until
     * setStockQuantityModuleId(2999) is called.
     */
    fun setStockBuyCustomModule(buyQuantityModule: CustomPreSettingQuantityModule) {
        stockBean = stockBean.copy(customBuyQuantityModule = buyQuantityModule)
    }

    /**
     * Sell-side counterpart of setStockQuantityModuleId, which takes the custom sale template for
     * id 2999.
     */
    fun setStockSecondaryQuantityModuleId(quantityModuleId: Int) {
        if (stockBean.saleQuantityModule.moduleId != quantityModuleId || quantityModuleId == 2999) {
            val quantityModule = getQuantityModule(quantityModuleId, stockBean.customSaleQuantityModule)
            stockBean = stockBean.copy(saleQuantityModule = quantityModule)
        }
    }

    fun setStockSellCustomModule(buyQuantityModule: CustomPreSettingQuantityModule) {
        stockBean = stockBean.copy(customSaleQuantityModule = buyQuantityModule)
    }

    /**
     * An equal id is ignored, so repeated calls leave the model instance unchanged.
     */
    fun setStockPriceId(priceId: Int) {
        if (stockBean.buyPriceId != priceId) {
            stockBean = stockBean.copy(buyPriceId = priceId)
        }
    }

    fun setStockSecondaryPriceId(priceId: Int) {
        if (stockBean.salePriceId != priceId) {
            stockBean = stockBean.copy(salePriceId = priceId)
        }
    }

    fun setStockOpen(isOpen: Boolean) {
        bondBean = bondBean.copy(isQuickAdjustSettingsOpen = isOpen)
    }

    /**
     * Sets the flag that isQuickAdjustOpen returns for stock market ids.
     */
    fun setStockOpenFlag(isOpen: Boolean) {
        stockBean = stockBean.copy(isQuickAdjustSettingsOpen = isOpen)
    }

    /**
     * Bond half of the model, with the same copy-on-assign behaviour as stockBean.
     */
    private var bondBean: PreSettingsBean
        get() = userPreSettingsModel.bondPreSettingsBean
        set(value) {
            userPreSettingsModel = userPreSettingsModel.copy(bondPreSettingsBean = value)
        }

    /**
     * Bond buy template by id, with the same skip rule and the same 2999 exception as the stock
     * version.
     */
    fun setBondQuantityModuleId(quantityModuleId: Int) {
        if (bondBean.buyQuantityModule.moduleId != quantityModuleId || quantityModuleId == 2999) {
            val quantityModule = getQuantityModule(quantityModuleId, bondBean.customBuyQuantityModule)
            bondBean = bondBean.copy(buyQuantityModule = quantityModule)
        }
    }

    /**
     * Custom bond buy template. It is applied only on the next setBondQuantityModuleId(2999).
     */
    fun setBondBuyCustomModule(buyQuantityModule: CustomPreSettingQuantityModule) {
        bondBean = bondBean.copy(customBuyQuantityModule = buyQuantityModule)
    }

    fun setBondSecondaryQuantityModuleId(quantityModuleId: Int) {
        if (bondBean.saleQuantityModule.moduleId != quantityModuleId || quantityModuleId == 2999) {
            val quantityModule = getQuantityModule(quantityModuleId, bondBean.customSaleQuantityModule)
            bondBean = bondBean.copy(saleQuantityModule = quantityModule)
        }
    }

    fun setBondSellCustomModule(buyQuantityModule: CustomPreSettingQuantityModule) {
        bondBean = bondBean.copy(customSaleQuantityModule = buyQuantityModule)
    }

    fun setBondPriceId(priceId: Int) {
        if (bondBean.buyPriceId != priceId) {
            bondBean = bondBean.copy(buyPriceId = priceId)
        }
    }

    fun setBondSecondaryPriceId(priceId: Int) {
        if (bondBean.salePriceId != priceId) {
            bondBean = bondBean.copy(salePriceId = priceId)
        }
    }

    /**
     * 非自定义模板（2999）时按模板 id 查找，否则使用自定义模板
     */
    fun getQuantityModule(
        moduleId: Int,
        customModule: PreSettingQuantityModule,
        defaultModule: PreSettingQuantityModule = PreSettingsUtil.getDefaultQuantityModule()
    ): PreSettingQuantityModule {
        // Example: for moduleId 2999 the customModule is returned as given, and for any other id
        // the util lookup runs with defaultModule as its fallback. The default argument is
        // evaluated again on each call.
        return if (moduleId != 2999) PreSettingsUtil.getQuantityModuleOrDefault(
            moduleId,
            defaultModule
        ) else customModule
    }

    /**
     * Writes only when the working model differs from the snapshot loaded at first access, so a
     * session with no edits causes no write.
     */
    fun save() {
        if (!PreSettingsUtil.isSameUserSettings(userPreSettingsModel, savedUserPreSettingsModel)) {
            PreSettingsUtil.saveUserPreSettings(account, userPreSettingsModel)
        }
    }

    /**
     * Replaces the whole stock bean, including the custom templates and the quick-adjust flag.
     * Nothing is persisted until save runs.
     */
    fun resetStockSettings() {
        stockBean = PreSettingsBean.emptySettings
    }

    fun resetBondSettings() {
        bondBean = PreSettingsBean.defaultSettings
    }

    /**
     * Read on every access and never cached, so a change to the feature switch affects the resolve
     * and calculate methods at once.
     */
    val isTradeEnabled: Boolean
        get() = isEntryEnabled

    /**
     * Returns false when the feature is off, when the id is null or empty, or when the id is
     * neither a stock id nor a bond id. Stock ids are tested before bond ids.
     */
    fun isQuickAdjustOpen(detailedHqMarketId: String?): Boolean {
        if (!PreSettingsUtil.isPreSettingsEnabled()) {
            return false
        }
        if (!detailedHqMarketId.isNullOrEmpty()) {
            if (PreSettingsUtil.isStockDetailedHqMarketId(detailedHqMarketId)) {
                return stockBean.isQuickAdjustSettingsOpen
            }
            if (PreSettingsUtil.isBondDetailedHqMarketId(detailedHqMarketId)) {
                return bondBean.isQuickAdjustSettingsOpen
            }
        }
        return false
    }

    /**
     * Primary means the buy side, and isBond picks which bean is read.
     */
    fun getPrimaryQuantityModule(isBond: Boolean): PreSettingQuantityModule {
        return if (!isBond) {
            stockBean.buyQuantityModule
        } else {
            bondBean.buyQuantityModule
        }
    }

    fun getSecondaryQuantityModule(isBond: Boolean): PreSettingQuantityModule {
        return if (!isBond) {
            stockBean.saleQuantityModule
        } else {
            bondBean.saleQuantityModule
        }
    }

    fun getPriceId(isBond: Boolean): Int {
        return if (!isBond) {
            stockBean.buyPriceId
        } else {
            bondBean.buyPriceId
        }
    }

    fun getSecondaryPriceId(isBond: Boolean): Int {
        return if (!isBond) {
            stockBean.salePriceId
        } else {
            bondBean.salePriceId
        }
    }

    /**
     * Resolves the buy price. A null market id, a disabled feature, or an id that is neither bond
     * nor stock returns the given price converted, for example 12.34 → 12.34 and NaN → null.
     * Otherwise getPriceForId turns the configured bond or stock price id into a price from the
     * detailed info and the quote. Bond is tested first.
     */
    fun resolvePrice(
        price: Double?,
        stockDetailedInfo: AbsStockDetailedInfo,
        stockPrice: StockPrice?,
        detailedHqMarketId: String?
    ): BigDecimal? {
        if (detailedHqMarketId == null) {
            return price?.toBigDecimalOrNull()
        }
        if (!this.isTradeEnabled) {
            return price?.toBigDecimalOrNull()
        }
        if (PreSettingsUtil.isBondDetailedHqMarketId(detailedHqMarketId)) {
            return PreSettingsUtil.getPriceForId(
                getPriceId(true),
                stockDetailedInfo,
                stockPrice
            )
        }
        if (PreSettingsUtil.isStockDetailedHqMarketId(detailedHqMarketId)) {
            return PreSettingsUtil.getPriceForId(
                getPriceId(false),
                stockDetailedInfo,
                stockPrice
            )
        }
        return price?.toBigDecimalOrNull()
    }

    /**
     * Uses the same decision order as resolvePrice, but with the sell-side price ids.
     */
    fun resolveSecondaryPrice(
        price: Double?,
        stockDetailedInfo: AbsStockDetailedInfo,
        stockPrice: StockPrice?,
        detailedHqMarketId: String?
    ): BigDecimal? {
        if (detailedHqMarketId == null) {
            return price?.toBigDecimalOrNull()
        }
        if (!this.isTradeEnabled) {
            return price?.toBigDecimalOrNull()
        }
        if (PreSettingsUtil.isBondDetailedHqMarketId(detailedHqMarketId)) {
            return PreSettingsUtil.getPriceForId(
                getSecondaryPriceId(true),
                stockDetailedInfo,
                stockPrice
            )
        }
        if (PreSettingsUtil.isStockDetailedHqMarketId(detailedHqMarketId)) {
            return PreSettingsUtil.getPriceForId(
                getSecondaryPriceId(false),
                stockDetailedInfo,
                stockPrice
            )
        }
        return price?.toBigDecimalOrNull()
    }

    /**
     * Works out the buy quantity from the primary template. Returns null when the feature is
     * disabled, when availableQuantity is null, or when it is below minQuantity, for example 50
     * available with a minimum of 100.
     */
    fun calculateTradableQuantity(
        availableQuantity: Long?,
        price: Double?,
        step: Int,
        minQuantity: Int,
        isBond: Boolean
    ): Long? {
        if (!this.isTradeEnabled) {
            return null
        }
        if (availableQuantity == null) {
            return null
        }
        if (availableQuantity < minQuantity) {
            return null
        }
        val quantityModule = getPrimaryQuantityModule(isBond)
        val availableQuantityDecimal = availableQuantity.toBigDecimal()
        // A null or NaN price reaches the template as null.
        val priceDecimal = price?.toBigDecimalOrNull()
        val minQuantityDecimal = minQuantity.toBigDecimal()
        // toLong drops any fraction of the template's result, so 150.7 becomes 150.
        return quantityModule.calculateBuyQuantity(
            maxQuantity = availableQuantityDecimal,
            price = priceDecimal,
            minQuantity = minQuantityDecimal,
            step = step
        )?.toLong()
    }

    /**
     * 二次交易数量计算，目前仅仅限于卖出
     */
    fun calculateSecondaryTradableQuantity(
        availableQuantity: Long?,
        price: Double?,
        step: Int,
        minQuantity: Int,
        isBond: Boolean
    ): Long? {
        // Unlike the buy path, there is no availableQuantity < minQuantity check here. minQuantity
        // is passed on to calculateSaleQuantity unchanged.
        if (!this.isTradeEnabled) {
            return null
        }
        if (availableQuantity == null) {
            return null
        }
        val quantityModule = getSecondaryQuantityModule(isBond)
        val availableQuantityDecimal = availableQuantity.toBigDecimal()
        val priceDecimal = price?.toBigDecimalOrNull()
        val minQuantityDecimal = minQuantity.toBigDecimal()
        return quantityModule.calculateSaleQuantity(
            maxQuantity = availableQuantityDecimal,
            price = priceDecimal,
            minQuantity = minQuantityDecimal,
            step = step
        )?.toLong()
    }

    /**
     * NaN 时返回 null
     */
    fun Double.toBigDecimalOrNull(): BigDecimal? {
        if (isNaN()) {
            return null
        }
        // valueOf goes through the double's shortest decimal string, so 0.1 becomes 0.1 rather
        // than its full binary expansion.
        return BigDecimal.valueOf(this)
    }

    companion object {
        /**
         * The one cached manager shared by every caller. Access to it is not synchronised.
         */
        private var currentInstance: PreSettingManager? = null

        @JvmStatic
        private val isEntryEnabled: Boolean
            get() = PreSettingsUtil.isPreSettingsEnabled()

        /**
         * 获取指定账户的设置，功能关闭时使用空账户的设置
         */
        @JvmStatic
        fun getManager(account: String): PreSettingManager {
            // While the feature is disabled, every caller gets the manager for the empty account,
            // which forAccount builds without loading saved settings.
            return if (isEntryEnabled) {
                getSettings(account)
            } else {
                getSettings("")
            }
        }

        @JvmStatic
        fun getSettings(account: String): PreSettingManager {
            // Example: getSettings("A") followed by getSettings("B") builds B and drops A, so any
            // edits to A that were not saved are discarded. A later getSettings("A") loads from
            // storage again.
            var settings = currentInstance
            if (settings == null) {
                settings = forAccount(account)
                currentInstance = settings
            }
            if (account == settings.account) {
                return settings
            } else {
                val newSettings = forAccount(account)
                currentInstance = newSettings
                return newSettings
            }
        }

        /**
         * 功能开启时用已保存的设置初始化当前设置
         */
        @JvmStatic
        private fun forAccount(account: String): PreSettingManager {
            // Only when the feature is enabled is the saved snapshot placed into the working
            // model. Both fields then refer to the same object until a setter replaces the model.
            if (isEntryEnabled) {
                val manager = PreSettingManager(account)
                manager.userPreSettingsModel = manager.savedUserPreSettingsModel
                return manager
            }
            return PreSettingManager(
                account
            )
        }
    }
}
