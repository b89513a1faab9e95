/*
 * Android linear layout component that inflates two US plate list views, industry and concept,
 * into one container, each driven by its own UsPlatePeriodRequestManager. When the page finishes
 * inflating, it loads the period list first and then builds both views. Both views share that list
 * as their tab segments and report tab changes back to this component. Each time the page comes to
 * the foreground, both managers send a request with the same frame, page, id array and request
 * template, followed by a background request. A tab change is routed by its tag string to the
 * matching manager, which updates its period and requests again.
 */
package com.evtanix.hq.uicomponent.hkus.plate.us

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evtanix.app.event.param.EQParam
import com.evtanix.hq.uicomponent.hkus.plate.AdvancerPlateAdapter
import com.evtanix.hq.uicomponent.hkus.plate.HkUsPlateLayout
import com.evtanix.hq.uicomponent.hkus.plate.OnPlatePeriodChangeListener
import com.evtanix.hq.uicomponent.hkus.plate.PlateNormalDecoration
import com.evtanix.hq.uicomponent.hkus.plate.PlatePeriodBean
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.component.IComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 * 美股行业板块
 *
 */
class USIndustryBanKuaiComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null )
    : HXUILinearLayout(context, attrs)
    ,IComponent, OnPlatePeriodChangeListener{

    /**
     * Both managers stay null until initView runs, so calls to request or onPlatePeriodChange
     * before inflation send nothing.
     */
    var conceptRequestManager: UsPlatePeriodRequestManager?=null
    var industryRequestManager: UsPlatePeriodRequestManager? = null
    /**
     * Shared by both views' tab segments and by onPlatePeriodChange, which looks up a tab index
     * from either view here, so the order must match the order the tabs were built in.
     */
    private val mPeriodList = ArrayList<PlatePeriodBean>()

    /**
     * Both managers send this same id array on every foreground request.
     */
    private val US_BAN_KUAI_IDS = intArrayOf(
        55, 4, 34313, 34338, 35284, 34376, 34377, 34849, 34850, 35279, 35286
    )

    /**
     * Clears the list before filling it, so a repeated inflate does not append a second copy of
     * the periods.
     */
    private fun initPlatePeriod(){
        mPeriodList.clear()
        mPeriodList.addAll( UsPlatePeriodProvider.fetchPeriodList(context))
    }

    private fun initView() {
        // Both plate views end up in this container, and only at the end of initView.
        val viewContainer = findViewById<LinearLayout>(R.id.top_content_are)
        val inflater = LayoutInflater.from(context)
        //行业板块
        val hangyePlateView =
            inflater.inflate(
                R.layout.hx_hangqing_hkus_plate_list_layout,
                viewContainer,
                false
            ) as HkUsPlateLayout
        hangyePlateView.setTitle(HANGYE)
        hangyePlateView.configRecyclerView(
            3, 1, false
        )
        hangyePlateView.addItemDecoration(PlateNormalDecoration())
        hangyePlateView.plateName = PLATE_INDUSTRY
        hangyePlateView.plateId = INDUSTRY_ID
        hangyePlateView.setAdapter(
            AdvancerPlateAdapter(
                context,
                hangyePlateView
            )
        )
        hangyePlateView.deployExpand(false)
        hangyePlateView.deployMoreGroup(true)
        hangyePlateView.initTabSegment(mPeriodList)
        // Makes tab switches in this view arrive at onPlatePeriodChange with a tag string.
        hangyePlateView.platePeriodChangeListener = this
        industryRequestManager = UsPlatePeriodRequestManager(hangyePlateView, PLATE_INDUSTRY, INDUSTRY_ID).apply {
            // Needs a non-empty period list, because index 0 gives the manager its starting
            // period.
            updatePeriod(mPeriodList[0])
        }
        // 开启内部空白页支持（即当没有数据时，显示空白数据提示）
        hangyePlateView.isEmptyViewEnable = true
        // 开启周期信息支持，展示统计周期
        hangyePlateView.setPeriodEnable(true)
        //开启点击全部跳转页面 3251
        hangyePlateView.setGoToFrameParams(FRAMEID_US_PLATE,4099)


        //概念板块
        val gainianPlateView =
            inflater.inflate(
                R.layout.hx_hangqing_hkus_plate_list_layout,
                viewContainer,
                false
            ) as HkUsPlateLayout
        gainianPlateView.setTitle(GAINIAN)
        gainianPlateView.configRecyclerView(
            3, 1, false
        )
        gainianPlateView.addItemDecoration(PlateNormalDecoration())
        gainianPlateView.plateName = PLATE_CONCEPT
        gainianPlateView.plateId = CONCEPT_ID
        gainianPlateView.setAdapter(
            AdvancerPlateAdapter(
                context,
                gainianPlateView
            )
        )
        gainianPlateView.deployExpand(false)
        gainianPlateView.deployMoreGroup(true)
        gainianPlateView.initTabSegment(mPeriodList)
        gainianPlateView.platePeriodChangeListener = this
        conceptRequestManager = UsPlatePeriodRequestManager(gainianPlateView, PLATE_CONCEPT, CONCEPT_ID).apply {
            updatePeriod(mPeriodList[0])
        }
        // 开启内部空白页支持（即当没有数据时，显示空白数据提示）
        gainianPlateView.isEmptyViewEnable = true
        // 开启周期信息支持，展示统计周期
        gainianPlateView.setPeriodEnable(true)
        //开启点击全部跳转页面 3251
        gainianPlateView.setGoToFrameParams(FRAMEID_US_PLATE,5024)


        // Both views are added only after they are fully configured, with industry placed above
        // concept.
        viewContainer.addView(hangyePlateView)
        viewContainer.addView(gainianPlateView)
    }

    override fun onForeground() {
        // Runs on every return to the foreground, so both plates are requested again each time.
        request()
    }

    override fun onActivity() {

    }

    override fun onBackground() {

    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        // Periods must be loaded before initView, which reads mPeriodList for the tabs and for
        // index 0.
        initPlatePeriod()
        initView()
    }

    override fun onRemove() {
    }

    override fun parseRuntimeParam(eqParam: EQParam?) {
    }

    /**
     * For example, with three periods, picking tab 2 in the concept view sends mPeriodList[2] to
     * conceptRequestManager only, while a blank tag or an index of -1 or 3 returns without any
     * request.
     */
    override fun onPlatePeriodChange(tag: String?, preItemIndex: Int, currentItemIndex: Int) {
        if (tag.isNullOrBlank() || currentItemIndex < 0 || currentItemIndex >= mPeriodList.size){
            return
        }
        val currentPeriod = mPeriodList[currentItemIndex]
        if (tag == PLATE_INDUSTRY){
            industryRequestManager?.updatePeriodAndRequest(currentPeriod, PLATE_REQUEST_TEXT)
        }else if ( tag == PLATE_CONCEPT ){
            conceptRequestManager?.updatePeriodAndRequest(currentPeriod, PLATE_REQUEST_TEXT)
        }
    }

    private fun request(){
        industryRequestManager?.sendRequest(FRAMEID_GANGMEIGU_PAGE,PAGEID_US_PLATE_RANKING, US_BAN_KUAI_IDS,PLATE_REQUEST_TEXT)
        conceptRequestManager?.sendRequest(FRAMEID_GANGMEIGU_PAGE,PAGEID_US_PLATE_RANKING, US_BAN_KUAI_IDS,PLATE_REQUEST_TEXT)
        HqCoreUtils.sendBackgroundRequest(false)
    }

    companion object {

        /**
         * These strings serve both as each view's plateName and as the tags compared in
         * onPlatePeriodChange, so a tag that matches neither triggers no request.
         */
        const val PLATE_INDUSTRY: String = "industry"
        const val PLATE_CONCEPT: String = "concept"

        /**
         * 行业板块 ， 板块id
         */
        const val INDUSTRY_ID: Int = 2029

        /**
         * 概念板块 ,板块id
         */
        const val CONCEPT_ID: Int = 2030

        /**
         * 美股板块 帧号3251
         */
        const val FRAMEID_US_PLATE: Int = 3251


        /**
         * 板块排行 ,页面号 4115
         */
        const val PAGEID_US_PLATE_RANKING: Int = 4115

        const val HANGYE : String = "行业板块"

        const val GAINIAN : String = "概念板块"

        /**
         *港美股页面 帧号
         */
        const val FRAMEID_GANGMEIGU_PAGE : Int = 2371

        /**
         * Template with two unfilled %d slots, sortid and marketid; it asks for three rows
         * starting at row 0 with sortorder 0, and every line ends in CRLF except the last.
         */
        private const val PLATE_REQUEST_TEXT = "startrow=0\r\n" +  //分页开始
                "rowcount=3\r\n" +   //分页数量
                "sortid=%d\r\n" + //排序字段
                "sortorder=0\r\n" +  //升序，降序
                "marketid=%d" //市场id
    }
}
