/*
 * A card view showing a horizontal list of items, each pairing an index with an ETF, fed by a view
 * model that the card creates itself. The layout and adapter are built in init. When the page
 * finishes inflating, the card is shown only if showUndervaluedIndex is set, and only then is the
 * view model created and its uiStateLiveData observed with the page controller as lifecycle owner.
 * Foreground and background events start a query or cancel the task, behind the same check.
 * Tapping an item builds a client URL from the tapped code plus the codes, markets and names of
 * every ETF in the current state.
 */
package com.evtanix.hq.etf.card.undervaluedindex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.app.event.param.EQParam
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.hquiwidget.guzhi.SlidingIndicatorLayout
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.uiframework.component.IComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.ui.controller.etf.databinding.HxHqEtfCardUndervaluedIndexBinding
import com.evtanix.ui.controller.etf.databinding.HxHqEtfCardUndervaluedIndexItemBinding
import com.evtanix.util.business.ClientHtmlJump
import kotlinx.coroutines.Dispatchers

/**
 * 低估指数卡片
 *
 */
class UndervaluedIndexCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HXUIConstraintLayout(context, attrs, defStyleAttr), IComponent {

    /**
     * Created on first access, which happens in createViewModel. The view model is therefore owned
     * by this card rather than by an activity or fragment.
     */
    private val viewModelStoreHolder = lazy { ViewModelStore() }

    private val viewModelStore: ViewModelStore
        get() = viewModelStoreHolder.value

    /**
     * Assigned only in observeUiState. onForeground and onBackground use it behind the same
     * property check, so onPageFinishInflate must have run first.
     */
    private lateinit var viewModel: UndervaluedIndexViewModel

    private lateinit var indexAdapter: IndexItemAdapter

    init {
        initView(context, attrs, defStyleAttr)
    }


    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val binding = HxHqEtfCardUndervaluedIndexBinding.inflate(
            LayoutInflater.from(context), this
        )

        binding.tvMore.setOnClickListener {
            onMoreClick(it)
        }

        binding.rvIndex.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            indexAdapter = IndexItemAdapter()
            adapter = indexAdapter
        }

        // The lookup goes through this view because the binding inflated its children into it.
        findViewById<SlidingIndicatorLayout>(R.id.sliding_indicator).bindView(binding.rvIndex)

        // The XML android:background is used if given, otherwise the common card drawable. recycle
        // releases the TypedArray.
        context.obtainStyledAttributes(attrs, R.styleable.ViewBackgroundHelper).apply {
            setBackgroundResource(
                getResourceId(
                    R.styleable.ViewBackgroundHelper_android_background,
                    R.drawable.hx_hq_etf_common_card_bg
                )
            )
            recycle()
        }
    }

    /**
     * The factory always builds the model with Dispatchers.IO and a new repository. Later get
     * calls return the instance already held in this card's store.
     */
    private fun createViewModel(): UndervaluedIndexViewModel {
        return ViewModelProvider(
            viewModelStore,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(
                    modelClass: Class<T>
                ): T {
                    return modelClass.cast(
                        UndervaluedIndexViewModel(
                            Dispatchers.IO, UndervaluedIndexRepository()
                        )
                    )!!
                }
            }
        ).get(UndervaluedIndexViewModel::class.java)
    }

    override fun onActivity() {
    }

    override fun onBackground() {
        if (HqCorePropertyUtils.getProperty().showUndervaluedIndex) {
            // Stops the running ETF request while the page is in the background.
            viewModel.cancelETFTask()
        }
    }

    override fun onForeground() {
        if (HqCorePropertyUtils.getProperty().showUndervaluedIndex) {
            // Queries again on every return to the foreground, so the list is refreshed each time.
            viewModel.queryIndexList()
        }
    }

    override fun onRemove() {
    }

    override fun onPageFinishInflate(hxuiController: HXUIController) {
        if (HqCorePropertyUtils.getProperty().showUndervaluedIndex) {
            visibility = VISIBLE
            // The view model only exists when the card is visible.
            observeUiState(hxuiController)
        } else {
            visibility = GONE
        }

    }

    private fun observeUiState(lifecycleOwner: LifecycleOwner) {
        val newVM = createViewModel()
        // A null state passes null to the adapter, which then shows zero items.
        newVM.uiStateLiveData.observe(lifecycleOwner) { undervaluedUiState ->
            indexAdapter.setIndexItems(undervaluedUiState?.itemUiStateList)
        }
        viewModel = newVM
    }

    /**
     * @param stockCode 跳转的代码
     * @param stockMarket 跳转的Market
     * @param codeList ETF code列表
     * @param marketList ETF market列表
     * @param nameList ETF name列表
     */
    private fun jumpToStockHtml(
        stockCode: String,
        stockMarket: String,
        codeList: List<String>? = null,
        marketList: List<String>? = null,
        nameList: List<String>? = null
    ) {
        // Callers here always pass non-null lists, possibly empty. Example: code "A", market "B"
        // and ETF codes ["x","y"] give "...^stockcode=A^marketid=B^codeList=x,y^...". Empty lists
        // leave nothing after "=".
        if (codeList == null || marketList == null || nameList == null) return
        val jumpUrl = "client://client.html?action=ymtz^webid=2205" +
                "^stockcode=$stockCode^marketid=$stockMarket" +
                "^codeList=" + codeList.joinToString(",") +
                "^marketlist=" + marketList.joinToString(",") +
                "^namelist=" + nameList.joinToString(",")
        ClientHtmlJump.jumpFromUrl(jumpUrl, null, null)
    }

    override fun parseRuntimeParam(param: EQParam) {
    }

    private inner class IndexItemAdapter :
        ViewBindingAdapter<HxHqEtfCardUndervaluedIndexItemBinding>() {

        private var indexItems: List<UndervaluedIndexViewModel.IndexItemUiState>? = null
        override fun getItemCount(): Int {
            return indexItems?.size ?: 0
        }

        fun setIndexItems(indexList: List<UndervaluedIndexViewModel.IndexItemUiState>?) {
            indexItems = indexList
            // Every visible row is rebound, because no diff is computed.
            notifyDataSetChanged()
        }

        override fun bindView2(
            viewBinding: HxHqEtfCardUndervaluedIndexItemBinding, position: Int
        ) {
            // A position past the end skips binding, and the row keeps whatever it showed before.
            val indexItem = indexItems?.getOrNull(position) ?: return

            viewBinding.apply {
                tvIndexName.text = indexItem.indexName

                tvIndexRise.setTextColorResource(indexItem.indexRiseColorRes)
                tvIndexRise.text = indexItem.indexRise
                tsvValuation.setEvaluationLevel(
                    indexItem.indexUnderValue, indexItem.indexUnderTime
                )
                tvIndexUndervalueTime.text = indexItem.indexUnderTimeTip

                tvEtfName.text = indexItem.etfName
                tvEtfRise.setTextColorResource(indexItem.etfRiseColorRes)
                tvEtfRise.text = indexItem.etfRise
                tvEtfSize.text = indexItem.etfSize
                tvEtfVolume.text = indexItem.etfVolume


                // Listeners are set again on each bind, so the captured indexItem always matches
                // the row's current position.
                vEtfBg.setOnClickListener {
                    onEtfBgClick(it, indexItem)
                }

                // A tap on the row opens the index code, while a tap on the ETF area opens the ETF
                // code.
                root.setOnClickListener {
                    onBoardClick(it, indexItem)
                }

            }
        }

        private fun onBoardClick(
            view: View, itemUiState: UndervaluedIndexViewModel.IndexItemUiState
        ) {
            HqCollectUtils.trackClick("hq_8_1_1_12")
            val codeList = mutableListOf<String>()
            val marketList = mutableListOf<String>()
            val nameList = mutableListOf<String>()
            // All three lists are filled in one pass, so index k in each list refers to the same
            // ETF. With no state yet, the lists stay empty and the jump still happens.
            viewModel.uiStateLiveData.value?.itemUiStateList?.forEach {
                codeList.add(it.etfCode)
                marketList.add(it.etfMarket)
                nameList.add(it.etfName)
            }
            jumpToStockHtml(
                itemUiState.indexCode,
                itemUiState.indexMarket,
                codeList,
                marketList,
                nameList
            )
        }

        private fun onEtfBgClick(
            view: View, itemUiState: UndervaluedIndexViewModel.IndexItemUiState
        ) {
            HqCollectUtils.trackClick("hq_8_1_1_13")
            val codeList = mutableListOf<String>()
            val marketList = mutableListOf<String>()
            val nameList = mutableListOf<String>()
            viewModel.uiStateLiveData.value?.itemUiStateList?.forEach {
                codeList.add(it.etfCode)
                marketList.add(it.etfMarket)
                nameList.add(it.etfName)
            }
            jumpToStockHtml(
                itemUiState.etfCode,
                itemUiState.etfMarket,
                codeList,
                marketList,
                nameList
            )
        }
    }

    companion object {
        /**
         * Uses nothing from the instance. The target URL comes from a string resource.
         */
        private fun onMoreClick(view: View) {
            HqCollectUtils.trackClick("hq_8_1_1_11")
            ClientHtmlJump.jumpFromUrl(
                Utils.getApp().getString(R.string.hx_hq_etf_undervalued_web_url), null, 2804
            )
        }
    }

}
