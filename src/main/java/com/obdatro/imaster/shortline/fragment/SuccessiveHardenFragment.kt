/*
 * Shows a ranked stock list for the type passed to newInstance and keeps its price fields current.
 * initData asks SuccessiveHardenViewModel for the list, and its observer turns each stock into a
 * row with the score in data slot 0 and "--" in the other slots, then requests quotes in batches.
 * The quote observer copies the returned values into the matching rows, sorts the rows by slot 1
 * in descending order and redraws. stockList backs the adapter and is changed in place under
 * synchronized blocks. onResume registers a timer task and onPause removes it again.
 */
package com.obdatro.imaster.shortline.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.basics.uikit.adapter.MultiTypeAdapter
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.imaster.quotation.utils.QuotationAlarmManager
import com.obdatro.imaster.quotation.viewmodel.QuotationViewModel
import com.obdatro.imaster.shortline.adapter.SuccessiveHardenViewHolder
import com.obdatro.imaster.shortline.viewmodel.SuccessiveHardenViewModel
import com.obdatro.imaster.utils.ListUtils
import com.jalvirex.android.quotation.R
import com.jalvirex.android.quotation.databinding.FmShortlineSuccessHardenBinding
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh
import com.jalvirex.aqf.bean.MultiTypeListBean
import com.jalvirex.aqf.services.TimerService
import com.jalvirex.aqf.utils.NumberUtils
import java.util.Comparator
import java.util.Timer

class SuccessiveHardenFragment :
    BaseMvvmFragment<SuccessiveHardenViewModel,FmShortlineSuccessHardenBinding>(), IRefresh ,
    QuotationAlarmManager.IStartTimer {
    /**
     * Largest number of stocks sent in one getStockInfo call.
     */
    private val MAX_SIZE = 500

    /**
     * Passed with every quote request; storeFields sets the slot count of each row, and slots 1
     * and 2 are written by updateData, so it needs at least three entries.
     */
    private val requestFields = intArrayOf(1,2)
    private val storeFields = intArrayOf(0,1,2)

    /**
     * Same list object the adapter shows; it is only cleared and refilled, never replaced, so the
     * adapter keeps seeing current rows.
     */
    private val stockList  = mutableListOf<MultiTypeListBean>()

    /**
     * Set in onResume and reused in onPause, so the task added and the task removed share one key.
     */
    private var key: String? = null
    /**
     * When non-null, quote updates are merged into this list instead of stockList, while sorting
     * and redrawing still act on stockList.
     */
    var quotationList: List<MultiTypeListBean>? = null

    var quotationTimer: Timer? = null

    /**
     * Built on first access in initView; each view holder receives storeFields to lay out its
     * slots.
     */
    private val stockAdapter: MultiTypeAdapter by lazy {
        val viewHolderBinder: ViewHolderBinderPool = ViewHolderBinderHelper.getViewHolderBinder()
        MultiTypeAdapter(viewHolderBinder.addViewHolderCreateHelper(
            MultiTypeListBean::class.java
        ) { parent ->
            SuccessiveHardenViewHolder(
                parent!!,
                storeFields
            )
        }, stockList)
    }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }

    private val quotationViewModel: QuotationViewModel by lazy { ViewModelProvider(this).get(
        QuotationViewModel::class.java)}



    private var type  = 0





    companion object {
        val KEY_TYPE = "key_type"
        fun newInstance(type: Int): SuccessiveHardenFragment {
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type)
            return SuccessiveHardenFragment().apply {
                arguments = bundle
            }
        }
    }




    override fun getLayoutId(): Int = R.layout.fm_shortline_success_harden

    override fun initView(rootView: View) {
        binding.let {
            it.stockList.recyclerView.adapter = stockAdapter
            it.stockList.recyclerView.layoutManager = layoutManager
            it.stockList.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    isScroll = (newState != RecyclerView.SCROLL_STATE_IDLE)
                }
            })

        }
    }

    override fun initData() {
        // Falls back to 0 if the key is absent; the !! throws if the fragment has no arguments.
        type = arguments?.getInt(KEY_TYPE, 0)!!
        mViewModel.getSuccessiveHarden(type)
    }


    // Requests quotes in batches of at most MAX_SIZE stocks
    private fun getQuotation(stockList: List<MultiTypeListBean>){
        // Example: 1201 stocks gives count 2, remainder 201 raises it to 3, and the batches cover
        // indices 0–499, 500–999 and 1000–1200. Each batch is its own request, so
        // stockInfoLiveData may fire once per batch.
        if (ListUtils.isNotEmpty(stockList)){
             if (stockList.size > MAX_SIZE) {
                    var count = (stockList.size / MAX_SIZE)
                    val other = stockList.size % MAX_SIZE
                    if (other > 0) {
                        count++
                    }
                    for (i in 0 until count) {
                        val batch = stockList.subList(
                            MAX_SIZE * i,
                            Math.min(stockList.size,MAX_SIZE * (i + 1))
                        )
                        quotationViewModel.getStockInfo(
                            batch,
                            requestFields
                        )
                    }
                } else {
                    quotationViewModel.getStockInfo(
                        stockList,
                        requestFields
                    )
                }
            }

    }
    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        mViewModel.successiveHardenLiveData.observe(viewLifecycleOwner){
           // An empty result shows the empty view and leaves the previous rows in place.
           if (ListUtils.isNotEmpty(it.list)){
               stockList.clear()
               for(stock in it.list){
                   val dataBean = MultiTypeListBean()
                   dataBean.name = stock.stockName
                   dataBean.code = stock.stockCode
                   dataBean.market = stock.market
                   // Filled to full size first so the indexed writes below and in updateData stay
                   // in range.
                   dataBean.data = ArrayList<String>(storeFields.size)
                   for (i in storeFields.indices) {
                       dataBean.data.add(i, "--")
                   }
                   dataBean.data[0] = stock.score

                   stockList.add(dataBean)
               }
               stockAdapter.notifyDataSetChanged()
               // Quotes are requested right after the rows exist, so the first quote update has
               // rows to match.
               synchronized(stockList){
                   getQuotation(stockList)
               }



           }else{
               showNoDataView()
           }
       }
        quotationViewModel.stockInfoLiveData.observe(viewLifecycleOwner) {
            if (ListUtils.isNotEmpty(it)) {
                if(quotationList == null){
                    updateData(stockList, it!!)
                }else{
                    updateData(quotationList!!, it!!)
                }
                // Sorting after every batch keeps the order right as partial results arrive.
                sort()
                stockAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Matches each update to stored rows by both code and market, checking every pair; updates
     * with no matching row are dropped. update.data must hold at least two values, which go to
     * slots 1 and 2.
     */
    private fun updateData(storeList: List<MultiTypeListBean>, updateList: List<MultiTypeListBean>) {
        synchronized(storeList){
            for(update in updateList) {
                for (s in storeList) {
                    if (update.code == s.code && update.market == s.market){
                        val data: List<String> = update.data
                            s.data[1] = data[0].toString()
                            s.data[2] = data[1].toString()
                            s.yesterdayPrice = update.yesterdayPrice
                            s.type = update.type
                            s.cdrFlag = update.cdrFlag
                             s.kcbFlag = update.kcbFlag
                            s.cha4SubType = update.cha4SubType
                    }
                }
            }
        }
    }
    private fun sort(){
        synchronized(stockList){
            if(ListUtils.isNotEmpty(stockList)) {
                // Sorted into a new list and copied back, so the adapter's list reference stays
                // the same.
                val newList = stockList.sortedWith(stockComparator)

                stockList.clear()
                stockList.addAll(newList)
            }

        }

    }
    /**
     * Orders rows by slot 1 as a number, highest first; for example "3.2" comes before "1.5", and
     * equal values return 0.
     */
    val stockComparator = Comparator<MultiTypeListBean> { o1, o2 ->
                val n1 = NumberUtils.getDoubleValue(o1.data[1])
                val n2 = NumberUtils.getDoubleValue(o2.data[1])
                if (n1 > n2) {
                    -1
                } else if (n1 < n2) {
                    1
                } else {
                    0
                }
            }

    override fun showNoDataView() {
        super.showNoDataView()
        // Empty-list message with an icon and a click handler that does nothing.
        binding.stockList.showNoData("暂无入选", R.drawable.uikit_icon_empty_list, ""){

        }
    }

    override fun showNetErrView(errMsg: String) {
        // Network errors show the same empty view as an empty result.
        this.showNoDataView()
    }

    private var isScroll = false
    override fun onResume() {
        super.onResume()
        key = javaClass.simpleName
        // If TimerService does not accept the task, the fragment registers with
        // QuotationAlarmManager, which later calls onStartTimer to try again.
        val isFailed = !addTask()
        if (isFailed) {
            QuotationAlarmManager.getInstance().registerTimer(key, this)
        }
    }

    private fun addTask(): Boolean {
       return TimerService.getInstance().addTask(context, key,this);
    }

    override fun onPause() {
        super.onPause()
        // Both registrations are removed so no timer work runs while the fragment is paused.
        TimerService.getInstance().removeTask(key)
        QuotationAlarmManager.getInstance().unregisterTimer(key)
        Log.e("" + this.toString(), "onPause==")
    }

    override fun onStartTimer() {
        // Retries the task registration; the result is not checked here.
        addTask()
    }

    override fun onRefresh() {
        // Asks for fresh quotes for every current row, batched as in getQuotation.
        synchronized(stockList){
            getQuotation(stockList)
        }
    }
}
