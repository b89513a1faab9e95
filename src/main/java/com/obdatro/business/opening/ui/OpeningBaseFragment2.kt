/*
 * Base class for the fragments of a multi-page opening flow, hosted by either OpeningMainActivity
 * or OpeningContainerActivity. Most members first check the host's type and then read or write
 * state kept on OpeningMainActivity: ID card data, image strings, tax fields, the protocol URL and
 * step beans. For any other host they return null, 0 or "", or do nothing. The three error
 * LiveData observers reset the submit flag and show a toast. The header title is stored here and
 * pushed to the host again on every resume. Going back or forward is handed to the host; going
 * back by page name inside OpeningContainerActivity is done through a broadcast instead.
 */
package com.obdatro.business.opening.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.AccountSaveInfoBean
import com.obdatro.business.opening.bean.CustomUserBean
import com.obdatro.business.opening.bean.IDCardInfo
import com.obdatro.business.opening.bean.OpeningEntranceBean
import com.obdatro.business.opening.bean.OpeningStepBean
import com.obdatro.business.opening.bean.RSAPublicKeyBean
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.utils.OpeningUtils
import com.obdatro.imaster.utils.ScreenUtils
import me.yokeyword.fragmentation.utils.StatusBarUtil

/**
 * VM must supply the apiError, netError and genericError LiveData observed below. The fragment is
 * its own click listener, so subclasses must register it on preBtn for back navigation to work.
 */
abstract class OpeningBaseFragment2<VM : BaseViewModel, VB : ViewBinding> :
    BaseMvvmFragment<VM, VB>(),
    View.OnClickListener {
    /**
     * Written only through setMSubmitFlag and set back to 0 by every error observer, so a failed
     * request always leaves it at 0.
     */
    private var mSubmitFlag = 0
    private var mHeaderBg = R.drawable.opening_bg_header
    /**
     * Holds the last non-empty title passed to setHeaderTitle, so onResume can apply it again
     * after the host shows another page.
     */
    private var mHeaderTitle = ""
    private var mAccountId = ""
    private var needShowBottomLayout = true

    override fun initObserve() {
        super.initObserve()
        // The observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed. The toast is skipped when the fragment has no context.
        mViewModel.apiErrorLiveData.observe(viewLifecycleOwner, {
            mSubmitFlag = 0
            context?.let { f -> ToastUtils.showCusToast(f, it.msg) }
        })
        mViewModel.netErrorLiveData.observe(viewLifecycleOwner, {
            mSubmitFlag = 0
            // Network and generic errors show the same fixed message, while API errors show the
            // server's msg.
            context?.let { f -> ToastUtils.showCusToast(f,  "网络连接异常，请稍后再试!") }
        })
        mViewModel.genericErrorLiveData.observe(viewLifecycleOwner, {
            mSubmitFlag = 0
            context?.let { f -> ToastUtils.showCusToast(f,  "网络连接异常，请稍后再试!") }
        })
    }

    override fun onClick(v: View?) {
        // Only preBtn acts here. A null view or any other id, nextBtn included, does nothing.
        when(v?.id){
            R.id.preBtn -> {
                doPreStep()
            }
            R.id.nextBtn -> {
            }
        }
    }

    //留给子类重载
    protected open fun doConfirm(){
    }

    override fun initData() {
    }

    override fun initView(rootView: View) {
    }

    override fun onResume() {
        super.onResume()
        // The title is pushed again because the host's header is shared between pages. While the
        // title is still empty, setHeaderTitle skips it and nothing is sent.
        setHeaderTitle(mHeaderTitle)
    }

    override fun onPause() {
        super.onPause()
        // The nullable cast passes null when the fragment is already detached.
        OpeningUtils.clearPageViewFocus(activity as Activity?)
    }


    protected open fun setHeaderBg(@DrawableRes res: Int) {
        // A resource id of 0 is ignored, so the previous drawable is kept.
        if (res != 0) {
            mHeaderBg = res
        }
    }

    protected fun setHeaderTitle(title: String) {
        if (!TextUtils.isEmpty(title)) {
            this.mHeaderTitle = title
            // The title is stored for any host, but only these two activity types receive it.
            when (activity) {
                is OpeningMainActivity -> {
                    (activity as OpeningMainActivity).setHeaderTitle(title)
                }
                is OpeningContainerActivity -> {
                    (activity as OpeningContainerActivity).setHeaderTitle(title)
                }
            }
        }
    }

    /**
     * Returns the 48dp bar converted to pixels plus the status bar height. For example, if dpToPx
     * yields 96 and the status bar is 50 px, the result is 146.
     */
    fun getHeaderHeight(context: Context): Int {
        return ScreenUtils.dpToPx(context, 48f)
            .toInt() + StatusBarUtil.getStatusBarHeight(context)
    }

    /**
     * Read from OpeningDataStore, not from the host activity, so it also works under
     * OpeningContainerActivity.
     */
    val accountId: String?
        get() = OpeningDataStore.accountId


    /**
     * Like the getters after it, this returns null for any host other than OpeningMainActivity,
     * and also when detached, because a null activity fails the is check.
     */
    fun getEntranceBean(): OpeningEntranceBean? {
        return if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).entranceBean
        } else {
            null
        }
    }

    fun getCustomUser(): CustomUserBean.CustomUser? {
        return if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).customUser
        } else {
            null
        }
    }

    fun getOpeningStepBean(): OpeningStepBean? {
        return if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).openingStepBean
        } else {
            null
        }
    }

    fun getOpeningType(): String? {
        return if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).openingType
        } else {
            null
        }
    }

    fun isPRC(): Boolean {
        // The literal is compared first, so a null opening type gives false.
        return "3" == getOpeningType()
    }

    override fun showLoadingView() {
        // Loading dialogs exist only on OpeningMainActivity. Under other hosts, showing and hiding
        // loading do nothing.
        if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).showLoadingDialog()
        }
    }


    override fun hideLoadingView() {
        if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).hideLoadingDialog()
        }
    }


    fun getMSubmitFlag(): Int {
        return mSubmitFlag
    }

    protected fun doPreStep() {
        if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).doPreStep()
        }
    }

    protected open fun doNextStep() {
        if (activity is OpeningMainActivity) {
            val act: OpeningMainActivity = (activity as OpeningMainActivity)
            Log.d("Opening", "doNextStepmCurPageName = ${act.getCurFragmentName()}")
            // The host advances only when its current fragment name matches this fragment's
            // runtime class name, meaning the concrete subclass. A call from a fragment that is
            // not the current page is ignored.
            if (act.getCurFragmentName() == this@OpeningBaseFragment2.javaClass.name) {
                act.doNextStep()
            }
        }
    }

    protected fun doPreStep(pageName: String) {
        // Under OpeningMainActivity the host handles the jump. Under OpeningContainerActivity a
        // broadcast carrying the target page name is sent, and then the container finishes itself.
        if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).doPreStep(pageName)
        } else if (activity is OpeningContainerActivity) {
            val context: OpeningContainerActivity = activity as OpeningContainerActivity
            val intent = Intent()
            intent.action = "OPENING_JUMP_PAGE_BY_NAME"
            intent.putExtra("OPENING_JUMP_PAGE_NAME", pageName)
            context.sendBroadcast(intent)
            context.finish()
        }
    }


    val rSAPublicKeyBean: RSAPublicKeyBean?
        get() {
            return if (activity is OpeningMainActivity) {
                (activity as OpeningMainActivity).getRSAPublicKeyBean()
            } else {
                null
            }
        }

    /**
     * Non-main hosts give 0, so curIsRejectState is false for them.
     */
    fun getCurState(): Int {
        return if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).curState
        } else {
            0
        }
    }

    val curPageName: String
        get() = if (activity is OpeningMainActivity) {
            // A null page name from the host becomes "", so callers always get a non-null value.
            val mCurPageName: String? = (activity as OpeningMainActivity).curPageName
            if (mCurPageName != null) {
                mCurPageName
            } else {
                ""
            }
        } else {
            ""
        }

    fun curIsRejectState(): Boolean {
        // True only when the host's current state is exactly 2.
        return getCurState() == 2
    }


    fun getIDCardInfo(): IDCardInfo? {
        return if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).getIDCardInfo()
        } else {
            null
        }
    }

    fun setIDCardInfo(mIdCardInfo: IDCardInfo?) {
        // A null value is ignored, so this cannot clear card info already stored on the host.
        if (mIdCardInfo != null && activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).setIDCardInfo(mIdCardInfo)
        }
    }

    /**
     * Image strings live on the host so that other pages can read them with the getters below.
     * With any other host the value is dropped.
     */
    fun setFaceImgBase64(faceImageBase64: String) {
        if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).setFaceImgBase64(faceImageBase64)
        }
    }

    fun setBackImgBase64(backImgBase64: String) {
        if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).setBackImgBase64(backImgBase64)
        }
    }

    fun getFaceImgBase64(): String? {
        return if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).getFaceImgBase64()
        } else {
            null
        }
    }

    fun getBackImgBase64(): String? {
        return if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).getBackImgBase64()
        } else {
            null
        }
    }

    fun getAccountSaveInfo(): AccountSaveInfoBean? {
        return if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).accountSaveInfo
        } else {
            null
        }
    }

    /**
     * The tax setters drop the value without notice when the host is not OpeningMainActivity, and
     * the matching getters then return null.
     */
    fun setTaxType(taxType: String) {
        if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).taxType = taxType
        }
    }

    fun getTaxType(): String? {
        return if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).taxType
        } else {
            null
        }
    }


    fun setTaxTypeInfo(taxTypeInfo: String) {
        if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).taxTypeInfo = taxTypeInfo
        }
    }

    fun getTaxTypeInfo(): String? {
        return if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).taxTypeInfo
        } else {
            null
        }
    }

    /**
     * The argument, despite its name, is stored as the host's protocolUrl.
     */
    fun setProtocolUrl(taxType: String) {
        if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).protocolUrl = taxType
        }
    }

    fun getProtocolUrl(): String? {
        return if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).protocolUrl
        } else {
            null
        }
    }

    /**
     * Ending the flow is left to the host. Under other hosts this does nothing.
     */
    fun exitOpening() {
        if (activity is OpeningMainActivity) {
            (activity as OpeningMainActivity).exitOpening()
        }
    }

    fun setMSubmitFlag(mSubmitFlag: Int) {
        this.mSubmitFlag = mSubmitFlag
    }

    fun setNeedShowBottomLayout(show: Boolean) {
        needShowBottomLayout = show
    }
}
