/*
 * Opens a dialog for editing the cost price of a held position. The public entry points differ
 * only in frame ID, cost type and how many price decimals are used, and all of them delegate to
 * showModifyCostPageInFrame. That method builds a ModifyStockCostConfig and lets the caller's
 * configBuilder fill it. It then sets the type, position, elder-mode flag and an action handler
 * before showing the dialog. Success and cancel are recognised by identity against two shared
 * Action instances, so whatever fires them must use getSuccessAction or getCancelAction.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.helper

import android.content.Context
import com.evtanix.android.framework.ui.dialog.Action
import com.evtanix.android.framework.ui.dialog.HXUIDialogUIHolder
import com.evtanix.android.framework.ui.dialog.handler.ActionHandler
import com.evtanix.android.framework.ui.dialog.handler.UIVersionHandler
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.property.TransactionExtPropertyUtils
import com.evtanix.component.wt.transactionextension.feature.modifycost.ModifyCostType
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.Utils
import kotlin.jvm.JvmStatic

object ModifyStockCostHelper {

    init {
        // Runs once, the first time the object is accessed, so property utilities are initialised
        // before any dialog is built.
        TransactionExtPropertyUtils.init(Utils.getApp())
    }

    /**
     * 修改持仓成本价页面
     */
    fun showModifyCostPage(
        context: Context,
        positionInfo: PositionInfo,
        showElderPage: Boolean = false,
        onModifyCostSuccess: (() -> Unit)? = null,
        onModifyCostCancel: (() -> Unit)? = null,
        configBuilder: (ModifyStockCostConfig) -> Unit
    ) {
        showModifyCostPageInFrame(
            context,
            positionInfo,
            DEFAULT_PRICE_DECIMALS,
            ModifyCostType.StandardCostPrice,
            PRIMARY_FRAME_ID,
            showElderPage,
            onModifyCostSuccess,
            onModifyCostCancel,
            configBuilder
        )
    }

    /**
     * 修改持仓成本价页面（二级）
     */
    fun showSecondaryModifyCostPage(
        context: Context,
        positionInfo: PositionInfo,
        showElderPage: Boolean = false,
        onModifyCostSuccess: (() -> Unit)? = null,
        onModifyCostCancel: (() -> Unit)? = null,
        configBuilder: (ModifyStockCostConfig) -> Unit
    ) {
        // Same as showModifyCostPage except that the dialog is bound to SECONDARY_FRAME_ID instead
        // of PRIMARY_FRAME_ID.
        showModifyCostPageInFrame(
            context,
            positionInfo,
            DEFAULT_PRICE_DECIMALS,
            ModifyCostType.StandardCostPrice,
            SECONDARY_FRAME_ID,
            showElderPage,
            onModifyCostSuccess,
            onModifyCostCancel,
            configBuilder
        )
    }

    /**
     * 融资融券修改持仓成本页面（二级）；修改成功后，needRefresh为true时回调onResumeCallback刷新列表
     */
    fun showRzrqModifyCostPage(
        context: Context,
        positionInfo: PositionInfo,
        needRefresh: Boolean = false,
        onResumeCallback: (() -> Unit)? = null,
        configBuilder: (ModifyStockCostConfig) -> Unit
    ) {
        // No cancel callback is passed, so cancelling does nothing here, and the elder page is
        // never shown from this entry point.
        showSecondaryModifyCostPage(
            context,
            positionInfo,
            onModifyCostSuccess = {
                if (needRefresh) {
                    // With needRefresh false the success callback is a no-op, so the list is not
                    // refreshed.
                    onResumeCallback?.invoke()
                }
            },
            configBuilder = configBuilder
        )
    }

    /**
     * 修改持仓成本页面（指定类型）
     */
    fun showModifyCostPageWithType(
        context: Context,
        positionInfo: PositionInfo,
        modifyCostType: ModifyCostType,
        showElderPage: Boolean = false,
        onModifyCostSuccess: (() -> Unit)? = null,
        onModifyCostCancel: (() -> Unit)? = null,
        configBuilder: (ModifyStockCostConfig) -> Unit
    ) {
        showModifyCostPageInFrame(
            context,
            positionInfo,
            DEFAULT_PRICE_DECIMALS,
            modifyCostType,
            PRIMARY_FRAME_ID,
            showElderPage,
            onModifyCostSuccess,
            onModifyCostCancel,
            configBuilder
        )
    }

    /**
     * 修改持仓成本页面（二级带类型）
     */
    fun showSecondaryModifyCostPageWithType(
        context: Context,
        positionInfo: PositionInfo,
        modifyCostType: ModifyCostType,
        showElderPage: Boolean = false,
        onModifyCostSuccess: (() -> Unit)? = null,
        onModifyCostCancel: (() -> Unit)? = null,
        configBuilder: (ModifyStockCostConfig) -> Unit
    ) {
        showModifyCostPageInFrame(
            context,
            positionInfo,
            DEFAULT_PRICE_DECIMALS,
            modifyCostType,
            SECONDARY_FRAME_ID,
            showElderPage,
            onModifyCostSuccess,
            onModifyCostCancel,
            configBuilder
        )
    }

    /**
     * 修改持仓成本页面（指定类型，根据价格文本推算小数位数）
     */
    fun showModifyCostPageForPriceText(
        context: Context,
        positionInfo: PositionInfo,
        costPriceStr: String?,
        modifyCostType: ModifyCostType,
        showElderPage: Boolean = false,
        onModifyCostSuccess: (() -> Unit)? = null,
        onModifyCostCancel: (() -> Unit)? = null,
        configBuilder: (ModifyStockCostConfig) -> Unit
    ) {
        // The decimal count comes from the price text compared with the position's market price,
        // not from the fixed default.
        val priceDecimal = countDecimalPlaces(costPriceStr, positionInfo.marketPrice)
        showModifyCostPageInFrame(
            context,
            positionInfo,
            priceDecimal,
            modifyCostType,
            PRIMARY_FRAME_ID,
            showElderPage,
            onModifyCostSuccess,
            onModifyCostCancel,
            configBuilder
        )
    }

    /**
     * 修改持仓成本页面（二级，指定类型，根据价格文本推算小数位数）
     */
    fun showSecondaryModifyCostPageForPriceText(
        context: Context,
        positionInfo: PositionInfo,
        costPriceStr: String?,
        modifyCostType: ModifyCostType,
        showElderPage: Boolean = false,
        onModifyCostSuccess: (() -> Unit)? = null,
        onModifyCostCancel: (() -> Unit)? = null,
        configBuilder: (ModifyStockCostConfig) -> Unit
    ) {
        val priceDecimal = countDecimalPlaces(costPriceStr, positionInfo.marketPrice)
        showModifyCostPageInFrame(
            context,
            positionInfo,
            priceDecimal,
            modifyCostType,
            SECONDARY_FRAME_ID,
            showElderPage,
            onModifyCostSuccess,
            onModifyCostCancel,
            configBuilder
        )
    }

    /**
     * 在指定frame中弹出修改持仓成本页面
     * @param priceDecimals 不传默认3位小数
     * @param frameId 主frame为25569，二级frame为26112
     */
    fun showModifyCostPageInFrame(
        context: Context,
        positionInfo: PositionInfo,
        priceDecimals: Int = DEFAULT_PRICE_DECIMALS,
        modifyCostType: ModifyCostType,
        frameId: Int,
        showElderPage: Boolean = false,
        onModifyCostSuccess: (() -> Unit)? = null,
        onModifyCostCancel: (() -> Unit)? = null,
        configBuilder: (ModifyStockCostConfig) -> Unit
    ) {
        // The !! throws a NullPointerException if the context cannot be resolved to an Activity,
        // so callers must pass an Activity-backed context.
        HXUIDialogUIHolder.create<ModifyStockCostConfig>(ActivityUtils.getActivityByContext(context)!!, false, 0.5f) { it.apply {
            uiId = frameId
            // Restricting allowedIds to the same single ID ties the dialog to just the frame it
            // was created for.
            allowedIds = arrayOf(frameId)
            setCanceledOnTouchOutside(false)
            config = ModifyStockCostConfig(priceDecimals).also {
                // configBuilder runs before the fields below are assigned, so any values it sets
                // for type, position, UI version or action handler are overwritten.
                configBuilder(it)
                it.modifyCostType = modifyCostType
                it.positionInfo = positionInfo
                // The elder flag is captured when the dialog is created; later changes by the
                // caller have no effect on this dialog.
                it.uiVersionHandler = object : UIVersionHandler {
                    override fun isElderVersion(): Boolean = showElderPage
                }
                it.actionHandler = object : ActionHandler {
                    override fun handleAction(action: Action) {
                        when {
                            // Uses reference equality, so a new Action() that merely looks the
                            // same will not match, and any other action is silently ignored.
                            action === getSuccessAction() -> onModifyCostSuccess?.invoke()
                            action === getCancelAction() -> onModifyCostCancel?.invoke()
                        }
                    }
                }
            }
        } }.show()
    }

    /**
     * 计算价格字符串的小数位数
     * 基准价格比解析出的价格大超过0.00001时，取默认小数位数，否则取原字符串小数位数
     * @param priceStr 价格字符串
     * @param costPrice 基准价格（最新价）
     */
    @JvmStatic
    fun countDecimalPlaces(priceStr: String?, costPrice: Double): Int {
        var priceDecimal = DEFAULT_PRICE_DECIMALS
        // A null or unparsable string falls back to DEFAULT_PRICE_DECIMALS without looking at
        // costPrice.
        val priceF = priceStr?.toDoubleOrNull() ?: return priceDecimal
        // A NaN or infinite base price makes the comparison meaningless, so the default is
        // returned.
        if (costPrice.isInfinite() || costPrice.isNaN()) {
            return priceDecimal
        }
        val diff = costPrice - priceF
        // Only a base price noticeably above the parsed value forces the default. Equal or higher
        // parsed prices keep the string's own precision. For example, "12.5" with base 13.0 gives
        // a diff of 0.5, so the result is 3.
        if (diff > 0.00001) {
            priceDecimal = DEFAULT_PRICE_DECIMALS
        } else {
            // Precision is read from the raw text, so trailing zeros count. With base 12.5,
            // "12.50" has its point at index 2 and length 5, giving 5 - 2 - 1 = 2.
            val pointIndex = priceStr.indexOf('.')
            if (pointIndex < 0) {
                // Text with no decimal point, such as "12" with base 12.0, yields 0 decimals.
                priceDecimal = 0
            } else {
                priceDecimal = priceStr.length - pointIndex - 1
            }
        }
        return priceDecimal
    }

    /**
     * Always returns the same instance, which is what the identity check in the action handler
     * relies on.
     */
    fun getSuccessAction(): Action = successAction

    fun getCancelAction(): Action = cancelAction

    /**
     * These values are passed unchanged as the dialog's uiId and its only allowed ID.
     */
    const val PRIMARY_FRAME_ID = 25569
    const val SECONDARY_FRAME_ID = 26112
    /**
     * Created once per process and shared by every dialog this helper opens, so the handler cannot
     * tell actions from different dialogs apart.
     */
    private val successAction = Action()
    private val cancelAction = Action()
    /**
     * Used both as the fallback in countDecimalPlaces and as the decimal count for entry points
     * that take no price text.
     */
    const val DEFAULT_PRICE_DECIMALS = 3
}
