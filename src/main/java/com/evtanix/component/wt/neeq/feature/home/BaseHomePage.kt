/*
 * Builds the home page of this feature: a capital panel, two menu grids and a menu list, each menu
 * wired to navigate to another page. Menus come from string-array resources parsed by
 * HXIntentMenuHelper. The main grid picks its column count from the number of items. The list gets
 * its menus re-encoded as colon-separated strings, which its click handler reads back by index.
 * HomeViewModel, built by the injected factory, holds the show/hide flag for amounts, and its
 * CapitalViewModel supplies the asset texts that onCreate observes. When hasAsset is set, the
 * capital panel shows, a refresh button joins the title bar, and capital is requested on each
 * return to the foreground.
 */
package com.evtanix.component.wt.neeq.feature.home

import android.text.method.HideReturnsTransformationMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.view.HXUIMenuListView
import com.evtanix.component.wt.neeq.NeeqPropertyUtils
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqHomeMenuGridItemBinding
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageHomeBinding
import com.evtanix.component.wt.neeq.feature.base.AbstractViewBindingAdapter
import com.evtanix.component.wt.neeq.feature.base.HXIntentMenu
import com.evtanix.component.wt.neeq.feature.base.HXIntentMenuHelper
import com.evtanix.component.wt.neeq.feature.base.MenuGridViewBindingAdapter
import com.evtanix.component.wt.neeq.feature.base.di.NeeqFeatureModule.HomePageFactory
import com.evtanix.component.wt.neeq.feature.home.util.PasswordTransformationMethodHide
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
abstract class BaseHomePage : Hilt_BaseHomePage() {

    /**
     * HomeViewModel takes a CapitalViewModel in its constructor, so it is built through this
     * qualified factory instead of a no-argument default.
     */
    @Inject
    @HomePageFactory
    lateinit var factory: ViewModelProvider.Factory

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        factory

    override val viewModel: HomeViewModel by viewModels()

    override val viewBinding: HxWtNeeqPageHomeBinding by ViewBindingLazy(HxWtNeeqPageHomeBinding::class, this, null)

    // 隐藏金额时使用
    private val passwordTransformation = PasswordTransformationMethodHide()

    /**
     * Created on first access, which in this class happens only in onCreateView when hasAsset is
     * true. Debounced clicks request capital again.
     */
    val refreshButton by lazy(LazyThreadSafetyMode.NONE) {
        TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh).apply {
            setDebouncedClickListener {
                viewModel.capitalViewModel.requestCapital()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        viewBinding.run {
            // Pages without assets hide the whole capital panel. The same hasAsset check gates the
            // refresh button and the foreground request.
            clAssets.visibility = if (NeeqPropertyUtils.getProperty().hasAsset) View.VISIBLE else View.GONE

            // Only flips the flag in the view model; the capitalVisible observer below applies the
            // result to the views.
            ivIsVisible.setOnClickListener { viewModel.toggleMoneyDisplayOrHide() }

            rvGrid.run {
                val menuConfigs = context.resources.getStringArray(R.array.hx_wt_neeq_home_menu_grid_items).toList().map {
                    HXIntentMenuHelper.parseMenu(context,it)
                }
                // Two to five items get one column each, more than five wrap at four columns, and
                // zero or one item falls to LIST_COLUMNS, five. For example, 3 items give 3
                // columns, while 7 items give 4 columns over two rows.
                val gridColumns = when (menuConfigs.size) {
                    in GRID_MIN_COLUMNS..GRID_COLUMN_THRESHOLD -> menuConfigs.size
                    else -> if (menuConfigs.size > GRID_COLUMN_THRESHOLD) GRID_MAX_COLUMNS else LIST_COLUMNS
                }
// 宫格
                adapter = MenuGridViewBindingAdapter(menuConfigs) { _,menu -> navigate(menu) }
                layoutManager = GridLayoutManager(context, gridColumns)
            }
            rvGridSub.run {
                val menuConfigs = context.resources.getStringArray(R.array.hx_wt_neeq_home_menu_sub_grid_items).toList().map {
                    HXIntentMenuHelper.parseMenu(context,it)
                }

                val menuAdapter: AbstractViewBindingAdapter<HXIntentMenu, HxWtNeeqHomeMenuGridItemBinding> =
                    MenuGridViewBindingAdapter(menuConfigs) { _,menu -> navigate(menu) }

                adapter = menuAdapter

                // The sub grid is shown only when its resource array yields at least one menu.
                visibility = if (menuAdapter.itemCount > 0) View.VISIBLE else View.GONE
            }

            rvList.run {
                customViewAdapter = HXUIMenuListView.DefaultMenuAdapter(
                    R.layout.hx_wt_neeq_layout_common_menu_space,
                    R.layout.hx_base_layout_common_menu_item
                )

                // Each valid menu becomes a colon-separated string: field 0 is the type, fields 1
                // to 3 are the title, icon and subtitle, and fields 4 and 5 are the page and
                // target page ids that the click handler reads back. For pageId 12 and
                // targetPageId 30, the entry ends in ":12:30".
                val menuStrings = context.resources.getStringArray(R.array.hx_wt_neeq_home_menu_list_items).toList().map { HXIntentMenuHelper.parseMenu(context,it) }.map {
                    if (it.intent.pageId == -1) {
                        // 无效页面id的菜单项按"0"类型处理
                        "0"
                    } else {
                        "1:${it.title}:${it.icon}:${it.subTitle}:${it.intent.pageId}:${it.intent.targetPageId}"
                    }
                }

                setMenus(menuStrings)

                setOnItemClickListener {
                    _, menu ->
                    val pageId = menu.getInt(4, -1)
                    val targetPageId = menu.getInt(5, -1)

                    navigate(HXIntent(pageId).apply {
                        if (targetPageId != -1) {
                            setTargetPageId(targetPageId)
                        }
                    })
                }
            }
        }

        viewModel.run {
            capitalViewModel.totalAssets.observe(this@BaseHomePage) {
                // The text is stored unmasked; whether it shows as digits depends only on the
                // transformation method that the capitalVisible observer sets.
                viewBinding.tvTotalAssetsValue.text = it
            }

            capitalViewModel.availableMoney.observe(this@BaseHomePage) {
                viewBinding.tvAvailableValue.text = it
            }

            // The eye icon is selected while amounts are hidden. Visible amounts use
            // HideReturnsTransformationMethod to show the text as is, while hidden ones switch
            // both values to the masking transformation without changing the text.
            capitalVisible.observe(this@BaseHomePage) {
                if (it) {
                    viewBinding.run {
                        ivIsVisible.isSelected = !it
                        tvTotalAssetsValue.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        tvAvailableValue.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    }
                } else {
                    viewBinding.run {
                        ivIsVisible.isSelected = !it
                        tvTotalAssetsValue.transformationMethod = passwordTransformation
                        tvAvailableValue.transformationMethod = passwordTransformation
                    }
                }
            }
        }
    }

    override fun onCreateView(
        hxuiManager: HXUIManager,
        pageNode: EQPageNode,
        intent: HXIntent,
        parent: HXUIController?
    ): View {
        // The button is added after the base class builds the view, and only when hasAsset is set.
        return super.onCreateView(hxuiManager, pageNode, intent, parent).also {
            if (NeeqPropertyUtils.getProperty().hasAsset) {
                titleBar.addRightView(refreshButton)
            }
        }
    }

    override fun onForeground() {
        super.onForeground()
        // Requests capital each time the page comes to the foreground, so amounts update after
        // returning from other pages. Skipped without assets.
        if (NeeqPropertyUtils.getProperty().hasAsset) {
            viewModel.capitalViewModel.requestCapital()
        }
    }

    companion object {

        /**
         * Bounds for the grid column choice in onCreate: item counts from GRID_MIN_COLUMNS to
         * GRID_COLUMN_THRESHOLD use one column per item.
         */
        const val GRID_MIN_COLUMNS = 2
        const val GRID_COLUMN_THRESHOLD = 5
        // 最大列数
        const val GRID_MAX_COLUMNS = 4
        const val SUB_GRID_MAX_COLUMNS = 4

        /**
         * Column count used when the main grid has fewer than two items.
         */
        const val LIST_COLUMNS = 5

        @JvmStatic
        fun noop() {
        }
    }
}
