/*
 * Base fragment that inflates its view binding by reflection in onCreateView, then runs initView
 * and initData from onViewCreated. The binding class comes from the subclass's generic superclass:
 * the second type argument if there are several, else the first. Its static
 * inflate(LayoutInflater, ViewGroup, boolean) is called with attachToParent false. rootView and
 * binding both hold the inflated root, and isBindingInit lets callers check binding before
 * touching it. The loading methods share one lazily created LoadingDialog that onDestroy releases;
 * the other view-state methods do nothing.
 */
package com.obdatro.basics.mvvm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.obdatro.basics.mvvm.ui.interfaces.ILoadingView
import com.obdatro.basics.mvvm.ui.interfaces.INetErrView
import com.obdatro.basics.mvvm.ui.interfaces.INoDataView

import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB: ViewBinding> : Fragment(), ILoadingView, INetErrView, INoDataView {
    var rootView: View? = null
    private var loadingDialog: LoadingDialog? = null
    private lateinit var aClass: Class<*>
    lateinit var binding:VB
    abstract fun initView(rootView: View)
    abstract fun getLayoutId():Int
    abstract fun initData()
    abstract fun initObserve()
    val isBindingInit: Boolean
        get() = ::binding.isInitialized
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val supClazz = javaClass.genericSuperclass
        // Unlike the activity, a superclass that is not parameterized makes this cast throw
        // ClassCastException.
        val type = supClazz as ParameterizedType
        if (type.actualTypeArguments.size > 1) {
            aClass = type.actualTypeArguments[1] as Class<*>
        } else if (type.actualTypeArguments.size == 1) {
            aClass = type.actualTypeArguments[0] as Class<*>
        }
        // getDeclaredMethod searches only the binding class itself, where the generated inflate is
        // declared.
        val method = aClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        binding = method.invoke(null,layoutInflater,container,false) as VB
        rootView = binding.root
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView?.let { initView(it) }
        initData()
    }
    override fun hidNetErrView() {
    }

    override fun hideNoDataView() {
    }

    override fun showLoadingView() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
        }
        // The comparison with false also skips showing when the fragment is detached and activity
        // is null.
        if (loadingDialog?.isShowing == false && activity?.isFinishing == false) {
            loadingDialog?.show()
        }
    }

    override fun hideLoadingView() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.hide()
        }
    }

    override fun showNetErrView(errMsg: String) {
    }

    override fun showNoDataView() {
    }

    override fun showNoDataView(resId: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses only when a dialog was ever created.
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }
}
