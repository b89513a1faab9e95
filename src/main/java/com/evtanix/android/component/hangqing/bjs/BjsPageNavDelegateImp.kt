/*
 * Drives a page navigator for a linear layout. It finds the tab bar already in the layout and
 * appends a full-size FrameLayout for page content. Once setPageNavi supplies the navigator, it
 * fills the tab bar with padded sub-page names. A tab click first rewrites the navigator's intent
 * with that sub-page's control id and title, then navigates by index, and setNaviView swaps the
 * shown page into the frame.
 */
package com.evtanix.android.component.hangqing.bjs

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.evtanix.app.event.param.EQParam
import com.evtanix.lib.hxui.widget.HXUITabView
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.lib.uiframework.uicontroller.HXPageNavi
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.uiframework.uicontroller.IHXPageNaviDelegate
import com.evtanix.plat.android.R

class BjsPageNavDelegateImp(linearLayout: LinearLayout) : IHXPageNaviDelegate {

    private var pageNavi: HXPageNavi? = null

    private val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    private var naviButtonBar: HXUITabView? = null

    private var contentFrame: FrameLayout? = null

    init {
        naviButtonBar = linearLayout.findViewById(R.id.navi_buttonbar)
        // The frame is added as the layout's last child at match-parent size. Every page view is
        // later added to it with the same params.
        contentFrame = FrameLayout(linearLayout.context).apply { linearLayout.addView(this, layoutParams) }
    }

    override fun dispatchPageEvent(index: Int) {
        // Only moves the bar's selection; unlike a click, it does not rewrite the intent.
        naviButtonBar?.selectTab(index)
    }

    override fun setPageNavi(navi: HXPageNavi) {
        pageNavi = navi
        // The intent is prepared for sub-page 0 before the tabs are built and before any tab is
        // clicked.
        dispatchTabIntent()
        naviButtonBar?.apply {
            initTabData(buildTabTitles(navi.node))
            setTabDrawable(R.drawable.hx_hangqing_tabview_common, R.drawable.hx_hangqing_tabview_common)
            setTabMode(1)
            setOnTabClickListener { index ->
                dispatchTabIntent(index)
                pageNavi?.navigateByIndex(index)
            }
        }
    }

    fun dispatchTabIntent(selectIndex: Int = 0) {
        // Does nothing without a navigator or an intent, or when the sub-page's ctrlId extra is
        // missing or not positive. An empty title falls back to the node name.
        pageNavi?.let {
            it.intent?.let { intent ->
                intent.getParam()
                val ctrlId = it.node.getSubPage(selectIndex).getExtraInt("ctrlId", 0)
                var title = it.node.getSubPage(selectIndex).getExtra("title")
                if (title.isNullOrEmpty()) {
                    title = it.node.name
                }
                if (ctrlId > 0) {
                    val eqParam = EQParam(40, ctrlId).apply {
                        putExtraKeyValue("title", title)
                        setDispatchType(2)
                    }
                    intent.setParam(eqParam)
                    it.updateIntent(intent)
                }
            }
        }
    }

    override fun setNaviView(v: View?) {
        // Clears the frame first so only one page view is shown at a time.
        contentFrame?.removeAllViews()
        contentFrame?.addView(v, layoutParams)
    }

    // 用空格把较短的标签名补齐到最长标签名的长度，使文字居中
    fun buildTabTitles(node: EQPageNode): MutableList<String> {
        // Padding counts String length, not on-screen width. Example: with a longest name of 5
        // characters, a name of 2 gives difference 3 and half 1. That means one space on each side
        // plus one trailing space for the odd remainder, 5 characters in total. Names already at
        // the longest length are kept as they are, and a node with no sub-pages yields an empty
        // list.
        var maxCharsLengthWithoutSpace = 0
        val tabNameList = mutableListOf<String>()
        val realTabNameList = mutableListOf<String>()

        val count = node.subPageCount
        if (count > 0) {
            var index = 0
            while (true) {
                val tabName = node.getSubPage(index).name
                maxCharsLengthWithoutSpace = Math.max(maxCharsLengthWithoutSpace, tabName.length)
                tabNameList.add(tabName)
                index += 1
                if (index >= count) {
                    break
                }
            }
        }

        val sb = StringBuffer()
        var tabSize = tabNameList.size
        if (tabSize > 0) {
            var index = 0
            while (true) {
                val spaceNumDiffer = maxCharsLengthWithoutSpace - tabNameList[index].length
                if (spaceNumDiffer <= 0) {
                    realTabNameList.add(tabNameList[index])
                } else {
                    val halfDiffer = spaceNumDiffer / 2
                    if (halfDiffer > 0) {
                        var spaceCount = 0
                        while (true) {
                            spaceCount += 1
                            sb.append(' ')
                            if (spaceCount >= halfDiffer) {
                                break
                            }
                        }
                    }

                    sb.append(tabNameList[index])
                    if (halfDiffer > 0) {
                        var spaceCount = 0
                        while (true) {
                            spaceCount += 1
                            sb.append(' ')
                            if (spaceCount >= halfDiffer) {
                                break
                            }
                        }
                    }

                    if (spaceNumDiffer % 2 != 0) {
                        sb.append(' ')
                    }
                    realTabNameList.add(sb.toString())
                    // Empties the shared buffer so the next padded name starts fresh.
                    sb.setLength(0)
                }
                index += 1
                if (index >= tabSize) {
                    break
                }
            }
        }

        return realTabNameList
    }

    override fun handlePageParam(hxuiController: HXUIController?, eqParam: EQParam?): Boolean {
        return false
    }

}
