/*
 * Hosts a nested ViewPager of "more period" chart tabs inside an ancestor ChartsFragment and keeps
 * the current page in sync with shared view models. onViewCreated first resolves the shared
 * ChartsStateShareViewModel from that ancestor, then builds the pager and adapter, then registers
 * LiveData observers that push the tab list, the toolbar's period, the expand state and the
 * zone-stat flags into the pager. Page selections flow the other way: a newly selected tab can
 * open the more panel and is reported to the ChartsFragment through notifyPeriodTab. The root view
 * is put into a CommonFragmentViewStore when the view is destroyed, onCreateView reuses it, and
 * onDestroy clears it.
 */
package com.evtanix.quotes.core.templatemodule.curve

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import com.evtanix.quotes.core.setting.QuoteConfigure
import com.evtanix.quotes.core.templatemodule.curve.perf.PerfProcessor
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel

class SubPeriodFragment : Fragment(), IChartDataSource, IFragmentViewStore {
    companion object {
        const val TAG = "SubPeriodFragment"
        /**
         * 要加载Fragment的股票
         */
        const val EXTRA_STOCK_INFO = "extra:stockInfo"

        /**
         * 加载的指标在Tab中位置
         */
        const val EXTRA_POSITION = "extra:position"

        /**
         * 通过构造器生产Fragment
         */
        @JvmStatic
        fun newBuilder() = Builder()

        /**
         * 通过Bundle生产Fragment
         */
        @JvmStatic
        fun newInstance(stockInfo: EQBasicStockInfo, position: Int) = SubPeriodFragment().apply {
            // The arguments carry both values that onCreate and onCreateView read back, so both
            // factories end up here.
            arguments = Bundle().apply {
                putSerializable(EXTRA_STOCK_INFO, stockInfo)
                putInt(EXTRA_POSITION, position)
            }
        }
    }

    /**
     * build() reads the lateinit stockInfo, so calling it without setStockInfo throws; position
     * defaults to -1, which onCreateView treats as "leave the view id alone".
     */
    class Builder {
        private lateinit var stockInfo: EQBasicStockInfo
        private var position: Int = -1
        fun setStockInfo(stockInfo: EQBasicStockInfo): Builder {
            return this.apply {
                this.stockInfo = stockInfo
            }
        }

        fun setPosition(position: Int): Builder {
            return this.apply {
                this.position = position
            }
        }

        fun build(): SubPeriodFragment {
            return newInstance(stockInfo, position)
        }
    }

    private lateinit var stockInfo: EQBasicStockInfo
    private var shareViewModel: ChartsStateShareViewModel? = null

    /**
     * Set to true on SCROLL_STATE_DRAGGING and back to false on SCROLL_STATE_IDLE;
     * SCROLL_STATE_SETTLING leaves it unchanged.
     */
    private var pageDragging:Boolean = false


    /**
     * 从构造的Arguments中解析stockinfo
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, and the cast
        // fails if the stock info key is absent.
        stockInfo = requireArguments().getSerializable(EXTRA_STOCK_INFO) as EQBasicStockInfo
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // A view kept from an earlier onDestroyView is returned instead of inflating a new one;
        // the root id is set to the tab position, so position 2 gives id 2.
        return (getStoredView() ?: inflater.inflate(R.layout.charts_view_pager_sub_fragment, container, false))
            .apply {
                arguments?.let {
                    val position = it.getInt(EXTRA_POSITION, -1)
                    //position != -1 才能设置看id
                    if(-1 != position)
                        id = position
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //界面销毁时取消页面切换监听
        removePageListener()
        // Runs after the listener is removed, so the stored view no longer reports page changes to
        // this fragment.
        setView(requireView())
    }

    override fun onResume() {
        super.onResume()
        restoreMoreTabSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViewModel must run before initViewPager, because getMorePeriodTabs
        // returns an empty list while shareViewModel is null; addPageListener needs viewPager,
        // which initViewPager assigns.
        initViewModel()
        initViewPager(view)
        observeMorePeriods()
        observeQuotePeriod()
        addPageListener()
        observeMoreExpand()
        observeZoneStat()
    }

    /**
     * Turns the exception from findChartFragment into a logged error and a null result, so callers
     * can skip their work when there is no ChartsFragment ancestor.
     */
    fun getChartFragment(): ChartsFragment?{
        return runCatching{
            findChartFragment()
        }.onFailure{
            Logger.tag(TAG).error("get chartFragment failed!,stacktrace=${Log.getStackTraceString(it)}")
        }.getOrNull()
    }

    //上溯获取ChartsFragment的方法，解耦合
    fun findChartFragment(): ChartsFragment{
        var parentFragment = this.parentFragment?:throw IllegalStateException("Charts fragment is not SubPeriodFragment ancestors!")
        // Walks up the parentFragment chain; with SubPeriodFragment -> X -> ChartsFragment it
        // returns after two steps, and reaching a fragment with no parent throws.
        while(parentFragment !is ChartsFragment){
            parentFragment = parentFragment.parentFragment?:throw IllegalStateException("Charts fragment is not SubPeriodFragment ancestors!")
        }
        return parentFragment
    }



    /**
     * 获取高级周期Periods
     */
    fun getMorePeriodTabs(): List<AbstractTab> {
        return shareViewModel?.getMorePeriodTabs() ?: emptyList()
    }

    /**
     * 初始化共享的ViewModel
     */
    fun initViewModel() {
        getChartFragment()?.let{
            shareViewModel = ChartsStateShareViewModel.shareFrom(it)
        }

    }

    private lateinit var viewPager: SubPeriodNestedViewPager
    private lateinit var adapter: ChartsAdapter

    fun addPageListener()
    {
        viewPager.addOnPageChangeListener(pageChangeListener)
    }

    private  val pageChangeListener = object : ViewPager.OnPageChangeListener{
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            if (QuoteConfigure.getInstance().supportsNewApi()) {
                //切换页面时强制刷新ViewPager
                viewPager.currentItem = position
                viewPager.requestLayout()
                viewPager.invalidate()
            }
            //通知切换指标周期
            adapter.tabs[position].let {
                autoExpandForTab(it)
                syncTabSelection(it)
                notifyChartTab(it, position)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            onScrollStateChanged(state)
        }
    }



    private fun initViewPager(view: View){
        viewPager = view.findViewById(R.id.sub_view_pager)
        adapter = ChartsAdapter(this)
        viewPager.adapter = adapter
        adapter.tabs = getMorePeriodTabs()
        // Turns off the pager's own saved-state restore, so the page comes from the observers and
        // from restoreMoreTabSelection.
        viewPager.isSaveEnabled = false
        if (QuoteConfigure.getInstance().isRunnable()) {
            PerfProcessor.setScrollDuration(viewPager, 10L); // 调整ViewPager滑动速度
        }
    }


    fun restoreMoreTabSelection(){
        val viewModel = shareViewModel
        val selectTab = viewModel?.getSelectTab()
        val morePeriods = viewModel?.getMorePeriodsLiveData()?.value

        // Matches by chartType: if the selected tab's chartType equals the third entry's, index is
        // 2; with no selection or no match it falls back to 0.
        val get = morePeriods?.firstOrNull { selectTab != null && it.chartType == selectTab.chartType }
        val index = if(get == null){
            0
        }else{
            morePeriods!!.indexOf(get)
        }
        // Posted to GlobalHandler, so the notification runs after onResume returns; getOrNull
        // gives nothing when the period list is empty or null.
        GlobalHandler.post {
            morePeriods?.getOrNull(index)
                ?.let { notifyChartTab(it, index) }
        }
    }

    /**
     * 观察指标周期
     */
    fun observeQuotePeriod(){
        // Skips observing when there is no ChartsFragment ancestor or it has no activity yet.
        if(getChartFragment()?.activity == null) return
        ToolbarViewModel.sharedOf(getChartFragment()!!).quotePeriodLiveDatas.observe(viewLifecycleOwner) {
            it ?: return@observe
            // Periods with no matching tab are ignored; the pager moves only when the index
            // differs, which avoids firing onPageSelected again for the page already shown.
            val tab = adapter.tabs.firstOrNull { tab -> it == tab.chartType } ?: return@observe
            val index = adapter.tabs.indexOf(tab)
            if (viewPager.currentItem == index)
                return@observe
            viewPager.currentItem = index
        }
    }

    /**
     * 观察高级周期面板收起/展开状态，同步给ViewPager
     */
    fun observeMoreExpand() {
        shareViewModel?.isPeriodMoreExpandLiveData()?.observe(viewLifecycleOwner) { isExpand ->
            viewPager.isMoreExpanded = isExpand
        }
    }

    /**
     * 观察更多周期Tab更新接口
     */
    fun observeMorePeriods(){

        shareViewModel?.getMorePeriodsLiveData()?.observe(viewLifecycleOwner){
            adapter.runOrQueue {
                adapter.tabs = it
            }
        }
    }

    fun removePageListener()
    {
        viewPager.removeOnPageChangeListener(pageChangeListener)
    }

    fun observeZoneStat(){
        getChartFragment()?.let { chartFragment ->
            ToolbarViewModel.sharedOf(chartFragment).zoneStatSwitchLiveData
                .observe(viewLifecycleOwner){
                    viewPager.zoneStatSwitch = it
                }
            ToolbarViewModel.sharedOf(chartFragment).zoneStatDragStatus
                .observe(viewLifecycleOwner){
                    viewPager.zoneStatDragStatus = it
                }
        }

    }

    private  fun onScrollStateChanged(state: Int){
        if(state == ViewPager.SCROLL_STATE_IDLE){
            pageDragging = false
        }
        else if(state == ViewPager.SCROLL_STATE_DRAGGING ){
            pageDragging = true
        }

    }

    private fun syncTabSelection(selectTab: AbstractTab){
        if(!pageDragging)
            return
        val shareVModel = shareViewModel ?: return
        val curTab = shareVModel.getSelectTab() ?: return
        if(curTab.chartType == selectTab.chartType)
            return;
    }

    private fun autoExpandForTab(selectedTab: AbstractTab){
        val shareVModel = shareViewModel ?: return
        val curTab = shareVModel.getSelectTab()
        val isMoreExpand = shareVModel.isMoreExpand()

        // Calls toggleMoreTab only while the panel is collapsed and the new tab differs from the
        // current selection, or nothing is selected; swiping to another tab while collapsed
        // therefore opens the panel.
        if ((curTab == null || selectedTab.chartType != curTab.chartType) && !isMoreExpand) {
            shareVModel.toggleMoreTab()
        }
    }

    private fun notifyChartTab(tab: AbstractTab, index: Int){
        // Does nothing when no ChartsFragment ancestor is found.
        getChartFragment()?.notifyPeriodTab(tab)
    }

    override fun getStockInfo5(): EQBasicStockInfo = stockInfo

    override fun setView(view: View) {
        viewStore.setView(view)
    }

    override fun getStoredView(): View? {
        return viewStore.getStoredView()
    }

    override fun clear(){
        viewStore.clear()
    }

    /**
     * Created together with the fragment, so onCreateView can call getStoredView before any view
     * has been stored and gets null.
     */
    private val viewStore: CommonFragmentViewStore = CommonFragmentViewStore()
}
