/*
 * Title bar that switches the IPO purchase page between stock and bond types and can show a BSE
 * entry. Button clicks and outside callers go through setCurrentType, which stores the type,
 * restyles the buttons in refreshTitleState and can notify the listener. setIsXY also restyles,
 * and in XY mode a property flag can swap the buttons for one title text. The BSE button is never
 * selected; its click calls jumpToBse instead.
 */
package com.evtanix.component.wt.ipo.purchase.view.title

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

class PurchaseTitleBarElder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HXUIRelativeLayout(context, attrs), ITitleView {

    private val stockButton: TitleButton by lazy { findViewById(R.id.stock_button) }
    private val bondButton: TitleButton by lazy { findViewById(R.id.bond_button) }
    private val bseButton: TitleButton by lazy { findViewById(R.id.bse_button) }
    private val normalTitleContainer: View by lazy { findViewById(R.id.center_container) }
    private val singleStockTypeTitle: TextView by lazy { findViewById(R.id.single_stock_type_title) }

    /**
     * Starts as NewStock, so a first setCurrentType(NewStock) does nothing and leaves the buttons
     * unstyled until setIsXY runs or another type arrives.
     */
    private var currentType: PurchaseType = PurchaseType.NewStock
    /**
     * Must be set through setPageTypeChangeListener before any notifying type change, or reading
     * the lateinit field throws.
     */
    private lateinit var onPageTypeChange: ((PurchaseType) -> Unit)
    private var isXY: Boolean = false

    private var uiController: HXUIController? = null


    override fun onFinishInflate() {
        super.onFinishInflate()
        stockButton.setOnClickListener { onStockButtonClick(it) }
        bondButton.setOnClickListener { onBondButtonClick(it) }
        bseButton.setOnClickListener { onBseButtonClick(it) }
    }

    override fun setCurrentType(currentType: PurchaseType, isNeedNotify: Boolean) {
        // Repeated types return early: with currentType NewDebt, setCurrentType(NewDebt, true)
        // neither restyles nor calls the listener.
        if (this.currentType != currentType) {
            this.currentType = currentType
            refreshTitleState()
            if (isNeedNotify) {
                onPageTypeChange.invoke(currentType)
            }
        }
    }

    override fun setPageTypeChangeListener(onPageTypeChange: (PurchaseType) -> Unit) {
        this.onPageTypeChange = onPageTypeChange
    }

    /**
     * There is no equality guard, so this always restyles, because refreshTitleState depends on
     * isXY as well as currentType.
     */
    override fun setIsXY(isXY: Boolean) {
        this.isXY = isXY
        refreshTitleState()
    }

    override fun setUIController(uiController: HXUIController) {
        this.uiController = uiController
    }

    private fun refreshTitleState() {
        // In XY mode the type buttons may be replaced by a single title
        if (isXY && IPOPropertyUtils.getInstance().enableShowSingleStockTitle) {
            normalTitleContainer.visibility = GONE
            singleStockTypeTitle.visibility = VISIBLE
            return
        }
        // Availability is read again on every refresh; when shown, the BSE button is always drawn
        // unselected.
        if (isBseAvailable()) {
            bseButton.visibility = VISIBLE
            bseButton.setSelectedStatus(false)
        } else {
            bseButton.visibility = GONE
        }
        // The when covers every subtype of the sealed PurchaseType, so a new subtype must add a
        // branch here.
        when (currentType) {
            is PurchaseType.NewStock -> {
                stockButton.setSelectedStatus(true)
                bondButton.setSelectedStatus(false)
            }
            is PurchaseType.NewDebt -> {
                stockButton.setSelectedStatus(false)
                bondButton.setSelectedStatus(true)
            }
        }

    }

    private fun onStockButtonClick(v: View) {
        setCurrentType(PurchaseType.NewStock)
    }

    private fun onBondButtonClick(v: View) {
        setCurrentType(PurchaseType.NewDebt)
    }

    /**
     * Passes the current XY flag along; the stored type and the listener are left untouched.
     */
    private fun onBseButtonClick(v: View) {
        jumpToBse(context, isXY)
    }

    private fun isBseAvailable(): Boolean {
        return Utils.isPropertyEnabledForCurrentType()
    }

}
