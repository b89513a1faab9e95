package com.obdatro.business.opening.ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.business.opening.R
import com.obdatro.business.opening.adapter.OpeningBusinessDepartmentAdapter
import com.obdatro.business.opening.bean.OpeningBusinessJson
import com.obdatro.business.opening.bean.OpeningCityListBean
import com.obdatro.business.opening.bean.OpeningCommissionBean
import com.obdatro.business.opening.bean.OpeningDepartmentListBean
import com.obdatro.business.opening.bean.OpeningProvinceListBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentInfoConfirmBinding
import com.obdatro.business.opening.utils.DataReporterUtils
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.business.opening.widget.OpeningBottomDialog
import com.obdatro.business.opening.widget.OpeningBusinessSelectorDialog
import com.obdatro.business.opening.widget.SimpleSelectListLayout
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog
import com.obdatro.imaster.utils.ListUtils

class InformationConfirmFragment : OpeningBaseFragment<OpeningInformationViewModel, OpeningFragmentBaseBinding>(),
    SimpleBottomDialog.SimpleDialogClickListener, SimpleSelectListLayout.SimpleSelectListener {

    private lateinit var mBinding: OpeningFragmentInfoConfirmBinding
    private lateinit var openingAgreeIv: ImageView
    private lateinit var openingProtocolPrompt: LinearLayout

    private var brokerDialog: SimpleBottomDialog? = null

    private var openingCommissionBean: OpeningCommissionBean? = null
    private var businessJson: OpeningBusinessJson? = null
    private var businessDefaultDepartment: OpeningDepartmentListBean? = null
    private var businessSelectorDepartment: OpeningDepartmentListBean? = null
    private var businessSelectorDialog: OpeningBusinessSelectorDialog? = null

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            when (v.id) {
                R.id.opening_customer_manager_info_tv -> {
                    // Built on first use and reused afterwards.
                    if (brokerDialog == null) {
                        brokerDialog = OpeningBottomDialog.OpeningBottomDialogBuilder(v.context)
                                .setTitle("客户经理")
                                .setContentView(getBrokerView())
                                .build()
                    }
                    brokerDialog?.show()
                    clearFocusable()
                }
                R.id.opening_info_confirm_agree_iv -> {
                    openingAgreeIv.isSelected = !openingAgreeIv.isSelected
                    if (openingAgreeIv.isSelected) {
                        DataReporterUtils.reporterInformationAgreement()

                        // Inside this branch the box is ticked, so both prompts end up hidden.
                        openingProtocolPrompt.visibility = if (openingAgreeIv.isSelected) View.GONE else View.VISIBLE
                        getBinding().footerPrompt.visibility = if (!openingAgreeIv.isSelected) View.VISIBLE else View.GONE
                        // The protocol list needs the commission's brokerage. Without a commission
                        // the tick is undone and the commission is fetched again by the route
                        // matching the current referrer choice, so the next tick can succeed.
                        if (openingCommissionBean != null) {
                            getMViewModel().getProtocolList(getAccountId(), getContractNo(), openingCommissionBean?.brokerage
                                    ?: "")
                        } else {
                            openingAgreeIv.isSelected = false
                            openingProtocolPrompt.visibility = View.VISIBLE
                            getBinding().footerPrompt.visibility = View.VISIBLE
                            ToastUtils.showCusToast(context, "获取协议失败,请重新勾选")
                            if (isChannelUser()) {
                                changeProgress(true)
                            } else {
                                if (mBinding.openingRecommendNothingIv.isSelected) {
                                    getAgreementCommission(getBrokenInfo().roleId)
                                } else {
                                    val text = mBinding.openingInputRecommendEt.text?.toString() ?: ""
                                    // Exactly 11 characters counts as a complete phone number.
                                    // Anything shorter or longer falls back to the stored phone,
                                    // then to the account's recommend info.
                                    if (text.length == 11) {
                                        getMViewModel().searchBrokerByPhone(text, true)
                                    } else {
                                        if (!TextUtils.isEmpty(OpeningDataStore.getRecommendDiffPhone()) && OpeningDataStore.getRecommendDiffPhone().length == 11) {
                                            getMViewModel().searchBrokerByPhone(OpeningDataStore.getRecommendDiffPhone(), true)
                                        } else {
                                            getMViewModel().getRecommendInfo(getAccountId(), true)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                R.id.opening_recommend_exist_iv,
                R.id.opening_recommend_exist_tv -> {
                    openingProtocolPrompt.visibility = View.VISIBLE
                    getBinding().footerFloat.visibility = View.VISIBLE
                    DataReporterUtils.reporterInformationReferrer()
                    // Only switching from the other option resets anything. The agreement is
                    // unticked because its protocols depend on the commission being restored
                    // below.
                    if (!mBinding.openingRecommendExistIv.isSelected) {
                        openingAgreeIv.isSelected = false
                        mBinding.openingRecommendSelectorErrorLayout.visibility = View.GONE
                        showSelectRecommendUI()
                        //还原 协议
                        resetRecommendAgreementCommission()

                    }
                }
                R.id.opening_recommend_nothing_iv,
                R.id.opening_recommend_nothing_tv -> {
                    DataReporterUtils.reporterInformationReferrer()
                    // The department list is fetched whenever it is missing, even if this option
                    // is already selected.
                    if (businessJson == null || businessDefaultDepartment == null) {
                        getBusinessDepartmentList(true)
                    }
                    if (!mBinding.openingRecommendNothingIv.isSelected) {
                        openingAgreeIv.isSelected = false
                        mBinding.openingRecommendSelectorErrorLayout.visibility = View.GONE
                        showSelectCompanyUI()
                        clearFocusable()
                        //还原 协议
                        resetSelectorAgreementCommission()
                    }
                }
                // This branch key is resolved at run time from the layout, not a constant id.
                mBinding.openingInputSelectCompanyOl.findDataTextViewId() -> {
                    DataReporterUtils.reporterInformationSalesDepartment()
                    mBinding.openingInputSelectCompanyOl.hideErrorText()
                    if (businessJson != null && businessDefaultDepartment != null) {
                        // The dialog is built once. setData runs only at that point.
                        if (businessSelectorDialog == null) {
                            businessSelectorDialog = OpeningBusinessSelectorDialog(context, object : OpeningBusinessDepartmentAdapter.ItemClickListener {
                                override fun onItemClickListener(bean: OpeningCityListBean?) {}

                                override fun onItemClickListener(bean: OpeningProvinceListBean?, position: Int) {}

                                override fun onItemClickListener(bean: OpeningDepartmentListBean) {
                                    openingProtocolPrompt.visibility = View.VISIBLE
                                    getBinding().footerFloat.visibility = View.VISIBLE
                                    businessSelectorDialog?.dismiss()
                                    mBinding.openingInputSelectCompanyOl.setContentText(bean.name)
                                    // Picking the department already chosen only refreshes the
                                    // label and keeps the current commission, so no new request is
                                    // sent.
                                    if (businessSelectorDepartment != null && businessSelectorDepartment?.id == bean.id) {
                                        return
                                    }
                                    businessSelectorDepartment = bean
                                    // The commission is then fetched for the department alone, so
                                    // any broker id from the referrer path is cleared.
                                    getBrokenInfo().roleId = bean.id
                                    getBrokenInfo().brokerId = ""

                                    getAgreementCommission(bean.id)
                                }
                            })
                            businessSelectorDialog?.setData(businessJson, businessSelectorDepartment)
                        }
                        // Any department change can alter the commission, so the agreement must be
                        // ticked again afterwards.
                        openingAgreeIv.isSelected = false
                        businessSelectorDialog?.show()
                    } else {
                        //再次拉取 公司营业部的信息
                        getBusinessDepartmentList(true)
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Restores the commission for the company option. The user's own department pick wins.
     * Otherwise the default department is used, and if neither exists nothing is requested.
     */
    private fun resetSelectorAgreementCommission() {
        if (businessSelectorDepartment != null) {
            getBrokenInfo().roleId = businessSelectorDepartment?.id
            getBrokenInfo().brokerId = ""
            getAgreementCommission(businessSelectorDepartment?.id)
        } else {
            businessDefaultDepartment?.let {
                // Exact, case-sensitive name match. For this default department the protocol
                // prompt and footer stay hidden unless the referrer option is selected.
                if (it.name.equals("湖北网络经纪", false)
                    && !mBinding.openingRecommendExistIv.isSelected) {
                    openingProtocolPrompt.visibility = View.GONE
                    getBinding().footerFloat.visibility = View.GONE
                } else {
                    openingProtocolPrompt.visibility = View.VISIBLE
                    getBinding().footerFloat.visibility = View.VISIBLE
                }
                getBrokenInfo().roleId = businessDefaultDepartment?.id
                getBrokenInfo().brokerId = ""
                getAgreementCommission(businessDefaultDepartment?.id)
            }
        }
    }

    /**
     * A full 11-character referrer phone restores the cached role and broker ids. Otherwise the
     * keyboard is opened so the number can be typed.
     */
    private fun resetRecommendAgreementCommission() {
        val text = mBinding.openingInputRecommendEt.text?.toString() ?: ""
        if (text.length == 11) {
            getBrokenInfo().roleId = getBrokenInfoCache().roleId
            getBrokenInfo().brokerId = getBrokenInfoCache().brokerId
            getAgreementCommission(getBrokenInfo().roleId, getBrokenInfo().brokerId)
        } else {
            showKeyBoard()
        }
    }

    private fun showKeyBoard() {
        // The keyboard is opened only while the referrer option is selected.
        if (mBinding.openingRecommendExistIv.isSelected) {
            mBinding.openingInputRecommendEt.isFocusable = true
            mBinding.openingInputRecommendEt.isFocusableInTouchMode = true
            mBinding.openingInputRecommendEt.requestFocus()
            // Places the cursor after the existing text, or at 0 when the text is null.
            mBinding.openingInputRecommendEt.setSelection(mBinding.openingInputRecommendEt.text?.length
                    ?: 0)
            val imm = mBinding.openingInputRecommendEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mBinding.openingInputRecommendEt, 0)
        }
    }

    private var data: ArrayList<String>? = null
    private var staticTypeMap: HashMap<Int, Int>? = null
    private var currentPosition: Int = 0
    private var currentType: Int = 0

    override fun onClickConfirm() {
        // Confirm does nothing unless currentPosition indexes into data. Otherwise the map stores
        // the position under currentType, a put that is skipped if the map is null while the UI
        // still updates.
        if (ListUtils.isNotEmptyAndIndexInBounds(data, currentPosition)) {
            staticTypeMap?.put(currentType, currentPosition)
            upDateSelectUI()
        }
    }
}
