/*
 * A page that pairs a secondary nav bar with a HangQingXinSanBanFxfsTable. After inflation, the
 * page registers itself as the nav bar's item listener. Selecting an item stores the layer,
 * recolours the titles and has the table request that layer. Returning to the foreground reapplies
 * the theme for the stored layer, and the title bar shows a styled title with a search view on the
 * right.
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.base.TitleBarViewBuilder
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

class XinSanBanFxfsPage(context: Context?, attrs: AttributeSet?) : HXUILinearLayout(context, attrs),
    ComponentContainer,
    XinSanBanSecoundNavBar.onSecoundItemChangeListener {
    private val mXinSanBanSecondNavBar: XinSanBanSecoundNavBar
            by lazy { findViewById(R.id.navi_bar_second_title) }
    private val tableXsbFxfs: HangQingXinSanBanFxfsTable
            by lazy { findViewById(R.id.table_xsb_fxfs) }

    /**
     * Starts at 0, so before any selection the foreground theme is applied for the first item, and
     * the table's layer flag is still empty.
     */
    private var selectedLayer = 0

    /**
     * Because the lookup is lazy, the nav bar is first found here, after inflation has finished.
     */
    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        mXinSanBanSecondNavBar.setSecoundItemChangeListener(this)
    }

    override fun onComponentContainerForeground() {
        mXinSanBanSecondNavBar.setFrameIdToFirstItem(3018)
        mXinSanBanSecondNavBar.applyTheme(selectedLayer)
    }

    override fun onComponentContainerBackground() {
    }

    override fun onComponentContainerRemove() {
    }

    override fun onMenuItemSelected(item: MenuItem?): Boolean {
        return false
    }

    override fun getBottomVisiable(): Boolean {
        return false
    }

    override fun onSecoundItem(layer: Int) {
        selectedLayer = layer
        mXinSanBanSecondNavBar.switchTitleColor(selectedLayer)
        tableXsbFxfs.requestData(selectedLayer)
    }

    override fun getTitleStruct(): TitleBarStruct {
        val struct = TitleBarStruct()
        val titleResId = resources.getString(R.string.hq_xinsanban_title)
        val titleView = TitleBarUtils.createStyledTitleText(
            context, titleResId,
            R.dimen.titlebar_title_size,
            R.color.titlebar_text_color
        )
        struct.setCenterView(titleView)
        struct.setRightView(TitleBarViewBuilder.createSearchTitleView(context))
        return struct
    }
}
