package com.obdatro.business.opening.ui

import android.widget.ImageView
import android.widget.LinearLayout
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.IDCardInfo
import com.obdatro.business.opening.bean.OpeningBrokerBean
import com.obdatro.business.opening.bean.OpeningBusinessJson
import com.obdatro.business.opening.bean.OpeningCommissionBean
import com.obdatro.business.opening.bean.OpeningDepartmentListBean
import com.obdatro.business.opening.bean.ProvinceBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentInfoConfirmBinding
import com.obdatro.business.opening.utils.DataReporterUtils
import com.obdatro.business.opening.utils.OpeningDialogUtils
import com.obdatro.business.opening.utils.OpeningUtils
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.business.opening.widget.SimpleSelectListLayout
import com.obdatro.business.opening.widget.addresspicker.AddressListParser
import com.obdatro.business.opening.widget.addresspicker.AddressPickerDialog
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog
import java.util.HashMap

class InformationConfirmFragment : OpeningBaseFragment<OpeningInformationViewModel, OpeningFragmentBaseBinding>(),
    SimpleBottomDialog.SimpleDialogClickListener,
    SimpleSelectListLayout.SimpleSelectListener {

    private var brokerBean: OpeningBrokerBean? = null
    private var businessDefaultDepartment: OpeningDepartmentListBean? = null
    private var businessJson: OpeningBusinessJson? = null
    private var businessRecommendRoleName: String? = null
    private lateinit var mBinding: OpeningFragmentInfoConfirmBinding
    private lateinit var openingAgreeIv: ImageView
    private var openingCommissionBean: OpeningCommissionBean? = null
    private lateinit var openingProtocolPrompt: LinearLayout
    private var idCardInfoCache: IDCardInfo = IDCardInfo()
    private val paramsMap = HashMap<String, Any>()

    private var optionsProvince: String? = null
    private var optionsCity: String? = null
    private var optionsCounty: String? = null


    private var phoneWindow: StatementPopWindow? = null

    /**
     * 选择器数据
     */
    private val options1Items: MutableList<ProvinceBean> = ArrayList()

    /**
     * 显示地址选择器
     */
    private fun showAddressPicker() {

        // With no attached activity the dialog is null, and every later step does nothing.
        val addressPickerDialog = activity?.let { AddressPickerDialog(it) }

        addressPickerDialog?.setAddressMode(
            options1Items,
            0,
            AddressListParser.Builder().addressList(options1Items).build()
        )

        addressPickerDialog?.setOnAddressPickedListener { province, city, county ->
            optionsProvince = province.getName()
            optionsCity = city.getName()
            optionsCounty = county.getName()
            // Joined with single spaces, e.g. "P C D", and stored as the area, which clears the
            // area check.
            val addressName = "$optionsProvince $optionsCity $optionsCounty"
            idCardInfoCache.setArea(addressName)
            mBinding.openingInputSelectContactAddressPicker.setContentText(addressName)
            mBinding.openingInputSelectContactAddressPicker.hideErrorText()
        }

        // The last pick is restored only once a province has been chosen.
        optionsProvince?.let {
            addressPickerDialog?.setDefaultValue(
                it,
                optionsCity,
                optionsCounty
            )
        }

        // The keyboard is hidden so it does not cover the picker.
        hideInput()
        addressPickerDialog?.show()
    }

    private fun clearFocusable() {
        val focusView = rootView?.findFocus()
        focusView?.clearFocus()
    }

    fun getAccountInfo() {
        // A PRC user is queried with "I", all others with "00".
        mViewModel.getAccountInfo(accountId, if (isPRC) "I" else "00")
    }

    /**
     * Reporting the step happens before validation, so every tap is reported, including ones that
     * fail a check.
     */
    override fun doConfirm() {
        DataReporterUtils.reporterInformationNext()
        checkAndCommitInfo()
    }

    /**
     * Checks run in order: broker (only for non-channel users), then personal info, then the
     * agreement. The first failure scrolls to its field and stops, so only one kind of error is
     * acted on per tap.
     */
    private fun checkAndCommitInfo() {
        if(!isChannelUser()){
            //非渠道用户需要校验营业部/推荐人信息
            val recommendErrorHeightDp = checkBrokerInfo()
            if (recommendErrorHeightDp > 0) {
                binding.openingParentScrollView.smoothScrollTo(0, recommendErrorHeightDp)
                return
            }
        }


        val checkWorkInfo = checkWorkInfo()
        if (checkWorkInfo > 0) {
            binding.openingParentScrollView.smoothScrollTo(0, checkWorkInfo)
            return
        }

        if (!openingAgreeIv.isSelected){
            openingProtocolPrompt.visibility = View.VISIBLE
            resetPrompt()
            binding.footerPrompt.visibility = View.VISIBLE
            return
        }

        paramsMap["accountId"] = accountId
        // goSubmitId sets the flag to 1, so once a submission has started, further taps never open
        // the statement again.
        if (mSubmitFlag == 1) {
            //避免重复提交
            return
        }
        showStatement()
    }

    private fun showStatement() {
        // The inflated layout is never attached; it only serves as the anchor view that
        // showAtLocation requires.
        val acrView: View =
            LayoutInflater.from(context).inflate(R.layout.opening_fragment_info_confirm, null)
        // A new window is built on every call, and its confirm button is the only path to
        // goSubmitId.
        phoneWindow = StatementPopWindow(context)

        phoneWindow?.showAtLocation(acrView, Gravity.BOTTOM, 0, 0)

        phoneWindow?.isFocusable = true
        phoneWindow?.isOutsideTouchable = true
        phoneWindow?.setConfirmClickListener {
            goSubmitId()
        }

        phoneWindow?.update()
    }

    private fun goSubmitId() {
        mSubmitFlag = 1
        if (isChannelUser()) {
            //请求渠道信息接口
            mViewModel.getChannelInfo(accountId, customUser?.servicePerson?.channelId)
        } else {
            //检查完毕之后,我们需要再调用身份证查询开户记录的接口
            searchOpenRecordByIDCard()
        }
    }

    /**
     * 校验年龄，不合法的进行弹窗提示
     * 返回true说明年龄不合法
     */
    private fun checkPeopleAge(): Boolean {
        // True means the age is invalid. Without a context no dialog is shown, but true is still
        // returned.
        val checkResult = OpeningUtils.checkPeopleAge(idCardInfoCache.getBirthday())
        if (checkResult) {
            context?.let {
                OpeningDialogUtils.showPeopleAgeDialog(it) {
                    exitOpening()
                }
            }
        }
        return checkResult
    }


    /**
     * 检查个人基础信息
     */
    private fun checkWorkInfo(): Int {
        // Field tops are relative to this container, so adding its top gives the scroll offset,
        // e.g. 40 + 600 = 640.
        val top = mBinding.openingPeoplePersonalInfoRl.top
        //职业
        if (TextUtils.isEmpty(idCardInfoCache.professionCode)) {
            mBinding.openingInputSelectWorkOl.showErrorMessage("请选择职业信息")
            return mBinding.openingInputSelectWorkOl.top + top
        }
        //年收入
        if (TextUtils.isEmpty(idCardInfoCache.income)) {
            mBinding.openingInputSelectIncomeOl.showErrorMessage("请选择年收入信息")
            return mBinding.openingInputSelectIncomeOl.top + top
        }
        //学历
        if (TextUtils.isEmpty(idCardInfoCache.edu)) {
            mBinding.openingInputSelectSchoolOl.showErrorMessage("请选择学历信息")
            return mBinding.openingInputSelectSchoolOl.top + top
        }

        // The area and detailed address are only required while their inputs are shown; hidden
        // inputs pass.
        if (TextUtils.isEmpty(idCardInfoCache.area)) {
            if (mBinding.openingInputSelectContactAddressPicker.isShown) {
                mBinding.openingInputSelectContactAddressPicker.showErrorMessage("省市区不能为空")
                return mBinding.openingInputSelectContactAddressPicker.top + top
            }
        }
        if (TextUtils.isEmpty(idCardInfoCache.addr)) {
            if (mBinding.openingInputSelectContactAddressEl.isShown) {
                mBinding.openingInputSelectContactAddressEl.showErrorText("请输入详细地址")
                return mBinding.openingInputSelectContactAddressEl.top + top
            }
        }
        // These three selectors are not re-validated here; they only fail if their widgets already
        // show an error.
        if (mBinding.openingInputSelectActualPeopleOl.errorIsShown()) {
            return mBinding.openingInputSelectActualPeopleOl.top + top
        }
        if (mBinding.openingInputSelectIdentityOl.errorIsShown()) {
            return mBinding.openingInputSelectIdentityOl.top + top
        }
        if (mBinding.openingInputSelectIdentityTypeOl.errorIsShown()) {
            return mBinding.openingInputSelectIdentityTypeOl.top + top
        }
        // A negative value means every check passed; callers treat only values above 0 as errors.
        return -1
    }

    /**
     * 检查营业部/推荐人信息
     */
    private fun checkBrokerInfo(): Int {
        //先检查营业部/推荐人的合法性 再检查工作信息的合法性
        //其次提交接口
        if (!mBinding.openingRecommendExistIv.isSelected) {
            //如果是否有推荐人没有被选中 检查营业部
            //没有被选中的走这里 统一处理为都没有
            //经纪人们或者总部营业部为空 那么给予提示用户去选择营业部
            if (mBinding.openingRecommendNothingIv.isSelected) {
                // The department field is only checked for content when both the business data and
                // a default department exist; otherwise it always fails.
                if (businessJson !=null && businessDefaultDepartment != null){
                    if (TextUtils.isEmpty(mBinding.openingInputSelectCompanyOl.getContentText())){
                        mBinding.openingInputSelectCompanyOl.showErrorMessage("请选择所属营业部")
                        return mBinding.openingInfoRecommendTitleLayout.top
                    }else{
                        return -1
                    }
                }else{
                    mBinding.openingInputSelectCompanyOl.showErrorMessage("请选择所属营业部")
                    return mBinding.openingInfoRecommendTitleLayout.top
                }
            } else {
                //如果都没有被选中，那么应该提示用户选择是否有推荐人
                mBinding.openingRecommendSelectorErrorLayout.visibility = View.VISIBLE
                mBinding.openingRecommendSelectorErrorLayout.setTipTxt("请选择是否有推荐人")
                return mBinding.openingInfoRecommendTitleLayout.top
            }

        } else {
            //如果是有推荐人的话 需要检查经纪人信息 这里统一处理为有推荐人的情况
            //检查经纪人输入框是否为空 若为空，无法提示具体的哪个 需要提示用户是手机号还是号码
            val text = mBinding.openingInputRecommendEt.text
            val brokerNo = text?.toString() ?: ""
            if (brokerNo.isEmpty()) {
                showBrokerError("请输入推荐人手机号")
                return mBinding.openingInfoRecommendTitleLayout.top
            }
            // Only a minimum length is checked here, so longer input passes this step.
            if (brokerNo.length < 11) {
                showBrokerError("请输入11位手机号码")
                return mBinding.openingInfoRecommendTitleLayout.top
            }
            // The number has the right shape, but the lookup gave neither a broker nor a role
            // name.
            if (brokerBean == null && TextUtils.isEmpty(businessRecommendRoleName)) {
                //需要显示具体的提示信息
                showBrokerError("找不到匹配的客户经理或推荐人信息，请检查后重新输入")
                return mBinding.openingInfoRecommendTitleLayout.top
            }
        }
        return -1
    }


    /**
     * 根据身份证号查询开户相关信息
     */
    private fun searchOpenRecordByIDCard() {
        mViewModel.searchOpenRecordByIDCard(accountId, idCardInfoCache.idno)
    }


    /**
     * 返回合同号
     */
    private fun getContractNo(): String {
        var origin = openingCommissionBean?.branchno
        // With a broker, "_ts" is appended. Otherwise a non-empty template id other than "9999" is
        // appended, e.g. branch "1001" with id "12" gives "1001_12".
        if (brokerBean != null && (TextUtils.isEmpty(getBrokenInfo().roleId) || !TextUtils.isEmpty(getBrokenInfo().brokerId))
        ) {
            //有经纪人时合同号追加_ts后缀
            origin += "_ts"
        } else {
            if (openingCommissionBean != null && !TextUtils.isEmpty(openingCommissionBean?.commTmplId) && "9999" != openingCommissionBean?.commTmplId) {
                origin += "_" + openingCommissionBean?.commTmplId
            }
        }
        return origin ?: ""
    }

}
