/*
 * Runs the bank-card step of an account-opening flow: the user enters a card number, gets a
 * matched bank and an optional six-digit card password field, accepts a tripartite agreement and
 * submits a bind request. Typing the card number drives the lookups: each new 8-digit prefix asks
 * the view model for a bank code, and the bankCode observer matches it against the loaded bankList
 * to fill the bank name, show or hide the password and fetch the protocol. A bank picked on the
 * list screen arrives through EventBus as OpeningBankEvent and has the same effect. doConfirm
 * checks the visible fields, RSA-encrypts the password and calls bindBank, whose observer saves
 * the account and advances. mBankCode, bankList, protocol and commitBankAccount are shared between
 * these paths.
 */
package com.obdatro.business.opening.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.obdatro.basics.ocr.bank.BankCardCallBack
import com.obdatro.basics.ocr.bank.BankCardInfo
import com.obdatro.basics.ocr.bank.BankCardOCR
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.BankListBean
import com.obdatro.business.opening.bean.OpeningBankEvent
import com.obdatro.business.opening.bean.OpeningProtocolBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentBindBankLayoutBinding
import com.obdatro.business.opening.databinding.OpeningLayoutThreeWayBinding
import com.obdatro.business.opening.tools.BankCodeFormatWatcher
import com.obdatro.business.opening.tools.SoftKeyboardListener
import com.obdatro.business.opening.utils.DataReporterUtils
import com.obdatro.business.opening.utils.goneView
import com.obdatro.business.opening.utils.goneViews
import com.obdatro.business.opening.utils.viewVisible
import com.obdatro.business.opening.utils.visibleView
import com.obdatro.business.opening.utils.visibleViews
import com.obdatro.business.opening.viewmodel.OpeningAccountViewModel
import com.obdatro.business.opening.viewmodel.OpeningContactViewModel
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.browser_interface.IBrowserPage
import com.obdatro.imaster.utils.PermissionsCheckUtil
import com.obdatro.imaster.utils.RSAUtils

import de.greenrobot.event.EventBus

import java.util.ArrayList
import java.util.Locale

import kotlin.LazyThreadSafetyMode
import kotlin.text.indexOf

/**
 * Its own layout lives in mBinding, while the inherited binding holds the shared frame (nextBtn,
 * preBtn, footerFloat, openingLayout) that this step also changes.
 */
class BindBankFragment :
    OpeningBaseFragment<OpeningAccountViewModel, OpeningFragmentBaseBinding>() {


    /**
     * Assigned only in getViewBinding; any read before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: OpeningFragmentBindBankLayoutBinding

    /**
     * Built on first use with requireContext, so it must first be touched while the fragment is
     * attached.
     */
    private val threeWayPopWindow by lazy { ThreeWayPopWindow(requireContext()) }
    /**
     * Inflated in initThreeManagerView. The card-number watcher and several observers read it,
     * which is safe only because they run after initView has finished.
     */
    lateinit var threeWayBinding: OpeningLayoutThreeWayBinding
    /**
     * Code of the bank matched to the current card. It is cleared when a new 8-digit prefix is
     * looked up and set again by the bankCode observer or by onEvent. The password query, the
     * protocol request, the agreement URL and bindBank all read it.
     */
    var mBankCode = ""
    /**
     * Created in initCardMgr from the current context and used by startScanBankCard.
     */
    private lateinit var bankCardOCR: BankCardOCR
    override fun getViewBinding(): ViewBinding {
        mBinding =
            OpeningFragmentBindBankLayoutBinding.inflate(layoutInflater, null, false)
        return mBinding
    }

    /**
     * Last protocol delivered by the view model. doConfirm submits only once this is non-null.
     */
    private var protocol: OpeningProtocolBean? = null
    /**
     * Card number with its spaces removed, captured in doConfirm and written to the saved account
     * info after the bind succeeds.
     */
    private var commitBankAccount: String = ""
    override fun getContentId(): Int {
        return R.layout.opening_fragment_bind_bank_layout
    }

    /**
     * Holds every non-empty list the view model delivers. The bankCode observer can match a code
     * only against banks already in it.
     */
    private val bankList = ArrayList<BankListBean>()
    private var showCameraIcon = true

    /**
     * Scoped to the activity, so other steps of the flow see the same saved account info.
     */
    private val mContactViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(OpeningContactViewModel::class.java)
    }


    /**
     * The isRegistered guard keeps a second initView call on the same fragment from registering
     * twice; unregistering happens only in onDestroy.
     */
    override fun initView(rootView: View) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.initView(rootView)
        binding.openingLayout.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
        initInputView()
        initWrongTipView()
        initThreeManagerView()
        DataReporterUtils.reporterBindBankLoading()
        // In the reject state there are two variants. If approval failed (see
        // bankIsApprovalFailed), a fixed notice and title are shown. Otherwise the server's
        // needBankReason is shown when present. In both variants the button reads OK and the
        // progress bar and back button are hidden.
        if (curIsRejectState()) {
            if (bankIsApprovalFailed()) {
                mBinding.openAnomalyLayout.openAnomalyTv.setText(getString(R.string.opening_bank_triple_content))
                visibleView(mBinding.openAnomalyLayout.root)
                setHeaderTitle(getString(R.string.opening_bank_triple_title))
            } else {
                if (!TextUtils.isEmpty(entranceBean?.needBankReason)) {
                    mBinding.openAnomalyLayout.openAnomalyTv.text = entranceBean?.needBankReason
                    visibleView(mBinding.openAnomalyLayout.root)
                } else {
                    goneView(mBinding.openAnomalyLayout.root)
                }

                setHeaderTitle(getString(R.string.opening_bank_title))
            }
            binding.nextBtn.text = getString(R.string.opening_btn_ok)
            goneViews(mBinding.openBindBankProgressOpl, binding.preBtn)
        } else {
            setHeaderTitle(getString(R.string.opening_bank_title))
            goneView(mBinding.openAnomalyLayout.root)
            visibleViews(mBinding.openBindBankProgressOpl, binding.preBtn)
        }
    }


    private fun initInputView() {
        val bankNumInfoView = mBinding.openingInputBankCardNumberView
        // Style 0 is used here and style 1 for the name and password fields.
        bankNumInfoView.setInputStyle(0)
        // The clear icon appears only while the field has focus and holds text.
        bankNumInfoView.inputFocusChangeCb = {
            if (it) {
                if (!bankNumInfoView.getEditText().isNullOrEmpty()) {
                    bankNumInfoView.showHideActionImg(true)
                }
            } else {
                bankNumInfoView.showHideActionImg(false)
            }
        }

        bankNumInfoView.setTitleText(getString(R.string.opening_bank_card_number))
        bankNumInfoView.setEditHint(getString(R.string.opening_bank_card_hint))
        bankNumInfoView.setEditMaxLength(29)
        bankNumInfoView.setEditInputType(InputType.TYPE_CLASS_NUMBER)
        // Two watchers are registered, a formatter and then the lookup watcher. The lookup watcher
        // strips spaces, so it sees only digits whatever spacing the formatter adds.
        bankNumInfoView.setEditTextListener(BankCodeFormatWatcher(bankNumInfoView.getEditView()))
        bankNumInfoView.setEditTextListener(object : TextWatcher {
            // State carried between edits: the last digits-only number and the last 8-digit prefix
            // that was looked up.
            private var lastCodeStr = ""
            private var lastBinCode = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.toString().isNullOrEmpty()) {
                    bankNumInfoView.showHideActionImg(false)
                } else {
                    bankNumInfoView.showHideActionImg(true)
                    mBinding.openingInputBankCardNumberView.errorView.visibility = View.GONE
                }
            }

            // Example: the text "1234 5678 9" becomes "123456789", which is at least 8 long, so
            // its prefix "12345678" is compared with lastBinCode. If the prefix differs, mBankCode
            // is cleared and a bank-code lookup starts. More digits with the same prefix trigger
            // no new lookup. Once the number has 15 or more digits and a bank code is known, every
            // further distinct change asks whether a card password is needed.
            override fun afterTextChanged(s: Editable?) {
                val newCodeStr = s?.toString()?.replace(" ", "") ?: ""
                // Leaves early when only spacing changed, for example when the formatter rewrites
                // the text with the same digits, so the same number never triggers a second
                // request.
                if (lastCodeStr.equals(newCodeStr)) return
                if (newCodeStr.length >= 8) {
                    val newBinCode = newCodeStr.substring(0, 8)
                    if (!lastBinCode.equals(newBinCode)) {
                        mBankCode = ""
                        mViewModel.getBankCode(accountId, newBinCode)
                        lastBinCode = newBinCode
                    }
                    //银行卡号至少15位时查询是否要填写银行卡密码
                    if (newCodeStr.length >= 15 && mBankCode.isNotEmpty()) {
                        mViewModel.queryIsbankpwd(mBankCode, newCodeStr, accountId)
                    }
                } else {
                    goneViews(
                        mBinding.llOpeningInputBankInfo,
                        mBinding.openingInputBankCardPwdView.errorView,
                        binding.footerFloat,
                        threeWayBinding.llOpeningThreeWayManager
                    )
                    threeWayPopWindow.dismissPpw()
                    mBinding.openingInputBankCardNameView.setEditContent("")
                    mBinding.openingInputBankCardPwdView.setEditContent("")
                    lastBinCode = ""

                }
                // The number error is hidden when the field goes from empty to filled or from
                // filled to empty.
                if (lastCodeStr.isNullOrEmpty() || newCodeStr.isEmpty()) {
                    mBinding.openingInputBankCardNumberView.errorView.visibility = View.GONE
                }
                lastCodeStr = newCodeStr
            }
        })
        bankNumInfoView.setActionImg(R.drawable.opening_icon_clean, false)
        // Emptying the field runs the watcher's branch for fewer than 8 digits, which hides the
        // bank block.
        bankNumInfoView.setActionImgCallback {
            bankNumInfoView.setEditContent("", false)
        }
        bankNumInfoView.setOnClickListener {
            DataReporterUtils.reporterBindBankInput()
        }


        val bankNameInfoView = mBinding.openingInputBankCardNameView
        bankNameInfoView.setInputStyle(1)
        bankNameInfoView.setTitleText(getString(R.string.opening_bank_bank))
        bankNameInfoView.setEditHint(getString(R.string.opening_bank_bank_hint))
        // The bank name cannot be typed. It is set by a lookup match, by onEvent, or by picking
        // from the list screen that the action opens.
        bankNameInfoView.setEditable(false)
        mBinding.viewBankNameDividerLine.visibility = View.VISIBLE
        bankNameInfoView.setActionImg(R.drawable.opening_support_bank_enter_arrow)
        bankNameInfoView.setActionContentCallback {
            DataReporterUtils.reporterBindBankView()
            OpeningBankListActivity.open(bankNameInfoView.context, accountId)
        }

        val bankPwdInfoView = mBinding.openingInputBankCardPwdView
        bankPwdInfoView.setInputStyle(1)
        bankPwdInfoView.inputFocusChangeCb = {
            if (it) {
                if (!bankPwdInfoView.getEditText().isNullOrEmpty()) {
                    bankPwdInfoView.showHideActionImg(true)
                }
            } else {
                bankPwdInfoView.showHideActionImg(false)
            }
        }
        bankPwdInfoView.setTitleText(getString(R.string.opening_bank_pwd))
        bankPwdInfoView.setEditHint(getString(R.string.opening_bank_pwd_hint))
        // Six digits, the same length doConfirm requires.
        bankPwdInfoView.setEditMaxLength(6)
        bankPwdInfoView.setEditInputType(InputType.TYPE_CLASS_NUMBER)
        bankPwdInfoView.setEditPasswordMode()
        bankPwdInfoView.setEditTextListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.toString().isNullOrEmpty()) {
                    bankPwdInfoView.showHideActionImg(false)
                } else {
                    bankPwdInfoView.showHideActionImg(true)
                    mBinding.openingInputBankCardPwdView.errorView.visibility = View.GONE
                }
            }
        })

        bankPwdInfoView.setActionImg(R.drawable.opening_icon_clean, false)
        bankPwdInfoView.setActionImgCallback {
            bankPwdInfoView.setEditContent("", false)
        }

        mBinding.openingInputCamera.setOnClickListener {
            DataReporterUtils.reporterBindBankScan()
            // When permission is missing this returns false, and the scan starts later from the
            // permission callback instead.
            if (!checkCameraPermission()) {
                return@setOnClickListener
            }
            startScanBankCard();
        }

    }

    private fun initWrongTipView() {
        mBinding.openingInputBankCardNumberView.errorView.setTipTxt(getString(R.string.opening_bank_card_hint))
        mBinding.openingInputBankCardPwdView.errorView.setTipTxt(getString(R.string.opening_bank_pwd_hint))
    }


    /**
     * Builds the agreement row and adds it to the shared footer. Ticking the box closes the
     * reminder popup that doConfirm shows when the box is left unticked.
     */
    private fun initThreeManagerView() {
        threeWayBinding =
            OpeningLayoutThreeWayBinding.inflate(layoutInflater, null, false)
        threeWayBinding.imgOpeningThreeWaySelect.setOnClickListener {
            val manager = threeWayBinding.imgOpeningThreeWaySelect
            val newState = !manager.isSelected
            threeWayBinding.imgOpeningThreeWaySelect.isSelected = newState
            if (newState) {
                DataReporterUtils.reporterBindBankAgreement()
                threeWayPopWindow.dismissPpw()
            }
        }
        binding.footerFloat.addView(threeWayBinding.root)


        // The string must contain the character "《"; the link and colour run from its first
        // occurrence to the end. If it is absent, indexOf returns -1 and setSpan throws.
        val content = getString(R.string.opening_bank_tripartite_agreement)
        var builder = SpannableString(content)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                // 用网页模拟
                DataReporterUtils.reporterBindBankAgreementView()
                // The URL is formatted when the link is clicked, so it carries the current
                // accountId and mBankCode.
                AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)?.start(
                    view.context,
                    String.format(
                        Locale.CHINA,
                        Constants.ACCOUNT_WEB_AGREEMENT_DETAIL_URL,
                        accountId,
                        mBankCode
                    ),
                    ""
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 去掉下划线
            }
        }, content.indexOf("《"), content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val colorImgOpeningThreeWaySelectSelector = ContextCompat.getColor(
            threeWayBinding.txtOpeningThreeWayManager.context, R.color
                .color_e8ab79
        )
        builder.setSpan(
            ForegroundColorSpan(colorImgOpeningThreeWaySelectSelector),
            content.indexOf("《"), content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        threeWayBinding.txtOpeningThreeWayManager.text = builder
        // Without LinkMovementMethod the ClickableSpan gets no clicks.
        threeWayBinding.txtOpeningThreeWayManager.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun initObserve() {
        super.initObserve()
        // "N" hides the password field and its divider; any other value shows both. In every case
        // the bank block, footer and agreement row become visible.
        mViewModel.queryIsbankpwdLiveData.observe(this) {
            mBinding.openingInputBankCardPwdView.apply {
                if (it.isBankPwd == "N") {
                    mBinding.viewBankNamePwdDividerLine.visibility = View.GONE
                } else {
                    mBinding.viewBankNamePwdDividerLine.visibility = View.VISIBLE
                }
                visibility = if (it.isBankPwd == "N") {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            visibleViews(
                mBinding.llOpeningInputBankInfo,
                binding.footerFloat,
                threeWayBinding.llOpeningThreeWayManager
            )
        }
        // An empty or null emission is ignored. After the list is stored, a saved card number is
        // filled back in, which starts the watcher's lookups, and the agreement is pre-ticked.
        // Because bankList is already filled, the bank-code result can match.
        mViewModel.bankList.observe(this) {
            if (!it.isNullOrEmpty()){
                bankList.addAll(it)
                mBinding.openingBankSupportView.setBankList(it)
                mBinding.openingBankSupportView.setAccountId(accountId)
                getAccountSaveInfo()?.apply {
                    bankAccount?.let { bankAccount ->
                        mBinding.openingInputBankCardNumberView.setEditContent(
                            bankAccount
                        )
                        threeWayBinding.imgOpeningThreeWaySelect.isSelected = true
                    }
                }
            }
        }
        // An empty code hides the bank block and clears the password. A non-empty code that
        // matches no entry in bankList changes nothing. A match sets mBankCode and the bank name,
        // shows the password field unless zzispwd is "0", and requests that bank's protocol.
        mViewModel.bankCode.observe(this) { it ->
            val bankCodeStr = it?.bankCode
            if (bankCodeStr.isNullOrEmpty()) {
                goneViews(
                    mBinding.llOpeningInputBankInfo,
                    mBinding.openingInputBankCardPwdView.errorView,
                    binding.footerFloat,
                    threeWayBinding.llOpeningThreeWayManager
                )
                threeWayPopWindow.dismissPpw()
                mBinding.openingInputBankCardPwdView.setEditContent("")
            } else {
                bankList.forEach { listItem ->
                    if (bankCodeStr.equals(listItem.bankcode)) {
                        mBankCode = bankCodeStr
                        mBinding.openingInputBankCardNameView.setEditContent(
                            listItem.bankname
                        )
                        mBinding.openingInputBankCardNumberView.errorView.visibility = View.GONE

                        mBinding.openingInputBankCardPwdView.apply {
                            if (listItem.zzispwd == "0") {
                                mBinding.viewBankNamePwdDividerLine.visibility = View.GONE
                            } else {
                                mBinding.viewBankNamePwdDividerLine.visibility = View.VISIBLE
                            }
                            visibility = if (listItem.zzispwd == "0") {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        }

                        visibleViews(
                            mBinding.llOpeningInputBankInfo,
                            binding.footerFloat,
                            threeWayBinding.llOpeningThreeWayManager
                        )
                        mViewModel.getProtocol(accountId, bankCodeStr)
                    }

                }
            }
        }

        mViewModel.protocol.observe(this) {
            protocol = it
        }

        // The bind has succeeded. In the reject state the status is updated first, and its
        // observer calls doNextStep; otherwise the flow advances at once.
        mViewModel.bindBank.observe(this) {
            getAccountSaveInfo()?.bankAccount = commitBankAccount
            if (curIsRejectState()) {
                mViewModel.modifyRejectStatus(accountId, "bind_bank")
            } else {
                doNextStep()
            }
        }


        mViewModel.modifyRejectStatus.observe(this) {
            doNextStep()
        }

        // Requested only when approval failed. A null result or an illegal time leaves the button
        // unclickable with the trading-day label.
        mViewModel.tradeTime.observe(this) {
            if (it != null && it.isTimeLegal) {
                binding.nextBtn.text = getString(R.string.opening_btn_ok)
                binding.nextBtn.isClickable = true
                binding.nextBtn.setBackgroundResource(R.drawable.solid_eb4a38_4)
                return@observe
            }
            binding.nextBtn.text = getString(R.string.opening_bank_trading_day)
            binding.nextBtn.isClickable = false
            binding.nextBtn.setBackgroundResource(R.drawable.solid_ffc6b8_4)
        }

        // Runs the same refill as the bankList observer but only once the list is loaded, so
        // whichever of the two arrives second fills in the card number.
        mContactViewModel.accountSaveInfo.observe(viewLifecycleOwner){
            it?.let { infoBean ->
                if (isAdded && bankList.isNotEmpty() ) {
                    infoBean.bankAccount?.let { bankAccount ->
                        mBinding.openingInputBankCardNumberView.setEditContent(
                            bankAccount
                        )
                        threeWayBinding.imgOpeningThreeWaySelect.isSelected = true
                    }
                }
            }
        }

    }

    override fun initData() {
        // The bank list is loaded first because bank-code matching depends on it.
        mViewModel.getBankList(accountId)
        if (bankIsApprovalFailed()) {
            mViewModel.getTradeTime()
        }
        initCardMgr()
    }


    private fun initCardMgr() {
        context?.let {
            bankCardOCR = BankCardOCR(it)
        }
    }

    override fun onBackClick() {
        DataReporterUtils.reporterBindBankBack()
    }

    override fun doPreStep() {
        DataReporterUtils.reporterBindBankLastStep()
        super.doPreStep()
    }

    /**
     * The number check comes first: if it is empty, the card hint shows; if it is filled but the
     * bank block is hidden (no supported bank matched), the support hint shows. The password is
     * checked only when both the bank block and the password field are visible and must be exactly
     * 6 characters. An unticked but visible agreement shows the popup and stops before anything is
     * submitted.
     */
    override fun doConfirm() {
        DataReporterUtils.reporterBindBankNext()
        val bankNum = mBinding.openingInputBankCardNumberView.getEditText()
        val bankPwd = mBinding.openingInputBankCardPwdView.getEditText()
        var hasEmptyTxt = false
        if (bankNum.isNullOrEmpty()) {
            hasEmptyTxt = true
            mBinding.openingInputBankCardNumberView.errorView.setTipTxt(
                getString(R.string.opening_bank_card_hint
                )
            )
            mBinding.openingInputBankCardNumberView.errorView.visibility = View.VISIBLE
        } else if (!mBinding.llOpeningInputBankInfo.viewVisible()) {
            hasEmptyTxt = true
            mBinding.openingInputBankCardNumberView.errorView.setTipTxt(getString(R.string.opening_bank_card_support_hint))
            mBinding.openingInputBankCardNumberView.errorView.visibility = View.VISIBLE
        }
        if (mBinding.llOpeningInputBankInfo.viewVisible() && mBinding.openingInputBankCardPwdView.viewVisible()) {
            if (bankPwd.isNullOrEmpty()) {
                hasEmptyTxt = true
                mBinding.openingInputBankCardPwdView.errorView.setTipTxt(getString(R.string.opening_bank_pwd_hint))
                mBinding.openingInputBankCardPwdView.errorView.visibility = View.VISIBLE
            } else if (bankPwd.length != 6) {
                hasEmptyTxt = true
                mBinding.openingInputBankCardPwdView.errorView.setTipTxt(getString(R.string.opening_bank_pwd_sex_hint))
                mBinding.openingInputBankCardPwdView.errorView.visibility = View.VISIBLE
            }
        }
        if (threeWayBinding.llOpeningThreeWayManager.viewVisible() && !threeWayBinding.imgOpeningThreeWaySelect.isSelected
        ) {
            threeWayPopWindow.showPpw(threeWayBinding.llOpeningThreeWayManager)
            return
        }


        if (!hasEmptyTxt) {
            // Any spaces are removed before the number is stored and sent.
            commitBankAccount = bankNum?.replace(" ", "") ?: ""
            // The key and exponent come from the base class's RSA public-key bean.
            val data = RSAUtils.RSAEncrypt(
                bankPwd?.replace(" ", "") ?: "",
                getRSAPublicKeyBean()?.publicKey,
                getRSAPublicKeyBean()?.publicExponent
            )
            // Without a protocol the request is repeated and nothing is submitted, so the user has
            // to press confirm again.
            val protocol = protocol ?: let {
                mViewModel.getProtocol(accountId, mBankCode)
                return
            }
            val map = protocol.getProtocolInfo(context, accountId)
            // The flag is "1" only when approval failed; otherwise it is "0".
            val flag = if (bankIsApprovalFailed()) {
                "1"
            } else {
                "0"
            }
            mViewModel.bindBank(
                accountId,
                "",
                "",
                mBankCode,
                commitBankAccount,
                data,
                map,
                flag
            )
        }

    }

    /**
     * Returns true only when camera permission is already granted. If it is denied, this starts a
     * request with a rationale, whose success callback starts the scan, shows a toast and returns
     * false. A null activity also gives false.
     */
    private fun checkCameraPermission(): Boolean {
        activity?.let { ctx ->
            if (ContextCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            } else if (ContextCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_DENIED
            ) {
                PermissionsCheckUtil.checkPermission(
                    context,
                    "授权我们打开摄像头进行银行卡扫描,用于识别您的银行卡号。以便您更好地接受服务，请允许APP访问、调用您的相机/摄像头权限。",
                    {
                        if (it) {
                            startScanBankCard()
                        }
                    },
                    Manifest.permission.CAMERA
                )
                ToastUtils.showCusToast(context, "请开启相机权限!")
            }
        }
        return false
    }

    // 打开识别框，确定银行卡
    private fun startScanBankCard() {
        // A successful scan writes the card number into the field, so the watchers then run just
        // as they do for typed input.
        context?.let {
            bankCardOCR.recognize(it, object : BankCardCallBack {
                override fun onCancel() {
                    ToastUtils.showCusToast(this@BindBankFragment.context,"识别取消" )
                }

                override fun onFailure(bmp: Bitmap?) {
                    ToastUtils.showCusToast(this@BindBankFragment.context,"识别失败，请重试" )
                }

                override fun onSuccess(bankCardInfo: BankCardInfo?) {
                    mBinding.openingInputBankCardNumberView.setEditContent(
                        bankCardInfo?.cardNumber
                    )
                }

            })
        }
    }


    /**
     * True only when needThirdDeposit equals "1" and needBank does not. A null field never equals
     * "1".
     */
    private fun bankIsApprovalFailed(): Boolean {
        return if (TextUtils.equals(entranceBean?.needThirdDeposit, "1") &&
            !TextUtils.equals(entranceBean?.needBank, "1")
        ) {
            true
        } else {
            false
        }
    }


    /**
     * Clearing focus makes each field's focus callback hide its clear icon.
     */
    fun addEditTextKeyboardListener() {
        mBinding.run {
            openingInputBankCardNumberView.clearEditTextFocus()
            openingInputBankCardPwdView.clearEditTextFocus()
        }
    }


    /**
     * Added to the layout's tree observer in initView. When the keyboard hides, both inputs lose
     * focus.
     */
    private val keyboardListener by lazy(LazyThreadSafetyMode.NONE) {
        SoftKeyboardListener(requireActivity()).apply {
            showHideCallback = {
                if (!it) {
                    addEditTextKeyboardListener()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
    }

    /**
     * Handles a bank chosen on the list screen. It sets the bank and shows the bank block. The
     * password field is hidden when zzispwd is "0"; otherwise it is shown and cleared. The
     * protocol is then requested for the new code.
     */
    fun onEvent(event: OpeningBankEvent) {
        mBankCode = event.bankCode
        mBinding.openingInputBankCardNameView.setEditContent(event.bankName)
        mBinding.viewBankNameDividerLine.visibility = View.GONE
        mBinding.openingInputBankCardNumberView.errorView.visibility = View.GONE
        visibleViews(
            mBinding.llOpeningInputBankInfo,
            binding.footerFloat,
            threeWayBinding.llOpeningThreeWayManager
        )
        mBinding.openingInputBankCardPwdView.apply {
            if (event.zzispwd == "0") {
                mBinding.viewBankNamePwdDividerLine.visibility = View.GONE
            } else {
                mBinding.viewBankNamePwdDividerLine.visibility = View.VISIBLE
                mBinding.openingInputBankCardPwdView.setEditContent("")

            }
            visibility = if (event.zzispwd == "0") {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        mBinding.openingInputBankCardPwdView.errorView.visibility = View.GONE

        mViewModel.getProtocol(accountId, mBankCode)
        val bankNumStr = mBinding.openingInputBankCardNumberView.getEditText()
        val bankCardNum = bankNumStr?.replace(" ", "") ?: ""
        // With 15 or more digits already entered, the server is asked about the password as well.
        // Its observer can then override the visibility set from zzispwd.
        if (bankCardNum.length >= 15 && mBankCode.isNotEmpty()
            && bankCardNum.isNotEmpty()) {
            mViewModel.queryIsbankpwd(mBankCode, bankCardNum, accountId)
        }
    }
}
