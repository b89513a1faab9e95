/*
 * Builds two plate lists, one for industries and one for concepts, inside the top content
 * container once the page has inflated, and asks for their data each time the component comes to
 * the foreground. initView inflates the same layout twice, gives each list its own adapter and
 * decoration, and binds each one to its own AdvancerPlateRequestManager. request() sends both
 * requests with the same id array and statement but different page ids, then calls
 * sendBackgroundRequest. onPageFinishInflate must run before onForeground: until initView runs,
 * both managers are null and request() quietly sends nothing.
 */
package com.evtanix.hq.uicomponent.hkus.plate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.evtanix.hq.uicomponent.ganggu.AbsHkComponent
import com.evtanix.hq.uicomponent.util.getUiManager
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class IndustryBanKuaiComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbsHkComponent(context, attrs) {
    private var industryRequestManager: AdvancerPlateRequestManager? = null
    private var conceptRequestManager: AdvancerPlateRequestManager? = null

    companion object {
        const val PAGEID_HK_CONCEPT_GROUP = 4101 //概念板块分组
        const val PAGEID_HK_INDUSTRY_GROUP = 1355 //行业板块分组
        const val FRAMEID_GANGMEIGU_PAGE = 2397 //港美股中心
    }

    val HK_US_BANKUAI_IDS =
        intArrayOf(55, 4, 34313, 34338, 35284, 35279, 35286)

    /**
     * The statement fields are joined with CRLF; the statement declared two lines below adds the
     * market line, giving five lines in all.
     */
    val CommonDatabaseStatement = "rowcount=3\r\nstartrow=0\r\nsortorder=0\r\nsortid=34313"
    val HKUS_INDUSTRY_AND_CONCEPT_MARKET_REQUEST_STRING = "needmaskmarket=0"
    val HKUS_INDUSTRY_AND_CONCEPT_STATEMENT = "$CommonDatabaseStatement\r\n$HKUS_INDUSTRY_AND_CONCEPT_MARKET_REQUEST_STRING"

    /**
     * Uses the id of the UI manager's current page. It falls back to FRAMEID_GANGMEIGU_PAGE when
     * the manager, its current page or that page's id is null.
     */
    private fun getFrameId(): Int {
        val manager = getUiManager()
        val page = manager?.currentPage
        page?.id?.let {
            return it
        }
        return FRAMEID_GANGMEIGU_PAGE
    }

    private fun initView() {
        var contentContainer = findViewById<LinearLayout>(R.id.top_content_are)

        // 行业板块的数据列表
        val industryShowList = LayoutInflater.from(context)
            .inflate(R.layout.hx_hangqing_hkus_plate_list_layout, contentContainer, false) as HkUsPlateLayout
        // Only the industry list shows a title and, a few lines below, enables the more-group
        // control; the concept list turns both off.
        val title = context.resources.getString(R.string.hx_hangqing_hk_bankuai_title)    //行业板块
        industryShowList.setTitle(title)
        industryShowList.configRecyclerView(3, 1, false)
        industryShowList.addItemDecoration(PlateNormalDecoration())
        industryShowList.setAdapter(AdvancerPlateAdapter(context))
        industryShowList.deployExpand(false)
        industryShowList.deployMoreGroup(true)
        // The manager keeps this list and fills it with parsed server data whenever a reply
        // arrives.
        industryRequestManager =
            AdvancerPlateRequestManager(industryShowList)
        industryShowList.setGoToFrameParams(2440, 4098)

        // 概念板块的数据列表
        val conceptShowList = LayoutInflater.from(context)
            .inflate(R.layout.hx_hangqing_hkus_plate_list_layout, contentContainer, false) as HkUsPlateLayout
        conceptShowList.setTitleVisible(false)
        conceptShowList.configRecyclerView(3, 1, false)
        conceptShowList.addItemDecoration(PlateNormalDecoration())
        conceptShowList.setAdapter(AdvancerPlateAdapter(context))
        conceptShowList.deployExpand(false)
        conceptShowList.deployMoreGroup(false)
        conceptRequestManager =
            AdvancerPlateRequestManager(conceptShowList)
        conceptShowList.setGoToFrameParams(2441, 4098)

        // The lists are added in this order, so the industry list comes before the concept list in
        // the container.
        contentContainer.addView(industryShowList)
        contentContainer.addView(conceptShowList)
    }

    override fun onForeground() {
        super.onForeground()
        request()
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        initView()
    }

    /**
     * getFrameId is called on every request, so each one follows the page that is current at send
     * time.
     */
    private fun request() {
        industryRequestManager?.sendRequest(
            getFrameId(),
            PAGEID_HK_INDUSTRY_GROUP,
            HK_US_BANKUAI_IDS,
            HKUS_INDUSTRY_AND_CONCEPT_STATEMENT
        )

        conceptRequestManager?.sendRequest(
            getFrameId(),
            PAGEID_HK_CONCEPT_GROUP,
            HK_US_BANKUAI_IDS,
            HKUS_INDUSTRY_AND_CONCEPT_STATEMENT
        )
        HqCoreUtils.sendBackgroundRequest(true)
    }

    /**
     * The component itself serves as its item view.
     */
    override fun getItemView(context: Context): View {
        return this
    }
}
