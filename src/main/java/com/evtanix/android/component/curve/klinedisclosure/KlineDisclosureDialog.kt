/*
 * Builds a cancelable dialog that shows one disclosure record for a stock: its name, code, date,
 * reason, two amounts and a row of tags. The init block asks createContentView for the content and
 * sets it at a fixed width with wrap-content height. If that returns null, no content view is set.
 * createTagView makes one styled label per tag. The "more" view dismisses the dialog and then
 * sends a navigation intent to the current UI manager. The close view only dismisses.
 */
package com.evtanix.android.component.curve.klinedisclosure

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.android.component.curve.data.CurveObj
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class KlineDisclosureDialog(context: Context, stockInfo : EQBasicStockInfo?, dataModel : KlineDisclosureItemDataModel?): Dialog(context, R.style.JiaoYiDialog){
    init {
        createContentView(context, stockInfo, dataModel)?.let {
            // The width comes from a dp resource resolved against the application context, so it
            // does not follow the content; the height wraps the content.
            val width: Int = HXUISystemDimensHelper.getDimensionFromRes(Utils.getApp(), R.dimen.hxui_dp_312).toInt()
            setContentView(
                it, ViewGroup.LayoutParams(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        // A back press can cancel the dialog.
        setCancelable(true)
    }

    /**
     * Returns null if any argument is null, and the dialog then has no content view. The name
     * comes from stockInfo, while the code, date and amounts come from dataModel.
     */
    fun createContentView(context: Context?, stockInfo: EQBasicStockInfo?, dataModel: KlineDisclosureItemDataModel?): View? {
        if (context == null) {
            return null
        }
        if (stockInfo == null) {
            return null
        }
        if (dataModel == null) {
            return null
        }
        return LayoutInflater.from(context).inflate(R.layout.dialog_kline_disclosure, null)?.apply {
            findViewById<TextView>(R.id.tv_stock_name).text =
                stockInfo.mStockName
            findViewById<TextView>(R.id.tv_stock_code).text = dataModel.code

            // Converts a yyyy-MM-dd string into the year/month/day pattern with Chinese unit
            // characters. A null date leaves the text null.
            findViewById<TextView>(R.id.tv_date_value).text = dataModel.date?.let {
                DateUtil.convertDatePattern(it, "yyyy-MM-dd", "yyyy年MM月dd日")
            }

            findViewById<TextView>(R.id.tv_reason_value).text = dataModel.reason

            // A value that is not a number is shown as it is
            findViewById<TextView>(R.id.tv_drjmr_value).text =
                dataModel.drjmr?.let { drjmrStr ->
                    drjmrStr.toDoubleOrNull()?.let { drjmr ->
                        StringBuffer().let {
                            val drjmrStr = CurveObj.formatValue(drjmr, it)
                            if (!drjmrStr.isNullOrEmpty()) {
                                it.append(drjmrStr)
                            }
                            // Only values above zero get a '+' at index 0, so 0 stays unsigned.
                            if (drjmr > 0) {
                                it.insert(0, '+')
                            }
                            it
                        }
                    } ?: drjmrStr
                }

            // Formatted like the value above but without the '+' sign. Text that does not parse as
            // a number is shown unchanged.
            findViewById<TextView>(R.id.tv_drcje_value).text = dataModel.drcje?.let {drcjeStr ->
                drcjeStr.toDoubleOrNull()?.let { drcje ->
                    StringBuffer().let {
                        var drcjeStr = CurveObj.formatValue(drcje, it)
                        if (!drcjeStr.isNullOrEmpty()) {
                            it.append(drcjeStr)
                        }
                        it
                    }
                } ?: drcjeStr
            }

            // Adds one tag view per array entry, in array order. A null array adds nothing to
            // whatever the layout already holds.
            findViewById<LinearLayout>(R.id.ll_tag).apply {
                dataModel.tagArray?.forEach {tag ->
                    addView(createTagView(context, tag))
                }
            }

            // Dismisses first, so the dialog is gone before navigation starts.
            findViewById<View>(R.id.tv_more).setOnClickListener {
                dismiss()
                var eqGotoFrameAction = EQGotoFrameAction(
                    1,
                    1727
                )
                val app = Utils.getApp()
                // Fills the template with the stock's code and market and the raw dataModel.date,
                // not the converted display date. A null date is formatted by String.format as
                // "null".
                var url = String.format(app.getString(R.string.kline_disclosure_single_stock_url), stockInfo.mStockCode, stockInfo.mMarket, dataModel.date)
                eqGotoFrameAction.setParam(EQGotoParam(19, url))
                // If there is no current UI manager, the click only dismisses.
                HqCoreUtils.getCurUiManager2()?.let {uiManager2 ->
                    uiManager2.handleIntent(eqGotoFrameAction.createIntent())
                }
            }

            findViewById<View>(R.id.iv_close).setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Builds one tag label with red themed text, 6dp horizontal padding and the tag background.
     * Match-parent height makes every tag fill the row's height, and the 6dp end margin spaces the
     * tags apart.
     */
    fun createTagView(context: Context, tag: String): TextView {
        val tagView = TextView(context)
        tagView.text = tag
        tagView.setTextColor(ThemeManager.getColor(context, R.color.hxui_text_color_standard_red))
        // The size is read as whole pixels, so the unit must be PX and not SP.
        tagView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10).toFloat()
        )
        tagView.gravity = Gravity.CENTER
        tagView.setPadding(
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_6),
            0,
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_6),
            0
        )
        tagView.setBackgroundResource(R.drawable.kline_disclosure_dialog_tag_bg)

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.marginEnd = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_6)
        tagView.layoutParams = layoutParams

        return tagView
    }
}
