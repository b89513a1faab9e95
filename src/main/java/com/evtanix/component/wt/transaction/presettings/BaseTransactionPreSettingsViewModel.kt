/*
 * Holds the buy and sell preset choices (price option, quantity module, custom quantity modules
 * and the quick-adjust switch) for the fund account read at construction, and exposes them to the
 * page as LiveData. Subclasses supply preSettingBean and the update methods, which write through
 * preSettingManager, post a new display name and then call syncIfIsDefaultSettingsChange. Each
 * display LiveData is created lazily and seeded from the bean on first access. The plain getters
 * re-read preSettingBean on every call, so they follow whatever model the manager currently holds.
 * Changes reach storage only when persistentPreSettingsData is called.
 */
package com.evtanix.component.wt.transaction.presettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.auth.IAccountDataService
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.account.AccountUtil
import com.evtanix.component.wt.transaction.presettings.bean.CustomPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.PreSettingsBean
import com.evtanix.component.wt.transaction.presettings.bean.PreSettingsItem
import com.evtanix.component.wt.transaction.presettings.common.PreSettingManager
import com.evtanix.component.wt.transaction.presettings.util.PreSettingsUtil
import kotlin.LazyThreadSafetyMode

abstract class BaseTransactionPreSettingsViewModel(
        private val accountDataSource: IAccountDataService,
) : HXBladeViewModel() {

    /**
     * Resolved once, when the view model is built, from the account string at that moment. A later
     * account switch does not change which manager this instance uses.
     */
    val preSettingManager: PreSettingManager = PreSettingManager.getManager(currFundAccount)

    /**
     * LazyThreadSafetyMode.NONE skips locking, so first access should come from a single thread.
     * The seed is read from the bean when the value is first accessed, not at construction. The
     * mutable holder is public so subclasses can post the switch state.
     */
    val _quickAdjustSettingsSwitchStatus: MutableLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<Boolean>().apply {
            value = preSettingBean.isQuickAdjustSettingsOpen
        }
    }

    /**
     * 一键调整开关
     */
    val quickAdjustSettingsSwitchStatus: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        _quickAdjustSettingsSwitchStatus
    }

    /**
     * 买入价格
     */
    val _displayBuyPriceName: MutableLiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<String>().apply {
            // getDescOrDefault falls back to the given empty default when the id has no
            // description.
            value = PreSettingsUtil.getDescOrDefault(preSettingBean.buyPriceId, "")
        }
    }
    val displayBuyPriceName: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        _displayBuyPriceName
    }

    /**
     * 买入数量
     */
    val _displayBuyQuantity: MutableLiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<String>().apply {
            value = preSettingBean.buyQuantityModule.description
        }
    }
    val displayBuyQuantity: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        _displayBuyQuantity
    }

    /**
     * 卖出价格
     */
    val _displaySalePriceName: MutableLiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<String>().apply {
            value = PreSettingsUtil.getDescOrDefault(preSettingBean.salePriceId, "")
        }
    }
    /**
     * This is assigned directly rather than lazily, so the lazy holder above runs while the base
     * class is still being constructed. That reads preSettingBean at that point, which works only
     * because preSettingManager is initialized earlier in this class.
     */
    val displaySalePriceName: LiveData<String> = _displaySalePriceName

    /**
     * 卖出数量
     */
    private val _displaySaleQuantity: MutableLiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<String>().apply {
            value = preSettingBean.saleQuantityModule.description
        }
    }
    val displaySaleQuantity: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        _displaySaleQuantity
    }

    /**
     * 买入 > 自定义数量
     */
    val buyQuantityList: List<PreSettingsItem>
        get() = PreSettingsUtil.getQuantityPreSettingItems(preSettingBean.customBuyQuantityModule)

    /**
     * The lazy seeds and the getters all read this property, and displaySalePriceName reads it
     * during base construction. An implementation must therefore be usable as soon as
     * preSettingManager exists.
     */
    abstract val preSettingBean: PreSettingsBean

    /**
     * 买入 > 自定义数量 > 自定义短
     */
    val buyCustomQuantityModule: CustomPreSettingQuantityModule
        get() = preSettingBean.customBuyQuantityModule


    /**
     * 卖出 > 报价
     */
    abstract val salePriceList: List<PreSettingsItem>
    /**
     * 买入 > 报价
     */
    abstract val buyPriceList: List<PreSettingsItem>

    /**
     * 卖出 > 自定义数量
     */
    val saleQuantityList: List<PreSettingsItem>
        get() = PreSettingsUtil.getQuantityPreSettingItems(preSettingBean.customSaleQuantityModule)

    /**
     * 卖出 > 自定义数量 > 自定义短
     */
    val saleCustomQuantityModule: CustomPreSettingQuantityModule
        get() = preSettingBean.customSaleQuantityModule

    /**
     * 当前买入数量设置选中id
     */
    val currentBuyQuantityModuleId: Int
        get() = preSettingBean.buyQuantityModule.moduleId

    /**
     * 当前买入报价设置选中id
     */
    val currentBuyPriceId: Int
        get() = preSettingBean.buyPriceId

    /**
     * 当前卖出数量设置选中id
     */
    val currentSaleQuantityModuleId: Int
        get() = preSettingBean.saleQuantityModule.moduleId

    /**
     * 当前卖出报价设置选中id
     */
    val currentSalePriceId: Int
        get() = preSettingBean.salePriceId

    /**
     * 当前默认设置信息
     */
    private val _isDefaultSettings: MutableLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<Boolean>().apply {
            // The seed is computed from the subclass rule on first access.
            value = isDefaultPreSettings()
        }
    }
    val isDefaultSettings: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        _isDefaultSettings
    }

    /**
     * Records the last value handed to postValue. Until the main thread delivers a post,
     * _isDefaultSettings.value still shows the older state. The field is null before the first
     * post.
     */
    @Volatile
    private var lastPostedIsDefaultSettings: Boolean? = null

    /**
     * True when the custom buy module reports that nothing is selected.
     */
    val isBuyCustomQuantityModuleInvalid: Boolean
        get() = preSettingBean.customBuyQuantityModule.isUnselected()

    val isSaleCustomQuantityModuleInvalid: Boolean
        get() = preSettingBean.customSaleQuantityModule.isUnselected()

    /**
     * 交易面板快捷默认Preset，是否长按它来调整
     */
    fun isTransactionPreSettingLongClickAdjustEnable(): Boolean {
        // The flag is read from the transaction properties on every call, not cached.
        return HxPropertyUtils.getTransactionProperty().isTransactionPreSettingLongClickAdjustEnable
    }

    /**
     * 更新登陆用户最新数据
     */
    fun persistentPreSettingsData() {
        // The update methods shown change only the manager's in-memory model and do not call this.
        // Callers must call it to keep the changes.
        preSettingManager.save()
    }

    /**
     * 是否为默认调整参数
     */
    abstract fun isDefaultPreSettings(): Boolean

    /**
     * 同步显示内容
     */
    fun syncDisplays() {
        // All four names are re-posted from the current bean, for use after the bean changes as a
        // whole, such as a reset. Null quantity descriptions become empty strings.
        updateDisplayBuyPriceName(PreSettingsUtil.getDescOrDefault(preSettingBean.buyPriceId, ""))
        updateDisplaySalePriceName(PreSettingsUtil.getDescOrDefault(preSettingBean.salePriceId, ""))
        updateDisplayBuyQuantityName(preSettingBean.buyQuantityModule.description.orEmpty())
        updateDisplaySaleQuantityName(preSettingBean.saleQuantityModule.description.orEmpty())
    }

    /**
     * 判断是否是默认设置，有变化时更新
     */
    fun syncIfIsDefaultSettingsChange() {
        // Example: the last post was false and the rule now gives true, so true is recorded and
        // posted. A second call before delivery compares against the recorded true and posts
        // nothing.
        val isDefaultSettings = isDefaultPreSettings()
        // A post happens only when the result differs from the last posted value, or the held
        // value if nothing was posted yet, since postValue is delivered later.
        val lastKnown = lastPostedIsDefaultSettings ?: _isDefaultSettings.value
        if (isDefaultSettings != lastKnown) {
            lastPostedIsDefaultSettings = isDefaultSettings
            _isDefaultSettings.postValue(isDefaultSettings)
        }
    }

    /**
     * 配置信息还原
     */
    abstract fun resetPreSettings()

    //region 买入设置
    abstract fun updateBuyCustomQuantityModule(buyQuantityModule: CustomPreSettingQuantityModule)

    abstract fun updateBuyPricePreSetting(buyPricePreSettingsItem: PreSettingsItem)

    abstract fun updateBuyQuantityPreSetting(quantityModulePreSettingsItem: PreSettingsItem)
    //endregion

    //region 一键调整设置
    abstract fun updateQuickAdjustSettingsSwitchStatus(isOpen: Boolean)
    //endregion

    //region 卖出设置
    abstract fun updateSaleCustomQuantityModule(saleQuantityModule: CustomPreSettingQuantityModule)

    abstract fun updateSalePricePreSetting(salePricePreSettingsItem: PreSettingsItem)

    abstract fun updateSaleQuantityPreSetting(quantityModulePreSettingsItem: PreSettingsItem)
    //endregion

    /**
     * 买入数量设置
     */
    fun updateDisplayBuyQuantityName(buyQuantityName: String) {
        // postValue may be called from any thread. Observers receive the value later on the main
        // thread, and several posts before delivery yield only the last one.
        _displayBuyQuantity.postValue(buyQuantityName)
    }

    /**
     * 买入报价设置
     */
    fun updateDisplayBuyPriceName(buyPriceName: String) {
        _displayBuyPriceName.postValue(buyPriceName)
    }

    /**
     * 卖出数量设置
     */
    fun updateDisplaySaleQuantityName(saleQuantityName: String) {
        _displaySaleQuantity.postValue(saleQuantityName)
    }

    /**
     * 卖出报价设置
     */
    fun updateDisplaySalePriceName(salePriceName: String) {
        _displaySalePriceName.postValue(salePriceName)
    }

    /**
     * Reads the fund account through AccountUtil, turning null into an empty string. It is used
     * only when the preSettingManager field is initialized.
     */
    private val currFundAccount: String
        get() = AccountUtil.getFundAccount(accountDataSource).orEmpty()
}
