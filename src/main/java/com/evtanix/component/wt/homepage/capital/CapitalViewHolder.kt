/*
 * Binds one capital figure (a title plus a value) on the home page card and masks the value when
 * the user has hidden capital for that holder's business. The three visibility flags live in the
 * companion, so every holder shares them. Each flag is read from shared preferences, defaulting to
 * true, when the companion is first used, and its observable delegate writes each assignment
 * straight back. `toggleVisible` and `isCapitalVisible4` map MARGIN and OPTIONS to their own flags
 * and any other business to the stock flag. `bindModel` reads the flags only when it runs, so a
 * holder shows a toggle only after it is bound again.
 */
package com.evtanix.component.wt.homepage.capital

import com.evtanix.component.wt.neeq.feature.home.util.PasswordTransformationMethodHide
import android.text.method.HideReturnsTransformationMethod
import android.text.method.TransformationMethod
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import kotlin.properties.Delegates

/**
 * @FileName:
 *    com.evtanix.component.wt.homepage.capital.CapitalViewHolder.kt
 * @className
 *    [CapitalViewHolder.kt]
 */
open class CapitalViewHolder(
    view: View,
    val business: HomeBusiness = HomeBusiness.STOCK
) : BaseViewHolder(view) {

    /**
     * Created once per holder; it is used as the masking transformation when the value is hidden.
     */
    val hideMethod by lazy {
        PasswordTransformationMethodHide()
    }

    /**
     * Read from the property utility on first access and cached for the life of this holder.
     */
    val isUseThirdStyle: Boolean by lazy {
        HomePagePropertyUtils.getInstance().thirdStyle
    }

    val isShowProfitAnalyse: Boolean by lazy {
        HomePagePropertyUtils.getInstance().showAnalyse
    }


    /**
     * Assigning through the delegate persists the new value at once. Other holders see it on their
     * next bind, because the flags are shared.
     */
    fun toggleVisible() {
        when (business) {
            HomeBusiness.MARGIN -> {
                isMarginCapitalVisible = !isMarginCapitalVisible
            }

            HomeBusiness.OPTIONS -> {
                isOptionCapitalVisible = !isOptionCapitalVisible
            }

            else -> {
                isCapitalVisible = !isCapitalVisible
            }
        }
    }

    /**
     * Same business-to-flag mapping as toggleVisible, including the stock flag as fallback.
     */
    val isCapitalVisible4: Boolean
        get() {
            return when (business) {
                HomeBusiness.MARGIN -> {
                    isMarginCapitalVisible
                }

                HomeBusiness.OPTIONS -> {
                    isOptionCapitalVisible
                }

                else -> {
                    isCapitalVisible
                }

            }
        }


    /**
     * Rereads the stored flag for this business. Assigning it through the delegate writes the same
     * value back to preferences.
     */
    fun loadVisibility() {

        when (business) {
            HomeBusiness.MARGIN -> {
                isMarginCapitalVisible = SPUtils.getInstance("sp_is_capital_visible").getBoolean("sp_is_capital_visible_xy_firstpage",true)
            }

            HomeBusiness.OPTIONS -> {
                isOptionCapitalVisible = SPUtils.getInstance("sp_is_capital_visible").getBoolean("sp_is_capital_visible_option_firstpage",true)
            }

            else -> {
                isCapitalVisible = SPUtils.getInstance("sp_is_capital_visible").getBoolean("sp_is_capital_visible_pt_first_page",true)
            }
        }

    }

    /**
     * true shows the text as is; false applies the masking method.
     */
    fun getTransformationMethod(newValue: Boolean): TransformationMethod {

        return if (newValue) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            hideMethod
        }
    }

    /**
     * A business outside these three always gets the real text. Its masking still follows the
     * stock flag via isCapitalVisible4.
     */
    fun getDisplayValue(model: CapitalDisplayModel) = when (business) {
        HomeBusiness.STOCK -> if (isCapitalVisible) model.getValueText() else ""
        HomeBusiness.MARGIN -> if (isMarginCapitalVisible) model.getValueText() else ""
        HomeBusiness.OPTIONS -> if (isOptionCapitalVisible) model.getValueText() else ""
        else -> model.getValueText()
    }

    /**
     * A hidden value is bound as an empty string and also masked. A visible value is grouped by
     * formatGrouped when that option is on.
     */
    open fun bindModel(model: CapitalDisplayModel) {

        setText(R.id.title_text, model.getTitleText())
        val tv = getView<TextView>(R.id.value_text)
        tv.text = getDisplayValue(model).formatGrouped()
        tv.transformationMethod = getTransformationMethod(isCapitalVisible4)
        setGone(R.id.title_text_icon, !model.isTitleIconVisible())
    }

    companion object {

        /**
         * The observer runs on every assignment, even when the value does not change, and stores
         * the new value under the matching key.
         */
        private val ptVisibleProperty = Delegates.observable(
            SPUtils.getInstance("sp_is_capital_visible").getBoolean("sp_is_capital_visible_pt_first_page", true)
        ) { property, oldValue, newValue ->
            SPUtils.getInstance("sp_is_capital_visible")
                .putBoolean("sp_is_capital_visible_pt_first_page", newValue)
        }

        private val xyVisibleProperty = Delegates.observable(
            SPUtils.getInstance("sp_is_capital_visible").getBoolean("sp_is_capital_visible_xy_firstpage", true)
        ) { property, oldValue, newValue ->
            SPUtils.getInstance("sp_is_capital_visible")
                .putBoolean("sp_is_capital_visible_xy_firstpage", newValue)
        }

        private val optionVisibleProperty = Delegates.observable(
            SPUtils.getInstance("sp_is_capital_visible").getBoolean("sp_is_capital_visible_option_firstpage", true)
        ) { property, oldValue, newValue ->
            SPUtils.getInstance("sp_is_capital_visible")
                .putBoolean("sp_is_capital_visible_option_firstpage", newValue)
        }

        /**
         * The JvmName annotations give Java callers isCapitalVisible() for the getter and
         * isCapitalVisible(boolean) for the setter; the other two flags follow the same pattern.
         */
        @get:JvmName("isCapitalVisible")
        @set:JvmName("isCapitalVisible")
        var isCapitalVisible: Boolean by ptVisibleProperty

        @get:JvmName("isMarginCapitalVisible")
        @set:JvmName("isMarginCapitalVisible")
        var isMarginCapitalVisible: Boolean by xyVisibleProperty

        @get:JvmName("isOptionCapitalVisible")
        @set:JvmName("isOptionCapitalVisible")
        var isOptionCapitalVisible: Boolean by optionVisibleProperty
    }
}
