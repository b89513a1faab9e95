/*
 * Supplies the trading pre-settings feature with its configuration, defaults, price lookup,
 * storage and UI helpers. Category descriptions are parsed once from an "id:text" string array
 * into configDesc. That map then feeds the picker item lists, the quantity-module cache and the
 * empty default module. getPriceForId turns a configured price id into a concrete BigDecimal,
 * taken either from the limit prices or from the quote's depth levels. User settings go through
 * the factory from createUserSerializeFactory and are kept per account in a file named from the
 * account's MD5 hash, while the isSame* helpers compare settings field by field.
 */
package com.evtanix.component.wt.transaction.presettings.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.collection.SparseArrayCompat
import androidx.collection.set

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.common.widget.InternalClickListener
import com.evtanix.component.wt.transaction.common.widget.bindClickListeners
import com.evtanix.component.wt.transaction.common.widget.setWrapperEnabled
import com.evtanix.component.wt.transaction.presettings.bean.CangWeiPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.CustomPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.EmptyPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.PreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.PreSettingsBean
import com.evtanix.component.wt.transaction.presettings.bean.PreSettingsItem
import com.evtanix.component.wt.transaction.presettings.bean.SpecialMoneyPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.SpecialQuantityPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.UserPreSettingsModel
import com.evtanix.component.wt.transaction.presettings.serialize.SerializeFactory
import com.evtanix.component.wt.transaction.presettings.serialize.UserPreSettingsModelByteArraySerializeFactory
import com.evtanix.lib.hxui.utils.HXUIDrawableHelper
import com.evtanix.lib.hxui.widget.HXUIStepInputView
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.MD5Util
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.securitylib.SafeFileManager

import java.math.BigDecimal

import kotlin.jvm.JvmStatic

/**
 * Holds lazily built lookups that every caller shares for the life of the process; each reads app
 * resources through Utils.getApp() the first time it is touched.
 */
object PreSettingsUtil {

    /**
     * 判断是否开启预设功能
     * @return Boolean 开关是否开启
     */
    @JvmStatic
    fun isPreSettingsEnabled(): Boolean = HxPropertyUtils.getTransactionProperty().isSupportTransactionPreSetting

    /**
     * 创建UserPreSettings序列化(及反序列化)工厂
     * @return SerializeFactory<ByteArray, UserPreSettingsModel> 根据需求实现具体工厂
     */
    @JvmStatic
    fun createUserSerializeFactory(): SerializeFactory<ByteArray, UserPreSettingsModel> = UserPreSettingsModelByteArraySerializeFactory()

    /**
     * 分类描述,底层可配置,不需要改Kotlin代码
     */
    @JvmStatic
    private val configDesc: SparseArrayCompat<String> by lazy(LazyThreadSafetyMode.NONE) {
        // Computed on first read without locking (LazyThreadSafetyMode.NONE), then reused; every
        // description lookup, item list and quantity-cache entry goes through this single parse.
        loadConfigDesc()
    }

    /**
     * 加载分类描述配置
     * @return SparseArrayCompat<String>
     */
    @JvmStatic
    private fun loadConfigDesc(): SparseArrayCompat<String> {
        val array: SparseArrayCompat<String>

        // Each entry is expected as "<int id>:<description>", so "2001:text" becomes key 2001
        // mapped to "text".
        val configs = Utils.getApp().resources.getStringArray(R.array.hx_wt_transaction_pre_setting_names)

        array = SparseArrayCompat()

        configs.forEach { config ->
            val pair: List<String> = config.split(':')

            // An entry without a colon splits into one element and is skipped. Only the text
            // between the first and second colon is kept, so "7:a:b" stores "a".
            if (pair.size < 2) return@forEach

            // A non-numeric key is dropped silently; a repeated key overwrites the earlier entry,
            // because put replaces the existing value.
            pair[0].toIntOrNull()?.let {
                array.put(it, pair[1])
            }
        }

        return array
    }

    /**
     * 创建预设价格
     * @param priceId Int 可能是预设配置的Id
     * @param stockDetailedInfo AbsStockDetailedInfo
     * @param stockPrice StockPrice?
     * @return BigDecimal? 非价格Id或行情数据为空时返回null
     */
    @JvmStatic
    fun getPriceForId(priceId: Int, stockDetailedInfo: AbsStockDetailedInfo, stockPrice: StockPrice?): BigDecimal? {
        // Limit-price ids are resolved from stockDetailedInfo before the quote is checked, so they
        // work even when stockPrice is null; every other id needs the quote.
        return when (priceId) {
            // A NaN limit price gives null here instead of reaching BigDecimal.valueOf.
            1041 -> toBigDecimalOrNull(stockDetailedInfo.upperLimitPrice)

            1042 -> toBigDecimalOrNull(stockDetailedInfo.lowerLimitPrice)

            else -> {
                if (stockPrice == null) return null

                when (priceId) {
                    1001, 1002, 1003, 1004, 1005 -> {
                        // The id's position in this list selects the depth level: 1003 gives index
                        // 2, which reads ask[2].
                        val index = intArrayOf(1001, 1002, 1003, 1004, 1005).indexOf(priceId)

                        // Returns null when the quote has fewer ask levels than requested; a
                        // 3-level ask array cannot serve 1004, which needs index 3.
                        if (index < 0 || stockPrice.ask.size <= index) return null

                        stockPrice.ask[index].price
                    }

                    1021, 1022, 1023, 1024, 1025 -> {
                        // Same scheme on the bid side: 1021 reads bid[0] and 1025 reads bid[4],
                        // and a short bid array returns null.
                        val index = intArrayOf(1021, 1022, 1023, 1024, 1025).indexOf(priceId)

                        if (index < 0 || stockPrice.bid.size <= index) return null

                        stockPrice.bid[index].price
                    }

                    1061 -> stockPrice.lastPrice

                    else -> null
                }
            }
        }
    }

    /**
     * Double 转 BigDecimal?
     */
    @JvmStatic
    private fun toBigDecimalOrNull(value: Double): BigDecimal? {
        // NaN is treated as a missing price. BigDecimal.valueOf goes through Double.toString, so
        // 10.1 becomes exactly 10.1 rather than its binary expansion.
        if (value.isNaN()) {
            return null
        } else {
            return BigDecimal.valueOf(value)
        }
    }

    /**
     * Turns an integer-array resource of category ids into picker items, keeping resource order
     * and taking each description from configDesc. The result is all or nothing: a single id
     * without a description makes the method return an empty list, which the get*Items callers log
     * as a configuration error.
     */
    @JvmStatic
    fun buildPreSettingsItems(arrayResId: Int, customPreSettingDesc: String? = null): List<PreSettingsItem> {
        val ids = Utils.getApp().resources.getIntArray(arrayResId)
        val list: MutableList<PreSettingsItem> = mutableListOf()

        for (id in ids) {
            configDesc[id].let {
                // This return leaves buildPreSettingsItems itself, not just the let block, so any
                // items already collected are discarded.
                if (it.isNullOrEmpty()) return emptyList()
                // Id 2999 takes the caller's text when one is given, as getQuantityPreSettingItems
                // does with the custom module's description; otherwise the configured text is
                // used.
                if (id == 2999 && !customPreSettingDesc.isNullOrEmpty()) {
                    list.add(PreSettingsItem(id, customPreSettingDesc))
                } else {
                    list.add(PreSettingsItem(id, it))
                }
            }
        }

        return list
    }

    /**
     * Market ids are stored as integers in resources and converted to strings once. Matching is
     * therefore exact text, so "17" matches but "017" does not.
     */
    @JvmStatic
    val supportStockDetailedHqMarketIds: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        val supportHqMarketIds: List<String> = Utils.getApp()
            .resources.getIntArray(R.array.hx_wt_transaction_pre_setting_support_stock_detailed_hq_market_ids)
            .map(Int::toString)

        supportHqMarketIds
    }

    /**
     * 是否是支持预设的(个股/基金)详细行情市场Id
     *
     * @return Boolean 支持返回true ，否则返回false
     */
    @JvmStatic
    fun isStockDetailedHqMarketId(detailedHqMarketId: String): Boolean {
        // Linear scan of the list; an empty configured array makes every id unsupported.
        val supportHqMarketIds = supportStockDetailedHqMarketIds

        supportHqMarketIds.forEach {
            if (it == detailedHqMarketId) return true
        }
        return false
    }

    /**
     * Built the same way as the stock list, but from the bond market id array; an id present in
     * both arrays passes both checks.
     */
    @JvmStatic
    val supportBondDetailedHqMarketIds: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        val supportHqMarketIds: List<String> = Utils.getApp()
            .resources.getIntArray(R.array.hx_wt_transaction_pre_setting_support_bond_detailed_hq_market_ids)
            .map(Int::toString)

        supportHqMarketIds
    }

    /**
     * 是否是支持预设的(转债)详细行情市场Id
     *
     * @return Boolean 支持返回true ，否则返回false
     */
    @JvmStatic
    fun isBondDetailedHqMarketId(detailedHqMarketId: String): Boolean {
        val supportHqMarketIds = supportBondDetailedHqMarketIds

        supportHqMarketIds.forEach {
            if (it == detailedHqMarketId) return true
        }
        return false
    }

    /**
     * 获取可用的默认PreSettings
     *
     * @return PreSettingsBean 默认预设
     */
    @JvmStatic
    fun getDefaultStockPreSettings(): PreSettingsBean {
        // Buy and sale price ids come from their own stock integer resources, while the quantity
        // id resource is shared with the bond defaults.
        val resources = Utils.getApp().resources

        return createDefaultPreSettingsBean(
            resources.getInteger(R.integer.hx_wt_transaction_pre_setting_stock_default_buy_price),
            resources.getInteger(R.integer.hx_wt_transaction_pre_setting_stock_default_sale_price),
            resources.getInteger(R.integer.hx_wt_transaction_pre_setting_default_quantity))
    }

    /**
     * 获取可用的默认PreSettings
     *
     * @return PreSettingsBean 默认预设
     */
    @JvmStatic
    fun getDefaultBondPreSettings(): PreSettingsBean {
        val resources = Utils.getApp().resources

        return createDefaultPreSettingsBean(
            resources.getInteger(R.integer.hx_wt_transaction_pre_setting_bond_default_buy_price),
            resources.getInteger(R.integer.hx_wt_transaction_pre_setting_bond_default_sale_price),
            resources.getInteger(R.integer.hx_wt_transaction_pre_setting_default_quantity))
    }

    /**
     * 创建默认PreSettings
     *
     * @return PreSettingsBean 默认预设
     */
    @JvmStatic
    fun createDefaultPreSettingsBean(defaultBuyPriceId: Int, defaultSalePriceId: Int, defaultQuantityId: Int): PreSettingsBean {
        // An id missing from the quantity cache, such as 2999 or any unknown value, falls back to
        // the empty module, so the bean always gets a non-null quantity module.
        val quantityModule = getQuantityModule(defaultQuantityId) ?: getDefaultQuantityModule()

        // The buy and sale quantity positions both receive the same module instance.
        return PreSettingsBean(defaultBuyPriceId,
            defaultSalePriceId,
            false,
            quantityModule,
            quantityModule)
    }

    /**
     * Quantity modules keyed by id, filled once on first use by fillQuantityCache; lookups outside
     * 2000..2004 return null.
     */
    @JvmStatic
    private val preSettingsQuantityModuleCache: SparseArrayCompat<PreSettingQuantityModule> by lazy(LazyThreadSafetyMode.NONE) {
        SparseArrayCompat<PreSettingQuantityModule>().apply(PreSettingsUtil::fillQuantityCache)
    }

    @JvmStatic
    private fun fillQuantityCache(cache: SparseArrayCompat<PreSettingQuantityModule>) {
        // Descriptions come from ids 2001..2004, with built-in fallbacks so the cache still fills
        // when the names array lacks those entries.
        var tag = 2001
        val cangWeiQuantity0 = getDescOrDefault(tag++, "全仓")
        val cangWeiQuantity1 = getDescOrDefault(tag++, "半仓")
        val cangWeiQuantity2 = getDescOrDefault(tag++, "1/3")
        val cangWeiQuantity3 = getDescOrDefault(tag++, "1/4")

        // Keys restart at 2000 and map as follows: 2000 holds the empty default, 2001 whole, 2002
        // half, 2003 third and 2004 quarter, matching the descriptions read above.
        tag = 2000
        cache[tag++] = getDefaultQuantityModule()

        cache[tag++] = CangWeiPreSettingQuantityModule.createWhole(cangWeiQuantity0)

        cache[tag++] = CangWeiPreSettingQuantityModule.createHalf(cangWeiQuantity1)

        cache[tag++] = CangWeiPreSettingQuantityModule.createThird(cangWeiQuantity2)

        cache[tag] = CangWeiPreSettingQuantityModule.createQuarter(cangWeiQuantity3)
    }

    /**
     * Returns the configured text for id, or defaultValue when the names array has no entry for
     * it.
     */
    @JvmStatic
    fun getDescOrDefault(id: Int, defaultValue: String): String {
        return configDesc[id] ?: defaultValue
    }

    /**
     * Cache lookup with a caller-supplied fallback; unlike getQuantityModule, it never returns
     * null.
     */
    @JvmStatic
    fun getQuantityModuleOrDefault(quantityId: Int, defaultValue: PreSettingQuantityModule): PreSettingQuantityModule {
        return preSettingsQuantityModuleCache[quantityId] ?: defaultValue
    }

    /**
     * 获取数量选项的缓存
     * @param quantityId Int 2001=全仓,2002=半仓,2003=1/3仓,2004=1/4仓
     * @return PreSettingQuantityModule?
     */
    @JvmStatic
    fun getQuantityModule(quantityId: Int): PreSettingQuantityModule? {
        // Returns the instance held in the cache, so every caller for the same id receives that
        // same object.
        return preSettingsQuantityModuleCache[quantityId]
    }

    /**
     * 获取默认的数量选项
     * 默认,空选项
     */
    @JvmStatic
    fun getDefaultQuantityModule(): EmptyPreSettingQuantityModule {
        // Builds a new empty module on each call, passing the text for 2000, or null when that
        // entry is not configured; the cache keeps the instance from its own first call.
        return EmptyPreSettingQuantityModule.create(configDesc.get(2000, null))
    }

    /**
     * 获取买入价格预设项
     *
     * @return PreSettings model数据
     */
    @JvmStatic
    fun getBondBuyPriceItems(): List<PreSettingsItem> {
        // An empty list means the array is empty or one of its ids has no description. The list is
        // logged and still returned, so callers must handle no items.
        val items = buildPreSettingsItems(R.array.hx_wt_transaction_pre_setting_buy_price_bond)

        if (items.isEmpty()) {
            Logger.error("检查R.array.hx_wt_transaction_pre_setting_buy_price_bond 及 R.array.hx_wt_transaction_pre_setting_names配置,配置有误")
        }

        return items
    }

    /**
     * 获取卖出价格预设项
     *
     * @return PreSettings model数据
     */
    @JvmStatic
    fun getBondSalePriceItems(): List<PreSettingsItem> {
        val items = buildPreSettingsItems(R.array.hx_wt_transaction_pre_setting_bond_sale_price)

        if (items.isEmpty()) {
            Logger.error("检查R.array.hx_wt_transaction_pre_setting_sale_price_bond 及 R.array.hx_wt_transaction_pre_setting_names配置,配置有误")
        }

        return items
    }

    /**
     * 获取买入价格预设项
     *
     * @return PreSettings model数据
     */
    @JvmStatic
    fun getStockBuyPriceItems(): List<PreSettingsItem> {
        val items = buildPreSettingsItems(R.array.hx_wt_transaction_pre_setting_stock_buy_price)

        if (items.isEmpty()) {
            Logger.error("检查R.array.hx_wt_transaction_pre_setting_buy_price_stock 及 R.array.hx_wt_transaction_pre_setting_names配置,配置有误")
        }

        return items
    }

    /**
     * 获取卖出价格预设项
     *
     * @return PreSettings model数据
     */
    @JvmStatic
    fun getStockSalePriceItems(): List<PreSettingsItem> {
        val items = buildPreSettingsItems(R.array.hx_wt_transaction_pre_setting_stock_sale_price)

        if (items.isEmpty()) {
            Logger.error("检查R.array.hx_wt_transaction_pre_setting_sale_price_stock 及 R.array.hx_wt_transaction_pre_setting_names配置,配置有误")
        }

        return items
    }

    /**
     * 获取数量预设项
     *
     * @return PreSettings model数据
     */
    @JvmStatic
    fun getQuantityPreSettingItems(customPreSettingQuantityModule: CustomPreSettingQuantityModule?): List<PreSettingsItem> {
        // When the custom module is present, its description replaces the configured text for id
        // 2999.
        val items = buildPreSettingsItems(R.array.hx_wt_transaction_pre_setting_quantity, customPreSettingQuantityModule?.description)

        if (items.isEmpty()) {
            Logger.error("检查R.array.hx_wt_transaction_pre_setting_sale_price_bond 及 R.array.hx_wt_transaction_pre_setting_names配置,配置有误")
        }

        return items
    }

    /**
     * 从文件中读取用户预设配置
     *
     * @return 用户预设数据
     */
    @JvmStatic
    fun loadUserPreSettings(account: String): UserPreSettingsModel {
        val context: Context = Utils.getApp()
        val prefsFileName = getPreSettingsFileName(account)
        val safePrefsFileManager: SafeFileManager = SafeFileManager.getInstance()
        // The file name is derived from the account, so each account reads only its own stored
        // settings; whatever readFileBuffer returns is passed to deserialize unchanged.
        val buffer = safePrefsFileManager.readFileBuffer(context, prefsFileName)
        val serializeFactory = createUserSerializeFactory()

        return serializeFactory.deserialize(buffer)
    }

    /**
     * 保存用户预设配置到文件
     *
     * @return 始终返回true
     */
    @JvmStatic
    fun saveUserPreSettings(account: String, model: UserPreSettingsModel): Boolean {
        val context: Context = Utils.getApp()
        val fileName = getPreSettingsFileName(account)
        val serializeFactory = createUserSerializeFactory()
        // A null serialization result still leads to a write, with zero bytes.
        val bytes = serializeFactory.serialize(model) ?: ByteArray(0)

        val safePrefsFileManager: SafeFileManager = SafeFileManager.getInstance()
        safePrefsFileManager.saveFileBuffer(context, bytes, fileName)

        return true
    }

    /**
     * 获取保存预设配置的文件名
     */
    @JvmStatic
    private fun getPreSettingsFileName(account: String): String {
        // The account is hashed, so the name holds the digest rather than the account itself; the
        // same account always maps to "<md5>_transaction_pre_settings.dat".
        val uidMd5 = MD5Util.md5String(account)
        val preSettingFileName = "${uidMd5}_transaction_pre_settings"

        return "${preSettingFileName}.dat"
    }

    /**
     * 是否是未设置预设
     *
     * @return Boolean
     */
    @JvmStatic
    fun isBondDefaultSettings(preSettingsBean: PreSettingsBean): Boolean {
        // Compared against PreSettingsBean.emptySettings using the field rules of
        // isSamePreSettings.
        return isSamePreSettings(preSettingsBean, PreSettingsBean.emptySettings)
    }

    @JvmStatic
    fun isStockDefaultSettings(preSettingsBean: PreSettingsBean): Boolean {
        // The same check, made against PreSettingsBean.defaultSettings.
        return isSamePreSettings(preSettingsBean, PreSettingsBean.defaultSettings)
    }

    /**
     * Opens the pre-settings page with the bond fragment alias; the stock variant below differs
     * only in that alias.
     */
    @JvmStatic
    fun navigateToBondPreSettings(context: Context) {
        HXRouterHelper.newFrameRequest(context)
            .setPathNode(context.getString(R.string.hx_wt_transaction_pre_settings_alias))
            .setFragmentNode(context.getString(R.string.hx_wt_transaction_pre_settings_alias_bond)).navigation()
    }

    @JvmStatic
    fun navigateToStockPreSettings(context: Context) {
        HXRouterHelper.newFrameRequest(context)
            .setPathNode(context.getString(R.string.hx_wt_transaction_pre_settings_alias))
            .setFragmentNode(context.getString(R.string.hx_wt_transaction_pre_settings_alias_stock)).navigation()
    }

    /**
     * 添加标题栏"刷新设置"按钮
     *
     * @param context Context
     * @param titleBar HXUITitleBar
     * @param clickListener onClickListener
     */
    @JvmStatic
    fun addRefreshSettingIcon(context: Context, titleBar: HXUITitleBar, clickListener: View.OnClickListener) {
        // With the feature off, the title bar is left unchanged and clickListener is never
        // attached.
        if (!isPreSettingsEnabled()) return

        val inflater = LayoutInflater.from(context)
        // Inflated with the container as parent but not attached, so the view gets layout params
        // generated by the container that can be adjusted before it is added.
        val icon = inflater.inflate(R.layout.hx_wt_transaction_pre_setting_title_right, titleBar.rightContainer, false)

        // Smart cast: the layout's root must be an ImageView, otherwise this line throws
        // ClassCastException.
        icon as ImageView
        icon.setOnClickListener(clickListener)

        // Tinting with a color state list lets the icon colour follow the view's states.
        val tintList = AppCompatResources.getColorStateList(context, R.color.hx_wt_transaction_title_icon_color)
        icon.setImageDrawable(HXUIDrawableHelper.getTintDrawable(context,
            R.drawable.hx_wt_transaction_icon_refresh_setting,
            tintList))

        val rightContainer = titleBar.rightContainer

        // The first icon is added as is. Otherwise the new icon goes in front, at index 0, with a
        // right margin from R.dimen.hxui_dp_15 separating it from the existing ones.
        if (rightContainer.childCount == 0) {
            rightContainer.addView(icon)
        } else {
            with(icon.layoutParams as LinearLayout.LayoutParams) {
                val itemMargin = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_15)

                rightMargin = itemMargin

                // Reassigning layoutParams makes the view pick up the changed margin.
                icon.layoutParams = this
            }
            rightContainer.addView(icon, 0)
        }
    }

    /**
     * 绑定步进事件
     *
     * @param minusClickListener InternalClickListener 减
     * @param plusClickListener InternalClickListener 加
     * @param siv HXUIStepInputView
     */
    @JvmStatic
    fun bindStepInputClickListeners(siv: HXUIStepInputView, minusClickListener: InternalClickListener, plusClickListener: InternalClickListener) {
        // Does nothing while pre-settings are disabled.
        if (!isPreSettingsEnabled()) return

        siv.bindClickListeners(minusClickListener, plusClickListener)
    }

    /**
     * 设置步进按钮启禁用
     *
     * @param isEnable Boolean
     * @param sivArgs Array<out HXUIStepInputView>
     */
    @JvmStatic
    fun setStepInputEnabled(isEnable: Boolean, vararg sivArgs: HXUIStepInputView) {
        // With the feature disabled no view is touched; an empty vararg is also a no-op.
        if (!isPreSettingsEnabled()) return

        sivArgs.forEach {
            it.setWrapperEnabled(isEnable)
        }
    }

    /**
     * 判断两个预设设置是否一样
     *
     * @param rhs PreSettingsBean
     * @param lhs PreSettingsBean
     * @return Boolean
     */
    @JvmStatic
    private fun isSamePreSettings(rhs: PreSettingsBean, lhs: PreSettingsBean): Boolean {
        // Quantity modules are compared by moduleId only, so two modules with the same id count as
        // equal whatever their other fields; custom modules are compared in depth below.
        return rhs.buyPriceId == lhs.buyPriceId &&
                rhs.salePriceId == lhs.salePriceId &&
                rhs.isQuickAdjustSettingsOpen == lhs.isQuickAdjustSettingsOpen &&
                rhs.buyQuantityModule.moduleId == lhs.buyQuantityModule.moduleId &&
                rhs.saleQuantityModule.moduleId == lhs.saleQuantityModule.moduleId &&
                isSameCustomQuantity(rhs.customBuyQuantityModule, lhs.customBuyQuantityModule) &&
                isSameCustomQuantity(rhs.customSaleQuantityModule, lhs.customSaleQuantityModule)
    }

    @JvmStatic
    fun isSameCustomQuantity(rhs: CustomPreSettingQuantityModule?, lhs: CustomPreSettingQuantityModule?): Boolean {
        // == calls equals and also covers both being null; the deeper checks below run only when
        // equals reports a difference.
        if (rhs == lhs) return true

        if (rhs == null) return false
        if (lhs == null) return false

        // The selected sub-modules must share a type, or both be absent. After that all three
        // sub-modules must match, not just the selected one.
        if (rhs.selected?.moduleType != lhs.selected?.moduleType) return false

        return isSameCangWeiQuantity(rhs.cangWeiModule, lhs.cangWeiModule) &&
                isSameSpecialQuantity(rhs.quantityModule, lhs.quantityModule) &&
                isSameSpecialMoneyQuantity(rhs.moneyModule, lhs.moneyModule)
    }

    @JvmStatic
    fun isSameCangWeiQuantity(rhs: CangWeiPreSettingQuantityModule?, lhs: CangWeiPreSettingQuantityModule?): Boolean {
        if (rhs == lhs) return true

        if (rhs == null) return false
        if (lhs == null) return false

        // Ratios match only on an identical dividend and divisor, so 1/2 and 2/4 count as
        // different.
        return rhs.dividend == lhs.dividend &&
                rhs.divisor == lhs.divisor
    }

    @JvmStatic
    fun isSameSpecialMoneyQuantity(rhs: SpecialMoneyPreSettingQuantityModule?, lhs: SpecialMoneyPreSettingQuantityModule?): Boolean {
        if (rhs == lhs) return true

        if (rhs == null) return false
        if (lhs == null) return false

        // Only specialMoney is compared; any other field of the module is ignored.
        return rhs.specialMoney == lhs.specialMoney
    }

    @JvmStatic
    fun isSameSpecialQuantity(rhs: SpecialQuantityPreSettingQuantityModule?, lhs: SpecialQuantityPreSettingQuantityModule?): Boolean {
        if (rhs == lhs) return true

        if (rhs == null) return false
        if (lhs == null) return false

        // Only specialQuantity is compared; any other field of the module is ignored.
        return rhs.specialQuantity == lhs.specialQuantity
    }

    /**
     * 判断两个预设配置model数据是否一样
     *
     * @param model1 UserPreSettingsModel
     * @param model2 UserPreSettingsModel
     * @return Boolean
     */
    @JvmStatic
    fun isSameUserSettings(model1: UserPreSettingsModel, model2: UserPreSettingsModel): Boolean {
        // Both the stock and the bond beans must match; a stock mismatch short-circuits before the
        // bond beans are checked.
        return isSamePreSettings(model1.stockPreSettingsBean, model2.stockPreSettingsBean) &&
                isSamePreSettings(model1.bondPreSettingsBean, model2.bondPreSettingsBean)
    }
}
