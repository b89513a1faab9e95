/*
 * Base activity that builds its view binding by reflection and runs a fixed startup order.
 * onCreate sets the status bar colour, finds the ViewBinding class from the subclass's generic
 * superclass, calls that class's static inflate(LayoutInflater), sets the content view and then
 * calls initView. onStart calls initData only on the first start of each instance. The loading
 * methods share one lazily created LoadingDialog, which onDestroy dismisses and clears, while the
 * error and no-data methods only log.
 */
package com.obdatro.basics.mvvm.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding

import com.obdatro.basics.mvvm.R
import com.obdatro.basics.mvvm.ui.interfaces.ILoadingView
import com.obdatro.basics.mvvm.ui.interfaces.INetErrView
import com.obdatro.basics.mvvm.ui.interfaces.INoDataView
import com.obdatro.basics.mvvm.ui.utils.StatusBarUtil

import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB: ViewBinding> : AppCompatActivity(), ILoadingView, INetErrView,
    INoDataView {
    lateinit var binding:VB
    private val TAG =this.javaClass.simpleName
    open fun initObserve() {}
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    abstract fun initView()
    abstract fun getLayoutId():Int
    abstract fun initData()
    private lateinit var clazz: Class<*>
    private var loadingDialog: LoadingDialog? = null
    private var isStarted = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置 statusBar 颜色
        setStatusBarColor(getStatusBarColor())
        val superClass = javaClass.genericSuperclass
        // If the subclass's direct superclass is not parameterized, binding stays unset and the
        // following setContentView throws UninitializedPropertyAccessException.
        val type = superClass as? ParameterizedType
        if (type != null) {
            // With two or more type arguments the second is taken as the binding class, otherwise
            // the only one; for example, a superclass of the form X<SomeViewModel, MainBinding>
            // yields MainBinding.
            if (type.actualTypeArguments.size > 1){
                clazz = type.actualTypeArguments[1] as Class<*>
            }else if(type.actualTypeArguments.size == 1){
                clazz = type.actualTypeArguments[0] as Class<*>
            }
            // The generated binding's inflate is static, so invoke gets a null receiver.
            val method = clazz.getMethod("inflate", LayoutInflater::class.java)
            binding = method.invoke(null,layoutInflater) as VB
            setContentView(binding.root)
        }
        setContentView(binding.root)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // isStarted limits initData to the first onStart, so coming back from the background does
        // not load again.
        if (!isStarted) {
            initData()
            isStarted = true
        }
    }

    override fun showLoadingView() {
        Log.d(TAG, "showLoadingView")
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        // Shows only if the dialog is not already visible and the activity is not finishing.
        if (loadingDialog?.isShowing == false && !isFinishing) {
            loadingDialog?.show()
        }
    }

    override fun hideLoadingView() {
        Log.d(TAG, "hideLoadingView")
        // hide keeps the dialog instance for reuse by the next showLoadingView; only onDestroy
        // dismisses it.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.hide()
        }
    }

    override fun showNetErrView(errMsg: String) {
        Log.d(TAG, "showNetErrView")
    }

    override fun hidNetErrView() {
        Log.d(TAG, "hidNetErrView")
    }

    override fun hideNoDataView() {
        Log.d(TAG, "hideNoDataView")
    }

    override fun showNoDataView() {
        Log.d(TAG, "showNoDataView")
    }

    override fun showNoDataView(resId: Int) {
        Log.d(TAG, "showNoDataView")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the loading dialog as the activity goes away.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Subclasses override this to change the colour that onCreate applies before the view is set.
     */
    open fun getStatusBarColor(): Int = ResourcesCompat.getColor(
        getResources(),
        R.color.status_bar_bg,
        null
    )

    fun setStatusBarColor(color: Int) {
        StatusBarUtil.setColor(this, color)
    }
}
