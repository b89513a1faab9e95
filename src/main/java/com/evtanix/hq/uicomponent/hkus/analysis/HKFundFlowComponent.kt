/*
 * Embeds a web page showing Hong Kong fund flow inside a quote component and passes the
 * component's lifecycle on to it. The page URL is loaded only on the first onForeground. After
 * that, every foreground sends "onShow" and every background sends "onHide" to the page through
 * the JavaScript bridge. onPageFinishInflate hides the browser's progress bar and routes clicks on
 * the "more" text and the arrow to onClick. onClick records a tracking event and opens a separate
 * page.
 */
package com.evtanix.hq.uicomponent.hkus.analysis

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.Browser
import com.evtanix.android.webviewjsinterface.WebviewJavaScriptBridgePlus
import com.evtanix.hq.uicomponent.ganggu.AbsHkComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import com.evtanix.util.business.ClientHtmlJump

class HKFundFlowComponent(context: Context, attrs: AttributeSet?) : AbsHkComponent(context, attrs),
    View.OnClickListener {

    /**
     * These views are resolved on first access, so they must not be touched before the layout
     * containing these ids has been inflated.
     */
    private val hqWebBrowser: Browser by lazy { findViewById(R.id.hq_browser) }
    private val rightMore: View by lazy { findViewById(R.id.right_more) }
    private val rightArrow: View by lazy { findViewById(R.id.right_arrow) }

    private fun getLoadUrl(): String {
        return context.getString(R.string.hx_hangqing_hk_fundflow_url)
    }

    /**
     * Guards the one-time page load. The flag is never reset, so later foregrounds reuse the page
     * that is already loaded.
     */
    private var isFirst = true

    override fun onBackground() {
        WebviewJavaScriptBridgePlus.sendClientEventToWeb(hqWebBrowser, "onHide", null)
    }

    override fun onClick(v: View?) {
        // Both controls share this listener, so either one opens the same page.
        if (v == rightArrow || v == rightMore) {
            HqCollectUtils.trackClick("hq_4_2_1_7")
            val url = context.resources.getString(R.string.hx_hangqing_hk_fundflow_more_url)
            ClientHtmlJump.openBrowserPage(url, "", 2804)
        }
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        hqWebBrowser.setNeedShowProgressbar(false)
        rightMore.setOnClickListener(this)
        rightArrow.setOnClickListener(this)
    }

    /**
     * The component itself serves as the item view, so hosts get this instance and not a newly
     * built view.
     */
    override fun getItemView(context: Context): View {
        return this
    }

    override fun onForeground() {
        if (isFirst) {
            hqWebBrowser.loadCustomerUrl(getLoadUrl())
            isFirst = false
        }
        // Sent on every foreground, including the first one, where it follows straight after
        // loadCustomerUrl.
        WebviewJavaScriptBridgePlus.sendClientEventToWeb(hqWebBrowser, "onShow", null)
    }
}
