/*
 * Base for every qualification page. Its shared layout holds a scroll container, a next-step
 * button and an empty layout. initView places the subclass's own binding into llContentContainer
 * and then calls initPageComponent. Top bar, title, loading and navigation calls are forwarded to
 * the hosting QualificationActivity and do nothing when the host is a different activity or the
 * fragment is detached. The next-step button runs the subclass's doNextStep.
 */
package com.obdatro.imaster.am.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.R
import com.obdatro.imaster.databinding.FragmentQualificationBaseBinding

abstract class QualificationBaseFragment<VM: BaseViewModel, VB: ViewBinding>: BaseMvvmFragment<VM,FragmentQualificationBaseBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_qualification_base
    }
    override fun initView(rootView: View) {
        getViewBinding()
        // The subclass content fills the container; initPageComponent runs after it so subclasses
        // can set up their own views.
        binding.llContentContainer.addView(getViewBinding().root.rootView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        initPageComponent()
    }

    abstract fun getViewBinding(): ViewBinding
    /**
     * The activity also calls this after a back pop to restore this page's top bar, so
     * implementations must be safe to run more than once.
     */
    abstract fun initPageComponent()

    abstract fun doNextStep()
    abstract fun getContentLayoutId(): Int

    override fun showLoadingView() {
        (activity as? QualificationActivity)?.showLoadingView()
    }
    override fun hideLoadingView() {
        (activity as? QualificationActivity)?.hideLoadingView()
    }

    /**
     * Restores the content and button that showErrorState hid, then rebuilds the page and loads
     * its data again.
     */
    private fun reloadData() {
        binding.scrollContainer.visibility = View.VISIBLE
        binding.btnNextStep.visibility = View.VISIBLE
        binding.emptyLayout.root.visibility = View.GONE
        initPageComponent()
        initData()
    }

    fun showErrorState() {
        binding.scrollContainer.visibility = View.GONE
        binding.btnNextStep.visibility = View.GONE
        binding.emptyLayout.root.visibility = View.VISIBLE
        binding.emptyLayout.root.setBackgroundColor(Color.WHITE)
        binding.emptyLayout.emptyDataTv.text = "数据请求异常，请重新尝试"
        binding.emptyLayout.refreshTv.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                reloadData()
            }
        }
        // Switches the top area to the plain white style, matching the activity's own error
        // screen.
        showOrHideTopBg(false)
        setTopBarIconMode(false)
    }

    fun showOrHideTopBg(show: Boolean, resId: Int ? =null){
        (activity as? QualificationActivity)?.showOrHideTopBg(show, resId)
    }

    fun setTopBarIconMode(white: Boolean){
        (activity as? QualificationActivity)?.setTopBarIconMode(white)
    }

    fun showOrHideTitle(show: Boolean, title: String = ""){
        (activity as? QualificationActivity)?.showOrHideTitle(show, title)
    }

    fun showOrHideNextStepBtn(show: Boolean, text: String = ""){
        binding.btnNextStep.apply {
            visibility = if (show){
                binding.btnNextStep.text = text
                // The click listener is set again each time the button is shown, so the button
                // always runs this page's doNextStep.
                binding.btnNextStep.setOnClickListener { _ ->
                    doNextStep()
                }
                View.VISIBLE
            }else{
                View.GONE
            }
        }
    }

    fun openNewFragment(fragment: Fragment, add: Boolean = true){
        (activity as? QualificationActivity)?.openNewFragment(fragment, add)
    }

    /**
     * Whether a page was actually popped is not passed back to the caller.
     */
    fun popCurFragment(){
        (activity as? QualificationActivity)?.popCurFragment()
    }

}
