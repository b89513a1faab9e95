/*
 * Collects a personal tax-residency declaration in the account-opening flow, validates it and
 * sends it through the shared view model. initView inflates the consent footer and installs
 * Chinese-only or non-Chinese input filters. initData resolves taxType and builds the clickable
 * agreement text, and initObserve wires up the view-model results. submitInfo copies every field
 * into the single reused openTaxDeclarationReq and hands off to checkAndCommitInfo, which either
 * scrolls to the first invalid section or submits. Ticking the consent box fetches the contract
 * list whose signed summaries fill jsonData, and a successful submit either opens the agreement
 * page or moves on, depending on isClickAgreement.
 */
package com.obdatro.business.opening.ui

import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.github.stuxuhai.jpinyin.ChineseHelper
import com.google.gson.Gson
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.OpenTaxDeclarationBean
import com.obdatro.business.opening.bean.OpeningConstantListBean
import com.obdatro.business.opening.bean.ProtocolInfoBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentTaxDeclarationBinding
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.browser_interface.IBrowserPage
import com.obdatro.imaster.utils.ListUtils
import com.jalvirex.mobile.tools.ProtocolEncryptionUtils

import java.util.Locale

class TaxDeclarationFragment : OpeningBaseFragment<OpeningInformationViewModel, OpeningFragmentBaseBinding>() {
    // 信息确认协议内容
    private lateinit var signedProtocolView: View

    // 协议是否勾选提示
    private lateinit var signedProtocolPromptView: View

    // 是否同意勾选框
    private lateinit var openingAgreeIv: ImageView

    // 是否点击了协议链接
    private var isClickAgreement = false

    // 同意协议文字
    private lateinit var openingAgreeTv: TextView

    // 协议提示信息
    private lateinit var openingProtocolPrompt: LinearLayout
    /**
     * Assigned in getViewBinding and holds the form fields, while the inherited binding holds the
     * header, footer and scroll view. Reading it before getViewBinding has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: OpeningFragmentTaxDeclarationBinding
    /**
     * Must be assigned in initData before submitInfo or the accountInfo observer reads it; if
     * neither source supplies a value it stays unset.
     */
    private lateinit var taxType: String // 税务类型
    /**
     * One request object is reused for every attempt: submitInfo overwrites its form fields each
     * time, while jsonData is written only by the protocol observer and keeps its last value.
     */
    private lateinit var openTaxDeclarationReq: OpenTaxDeclarationBean
    private var taxTypeInfo: String? = null // 税务类型说明
    /**
     * Read once in initView to build the reason field's length filter, so changing it afterwards
     * has no effect on that field.
     */
    var maxLength = 30

    override fun getContentId(): Int {
        return R.layout.opening_fragment_tax_declaration
    }

    override fun getViewBinding(): ViewBinding {
        // The tree is inflated with no parent and is not attached. mBinding is assigned here as a
        // side effect, so it exists only once this has been called.
        mBinding = OpeningFragmentTaxDeclarationBinding.inflate(layoutInflater, null, false)
        return mBinding
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        setHeaderTitle("信息确认")
        binding.nextBtn.text = "下一步，风险评测"
        // With attachToRoot true, inflate returns the parent (binding.footerFloat), not the
        // inflated layout, so the findViewById lookups below search the whole footer container.
        signedProtocolView = LayoutInflater.from(getContext()).inflate(R.layout.opening_layout_signed_protocol,
            binding.footerFloat, true)
        signedProtocolPromptView = LayoutInflater.from(getContext()).inflate(R.layout.opening_layout_signed_protocol_prompt,
            binding.footerPrompt, true)
        openingAgreeIv = signedProtocolView.findViewById(R.id.opening_info_confirm_agree_iv)
        openingAgreeTv = signedProtocolView.findViewById(R.id.opening_info_confirm_agree_tv)
        openingProtocolPrompt = signedProtocolPromptView.findViewById(R.id.opening_protocol_prompt_ll)
        binding.footerFloat.visibility = View.VISIBLE
        // Assigning filters replaces the field's whole filter array, so any filter declared
        // earlier for that field is dropped; the same holds for every assignment below.
        mBinding.openingReasonOl.dataEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

        openTaxDeclarationReq = OpenTaxDeclarationBean()
        //中文
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end){
                // Returning "" rejects the entire inserted chunk if any one character fails, so
                // pasting "北京a" inserts nothing; digits, spaces and punctuation also fail this
                // test. Returning null keeps the input unchanged.
                if(!ChineseHelper.isChinese(source[i]))return@InputFilter ""
            }
            null
        }
        //非中文
        val filter1 = InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end){
                // Mirror of the filter above: a single Chinese character anywhere in the typed or
                // pasted chunk discards the whole chunk.
                if(ChineseHelper.isChinese(source[i]))return@InputFilter ""
            }
            null
        }
        mBinding.openingNationalityCnOl.dataEt.filters = arrayOf(filter)
        mBinding.openingProvinceCnOl.dataEt.filters = arrayOf(filter)
        mBinding.openingCityCnOl.dataEt.filters = arrayOf(filter)
        mBinding.openingAddressCnOl.dataEt.filters = arrayOf(filter)
        mBinding.openingBirthplaceNationalityCnOl.dataEt.filters = arrayOf(filter)
        mBinding.openingBirthplaceProvinceCnOl.dataEt.filters = arrayOf(filter)
        mBinding.openingBirthplaceCityCnOl.dataEt.filters = arrayOf(filter)
        mBinding.openingBirthplaceAddressCnOl.dataEt.filters = arrayOf(filter)
        mBinding.rlSurnameOl.dataEt.filters = arrayOf(filter1)
        mBinding.rlNameOl.dataEt.filters = arrayOf(filter1)
        mBinding.openingNationalityEnOl.dataEt.filters = arrayOf(filter1)
        mBinding.openingProvinceEnOl.dataEt.filters = arrayOf(filter1)
        mBinding.openingCityEnOl.dataEt.filters = arrayOf(filter1)
        mBinding.openingAddressEnOl.dataEt.filters = arrayOf(filter1)
        mBinding.openingBirthplaceNationalityEnOl.dataEt.filters = arrayOf(filter1)
        mBinding.openingBirthplaceProvinceEnOl.dataEt.filters = arrayOf(filter1)
        mBinding.openingBirthplaceCityEnOl.dataEt.filters = arrayOf(filter1)
        mBinding.openingBirthplaceAddressEnOl.dataEt.filters = arrayOf(filter1)

        // Listeners are attached only after openingAgreeIv is assigned above, since initListener
        // dereferences it.
        initListener()
    }

    private fun initListener() {
        mBinding.ivReasonOne.setOnClickListener(this)
        mBinding.ivReasonTwo.setOnClickListener(this)
        openingAgreeIv.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        // An explicitly passed tax type wins; the ID-card value is only a fallback.
        if (TextUtils.isEmpty(getTaxType())) {
            // 未传入税务类型时从证件信息中获取
            val idCardInfo = getIDCardInfo()
            if (idCardInfo != null) {
                // If the ID-card info or its taxType is null, taxType is left unassigned.
                idCardInfo.taxType?.let {
                    taxType = it
                }
            }
        } else {
            getTaxType()?.let {
                taxType = it
            }
        }
        // Needs openingAgreeTv, which initView assigns, so initView must have run first.
        initSetProtocol()
    }

    override fun initObserve() {
        super.initObserve()
        // The account info is fetched only when no tax-type text was passed in. The argument is
        // "I" or "00" depending on isPRC.
        if (TextUtils.isEmpty(getTaxTypeInfo())) {
            // 税务类型
            mViewModel.getAccountInfo(accountId, if (isPRC) "I" else "00")
        } else {
            // 说明有额外参数返回
            mBinding.tvOpeningNameSubtitle.text =
                getString(R.string.opening_taxpayers_name_title) + getTaxTypeInfo()
        }

        // One submit result serves two flows: after a tap on the agreement link it opens the
        // agreement page, and after doConfirm it moves on. Either way mSubmitFlag returns to 0,
        // matching the 1 set in checkAndCommitInfo.
        mViewModel.taxInfoSubmit.observe(this, { s ->
            // 提交信息
            // 判断是否点击提交信息合协议
            if (isClickAgreement) {
                // 打开协议
                toAgreementPage()
                // Cleared so a later submit from the confirm button advances instead of reopening
                // the agreement.
                isClickAgreement = false
                // 重置提交标识
                mSubmitFlag = 0
            } else {
                // 提交成功
                doNextStep()
                // 重置提交标识
                mSubmitFlag = 0
            }
        })

        // Runs after getProtocol, which only ticking the consent box triggers. Each contract
        // number becomes a ProtocolInfoBean carrying its MD5 summary and the value
        // ProtocolEncryptionUtils.encryption derives from that summary and accountId. The list is
        // stored as JSON on the request and goes out with the next submission.
        mViewModel.protocol.observe(this, { list ->
            val protocols = ArrayList<ProtocolInfoBean>()
            for (bean in list!!) {
                val info = ProtocolInfoBean()
                info.protocol_id = bean.getEcontractNo()
                info.summary = bean.getEcontractMd5()
                val sign: String = ProtocolEncryptionUtils.encryption(
                    getContext(), bean.getEcontractMd5(), accountId
                )!!
                info.protocol_dcsign = sign
                protocols.add(info)
            }
            openTaxDeclarationReq.jsonData = Gson().toJson(protocols)
        })

        // Looks up taxType in the returned tax-resident-status list and appends the matching item
        // name to the subtitle prefix. Every entry is checked, so with duplicate values the last
        // match wins; with no match the subtitle is left unchanged.
        mViewModel.accountInfo.observe(this, Observer { json ->
            val json = json ?: return@Observer
            if (ListUtils.isNotEmpty(json.getTaxResidentStatus())) {
                val size: Int = json.getTaxResidentStatus().size
                for (i in 0 until size) {
                    if ((json.getTaxResidentStatus()[i] as OpeningConstantListBean)
                            .getItemValue() == taxType
                    ) {
                        mBinding.tvOpeningNameSubtitle.text =
                            getString(R.string.opening_taxpayers_name_title) + (json.getTaxResidentStatus()[i] as OpeningConstantListBean).getItemName()
                    }
                }
            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v ?:return
        // The two reason icons act like radio buttons that can both be cleared: choosing one
        // clears the other. The free-text reason field shows only while reason two is selected, so
        // picking reason one, or deselecting reason two, hides it.
        if (v.id == R.id.iv_reason_one) {
            if (!mBinding.ivReasonOne.isSelected) {
                mBinding.ivReasonOne.isSelected = true
                mBinding.ivReasonTwo.isSelected = false
                mBinding.openingReasonOl.visibility = View.GONE
            }else{
                mBinding.ivReasonOne.isSelected = false
            }
        } else if (v.id == R.id.iv_reason_two) {
            if (!mBinding.ivReasonTwo.isSelected) {
                mBinding.ivReasonTwo.isSelected = true
                mBinding.ivReasonOne.isSelected = false
                mBinding.openingReasonOl.visibility = View.VISIBLE
            }else{
                mBinding.ivReasonTwo.isSelected = false
                mBinding.openingReasonOl.visibility = View.GONE
            }
        } else if (v.id == R.id.opening_info_confirm_agree_iv) {
            // Only the change to selected does work: both prompt views are hidden and contracts
            // are requested with "2526". Unticking changes nothing else, so the prompt stays
            // hidden until the next failed submit.
            openingAgreeIv.isSelected = !openingAgreeIv.isSelected
            if (openingAgreeIv.isSelected) {
                openingProtocolPrompt.visibility = if (openingAgreeIv.isSelected) View.GONE else View.VISIBLE
                binding.footerPrompt.visibility =
                    if (openingAgreeIv.isSelected) View.GONE else View.VISIBLE
                // 获取协议
                mViewModel.getProtocol(accountId, "2526", "")
            }
        }
    }

    /**
     * Builds the consent sentence with the bracketed title clickable and colored. indexOf gives 7
     * for "《" and 20 for "》", so the +1 end makes the span [7, 21) and includes the closing
     * bracket.
     */
    private fun initSetProtocol() {
        val protocolPro = "我已阅读并同意《个人税收居民身份声明文件》"
        val protocolProSpan = SpannableStringBuilder(protocolPro)
        protocolProSpan.setSpan(
            object : ClickableSpan() {
                // The link does not open the page directly: it runs the full validation and
                // submission, and the taxInfoSubmit observer opens the page only after a
                // successful submit.
                override fun onClick(widget: View) {
                    // 标记点击了协议链接
                    isClickAgreement = true
                    // 执行提交方法
                    submitInfo()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Suppresses ClickableSpan's default underline; the color comes from the
                    // separate ForegroundColorSpan.
                    ds.isUnderlineText = false
                }
            },
            protocolPro.indexOf("《"), protocolPro.indexOf("》") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        protocolProSpan.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    openingAgreeTv.context,
                    R.color.color_b96a39
                )
            ),
            protocolPro.indexOf("《"), protocolPro.indexOf("》") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        openingAgreeTv.text = protocolProSpan
        // Without LinkMovementMethod, taps are not dispatched to the ClickableSpan; the
        // transparent highlight hides the tint shown on tap.
        openingAgreeTv.movementMethod = LinkMovementMethod.getInstance()
        openingAgreeTv.highlightColor = ContextCompat.getColor(
            openingAgreeTv.context,
            R.color.transparent
        )
    }

    override fun doConfirm() {
        // Reset here because a link tap that failed validation leaves the flag true, which would
        // otherwise make this confirm open the agreement instead of advancing.
        isClickAgreement = false
        submitInfo()
    }

    /**
     * Each compound field is joined with "|" and always keeps its segment count, with null or
     * empty parts becoming empty strings. For example, an address with only nationality "中国"
     * becomes "中国|||", and the two taxpayer fields "A1" and empty become "A1|".
     */
    private fun submitInfo() {
        openTaxDeclarationReq.userId = accountId
        openTaxDeclarationReq.taxType = taxType

        openTaxDeclarationReq.surname = if (TextUtils.isEmpty(mBinding.rlSurnameOl.getContentText())) "" else mBinding.rlSurnameOl.getContentText()
        openTaxDeclarationReq.userName = if (TextUtils.isEmpty(mBinding.rlNameOl.getContentText())) "" else mBinding.rlNameOl.getContentText()

        val liveChinaAddress = (if (TextUtils.isEmpty(mBinding.openingNationalityCnOl.getContentText())) "" else mBinding.openingNationalityCnOl.getContentText()) +
                "|" + (if (TextUtils.isEmpty(mBinding.openingProvinceCnOl.getContentText())) "" else mBinding.openingProvinceCnOl.getContentText()) +
                "|" + (if (TextUtils.isEmpty(mBinding.openingCityCnOl.getContentText())) "" else mBinding.openingCityCnOl.getContentText()) +
                "|" + (if (TextUtils.isEmpty(mBinding.openingAddressCnOl.getContentText())) "" else mBinding.openingAddressCnOl.getContentText())
        openTaxDeclarationReq.liveChinaAddr = liveChinaAddress
        val liveEnglishAddress = (if (TextUtils.isEmpty(mBinding.openingNationalityEnOl.getContentText())) "" else mBinding.openingNationalityEnOl.getContentText()) +
                "|" + (if (TextUtils.isEmpty(mBinding.openingProvinceEnOl.getContentText())) "" else mBinding.openingProvinceEnOl.getContentText()) +
                "|" + (if (TextUtils.isEmpty(mBinding.openingCityEnOl.getContentText())) "" else mBinding.openingCityEnOl.getContentText()) +
                "|" + (if (TextUtils.isEmpty(mBinding.openingAddressEnOl.getContentText())) "" else mBinding.openingAddressEnOl.getContentText())
        openTaxDeclarationReq.liveEnglishAddr = liveEnglishAddress
        val birthdayChinaAddress = (if (TextUtils.isEmpty(mBinding.openingBirthplaceNationalityCnOl.getContentText())) "" else mBinding.openingBirthplaceNationalityCnOl.getContentText()) +
                "|" + (if (TextUtils.isEmpty(mBinding.openingBirthplaceProvinceCnOl.getContentText())) "" else mBinding.openingBirthplaceProvinceCnOl.getContentText()) +
                "|" + (if (TextUtils.isEmpty(mBinding.openingBirthplaceCityCnOl.getContentText())) "" else mBinding.openingBirthplaceCityCnOl.getContentText()) +
                "|" + (if (TextUtils.isEmpty(mBinding.openingBirthplaceAddressCnOl.getContentText())) "" else mBinding.openingBirthplaceAddressCnOl.getContentText())
        openTaxDeclarationReq.birthdayChinaAddr = birthdayChinaAddress
        val birthdayEnglishAddress = (if (TextUtils.isEmpty(mBinding.openingBirthplaceNationalityEnOl.getContentText())) "" else mBinding.openingBirthplaceNationalityEnOl.getContentText()) +
                "|" + (if (TextUtils.isEmpty(mBinding.openingBirthplaceProvinceEnOl.getContentText())) "" else mBinding.openingBirthplaceProvinceEnOl.getContentText()) +
                "|" + (if (TextUtils.isEmpty(mBinding.openingBirthplaceCityEnOl.getContentText())) "" else mBinding.openingBirthplaceCityEnOl.getContentText()) +
                "|" + (if (TextUtils.isEmpty(mBinding.openingBirthplaceAddressEnOl.getContentText())) "" else mBinding.openingBirthplaceAddressEnOl.getContentText())
        openTaxDeclarationReq.birthdayEnglishAddr = birthdayEnglishAddress
        val payTax = (if (TextUtils.isEmpty(mBinding.openingTaxpayerOneOl.getContentText())) "" else mBinding.openingTaxpayerOneOl.getContentText()) +
                "|" + (if (TextUtils.isEmpty(mBinding.openingTaxpayerTwoOl.getContentText())) "" else mBinding.openingTaxpayerTwoOl.getContentText())
        openTaxDeclarationReq.payTaxes = payTax
        // Maps the selected reason icon to "1" or "2", or to "" when neither is selected.
        if (mBinding.ivReasonOne.isSelected) {
            openTaxDeclarationReq.checkNoReasonProv = "1"
        } else if (mBinding.ivReasonTwo.isSelected) {
            openTaxDeclarationReq.checkNoReasonProv = "2"
        } else {
            openTaxDeclarationReq.checkNoReasonProv = ""
        }
        // The typed reason is sent only while reason two is selected; otherwise "" is sent even if
        // text remains in the hidden field.
        openTaxDeclarationReq.noReasonProvided = if (TextUtils.isEmpty(mBinding.openingReasonOl.getContentText()) || !mBinding.ivReasonTwo.isSelected) "" else mBinding.openingReasonOl.getContentText()

        checkAndCommitInfo()
    }

    /**
     * Checks run in a fixed order and stop at the first failure: name, living address, birthplace,
     * then the consent box. Each check returns -1 when valid or a y offset in the scroll content,
     * and only values above 0 are scrolled to. Only the English address fields are required; the
     * Chinese ones may stay empty.
     */
    private fun checkAndCommitInfo() {
        // 姓名信息校验
        val nameTop = checkName()
        if (nameTop > 0) {
            binding.openingParentScrollView.smoothScrollTo(0, nameTop)
            return
        }
        // 地址信息校验
        val addressTop = checkAddress()
        if (addressTop > 0) {
            binding.openingParentScrollView.smoothScrollTo(0, addressTop)
            return
        }
        //出生地校验
        val birthTop = checkBirthplacePlace()
        if (birthTop > 0) {
            binding.openingParentScrollView.smoothScrollTo(0, birthTop)
            return
        }
        //判断同意选项
        if (!openingAgreeIv.isSelected) {
            openingProtocolPrompt.visibility = View.VISIBLE
            resetPrompt()
            binding.footerPrompt.visibility = View.VISIBLE
            return
        }
        // Set just before the request; the taxInfoSubmit observer resets it to 0.
        mSubmitFlag = 1
        mViewModel.submitTaxInfo(true, openTaxDeclarationReq)
    }

    /**
     * Sets the prompt container's bottom margin to minus footerFloat's top, so a footer top of
     * 1600 gives -1600. Layout params are reassigned only when the margin differs, which avoids a
     * redundant layout request.
     */
    private fun resetPrompt() {
        val promptView = binding.footerPrompt
        if (promptView != null) {
            val promptLayoutLp = promptView.layoutParams as RelativeLayout.LayoutParams
            if (promptLayoutLp.bottomMargin != -binding.footerFloat.top) {
                promptLayoutLp.bottomMargin = -binding.footerFloat.top
                promptView.layoutParams = promptLayoutLp
            }
        }
    }

    /**
     * Reads the request, not the views, so it depends on submitInfo having filled surname and
     * userName first. Both failures scroll to the top of the name section rather than to the field
     * itself.
     */
    private fun checkName(): Int {
        if (TextUtils.isEmpty(openTaxDeclarationReq.surname)) {
            mBinding.rlSurnameOl.showErrorText("请输入姓")
            return mBinding.rlOpeningNameInfo.top
        } else if (TextUtils.isEmpty(openTaxDeclarationReq.userName)) {
            mBinding.rlNameOl.showErrorText("请输入名字")
            return mBinding.rlOpeningNameInfo.top
        }
        return -1
    }

    private fun checkAddress(): Int {
        val addressParentTop = mBinding.rlOpeningAddressInfo.top
        if (TextUtils.isEmpty(mBinding.openingNationalityEnOl.getContentText())) {
            mBinding.openingNationalityEnOl.showErrorText("请输入国家")
            // View.top is relative to the parent, so the container's top is added, which assumes
            // each field sits directly in it. A container at 800 with the field at 240 scrolls to
            // 1040.
            return addressParentTop + mBinding.openingNationalityEnOl.top
        } else if (TextUtils.isEmpty(mBinding.openingProvinceEnOl.getContentText())) {
            mBinding.openingProvinceEnOl.showErrorText("请输入省份")
            return addressParentTop + mBinding.openingProvinceEnOl.top
        } else if (TextUtils.isEmpty(mBinding.openingCityEnOl.getContentText())) {
            mBinding.openingCityEnOl.showErrorText("请输入城市")
            return addressParentTop + mBinding.openingCityEnOl.top
        } else if (TextUtils.isEmpty(mBinding.openingAddressEnOl.getContentText())) {
            mBinding.openingAddressEnOl.showErrorText("请输入地址")
            return addressParentTop + mBinding.openingAddressEnOl.top
        }
        return -1
    }

    /**
     * Same scheme as checkAddress for the four English birthplace fields, with offsets measured
     * from the birthplace container.
     */
    private fun checkBirthplacePlace(): Int {
        val addressParentTop = mBinding.rlOpeningBirthplaceInfo.top
        if (TextUtils.isEmpty(mBinding.openingBirthplaceNationalityEnOl.getContentText())) {
            mBinding.openingBirthplaceNationalityEnOl.showErrorText("请输入国家")
            return addressParentTop + mBinding.openingBirthplaceNationalityEnOl.top
        } else if (TextUtils.isEmpty(mBinding.openingBirthplaceProvinceEnOl.getContentText())) {
            mBinding.openingBirthplaceProvinceEnOl.showErrorText("请输入省份")
            return addressParentTop + mBinding.openingBirthplaceProvinceEnOl.top
        } else if (TextUtils.isEmpty(mBinding.openingBirthplaceCityEnOl.getContentText())) {
            mBinding.openingBirthplaceCityEnOl.showErrorText("请输入城市")
            return addressParentTop + mBinding.openingBirthplaceCityEnOl.top
        } else if (TextUtils.isEmpty(mBinding.openingBirthplaceAddressEnOl.getContentText())) {
            mBinding.openingBirthplaceAddressEnOl.showErrorText("请输入地址")
            return addressParentTop + mBinding.openingBirthplaceAddressEnOl.top
        }
        return -1
    }

    private fun toAgreementPage() {
        // If no IBrowserPage implementation is returned, the ?. call skips navigation with no
        // message.
        val browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)
        // Fills the URL template with accountId and the same "2526" value passed to getProtocol;
        // Locale.CHINA fixes the formatting locale.
        val url = String.format(
            Locale.CHINA,
            Constants.ACCOUNT_WEB_AGREEMENT_DETAIL_URL,
            accountId, "2526"
        )
        browserPage?.start(getContext(), url, "")
    }
}
