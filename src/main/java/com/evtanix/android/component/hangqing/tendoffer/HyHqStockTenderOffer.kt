/*
 * Shows a list of tender offers in a scrolling table, or an empty-state view when there is nothing
 * to show. When the page is inflated, the table gets a vertical layout manager and the adapter.
 * Each time the page comes to the foreground, an SDK action is requested. Its callback parses the
 * returned JSON list into beans, then either hands them to the adapter or swaps the table for the
 * empty view. Most of the other lifecycle and container hooks do nothing or return fixed values.
 */
package com.evtanix.android.component.hangqing.tendoffer

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.evtanix.android.component.hangqing.tendoffer.adapter.HYHQStockTenderOfferAdapter
import com.evtanix.android.component.hangqing.tendoffer.bean.TenderOfferContentBean
import com.evtanix.android.ui.Component
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.app.event.param.EQParam
import com.evtanix.base.TitleBarViewBuilder
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.lib.hxui.widget.HXUIRecyclerView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.plat.android.R
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse

class HyHqStockTenderOffer(
    context: Context,
    attrs: AttributeSet?
) : HXUILinearLayout(context, attrs), Component, ComponentContainer {

    /**
     * One adapter instance lives as long as this view; new results replace its list rather than
     * creating a new adapter.
     */
    private val tenderOfferAdapter = HYHQStockTenderOfferAdapter()
    /**
     * Both views are looked up on first access and then cached, so each is resolved from the
     * inflated layout only once.
     */
    private val tableView by lazy { findViewById<HXUIRecyclerView>(R.id.hx_table_view) }
    private val emptyView by lazy { findViewById<View>(R.id.empty_text) }

    /**
     * Parses in two steps: the string is first read as a list of raw JSON elements, then each
     * element is converted to clazz on its own. Any exception in either step is printed and turns
     * into a null result, so malformed input reaches the caller as null rather than as a thrown
     * exception.
     */
    fun <T> fromJsonToList(json: String?, clazz: Class<T>): List<T>? {
        return try {
            val elements = GsonUtils.fromJson<List<JsonElement>>(
                json, object : TypeToken<List<JsonElement?>?>() {}.type
            )
            val list = mutableListOf<T>()
            // Order is kept: element i of the JSON array becomes item i of the list.
            for (ele in elements){
                list.add(GsonUtils.fromJsonElement(ele,clazz))
            }
            list
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The result arrives through the callback and nothing is returned here. If the SDK interaction
     * is null, the safe call skips the request and the views keep their current state.
     */
    fun requestTenderOffers(){
        THSSDKManager.getSdkCommonInteraction()?.doAction(30, Bundle.EMPTY, object : ISdkCommonInteractionResponse {
            override fun onResponse(data: Bundle) {
                if (data.getBoolean("isSuccess", false)) {
                    // A missing key gives an empty string instead of null.
                    val json = data.getString("tenderList", "")
                    val dataList = fromJsonToList(json, TenderOfferContentBean::class.java)?.toMutableList()
                    // A null from the parser and an empty list both show the empty state. In that
                    // case the adapter keeps whatever list it had before, but the table is hidden.
                    if (dataList.isNullOrEmpty()) {
                        tableView.visibility = GONE
                        emptyView.visibility = VISIBLE
                    } else {
                        tenderOfferAdapter.updateContentList(dataList)
                        tableView.visibility = VISIBLE
                        emptyView.visibility = GONE
                    }
                } else {
                    // A failed response shows the same empty state as an empty list.
                    tableView.visibility = GONE
                    emptyView.visibility = VISIBLE
                }
            }
        })
    }

    /**
     * Builds a fresh title bar on each call: a styled centered title from a string resource, plus
     * a search view on the right.
     */
    override fun getTitleStruct(): TitleBarStruct? {
        val struct = TitleBarStruct()
        val titleText = resources.getString(R.string.hq_xinsanban_title)
        struct.centerView = TitleBarUtils.createStyledTitleText(
            context, titleText, R.dimen.titlebar_title_size, R.color.titlebar_text_color
        )
        struct.rightView = TitleBarViewBuilder.createSearchTitleView(context)
        return struct
    }

    /**
     * The list is requested again every time the page returns to the foreground, so each return
     * refreshes the table.
     */
    override fun onForeground() {
        requestTenderOffers()
    }

    override fun onBackground() {
    }

    override fun onRemove() {
    }

    override fun lock() {
    }

    override fun unlock() {
    }

    override fun OnNotifyProcess(notices: String?): Int {
        return 0
    }

    override fun parseRuntimeParam(param: EQParam?) {
    }

    override fun onActivity() {
    }

    override fun getBottomVisiable(): Boolean {
        return true
    }

    override fun onMenuItemSelected(item: MenuItem?): Boolean {
        return false
    }

    override fun onComponentContainerForeground() {
    }

    override fun onComponentContainerBackground() {
    }

    override fun onComponentContainerRemove() {
    }

    /**
     * Attaching the layout manager and adapter here, after inflation, means the first lazy lookup
     * of tableView runs against the inflated layout.
     */
    override fun onPageFinishInflate(controller: HXUIController?) {
        tableView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = tenderOfferAdapter
        }
    }
}
