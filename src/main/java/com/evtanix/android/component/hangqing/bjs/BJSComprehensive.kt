/*
 * Shows a tab bar of five fixed categories above a BJSTableList, and supplies the title bar for
 * its container. After inflation, the tab saved in BJSComprehensiveSetting is selected and loaded.
 * Each later click goes through reset, which passes the tab's text to the table so it can switch
 * its columns and request settings. Removing the component stores tab 0 again.
 */
package com.evtanix.android.component.hangqing.bjs

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.hq.uicomponent.bjs.list.BJSComprehensiveSetting
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.widget.HXUITabView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

class BJSComprehensive(context: Context?, attrs: AttributeSet?) : HXUILinearLayout(context, attrs), ComponentContainer {

    private lateinit var naviBar: HXUITabView

    private lateinit var contentTable: BJSTableList

    /**
     * The text size uses COMPLEX_UNIT_PX because the helper returns a size in pixels, so it must
     * not be scaled a second time as sp.
     */
    override fun getTitleStruct(): TitleBarStruct {
        return TitleBarStruct().apply {
            //中间设置成textview
            centerView = TextView(context).apply {
                gravity = Gravity.CENTER
                text = context.getString(R.string.ABjs)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.titlebar_title_size).toFloat()
                )
                setTextColor(ThemeManager.getColor(context, R.color.titlebar_text_color))
            }
            //右侧设置搜索按钮
            rightView = (LayoutInflater.from(context).inflate(R.layout.view_title_search, null, false))
            //左侧可见
            leftVisible = true
        }
    }

    override fun getBottomVisiable(): Boolean {
        return false
    }

    override fun onComponentContainerBackground() {
    }

    override fun onComponentContainerForeground() {
    }

    override fun onComponentContainerRemove() {
        // Writes tab 0 to the same setting that onPageFinishInflate reads, so the next inflation
        // starts on the first tab.
        BJSComprehensiveSetting.saveSelectTab(0)
    }

    override fun onMenuItemSelected(item: MenuItem?): Boolean {
        return false
    }

    private var selectedIndex = 0
    /**
     * Order matters here. The index the tab bar reports picks an entry from this list, and that
     * entry's text is what BJSTableList.updateData switches on.
     */
    private val tabNames: MutableList<String> = mutableListOf(SHANG_SHI_GU_PIAO, IPO_ZHONG, KE_IPO, ZHUAN_BAN_ZHONG, KE_ZHUAN_BAN)

    /**
     * The saved tab is selected before the click listener is attached, so the first table load
     * comes from the explicit reset call. The saved index must lie within tabNames for the lookup
     * in reset.
     */
    override fun onPageFinishInflate(hxuiController: HXUIController) {
        naviBar = findViewById(R.id.navi_bar)
        contentTable = findViewById(R.id.bjs_list)
        naviBar.setTabFadingEdgeEnabled(false)
        naviBar.setTabDrawable(
            R.drawable.hq_bjs_comprehensive_navibar_item_unselect,
            R.drawable.hq_bjs_comprehensive_navibar_item_select
        )
        naviBar.initTabData(tabNames)
        val selectTab = BJSComprehensiveSetting.getSelectTab()
        naviBar.selectTab(selectTab)
        reset(selectTab)
        naviBar.setOnTabClickListener { index ->
            reset(index)
        }
    }

    fun reset(index: Int) {
        selectedIndex = index
        // Reconfigures the table for the tab, then clears its horizontal scroll, so a column
        // offset from the previous tab does not carry over.
        contentTable.updateData(tabNames[selectedIndex])
        contentTable.resetListScrollX()
    }

    companion object {

        const val SHANG_SHI_GU_PIAO = "已上市"
        const val IPO_ZHONG = "IPO中"
        const val KE_IPO = "可IPO"
        const val ZHUAN_BAN_ZHONG = "转板中"
        const val KE_ZHUAN_BAN = "可转板"
    }
}
