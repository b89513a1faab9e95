/*
 * Shows a page with a collapsing header over a view pager that holds two ETF list components,
 * popular and all, with a tab strip kept in step with the pager. onPageFinishInflate finds the
 * views, builds the pager adapter once, and then wires the click and header listeners. The header
 * listener passes a fraction that sets the page background, the toolbar alpha and which back arrow
 * is shown. Runtime params can pick a tab by its identifier and can pass a sort id to the all-ETF
 * list. Tab indexes, pager indexes and mTabCbasString share one order.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.ui.Component
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.app.event.action.EQBackAction
import com.evtanix.app.event.param.EQParam
import com.evtanix.android.component.hq.SimpleViewPagerAdapter
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class HkETFBankuaiPage constructor(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs), ComponentContainer, Component, ViewPager.OnPageChangeListener, CollapsingDrawableToolbarLayout.ChangeHeadBackgroundListener, View.OnClickListener {

    /**
     * Assigned only in initView, so onForeground or onBackground called before onPageFinishInflate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewPager: CustomScrollViewPager
    /**
     * Inflated without attaching to this view, on first access, which may come from
     * parseRuntimeParam before the pager exists.
     */
    private val hkPopularETFContainer by lazy {
        LayoutInflater.from(context).inflate(R.layout.hx_hangqing_hk_etf_popular_container, this, false) as HkPopularETFContainer
    }
    private val hkAllETFContainer by lazy {
        LayoutInflater.from(context).inflate(R.layout.hx_hangqing_hk_etf_all_container, this, false) as HkAllETFContainer
    }
    private lateinit var hkETFTab: HkETFTab
    /**
     * Position here is the tab and pager index: "hotetf" is 0 (popular container) and "alletf" is
     * 1 (all container), matching the order in doShowPageUI.
     */
    private val mTabCbasString: Array<String> by lazy {
        arrayOf("hotetf", "alletf")
    }
    private var appBarLayout: AppBarLayout? = null
    private var collapsingDrawableToolbar: CollapsingDrawableToolbarLayout? = null

    override fun getTitleStruct(): TitleBarStruct {
        val titleBarStruct = TitleBarStruct()
        //标题栏交给collapsingDrawableToolbar渲染
        titleBarStruct.setVisible(false)
        return titleBarStruct
    }

    /**
     * Layout and theme are reapplied on every return to the foreground before the pager passes the
     * event on to its pages.
     */
    override fun onForeground() {
        initTheme()
        initSwitch()
        mViewPager.onForeground()
    }

    private fun initSwitch() {
        hkETFTab.visibility = VISIBLE
    }

    override fun onBackground() {
        mViewPager.onBackground()
    }

    override fun lock() {

    }

    override fun unlock() {

    }

    override fun getBottomVisiable(): Boolean {
        return false
    }

    /**
     * Reads only MutableMap values and ignores keys whose values are not Strings; the "tabIndex"
     * entry holds a tab identifier such as "alletf", not a number.
     */
    override fun parseRuntimeParam(param: EQParam?) {
        if (param == null) {
            return
        }
        val value = param.value
        if (value !is MutableMap<*, *>){
            return
        }
        val map = value as Map<*, *>
        val typeIndex = map["tabIndex"]
        val sortId = map[PARAM_KEY_SORT_ID]
        if (typeIndex is String) {
            jumpTargetTab(typeIndex)
        }
        if (sortId is String) {
            hkAllETFContainer.initOrReplaceSortHead(sortId)
        }
    }

    /**
     * Moves the title, subtitle and head link down from the header top by the hxui_dp_57,
     * hxui_dp_101 and hxui_dp_121 margins, so they sit stacked at a 20dp-resource left inset.
     */
    fun initTheme() {
        collapsingDrawableToolbar?.let {
            setTitleDrawable(it.titleDrawable)
            setSubtitleDrawable(it.subtitleDrawable)
            it.titleTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.resources.getDimensionPixelSize(R.dimen.font_36).toFloat())
            setHeadLinkTextView(it.headLinkTextView)
        }
    }

    override fun onActivity() {

    }

    override fun onComponentContainerBackground() {
        (context as? Activity)?.let {

        }
    }

    override fun onComponentContainerForeground() {
        (context as? Activity)?.let {

        }
    }

    /**
     * Undoes initListener, so the toolbar views no longer call back into this page.
     */
    override fun onComponentContainerRemove() {
        collapsingDrawableToolbar?.headLinkTextView?.setOnClickListener(null)
        collapsingDrawableToolbar?.backImg?.setOnClickListener(null)
        collapsingDrawableToolbar?.changeTitleBackGroundListener = null
    }

    override fun onMenuItemSelected(item: MenuItem?): Boolean {
        return false
    }

    override fun OnNotifyProcess(url: String?): Int {
        return 0
    }

    /**
     * Order matters: initView sets the views that doShowPageUI and initListener dereference.
     */
    override fun onPageFinishInflate(hxuiController: HXUIController) {
        initView()
        doShowPageUI(hxuiController)
        initListener()
    }

    /**
     * 顶部状态栏变化
     */
    override fun onChangeHeadeBackground(faction: Float) {
        // The same fraction drives three effects, and each one reads only this value.
        changeBackground(faction)
        changeToolbarBackground(faction)
        changeBackImgColor(faction)
    }


    /**
     * Only a fraction of exactly 0F gives the stock background; any other value, even 0.01,
     * switches to the general ETF background colour.
     */
    private fun changeBackground(faction: Float) {
        if (faction == 0F) {
            setBackgroundColor(ThemeManager.getColor(context, R.color.hx_hangqing_hk_etf_stock_background))
        } else {
            setBackgroundColor(ThemeManager.getColor(context, R.color.hx_hangqing_hk_etf_background))
        }
    }

    /**
     * The toolbar colour is reset on each call before its alpha is changed, so the alpha is
     * computed fresh from the current fraction.
     */
    private fun changeToolbarBackground(faction: Float) {
        collapsingDrawableToolbar?.toolbar?.setBackgroundColor(ThemeManager.getColor(context, R.color.hx_hangqing_hk_etf_stock_background))
        findViewById<Toolbar>(R.id.toolbar)?.let {
            // mutate() stops the alpha change from reaching other drawables loaded from the same
            // resource; for example, a fraction of 0.25 gives (1 - 0.25) * 255 = 191.
            val background = it.background?.mutate()
            background?.alpha = ((MAX_SLIDE_PERCENTAGE - faction) * MAX_OPACITY).toInt()
        }
    }

    /**
     * The arrow fades out toward the 0.5 threshold and back in past it: 0.2 gives the black arrow
     * at alpha 0.6, 0.8 gives the other arrow at 0.6, and 0.5 gives alpha 0.
     */
    private fun changeBackImgColor(faction: Float) {
        if (faction < DEFAULT_CHANGE_STATUS_BACKGROUND) {
            collapsingDrawableToolbar?.backImg?.setImageResource(ThemeManager.getDrawableRes(context, R.drawable.icon_hk_etf_black_back_arrow))
            collapsingDrawableToolbar?.backImg?.alpha = (DEFAULT_CHANGE_STATUS_BACKGROUND - faction) * 2
        } else {
            collapsingDrawableToolbar?.backImg?.setImageResource(ThemeManager.getDrawableRes(context, R.drawable.icon_hk_etf_back_arrow))
            collapsingDrawableToolbar?.backImg?.alpha = (faction - DEFAULT_CHANGE_STATUS_BACKGROUND) * 2
        }
    }

    /**
     * Replaces any layout params from XML with wrap-content params positioned only by the left and
     * top margins.
     */
    private fun setTitleDrawable(titleDrawable: ImageView?) {
        titleDrawable?.let {
            val layoutParams = CollapsingToolbarLayout.LayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(
                    HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_20),
                    HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_57),
                    0,
                    0
            )
            titleDrawable.layoutParams = layoutParams
        }
    }

    private fun setSubtitleDrawable(subtitleDrawable: ImageView?) {
        subtitleDrawable?.let {
            val layoutParams = CollapsingToolbarLayout.LayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(
                    HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_20),
                    HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_101),
                    0,
                    0
            )
            subtitleDrawable.layoutParams = layoutParams
        }
    }

    /**
     * The drawable is loaded even when the text view is null, and it is only used inside the let
     * block.
     */
    private fun setHeadLinkTextView(headLinkTextView: TextView?) {
        val drawable = ContextCompat.getDrawable(context, ThemeManager.getDrawableRes(context, R.drawable.icon_hk_etf_list_forwardnew))
        // setCompoundDrawables uses these bounds as given, so without them the arrow would have no
        // size; the top inset of hxui_dp_1 moves it down slightly.
        drawable?.setBounds(0, resources.getDimensionPixelOffset(R.dimen.hxui_dp_1), resources.getDimensionPixelOffset(R.dimen.hxui_dp_10), resources.getDimensionPixelOffset(R.dimen.hxui_dp_10))
        headLinkTextView?.let {
            val layoutParams = CollapsingToolbarLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(
                    HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_20),
                    HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_121),
                    0,
                    0
            )
            headLinkTextView.layoutParams = layoutParams
            headLinkTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headLinkTextView.resources.getDimensionPixelSize(R.dimen.font_20).toFloat())
            headLinkTextView.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * 视图页面初始化
     */
    fun initView() {
        collapsingDrawableToolbar = findViewById(R.id.collapsing_drawable_toolbar)
        // Forces the app bar height from a dimension resource instead of the XML value.
        appBarLayout = (findViewById<AppBarLayout>(R.id.app_bar_layout))?.apply {
            layoutParams = layoutParams?.apply {
                height = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(),R.dimen.hxui_dp_159)
            }
        }

        mViewPager = findViewById(R.id.usViewPager)
        hkETFTab = findViewById(R.id.us_tab)
    }

    private fun initListener() {
        collapsingDrawableToolbar?.let {
            it.headLinkTextView?.setOnClickListener(this)
            it.backImg?.setOnClickListener(this)
            it.changeTitleBackGroundListener = this
        }
    }

    /**
     * Does nothing while the pager is hidden, and the adapter null check limits setup to the first
     * visible call.
     */
    private fun doShowPageUI(hxuiController: HXUIController) {
        if (mViewPager.visibility != View.VISIBLE) {
            return
        }
        if (mViewPager.adapter == null) {
            val components: MutableList<Component> = ArrayList()
            components.add(hkPopularETFContainer)
            components.add(hkAllETFContainer)
            val adapter = SimpleViewPagerAdapter(components)
            // The start item is set before the adapter is attached, so the pager opens on the
            // popular tab.
            mViewPager.currentItem = DEFAULT_INDEX
            mViewPager.adapter = adapter
            mViewPager.addOnPageChangeListener(this)
            // A tab click moves the pager, the pager then calls onPageSelected, and that marks the
            // tab, so both stay in sync whichever one the user touches.
            hkETFTab.getOnTabClickPublish()?.subscribe {
                mViewPager.currentItem = it
            }
            mViewPager.init(components, hxuiController)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Reading the lazy containers here creates any that were not already inflated before calling
     * onRemove on them.
     */
    override fun onRemove() {
        hkAllETFContainer.onRemove()
        hkPopularETFContainer.onRemove()
    }

    /**
     * Keeps the tab highlight in step with swipes.
     */
    override fun onPageSelected(position: Int) {
        hkETFTab.setCurrentItem(position)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Posts a back action with argument 1 through the core action router.
            R.id.icon_back -> HqCoreUtils.gotoAction(EQBackAction(1))
            R.id.head_link -> clickMore()
        }
    }

    private fun clickMore() {

    }

    /**
     * 根据传入的tab标识，跳转到对应的tab
     *
     * @param tabCBAS tab标识
     */
    private fun jumpTargetTab(tabCBAS: String) {
        // For example, "hotetf" selects index 0 and an unknown identifier returns -1 and changes
        // nothing.
        val tabIndex = getTabIndex(tabCBAS)
        if (tabIndex == INVALID_INDEX) {
            return
        }
        // Both the tab and the pager are set, because the pager listener may not yet be attached
        // when params arrive before setup.
        hkETFTab.setCurrentItem(tabIndex)
        mViewPager.setCurrentItem(tabIndex)
    }

    private fun getTabIndex(tabName: String): Int {
        // indexOf returns -1 for names not in the array, which equals INVALID_INDEX.
        return mTabCbasString.indexOf(tabName)
    }

    companion object {
        //头部背景图片渐变阈值
        private const val DEFAULT_CHANGE_STATUS_BACKGROUND = 0.5f
        /**
         * Full Drawable alpha; scaled by 1 - fraction in changeToolbarBackground.
         */
        private const val MAX_OPACITY = 255
        private const val DEFAULT_INDEX = 0
        private const val INVALID_INDEX = -1
        /**
         * Public so callers can build the runtime param map that parseRuntimeParam reads.
         */
        const val PARAM_KEY_SORT_ID = "sortId"
        private const val MAX_SLIDE_PERCENTAGE = 1f
    }

}
