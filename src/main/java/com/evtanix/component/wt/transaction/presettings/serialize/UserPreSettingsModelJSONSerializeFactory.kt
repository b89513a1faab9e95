/*
 * Converts the user's pre-settings to a JSONObject and back. serialize goes from the bean to
 * beanToJson to customToJson, writing ids plus nested objects for the two custom quantity modules.
 * deserialize reverses this through jsonToBean and jsonToCustom, filling each absent key from a
 * defaults bean so that partial JSON still yields a full model. The custom module's selected part
 * is stored as a small code and restored by calling the matching select method once the module is
 * built.
 */
package com.evtanix.component.wt.transaction.presettings.serialize

import com.evtanix.component.wt.transaction.presettings.bean.CangWeiPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.CustomPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.PreSettingsBean
import com.evtanix.component.wt.transaction.presettings.bean.SpecialMoneyPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.SpecialQuantityPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.UserPreSettingsModel
import com.evtanix.component.wt.transaction.presettings.util.PreSettingConstants
import com.evtanix.component.wt.transaction.presettings.util.PreSettingsUtil
import org.json.JSONObject

/**
 * JSON form of the user's pre-settings: one object for stocks and one for bonds, each with the
 * price ids, the quantity module ids and the custom quantity modules.
 */
class UserPreSettingsModelJSONSerializeFactory : SerializeFactory<JSONObject, UserPreSettingsModel> {

    override fun serialize(bean: UserPreSettingsModel): JSONObject {
        return JSONObject()
            .put(KEY_STOCK, beanToJson(bean.stockPreSettingsBean))
            .put(KEY_BOND, beanToJson(bean.bondPreSettingsBean))
    }

    /**
     * Missing parts fall back to the defaults; null gives the default model flagged createFromEmpty.
     */
    override fun deserialize(serialize: JSONObject?): UserPreSettingsModel {
        if (serialize == null) {
            return UserPreSettingsModel.DEFAULT.copy(createFromEmpty = true)
        }
        // A missing stock object falls back to the empty settings and a missing bond object to the
        // default settings; the same bean also fills each key missing inside its object.
        val stock = serialize.optJSONObject(KEY_STOCK)?.let { jsonToBean(it, PreSettingsBean.emptySettings) }
            ?: PreSettingsBean.emptySettings
        val bond = serialize.optJSONObject(KEY_BOND)?.let { jsonToBean(it, PreSettingsBean.defaultSettings) }
            ?: PreSettingsBean.defaultSettings
        return UserPreSettingsModel(stock, bond)
    }

    /**
     * Quantity modules are stored by id only; the custom modules' contents go in their own
     * objects, which is what lets the custom id be resolved on reading.
     */
    private fun beanToJson(bean: PreSettingsBean): JSONObject {
        return JSONObject()
            .put(KEY_BUY_PRICE, bean.buyPriceId)
            .put(KEY_SALE_PRICE, bean.salePriceId)
            .put(KEY_QUICK_ADJUST, bean.isQuickAdjustSettingsOpen)
            .put(KEY_BUY_QUANTITY, bean.buyQuantityModule.moduleId)
            .put(KEY_SALE_QUANTITY, bean.saleQuantityModule.moduleId)
            .put(KEY_CUSTOM_BUY, customToJson(bean.customBuyQuantityModule))
            .put(KEY_CUSTOM_SALE, customToJson(bean.customSaleQuantityModule))
    }

    private fun jsonToBean(json: JSONObject, defaults: PreSettingsBean): PreSettingsBean {
        // Custom modules are decoded first because a stored quantity id equal to the custom id
        // resolves to them.
        val customBuy = json.optJSONObject(KEY_CUSTOM_BUY)?.let { jsonToCustom(it) }
            ?: defaults.customBuyQuantityModule
        val customSale = json.optJSONObject(KEY_CUSTOM_SALE)?.let { jsonToCustom(it) }
            ?: defaults.customSaleQuantityModule
        // An absent id takes the default module's id; an id the lookup cannot resolve (null) falls
        // back to the default module itself.
        val buyQuantity = quantityModuleFor(
            json.optInt(KEY_BUY_QUANTITY, defaults.buyQuantityModule.moduleId), customBuy
        ) ?: defaults.buyQuantityModule
        val saleQuantity = quantityModuleFor(
            json.optInt(KEY_SALE_QUANTITY, defaults.saleQuantityModule.moduleId), customSale
        ) ?: defaults.saleQuantityModule
        // Each field falls back on its own; for example, a stored buyPriceId with no salePriceId
        // keeps the stored buy price and takes the default sale price.
        return PreSettingsBean(
            buyPriceId = json.optInt(KEY_BUY_PRICE, defaults.buyPriceId),
            salePriceId = json.optInt(KEY_SALE_PRICE, defaults.salePriceId),
            isQuickAdjustSettingsOpen = json.optBoolean(KEY_QUICK_ADJUST, defaults.isQuickAdjustSettingsOpen),
            buyQuantityModule = buyQuantity,
            saleQuantityModule = saleQuantity,
            customBuyQuantityModule = customBuy,
            customSaleQuantityModule = customSale,
        )
    }

    /** Id 2999 is the custom module; other ids are the fixed modules. */
    private fun quantityModuleFor(moduleId: Int, custom: CustomPreSettingQuantityModule) =
        if (moduleId == PreSettingConstants.STATUS_CODE_2999) custom else PreSettingsUtil.getQuantityModule(moduleId)

    private fun customToJson(module: CustomPreSettingQuantityModule): JSONObject {
        val json = JSONObject()
        // Each of the three parts is written only when set, so an unset part has no key and reads
        // back as null.
        module.cangWeiModule?.let {
            json.put(KEY_CANGWEI, JSONObject().put(KEY_DIVIDEND, it.dividend).put(KEY_DIVISOR, it.divisor).put(KEY_ID, it.moduleId))
        }
        module.quantityModule?.let {
            json.put(KEY_QUANTITY, JSONObject().put(KEY_VALUE, it.specialQuantity).put(KEY_DESC, it.description))
        }
        module.moneyModule?.let {
            json.put(KEY_MONEY, JSONObject().put(KEY_VALUE, it.specialMoney))
        }
        // Identity (===), not equality, picks the code, so selected must be the very object held
        // in one of the parts; any non-null selection that is neither cangWei nor quantity is
        // stored as money.
        val selected = module.selected
        json.put(
            KEY_SELECTED, when {
                selected == null -> PreSettingConstants.NONE_CODE
                selected === module.cangWeiModule -> SELECTED_CANGWEI
                selected === module.quantityModule -> SELECTED_QUANTITY
                else -> SELECTED_MONEY
            }
        )
        return json
    }

    private fun jsonToCustom(json: JSONObject): CustomPreSettingQuantityModule {
        val cangWei = json.optJSONObject(KEY_CANGWEI)?.let {
            val divisor = it.optInt(KEY_DIVISOR, 0)
            // A missing or non-positive divisor drops the cangWei part, so none is rebuilt with a
            // divisor of zero or less.
            if (divisor <= 0) null else {
                // A stored id that fromModuleId recognises restores that preset. Otherwise,
                // including the custom id used as the default, the module is rebuilt from dividend
                // (default 1) and divisor; for example, dividend 1 and divisor 3 give create(1,
                // 3).
                val moduleId = it.optInt(KEY_ID, PreSettingConstants.STATUS_CODE_2999)
                CangWeiPreSettingQuantityModule.fromModuleId(moduleId)
                    ?: CangWeiPreSettingQuantityModule.create(it.optInt(KEY_DIVIDEND, 1), divisor)
            }
        }
        val quantity = json.optJSONObject(KEY_QUANTITY)?.let {
            val value = it.optLong(KEY_VALUE, 0L)
            // removePrefix leaves desc whole when it does not start with the number: value 500
            // with desc "500x" gives suffix "x", while desc "x" stays "x".
            val desc = it.optString(KEY_DESC, "")
            // The description is "<quantity><suffix>", so the suffix is what follows the number.
            SpecialQuantityPreSettingQuantityModule.create(value, desc.removePrefix(value.toString()))
        }
        val money = json.optJSONObject(KEY_MONEY)?.let {
            SpecialMoneyPreSettingQuantityModule.create(it.optLong(KEY_VALUE, 0L))
        }
        val module = CustomPreSettingQuantityModule.create(cangWei, quantity, money)
        // Selection is applied after the module is built; NONE_CODE or an unknown code matches no
        // branch and leaves the module as create returned it.
        when (json.optInt(KEY_SELECTED, PreSettingConstants.NONE_CODE)) {
            SELECTED_CANGWEI -> module.selectCangWei()
            SELECTED_QUANTITY -> module.selectQuantity()
            SELECTED_MONEY -> module.selectMoney()
        }
        return module
    }

    /**
     * These keys and codes are the stored format: renaming any of them makes existing data read
     * back as defaults, since every opt call falls back when a key is absent.
     */
    private companion object {
        const val KEY_STOCK = "stock"
        const val KEY_BOND = "bond"
        const val KEY_BUY_PRICE = "buyPriceId"
        const val KEY_SALE_PRICE = "salePriceId"
        const val KEY_QUICK_ADJUST = "quickAdjust"
        const val KEY_BUY_QUANTITY = "buyQuantityId"
        const val KEY_SALE_QUANTITY = "saleQuantityId"
        const val KEY_CUSTOM_BUY = "customBuy"
        const val KEY_CUSTOM_SALE = "customSale"
        const val KEY_CANGWEI = "cangWei"
        const val KEY_QUANTITY = "quantity"
        const val KEY_MONEY = "money"
        const val KEY_DIVIDEND = "dividend"
        const val KEY_DIVISOR = "divisor"
        const val KEY_ID = "id"
        const val KEY_VALUE = "value"
        const val KEY_DESC = "desc"
        const val KEY_SELECTED = "selected"
        const val SELECTED_CANGWEI = 1
        const val SELECTED_QUANTITY = 2
        const val SELECTED_MONEY = 3
    }
}
