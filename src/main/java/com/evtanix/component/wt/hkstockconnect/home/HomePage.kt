/*
 * Builds the Hong Kong/Shanghai Stock Connect home page: a title bar with its own back icon, five
 * trade click areas, a menu list, and four text fields fed by the view model. onCreate configures
 * the title, then the views, then attaches observers on HomeViewModel's trade status and quota
 * data. Each time the page comes to the foreground, it recolours the status bar (unless
 * isOrganStyle is set) and calls requestData, whose results reach the screen through those
 * observers. Clicks on the areas and menu items turn into HXIntent navigations.
 */
package com.evtanix.component.wt.hkstockconnect.home

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.view.Menu
import com.evtanix.component.base.view.SimpleMenuAdapter
import com.evtanix.component.wt.hkstockconnect.databinding.PageWtHkstockconnectHomeBinding
import com.evtanix.component.wt.hkstockconnect.extension.colorRes
import com.evtanix.component.wt.hkstockconnect.extension.dimenPixelSize
import com.evtanix.component.wt.hkstockconnect.extension.stringArrayRes
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.BarUtils
import com.evtanix.lib.utils.CharUtil
import com.evtanix.lib.utils.SpanUtils
import com.evtanix.plat.android.R
import java.io.IOException
import javax.inject.Inject

/**
 * 沪港通首页
 */
@HXPageEntryPoint
class HomePage @Inject constructor() : Hilt_HomePage(),
    View.OnClickListener {

    override val viewModel: HomeViewModel by viewModels()

    override val viewBinding: PageWtHkstockconnectHomeBinding by ViewBindingLazy(
        PageWtHkstockconnectHomeBinding::class,
        this,
        null
    )

    /**
     * 初始化标题栏
     */
    private fun initTitle() {
        // Titlebar text and background colours come from this module's resources rather than the
        // platform default.
        titleBar
            .titleView
            .setTextColor(colorRes(R.color.hx_wt_hkstockconnect_home_titlebar_text_color))
        titleBar.setBackgroundColor(colorRes(R.color.hx_wt_hkstockconnect_home_titlebar_color))
        // The default home-as-up is switched off, so the custom icon below is the only back
        // control.
        setDisplayHomeAsUpEnabled(false)
        // The back icon is a 24dp square with a 13dp start margin, and it calls navigateBack when
        // tapped.
        val icon = HXUIImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                dimenPixelSize(R.dimen.hxui_dp_24),
                dimenPixelSize(R.dimen.hxui_dp_24)
            ).apply {
                marginStart = dimenPixelSize(R.dimen.hxui_dp_13)
            }
            setOnClickListener {
                navigateBack()
            }
            setImageResource(R.drawable.hx_wt_hkstockconnect_titlebar_icon_back_white)
        }
        titleBar.addLeftView(icon)
    }

    /**
     * 初始化View
     */
    private fun initView() {
        viewBinding.apply {
            // Both icons follow the same isHgStyle flag: they are hidden together when it is true
            // and shown together otherwise.
            ivHgtIcon.visibility = if (HKStockConnectPropertyUtils.getInstance().isHgStyle) {
                View.GONE
            } else {
                View.VISIBLE
            }
            ivSgtIcon.visibility = if (HKStockConnectPropertyUtils.getInstance().isHgStyle) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // 绑定点击事件
            ivBuyClickArea.setOnClickListener(this@HomePage)
            ivSaleClickArea.setOnClickListener(this@HomePage)
            ivWithdrawalClickArea.setOnClickListener(this@HomePage)
            ivHoldingClickArea.setOnClickListener(this@HomePage)
            ivQueryClickArea.setOnClickListener(this@HomePage)
            rvMenu.apply {
                // Menu items come from a string array resource, in array order. Tapping one builds
                // an HXIntent from menu.getInt(1, 0), the same constructor the click areas call
                // with 3180.
                adapter = SimpleMenuAdapter(
                    stringArrayRes(R.array.hx_wt_hkstockconnect_home_menu_items)
                        .toList()
                ).apply {
                    listener = object : SimpleMenuAdapter.OnMenuItemClickListener {
                        override fun onMenuItemClick(index: Int, menu: Menu) {
                            navigate(HXIntent(menu.getInt(1, 0)))
                        }
                    }
                }
                layoutManager = LinearLayoutManager(context)
            }
        }
    }

    /**
     * 初始化ViewModel
     */
    private fun initViewModel() {
        // Observers are bound to this page as lifecycle owner. Trade status texts are replaced by
        // every emitted value. Quota texts change only when the value is non-empty, so an empty
        // quota leaves the last shown amount in place.
        viewModel.apply {
            hgtTradeStatus.observe(this) {
                viewBinding.tvHgtTradeStatus.text = it
            }
            sgtTradeStatus.observe(this) {
                viewBinding.tvSgtTradeStatus.text = it
            }
            hgtQuota.observe(this) {
                viewBinding.tvHgtQuotaValue.setTextIfNotEmpty(it!!)
            }
            sgtQuota.observe(this) {
                viewBinding.tvSgtQuotaValue.setTextIfNotEmpty(it!!)
            }
        }
    }

    /**
     * This restores the base status bar colour when the page leaves the foreground, undoing the
     * home colour set in onForeground. Both steps are skipped for isOrganStyle.
     */
    override fun onBackground() {
        super.onBackground()
        if (!HKStockConnectPropertyUtils.getInstance().isOrganStyle) {
            BarUtils.setStatusBarColor(uiManager.getHolderActivity(), colorRes(R.color.hx_wt_hkstockconnect_base_statusbar_color))
        }
    }

    override fun onClick(v: View) {
        // v is matched against the binding's views by equality. Every area sends HXIntent(3180)
        // and differs only in targetPageId. A click from any other view is ignored.
        when (v) {
            viewBinding.ivBuyClickArea -> {
                navigate(HXIntent(3180).apply { targetPageId = 3181 })
            }
            viewBinding.ivSaleClickArea -> {
                navigate(HXIntent(3180).apply { targetPageId = 3182 })
            }
            viewBinding.ivWithdrawalClickArea -> {
                navigate(HXIntent(3180).apply { targetPageId = 3184 })
            }
            viewBinding.ivHoldingClickArea -> {
                navigate(HXIntent(3180).apply { targetPageId = 3183 })
            }
            viewBinding.ivQueryClickArea -> {
                navigate(HXIntent(3180).apply { targetPageId = 3185 })
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Title and views are configured before the observers are attached, so observer updates
        // land on an already set up binding.
        initTitle()
        initView()
        initViewModel()
    }

    override fun onForeground() {
        super.onForeground()
        if (!HKStockConnectPropertyUtils.getInstance().isOrganStyle) {
            BarUtils.setStatusBarColor(uiManager.getHolderActivity(), colorRes(R.color.hx_wt_hkstockconnect_home_statusbar_color))
        }
        // Data is requested on every return to the foreground, not just once in onCreate, so
        // statuses and quotas refresh each time the page is shown again.
        viewModel.requestData()
    }

    /**
     * 前半部分与末尾字符分别设置样式
     */
    @Throws(IOException::class)
    private fun TextView.setSpannedText(text: String) {
        // The count of Chinese characters decides the split. For "12.3亿" the count is 1, so "12.3"
        // gets font style 2 and "亿" gets the 14dp size.
        val chineseTextLength = text
            .filter { CharUtil.isChinese(it) }
            .toString()
            .length
        SpanUtils
            .with(this)
            .append(text.dropLast(chineseTextLength))
            .setFontStyle(2)
            .append(text.takeLast(chineseTextLength))
            .setFontSize(dimenPixelSize(R.dimen.hxui_dp_14), false)
            .create()
    }

    /**
     * 内容为空时不更新文本
     */
    private fun TextView.setTextIfNotEmpty(content: String) {
        // An empty string leaves the current text unchanged. Any non-empty string replaces it.
        content.takeIf { it.isNotEmpty() }?.let { text = it }
    }

}
