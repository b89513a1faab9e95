/*
 * Hosts one H5 analysis page in a Browser view and reloads it when the runtime tab configuration
 * for its own analysis type changes. Subclasses supply the page URL and one of the type keys
 * below. The URL is loaded only on the first onForeground. Every foreground then sends "onShow" to
 * the page and compares new and old tab snapshots, and every background sends "onHide". The theme
 * listener is added in onPageFinishInflate and removed in onRemove, so those two calls bracket the
 * time theme changes refresh the browser's user agent.
 */
package com.evtanix.hq.uicomponent.hushen.analysis

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.annimon.stream.Stream
import com.evtanix.android.component.Browser
import com.evtanix.android.theme.OnThemeChangeListener
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.webviewjsinterface.WebviewJavaScriptBridgePlus
import com.evtanix.hangqing.data.HQRuntimeData
import com.evtanix.hq.uicomponent.hushen.AbsHuShenComponent
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.plat.android.R

abstract class AnalysisComponent(context: Context, attrs: AttributeSet?) : AbsHuShenComponent(context, attrs), OnThemeChangeListener {

    /**
     * Lazy lookup, so the first access must come after the layout holding R.id.hq_browser is
     * inflated; every lifecycle method below depends on that.
     */
    private val hqWebBrowser: Browser by lazy { findViewById(R.id.hq_browser) }

    /**
     * Cleared after the first foreground load, so later foregrounds keep the already loaded page
     * and only get the "onShow" event.
     */
    private var isFirst = true

    /**
     * Each key names a list inside five_analyses_custom_tabs; each subclass returns exactly one of
     * them from getAnalysisType.
     */
    companion object {
        const val TYPE_ZJLX = "zjlx"
        const val TYPE_HBFX = "hbfx"
        const val TYPE_QQSCLD = "qqscld"
        const val TYPE_SCGZ = "scgz"
        const val TYPE_SCQX = "scqx"
    }

    abstract fun getAnalysisType(): String

    abstract fun getLoadUrl(): String

    /**
     * Parses both JSON snapshots from HQRuntimeData and checks the five tab lists one by one. Any
     * exception while parsing or reading the nested fields is caught and printed, leaving the page
     * as it is.
     */
    private fun handleContentTabChange() {
        val h5ContentNew = HQRuntimeData.getInstance().h5AnalysisContentNew
        val h5ContentOld = HQRuntimeData.getInstance().h5AnalysisContentOld
        // With no new content there is nothing to compare, so no reload happens.
        if (TextUtils.isEmpty(h5ContentNew)) {
            return
        }
        try {
            val entityNew = GsonUtils.fromJsonToClass(h5ContentNew, H5ContentEntity::class.java)
            val entityOld = GsonUtils.fromJsonToClass(h5ContentOld, H5ContentEntity::class.java)
            // Several lists may differ at once, but notifyReload filters by this component's
            // single type, so one call reloads the browser at most once.
            if (judgeChanged(entityNew.five_analyses_custom_tabs.zjlx, entityOld.five_analyses_custom_tabs.zjlx)) {
                notifyReload(TYPE_ZJLX)
            }
            if (judgeChanged(entityNew.five_analyses_custom_tabs.hbfx, entityOld.five_analyses_custom_tabs.hbfx)) {
                notifyReload(TYPE_HBFX)
            }
            if (judgeChanged(entityNew.five_analyses_custom_tabs.qqscld, entityOld.five_analyses_custom_tabs.qqscld)) {
                notifyReload(TYPE_QQSCLD)
            }
            if (judgeChanged(entityNew.five_analyses_custom_tabs.scgz, entityOld.five_analyses_custom_tabs.scgz)) {
                notifyReload(TYPE_SCGZ)
            }
            if (judgeChanged(entityNew.five_analyses_custom_tabs.scqx, entityOld.five_analyses_custom_tabs.scqx)) {
                notifyReload(TYPE_SCQX)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Joins each list's strings in order and compares the two results, so order matters: ["a","b"]
     * against ["b","a"] gives "ab" versus "ba" and counts as changed. Two null lists count as
     * unchanged.
     */
    private fun judgeChanged(newList : List<String>? , oldList : List<String>?) : Boolean {
        if(newList == null && oldList == null){
            return false
        }
        val builderNew = StringBuilder()
        val builderOld = StringBuilder()
        Stream.of(newList).forEach{builderNew.append(it)}
        Stream.of(oldList).forEach{builderOld.append(it)}
        return !TextUtils.equals(builderNew.toString() , builderOld.toString())
    }

    private fun notifyReload(analysisType : String){
        // Components for other types ignore the change, so only the page whose tab list changed is
        // reloaded.
        if(analysisType == this.getAnalysisType()){
            hqWebBrowser.reload()
        }
    }

    /**
     * Only the user agent is refreshed here; the page itself is not reloaded on a theme change.
     */
    override fun notifyThemeChanged() {
        hqWebBrowser.updateUserAgent()
    }

    override fun onBackground() {
        super.onBackground()
        WebviewJavaScriptBridgePlus.sendClientEventToWeb(hqWebBrowser, "onHide", null)
    }

    override fun onForeground() {
        super.onForeground()
        // The URL is loaded before "onShow" is sent and before the tab check, so a reload
        // triggered by the check applies to the loaded page.
        if (isFirst) {
            hqWebBrowser.loadCustomerUrl(getLoadUrl())
            isFirst = false
        }
        WebviewJavaScriptBridgePlus.sendClientEventToWeb(hqWebBrowser, "onShow", null)
        handleContentTabChange()
    }

    override fun onTimeStateChange(model: TradeStateModel) {}

    /**
     * Hides the browser's progress bar and starts listening for theme changes; the listener stays
     * until onRemove.
     */
    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        hqWebBrowser.setNeedShowProgressbar(false)
        ThemeManager.addThemeChangeListener(this)
    }

    override fun onRemove() {
        super.onRemove()
        ThemeManager.removeThemeChangeListener(this)
    }
}
