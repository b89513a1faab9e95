/*
 * Provides the shared shell for the opening-flow steps: it inflates a common layout with a header,
 * a scrolling content area, previous/next buttons and a bottom area, then inserts the subclass's
 * own view binding into it. Most accessors forward to the host activity when it is an
 * OpeningMainActivity and otherwise return null or a default, while identity fields are read from
 * OpeningDataStore. A tap on the next button passes a click filter and the mSubmitFlag check
 * before it reaches doConfirm, and every error observer resets that flag so the user can submit
 * again. Subclasses override doConfirm, doPreStep and onBackClick, and call doNextStep to move on.
 */
package com.obdatro.business.opening.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.basics.uikit.common.FilterClickHelper
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.AccountSaveInfoBean
import com.obdatro.business.opening.bean.CustomUserBean
import com.obdatro.business.opening.bean.IDCardInfo
import com.obdatro.business.opening.bean.OpeningEntranceBean
import com.obdatro.business.opening.bean.OpeningStepBean
import com.obdatro.business.opening.bean.RSAPublicKeyBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.utils.OpeningUtils
import com.obdatro.business.opening.utils.goneViews
import com.obdatro.imaster.utils.ScreenUtils
import me.yokeyword.fragmentation.utils.StatusBarUtil
import androidx.viewbinding.ViewBinding

/**
 * VM goes to BaseMvvmFragment, whose binding type is fixed to the shell's
 * OpeningFragmentBaseBinding; the subclass's layout arrives only through getViewBinding().
 */
abstract class OpeningBaseFragment<VM : BaseViewModel, VB : ViewBinding> :
    BaseMvvmFragment<VM, OpeningFragmentBaseBinding>(), View.OnClickListener {

    private var mHeaderBg = R.drawable.opening_bg_header
    /**
     * Cached so that onResume can push the title back to the shared host header; it stays empty
     * until setHeaderTitle receives a non-empty value.
     */
    private var mHeaderTitle = ""

    private var mAccountId = ""
    /**
     * onClick calls doConfirm only while this is not 1, and each error observer sets it back to 0;
     * setting it to 1 is left to subclasses.
     */
    var mSubmitFlag = 0 //提交标识，0未提交，1已提交

    /**
     * While false, showOrHideBottomLayout hides the bottom layout and the footer prompt whatever
     * its argument is.
     */
    private var needShowBottomLayout = true

    override fun getLayoutId(): Int {
        return R.layout.opening_fragment_base
    }

    abstract fun getViewBinding(): ViewBinding

    abstract fun getContentId(): Int

    override fun initView(rootView: View) {
        getViewBinding()
        // Places the subclass's layout inside the shell's scrolling content container.
        binding.contentLayout.addView(getViewBinding().root.rootView)

        binding.preBtn.setOnClickListener(this)
        binding.nextBtn.setOnClickListener(this)
        // 动态设置scroll view顶部margin
        (binding.openingParentScrollView.layoutParams as? LinearLayout.LayoutParams)?.let {
            // Pushes the content below the overlaid header, for example 48dp at density 3 gives
            // 144px, plus a 72px status bar gives 216px; this applies only when the params are
            // LinearLayout ones.
            it.topMargin = getHeaderHeight(requireContext())
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Each of the three error streams shows a toast and clears the submit flag, so a failed
        // request never leaves the next button locked.
        mViewModel.apiErrorLiveData.observe(viewLifecycleOwner) { apiError ->
            mSubmitFlag = 0
            context?.let { ToastUtils.showCusToast(it, apiError.msg) }
        }
        mViewModel.netErrorLiveData.observe(viewLifecycleOwner) { netState: NetState? ->
            mSubmitFlag = 0
            context?.let {
                ToastUtils.showCusToast(
                    it,
                    "网络连接异常，请稍后再试!"
                )
            }
        }
        mViewModel.genericErrorLiveData.observe(viewLifecycleOwner) { genericError ->
            mSubmitFlag = 0
            context?.let {
                ToastUtils.showCusToast(
                    it,
                    "网络连接异常，请稍后再试!"
                )
            }
        }
        (activity as? OpeningMainActivity)?.setOnBackClickListener {
            // Back presses on the main host are routed to onBackClick, which does nothing unless a
            // subclass overrides it.
            onBackClick()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.preBtn -> {
                // 后退
                doPreStep()
            }

            R.id.nextBtn -> {
                // 前进
                if (!FilterClickHelper.isCanClick(binding.nextBtn, 1000)) return
                if (mSubmitFlag != 1) {
                    doConfirm()
                }
            }

            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Several steps share one host header, so the header must show this page's title again
        // each time the page returns to the foreground.
        setHeaderTitle(mHeaderTitle)
    }

    override fun onPause() {
        super.onPause()
        OpeningUtils.clearPageViewFocus(activity)
    }

    protected fun setHeaderTitle(title: String) {
        // An empty title is ignored and keeps the previously cached one; hosts other than the two
        // activity types below are not updated.
        if (!TextUtils.isEmpty(title)) {
            mHeaderTitle = title
            when (val host = (activity)) {
                is OpeningMainActivity -> {
                    host.setHeaderTitle(title)
                }
                is OpeningContainerActivity -> {
                    host.setHeaderTitle(title)
                }
            }
        }
    }

    protected open fun setHeaderBg(@DrawableRes resId: Int) {
        // A resource id of 0 is ignored, so the current background stays in place.
        if (resId != 0) {
            mHeaderBg = resId
            binding.openingHeaderBg?.setImageResource(resId)
        }
    }

    protected fun showContentLayout2() {
        binding.contentLayout2.isVisible = true
        // Swaps the scrolling container for the second content container and adds the subclass's
        // root view there.
        goneViews(binding.openingParentScrollView)
        binding.contentLayout2.addView(getViewBinding().root.rootView)
    }

    /**
     * 子类初始化数据
     */
    override fun initData() {

    }

    protected open fun doConfirm() {}

    val entranceBean: OpeningEntranceBean?
        get() = (activity as? OpeningMainActivity)?.entranceBean

    val customUser: CustomUserBean.CustomUser?
        get() = (activity as? OpeningMainActivity)?.customUser

    val openingStepBean: OpeningStepBean?
        get() = (activity as? OpeningMainActivity)?.openingStepBean

    val openingType: String?
        get() = (activity as? OpeningMainActivity)?.openingType

    /**
     * True only when openingType equals "3"; a missing host gives a null type and therefore false.
     */
    val isPRC: Boolean
        get() = openingType == "3"

    override fun showLoadingView() {
        (activity as? OpeningMainActivity)?.showLoadingDialog()
    }

    override fun hideLoadingView() {
        (activity as? OpeningMainActivity)?.hideLoadingDialog()
    }

    /**
     * 后退步骤
     */
    protected open fun doPreStep() {
        (activity as? OpeningMainActivity)?.doPreStep()
    }

    /**
     * 前进步骤
     */
    protected open fun doNextStep() {
        (activity as? OpeningMainActivity)?.let {
            Log.d("Opening", "doNextStepmCurPageName = ${it.getCurFragmentName()}")
            // Only the fragment the host reports as current may advance, so a call from any other
            // page is ignored.
            if (it.getCurFragmentName() == javaClass.name) {
                it.doNextStep()
            }
        }
    }

    fun getHeaderHeight(context: Context): Int {
        // Header height is 48dp converted to pixels and truncated, plus the status bar height.
        return ScreenUtils.dpToPx(context, 48f).toInt() + StatusBarUtil.getStatusBarHeight(context)
    }

    /**
     * These four values come from OpeningDataStore instead of the host, so they resolve under
     * either host activity.
     */
    val idno: String
        get() = OpeningDataStore.idno

    val custName: String
        get() = OpeningDataStore.custname

    val accountType: String
        get() = OpeningDataStore.accountType

    val accountId: String
        get() = OpeningDataStore.accountId

    fun getRSAPublicKeyBean(): RSAPublicKeyBean? {
        return (activity as? OpeningMainActivity)?.getRSAPublicKeyBean()
    }

    /**
     * On the main host the call is delegated there; in the container host a page-jump broadcast
     * carrying the page name is sent, then the container closes.
     */
    protected fun doPreStep(pageName: String) {
        (activity as? OpeningMainActivity)?.doPreStep(pageName)
            ?: (activity as? OpeningContainerActivity)?.let {
                Intent().apply {
                    action = "OPENING_JUMP_PAGE_BY_NAME"
                    putExtra("OPENING_JUMP_PAGE_NAME", pageName)
                }.run {
                    it.sendBroadcast(this)
                    it.finish()
                }
            }
    }

    fun getCurState(): Int {
        // Falls back to 0 when the host is not an OpeningMainActivity.
        return (activity as? OpeningMainActivity)?.curState ?: 0
    }

    fun getCurPageName(): String {
        return (activity as? OpeningMainActivity)?.curPageName ?: ""
    }

    fun curIsRejectState(): Boolean {
        // True only for state 2, so without a main host (state 0) it is false.
        return getCurState() == 2
    }

    fun getIDCardInfo(): IDCardInfo? {
        return (activity as? OpeningMainActivity)?.getIDCardInfo()
    }

    fun setIDCardInfo(idCardInfo: IDCardInfo?) {
        // A null argument is dropped, and the host keeps whatever ID card info it already holds.
        idCardInfo?.let {
            (activity as? OpeningMainActivity)?.setIDCardInfo(it)
        }
    }

    fun setFaceImgBase64(faceImageBase64: String) {
        (activity as? OpeningMainActivity)?.setFaceImgBase64(faceImageBase64)
    }

    fun setBackImgBase64(backImgBase64: String) {
        (activity as? OpeningMainActivity)?.setBackImgBase64(backImgBase64)
    }

    fun getFaceImgBase64(): String? {
        return (activity as? OpeningMainActivity)?.getFaceImgBase64()
    }

    fun getBackImgBase64(): String? {
        return (activity as? OpeningMainActivity)?.getBackImgBase64()
    }

    fun getAccountSaveInfo(): AccountSaveInfoBean? {
        return (activity as? OpeningMainActivity)?.accountSaveInfo
    }

    fun setTaxType(taxType: String) {
        (activity as? OpeningMainActivity)?.taxType = taxType
    }

    fun getTaxType(): String? {
        return (activity as? OpeningMainActivity)?.taxType
    }

    fun setTaxTypeInfo(taxTypeInfo: String) {
        (activity as? OpeningMainActivity)?.taxTypeInfo = taxTypeInfo
    }

    fun getTaxTypeInfo(): String? {
        return (activity as? OpeningMainActivity)?.taxTypeInfo
    }

    fun setProtocolUrl(protocolUrl: String) {
        (activity as? OpeningMainActivity)?.protocolUrl = protocolUrl
    }

    fun getProtocolUrl(): String? {
        return (activity as? OpeningMainActivity)?.protocolUrl
    }

    fun showOrHideBottomLayout(show: Boolean) {
        // With the flag off, both views are hidden at once and the show or hide request below is
        // skipped.
        if (!needShowBottomLayout) {
            binding.bottomLayout?.isVisible = false
            binding.footerPrompt?.isVisible = false
            return
        }
        if (show) {
            // 显示操作延后到下一次布局之后执行
            binding.bottomLayout?.post {
                binding.bottomLayout?.isVisible = true
            }
            binding.footerPrompt?.let { footerPrompt ->
                footerPrompt.post {
                    // 允许展开的话显示
                    footerPrompt.isVisible = footerPrompt.isSelected
                }
            }
        } else {
            binding.bottomLayout?.isGone = true
            binding.footerPrompt?.run {
                // 保存展开状态
                isSelected = isShown
                isGone = true
            }
        }
    }

    /**
     * 设置是否需要底部布局，默认为true
     */
    fun setNeedShowBottomLayout(needShowBottomLayout: Boolean) {
        // Call this before showOrHideBottomLayout, since the flag is read there on every call.
        this@OpeningBaseFragment.needShowBottomLayout = needShowBottomLayout
    }

    fun exitOpening() {
        (activity as? OpeningMainActivity)?.exitOpening()
    }

    protected open fun onBackClick() {}
}
