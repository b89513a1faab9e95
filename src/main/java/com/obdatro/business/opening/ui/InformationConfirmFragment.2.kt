package com.obdatro.business.opening.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdatro.basics.uikit.style.EditTextInputStyle
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.IDCardInfo
import com.obdatro.business.opening.bean.OpeningBrokerBean
import com.obdatro.business.opening.bean.ProvinceBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentInfoConfirmBinding
import com.obdatro.business.opening.utils.DataReporterUtils
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.business.opening.widget.SimpleSelectListLayout
import com.obdatro.imaster.basics.uikit.style.AbsTextWatcher
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog

class InformationConfirmFragment : OpeningBaseFragment<OpeningInformationViewModel, OpeningFragmentBaseBinding>() , SimpleBottomDialog.SimpleDialogClickListener, SimpleSelectListLayout.SimpleSelectListener {

    private lateinit var mBinding: OpeningFragmentInfoConfirmBinding
    private var brokerBean: OpeningBrokerBean? = null
    private var idCardInfoCache: IDCardInfo = IDCardInfo()
    private var idCardInfo: IDCardInfo? = null
    private lateinit var openingAgreeIv: ImageView
    private lateinit var openingAgreeTv: TextView
    private lateinit var openingProtocolPrompt: LinearLayout
    private lateinit var signedProtocolPromptView: View
    private var businessRecommendRoleName: String? = null
    private var openingSelectReceiver: OpeningSelectReceiver? = null
    private var phoneNumberEditIsInit: Boolean = false
    private lateinit var signedProtocolView: View

    override fun initView(rootView: View) {
        super.initView(rootView)
        setHeaderTitle("完善个人信息")
        // In state 2 there is only a single confirm button and no way back; any other state
        // continues to the next step.
        if (2 == getCurState()) {
            getBinding().nextBtn.text = "确定"
            getBinding().preBtn.visibility = View.GONE
        } else {
            getBinding().nextBtn.text = "下一步，风险评测"
            getBinding().preBtn.visibility = View.VISIBLE
        }
        getBinding().openingLayout.viewTreeObserver?.addOnGlobalLayoutListener(getKeyboardListener())
        // With attachToRoot true, inflate returns the footerFloat container, not the inflated
        // layout, so the lookups below search the whole container.
        signedProtocolView = LayoutInflater.from(context).
                inflate(R.layout.opening_layout_signed_protocol, getBinding().footerFloat,true)

        // Also returns the footerPrompt container rather than the inflated layout.
        signedProtocolPromptView = LayoutInflater.from(context).
                inflate(R.layout.opening_layout_signed_protocol_prompt,
                    getBinding().footerPrompt,
                    true)
        openingAgreeIv = signedProtocolView.findViewById(R.id.opening_info_confirm_agree_iv)
        openingAgreeTv = signedProtocolView.findViewById(R.id.opening_info_confirm_agree_tv)//确认协议
        openingProtocolPrompt = signedProtocolPromptView.findViewById(R.id.opening_protocol_prompt_ll)
        getBinding().footerFloat.visibility = View.VISIBLE
        initSetProtocol()
        // Falls back to an empty IDCardInfo so the initialisation below always has an object to
        // read.
        idCardInfo = getIDCardInfo()
        if (null == idCardInfo) {
            idCardInfo = IDCardInfo()
        }
        initIDCardInfo()
        initViewByData()
        checkPeopleAge()
        DataReporterUtils.reporterInformationLoading()
        openingAgreeIv.setOnClickListener(this)
        mBinding.openingCustomerManagerInfoTv.setOnClickListener(this)
        mBinding.openingRecommendExistIv.setOnClickListener(this)
        mBinding.openingRecommendExistTv.setOnClickListener(this)
        mBinding.openingRecommendNothingIv.setOnClickListener(this)
        mBinding.openingRecommendNothingTv.setOnClickListener(this)
        mBinding.openingInputSelectCompanyOl.setContentOnClickListener(this)
        mBinding.openingInputSelectCompanyOl.setContentTextMaxLines(1)
        mBinding.openingInputSelectWorkOl.setContentOnClickListener {
            resetData(1)//重置部分信息
            showBottomDialog(it, "请选择职业")
            DataReporterUtils.reporterInformationOccupation()
        }
        mBinding.openingInputSelectIncomeOl.setContentOnClickListener {
            resetData(7)
            showBottomDialog(it, "请选择年收入")
        }
        mBinding.openingInputSelectSchoolOl.setContentOnClickListener {
            resetData(2)
            showBottomDialog(it, "请选择学历")
            DataReporterUtils.reporterInformationEducational()
        }
        // PRC 时不显示联系地址
        mBinding.openingInputSelectContactAddressContent.visibility = if (isPRC()) View.GONE else View.VISIBLE
        // Under PRC the checkbox is hidden and unchecked; otherwise it starts checked, so the
        // separate address fields start hidden until it is unchecked.
        mBinding.openingInputSelectContactAddressOl.apply {
            setChecked(!isPRC())
            visibility = if (isPRC()) View.GONE else View.VISIBLE
            // The checked state is set before this listener is attached, so the initial value does
            // not run it or overwrite addr.
            setOnCheckedChangeListener { buttonView, isChecked ->
                mBinding.openingInputSelectContactAddressPicker.visibility = if (isChecked) View.GONE else View.VISIBLE
                mBinding.openingInputSelectContactAddressEl.visibility = if (isChecked) View.GONE else View.VISIBLE
                mBinding.line3.visibility = if (isChecked) View.GONE else View.VISIBLE
                // When checked, addr takes the native place, but only if one exists; with an empty
                // native place it falls back to the typed address even while checked.
                if (isChecked && !TextUtils.isEmpty(idCardInfoCache.nativePlace)) {
                    idCardInfoCache.addr = idCardInfoCache.nativePlace
                } else {
                    idCardInfoCache.addr = mBinding.openingInputSelectContactAddressEl.dataEt.text.toString()
                }
                DataReporterUtils.reporterInformationContactAddress()
            }
        }
        mBinding.openingInputSelectContactAddressPicker.setContentOnClickListener {
            DataReporterUtils.reporterInformationProvinces()
            // The province list loads lazily. While empty, a request is made instead of opening
            // the picker, which needs options1Items filled.
            if (options1Items.isEmpty()) {
                mViewModel.getAddressList(true)
            } else {
                showAddressPicker()
            }
        }
        mBinding.openingInputSelectActualPeopleOl.setContentOnClickListener {
            resetData(4)
            showBottomDialog(it, "请选择实际控制人和实际受益人")
            DataReporterUtils.reporterInformationActual()
        }
        mBinding.openingInputSelectIdentityOl.setContentOnClickListener {
            resetData(5)
            showBottomDialog(it, "请选择纳税身份")
            DataReporterUtils.reporterInformationRevenue()
        }
        mBinding.openingInputSelectIdentityTypeOl.setContentOnClickListener {
            resetData(6)
            showBottomDialog(it, "请选择自然人身份类别")
            DataReporterUtils.reporterInformationNatural()
        }
        mBinding.openingInputSelectContactAddressEl.dataEt.addTextChangedListener(object : AbsTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Every edit overwrites addr with the trimmed text, so addr follows the field
                // whenever it is used.
                idCardInfoCache.addr = s.toString().trim()
            }
        })
        mBinding.openingInputSelectContactAddressEl.setEditTextFocusChangeListener { v, hasFocus -> if (hasFocus) DataReporterUtils.reporterInformationDetailed() }
        // Input is capped at 11 characters and blank spaces are rejected, so trim() and the length
        // check compare the digits actually entered.
        mBinding.openingInputRecommendEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11), EditTextInputStyle.BlankSpaceInputFilter())
        // 根据手机号查询客户经理
        mBinding.openingInputRecommendEt.addTextChangedListener(object : AbsTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                s?.let {
                    if (phoneNumberEditIsInit) {//第一次进来赋值默认值不在改变界面UI
                        phoneNumberEditIsInit = false
                        return
                    }
                    onPhoneNumberChange(it.toString().trim())
                }
            }
        })
        mBinding.openingInputRecommendEt.setFocusChangeListener {
            if (it)
                DataReporterUtils.reporterInformationAccountManager()
        }
        // The actions registered here must match those handled in onReceive. The receiver is an
        // inner class and holds a reference to this fragment.
        openingSelectReceiver = OpeningSelectReceiver()
        context?.let {
            val filter = IntentFilter()
            filter.addAction("OPENING_RECOMMEND_DIFF_CHANGE")
            filter.addAction("OPENING_PROGRESS_SELECT_AGAIN")
            it.registerReceiver(openingSelectReceiver, filter)
        }
        // A post code lookup is made only when a native place is present.
        if (!TextUtils.isEmpty(idCardInfoCache.nativePlace)) {
            mViewModel.searchPostCodeByAddress(idCardInfoCache.nativePlace)
        }
    }

    /**
     * 根据手机号查询客户经理的信息
     *
     * @param isShowLoading 是否显示详细的加载过程，当前的界面是否显示loading
     */
    private fun onPhoneNumberChange(phoneNumber: String, isShowLoading: Boolean = false) {
        hideBrokerError()
        hideBrokerData()
        hideDefaultBusinessDepartmentUI()
        // Any change of recommender phone number withdraws agreement, so the protocol must be
        // accepted again for the new broker.
        if (openingAgreeIv.isSelected)
            openingAgreeIv.isSelected = false
        resetBrokenInfoBean()
        businessRecommendRoleName = ""
        brokerBean = null
        // Lookup runs only at exactly 11 characters, the cap set by the LengthFilter. Shorter
        // input still clears the broker state above, so a stale broker never stays attached to a
        // partial number.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length == 11) {
            showPhoneSearchLoading()
            clearFocusable()
            mViewModel.searchBrokerByPhone(phoneNumber, isShowLoading)
        }
    }

    /**
     * 清空推荐人 role_id 和客户经理 id
     */
    private fun resetBrokenInfoBean(){
        // Both the live and the cached bean are cleared so neither keeps the previous broker's
        // ids.
        getBrokenInfo().roleId = ""
        getBrokenInfo().brokerId = ""
        getBrokenInfoCache().roleId = ""
        getBrokenInfoCache().brokerId = ""
    }



    private val options1Items: MutableList<ProvinceBean> = mutableListOf()


    /**
     * 接收重新选择和推荐人变更的广播
     */
    inner class OpeningSelectReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or any other action is ignored.
            if (intent != null) {
                when (intent.action) {
                    "OPENING_PROGRESS_SELECT_AGAIN" -> completeIDCardInfo()
                    "OPENING_RECOMMEND_DIFF_CHANGE" -> searchRecommendByDiffChange()
                }
            }
        }
    }

}
