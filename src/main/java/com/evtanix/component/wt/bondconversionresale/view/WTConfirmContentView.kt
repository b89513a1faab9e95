/*
 * Content view of the order confirmation dialog. After inflation it looks up its label and value
 * views by id. setText then fills the name, code and volume, shows or hides the type row, and
 * chooses the operation text from the trade type; only types 2 and 5 also show the price row.
 * setText must run after onFinishInflate, because the lateinit views are assigned only there.
 */
package com.evtanix.component.wt.bondconversionresale.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.Group
import com.evtanix.component.wt.bondconversionresale.BondTradeType
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

class WTConfirmContentView(context: Context?, attrs: AttributeSet?) :
    HXUIConstraintLayout(context, attrs) {

    /**
     * Every view field is lateinit and assigned in initView; reading one before inflation finishes
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tvLabelOperateType: HXUITextView
    private lateinit var tvOperateType: HXUITextView
    private lateinit var tvLabelCodeName: HXUITextView
    private lateinit var tvCodeName: HXUITextView
    private lateinit var tvLabelCode: HXUITextView
    private lateinit var tvCode: HXUITextView
    private lateinit var tvLabelColumn: HXUITextView
    private lateinit var tvVolume: HXUITextView
    private lateinit var tvLabelType: HXUITextView
    private lateinit var tvType: HXUITextView
    private lateinit var groupStockType: Group
    private lateinit var tvLabelPrice: HXUITextView
    private lateinit var tvPrice: HXUITextView
    private lateinit var tvConfirmTip: HXUITextView
    private lateinit var groupStockPrice: Group

    private fun initView() {
        tvLabelOperateType = findViewById(R.id.tv_label_operate_type)
        tvOperateType = findViewById(R.id.tv_operate_type)
        tvLabelCodeName = findViewById(R.id.tv_label_code_name)
        tvCodeName = findViewById(R.id.tv_code_name)
        tvLabelCode = findViewById(R.id.tv_label_code)
        tvCode = findViewById(R.id.tv_code)
        tvLabelColumn = findViewById(R.id.tv_label_column)
        tvVolume = findViewById(R.id.tv_volume)
        tvLabelType = findViewById(R.id.tv_label_type)
        tvType = findViewById(R.id.tv_type)
        groupStockType = findViewById(R.id.group_stock_type)
        tvLabelPrice = findViewById(R.id.tv_label_price)
        tvPrice = findViewById(R.id.tv_price)
        tvConfirmTip = findViewById(R.id.tv_confirm_tip)
        groupStockPrice = findViewById(R.id.group_stock_price)
    }

    /**
     * Child views exist only once inflation has finished, so the lookups run here rather than in
     * the constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }


    /**
     * 二次确认弹窗赋值
     * @param type @BondTradeType 委托类型：1、4 转股；2、5 回售（显示价格）；3、6 撤单
     * @param name 转债名称
     * @param price 转债价格
     * @param code 转债代码
     * @param volume 数量
     * @param stockType 类型，为空时隐藏
     */
    fun setText(
        @BondTradeType type: Int,
        name: String,
        price: String,
        code: String,
        volume: String,
        stockType: String?,
    ) {
        tvCodeName.text = name
        tvCode.text = code
        tvVolume.text = volume
        // A null stockType hides the whole type group, label included; an empty string still shows
        // the group with blank text.
        if (stockType != null) {
            tvType.text = stockType
            groupStockType.visibility = View.VISIBLE
        } else {
            groupStockType.visibility = View.GONE
        }
        // A type outside 1 to 6 matches no branch and leaves the operation text and the price row
        // as they were.
        when (type) {
            1, 4 -> {
                tvOperateType.text =
                    context.resources.getString(R.string.hx_conversionresale_button_text)
            }

            2, 5 -> {
                tvOperateType.text =
                    context.resources.getString(R.string.hx_conversionresale_resale_button_text)
                // Nothing in setText hides this group, so for types other than 2 and 5 it keeps
                // the visibility from the layout or from an earlier call.
                groupStockPrice.visibility = View.VISIBLE
                tvPrice.text = price
            }

            // Cancel types set only the operation text; as with conversion, the price argument
            // goes unused.
            3, 6 -> {
                tvOperateType.text =
                    context.resources.getString(R.string.hx_conversionresale_cancel_operate_value)
            }
        }
    }
}
