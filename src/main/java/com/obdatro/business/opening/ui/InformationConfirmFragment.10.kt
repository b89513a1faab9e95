package com.obdatro.business.opening.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.OpeningCommissionBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentInfoConfirmBinding
import com.obdatro.business.opening.tools.SoftKeyboardListener
import com.obdatro.business.opening.utils.DataReporterUtils
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.business.opening.widget.SimpleSelectListLayout
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog
import com.obdatro.imaster.business.browser_interface.IBrowserPage
import java.io.File
import java.util.Locale
import kotlin.Lazy

class InformationConfirmFragment: OpeningBaseFragment<OpeningInformationViewModel, OpeningFragmentBaseBinding>(), SimpleBottomDialog.SimpleDialogClickListener, SimpleSelectListLayout.SimpleSelectListener{

    private var phoneNumberEditIsInit = false
    private lateinit var mBinding: OpeningFragmentInfoConfirmBinding
    private var openingSelectReceiver: OpeningSelectReceiver? = null
    private var openingCommissionBean: OpeningCommissionBean? = null
    private lateinit var openingProtocolPrompt: LinearLayout
    private var phoneWindow: StatementPopWindow? = null
    private var currentPosition = 0
    var filePath: File? = null
    private lateinit var keyboardListenerLazy: Lazy<SoftKeyboardListener>
    override fun onSelectItem(position: Int) {
        currentPosition = position
    }

    override fun onClickDismiss() {}

    override fun onBackClick() {
        DataReporterUtils.reporterInformationBack()
    }

    override fun doPreStep() {
        DataReporterUtils.reporterInformationLastStep()
        super.doPreStep()
    }

    private fun toAgreementPage() {
        DataReporterUtils.reporterInformationView()
        val browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)
        val contractNo = getContractNo()
        // A missing bean or field becomes an empty string, since String.format would otherwise
        // print "null" into the URL.
        val brokerage =
            if (openingCommissionBean == null || openingCommissionBean?.brokerage == null) "" else openingCommissionBean?.brokerage
        val name =
            if (openingCommissionBean == null || openingCommissionBean?.name == null) "" else openingCommissionBean?.name
        // Locale.CHINA keeps argument formatting independent of the device locale.
        val url = String.format(
            Locale.CHINA,
            Constants.ACCOUNT_WEB_AGREEMENT_URL,
            getAccountId(),
            contractNo,
            brokerage,
            name,
        )
        setProtocolUrl(url)
        browserPage?.start(getContext(), url, "")
    }

    private fun searchRecommendByDiffChange() {
        // Only an 11-character number is taken; an empty or differently sized value leaves the
        // field and UI unchanged.
        if (!TextUtils.isEmpty(OpeningDataStore.getRecommendDiffPhone()) && OpeningDataStore.getRecommendDiffPhone().length == 11) {
            setPhoneNumberEditText(OpeningDataStore.getRecommendDiffPhone())
            // The recommend UI is shown before the number is passed on for lookup.
            showSelectRecommendUI()
            onPhoneNumberChange(OpeningDataStore.getRecommendDiffPhone(), true)
        }
    }

    inner class OpeningSelectReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                // Only these two actions are handled; a null intent or any other action is
                // ignored.
                if ("OPENING_PROGRESS_SELECT_AGAIN" == it.action) {
                    completeIDCardInfo()
                } else if ("OPENING_RECOMMEND_DIFF_CHANGE" == it.action) {
                    searchRecommendByDiffChange()
                }
            }


        }

    }

    /**
     * This and showSelectCompanyUI are opposites: each shows one input area, hides the other and
     * flips the two selected icons.
     */
    private fun showSelectRecommendUI() {
        mBinding.openingInputPhoneNumberLayout.visibility = View.VISIBLE
        mBinding.openingInputSelectCompanyLl.visibility = View.GONE
        mBinding.openingRecommendNothingIv.isSelected = false
        mBinding.openingRecommendExistIv.isSelected = true
        binding.footerFloat.visibility = View.VISIBLE
        openingProtocolPrompt.visibility = View.VISIBLE
    }

    private fun showSelectCompanyUI() {
        mBinding.openingInputSelectCompanyLl.visibility = View.VISIBLE
        mBinding.openingInputPhoneNumberLayout.visibility = View.GONE
        mBinding.openingRecommendNothingIv.isSelected = true
        mBinding.openingRecommendExistIv.isSelected = false
    }

    private fun setPhoneNumberEditText(phoneNumber: String) {
        // The flag is set before setText, so listeners triggered by setText already see the field
        // as filled by code.
        phoneNumberEditIsInit = true
        mBinding.openingInputRecommendEt.setText(phoneNumber)
    }

    private fun hideInput() {
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity?.window?.currentFocus
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun getKeyboardListener(): SoftKeyboardListener {
        return keyboardListenerLazy.value
    }


    internal fun addEditTextKeyboardListener() {
        if (mBinding.openingInputRecommendEt.isFocusable) {
            mBinding.openingInputRecommendEt.clearFocus()
        }
        mBinding.openingInputSelectContactAddressEl.clearEditTextFocus()

        phoneWindow?.clearEditTextFocus()
    }

    companion object{
        private lateinit var fileNameValue: String
        /**
         * Reading this before fileNameValue is assigned throws; the value is shared by all
         * instances.
         */
        val fileName: String get() = fileNameValue
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            // Unregisters only when a receiver was created, and skips it when the fragment has no
            // context.
            openingSelectReceiver?.let { receiver ->
                it.unregisterReceiver(receiver)
            }
        }
        // Reading the lazy value creates the listener if it was never used, so removal always has
        // an instance.
        binding.openingLayout.viewTreeObserver?.removeOnGlobalLayoutListener(getKeyboardListener())
    }

}
