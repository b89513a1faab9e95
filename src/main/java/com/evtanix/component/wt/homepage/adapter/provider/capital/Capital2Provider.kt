/*
 * Binds a fixed capital card showing total asset, market value, total profit/loss and today's
 * profit/loss, with an eye icon that masks these values. The visibility flag is stored through
 * SPUtils. Every assignment to it runs an observer that saves it, updates the eye and the masking
 * of the four value texts, and reapplies the profit/loss colors. convert stores the latest holder,
 * which every find helper and bindCapital read. Values can therefore appear only after a bind.
 * bindCapital posts its work to GlobalHandler and caches the profit/loss colors it produced, so
 * the observer can reuse them.
 */
package com.evtanix.component.wt.homepage.adapter.provider.capital

import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.capital.bean.HomeCapitalInfo
import com.evtanix.component.wt.homepage.capital.formatGrouped
import com.evtanix.component.wt.homepage.capital.formatTwoDecimals
import com.evtanix.component.wt.homepage.getPasswordTransformation
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.setProfitLossText
import com.evtanix.component.wt.homepage.setTextColorByRes
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import kotlin.properties.Delegates

/**
 * 资金样式2
 */
class Capital2Provider : HomePageMultiAdapter.BaseHomePageItemProvider() {
    override val itemViewType: Int
        get() =  -10006
    /**
     * The layout is picked from the isWhStyle property each time it is read.
     */
    override val layoutId: Int
        get() = if(HomePagePropertyUtils.getInstance().isWhStyle) R.layout.hx_wt_item_capital_wh else R.layout.hx_wt_item_capital2

    var viewHolder: BaseViewHolder? = null

    /**
     * Starts as a color resource id. After bindCapital it holds the color int the text ended up
     * with. applyTextColor accepts both forms, and the same holds for yingkuiColor.
     */
    private var dryColor = R.color.hxui_common_color_text2

    private var yingkuiColor = R.color.hxui_common_color_text2

    /**
     *  是否显示资金 设置选择内容 资金选中内容展示 盈亏颜色（选中非选中都需要反馈 从非选中 到 展示值 需要还原颜色）
     */
    @set:JvmName("setCapitalVisibleFlag")
    private var isCapitalVisible by Delegates.observable(
        SPUtils.getInstance("sp_is_capital_visible").getBoolean("sp_is_capital_visible_pt_first_page", true)
    ) { _, _, value ->
        SPUtils.getInstance("sp_is_capital_visible").putBoolean("sp_is_capital_visible_pt_first_page", value)
        // The eye is selected while the values are hidden.
        findCapitalVisibleEye()?.isSelected = !value
        findShizhiText()?.transformationMethod = getPasswordTransformation(value)
        findCapitalValueText()?.transformationMethod = getPasswordTransformation(value)
        findDryText()?.transformationMethod = getPasswordTransformation(value)
        findYingkuiText()?.transformationMethod = getPasswordTransformation(value)
        // Colors are reapplied after every toggle because hidden mode forces the default color and
        // size on these two texts.
        applyTextColor(findDryText(), dryColor)
        applyTextColor(findYingkuiText(), yingkuiColor)
    }

    private fun findCapitalValueText() = viewHolder?.getView<TextView>(R.id.capital_value_text)

    private fun findCapitalVisibleEye() = viewHolder?.getView<ImageView>(R.id.capital_visible_eye)

    private fun findDryText() = viewHolder?.getView<TextView>(R.id.dryk_value_text)

    private fun findShizhiText() = viewHolder?.getView<TextView>(R.id.shizhi_value_text)

    private fun findYingkuiText() = viewHolder?.getView<TextView>(R.id.yingkui_value_text)

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        viewHolder = helper
        findCapitalVisibleEye()?.setOnClickListener {
            isCapitalVisible = !isCapitalVisible
            // Observers get the new value only after the local flag, and so this card, has been
            // updated.
            CapitalEyeObservable.instance.notifyObservers(isCapitalVisible)
        }
        // Delegates.observable runs its callback on every set, even when the value is unchanged.
        // Re-reading the stored flag here therefore refreshes masking and colors on a reused view.
        isCapitalVisible = SPUtils.getInstance("sp_is_capital_visible").getBoolean("sp_is_capital_visible_pt_first_page", true)

        helper.getView<ImageView>(R.id.yingkui_tips).setOnClickListener {
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(context.getString(R.string.hx_wt_transaction_day_profit_loss_title))
                .setContent(context.getString(R.string.hx_wt_transaction_day_profit_loss_content))
                .setConfirmText(R.string.hx_wt_login_confirm)
                .create(context)
                .show()
        }
    }

    private fun formatValue(str: String?): String {
        // Null or empty input becomes "--", and any other text passes through unchanged.
        return str?.takeIf { it.isNotEmpty() } ?: "--"
    }

    override fun bindCapital(capitalInfo: HomeCapitalInfo) {
        // If no bind has happened yet, there is no holder and the data is dropped.
        viewHolder?.let { holder ->
            // 在主线程执行
            GlobalHandler.post {
                holder.setText(R.id.capital_value_text, formatValue(capitalInfo.totalAsset.formatTwoDecimals().formatGrouped()))
                holder.setText(R.id.shizhi_value_text, formatValue(capitalInfo.totalMarketCapitalisation.formatTwoDecimals().formatGrouped()))

                // 盈亏
                holder.getView<TextView>(R.id.yingkui_value_text).also { yingkui ->
                    yingkui.setProfitLossText(formatValue(capitalInfo.totalProfitLoss.formatTwoDecimals()))
                    // The color is read back after setProfitLossText so the observer can restore
                    // it later.
                    yingkuiColor = yingkui.currentTextColor
                }
                holder.getView<TextView>(R.id.dryk_value_text).also { drkyk ->
                    drkyk.setProfitLossText(formatValue(capitalInfo.todayProfitLoss?.formatTwoDecimals() ?: "--"))
                    dryColor = drkyk.currentTextColor
                    // Reapplied here so that, when hidden, the default color and size win over the
                    // color just set.
                    applyTextColor(findDryText(), dryColor)
                    applyTextColor(findYingkuiText(), yingkuiColor)
                }
            }
        }
    }

    /**
     *  资金隐藏时使用默认颜色和字号，显示时使用传入的颜色
     */
    private fun applyTextColor(textView: TextView?, colorRes: Int = R.color.hxui_common_color_text2) {
        // Hidden: the color is always the default resource and the text size is the hxui_dp_16
        // dimension, whatever colorRes is.
        if (!isCapitalVisible) {
            textView?.setTextColorByRes(R.color.hxui_common_color_text2)
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_16).toFloat())
        } else if (colorRes == R.color.hxui_common_color_text2) {
            textView?.setTextColorByRes(colorRes)
        } else {
            textView?.setTextColor(colorRes)
        }
    }
}
