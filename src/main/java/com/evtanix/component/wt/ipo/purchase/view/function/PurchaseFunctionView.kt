/*
 * Shows a fixed panel of purchase function buttons that open other frames by page id, or open web
 * pages. onFinishInflate connects each button to its handler and shows or hides optional ones
 * based on IPOPropertyUtils and Utils flags. The frame handlers read a page id string resource,
 * parse it to an int and route it through navigate, which passes an EQParam only in isXy mode. The
 * web entries open only after a UI controller has been set.
 */
package com.evtanix.component.wt.ipo.purchase.view.function

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.purchase.view.title.PurchaseType
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

class PurchaseFunctionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : HXUILinearLayout(context, attrs), IFunctionView {

    private lateinit var purchaseType: PurchaseType
    private var isXy = false
    private var uiController: HXUIController? = null

    fun onPurchaseQueryClick(view: View?) {
        val page = resources.getString(R.string.hx_wt_ipo_page_id_query_menu)
        navigate(parsePageId(page), jumpParam)
    }

    fun onToBePaidClick(view: View?) {
        val page = resources.getString(R.string.hx_wt_ipo_page_id_pay_winning_money)
        navigate(parsePageId(page), jumpParam)
    }

    /**
     * The isXy flag selects a separate page id resource. An empty resource means no page is set
     * up, so the click does nothing.
     */
    fun onPurchaseBseClick(view: View?) {
        if (isXy) {
            val page = resources.getString(R.string.hx_wt_ipo_page_id_bse_purchase_rzrq)
            if (!TextUtils.isEmpty(page)) {
                navigate(parsePageId(page), jumpParam)
            }
        } else {
            val page = resources.getString(R.string.hx_wt_ipo_page_id_bse_purchase)
            if (!TextUtils.isEmpty(page)) {
                navigate(parsePageId(page), jumpParam)
            }
        }
    }

    /**
     * Opens the web page only after setUIController has run; before that, the click does nothing.
     */
    fun onPurchaseRemindClick(view: View?) {
        val url = resources.getString(R.string.hx_wt_ipo_stock_apply_soon)
        uiController?.let {
            Utils.openWebPage(context, "新股日历", url, it)
        }
    }

    fun onPreFreezeClick(view: View?) {
        val url = resources.getString(R.string.hx_wt_ipo_url_pre_freeze)
        uiController?.let {
            val title = context.getString(R.string.hx_wt_ipo_function_pre_freeze)
            Utils.openWebPage(context, title, url, it)
        }
    }

    /**
     * （新股提醒）
     */
    fun onRemindAlarmClick(view: View?) {
        val page = resources.getString(R.string.hx_wt_ipo_page_id_remind_alarm)
        navigate(parsePageId(page), jumpParam)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.to_be_paid).setOnClickListener { onToBePaidClick(it) }
        findViewById<View>(R.id.purchase_query).setOnClickListener { onPurchaseQueryClick(it) }
        findViewById<View>(R.id.purchase_remind).setOnClickListener { onPurchaseRemindClick(it) }
        findViewById<View>(R.id.pre_freeze).apply {
            setOnClickListener { onPreFreezeClick(it) }
            // This code only ever makes the entry visible when the property is on and never hides
            // it, so otherwise it keeps the visibility set in the layout.
            if (IPOPropertyUtils.getInstance().preFreezeEnabled) {
                visibility = VISIBLE
            }
        }
        findViewById<View>(R.id.remind_alarm).apply {
            setOnClickListener { onRemindAlarmClick(it) }
            if (IPOPropertyUtils.getInstance().remindAlarmEnabled) {
                visibility = VISIBLE
            }
        }
        findViewById<View>(R.id.purchase_bse).setOnClickListener {
            onPurchaseBseClick(it)
        }
        // 待缴款开关
        if (!Utils.isOtherFlagEnabledForCurrentType()) {
            findViewById<View>(R.id.to_be_paid).visibility = View.GONE
        }
    }

    /**
     * Built again on every read, so it follows the current isXy value: EQParam(46, 1) in isXy
     * mode, null otherwise.
     */
    private val jumpParam
        get() = if (isXy) EQParam(46, 1) else null

    /**
     * A null param falls back to jumpParam. Callers already pass jumpParam, so null here only
     * occurs outside isXy mode and the frame then gets no param.
     */
    fun navigate(frameId: Int, param: EQParam?) {
        HXRouterHelper.newFrameRequest(context)
            .withFrameId(frameId)
            .withParam(param ?: jumpParam)
            .navigation()
    }

    override fun setXyType(isXy: Boolean) {
        this.isXy = isXy
        // The BSE entry is only ever made visible here, on any setXyType call while the flag is
        // on, whatever isXy value is passed.
        if (Utils.isFlagEnabledForCurrentType()) {
            findViewById<View>(R.id.purchase_bse).visibility = View.VISIBLE
        }
    }

    /**
     * A page id that is not an integer prints the exception and returns 0, which the caller then
     * uses as the frame id.
     */
    private fun parsePageId(id: String): Int {
        return try {
            id.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0
        }
    }

    override fun setPurchaseType(purchaseType: PurchaseType) {
        this.purchaseType = purchaseType
    }

    override fun setUIController(uiController: HXUIController) {
        this.uiController = uiController
    }

}
