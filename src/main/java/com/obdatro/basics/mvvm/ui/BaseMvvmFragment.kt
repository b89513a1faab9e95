/*
 * Base fragment that creates its view model in onCreate from the first generic type argument of
 * its superclass. When no type argument is found, it falls back to a plain BaseViewModel. The
 * shared observers for network errors and request state are registered in onViewCreated, followed
 * by the subclass hook initObserve.
 */
package com.obdatro.basics.mvvm.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.basics.mvvm.viewmodel.RequestState
import java.lang.reflect.ParameterizedType

/**
 * 带ViewModel的Fragment。自动创建mViewModel
 */
abstract class BaseMvvmFragment<VM : BaseViewModel, VB : ViewBinding> : BaseFragment<VB>() {

    lateinit var mViewModel: VM
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = getViewModel()
    }

    @Suppress("UNCHECKED_CAST")
    private fun getViewModel(): VM {
        // Safe casts make the chain yield null instead of throwing when the superclass is not a
        // ParameterizedType, and the elvis branch then runs.
        return (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0)?.let { modelClass ->
            ViewModelProvider(this).get(modelClass as Class<VM>)
        } ?: ViewModelProvider(this).get(BaseViewModel::class.java) as VM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeBase()
        initObserve()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * 观察网络错误和加载状态
     */
    private fun observeBase() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed.
        // Re-creating the view from the back stack registers them once more without duplicates.
        mViewModel.netErrorLiveData.observe(viewLifecycleOwner) {
            showNetErrView(it.msg)
        }
        mViewModel.requestStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                RequestState.START -> showLoadingView()
                RequestState.FAIL -> hideLoadingView()
                RequestState.SUCCESS -> hideLoadingView()
                else -> {

                }
            }
        }
    }

    /**
     * 子类在此监听LiveData，在onViewCreated中调用
     */
    override fun initObserve() {
    }
}
