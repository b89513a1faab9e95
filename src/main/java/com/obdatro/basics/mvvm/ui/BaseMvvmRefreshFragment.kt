/*
 * Fragment counterpart of the refresh base: every IRefreshView callback and enable switch is an
 * empty override, and the view-model wiring of BaseMvvmFragment is left unchanged.
 */
package com.obdatro.basics.mvvm.ui

import androidx.viewbinding.ViewBinding
import com.obdatro.basics.mvvm.ui.interfaces.IRefreshView
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel

/**
 * 列表展示类Fragment，刷新与加载更多默认为空实现
 */
abstract class BaseMvvmRefreshFragment<VM : BaseViewModel, VB : ViewBinding> : BaseMvvmFragment<VM, VB>(), IRefreshView {

    override fun onRefresh() {

    }

    override fun onLoadMore() {

    }

    override fun onAutoLoad() {

    }

    override fun enableRefresh(b: Boolean) {

    }

    override fun enableLoadMore(b: Boolean) {

    }

    override fun enableAutoLoadMore(b: Boolean) {

    }
}
