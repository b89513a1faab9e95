/*
 * Builds a tab bar by inflating a layout that holds a HXUITabSegment, optional left and right icon
 * containers, a right-side fading edge and a bottom divider, and wraps the segment's styling API.
 * Construction runs in a fixed order: XML attributes fill the fields, the layout is inflated and
 * its children bound, the stored style is pushed to the segment, and the fading edge is drawn.
 * Most setters store a value in a field and forward it to tabSegment, so the fields mirror what
 * the segment was last given. Tab titles come either from initTabData or from a bound
 * HXUIViewPager. Scroll-end callbacks from the segment switch the fading edge on and off.
 */
package com.evtanix.lib.hxui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUIView
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPager
import com.evtanix.plat.android.R
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Custom view that wraps a HXUITabSegment and registers itself as that segment's scroll-state
 * listener, so it can hide the fading edge once the tabs reach the end.
 */
class HXUITabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HXUIConstraintLayout(context, attrs), HXUITabSegment.OnScrollStateChangedListener {

    companion object {
        const val MODE_TAB_SCROLL = 0
        const val MODE_TAB_FIXED = 1
    }

    /**
     * Restricts mode arguments to the two companion constants when lint checks them; the
     * annotation is kept in source only, so at runtime any Int is accepted.
     */
    @IntDef(MODE_TAB_SCROLL, MODE_TAB_FIXED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Mode

    /**
     * This field starts as fixed, but readAttributes replaces it during init and falls back to
     * scroll mode when the XML does not set hxui_tab_mode.
     */
    @Mode
    private var tabMode = MODE_TAB_FIXED
    /**
     * Set only by initTabData; addTabs reads it, so calling addTabs first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleList: List<String>
    private var selectedTabPosition: Int = 0
    private var tabCount: Int = 0
    private lateinit var tabSegment: HXUITabSegment
    /**
     * Zero means no background resource has been set through setBackgroundResource, so
     * updateFadingEdge fades into defaultBackgroundColor instead.
     */
    private var backgroundResId: Int = 0
    private var normalTextSize =
        context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
    private var selectedTextSize =
        context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
    private var normalTextBold = false
    private var selectedTextBold = false
    private var tabFadingEdgeEnabled = false
    private var normalTextColorRes = R.color.hxui_text_color_secondary
    private var selectedTextColorRes =
        R.color.hxui_color_4
    private lateinit var bottomDivider: HXUIView
    /**
     * MATCH_PARENT is -1, so it is also the value kept when the attribute is absent; it is handed
     * to the segment unchanged by setTabFixedWidth.
     */
    private var tabFixedWidth = ViewGroup.MarginLayoutParams.MATCH_PARENT
    private var tabPaddingStart = 0
    private var tabPaddingEnd = 0
    private var widthBetweenTab = 0
    /**
     * The six background resources stay 0 unless given; applyTabSettings checks which of them are
     * non-zero to choose between the six-drawable and the two-drawable form.
     */
    private var firstNormalBackgroundRes = 0
    private var lastNormalBackgroundRes = 0
    private var normalBackgroundRes = 0
    private var firstSelectedBackgroundRes = 0
    private var lastSelectedBackgroundRes = 0
    private var selectedBackgroundRes = 0
    /**
     * One drawable instance is reused; updateIndicatorDrawable changes its radius, size and color
     * in place and passes it to the segment again.
     */
    private var indicatorDrawable = GradientDrawable()
    private var hasIndicator = true
    private var indicatorHeight = 0
    private var indicatorWidth = 0
    private var indicatorRadius = 0.0f
    private var indicatorEqualTextWidth = true
    /**
     * Starts from the default selected color, then readAttributes overwrites it with the attribute
     * value or R.color.hxui_color_4.
     */
    private var indicatorColorRes =
        selectedTextColorRes
    private lateinit var rightTabViewContainer: HXUILinearLayout
    private var rightTabViewVisible = false
    private lateinit var leftTabViewContainer: HXUILinearLayout
    private var leftTabViewVisible = false
    private var defaultImageRes = R.drawable.hxui_tab_view_default_img
    private lateinit var fadingEdge: View
    private var defaultBackgroundColor = ContextCompat.
        getColor(context, R.color.hxui_common_color_bg)
    /**
     * Only recorded when setViewPager is called; the pager itself is wired to the segment through
     * setupWithViewPager.
     */
    private var viewPager: HXUIViewPager? = null

    /**
     * The order matters: initView needs the visibility flags read from the attributes, and
     * applyTabSettings and updateFadingEdge need the views bound by initView.
     */
    init {
        readAttributes(context, attrs)
        initView()
        applyTabSettings()
        updateFadingEdge()
    }

    /**
     * Reads every styled attribute into its field, using the field's documented default when the
     * attribute is missing; nothing is applied to views here.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.HXUITabView).run {
            indicatorHeight =
                    getDimensionPixelSize(R.styleable.HXUITabView_hxui_tab_indicator_height,
                    0)
            indicatorWidth =
                    getDimensionPixelSize(R.styleable.HXUITabView_hxui_tab_indicator_width,
                    0)
            indicatorColorRes =
                    getResourceId(R.styleable.HXUITabView_hxui_tab_indicator_color,
                            R.color.hxui_color_4)
            hasIndicator =
                    getBoolean(R.styleable.HXUITabView_hxui_tab_has_indicator, true)
            indicatorRadius =
                    getFloat(R.styleable.HXUITabView_hxui_tab_indicator_radius, 0.0f)
            indicatorEqualTextWidth =
                    getBoolean(R.styleable.HXUITabView_hxui_tab_indicator_equal_text_width,
                            true)
            normalTextColorRes =
                    getResourceId(R.styleable.HXUITabView_hxui_tab_normal_text_color,
                            R.color.hxui_text_color_secondary)
            selectedTextColorRes =
                    getResourceId(R.styleable.HXUITabView_hxui_tab_selected_text_color,
                            R.color.hxui_color_4)
            normalTextSize =
                    getDimensionPixelSize(R.styleable.HXUITabView_hxui_tab_normal_text_size,
                            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16))
            selectedTextSize = getDimensionPixelSize(
                R.styleable.HXUITabView_hxui_tab_selected_text_size,
                context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
            )
            normalTextBold =
                    getBoolean(R.styleable.HXUITabView_hxui_tab_normal_text_bold, false)
            selectedTextBold =
                    getBoolean(R.styleable.HXUITabView_hxui_tab_selected_text_bold, false)
            // When the attribute is absent the default -1 (MATCH_PARENT) is returned as is, not
            // scaled as a dimension.
            tabFixedWidth = getDimensionPixelSize(R.styleable.HXUITabView_hxui_tab_fixed_width,
                    MarginLayoutParams.MATCH_PARENT)
            tabPaddingStart =
                    getDimensionPixelSize(R.styleable.HXUITabView_hxui_tab_default_tab_paddingStart,
                            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_18))
            tabPaddingEnd =
                    getDimensionPixelSize(R.styleable.HXUITabView_hxui_tab_default_tab_paddingEnd,
                            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_18))
            rightTabViewVisible =
                    getBoolean(R.styleable.HXUITabView_hxui_tab_right_view_visible, false)
            leftTabViewVisible = getBoolean(R.styleable.HXUITabView_hxui_tab_left_view_visible, true)
            firstNormalBackgroundRes =
                    getResourceId(R.styleable.HXUITabView_hxui_tab_normal_background_first, 0)
            normalBackgroundRes =
                    getResourceId(R.styleable.HXUITabView_hxui_tab_normal_background, 0)
            lastNormalBackgroundRes =
                    getResourceId(R.styleable.HXUITabView_hxui_tab_normal_background_last, 0)
            firstSelectedBackgroundRes =
                    getResourceId(R.styleable.HXUITabView_hxui_tab_selected_background_first, 0)
            selectedBackgroundRes =
                    getResourceId(R.styleable.HXUITabView_hxui_tab_selected_background, 0)
            lastSelectedBackgroundRes =
                    getResourceId(R.styleable.HXUITabView_hxui_tab_selected_background_last, 0)
            tabMode = getInt(R.styleable.HXUITabView_hxui_tab_mode, MODE_TAB_SCROLL)
            widthBetweenTab = getDimensionPixelSize(R.styleable.HXUITabView_hxui_tab_space, 0)
            // The TypedArray is recycled after the last read; no value may be read from it after
            // this call.
            recycle()
        }
    }

    /**
     * Inflates the layout with this view as its root and attached, so the findViewById calls below
     * find the children directly inside this view.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.hxui_tab_view,
            this,
           true
        )
        tabSegment = findViewById(R.id.hxui_tab_view_container)
        rightTabViewContainer = findViewById(R.id.hxui_right_tab_icon_list)
        leftTabViewContainer = findViewById(R.id.hxui_left_tab_icon_list)
        fadingEdge = findViewById(R.id.hxui_tab_view_fading_edge)
        bottomDivider = findViewById(R.id.hxui_tab_view_bottom_divider)
        bottomDivider.setBackgroundResource(R.color.hxui_common_color_divider)
        rightTabViewContainer.visibility =
            if (rightTabViewVisible) View.VISIBLE else View.GONE
        leftTabViewContainer.visibility =
            if (leftTabViewVisible) View.VISIBLE else View.GONE
        // The default icon is added only at construction time; showing the right container later
        // with isShowRightTabView does not add it.
        if (rightTabViewVisible) {
            addDefaultRightTabView()
        }
    }

    /*******************************************↓↓↓友好的 API↓↓↓*******************************************/

    /**
     * 设置是否有底部分割线
     */
    fun setHasBottomDivider(hasDivider: Boolean) {
        bottomDivider.visibility =
            if (hasDivider) View.VISIBLE else View.GONE
    }

    /**
     * 添加tab
     */
    fun addTabs() {
        // Each title becomes one Tab in list order; an empty list adds none. The segment is not
        // refreshed here, which initTabData does afterwards.
        for (title in titleList) {
            val tab = HXUITabSegment.Tab(title)
            tabSegment.addTab(tab)
        }
    }

    /**
     * 清除tab选中监听
     */
    fun clearOnTabSelectedListener() {
        tabSegment.clearOnTabSelectedListeners()
    }

    /**
     * 选中指定位置的tab
     */
    fun selectTab(selectedTab: Int) {
        tabSegment.selectTab(selectedTab)
    }

    /**
     * 设置普通状态下文字颜色
     */
    fun setNormalTextColorRes(normalColorRes: Int) {
        normalTextColorRes = normalColorRes
        // The field and the segment are updated together, so a later syncTabSegmentStyle pushes
        // the same color again instead of an older value.
        tabSegment.setDefaultNormalColorRes(normalColorRes)
    }

    /**
     * 设置普通状态下文字大小
     */
    fun setNormalTextSize(normalTextSize: Int) {
        this.normalTextSize = normalTextSize
        tabSegment.setDefaultNormalTextSize(normalTextSize)
    }

    /**
     * 设置普通状态下文字样式间距参数
     */
    fun setTabPaddingStart(tabPaddingStart: Int) {
        this.tabPaddingStart = tabPaddingStart
        tabSegment.setTabPaddingStart(this.tabPaddingStart)
    }

    fun setTabPaddingEnd(tabPaddingEnd: Int) {
        this.tabPaddingEnd = tabPaddingEnd
        tabSegment.setTabPaddingEnd(this.tabPaddingEnd)
    }

    /**
     * 普通状态文字是否加粗
     */
    fun setNormalTextBold(normalTextBold: Boolean) {
        // Unlike the color and size setters, this forwards the flag only and leaves normalTextBold
        // unchanged.
        tabSegment.setNormalTextBold(normalTextBold)
    }

    /**
     * 设置选中状态下文字颜色
     */
    fun setSelectedTextColorRes(selectTextColorRes: Int) {
        this.selectedTextColorRes = selectTextColorRes
        tabSegment.setDefaultSelectedColorRes(selectTextColorRes)
    }

    /**
     * 设置选中状态文字大小
     */
    fun setSelectedTextSize(selectedTextSize: Int) {
        this.selectedTextSize = selectedTextSize
        tabSegment.setDefaultSelectedTextSize(selectedTextSize)
    }

    /**
     * 选中状态文字是否加粗
     */
    fun setSelectedTextBold(SelectedTextBold: Boolean) {
        tabSegment.setSelectedTextBold(SelectedTextBold)
    }

    /**
     * 设置tabSegment的背景色
     */
    fun setTabSegmentBackgroundColorRes(backgroundColorRes: Int) {
        // The argument is a color resource id, resolved here through ContextCompat; passing a
        // drawable id would fail to resolve as a color.
        tabSegment.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
    }

    /**
     * 获取右侧图标容器
     */
    fun getRightTabViewContainer(): View = rightTabViewContainer

    /**
     * 获取左侧图标容器
     */
    fun getLeftTabViewContainer(): View = leftTabViewContainer

    /**
     * 添加右侧图标集合
     */
    fun addRightTabView(rightTabView : View) {
        rightTabViewContainer.addView(rightTabView)
    }

    /**
     * 添加左侧图标集合
     */
    fun addLeftTabView(leftTabView : View) {
        leftTabViewContainer.addView(leftTabView)
    }

    /**
     * 设置右侧图标集合
     */
    fun setRightTabView(rightTabView : View) {
        // Replaces everything in the container, including the default icon from
        // addDefaultRightTabView, with the single given view.
        rightTabViewContainer.removeAllViews()
        rightTabViewContainer.addView(rightTabView)
    }

    /**
     * 是否展示右侧图标
     */
    fun isShowRightTabView(showRightTabView : Boolean) {
        this.rightTabViewVisible = showRightTabView
        // Only visibility changes; children added earlier stay in the container.
        rightTabViewContainer.visibility =
            if (showRightTabView) View.VISIBLE else View.GONE
    }

    /**
     * 设置左侧图标集合
     */
    fun setLeftTabView(leftTabView : View) {
        leftTabViewContainer.removeAllViews()
        leftTabViewContainer.addView(leftTabView)
    }

    /**
     * 是否展示左侧图标
     */
    fun isShowLeftTabView(showLeftTabView: Boolean) {
        this.leftTabViewVisible = showLeftTabView
        leftTabViewContainer.visibility =
            if (showLeftTabView) View.VISIBLE else View.GONE
    }

    /**
     * tab Mode，scroll or fixed。
     */
    fun setTabMode(@Mode mode: Int) {
        this.tabMode = mode
        // Every value other than MODE_TAB_FIXED is sent to the segment as scroll mode; for example
        // mode 5 is stored as 5 and applied as scroll, and updateFadingEdge also treats it as
        // scroll because it only checks for fixed.
        if (mode == MODE_TAB_FIXED) {
            tabSegment.setMode(MODE_TAB_FIXED)
        } else {
            tabSegment.setMode(MODE_TAB_SCROLL)
        }
        // The fading edge depends on the mode, so it is rebuilt or hidden right after each mode
        // change.
        updateFadingEdge()
    }

    /**
     * tab宽度
     */
    fun setTabFixedWidth(tabWidth: Int) {
        // The width is forwarded without being stored in tabFixedWidth.
        tabSegment.setTabFixedWidth(tabWidth)
    }

    fun setWidthBetweenTab(width: Int) {
        // The space is passed to the segment as scroll-mode item spacing and is not stored in
        // widthBetweenTab.
        tabSegment.setItemSpaceInScrollMode(width)
    }

    /**
     * 设置指示器的固定宽度
     */
    fun setFixedIndicatorWidth(fixedIndicatorWidth: Int) {
        this.indicatorWidth = fixedIndicatorWidth
        tabSegment.setIndicatorFixedWidth(fixedIndicatorWidth)
    }

    /**
     * 设置是否有指示器
     */
    fun setIsHasIndicator(hashIndicator : Boolean) {
        this.hasIndicator = hashIndicator
        tabSegment.setHasIndicator(hasIndicator)
    }

    /**
     * 指示器的高度
     */
    fun setIndicatorHeight(indicatorHeight: Int) {
        this.indicatorHeight = indicatorHeight
        tabSegment.setIndicatorHeight(indicatorHeight)
    }

    /**
     * 指示器的圆角弧度
     */
    fun setIndicatorRadius(indicatorCorner: Float) {
        this.indicatorRadius = indicatorCorner
        // The radius reaches the segment only through the rebuilt indicator drawable, which also
        // takes the current width, height and color fields.
        updateIndicatorDrawable()
    }

    /**
     * 指示器的宽度是否根据内容调整
     */
    fun setIndicatorEqualTextWidth(equal: Boolean) {
        this.indicatorEqualTextWidth = equal
        tabSegment.setIndicatorWidthAdjustContent(equal)
    }

    /**
     * 指示器的颜色
     */
    fun setIndicatorColorRes(indicatorColorRes: Int) {
        this.indicatorColorRes = indicatorColorRes
        tabSegment.setIndicatorColorRes(indicatorColorRes)
    }

    /**
     * 是否显示右侧的fading edge
     */
    fun setTabFadingEdgeEnabled(horizontalFadingEdgeEnabled: Boolean) {
        this.tabFadingEdgeEnabled = horizontalFadingEdgeEnabled
        // This sets the starting visibility; later onScrollToEnd toggles it only while this flag
        // is true.
        fadingEdge.visibility =
            if (horizontalFadingEdgeEnabled) View.VISIBLE else View.GONE
    }

    fun setTabDrawable(normalDrawableRes: Int, selectedDrawableRes: Int) {
        this.normalBackgroundRes = normalDrawableRes
        this.selectedBackgroundRes = selectedDrawableRes
        // Two-drawable form: one normal and one selected background for every tab, with no
        // separate first or last tab backgrounds.
        tabSegment.setTabDrawable(normalDrawableRes, selectedDrawableRes)
    }

    fun setTabDrawable(
        firstNormalDrawableRes: Int,
        normalDrawableRes: Int,
        lastNormalDrawableRes: Int,
        firstSelectedDrawableRes: Int,
        selectedDrawableRes: Int,
        lastSelectedDrawableRes: Int
    ) {
        this.firstNormalBackgroundRes = firstNormalDrawableRes
        this.normalBackgroundRes = normalDrawableRes
        this.lastNormalBackgroundRes = lastNormalDrawableRes
        this.firstSelectedBackgroundRes = firstSelectedDrawableRes
        this.selectedBackgroundRes = selectedDrawableRes
        this.lastSelectedBackgroundRes = lastSelectedDrawableRes
        this.tabSegment.setTabDrawable(
            firstNormalDrawableRes,
            normalDrawableRes,
            lastNormalDrawableRes,
            firstSelectedDrawableRes,
            selectedDrawableRes,
            lastSelectedDrawableRes
        )
    }

    /**
     * 给默认右侧的图标添加监听
     */
    fun setDefaultImgOnClickListener(listener: OnClickListener) {
        // Targets whichever view is child 0 of the right container, normally the default icon;
        // with an empty container getChildAt gives null and the listener is not set.
        rightTabViewContainer.getChildAt(0)?.setOnClickListener(listener)
    }

    /**
     * 通过绑定viewPager添加tabView
     */
    fun setViewPager(viewPager: HXUIViewPager) {
        // The three overloads differ only in which setupWithViewPager form the segment receives;
        // each stores the pager afterwards.
        tabSegment.setupWithViewPager(viewPager)
        this.viewPager = viewPager
    }

    /**
     * 通过绑定viewPager添加tabView
     */
    fun setViewPager(viewPager: HXUIViewPager, isuseAdapterTitle: Boolean) {
        tabSegment.setupWithViewPager(viewPager, isuseAdapterTitle)
        this.viewPager = viewPager
    }

    /**
     * 通过绑定viewPager添加tabView
     */
    fun setViewPager(
        viewPager: HXUIViewPager,
        isuseAdapterTitle: Boolean,
        autoRefresh: Boolean
    ) {
        tabSegment.setupWithViewPager(viewPager, isuseAdapterTitle, autoRefresh)
        this.viewPager = viewPager
    }

    fun setOnTabClickListener(listener: HXUITabSegment.OnTabClickListener?) {
        tabSegment.setOnTabClickListener(listener)
    }

    /**
     * 添加默认右侧的图标
     */
    fun addDefaultRightTabView() {
        // Builds a wrap-content icon with a horizontal margin of hxui_dp_5 on each side and
        // appends it to the right container.
        val rightIcon = HXUIImageView(context)
        rightIcon.setImageResource(defaultImageRes)
        val param = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Gravity sits on the LinearLayout params, so it affects how the right container places
        // the icon.
        param.gravity = Gravity.CENTER_HORIZONTAL
        param.marginStart =
            resources.getDimensionPixelSize(R.dimen.hxui_dp_5)
        param.marginEnd =
            resources.getDimensionPixelSize(R.dimen.hxui_dp_5)
        rightIcon.layoutParams = param
        addRightTabView(rightIcon)
    }

    /**
     * 数据改变
     */
    fun notifyTabDataChanged() {
        tabSegment.notifyDataChanged()
    }

    /**
     * 添加tab选中监听
     */
    fun addOnTabSelectedListener(onTabSelectedListener: HXUITabSegment.OnTabSelectedListener) {
        tabSegment.addOnTabSelectedListener(onTabSelectedListener)
    }

    /**
     * 移除tab选中监听
     */
    fun removeOnTabSelectedListener(onTabSelectedListener: HXUITabSegment.OnTabSelectedListener) {
        tabSegment.removeOnTabSelectedListener(onTabSelectedListener)
    }

    /*******************************************↑↑↑友好的 API↑↑↑*******************************************/

    /*******************************************以下为HXUITabView内部非友好的方法********************************************/

    /**
     * 设置tabview数据
     */
    fun initTabData(titleList: List<String>) {
        // Resets the segment before adding tabs, so calling this again replaces the tabs instead
        // of appending to them.
        this.titleList = titleList
        tabSegment.reset()
        this.tabCount = titleList.size
        // -1 marks that no tab is selected yet after a reset.
        this.selectedTabPosition = -1
        addTabs()
        // One refresh after all tabs are added, not one per tab.
        tabSegment.notifyDataChanged()
    }

    /**
     * 应用属性设置
     */
    fun applyTabSettings() {
        // Pushes every stored style value through the public setters so the segment matches the
        // attributes; during init it runs before any tabs exist.
        syncTabSegmentStyle()
        setNormalTextBold(normalTextBold)
        setSelectedTextBold(selectedTextBold)
        setIsHasIndicator(hasIndicator)
        setIndicatorColorRes(indicatorColorRes)
        setIndicatorEqualTextWidth(indicatorEqualTextWidth)
        // Radius, fixed width and height are only applied when positive, so zero from missing
        // attributes leaves the segment's own defaults in place.
        if (indicatorRadius > 0.0f) {
            setIndicatorRadius(indicatorRadius)
        }
        if (indicatorWidth > 0) {
            setFixedIndicatorWidth(indicatorWidth)
        }
        if (indicatorHeight > 0) {
            setIndicatorHeight(indicatorHeight)
        }
        // The six-drawable form needs all six resources non-zero; for example if only first-normal
        // is 0 but normal and selected are set, the two-drawable branch below is used instead.
        if (firstNormalBackgroundRes != 0 && normalBackgroundRes != 0 && lastNormalBackgroundRes != 0
            && firstSelectedBackgroundRes != 0 && selectedBackgroundRes != 0 && lastSelectedBackgroundRes != 0
        ) {
            setTabDrawable(
                firstNormalBackgroundRes,
                normalBackgroundRes,
                lastNormalBackgroundRes,
                firstSelectedBackgroundRes,
                selectedBackgroundRes,
                lastSelectedBackgroundRes
            )
        } else if (normalBackgroundRes != 0 && selectedBackgroundRes != 0) {
            setTabDrawable(normalBackgroundRes, selectedBackgroundRes)
        }
        // Applying the mode also runs updateFadingEdge, so the fading edge matches the mode read
        // from XML.
        setTabMode(tabMode)
        setTabFixedWidth(tabFixedWidth)
        setWidthBetweenTab(widthBetweenTab)
        // From here on the segment reports scroll-end changes to onScrollToEnd.
        tabSegment.onScrollStateChangedListener = this
        // One UI refresh after all style values have been set.
        tabSegment.notifyUIDataChanged()
    }

    /**
     * 更新指示器
     */
    fun updateIndicatorDrawable() {
        // When hasIndicator is false the segment is told again to hide the indicator; the drawable
        // is still rebuilt and passed on.
        if (!hasIndicator) {
            tabSegment.setHasIndicator(hasIndicator)
        }
        // The radius, size and color come from the current fields, so the drawable follows
        // whatever setters ran before this call.
        indicatorDrawable.cornerRadius = indicatorRadius
        indicatorDrawable.setSize(indicatorWidth, indicatorHeight)
        indicatorDrawable.setColor(ContextCompat.getColor(context, indicatorColorRes))
        tabSegment.setIndicatorDrawable(indicatorDrawable)
    }

    /**
     * 更新右侧fading edge
     */
    fun updateFadingEdge() {
        // Fixed-mode tabs do not scroll, so the edge is hidden and no gradient is built.
        if (tabMode == MODE_TAB_FIXED) {
            fadingEdge.visibility = View.GONE
            return
        }
        // The gradient runs left to right from fully transparent to the view's background color,
        // so the tabs under the edge fade into the background.
        val gd: GradientDrawable? = if (backgroundResId == 0) {
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    Color.parseColor("#00FFFFFF"),
                    defaultBackgroundColor
                )
            )
        } else {
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    Color.parseColor("#00FFFFFF"),
                    HXUIResHelper.j(context, backgroundResId)
                )
            )
        }
        // Only the background is replaced; visibility is left to setTabFadingEdgeEnabled and
        // onScrollToEnd.
        fadingEdge.background =(gd)
    }

    /**
     * With the fading edge enabled it is INVISIBLE at the end of the scroll range and VISIBLE
     * otherwise; INVISIBLE keeps its layout space, unlike GONE.
     */
    override fun onScrollToEnd(isScrollToEnd: Boolean) {
        if (tabFadingEdgeEnabled) {
            fadingEdge.visibility =
                if (isScrollToEnd) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * A skin change can change the background color, so the gradient is rebuilt after the parent
     * applies the skin.
     */
    override fun applySkin() {
        super.applySkin()
        updateFadingEdge()
    }

    /**
     * 设置背景色
     */
    override fun setBackgroundResource(backgroundRes: Int) {
        // Storing the id before updateFadingEdge lets the gradient end in the new background
        // color.
        super.setBackgroundResource(backgroundRes)
        backgroundResId = backgroundRes
        updateFadingEdge()
    }

    /*******************************************以上为HXUITabView内部非友好的方法********************************************/

    /**
     * 将文字大小、颜色和内边距同步给tabSegment
     */
    fun syncTabSegmentStyle() {
        // Assigns text sizes, colors and paddings straight to the segment's properties without a
        // refresh; applyTabSettings refreshes the segment at its end.
        tabSegment.normalTextSize = normalTextSize
        tabSegment.normalColorRes = normalTextColorRes
        tabSegment.selectedTextSize = selectedTextSize
        tabSegment.selectedColorRes = selectedTextColorRes
        tabSegment.tabPaddingStart = tabPaddingStart
        tabSegment.tabPaddingEnd = tabPaddingEnd
    }
}
