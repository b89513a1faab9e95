/*
 * Shows six option account figures on the home page, with an eye icon that masks or reveals all of
 * them. The visibility flag is loaded from SPUtils. Every assignment to it saves it back and
 * reapplies the eye state and text masks on the current holder, and convert applies the same state
 * to each newly bound holder. New capital data from bindOptionCapital and placeholder resets from
 * onInvisible are written by tasks posted to GlobalHandler, using the holder that convert last
 * stored.
 */
package com.evtanix.component.wt.homepage.adapter.provider.capital

import android.text.method.HideReturnsTransformationMethod
import android.text.method.TransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.neeq.feature.home.util.PasswordTransformationMethodHide
import com.evtanix.component.wt.homepage.capital.formatGrouped
import com.evtanix.component.wt.homepage.capital.bean.HomeOptionCapitalInfo
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import kotlin.properties.Delegates

class OptionCapital2Provider : HomePageMultiAdapter.BaseHomePageItemProvider() {

    private var holder: BaseViewHolder? = null

    /**
     * Created once and shared by all six text views whenever values are hidden.
     */
    private val passwordTransformation: PasswordTransformationMethodHide by lazy {
        PasswordTransformationMethodHide()
    }

    /**
     * Defaults to true (visible) when no preference is stored. The observer runs on every
     * assignment, even one that leaves the value unchanged. The eye is selected when values are
     * hidden.
     */
    @set:JvmName("setCapitalVisibleFlag")
    private var isCapitalVisible by Delegates.observable(SPUtils.getInstance("sp_is_capital_visible").getBoolean(
        "sp_is_capital_visible_option_firstpage", true)) { _, old, new ->
        SPUtils.getInstance("sp_is_capital_visible").putBoolean("sp_is_capital_visible_option_firstpage", new)
        eyeView?.let {
            it.isSelected = !new
        }
        capitalValueText?.transformationMethod = pickTransformation(new)
        floatProfitText?.transformationMethod = pickTransformation(new)
        marketValueText?.transformationMethod = pickTransformation(new)
        amountAssetText?.transformationMethod = pickTransformation(new)
        availableText?.transformationMethod = pickTransformation(new)
        riskDegreeText?.transformationMethod = pickTransformation(new)
    }

    /**
     * true gives HideReturnsTransformationMethod, which leaves the text readable, and false gives
     * the shared masking transformation.
     */
    private fun pickTransformation(newValue: Boolean): TransformationMethod {
        return if (newValue) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            passwordTransformation
        }
    }

    private val capitalValueText: TextView?
        get() {
            return holder?.getView(R.id.capital_value_text)
        }

    private val floatProfitText: TextView?
        get() {
            return holder?.getView(R.id.tv_floatprofit_value_text)
        }

    private val marketValueText: TextView?
        get() {
            return holder?.getView(R.id.tv_total_market_value_text)
        }

    private val amountAssetText: TextView?
        get() {
            return holder?.getView(R.id.tv_amountasset_value_text)
        }

    private val availableText: TextView?
        get() {
            return holder?.getView(R.id.tv_available_value_text)
        }

    private val riskDegreeText: TextView?
        get() {
            return holder?.getView(R.id.tv_riskdegree_value_text)
        }

    override val layoutId: Int
        get() {
            return R.layout.hx_option_item_capital2
        }

    override val itemViewType: Int
        get() {
            return -10006
        }

    override fun onInvisible() {
        // Clears only when the repository reports that login is required; a null repository fails
        // the == true check, so the values stay.
        if(repository?.isLoginRequired() == true){
            clearValues()
        }
    }

    private fun clearValues(){
        // The holder is captured at call time, so the posted task writes to it even if convert
        // stores a different holder before the task runs.
        holder?.let { holder ->
            GlobalHandler.post {
                fillPlaceholders(holder)
            }
        }
    }

    override fun bindOptionCapital(capitalInfo: HomeOptionCapitalInfo) {
        // If convert has not run yet, capitalInfo is discarded here and is not kept for a later
        // bind.
        holder?.let { holder ->
            GlobalHandler.post {
                fillValues(capitalInfo, holder)
            }
        }
    }

    private val eyeView: ImageView? get() {
        return holder?.getView(R.id.capital_visible_eye)
    }

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        // The observable delegate reacts only to assignments, so a newly bound holder gets the
        // current state applied directly; reading the flag does not rewrite the preference.
        holder = helper
        val visible = isCapitalVisible
        eyeView?.isSelected = !visible
        capitalValueText?.transformationMethod = pickTransformation(visible)
        floatProfitText?.transformationMethod = pickTransformation(visible)
        marketValueText?.transformationMethod = pickTransformation(visible)
        amountAssetText?.transformationMethod = pickTransformation(visible)
        availableText?.transformationMethod = pickTransformation(visible)
        riskDegreeText?.transformationMethod = pickTransformation(visible)
        eyeView?.let { view->
            view.setOnClickListener {
                onEyeClick(this, it)
            }
        }
    }

    companion object {

        private fun fillPlaceholders(holder:BaseViewHolder){
            holder.setText(R.id.capital_value_text,"--")
            holder.setText(R.id.tv_floatprofit_value_text, "--")
            holder.setText(R.id.tv_total_market_value_text, "--")
            holder.setText(R.id.tv_amountasset_value_text, "--")
            holder.setText(R.id.tv_available_value_text, "--")
            holder.setText(R.id.tv_riskdegree_value_text, "--")
        }

        private fun fillValues(capitalInfo: HomeOptionCapitalInfo,holder:BaseViewHolder){
            holder.setText(R.id.tv_floatprofit_value_text, capitalInfo.floatProfit.formatGrouped())
            holder.setText(R.id.tv_total_market_value_text, capitalInfo.totalMarketCapitalisation.formatGrouped())
            holder.setText(R.id.capital_value_text, capitalInfo.totalAsset.formatGrouped())
            holder.setText(R.id.tv_amountasset_value_text, capitalInfo.amountAsset.formatGrouped())
            holder.setText(R.id.tv_available_value_text, capitalInfo.availableBalance.formatGrouped())
            // riskDegree is written exactly as given, without the grouping applied to the five
            // amounts.
            holder.setText(R.id.tv_riskdegree_value_text, capitalInfo.riskDegree)
        }

        private fun onEyeClick(provider: OptionCapital2Provider, view: View) {
            // This assignment runs the delegate's observer. For example, true becomes false: the
            // preference is saved as false, the eye becomes selected and all six values are
            // masked.
            provider.isCapitalVisible = !provider.isCapitalVisible
            // Observers receive true when the values are now hidden.
            CapitalEyeObservable.instance.notifyObservers(!provider.isCapitalVisible)
        }

    }
}
