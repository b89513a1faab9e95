/*
 * Shows one watchlist group as a horizontally scrollable quote table, with the group picked by
 * mGroupId: "-1" is the all-stocks page, "-2" the fund page, and any other non-empty id a custom
 * group. refresh first loads rows from the local key-value cache; when the master account is
 * logged in, it also asks the view model for the server list. Both results arrive through
 * optionalStocks, whose observer refills mList, the list the adapter was built on. Quotes then
 * come either from the SidiOptionalServiceImpl data observer or, for funds, from fundNavs, and the
 * lifecycle callbacks start and stop those sources by page kind. A long-press menu deletes, pins,
 * moves, regroups or bulk-edits rows: on the server when logged in, and otherwise on mList and the
 * cache.
 */
package com.obdatro.imaster.optional.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

import com.android.thinkive.framework.util.ScreenUtil
import com.avoscloud.leanchatlib.event.OpenStkWarnInfoListByConversionEvent
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.obdatro.basics.dot.Dot
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.basics.storage.Storage
import com.obdatro.basics.uikit.adapter.ViewHolderCreateHelper
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.basics.uikit.widget.MyEmptyView
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.account_interface.IAccount
import com.obdatro.imaster.business.browser_interface.IBrowserPage
import com.obdatro.imaster.business.option_interface.IOption
import com.obdatro.imaster.detail.vertical.activities.QuotationDetailActivity
import com.obdatro.imaster.event.MasterLoginSuccess
import com.obdatro.imaster.event.MasterLogoutEvent
import com.obdatro.imaster.market.MarketHelper
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity
import com.obdatro.imaster.optional.ChangeBelongDialogFragment
import com.obdatro.imaster.optional.Constants
import com.obdatro.imaster.optional.OptionalStkMenuWindow
import com.obdatro.imaster.optional.OptionalViewModel
import com.obdatro.imaster.optional.adapter.OptionalStockAdapter
import com.obdatro.imaster.optional.adapter.OptionalStockFooterViewHolder
import com.obdatro.imaster.optional.adapter.OptionalStockViewHolder
import com.obdatro.imaster.optional.bean.GroupTabBean
import com.obdatro.imaster.optional.bean.FundNavBean
import com.obdatro.imaster.optional.bean.OptionalStockBean
import com.obdatro.imaster.optional.utils.HeaderManager
import com.obdatro.imaster.quotation.nethelp.OptionalHelper
import com.obdatro.imaster.quotation.utils.CalculateUtils
import com.obdatro.imaster.quotation.utils.JumpUtils
import com.obdatro.imaster.ui.widget.InputAlertDialog
import com.obdatro.imaster.utils.AccountInfoUtil
import com.obdatro.imaster.utils.ListUtils
import com.obdatro.imaster.utils.ObjectUtils
import com.obdatro.imaster.utils.PreferencesUtils
import com.obdatro.imaster.utils.SimpleNumberUtils
import com.obdatro.imaster.utils.StringUtils
import com.jalvirex.android.base.theme.ITheme
import com.jalvirex.android.quotation.R
import com.jalvirex.android.quotation.activities.EditOptionalActivity
import com.jalvirex.android.quotation.adapters.GridList7Adapter
import com.jalvirex.android.quotation.databinding.FmOptionalStockBinding
import com.jalvirex.android.quotation.events.OptionalGroupsChangeEvent
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule
import com.jalvirex.android.quotation_push.QuotationPushHelper
import com.jalvirex.aqf.bean.BasicStockBean
import com.jalvirex.aqf.bean.ListCacheBean
import com.jalvirex.aqf.bean.OptionalBean
import com.jalvirex.aqf.services.BaseOptionalServiceImpl
import com.jalvirex.aqf.services.HSListServiceImpl
import com.jalvirex.aqf.services.IDataChangeObserver
import com.jalvirex.aqf.services.SidiOptionalServiceImpl

import de.greenrobot.event.EventBus

import java.util.Arrays
import java.util.Collections

import org.json.JSONArray

/**
 * Most view and service fields are nullable and are only filled in by the steps of initView, so
 * anything that runs before it must cope with null. Many later calls use !! on mOptionalService,
 * mAdapter and the views, and depend on that setup having run.
 */
class OptionalStockFragment : BaseMvvmFragment<OptionalViewModel, FmOptionalStockBinding>(), ITheme{

    companion object{
        const val TAG = "OptionalFragment"
        /**
         * No arguments are set here, so mGroupId stays null until setGroupId is called. With an
         * empty id, getServerOptionalStocks falls back to "-1", and the lifecycle code treats the
         * page as neither sidi nor both, so it fetches fund quotes for whatever is in mList.
         */
        fun newInstance(): OptionalStockFragment{
            return OptionalStockFragment()
        }
    }

    /**
     * Read from the "key_group_bean" argument; getGroupName uses it only for custom groups, to
     * name the group in the delete toast.
     */
    private var mGroupBean: GroupTabBean? = null
    /**
     * Decides the page kind for nearly every branch in the fragment: isAllStockPage, isFundPage,
     * useSidiService, useBothServices, needShowZSModule, and the cache key through
     * mOptionalService.setGroupId.
     */
    private var mGroupId : String? = null
    private var mIvAdd: TextView?= null
    private var adapter: GridList7Adapter? = null
    private var mEmptyView: MyEmptyView? = null

    private var mBtnClose: ImageView? = null
    private var mBtnLogin: View? = null
    /**
     * 未登录时
     */
    private var mloginLL: View? = null
    private var mZScontainer : LinearLayout? = null
    /**
     * Holds the cached favourites, the column sort state and the comparator, and pushes quote
     * updates to mObserver. It is created once in initObject and reused after that.
     */
    private var mOptionalService: SidiOptionalServiceImpl? = null
    private var mAdapter: OptionalStockAdapter? = null
    /**
     * Every update mutates this list in place and then notifies mAdapter, which was constructed
     * with it. Positions passed to the row listeners are indexes into this list.
     */
    private var mList: MutableList<OptionalStockBean> = ArrayList()
    /**
     * Set by the delete menu item and consumed by the removeFromFav observer. removeFromList
     * clears it once it finds a match.
     */
    private var mToRemoveBean: OptionalStockBean? = null
    /**
     * The row whose group membership is being edited. showChangeBelongGroupAlert does nothing
     * while it is null, and createAGroup reuses it to refresh that row's groups.
     */
    private var mCurOptionalBean: OptionalStockBean? = null
    /**
     * mGroupList and mCheckGroups are filled by two separate async replies. Whichever reply
     * arrives second opens the dialog, and then both are reset to null.
     */
    private var mGroupList: List<GroupTabBean>? = null
    private var mCheckGroups: List<GroupTabBean>? = null
    private var mCreateGroupDialog : InputAlertDialog? = null

    private var defaultZsList: ArrayList<ListCacheBean>? = null
    private var mHSListService: HSListServiceImpl? = null

    private var zsModule: IModule? = null
    private var imgRemind: ImageView? = null
    private var headerManager: HeaderManager? = null
    private var newsLayout: LinearLayout? = null
    private var remindLayout: LinearLayout? = null

    var sortColIndex: Int = 0

    var gson: Gson = Gson()

    /**
     * When true, the next optionalStocks result is treated as changed even if it matches mList.
     * isSameStocks consumes it, so it forces exactly one full redraw.
     */
    private var flush = false
    /**
     * Passes the caller's intent through unchanged and wraps the result code and data, so the
     * callback sees the raw extras.
     */
    private val activityResultContract = object : ActivityResultContract<Intent, ActivityResult>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
            return ActivityResult(resultCode, intent)
        }
    }
    /**
     * Only the "key_need_flush" extra matters here. If there is no data intent or no extra, flush
     * becomes false, so the next server list can be skipped when it matches the current rows.
     */
    private val  mActivityResultCallback:ActivityResultCallback<ActivityResult> = ActivityResultCallback { resultValue ->
        val data = resultValue.data
        flush = data?.getBooleanExtra("key_need_flush", false) ?: false
    }
    /**
     * Registered as a property initializer, because AndroidX requires registerForActivityResult to
     * be called before the fragment reaches the started state; registering later inside a click
     * would throw.
     */
    private val launcher = registerForActivityResult(activityResultContract, mActivityResultCallback)


    private var addViewHolder:OptionalStockFooterViewHolder? = null

    /**
     * Funds, and every row on the fund page, open the web fund detail. Stocks open the quote
     * detail with a pageable list that excludes funds, so the clicked position must be shifted
     * down by the number of funds above it.
     */
    private val clickListener: (View, Int, OptionalStockBean) -> Unit = { _: View, clickPos: Int, bean: OptionalStockBean ->
        if(isFundPage() || bean.isFund){
            AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)?.run {
                start(context, String.format(Constants.FUND_WEB_DETAIL_URL, bean.stockCode), "基金详情")
            }
        } else {
            // pickStockList also raises adjustCount once for each fund before clickPos. For
            // example, rows [A, fund F, B] clicked at 2 give openList [A, B] and adjustCount 1.
            var openList = pickStockList(mList, clickPos)
            if (openList.size == 1) {
                // With a single stock, there is nothing to page through, so only the bean is
                // passed.
                QuotationDetailActivity.open(context, openList[0] as BasicStockBean)
                resetAdjustCount()
            } else {
                var stockList: ArrayList<OptionalStockBean> = ArrayList(openList)
                // Continuing the example, 2 - 1 = 1 selects B within the fund-free list.
                val index = clickPos - adjustCount
                // The detail screen receives the whole list through the key-value store under
                // "key_stock_list", as JSON, rather than through the intent. Only the start index
                // travels in the call.
                Storage.kv().putStr("key_stock_list", gson.toJson(stockList))
                QuotationDetailActivity.open(context, stockList[index] as BasicStockBean, index)
                resetAdjustCount()
            }
        }
    }
    /**
     * A running count that pickStockList adds to and that each detail open resets. If a reset were
     * skipped, the next click would subtract stale funds and open the wrong stock.
     */
    var adjustCount: Int = 0
    private fun resetAdjustCount() {
        adjustCount = 0
    }

    /**
     * The guard skips positions at or beyond itemCount. The lambda returns true so the long press
     * is consumed.
     */
    private val longClickListener = { view: View, pos: Int, bean1: OptionalStockBean ->
        if (pos < mAdapter!!.itemCount) {
            val window = OptionalStkMenuWindow(activity)
            window.setClickListener { view1 ->
                window.dismiss()
                // Read once for every menu branch. The branches that use it with !! only do so
                // after isLogIn() has been checked.
                val userId = AccountInfoUtil.getCuserId(context)
                when (view1.id) {
                    R.id.tv_del -> {
                        mToRemoveBean = bean1
                        if (!isLogIn()) {
                            // When logged out, setting the LiveData directly runs the
                            // removeFromFav observer's local cleanup and toast without any server
                            // request.
                            mViewModel.removeFromFav.value = ""
                        }else{
                            mViewModel.removeFromFav(
                                userId!!,
                                JsonParser.parseString(
                                    JSONArray().apply {
                                        // The server payload is a one-element JSON array
                                        // describing the row in the current group.
                                        put(OptionalStockBean.getJsonObject(bean1, mGroupId))
                                    }.toString()
                                )
                            )
                        }
                        // The cache entry is dropped at once for both paths. The observer removes
                        // it again after the reply, together with the row from mList.
                        SidiOptionalServiceImpl.removeFromFavCache(bean1)
                    }
                    R.id.tv_top -> {
                        // Pinning reorders by server position, which has no meaning while a column
                        // sort is active, so it is refused with a toast.
                        if (!isDefaultSort()) {
                            ToastUtils.showCusToast(context, "在排序状态下不支持置顶")
                            return@setClickListener
                        }
                        if (isLogIn()) {
                            // An empty target id puts the stock first. The sortStock observer then
                            // sets flush and refetches, so the new order is redrawn even though
                            // the membership is the same.
                            mViewModel.sortStock(userId!!, bean1.id, "")
                        } else {
                            // Logged out, the row is moved to index 0 of mList locally.
                            removeFromList(bean1)
                            mList.add(0, bean1)
                            mAdapter?.notifyDataSetChanged()
                        }
                        SidiOptionalServiceImpl.topStockInCache(bean1)
                    }
                    R.id.tv_bottom -> {
                        if (!isDefaultSort()) {
                            ToastUtils.showCusToast(context, "在排序状态下不支持置底")
                            return@setClickListener
                        }
                        // The last content row (the footer is excluded) serves as the anchor id,
                        // so the server places bean1 after it.
                        val pos = mAdapter!!.getContentItemCount() - 1
                        var preStock: OptionalStockBean = mList.get(pos)
                        if (isLogIn()) {
                            mViewModel.sortStock(userId!!, bean1.id, preStock.id)
                        } else {
                            removeFromList(bean1)
                            mList.add(bean1)
                            mAdapter?.notifyDataSetChanged()
                        }
                        SidiOptionalServiceImpl.bottomStockInCache(bean1)
                    }
                    // Group membership exists only on the server, so a logged-out user is sent to
                    // login. This check comes before the sort check.
                    R.id.tv_edit_belong -> {
                        if (!isLogIn()) {
                            AutoServiceUtil.getServiceImpl(IAccount::class.java)?.loginMaster(activity, null)
                            return@setClickListener
                        }
                        if (!isDefaultSort()) {
                            ToastUtils.showCusToast(context, "在排序状态下不支持编辑所属分组")
                            return@setClickListener
                        }
                        fetchBelongGroup(bean1)
                    }
                    R.id.tv_edit_list -> {
                        if (!isDefaultSort()) {
                            ToastUtils.showCusToast(context, "在排序状态下不支持编辑列表")
                            return@setClickListener
                        }
                        // The editor gets a copy of mList plus the group id. Its result can set
                        // flush, so the list is redrawn on return even if it looks unchanged.
                        val intent = Intent(activity, EditOptionalActivity::class.java)
                        val bundle = Bundle()
                        var editList: ArrayList<OptionalStockBean> = ArrayList()
                        editList.addAll(mList)
                        bundle.putParcelableArrayList(
                            "key_optional_stock_list",
                            editList
                        )
                        bundle.putString("key_group_id", mGroupId)
                        intent.putExtras(bundle)
                        launcher.launch(intent)
                    }
                    else -> {}
                }
            }
            window.showAtAbove(view)
        }
        true
    }

    /**
     * Splits the list into the stocks that will be opened, and as a side effect raises adjustCount
     * for each fund placed before clickPos. A fund at or after clickPos does not count.
     */
    private fun pickStockList(optionalList: MutableList<OptionalStockBean>, clickPos: Int) : MutableList<OptionalStockBean>{
        var openList = mutableListOf<OptionalStockBean>()
        var pos = 0
        for (b in optionalList) {
            if (b.isFund) {
                if (pos < clickPos) {
                    adjustCount++
                }
            } else {
                openList.add(b)
            }
            pos++
        }
        return openList
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_optional_stock
    }

    /**
     * The order matters: initData must set mGroupId before initObject uses it; findViews must
     * supply mEmptyView before anything is shown; and initViews must create mAdapter before
     * initObject's first showOptionalListView. The EventBus registration check avoids registering
     * twice when the view is rebuilt.
     */
    override fun initView(rootView: View) {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        initData()
        findViews(rootView)
        initViews()
        initObject()
        setListeners()
        initObserve()
    }

    /**
     * Nothing is read when there are no arguments, which leaves the group values set by setGroupId
     * untouched.
     */
    override fun initData() {
        arguments?.run {
            mGroupBean = requireArguments().getParcelable("key_group_bean")
            mGroupId = requireArguments().getString("key_group_id")
        }
    }

    private fun initViews() {
        initListHeader()
        initRecyclerView()
    }

    /**
     * Copies the names of the first six hot stocks into the six title views; an empty or missing
     * list leaves the titles as they are.
     */
    override fun initObserve() {
        mViewModel.hotStockLiveData.observe(viewLifecycleOwner) {
            if(it.list==null || it.list.size<=0) {
                return@observe
            }
            tv_stock_change_title1!!.text = it.list[0].stockName
            tv_stock_change_title2!!.text = it.list[1].stockName
            tv_stock_change_title3!!.text = it.list[2].stockName
            tv_stock_change_title4!!.text = it.list[3].stockName
            tv_stock_change_title5!!.text = it.list[4].stockName
            tv_stock_change_title6!!.text = it.list[5].stockName
        }
    }

    /**
     * The observers below are bound to viewLifecycleOwner, so they are re-added each time a view
     * is created, while the services are created only once.
     */
    private fun initObject() {
        if (mOptionalService == null) {
            mOptionalService = SidiOptionalServiceImpl(context)
        }
        mOptionalService!!.setGroupId(mGroupId)
        mOptionalService!!.registDataObserver(mObserver)
        // The index strip service exists only on the "-1" page, and its data reaches mZSObserver.
        if (needShowZSModule() && mHSListService == null) {
            mHSListService = HSListServiceImpl(context)
            mHSListService!!.setServiceName("自选股")
            mHSListService!!.registDataObserver(mZSObserver)
        }

        activity?.run {
            // Called for both cached and server lists; the cached list is supplied by
            // getStockCache and sortByCol.
            mViewModel.optionalStocks.observe(viewLifecycleOwner, { optionalList ->
                //拉列表数据成功，将本地缓存更新
                if(isLogIn() && isDefaultSort()) {
                    Storage.kv().putStr(mOptionalService!!.optionalKvKey, gson.toJson(optionalList))
                }

                // If the stocks are the same, nothing is redrawn; fillId only copies server ids
                // onto local rows that lack one.
                if (!isSameStocks(optionalList)) showOptionalListView(optionalList)
                else {
                    fillId(optionalList)
                }
                // Custom groups may mix funds and stocks, so they fetch fund quotes and the
                // service quotes. The all-stocks page uses only the service, and the fund page (or
                // an empty id) fetches only fund quotes.
                if(useBothServices()){
                    getHqAccordingly(optionalList)
                    mOptionalService!!.getOptionalInfo()
                }else if(useSidiService()){
                    mOptionalService!!.getOptionalInfo()
                }else{
                    getFundHq()
                }
                checkIfNeedCombine()
            })

            // Each NAV updates the matching entries in the cached fund list ("-2") and in mList.
            // The new values then reach storage by saving mList under the current group's key.
            mViewModel.fundNavs.observe(viewLifecycleOwner){fundNavList ->
                val favouriteStockList = SidiOptionalServiceImpl.getFavouriteStockList("-2")
                var iterator = (fundNavList as MutableList<FundNavBean>).iterator()
                while(iterator.hasNext()){
                    val fundNavBean = iterator.next()
                    if(!ObjectUtils.isEmpty(favouriteStockList)){
                        for (item in favouriteStockList) {
                            if (fundNavBean.fundCode == item.stockCode) {
                                item.now = SimpleNumberUtils.toDouble(fundNavBean.lastNav)
                                item.changeRatio = SimpleNumberUtils.toDouble(fundNavBean.percent)
                                iterator.remove()
                            }
                        }
                    }
                    if(ListUtils.isNotEmpty(mList)){
                        for(item in mList){
                            if (fundNavBean.fundCode == item.stockCode) {
                                item.now = SimpleNumberUtils.toDouble(fundNavBean.lastNav)
                                item.changeRatio = SimpleNumberUtils.toDouble(fundNavBean.percent)
                            }
                        }
                    }
                }
                Storage.kv().putStr(SidiOptionalServiceImpl.getOptionalKvKey(mGroupId), gson.toJson(mList))
            }

            // Holds the result of mOptionalService.sortByCol and is drawn as is, skipping the
            // same-stocks check.
            mViewModel.localSortedStocks.observe(viewLifecycleOwner, {
                showOptionalListView(it)
            })

            // A server-side reorder returns no list, so a refetch is forced, with flush making
            // sure the reordered rows are redrawn.
            mViewModel.sortStock.observe(viewLifecycleOwner, {
                flush = true
                if(isLogIn()) getServerOptionalStocks()
            })

            mViewModel.addToFav.observe(viewLifecycleOwner, {
                flush = true
                if(isLogIn()) getServerOptionalStocks()
            })

            mViewModel.addToFavErr.observe(viewLifecycleOwner, {
                if (!StringUtils.isEmpty(it.msg)) ToastUtils.showCusToast(context, it.msg)
            })

            // Shared by the server reply and the logged-out path. It relies on mToRemoveBean still
            // holding the row picked in the menu.
            mViewModel.removeFromFav.observe(viewLifecycleOwner, {
                //本地移除
                SidiOptionalServiceImpl.removeFromFavCache(mToRemoveBean)
                removeFromList(mToRemoveBean)
                //刷新列表
                mAdapter?.notifyDataSetChanged()
                if (ObjectUtils.isEmpty(mList)) {
                    mEmptyView!!.visibility = View.VISIBLE
                }

                // 提示
                ToastUtils.showCusToast(activity, "已从\"${getGroupName()}\"列表删除")
            })

            // One half of a join with optionalGroups: whichever reply arrives second marks the
            // selected groups and opens the dialog.
            mViewModel.optionalGroupsById.observe(viewLifecycleOwner, {
                mCheckGroups = it
                if (mGroupList == null) return@observe
                setSelectedState(it)
                showChangeBelongGroupAlert(ArrayList(mCheckGroups!!), ArrayList(mGroupList!!))
                mGroupList = null
                mCheckGroups = null
            })

            // The second half of the join; the order in which the two replies arrive does not
            // change the result.
            mViewModel.optionalGroups.observe(viewLifecycleOwner, {
                mGroupList = it
                if (mCheckGroups == null) return@observe
                setSelectedState(mCheckGroups!!)
                showChangeBelongGroupAlert(ArrayList(mCheckGroups!!), ArrayList(mGroupList!!))
                mGroupList = null
                mCheckGroups = null
            })

            // Refetching with mCurOptionalBean reopens the belong dialog, so the new group appears
            // in it.
            mViewModel.createAGroup.observe(viewLifecycleOwner, {
                mCreateGroupDialog?.dismiss()
                EventBus.getDefault().post(OptionalGroupsChangeEvent(OptionalGroupsChangeEvent.TYPE_ADD_GROUP, it))
                fetchBelongGroup(mCurOptionalBean)
            })

            // The error is shown inside the still-open create dialog, and the dialog stays open
            // for another try.
            mViewModel.createAGroupErr.observe(viewLifecycleOwner, {
                val msg = it.msg
                if (!StringUtils.isEmpty(msg) && mCreateGroupDialog != null) {
                    mCreateGroupDialog!!.setErrHint(msg)
                }
            })

            // Every row whose code and market both match gets a partial update, with the bean
            // passed as the payload.
            mViewModel.timeSharingLiveData.observe(viewLifecycleOwner, {
                it?.run {
                    for((index, bean) in mList.withIndex()) {
                        when {
                            bean.stockCode == code && bean.market == market -> {
                                mAdapter?.notifyItemChanged(index, this)
                            }
                        }
                    }
                }
            })
        }
        // The first draw comes from the service's cached favourites, before any refresh runs.
        showOptionalListView(mOptionalService?.getFavouriteStockList())
    }

    /**
     * 用服务端返回的数据补全本地列表中缺失的id
     * @param serverBeans
     */
    private fun fillId(serverBeans: List<OptionalStockBean>) {
        // Runs only when the first local row has no id. It fills consecutive id-less rows from the
        // server match by isEqual, and stops at the first row that already has an id.
        if (mList.size > 0 && TextUtils.isEmpty(mList.get(0).id) && serverBeans.isNotEmpty()) {
            for (bean in mList) {
                if (TextUtils.isEmpty(bean.id)) {
                    for (server in serverBeans) {
                        if (bean.isEqual(server)) {
                            bean.id = server.id
                            break
                        }
                    }
                } else break
            }
        }
    }

    /**
     * Only groups present in both lists are marked; no flags are cleared, which is why a fresh
     * list is required on every open.
     */
    private fun setSelectedState(checkGroups: List<GroupTabBean>) {
        mGroupList?.run {
            for (group in mGroupList!!) {
                for (checkGroup in checkGroups) {
                    if (group.id == checkGroup.id) group.isSelected = true
                }
            }
        }
    }

    private fun isAllStockPage() : Boolean{
        return "-1" == mGroupId
    }

    private fun isFundPage() : Boolean{
        return "-2" == mGroupId
    }

    /**
     * Fund page "基金", all-stocks page and the fallback "自选股", otherwise the group bean's name.
     */
    private fun getGroupName(): String {
        if(isFundPage()){
            return "基金"
        }
        var ret = "自选股"
        if(isAllStockPage()){
            return "自选股"
        }
        mGroupBean?.run {
            ret = groupName
        }
        return ret
    }

    /**
     * Removes only the first row equal to the given bean, and clears mToRemoveBean only when a
     * match is found.
     */
    private fun removeFromList(toRemoveBean: OptionalStockBean?) {
        val iterator = mList.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (bean.isEqual(toRemoveBean)) {
                iterator.remove()
                mToRemoveBean = null
                break
            }
        }
    }

    /**
     * A pending flush forces false once. Otherwise the lists are equal only if mList's first row
     * has an id, the first rows match, the sizes match, and mList contains every incoming bean.
     * For example, [A,B] against [A,B] with ids gives true; a different order such as [B,A] fails
     * on the first row.
     */
    private fun isSameStocks(optionalList: List<OptionalStockBean>): Boolean {
        if (flush) {
            flush = false
            return false
        }
        return when {
            ObjectUtils.isEmpty(optionalList) || ObjectUtils.isEmpty(mList) -> false
            StringUtils.isEmpty(mList[0].id) -> false
            !mList[0].isEqual(optionalList[0]) -> false
            optionalList.size != mList.size -> false
            else -> mList.containsAll(optionalList)
        }
    }

    /**
     * Rows use OptionalStockViewHolder with the shared horizontal scroller, so every row scrolls
     * with the header.
     */
    private fun initRecyclerView() {
        val viewHolderBinder = ViewHolderBinderHelper.getViewHolderBinder()
        val helper =
            viewHolderBinder.addViewHolderCreateHelper(OptionalStockBean::class.java, ViewHolderCreateHelper {
                OptionalStockViewHolder(
                    it,
                    binding.scrollTableLayout.scrollerHelper,
                    mViewModel, clickListener, longClickListener
                )
            })

        // The footer opens search and passes the group id, except on "-1", so that added stocks
        // land in the current group.
        val footHelper = ViewHolderCreateHelper{
            addViewHolder = OptionalStockFooterViewHolder(it, View.OnClickListener {
                val bundle = Bundle()
                if ("-1" != mGroupId) bundle.putString("key_group_id", mGroupId)
                JumpUtils.jumpSearch(context, bundle)
            })
            addViewHolder!!
        }

        mAdapter = OptionalStockAdapter(helper, mList, footHelper)
        binding.scrollTableLayout.recyclerView.visibility = View.VISIBLE
        binding.scrollTableLayout.setEmptyView(View.GONE)
        // Raises the recycled-holder limit for stock rows to 15.
        binding.scrollTableLayout.recyclerView.recycledViewPool.setMaxRecycledViews(viewHolderBinder.getViewType(OptionalStockBean::class.java), 15)
        binding.scrollTableLayout.setAdapter(mAdapter)
        mAdapter?.setFootVisible(true)
    }

    /**
     * The header manager supplies both the fixed left title and the scrolling right titles, copied
     * as a varargs array.
     */
    private fun initListHeader() {
        headerManager = HeaderManager(requireContext())
        binding.scrollTableLayout.setHeaderBg(R.drawable.fm_optional_header_bg)
        binding.scrollTableLayout.setHeaderMargin(CalculateUtils.dp(context, 6f)
            .toInt(), CalculateUtils.dp(context, 1f).toInt(), 0, 0)
        binding.scrollTableLayout.setDividerViewVisibility(View.GONE)
        binding.scrollTableLayout.setLeftTitle(headerManager!!.leftHeaderLayout)
        binding.scrollTableLayout.setRightTitle(
            *Arrays.copyOf(
                headerManager!!.rightHeadList,
                headerManager!!.rightHeadList.size
            )
        )
        // orderType 0 clears the column sort and reloads. Any other value stores the column and
        // direction. Both paths then call sortByCol, so in the reset case the service sort runs
        // twice.
        headerManager!!.onOrderClickListener = object : HeaderManager.OnOrderClickListener {
            override fun onOrderClick(orderIndex: Int, orderType: Int) {
                if(orderType == 0){
                    resetSortState()
                    //重新拉取排序后列表
                    if(isLogIn()){
                        getServerOptionalStocks()
                    }
                    mOptionalService!!.sortByCol(mViewModel.localSortedStocks)
                }else{
                    setSortState(orderIndex, orderType)
                }
                sortByCol()
            }
        }
        binding.scrollTableLayout.setDividerView(R.color.color_ebebeb, ScreenUtil.dpToPx(context, 0.5f).toInt())
        binding.scrollTableLayout.setRefreshEnabled(false)
        // Keeps the shared scroller in step with the header, and writes only when the offset
        // actually differs, which avoids feedback loops.
        binding.scrollTableLayout.setHorizonScrollChangeListener { horizontalScroll ->
            if (binding.scrollTableLayout.scrollerHelper.scrollX != horizontalScroll)
                binding.scrollTableLayout.scrollerHelper.setScrollX(null, horizontalScroll)
        }
    }

    /**
     * A built-in group is placed ahead of the server groups: "-2" for funds and "-1" for stocks.
     */
    private fun showChangeBelongGroupAlert(selectedGroups: ArrayList<GroupTabBean>, remoteList: ArrayList<GroupTabBean>) {
        if (mCurOptionalBean == null) return
        val groupList = ArrayList<GroupTabBean>()
        groupList.add(
            if (mCurOptionalBean!!.isFund) {
                GroupTabBean("-2", "自选基金")
            } else {
                GroupTabBean("-1", "自选股")
        })
        groupList.addAll(remoteList)
        ChangeBelongDialogFragment.open(parentFragmentManager, mCurOptionalBean, selectedGroups, groupList).setCalledFragment(this@OptionalStockFragment)
    }

    /**
     * Starts two requests whose replies are joined in the optionalGroupsById and optionalGroups
     * observers. bean must not be null.
     */
    fun fetchBelongGroup(bean: OptionalStockBean?) {
        mCurOptionalBean = bean
        val userId = AccountInfoUtil.getCuserId(context)
        mViewModel.getOptionalGroupsById(userId, bean!!.id)
        mViewModel.getGroupList(userId!!, true)
    }

    private fun isLogIn(): Boolean {
        return AccountInfoUtil.isMasterlLogin(context)
    }

    private var changeHotOptionalLayout: LinearLayout? = null
    private var fly_stock_change1: LinearLayout? = null
    private var fly_stock_change2: LinearLayout? = null
    private var fly_stock_change3: LinearLayout? = null
    private var fly_stock_change4: LinearLayout? = null
    private var fly_stock_change5: LinearLayout? = null
    private var fly_stock_change6: LinearLayout? = null
    private var tv_stock_change_title1: TextView? = null
    private var tv_stock_change_title2: TextView? = null
    private var tv_stock_change_title3: TextView? = null
    private var tv_stock_change_title4: TextView? = null
    private var tv_stock_change_title5: TextView? = null
    private var tv_stock_change_title6: TextView? = null
    private var tv_stock_change_range1: TextView? = null
    private var tv_stock_change_range2: TextView? = null
    private var tv_stock_change_range3: TextView? = null
    private var tv_stock_change_range4: TextView? = null
    private var tv_stock_change_range5: TextView? = null
    private var tv_stock_change_range6: TextView? = null
    private var tv_hot_stock_change: TextView? = null
    private var btn_add_stock: Button? = null
    private var hotStock1: Boolean? = true
    private var hotStock2: Boolean? = true
    private var hotStock3: Boolean? = true
    private var hotStock4: Boolean? = true
    private var hotStock5: Boolean? = true
    private var hotStock6: Boolean? = true
    private var hotListNum: Int? = 1

    /**
     * Shows the hot-stock picker and loads page 1 of six entries.
     */
    private fun initHotStock(rootView: View) {
        findHotView(rootView)
        changeHotOptionalLayout!!.visibility = View.VISIBLE
        getData(1)
    }

    private fun getData(pageNum: Int) {
       this.mViewModel.getHotStock(pageNum, 6, false)
    }

    //查找热门股票相关视图并设置点击事件
    private fun findHotView(rootView: View) {
        changeHotOptionalLayout = rootView.findViewById<LinearLayout>(R.id.lly_change_hot_optional)
        fly_stock_change1 = rootView.findViewById<LinearLayout>(R.id.fly_stock_change1)
        fly_stock_change2 = rootView.findViewById<LinearLayout>(R.id.fly_stock_change2)
        fly_stock_change3 = rootView.findViewById<LinearLayout>(R.id.fly_stock_change3)
        fly_stock_change4 = rootView.findViewById<LinearLayout>(R.id.fly_stock_change4)
        fly_stock_change5 = rootView.findViewById<LinearLayout>(R.id.fly_stock_change5)
        fly_stock_change6 = rootView.findViewById<LinearLayout>(R.id.fly_stock_change6)

        tv_stock_change_title1 = rootView.findViewById<TextView>(R.id.tv_stock_change_title1)
        tv_stock_change_range1 = rootView.findViewById<TextView>(R.id.tv_stock_change_range1)
        tv_stock_change_title2 = rootView.findViewById<TextView>(R.id.tv_stock_change_title2)
        tv_stock_change_range2 = rootView.findViewById<TextView>(R.id.tv_stock_change_range2)
        tv_stock_change_title3 = rootView.findViewById<TextView>(R.id.tv_stock_change_title3)
        tv_stock_change_range3 = rootView.findViewById<TextView>(R.id.tv_stock_change_range3)
        tv_stock_change_title4 = rootView.findViewById<TextView>(R.id.tv_stock_change_title4)
        tv_stock_change_range4 = rootView.findViewById<TextView>(R.id.tv_stock_change_range4)
        tv_stock_change_title5 = rootView.findViewById<TextView>(R.id.tv_stock_change_title5)
        tv_stock_change_range5 = rootView.findViewById<TextView>(R.id.tv_stock_change_range5)
        tv_stock_change_title6 = rootView.findViewById<TextView>(R.id.tv_stock_change_title6)
        tv_stock_change_range6 = rootView.findViewById<TextView>(R.id.tv_stock_change_range6)
        tv_hot_stock_change = rootView.findViewById<TextView>(R.id.tv_hot_stock_change)
        btn_add_stock = rootView.findViewById<Button>(R.id.btn_add_stock)

        // Each of the six tiles flips its own flag, and its background shows the checked state;
        // all tiles start out checked.
        fly_stock_change1!!.setOnClickListener(View.OnClickListener { view ->
            if (hotStock1 == true) {
                view?.setBackground(null)
            } else {
                view?.setBackgroundResource(R.drawable.stock_hot_checked)
            }
            hotStock1 = hotStock1 != true
        })
        fly_stock_change2!!.setOnClickListener(View.OnClickListener { view ->
            if (hotStock2 == true) {
                view?.setBackground(null)
            } else {
                view?.setBackgroundResource(R.drawable.stock_hot_checked)
            }
            hotStock2 = hotStock2 != true
        })
        fly_stock_change3!!.setOnClickListener(View.OnClickListener { view ->
            if (hotStock3 == true) {
                view?.setBackground(null)
            } else {
                view?.setBackgroundResource(R.drawable.stock_hot_checked)
            }
            hotStock3 = hotStock3 != true
        })
        fly_stock_change4!!.setOnClickListener(View.OnClickListener { view ->
            if (hotStock4 == true) {
                view?.setBackground(null)
            } else {
                view?.setBackgroundResource(R.drawable.stock_hot_checked)
            }
            hotStock4 = hotStock4 != true
        })
        fly_stock_change5!!.setOnClickListener(View.OnClickListener { view ->
            if (hotStock5 == true) {
                view?.setBackground(null)
            } else {
                view?.setBackgroundResource(R.drawable.stock_hot_checked)
            }
            hotStock5 = hotStock5 != true
        })
        fly_stock_change6!!.setOnClickListener(View.OnClickListener { view ->
            if (hotStock6 == true) {
                view?.setBackground(null)
            } else {
                view?.setBackgroundResource(R.drawable.stock_hot_checked)
            }
            hotStock6 = hotStock6 != true
        })
        // Collects the displayed names of the checked tiles into addStockList.
        btn_add_stock!!.setOnClickListener(View.OnClickListener { view ->
            val addStockList = arrayListOf<String>()
            if(hotStock1==true) {
                val stockName1 = tv_stock_change_title1?.text as String
                addStockList.add(stockName1)
            }
            if(hotStock2==true) {
                val stockName1 = tv_stock_change_title2?.text as String
                addStockList.add(stockName1)
            }
            if(hotStock3==true) {
                val stockName1 = tv_stock_change_title3?.text as String
                addStockList.add(stockName1)
            }
            if(hotStock4==true) {
                val stockName1 = tv_stock_change_title4?.text as String
                addStockList.add(stockName1)
            }
            if(hotStock5==true) {
                val stockName1 = tv_stock_change_title5?.text as String
                addStockList.add(stockName1)
            }
            if(hotStock6==true) {
                val stockName1 = tv_stock_change_title6?.text as String
                addStockList.add(stockName1)
            }
        })

        // Each tap requests the next page of six. A null count stops the paging.
        tv_hot_stock_change!!.setOnClickListener(View.OnClickListener { view ->
            hotListNum = if(hotListNum!=null) hotListNum?.plus(1) else null
            hotListNum?.run {
                getData(this)
            }
        })
    }

    /**
     * An empty id never matches, even when mGroupId is also empty.
     */
    fun isSameGroupId(groupId: String) : Boolean{
        return if(StringUtils.isEmpty(groupId)) false else groupId == mGroupId
    }

    /**
     * The service is updated too, so its cache key and its sort follow the new group.
     */
    fun setGroupId(groupId: String?) {
        mGroupId = groupId;mOptionalService?.setGroupId(groupId)
    }

    fun getGroupId(): String? {
        return mGroupId
    }

    /**
     * 默认指数：上证指数、深证成指、创业板指
     * @return
     */
    private fun getDefaultZsBeans(): ArrayList<ListCacheBean> {
        // Placeholder rows, with "--" in every value column, that fill the index strip until real
        // quotes arrive.
        val defaultZsList: ArrayList<ListCacheBean> = ArrayList()
        val shzs = ListCacheBean()
        shzs.cacheCol1 = "--"
        shzs.cacheCol2 = "--"
        shzs.cacheCol3 = "--"
        shzs.code = "000001"
        shzs.market = "SH"
        shzs.name = "上证指数"
        shzs.type = 15
        defaultZsList.add(shzs)
        val szcz = ListCacheBean()
        szcz.cacheCol1 = "--"
        szcz.cacheCol2 = "--"
        szcz.cacheCol3 = "--"
        szcz.code = "399001"
        szcz.market = "SZ"
        szcz.name = "深证成指"
        szcz.type = 7
        defaultZsList.add(szcz)
        val cyb = ListCacheBean()
        cyb.cacheCol1 = "--"
        cyb.cacheCol2 = "--"
        cyb.cacheCol3 = "--"
        cyb.code = "399006"
        cyb.market = "SZ"
        cyb.name = "创业板指"
        cyb.type = 7
        defaultZsList.add(cyb)
        return defaultZsList
    }

    /**
     * The merge prompt appears only after login on "-1" or "-2", and only once after each logout.
     */
    private fun checkIfNeedCombine() {
        if(needCheck(AccountInfoUtil.isMasterlLogin(context))){
            checkCombination()
        }
    }

    private fun needCheck(isLogin: Boolean) : Boolean{
        return isLogin && hadLogout() && (isFundPage() || isAllStockPage())
    }

    /**
     * Defaults to true, so a first install counts as logged out.
     */
    private fun hadLogout(): Boolean {
        return Storage.kv().getBool("key_had_logout", true)
    }

    /**
     * Adds up how many local fund and stock entries differ from the account. The prompt is shown
     * only when at least one differs, and the flag is then cleared so it is not asked again before
     * the next logout.
     */
    private fun checkCombination() {
        if (mOptionalService == null) return
        var diffCount = 0
        diffCount += mOptionalService!!.findFundDiffSet()
        diffCount += mOptionalService!!.findStockDiffSet()
        if (diffCount > 0) {
            showCombinationAlert(diffCount)
            Storage.kv().putBool("key_had_logout", false)
        }
    }

    /**
     * EventBus dispatches this by event type. Logging out re-arms the merge check and empties the
     * table.
     */
    fun onEvent(event: MasterLogoutEvent?) {
        Storage.kv().putBool("key_had_logout", true)
        mList.clear()
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * 登录成功后，隐藏“未登录，去登录”横幅
     */
    fun onEvent(event: MasterLoginSuccess?) {
        mloginLL!!.visibility = View.GONE
    }

    /**
     * open_type 10001 opens the market info page. 10004 opens the trade page when the capital
     * account is logged in, and otherwise starts its login; any other value does nothing.
     */
    fun onEvent(event: OpenStkWarnInfoListByConversionEvent?) {
        if (event != null) {
            val openType = event.bundle.getInt("open_type", -1)
            event.bundle.getBoolean("is_replace")
            val paramBean = MarketHelper.parseMarketParam(event.bundle)
            if (openType == 10001) {
                SecuritiesMarketInfoActivity.open(context, paramBean as BasicStockBean)
            } else if (openType == 10004) {
                if (!AccountInfoUtil.isCapitalLogin(context)) {
                    AutoServiceUtil.getServiceImpl(IAccount::class.java)?.loginJumpPage(activity, null, true)
                } else {
                    val index = event.bundle.getInt("key_index")
                    SecuritiesMarketInfoActivity.openTrade(context, index, paramBean.name, paramBean.market,
                        paramBean.code, paramBean.typeStr)
                }
            }
        }
    }

    /**
     * The count is shown in the prompt. Merging sends the fund differences with their own group
     * ids and the stock differences without one, as two separate addToFav calls; each success sets
     * flush and refetches the list.
     */
    private fun showCombinationAlert(diffCount: Int) {
        val dialog = InputAlertDialog.Builder(context)
        dialog.setPromptInfo("温馨提示")
            .setContentText(String.format("您的设备当前有%s个自选，是否合并加入自选？", diffCount))
            .setRightText("立即并入").setRightListener{
                dialog.dismissDialog()
                val favArray = JSONArray()
                val fundArray = JSONArray()
                var fundDiffList = mOptionalService!!.getFundDiffList()
                var stockDiffList = mOptionalService!!.getStockDiffList()
                if (ObjectUtils.isNotEmpty(fundDiffList)) {
                    //增加基金
                    fundDiffList.forEach {
                        favArray.put(OptionalStockBean.getJsonObject(it, it.groupId))
                    }
                }
                if (ObjectUtils.isNotEmpty(stockDiffList)) {
                    //增加股票
                    stockDiffList.forEach {
                        fundArray.put(OptionalStockBean.getJsonObject(it))
                    }
                }
                if (favArray.length() > 0) {
                    mViewModel.addToFav(AccountInfoUtil.getCuserId(context)!!, JsonParser.parseString(favArray.toString()))
                }
                if (fundArray.length() > 0) {
                    mViewModel.addToFav(AccountInfoUtil.getCuserId(context)!!, JsonParser.parseString(fundArray.toString()))
                }
            }.setLeftText("下次再说").setLeftListener {
                dialog.dismissDialog()
            }.build().show()
    }

    /**
     * The empty view's button doubles as the add entry, using the same group rule as the footer.
     */
    fun findViews(root: View) {
        mZScontainer = root.findViewById<LinearLayout>(R.id.zsDataContainerll)
        zsLayout = root.findViewById<View>(R.id.layout_info_row)
        mEmptyView = root.findViewById<MyEmptyView>(R.id.optional_layout)
        mIvAdd = mEmptyView!!.btn
        mIvAdd!!.setOnClickListener {
            val bundle = Bundle()
            if ("-1" != mGroupId) bundle.putString("key_group_id", mGroupId)
            JumpUtils.jumpSearch(requireContext(), bundle)
        }
        mBtnClose = root.findViewById<ImageView>(R.id.iv_close)
        mBtnLogin = root.findViewById<View>(R.id.tv_log_in)
        mloginLL = root.findViewById<View>(R.id.ll_optional_login_bar)
        imgRemind = root.findViewById<ImageView>(R.id.img_optional_remind)
    }

    /**
     * Closing the login bar only hides it for this view; refresh and onViewCreated set it again
     * from the login state.
     */
    fun setListeners() {
        mBtnClose!!.setOnClickListener { mloginLL!!.visibility = View.GONE }
        mBtnLogin!!.setOnClickListener {
            AutoServiceUtil.getServiceImpl(IAccount::class.java)?.loginJumpPage(activity, null, false)
        }

        isAllStockPage()
    }

    /**
     * A null list only shows the empty view and keeps mList. A non-null list, even an empty one,
     * replaces mList entirely.
     */
    fun showOptionalListView(optionalList: List<OptionalStockBean>?) {
        var hasData =false
        optionalList?.run {
            hasData = isNotEmpty()
        }
        mEmptyView!!.visibility = if (hasData) View.GONE else View.VISIBLE
        if(optionalList != null) {
            mList.clear()
            mList.addAll(optionalList)
            mAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * On the first run, the service's old favourites are copied as "-1" entries into the new cache
     * key and the migration flag is set. The fund page then reads its own list, while every other
     * page shows the migrated list. After that, each page reads its group's cache.
     */
    private fun getStockCache() {
        var ret = arrayListOf<OptionalStockBean>()
        if (!isMigrated()){
            //未迁移时，将mOptionalService中的自选数据写入缓存
            mOptionalService!!.dataList.forEach {
                ret.add(OptionalStockBean(it.code, it.name, it.market, it.type, "-1"))
            }
            Storage.kv().putBool("quotation_optional_isMigration", true)
            Storage.kv().putStr(SidiOptionalServiceImpl.getOptionalKvKey("-1"), gson.toJson(ret))

            if(isFundPage()){
                ret = SidiOptionalServiceImpl.getFavouriteStockList(mGroupId)
            }
        } else {
            ret = SidiOptionalServiceImpl.getFavouriteStockList(mGroupId)
        }
        mViewModel.optionalStocks.value = ret
    }

    /**
     * False until getStockCache has written the migrated list.
     */
    private fun isMigrated(): Boolean {
        return Storage.kv().getBool("quotation_optional_isMigration", false)
    }

    //    v3版首页预警与资讯点击处理
    private val newsAndRemindV3FunListener = View.OnClickListener { view ->
        val id = view.id
        // The news entry needs the master login; without it, the user is sent to login.
        if (id == R.id.layout_optional_news) {
            if (AccountInfoUtil.isMasterlLogin(view.context)) {
                AutoServiceUtil.getServiceImpl(IOption::class.java)?.open(context)
            } else {
                AutoServiceUtil.getServiceImpl(IAccount::class.java)?.loginJumpPage(context, null, false)
            }
        } else if (id == R.id.layout_optional_remind) {
            var conversationID = PreferencesUtils.getString(context, "conv_stk_warn_id", "")
            if (!AccountInfoUtil.isMasterlLogin(context)) {
                AutoServiceUtil.getServiceImpl(IAccount::class.java)?.loginMaster(context, null)
            } else {
                // The reminders open only when a conversation id is stored, and opening them
                // resets the unread count to 0.
                if (!TextUtils.isEmpty(conversationID)) {
                    SecuritiesMarketInfoActivity.openRemind(context)
                    PreferencesUtils.putInt(context, "sp_key_stk_warn_unread", 0)
                }
            }
        }
    }

    private var zsLayout: View? = null
    /**
     * An empty list is replaced by the three default indices, built once and reused.
     */
    private val mZSObserver = IDataChangeObserver { type, obj ->
        var zsList = obj as ArrayList<ListCacheBean>
        if (zsList.isEmpty()) {
            if (defaultZsList == null) defaultZsList = getDefaultZsBeans()
            zsList = defaultZsList as ArrayList<ListCacheBean>
        }

        zsModule?.setModuleDataList(zsList)
    }

    /**
     * Receives quote batches from mOptionalService. It merges them into the cached favourites,
     * saves the result, sorts it with the service comparator and redraws.
     */
    private val mObserver: IDataChangeObserver = object : IDataChangeObserver {
        override fun onDataChanged(type: Int, obj: Any) {
            // The returned list is the cache, so cached rows without a quote keep their old
            // values, and quotes for stocks not in the cache are dropped.
            var optionalList = fillValue(obj as ArrayList<OptionalStockBean>)
            Storage.kv().putStr(mOptionalService!!.optionalKvKey, gson.toJson(optionalList))

            var beans: ArrayList<OptionalStockBean> = optionalList
            Collections.sort(beans, mOptionalService!!.getComparator())
            showOptionalListView(beans)
        }

        /**
         * 补全 最新价/涨跌幅
         * @param obj
         * @return
         */
        private fun fillValue(obj: java.util.ArrayList<OptionalStockBean>): ArrayList<OptionalStockBean> {
            // Each incoming bean updates the first cached entry equal to it and is then removed
            // from the input.
            val ret = mOptionalService!!.getFavouriteStockList()
            val iterator = obj.iterator()
            while (iterator.hasNext()) {
                val bean = iterator.next()
                for (stockInCache in ret) {
                    if (bean.isEqual(stockInCache)) {
                        stockInCache.stockName = bean.stockName
                        stockInCache.isSuspend = bean.isSuspend
                        stockInCache.now = bean.now
                        stockInCache.changeRatio = bean.changeRatio
                        stockInCache.changeValue = bean.changeValue
                        stockInCache.upSpeed = bean.upSpeed
                        stockInCache.yesterday = bean.yesterday
                        stockInCache.hsl = bean.hsl
                        stockInCache.type = bean.type
                        stockInCache.cdrFlag = bean.cdrFlag
                        stockInCache.kcbFlag = bean.kcbFlag
                        stockInCache.cha4SubType = bean.cha4SubType
                        iterator.remove()
                        break
                    }
                }
            }
            return ret
        }
    }

    /**
     * Being shown reloads the data and restarts the service that this page kind uses; being hidden
     * stops them.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refresh()
            if (mOptionalService != null && (useSidiService() || useBothServices())) {
                mOptionalService!!.onResume()
            }
            mHSListService?.onZSResume()

        } else {
            if (mOptionalService != null && (useSidiService() || useBothServices())) {
                mOptionalService!!.onStop()
            }
            mHSListService?.onZSStop()
        }
    }

    /**
     * 1 gives the down icon, 2 the up icon, and any other value the unsorted icon.
     */
    private fun getOrderIcon(sortType: Int): Int {
        return if(1 == sortType){
            R.drawable.market_sort_down_icon
        }else if(2 == sortType){
            R.drawable.market_sort_up_icon
        }else{
            R.drawable.market_sort_un_icon
        }
    }

    /**
     * findViews has run by now, so the login bar reflects the current login state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(mloginLL !=null)
            mloginLL!!.visibility = if (AccountInfoUtil.isMasterlLogin(activity)) View.GONE else View.VISIBLE
    }
    /**
     * Quotes resume only when both this fragment and its parent are visible; pages that use
     * neither service fetch fund quotes.
     */
    override fun onResume() {
        super.onResume()
        val parent = parentFragment
        if (parent != null && !isHidden && !parent.isHidden){
            if (useBothServices()) {
                mOptionalService?.onResume()
            } else if(useSidiService()){
                mOptionalService?.onResume()
            } else{
                getFundHq()
            }
            mHSListService?.onZSResume()

            refresh()
        }
        if("-2" == mGroupId){
            Dot.onPageStart("A031401基金-自选")
        }
    }

    /**
     * True for any non-empty id other than "-1" and "-2", which is what marks a custom group.
     */
    private fun useBothServices(): Boolean {
        return !StringUtils.isEmpty(mGroupId) && !isFundPage() && !isAllStockPage()
    }

    /**
     * The cached list is always shown first. When logged in, the server list follows and passes
     * through the same optionalStocks observer.
     */
    fun refresh() {
        if (activity == null) return
        if (AccountInfoUtil.isMasterlLogin(activity)) {
            getStockCache()
            getServerOptionalStocks()
            if(mloginLL !=null)
                mloginLL!!.visibility = View.GONE
        } else {
            if(mloginLL !=null)
                mloginLL!!.visibility = View.VISIBLE
            getStockCache()
        }
    }

    /**
     * True when there are at most three entries and each is 000001 of type 15, 399001 or 399006;
     * an empty or null list is also true.
     */
    private fun isDefaultStocks(optionalList: ArrayList<OptionalBean>?): Boolean {
        val size =  optionalList?.run { size } ?:0
        if(size > 3){
            return false
        }
        for(i in 0 until size){
            val bean =  optionalList!![i]
            val code = bean.code
            if(("000001" == code && bean.type == 15) || "399001" == code || "399006" == code){
                continue
            }else{
                return false
            }
        }
        return true
    }

    /**
     * Joins the codes of the fund rows with "|". For example, [F1, S, F2] gives "F1|F2", and a
     * list without funds sends nothing.
     */
    fun getHqAccordingly(optionalList: List<OptionalStockBean>) {
        if(ObjectUtils.isEmpty(optionalList)){
            return
        }
        val fundList = StringBuilder()
        var size = optionalList.size
        for(i in 0 until size){
            val stockBean = optionalList[i]
            if(stockBean.isFund){
                fundList.append(stockBean.stockCode).append("|")
            }
        }
        if(!StringUtils.isEmpty(fundList.toString())){
            // Drops the trailing separator left by the loop.
            fundList.deleteCharAt(fundList.length -1)
            mViewModel.getFundHq(fundList.toString())
        }
    }

    /**
     * Unlike getHqAccordingly, every row's code is sent; [A, B, C] becomes "A|B|C".
     */
    private fun getFundHq(){
        if(mList.isEmpty()){
            return
        }
        val fundList = StringBuilder()
        var size = mList.size
        for(i in 0 until size){
            val stockBean = mList[i]
            fundList.append(stockBean.stockCode)
            if(i != mList.size-1){
                fundList.append("|")
            }
        }
        mViewModel.getFundHq(fundList.toString())
    }

    private fun useSidiService(): Boolean {
        return isAllStockPage()
    }

    /**
     * Same test as isAllStockPage: the index strip exists only on "-1".
     */
    private fun needShowZSModule(): Boolean {
        return "-1" == mGroupId
    }

    override fun onPause() {
        super.onPause()
        // All quote push subscriptions are dropped when the page pauses.
        QuotationPushHelper.unRegisterAllPushStocks()
        if ((useSidiService() || useBothServices()) && mOptionalService != null) {
            mOptionalService!!.onStop()
        }
        mHSListService?.onZSStop()
        if("-2" == mGroupId){
            Dot.onPageEnd("A031401基金-自选")
        }
    }

    /**
     * An empty group id falls back to "-1", and the reply arrives on optionalStocks.
     */
    fun getServerOptionalStocks(): Unit? {
        val userId = AccountInfoUtil.getCuserId(context)
        val groupId = if (StringUtils.isEmpty(mGroupId)) "-1" else mGroupId
        mViewModel.getStockList(userId!!, groupId!!, true)
        return Unit
    }

    /**
     * The server is updated only when a cid is given; the logged-in stocks are deleted from the
     * service in either case.
     */
    fun logout(cid: String?){
        if(!TextUtils.isEmpty(cid)) OptionalHelper.logoutUpdateServerOptional(mOptionalService as BaseOptionalServiceImpl?, cid, context)
        mOptionalService!!.deleteLoginStocks()
    }

    fun hotData(): String {
        val beans = mOptionalService!!.getHotDataListJsonStr(true, arrayOf("7","15"))
        return beans
    }

    /**
     * The server copy is updated only for a non-empty user id other than "-1".
     */
    private fun copyDefautStockToMe(){
        mOptionalService!!.copyDefaultStock()
        val userId = AccountInfoUtil.getCuserId(context)
        if(!TextUtils.isEmpty(userId) && "-1" != userId)
            OptionalHelper.updateServerOptional(mOptionalService as BaseOptionalServiceImpl?, userId, context)
    }

    /**
     * Sets the flag only while logged out, and only when attached to an activity.
     */
    private fun setAddDefaultStockFlag(){
        if(activity == null){
            return
        }
        if(!AccountInfoUtil.isMasterlLogin(activity)){
            //未登录
            PreferencesUtils.putBoolean(activity, "added_default_stock", true)
        }
    }

    /**
     * Unregisters what initView and initObject registered, so the events and data observers stop
     * reaching this destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        mOptionalService?.unRegistDataObserver(mObserver)
        mHSListService?.unRegistDataObserver(mZSObserver)
        mHSListService = null
        if(binding.scrollTableLayout != null){
            binding.scrollTableLayout.onClearCachePool()
        }
    }

    /**
     * Stops the same services that onPause stops.
     */
    override fun onStop() {
        super.onStop()
        if ((useSidiService() || useBothServices()) && mOptionalService != null) {
            mOptionalService!!.onStop()
        }
    }

    /**
     * In default order, a logged-in user gets a server refetch and returns early; a logged-out
     * user gets the cached favourites and then the service sort. Column sorts go straight to the
     * service, and the result arrives in localSortedStocks.
     */
    fun sortByCol(){
        if(isDefaultSort()){
            //列表排序为默认排序情况下，重新拉取初始列表
            if(isLogIn()){
                getServerOptionalStocks()
                return
            }else{
                val favouriteStockList = mOptionalService!!.getFavouriteStockList()
                mViewModel.optionalStocks.value = favouriteStockList
            }
        }
        mOptionalService!!.sortByCol(mViewModel.localSortedStocks)
    }
    /**
     * Used as the gate for pin, bottom, regroup and edit, which only make sense in server order.
     */
    private fun isDefaultSort() : Boolean{
        return mOptionalService!!.isDefaultSort
    }
    private fun resetSortState(){
        mOptionalService?.resetSortState()
    }
    /**
     * The column is stored before the direction.
     */
    private fun setSortState(col: Int, sort: Int){
        mOptionalService?.run {
            setSortCol(col)
        }
        mOptionalService?.run {
            setSortDirection(sort)
        }
    }
    fun clearList() {
        mList.clear()
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * An empty name shows an inline hint and keeps the dialog open. The dialog is kept in
     * mCreateGroupDialog so the createAGroup observers can close it or show a server error in it.
     */
    fun showCreateGroupAlert(){
        val dialog = InputAlertDialog.Builder(context)
        dialog.run {
            setPromptInfo("请输入自选股组名")
                .setHintText("最多8个汉字16个字符")
                .setRightText("确定").setRightListener {
                    val num = dialog.inputContent
                    if (StringUtils.isEmpty(num)) {
                        dialog.setErrHint("请输入自选股组名")
                        return@setRightListener
                    }

                    mViewModel.createAGroup(num!!, AccountInfoUtil.getCuserId(context), true)
                }.setLeftText("取消").setLeftListener { dialog.dismissDialog() }
        }
        mCreateGroupDialog = dialog.build()
        mCreateGroupDialog!!.show()
    }

    fun onShowing() {}

    override fun setTheme() {}

    override fun showLoadingView() {}
}
