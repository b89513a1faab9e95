/*
 * Base of the Stock Connect buy and sell pages. A subclass fixes the direction in the constructor
 * and supplies the theme color and the price-type tab titles. The layout binding and the view
 * model are shared here, and both are built on first read, not at construction.
 */
package com.evtanix.component.wt.hkstockconnect.transaction

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelStoreOwner
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.wt.hkstockconnect.databinding.PageWtHkstockconnectBinding

/**
 * 港股通买卖页面基类。买入、卖出页面只给出方向、主题色和价格类型页签。
 */
abstract class BaseHKTransactionPage(val actionType: ActionType) : HXBladePage() {

    /**
     * 买卖方向
     */
    enum class ActionType {
        BUY,
        SELL
    }

    /**
     * 买卖方向的主题色资源
     */
    abstract val textColor: Int

    /**
     * 价格类型页签标题
     */
    abstract fun getTabTitles(): Array<String>

    /**
     * layoutInflater must be usable at the first read; later reads reuse this binding.
     */
    private val viewBindingLazy = lazy { PageWtHkstockconnectBinding.inflate(layoutInflater) }

    override val viewBinding: PageWtHkstockconnectBinding
        get() = viewBindingLazy.value

    /**
     * The page is its own store owner; the view model comes from the page's default factory.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProducer { this })

    /**
     * ownerLazy uses LazyThreadSafetyMode.NONE, so the first read of viewModel should come from a
     * single thread.
     */
    private val viewModelLazy: Lazy<BaseHKTransactionViewModel> =
        createViewModelLazy(
            BaseHKTransactionViewModel::class,
            ViewModelStoreProvider(ownerLazy),
            ViewModelFactoryProvider(this, ownerLazy)
        )

    override val viewModel: BaseHKTransactionViewModel
        get() = viewModelLazy.value

    /**
     * 弹出软键盘
     */
    fun showSoftInput(view: View) {
        // If the service is missing or not an InputMethodManager, the safe call does nothing;
        // SHOW_IMPLICIT marks the request as not made directly by the user.
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
