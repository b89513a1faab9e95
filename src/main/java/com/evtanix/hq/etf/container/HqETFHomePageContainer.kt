/*
 * Hosts a lazily created ETF home page inside a linear layout and forwards the container lifecycle
 * to that page and to a title bar service. On inflate the page is initialised and its root view is
 * added; on attach the nearest enclosing HXUIViewScroller is located. While in foreground this
 * container is that scroller's touch-intercept listener, and it unregisters in background.
 * Intercept decisions are delegated to three child views of the page.
 */
package com.evtanix.hq.etf.container

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewParent
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.titlebar.HqFirstPageTitleBarService
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.hq.etf.page.HqETFHomePage
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.uicontroller.HXUIController

class HqETFHomePageContainer(context: Context?, attrs: AttributeSet?) : HXUILinearLayout(context, attrs), ComponentContainer,
        HXUIViewScroller.InterceptTouchListener {
    /**
     * The page is constructed on first access, whichever callback touches it first.
     */
    private val etfHomePageLazy = lazy { HqETFHomePage() }
    private val etfHomePage: HqETFHomePage by etfHomePageLazy
    /**
     * The non-null cast makes the first access fail if the service lookup returns null or another
     * type.
     */
    private val titleBarServiceLazy = lazy { HQRuntime.getHQService(HqFirstPageTitleBarService::class.java) as HqFirstPageTitleBarService }
    private val titleBarService: HqFirstPageTitleBarService by titleBarServiceLazy
    /**
     * Null until onAttachedToWindow finds an ancestor scroller; while null, the foreground and
     * background handlers skip all scroller work.
     */
    private var scroller: HXUIViewScroller? = null

    /**
     * Walks up the parent chain and remembers the first enclosing HXUIViewScroller.
     */
    private fun findScroller(vp: ViewParent?) {
        if (vp == null) {
            return
        }
        // The search stops at the nearest match; when no ancestor matches, the field keeps
        // whatever value it had before.
        if (vp is HXUIViewScroller) {
            scroller = vp
        } else {
            findScroller(vp.parent)
        }
    }

    override fun onComponentContainerForeground() {
        titleBarService.onForeground()
        etfHomePage.onForeground()
        // The scroller is told it is visible and starts consulting isNeedInterceptTouchEvent only
        // when one was found.
        scroller?.let {
            it.visibleChanged(true)
            it.setInterceptTouchListener(this)
        }
    }

    override fun onComponentContainerBackground() {
        etfHomePage.onBackground()
        scroller?.removeInterceptTouchListener()
        titleBarService.onBackground()
    }

    override fun onComponentContainerRemove() {
    }

    override fun getTitleStruct(): TitleBarStruct {
        // When the service supplies no struct, a default one is built with its left item hidden.
        return titleBarService.getTitleStruct() ?: TitleBarStruct().apply {
            setLeftVisible(false)
        }
    }

    override fun onMenuItemSelected(item: MenuItem?): Boolean {
        return false
    }

    override fun getBottomVisiable(): Boolean {
        return true
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        val nodeManager = HXUIManager.getNodeManager()
        // The page is initialised with a fresh HXIntent, and onCreate runs only after init.
        etfHomePage.init(hxuiController?.uiManager, nodeManager.getPage(20015), HXIntent(), hxuiController)
        etfHomePage.onCreate()
        // The page stretches horizontally and sizes to its content vertically.
        addView(etfHomePage.viewBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun isNeedInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The checks short-circuit, so the first view that asks to intercept wins and the later
        // views are not queried.
        return etfHomePage.allEtfRankView.isNeedInterceptTouchEvent(ev)
                || etfHomePage.thematicInvestmentsView.isNeedInterceptTouchEvent(ev)
                || etfHomePage.slideView.isNeedInterceptTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent chain is read only here, so an ancestor scroller added after attachment is
        // not seen until the next attach.
        findScroller(parent)
    }

}
