/*
 * Builds a header row showing a list title chosen by purchase type and today's date with its
 * weekday from PurchaseViewModel.weekArray. The layout is inflated into this view in
 * onFinishInflate, and the lazy child lookups resolve against it, so elderType and setPurchaseType
 * should be used after inflation. Elder mode enlarges the row height and both texts.
 */
package com.evtanix.component.wt.ipo.purchase.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.evtanix.component.wt.ipo.getFloatDimensionIgnoringFontSetting
import com.evtanix.component.wt.ipo.getIntDimensionIgnoringFontSetting
import com.evtanix.component.wt.ipo.purchase.PurchaseViewModel
import com.evtanix.component.wt.ipo.purchase.view.title.PurchaseType
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R
import java.util.Calendar
import java.util.Date

class DateInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : HXUIRelativeLayout(context, attributeSet) {

    private val group: View by lazy { findViewById(R.id.group) }
    private val listTitle: HXUITextView by lazy { findViewById(R.id.tv_stock_list_title) }
    private val dateInfo: HXUITextView by lazy { findViewById(R.id.tv_today_date) }

    private val todayInfoStr: String
        get() {
            val now = Calendar.getInstance()
            now.time = Date()
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekArray from 0;
            // Monday gives index 1.
            val weekInfo = PurchaseViewModel.weekArray[now[Calendar.DAY_OF_WEEK] - 1]
            // MONTH is zero-based, so March reads 2 and prints as 3月.
            return "${now[Calendar.MONTH] + 1}月${now[Calendar.DATE]}日 $weekInfo"
        }

    /**
     * Only true applies the enlarged sizes; setting false later leaves them in place.
     */
    var elderType: Boolean = false
        set(isElderType) {
            field = isElderType
            if (isElderType) {
                group.layoutParams?.height = resources.getIntDimensionIgnoringFontSetting(R.dimen.hxui_dp_60)

                listTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getFloatDimensionIgnoringFontSetting(R.dimen.hxui_dp_20))

                dateInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getFloatDimensionIgnoringFontSetting(R.dimen.hxui_dp_16))
                dateInfo.gravity = Gravity.RIGHT
                dateInfo.setTextColorResource(R.color.hxui_color_37)
            }
        }


    override fun onFinishInflate() {
        super.onFinishInflate()

        // The date text is set once here and does not update while the view stays on screen.
        View.inflate(context, R.layout.hx_wt_ipo_purchase_data_info_view, this)

        dateInfo.text = todayInfoStr
    }

    fun setPurchaseType(type: PurchaseType) {
        if (type == PurchaseType.NewStock) {
            listTitle.setText(R.string.hx_wt_ipo_purchase_list_title_stock)
        } else {
            listTitle.setText(R.string.hx_wt_ipo_purchase_list_title_bond)
        }
    }
}
