/*
 * Base activity that creates its view model from the first type argument of the class's generic
 * superclass, then sets up the shared observers before the subclass ones. onCreate runs the parent
 * setup, assigns mViewModel, then calls observeBase and initObserve in that order, so both can use
 * mViewModel. Request-state, network-error and generic-error signals from the view model drive the
 * loading and error views.
 */
package com.obdatro.basics.mvvm.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.obdatro.basics.mvvm.net.GenericError
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.basics.mvvm.viewmodel.RequestState
import java.lang.reflect.ParameterizedType

/**
 * 整个App的基类。管理生命周期，监听全局的行为
 */
abstract class BaseMvvmActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VB>() {

    protected lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! means onCreate throws when getViewModel returns null, for example when the direct
        // superclass is not parameterized, so such a subclass must override getViewModel.
        mViewModel = getViewModel()!!
        observeBase()
        initObserve()
    }

    /**
     * 根据第一个泛型参数创建ViewModel，取不到泛型参数时返回null
     */
    protected open fun getViewModel(): VM? {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // For class LoginActivity : BaseMvvmActivity<LoginVM, LoginBinding>, index 0 is
            // LoginVM, and the provider scoped to this activity gives back the same instance after
            // a configuration change.
            val modelClass = type.actualTypeArguments[0]
            return ViewModelProvider(this).get(modelClass as Class<VM>)
        }
        return null
    }

    /**
     * 子类在此监听LiveData，在onCreate中创建ViewModel之后调用
     */
    override fun initObserve() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * define and observer common event, if there are common event.
     * 统一观察公共事件：网络错误、加载状态、通用错误
     */
    private fun observeBase() {
        mViewModel.netErrorLiveData.observe(this) {
            showNetErrView(it.msg)
        }
        mViewModel.requestStateLiveData.observe(this) {
            when (it) {
                RequestState.START -> showLoadingView()
                RequestState.FAIL -> hideLoadingView()
                RequestState.SUCCESS -> hideLoadingView()
                else -> {

                }
            }
        }
        mViewModel.genericErrorLiveData.observe(this) {
            when (it) {
                GenericError.OTHER -> TODO()
                else -> {}
            }
        }
    }
}
