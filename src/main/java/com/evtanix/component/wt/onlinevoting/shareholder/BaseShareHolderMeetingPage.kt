/*
 * Shows a list of shareholder meetings, lets the user narrow it with a search box, and opens a
 * detail page when a row is tapped. In onCreate, initView wires up the search box, keyboard, touch
 * reporting and a title-bar button, and loadShareholders then asks the view model for data. Each
 * list the view model emits replaces the adapter's data, and the adapter is attached again. Each
 * keystroke sends the text through the adapter's Filter, which swaps the visible list and switches
 * the no-data view. The isXy flag from the constructor goes to the data request and to both
 * navigation targets.
 */
package com.evtanix.component.wt.onlinevoting.shareholder

import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.inputmanager.IHXInputManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.wt.onlinevoting.databinding.HxWtOnlinevotingVotingQueryBinding
import com.evtanix.component.wt.onlinevoting.databinding.PageWtOnlinevotingMeetingOfShareholdersBinding
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel
import com.evtanix.component.wt.onlinevoting.property.OnlineVotingPropertyUtils
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.ui.style.keyboard.keyboard.impl.IAllSupportKeyboard

@HXPageEntryPoint
open class BaseShareHolderMeetingPage(
    private val isXy: Boolean
) : Hilt_BaseShareHolderMeetingPage() {

    /**
     * This can be null; the safe call below skips keyboard binding when no service is returned.
     */
    private val inputManager2 = Router.getService(IHXInputManager::class.java)

    override val viewBinding: PageWtOnlinevotingMeetingOfShareholdersBinding by ViewBindingLazy(
        PageWtOnlinevotingMeetingOfShareholdersBinding::class,
        this,
        null
    )

    override val viewModel: BaseShareHolderMeetingPageViewModel by viewModels()

    /**
     * There is one adapter for the page's lifetime, shared by the search watcher and the data
     * observer.
     */
    private var shareholderAdapter = ShareholderAdapter()

    /**
     * This holds the last list emitted by the view model and starts empty until the first
     * emission.
     */
    private var shareholders: List<ShareHolderMeetingInfoModel> = mutableListOf()

    override fun onCreate() {
        super.onCreate()
        // initView runs before loadShareholders, so the search box and title button are wired
        // before any data arrives.
        initView()
        loadShareholders()
    }

    /**
     * allShareholders is the full source list, and filteredShareholders is what is shown; row
     * positions and the item count both refer to the filtered list.
     */
    inner class ShareholderAdapter :
        ViewBindingAdapter<HxWtOnlinevotingVotingQueryBinding>(), Filterable {
        private var allShareholders: List<ShareHolderMeetingInfoModel> = mutableListOf()
        private var filteredShareholders: List<ShareHolderMeetingInfoModel> = mutableListOf()

        override fun bindView2(
            viewBinding: HxWtOnlinevotingVotingQueryBinding,
            position: Int
        ) {
            // The position indexes the filtered list, since getItemCount reports its size.
            val shareholderInfo = filteredShareholders[position]
            viewBinding.tvCodeAndName.text =
                shareholderInfo.companyName + "  " + shareholderInfo.companyCode
            viewBinding.tvVoteTitle.text = shareholderInfo.meetingName
            // beginDate is expected in yyyyMMdd form and is shown as yyyy-MM-dd.
            viewBinding.tvVoteDate.text = VotingUtils.convertDateFormat(
                shareholderInfo.beginDate, "yyyyMMdd", "yyyy-MM-dd"
            )
            // A non-empty exchangeId is used to look up the market name; otherwise the model's own
            // marketName is shown.
            if (shareholderInfo.exchangeId.isNotEmpty()) {
                viewBinding.tvCodeMarket.text =
                    VotingUtils.getMarketNameByExchangeId(shareholderInfo.exchangeId)
            } else {
                viewBinding.tvCodeMarket.text = shareholderInfo.marketName
            }

            // A property switch picks the row layout. Meeting mode shows meetingSeq and
            // shareholderEndDate and hides the market. The other mode shows symbol, market and a
            // reformatted endDate.
            if (OnlineVotingPropertyUtils.getProperty().showMeetingInfo) {
                viewBinding.tvVoteCodeTitle.text = "股东大会编码"
                viewBinding.tvVoteCode.text = shareholderInfo.meetingSeq
                viewBinding.tvCodeMarket.visibility = View.GONE

                //股东大会结束日
                viewBinding.tvVoteLastDateTitle.text = "股东大会结束日"
                // Unlike endDate in the other branch, shareholderEndDate is shown as-is, with no
                // format conversion.
                viewBinding.tvVoteLastDate.text = shareholderInfo.shareholderEndDate
            } else {
                viewBinding.tvVoteCode.text = shareholderInfo.symbol
                if (shareholderInfo.exchangeId.isNotEmpty()) {
                    viewBinding.tvCodeMarket.text =
                        VotingUtils.getMarketNameByExchangeId(shareholderInfo.exchangeId)
                } else {
                    viewBinding.tvCodeMarket.text = shareholderInfo.marketName
                }
                viewBinding.tvVoteLastDate.text = VotingUtils.convertDateFormat(
                    shareholderInfo.endDate, "yyyyMMdd", "yyyy-MM-dd"
                )
            }

            // The listener is set again on every bind, so a recycled row always navigates with the
            // item it currently shows.
            viewBinding.root.setDebouncedClickListener {
                val param = EQParam()
                // The row's model goes along as the param value, together with the isXy flag.
                param.putExtraKeyValue("isXy", isXy)
                param.value = shareholderInfo
                param.valueType = 5
                val intent = HXIntent(3842).setParam(param)
                this@BaseShareHolderMeetingPage.navigate(intent)
            }
        }

        override fun getItemCount(): Int {
            return filteredShareholders.size
        }

        /**
         * Android runs performFiltering on a worker thread and publishResults on the main thread.
         */
        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(constraint: CharSequence): FilterResults {
                    val filterResults = FilterResults()
                    // Empty text restores the full list. Otherwise, an item is kept when its
                    // symbol or companyCode contains the text as a case-sensitive substring. For
                    // example, "600" keeps any item whose symbol or companyCode includes "600".
                    if (constraint.toString().isNotEmpty()) {
                        //过滤
                        val filteredList = mutableListOf<ShareHolderMeetingInfoModel>()
                        for (i in allShareholders.indices) {
                            if (allShareholders[i].symbol.contains(
                                    constraint,
                                    ignoreCase = false
                                )
                                || allShareholders[i].companyCode.contains(
                                    constraint,
                                    ignoreCase = false
                                )
                            ) {
                                filteredList.add(allShareholders[i])
                            }
                        }
                        filterResults.values = filteredList
                    } else {
                        //复位
                        filterResults.values = allShareholders
                    }
                    return filterResults
                }

                override fun publishResults(constraint: CharSequence, results: FilterResults) {
                    // Because the no-data view is switched here as well, it also appears when a
                    // search matches nothing.
                    filteredShareholders = results.values as List<ShareHolderMeetingInfoModel>
                    if (filteredShareholders.isEmpty()) {
                        this@BaseShareHolderMeetingPage.viewBinding.rlNoData.visibility = View.VISIBLE
                    } else {
                        this@BaseShareHolderMeetingPage.viewBinding.rlNoData.visibility = View.GONE
                    }
                    // The whole list is redrawn, since the filtered list can change arbitrarily.
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Both lists point to the new list, so every item is visible, and no notify is sent here;
         * the caller attaches the adapter afterwards.
         */
        fun setData(list: List<ShareHolderMeetingInfoModel>) {
            allShareholders = list
            filteredShareholders = list
        }

    }

    private fun initView() {

        // This reports a page-view event each time the view is set up.
        VotingUtils.reportEvent("shareholder_page", EventParam())

        viewBinding.rvContent.layoutManager = LinearLayoutManager(context)
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.hxui_color_37)))
        }
        viewBinding.etVoteSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Only onTextChanged acts, filtering again with the full current text on each change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                shareholderAdapter.filter.filter(
                    s.toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // This attaches the app's own keyboard to the search box, if the input manager service
        // exists.
        inputManager2?.bindKeyboard(
            this,
            viewBinding?.etVoteSearch,
            IAllSupportKeyboard::class.java
        )

        // An event is reported only on ACTION_DOWN. Returning false lets the touch continue
        // normally, so focus and the keyboard still work.
        viewBinding.etVoteSearch.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                VotingUtils.reportExtensionEvent("tr_6_1_2_2", EventParam())
            }
            return@setOnTouchListener false
        }

        // This title-bar text button opens the voting query page, whose page id comes from
        // resources.
        val voteTextView = TitleBarUtils.createRightTextView(context, "投票查询")
        titleBar.addRightView(voteTextView)
        voteTextView.setOnClickListener {
            val pageid = context.resources.getInteger(R.integer.hx_wt_voting_pageid)
            val param = EQParam()
            param.valueType = 46
            param.dispatchType = 2
            // The isXy flag goes to the query page as well.
            param.putExtraKeyValue("isXy", isXy)
            navigate(HXIntent(pageid).setParam(param))
            VotingUtils.reportExtensionEvent("tr_6_1_2_1", EventParam())
        }
    }

    private fun loadShareholders() {
        // The request starts before the observer is registered. LiveData still delivers its latest
        // value once the observer is active, so the result is not lost.
        viewModel.requestQueryShareHolder(isXy)
        viewModel.shareholderTable.observe(this) {
            shareholders = it
            // An empty result shows the no-data view instead of the list.
            if (shareholders.isEmpty()) {
                viewBinding.rlNoData.visibility = View.VISIBLE
            } else {
                viewBinding.rlNoData.visibility = View.GONE
            }
            shareholderAdapter.setData(shareholders)
            // The adapter is attached again on every emission, after setData, so the list redraws
            // with the new data.
            viewBinding.rvContent.adapter = shareholderAdapter
        }
    }
}
