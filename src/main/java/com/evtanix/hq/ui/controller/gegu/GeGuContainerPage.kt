/*
 * A scrolling stock ranking page that holds a top billboard, a condition header and a stock list,
 * and passes host lifecycle calls on to the list and billboard. Foreground and background also log
 * page open and close events. They also start or stop a global layout listener that resizes the
 * list to the page height on every layout pass.
 */
package com.evtanix.hq.ui.controller.gegu

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.listview.ListNestedScrollView
import com.evtanix.android.ui.Component
import com.evtanix.app.event.param.EQParam
import com.evtanix.hq.uicomponent.gegu.billboard.home.GeGuBillboardComponent
import com.evtanix.hq.uicomponent.gegu.rank.stocklist.RankConditionHeader
import com.evtanix.hq.uicomponent.gegu.rank.stocklist.StockListComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

class GeGuContainerPage : ListNestedScrollView, Component{
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val stockListComponent: StockListComponent by lazy {
        findViewById<StockListComponent>(R.id.stock_list)
    }
    private val billboardComponent: GeGuBillboardComponent by lazy {
        findViewById<GeGuBillboardComponent>(R.id.gegu_container_topview)
    }

    private val header:RankConditionHeader by lazy {
        findViewById<RankConditionHeader>(R.id.stock_header)
    }


    override fun onActivity() {

    }

    override fun OnNotifyProcess(url: String?): Int {
        return 0
    }

    override fun parseRuntimeParam(param: EQParam?) {
    }

    override fun lock() {
    }

    /**
     * Removing the listener here stops resizing while the page is hidden; onForeground adds the
     * same instance back.
     */
    override fun onBackground() {
        HqCollectUtils.trackPageWithName("page_close", "hangqing_dapan_gegu", "行情-大盘-个股")
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        stockListComponent.onBackground()
        billboardComponent.onBackground()
    }

    override fun onForeground() {
        HqCollectUtils.trackPageWithName("page_open", "hangqing_dapan_gegu", "行情-大盘-个股")
        registerLayoutListener()
        stockListComponent.onForeground()
        billboardComponent.onForeground()
    }

    override fun onRemove() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        stockListComponent.onRemove()
        billboardComponent.onRemove()
    }

    override fun unlock() {
    }

    override fun onPageFinishInflate(hxuiController: HXUIController) {
        // The list gets this page as its scroll parent to set its first height; the layout
        // listener starts only later, in onForeground.
        stockListComponent.initRecyclerHeight(this as ListNestedScrollView)
        billboardComponent.onPageFinishInflate(hxuiController)
    }


    /**
     * Created once and reused, so removal in onBackground and onRemove targets the exact instance
     * that was added.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun registerLayoutListener() {
        if (layoutListener == null){
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                updateRecyclerHeight(this)
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    companion object {

        /**
         * On each layout pass, passes the page's current height and the condition header to the
         * stock list.
         */
        fun updateRecyclerHeight(container: GeGuContainerPage) {
            val height = container.getHeight()
            container.stockListComponent.setRecyclerHeight(container, height, container.header)
        }


    }
}
