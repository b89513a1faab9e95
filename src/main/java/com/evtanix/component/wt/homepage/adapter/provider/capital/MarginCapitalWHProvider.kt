/*
 * Shows the margin capital card: guarantee ratio, debt, total and net assets, available margin,
 * market value and today's profit or loss, written into fixed TextViews of the current holder.
 * Visibility is kept in SharedPreferences through the observable isMarginCapitalVisible. Each
 * assignment stores the new value, sets the eye, switches masking on all seven value views,
 * notifies CapitalVisibleEyeManager and reapplies colours. bindMarginCapital records the colours
 * the views show after binding so applyColor can bring them back when values are unhidden. When
 * the card becomes invisible while logged in, every value is reset to "--".
 */
package com.evtanix.component.wt.homepage.adapter.provider.capital

import android.text.method.HideReturnsTransformationMethod
import android.text.method.TransformationMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.setProfitLossText
import com.evtanix.component.wt.homepage.setTextColorByRes
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.capital.CapitalVisibleEyeManager
import com.evtanix.component.wt.neeq.feature.home.util.PasswordTransformationMethodHide
import com.evtanix.component.wt.homepage.capital.formatTwoDecimals
import com.evtanix.component.wt.homepage.capital.bean.HomeMarginCapitalInfo
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import kotlin.properties.Delegates

/**
 * 两融资金 provider
 *
 */
class MarginCapitalWHProvider : HomePageMultiAdapter.BaseHomePageItemProvider() {

    override val layoutId: Int get() = R.layout.hx_rzrq_item_capital_wh

    @Suppress("SpellCheckingInspection")
    private var viewHolder: BaseViewHolder? = null

    /**
     * Renames the JVM getter of this property so it does not clash with the explicit
     * getPasswordMethod() below.
     */
    @get:JvmName("passwordMethodValue")
    private val passwordMethod by lazy {
        // Created once, on first use, and shared by every masked view.
        PasswordTransformationMethodHide()
    }

    /**当日盈亏 色值*/
    private var dryValueColor = R.color.hxui_common_color_text2

    /**
     * Starts as a colour resource id and is replaced by the view's resolved text colour after
     * binding; applyColor treats that starting resource id as meaning the neutral colour.
     */
    @Suppress("SpellCheckingInspection")
    /**wcdbpbl 数值色值*/
    private var wcdbpblColor = R.color.hxui_common_color_text2

    /**
     * A fixed view type for this provider inside HomePageMultiAdapter.
     */
    override val itemViewType: Int get() = -10006

    override fun onInvisible() {
        // Values are cleared only when isAnnouncementShown() is true; otherwise the card is left
        // as it is.
        if (repository?.isAnnouncementShown() == true) {
            scheduleReset()
        }
    }

    override fun bindMarginCapital(capitalModel: HomeMarginCapitalInfo) {
        viewHolder?.let {
            GlobalHandler.post {
                it.setText(R.id.wcdbpbl_value_text, capitalModel.guaranteeRatio.formatTwoDecimals())
                // Captured after the text is set so that later applyColor calls can bring this
                // colour back when values are shown.
                wcdbpblColor = it.getView<TextView>(R.id.wcdbpbl_value_text).currentTextColor
                it.setText(R.id.debt_value_text, capitalModel.totalDebt.formatTwoDecimals())
                it.setText(R.id.capital_value_text, capitalModel.totalAsset.formatTwoDecimals())
                it.setText(R.id.jzc_value_text, capitalModel.netAsset.formatTwoDecimals())
                it.setText(
                    R.id.bzjkyye_value_text,
                    capitalModel.availableMargin.formatTwoDecimals()
                )
                it.setText(R.id.shizhi_value_text, capitalModel.marketCapital.formatTwoDecimals())
                // When todayProfitLoss is null, the previous text and dryValueColor are kept;
                // otherwise the colour is read after setProfitLossText, so it holds whatever
                // colour that call left.
                capitalModel.todayProfitLoss?.let { totalRisk ->
                    val value = totalRisk.toDouble()
                    val dryTv = it.getView<TextView>(R.id.dryk_value_text2)
                    dryTv.setProfitLossText(value.formatTwoDecimals())
                    dryValueColor = dryTv.currentTextColor
                }

                // Reapplied after binding so that hidden values go back to the neutral colour
                // instead of the colours just captured.
                applyColor(getDrykValueText(), dryValueColor)

                applyColor(getWcdbpblValueText(), wcdbpblColor)

            }

        }
    }

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {

        viewHolder = helper
        getCapitalVisibleEye()?.setOnClickListener {
            // The assignment runs the observer, which does all the masking, persistence and colour
            // work.
            isMarginCapitalVisible = !isMarginCapitalVisible

        }
        // 从本地读取资金可见状态
        val isVisible =SPUtils.getInstance(
            "sp_is_capital_visible"
        ).getBoolean(
            "sp_is_capital_visible_xy_firstpage"
            ,true)
        // Delegates.observable calls its callback on every assignment, even when the value is
        // unchanged, so this applies masking and colours to the newly bound holder.
        isMarginCapitalVisible = isVisible

        // The tips icon next to today's profit or loss opens a simple dialog with the title, the
        // explanation and a confirm button.
        helper.getView<ImageView>(R.id.yingkui_tips2)
            .setOnClickListener {

                HXDialogHelper.getSimpleDialogBuilder()

                    .setTitle(context.getString(R.string.hx_wt_transaction_day_profit_loss_title))

                    .setContent(context.getString(R.string.hx_wt_transaction_day_profit_loss_content))

                    .setConfirmText(R.string.hx_wt_login_confirm)

                    .create(context)

                    .show()

            }

    }

    /**
     * 将资金数值重置为 --
     */
    private fun scheduleReset() {
        // Does nothing before the first convert, when no holder is stored.
        viewHolder?.let {
            GlobalHandler.post {
                it.setText(R.id.capital_value_text, "--")
                it.setText(R.id.wcdbpbl_value_text, "--")
                it.setText(R.id.debt_value_text, "--")
                it.setText(R.id.jzc_value_text, "--")
                it.setText(R.id.bzjkyye_value_text, "--")
                it.setText(R.id.shizhi_value_text, "--")
                it.getView<TextView>(R.id.dryk_value_text2).setProfitLossText(
                    "--"
                )
            }
        }
    }

    /** 根据资金可见状态设置文本颜色 */
    private fun applyColor(textView: TextView?,@ColorRes color: Int = R.color.hxui_common_color_text2) {
        // Text is neutral when values are hidden or no bound colour was captured; otherwise the
        // stored colour is used. For example, visible with a captured colour C, the view gets C;
        // hidden, it gets the neutral resource colour.
        if (!isMarginCapitalVisible || color == R.color.hxui_common_color_text2) {
            textView?.setTextColorByRes(R.color.hxui_common_color_text2)
        } else {
            textView?.setTextColor(color)
        }
    }
    /**
     * The starting value is read from the same preference key and defaults to true when nothing is
     * stored.
     */
    var isMarginCapitalVisible: Boolean by Delegates.observable(
        SPUtils.getInstance(
            "sp_is_capital_visible"
        ).getBoolean(
            "sp_is_capital_visible_xy_firstpage"
            ,true)) { _, oldValue, newValue ->
        SPUtils.getInstance(
            "sp_is_capital_visible"
        ).putBoolean("sp_is_capital_visible_xy_firstpage",newValue)

        // A selected eye means the values are hidden.
        getCapitalVisibleEye()?.isSelected = !newValue

        getCapitalValueText()?.transformationMethod = newValue.getTransformation()

        getWcdbpblValueText()?.transformationMethod = newValue.getTransformation()

        getDebtValueText()?.transformationMethod = newValue.getTransformation()

        getJzcValueText()?.transformationMethod = newValue.getTransformation()

        getBzjkyeValueText()?.transformationMethod = newValue.getTransformation()

        getShizhiValueText()?.transformationMethod = newValue.getTransformation()

        getDrykValueText()?.transformationMethod = newValue.getTransformation()

        // Lets other listeners of CapitalVisibleEyeManager follow the new visibility.
        CapitalVisibleEyeManager.getInstanceLazy().notifyListeners(newValue)

        applyColor(getDrykValueText(), dryValueColor)

        applyColor(getWcdbpblValueText(), wcdbpblColor)

    }

    /**
     * Each getter looks up its view on the current holder every time it is called and returns null
     * before the first convert.
     */
    private fun getCapitalVisibleEye() = viewHolder?.getView<ImageView>(R.id.capital_visible_eye)

    private fun getDrykValueText() = viewHolder?.getView<TextView>(R.id.dryk_value_text2)

    private fun getShizhiValueText() = viewHolder?.getView<TextView>(R.id.shizhi_value_text)

    fun getBzjkyeValueText() = viewHolder?.getView<TextView>(R.id.bzjkyye_value_text)

    fun getDebtValueText() = viewHolder?.getView<TextView>(R.id.debt_value_text)

    fun getJzcValueText() = viewHolder?.getView<TextView>(R.id.jzc_value_text)

    @Suppress("SpellCheckingInspection")
    private fun getCapitalValueText() = viewHolder?.getView<TextView>(R.id.capital_value_text)

    @Suppress("SpellCheckingInspection")
    fun Boolean.getTransformation(): TransformationMethod = if (this) {
        HideReturnsTransformationMethod.getInstance()
    } else {
        getPasswordMethod()
    }

    fun getPasswordMethod() = passwordMethod


    @Suppress("SpellCheckingInspection")
    fun getWcdbpblValueText() = viewHolder?.getView<TextView>(R.id.wcdbpbl_value_text)

}
