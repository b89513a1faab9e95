/*
 * Page for searching stocks and adding them to a self-selected group. onCreate passes the group id
 * read from the intent to the view model and wires up the search input, the clear button and the
 * result list. It then observes the view model, so each new stock list reaches the adapter
 * together with the current search key. The title bar shows the group's name. Every text change
 * re-runs viewModel.search and toggles the clear button.
 */
package com.evtanix.android.component.hq.selfstock.ui.search

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockPageAddSelfstockSearchBinding
import com.evtanix.android.component.hq.selfstock.ui.viewmodel.SearchAddSelfstockViewModel
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IStockSearchKeyboard
import com.evtanix.router.Router
import unnamed.StockSearchAdapter

@HXPageEntryPoint
class SearchAddSelfstockPage : Hilt_SearchAddSelfstockPage() {

    val searchInputManager: IHXInputManager? = Router.getService(IHXInputManager::class.java)

    private val viewModelLazy = viewModels<SearchAddSelfstockViewModel>()

    private val viewBindingLazy =
        ViewBindingLazy(HxHqSelfstockPageAddSelfstockSearchBinding::class, this, null)

    /**
     * Read once from the intent extra "groupid"; the same value feeds the view model, the title
     * and the adapter.
     */
    val groupId: Int? by lazy(LazyThreadSafetyMode.NONE) {
        intentGroupIdOf(this)
    }

    /**
     * Built on first access in initView; groupIdOf then reads groupId, which resolves it from the
     * intent if needed.
     */
    private val stockAdapter by lazy(LazyThreadSafetyMode.NONE) {
        StockSearchAdapter(groupIdOf(this))
    }

    companion object {
        private fun groupIdOf(page: SearchAddSelfstockPage): Int? =
            page.groupId

        private fun intentGroupIdOf(page: SearchAddSelfstockPage): Int? =
            page.getGroupIdFromIntent()
    }

    override val viewModel: SearchAddSelfstockViewModel
        get() = viewModelLazy.value

    fun observeData() {
        viewModel.apply {
            // Each list is paired with searchKey's value at the moment the list is delivered.
            stockList.observe(this@SearchAddSelfstockPage) {
                stockAdapter.updateStocks(it, searchKey.value)
            }
            searchResultTitle.observe(this@SearchAddSelfstockPage) {
                viewBinding.tvContentDescTitle.text = it
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before initView, whose text watcher calls search, and before the title lookup by
        // the same groupId.
        viewModel.initGroupId(groupId)
        initView()
        observeData()
        titleBar.setTitle(viewModel.getGroupNameByGroupId(groupId))
    }


    fun getGroupIdFromIntent(): Int? {
        // A String extra is parsed, so "12" gives 12 and "abc" gives null; an Int is returned as
        // is; any other type, a missing extra or a missing intent gives null.
        val groupId = intent?.param?.getExtraValue("groupid")
        return when(groupId){
            is String -> groupId.toIntOrNull()
            is Int -> groupId
            else -> null
        }
    }

    override val viewBinding: HxHqSelfstockPageAddSelfstockSearchBinding
        get() = viewBindingLazy.value

    private fun initView() {
        viewBinding.apply {
            searchInputManager?.register(
                this@SearchAddSelfstockPage,
                etStock,
                IStockSearchKeyboard::class.java,
                null,
                null,
                null,
                true,
                false
            )
            rvStockList.adapter = stockAdapter
            ivClearBtn.setDebouncedClickListener {
                etStock.setText(null)
            }
            // Sets the starting state of the clear button, because the watcher only fires on later
            // edits.
            ivClearBtn.isVisible = !etStock.editableText.isNullOrEmpty()
            etStock.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    // Clearing through ivClearBtn also lands here with empty text, so search
                    // re-runs on the emptied field and the button hides.
                    viewModel.search(s?.toString())
                    ivClearBtn.isVisible = (s?.isNotEmpty() == true)
                }
            })
            // Hides the description title when the view model reports the default self-stock
            // group.
            tvContentDescTitle.isGone = viewModel.isDefaultSelfStock
        }
    }
}
