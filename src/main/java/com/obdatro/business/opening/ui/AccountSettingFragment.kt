/*
 * Runs the account setting step of the opening flow. The user picks a financial-only account or
 * securities accounts, chooses new opening or transfer for four markets (Shanghai A, Shenzhen A,
 * Shanghai fund, Shenzhen fund), enters a trading password twice and submits. initData starts the
 * risk level and opening limit requests. Each result observer sets its loaded flag and calls
 * checkOpenLimit, which acts only once both are in: it either loads the user's existing account
 * list or goes straight to showAccountSaveInfo to lay out the views and restore saved choices.
 * doConfirm validates, commitRequest sends the RSA-encrypted password and the AccountType map, and
 * the openTurnAccount observer saves page state and advances, through a tip dialog when Shanghai A
 * is a transfer.
 */
package com.obdatro.business.opening.ui

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ixdato.safekeyboard.values.ValueFactory
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.AccountOpenListBean
import com.obdatro.business.opening.bean.AccountPassword
import com.obdatro.business.opening.bean.AccountType
import com.obdatro.business.opening.databinding.OpeningFragmentAccountSettingLayoutBinding
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningLayoutSecuritiesAccountBinding
import com.obdatro.business.opening.tools.SoftKeyboardListener
import com.obdatro.business.opening.utils.DataReporterUtils
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.utils.OpeningDialogUtils
import com.obdatro.business.opening.utils.PwdRule
import com.obdatro.business.opening.utils.goneViews
import com.obdatro.business.opening.utils.viewVisible
import com.obdatro.business.opening.utils.visibleViews
import com.obdatro.business.opening.viewmodel.OpeningAccountViewModel
import com.obdatro.business.opening.viewmodel.OpeningContactViewModel
import com.obdatro.business.opening.widget.OpeningBottomDialog
import com.obdatro.business.opening.widget.addresspicker.OpenAccountTypeItemLayout
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog
import com.obdatro.imaster.utils.RSAUtils
import com.obdatro.imaster.utils.ScreenUtils
import java.util.Locale

/**
 * description: 账户设置
 */
class AccountSettingFragment : OpeningBaseFragment<OpeningAccountViewModel, OpeningFragmentBaseBinding>() {

    /**
     * Set in getViewBinding, which must run before initView because initView reads it at once.
     * securitiesBinding is inflated in initView into openSelectFl, the area shown only for
     * securities accounts.
     */
    private lateinit var mBinding: OpeningFragmentAccountSettingLayoutBinding
    private lateinit var securitiesBinding: OpeningLayoutSecuritiesAccountBinding

    //风险等级加载情况
    private var mRiskLevelLoaded = false
    //风险等级和开户限制是否都已判断
    private var hasIdentify = false
    //开户限制是否加载完成
    private var mAccountOpenLimitLoaded
            = false
    //是否选择证券账户
    private var isSecurityAccount = false
    //沪开户数量 是否可用的账户
    private var ableSHAccountNum = 0
    //沪基金开户数量 是否可用的账户
    private var ableSHFoundAccountNum = 0

    //沪开关 默认开新
    private var shaStr = "3"
    //深开关 默认开新
    private var szaStr = "3"
    //沪基金开关 默认开新
    private var shFoundStr = "3"
    //深基金开关 默认开新
    private var szFoundStr = "3"
    //当前选择开户类型
    private var commitAccountType = AccountType()

    //沪开户列表
    private val mSHAccountList = ArrayList<AccountOpenListBean>()
    //深开户列表
    private val mSZAccountList = ArrayList<AccountOpenListBean>()
    //基金沪开户列表
    private val mSHFoundAccountList = ArrayList<AccountOpenListBean>()
    //基金深开户列表
    private val mSZFoundAccountList = ArrayList<AccountOpenListBean>()

    /**
     * The view model is scoped to the activity, so its accountSaveInfo is shared with other pages
     * hosted by the same activity. LazyThreadSafetyMode.NONE skips locking, so first access must
     * come from a single thread, as lifecycle callbacks do.
     */
    private val mContactViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(
            OpeningContactViewModel::class.java
        )
    }

    /**
     * The same lazy instance is added in initView and removed in onDestroy, so removal matches the
     * registered object. Every show or hide it reports clears focus from all account and password
     * inputs.
     */
    private val keyboardListener: SoftKeyboardListener by lazy(LazyThreadSafetyMode.NONE) {
        val listener = SoftKeyboardListener(requireActivity())
        listener.showHideCallback = { addEditTextKeyboardListener() }
        listener
    }

    override fun getContentId(): Int = R.layout.opening_fragment_account_setting_layout

    /**
     * Returns the page layout to the base fragment. The base's own binding still holds the shared
     * header, the parent scroll view and the previous button used below.
     */
    override fun getViewBinding(): ViewBinding {
        mBinding = OpeningFragmentAccountSettingLayoutBinding.inflate(layoutInflater, null, false)
        return mBinding
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        setHeaderTitle("账户设置")
        // Removing before adding keeps the decor view from holding two registrations of the same
        // listener if initView runs again for this fragment.
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        requireActivity().window.decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
        // Inflated straight into openSelectFl, whose visibility setOnSelectClick and
        // updateOpenTurnView toggle together with openFinancialCl.
        securitiesBinding = OpeningLayoutSecuritiesAccountBinding
            .inflate(layoutInflater, mBinding.openSelectFl)
        // All four item layouts are wired the same way. getOnChecked stores the chosen mode string
        // into its field and reports "3" as new and "2" as transfer. The number passed to
        // setEditTextInputType and addEditTextListener matches the type checkAccount uses: 1
        // Shanghai A, 0 Shenzhen A, 2 Shanghai fund, 3 Shenzhen fund. Only the two Shanghai
        // layouts get addHintOnClickListener.
        securitiesBinding.openSecuritiesSh
            .setEditTextInputType(1)
            .getOnChecked {
                // Any other value is stored but not reported. doConfirm, commitRequest and
                // savePageInfo compare these strings only against "2".
                shaStr = it
                if (it == "3"){
                    DataReporterUtils.reporterAccountSettingHuNew()
                }else if (it == "2"){
                    DataReporterUtils.reporterAccountSettingHuTransfer()
                }
            }
            .addHintOnClickListener(1)
            .addEditTextListener(1) { }
        securitiesBinding.openSecuritiesSz
            .setEditTextInputType(0)
            .getOnChecked {
                szaStr = it
                if (it == "3"){
                    DataReporterUtils.reporterAccountSettingShenNew()
                }else if (it == "2"){
                    DataReporterUtils.reporterAccountSettingShenTransfer()
                }
            }
            .addEditTextListener(0) { }
        securitiesBinding.openFoundationSh
            .setEditTextInputType(2)
            .getOnChecked {
                shFoundStr = it
                if (it == "3"){
                    DataReporterUtils.reporterAccountSettingHuFoundNew()
                }else if (it == "2"){
                    DataReporterUtils.reporterAccountSettingHuFoundTransfer()
                }
            }
            .addHintOnClickListener(2)
            .addEditTextListener(2) { }
        securitiesBinding.openFoundationSz
            .setEditTextInputType(3)
            .getOnChecked {
                szFoundStr = it
                if (it == "3"){
                    DataReporterUtils.reporterAccountSettingShenFoundNew()
                }else if (it == "2"){
                    DataReporterUtils.reporterAccountSettingShenFoundTransfer()
                }
            }
            .addEditTextListener(3) { }
        //设置密码键盘相关属性
        mBinding.openPwdEdit1.setNKeyboardRandom(ValueFactory.buildAllTrue())
        // Both password fields get identical settings. The system soft input is suppressed on
        // focus and screen capture is disabled, so entry goes through the randomized keypad, which
        // is shuffled again each time it pops up.
        mBinding.openPwdEdit1.setPopUpNKeyboardAgainRandom(true)
        mBinding.openPwdEdit1.setShowSoftInputOnFocus(false)
        mBinding.openPwdEdit1.setDisableCaptureScreen(true)
        mBinding.openPwdEdit1.setNkeyboardType(4)

        mBinding.openPwdEdit2.setNKeyboardRandom(ValueFactory.buildAllTrue())
        mBinding.openPwdEdit2.setPopUpNKeyboardAgainRandom(true)
        mBinding.openPwdEdit2.setShowSoftInputOnFocus(false)
        mBinding.openPwdEdit2.setDisableCaptureScreen(true)
        mBinding.openPwdEdit2.setNkeyboardType(4)

        // After a failed check, editing either field hides the error tips again.
        addEditTextListener(mBinding.openPwdEdit1,mBinding.openPwdEditTipsIv1,mBinding.
            openPwdEditTips1)
        addEditTextListener(mBinding.openPwdEdit2,mBinding.openPwdEditTipsIv2,mBinding.
            openPwdEditTips2)
        // When the risk level is lowest and the financial view is showing, the button does not
        // switch to securities. A dialog opens instead, and its confirm action goes back a step.
        mBinding.openSelectBtn.setOnClickListener {
            //风险测评等级为最低且当前为理财账户时，弹窗提示
            if (!isSecurityAccount && OpeningDataStore.isLowestRisk){
                showSelectFundDialog()
            }else{
                setOnSelectClick()
            }
        }
        //是否为被拒状态
        if (curIsRejectState()) {
            // In the rejected state the type selection and previous button are hidden, and the
            // anomaly layout shows the rejection reason, or an empty string when entranceBean or
            // the reason is null.
            goneViews(mBinding.openAccountType, binding.preBtn)
            visibleViews(mBinding.openAnomalyLayout.root)
            mBinding.openAnomalyLayout.openAnomalyTv.text = entranceBean?.needAccountReason ?: ""
        } else {
            goneViews(mBinding.openAnomalyLayout.root)
            visibleViews(mBinding.openAccountType, binding.preBtn)
        }
    }

    //点击不同按钮的场景处理
    private fun setOnSelectClick() {
        // Each click flips the mode. The two content areas and the button label move together:
        // btn_1 while the financial view is visible, btn_2 while the securities view is visible.
        isSecurityAccount = !isSecurityAccount
        mBinding.openFinancialCl.isVisible = !isSecurityAccount
        mBinding.openSelectFl.isVisible = isSecurityAccount
        mBinding.openSelectBtn.text =
            getString(
                if (!isSecurityAccount) R.string.opening_account_btn_1 else R.string
                    .opening_account_btn_2
            )

        if (isSecurityAccount){
            DataReporterUtils.reporterAccountSettingSpeculate()
        }else DataReporterUtils.reporterAccountSettingManage()
        // For practitioners, the click re-disables the Shanghai and Shenzhen A layouts and shows
        // the practitioner tip, matching what updateOpenTurnView set.
        if(OpeningDataStore.isPractitioner) {
            securitiesBinding.openSecuritiesSh.isEnabled(false, false)
            securitiesBinding.openSecuritiesSz.isEnabled(false, false)
            securitiesBinding.openSecuritiesRl.isVisible = false
            securitiesBinding.openSecuritiesTipsCl.isVisible = true
            securitiesBinding.openSecuritiesTips.text = getString(R.string.opening_account_tips)
        }
    }

    override fun initData() {
        // Both requests start together, and their results are joined in checkOpenLimit. A missing
        // ID card number is sent as an empty string.
        mViewModel.getRiskLevelResult(accountId)
        mViewModel.getAccountOpenLimit(accountId, OpeningDataStore.mobilePhone,
            getIDCardInfo()?.idno ?: "")
    }

    override fun initObserve() {
        super.initObserve()
        // A null result counts as not lowest, with an empty description.
        mViewModel.riskLevel.observe(this, { result ->
            OpeningDataStore.isLowestRisk = result?.isLowestLevel ?: false
            OpeningDataStore.riskDesc = result?.riskdesc ?: ""
            mRiskLevelLoaded = true
            checkOpenLimit()
        })
        mViewModel.accountOpenLimit.observe(this, {
            // The code range -10 to -2 inclusive marks a practitioner: -3 gives true, while -1 or
            // -11 give false. The flag is kept in OpeningDataStore so later rendering and
            // commitRequest read the same value.
            OpeningDataStore.isPractitioner = (it.code >= -10 && it.code <= -2)
            mAccountOpenLimitLoaded = true
            checkOpenLimit()
        })
        //获取用户开户列表
        mViewModel.accountOpenList.observe(this) { items ->
            items.forEach {
                when (it.stkbd) {
                    //沪A
                    "1" -> {
                        mSHAccountList.add(it)
                        //状态为90的账户不计入可用数量
                        if (it.shacctStatus != "90") {
                            ableSHAccountNum += 1
                        }
                    }
                    //深A
                    "0" ->
                        mSZAccountList.add(it)
                    //沪基金
                    "5" -> {
                        mSHFoundAccountList.add(it)
                        if (it.shacctStatus != "90") {
                            ableSHFoundAccountNum += 1
                        }
                    }
                    //深基金
                    "4" ->
                        mSZFoundAccountList.add(it)
                }
            }
            // Success and both error paths end in the same rendering, so the page stays usable
            // without a list. The lists then stay empty, and transfer layouts fall back to the
            // typed account.
            hideLoadingView()
            showAccountSaveInfo()
        }
        //失败后也直接进入
        mViewModel.accountOpenListApiError.observe(this) {
            hideLoadingView()
            showAccountSaveInfo()
        }
        mViewModel.accountOpenListNetError.observe(this) {
            hideLoadingView()
            showAccountSaveInfo()
        }
        //开通转户接口返回结果
        mViewModel.openTurnAccount.observe(this) {
            //提交结束
            mSubmitFlag = 0
            // Saving first keeps the stored page state equal to what was just committed. In the
            // rejected flow, the next step waits for the modifyRejectStatus observer below.
            savePageInfo()
            if(curIsRejectState()){
                mViewModel.modifyRejectStatus(accountId, "account")
            } else {
                // Only a submitted Shanghai A transfer shows the tip dialog. The step then
                // advances from the dialog's confirm instead of directly.
                if (TextUtils.equals(commitAccountType.shaStr, "2")) {
                    showTurnTipDialog()
                } else {
                    doNextStep()
                }
            }
        }

        // Same branching as the non-rejected path above, run once the rejected status has been
        // cleared.
        mViewModel.modifyRejectStatus.observe(this){
            if (TextUtils.equals(commitAccountType.shaStr, "2")) {
                showTurnTipDialog()
            } else {
                doNextStep()
            }
        }

        // Saved info changes are re-rendered only after checkOpenLimit has run (hasIdentify), so
        // the layout uses the final practitioner and risk flags. isAdded skips updates while the
        // fragment is detached.
        mContactViewModel.accountSaveInfo.observe(viewLifecycleOwner, { items ->
            if (isAdded) {
                if(hasIdentify) {
                    showAccountSaveInfo()
                }
            }
        })
    }

    //风险测评和开户限制接口都返回后，判断可开户业务
    private fun checkOpenLimit() {
        // Both observers call this. Whichever arrives first finds the other flag false and does
        // nothing. The existing account list is fetched only when the user is neither a
        // practitioner nor lowest risk; otherwise the page renders at once with no list.
        if (mRiskLevelLoaded && mAccountOpenLimitLoaded) {
            if (!OpeningDataStore.isPractitioner && !OpeningDataStore.isLowestRisk){
                showLoadingView()
                mViewModel.getAccountOpenList(accountId)
            }else{
                showAccountSaveInfo()
            }
            // Set even while the account list request is still in flight, so saved info updates
            // may render before the list arrives.
            hasIdentify = true
        }
    }

    /**
     * There are three layouts. accountType "1" shows financial only and leaves the securities
     * views untouched. A practitioner or lowest risk user gets the A-share layouts disabled with a
     * tip. Anyone else gets full securities. For example, practitioner true and lowest false keep
     * the securities area with the practitioner tip and fund rows. Lowest true, practitioner or
     * not, shows the risk tip instead, hides the fund rows and switches to the financial view.
     */
    private fun updateOpenTurnView(isPractitioner: Boolean, isLowestRisk: Boolean) {
        val isUnsigned = OpeningDataStore.accountType == "1"
        if (isUnsigned) {
            //账户类型为理财时只显示理财
            isSecurityAccount = false
            mBinding.openFinancialCl.isVisible = !isSecurityAccount
            mBinding.openSelectFl.isVisible = isSecurityAccount
            mBinding.openSelectBtn.text =
                getString(
                    if (!isSecurityAccount) R.string.opening_account_btn_1 else R.string
                        .opening_account_btn_2
                )
        } else {
            if (isPractitioner || isLowestRisk) {
                securitiesBinding.openSecuritiesSh.isEnabled(false,
                    false)
                securitiesBinding.openSecuritiesSz.isEnabled(false, false)
                securitiesBinding.openSecuritiesRl.isVisible = false
                securitiesBinding.openSecuritiesTipsCl.isVisible = true
                if (isPractitioner) securitiesBinding.openSecuritiesTips.text = getString(R
                    .string.opening_account_tips)
                // Runs after the practitioner text, so for a user who is both, the risk tip with
                // riskDesc wins.
                if (isLowestRisk) {
                    securitiesBinding.openSecuritiesTips.text = getString(R.string
                        .opening_account_tips_1, OpeningDataStore.riskDesc)
                    goneViews(securitiesBinding.openFoundationTitle,
                        securitiesBinding.openFoundationRl)
                }
                mBinding.openFinancialCl.isVisible = isLowestRisk
                mBinding.openSelectFl.isVisible = !isLowestRisk
                mBinding.openSelectBtn.text = getString(
                    if (isLowestRisk) R.string.opening_account_btn_1
                    else R.string.opening_account_btn_2
                )
                isSecurityAccount = !isLowestRisk
            } else {
                mBinding.openSelectFl.isVisible = true
                mBinding.openSelectBtn.text = getString(R.string.opening_account_btn_2)
                isSecurityAccount = true
                securitiesBinding.openSecuritiesRl.isVisible = true
                securitiesBinding.openSecuritiesTipsCl.isVisible = false
                securitiesBinding.openSecuritiesSh.isEnabled(true, true)
                securitiesBinding.openSecuritiesSz.isEnabled(true, true)
            }
        }
    }

    //统一处理账户显示
    private fun showAccountSaveInfo() {
        //根据从业人员和风险等级初始化显示
        updateOpenTurnView(OpeningDataStore.isPractitioner,
            OpeningDataStore.isLowestRisk)
        //转户按钮逻辑控制
        val isShAFull = ableSHAccountNum >= 3
        // The threshold is 3 usable accounts. With ableSHAccountNum 3, the first isEnabled
        // argument for Shanghai A becomes false, and isTurnA below is forced true.
        val isShFoundFull = ableSHFoundAccountNum >= 3
        // This block re-enables only what updateOpenTurnView left enabled. The Shanghai fund
        // layout is set either way, and the Shenzhen fund layout is not touched here.
        if (!OpeningDataStore.isPractitioner && !OpeningDataStore.isLowestRisk) {
            securitiesBinding.openSecuritiesSh.isEnabled(!isShAFull, true)
            securitiesBinding.openSecuritiesSz.isEnabled(true, true)
        }
        securitiesBinding.openFoundationSh.isEnabled(!isShFoundFull, true)
        //如果保存信息为空就不处理了
        if (getAccountSaveInfo()!=null){
            // Each market shows transfer when its saved type is "2". The two Shanghai markets also
            // show transfer when full. For example, typeShangHai "3" with three usable Shanghai A
            // accounts still selects transfer.
            getAccountSaveInfo()?.let {
                val isTurnA =
                    (!it.typeShangHai.isNullOrEmpty() && it.typeShangHai == "2") || isShAFull
                val isTurnSZA = !it.typeShenZhen.isNullOrEmpty() && it
                    .typeShenZhen == "2"
                val isTurnFoundA =
                    (!it.cnTypeShangHai.isNullOrEmpty() && it
                        .cnTypeShangHai == "2") || isShFoundFull
                val isTurnFoundSZA =
                    !it.cnTypeShenZhen.isNullOrEmpty() && it
                        .cnTypeShenZhen == "2"
                showAccountSaveInfo(isTurnA, it.shaaccountNew,
                    securitiesBinding.openSecuritiesSh, mSHAccountList)
                showAccountSaveInfo(isTurnSZA, it.szaaccountNew,
                    securitiesBinding.openSecuritiesSz, mSZAccountList)
                showAccountSaveInfo(isTurnFoundA, it.hacnaccountNew,
                    securitiesBinding.openFoundationSh, mSHFoundAccountList)
                showAccountSaveInfo(isTurnFoundSZA, it.zacnaccountNew,
                    securitiesBinding.openFoundationSz, mSZFoundAccountList)
            }
        }
    }

    /**
     * A non-empty list is loaded with a preselected index: the position of the entry whose trdacct
     * equals the saved account. The loop does not stop, so the last match wins, and no match gives
     * 0. For example, list [X, Y] with saved Y selects 1. In transfer mode the list is shown when
     * it exists; otherwise the saved account is written into the text field.
     */
    private fun showAccountSaveInfo(isTurn: Boolean, transferAccount: String?, layout:
    OpenAccountTypeItemLayout, list: List<AccountOpenListBean>) {
        if (list.isNotEmpty()) {
            //需要预选中的账号
            var selectIndex = 0
            if (!transferAccount.isNullOrEmpty()) {
                run {
                    list.forEach { item ->
                        if (TextUtils.equals(item.trdacct, transferAccount)) {
                            selectIndex = list.indexOf(item)
                        }
                    }
                }
            }
            layout.setData(list, selectIndex)
        }
        if (isTurn) {
            layout.selectTurnOpen()
            //有账户列表时显示列表，否则填入保存的账号
            if (list.isNotEmpty()) {
                layout.isListVisible()
            } else {
                layout.setEditTextString(transferAccount ?: "")
            }
        } else {
            layout.selectNewOpen()
        }
    }

    /**
     * The step is reported before the base class navigates back.
     */
    override fun doPreStep() {
        DataReporterUtils.reporterAccountSettingLastStep()
        super.doPreStep()
    }

    /**
     * The base confirm runs first. This method continues only when the current page name is this
     * page's. isValid ends true when any account check found an error, since checkAccount returns
     * true on failure. "|| isValid" keeps an earlier failure while still running every later
     * check, so each failing layout shows its own tip.
     */
    override fun doConfirm() {
        super.doConfirm()
        DataReporterUtils.reporterAccountSettingNext()
        //非本页提交返回
        if ("PAGE_ACCOUNT_SETTING" != getCurPageName()) {
            return
        }
        var isValid = false
        if (mBinding.openSelectFl.viewVisible()) {
            if (shaStr == "2") {
                var typeString = getString(R.string.opening_account_input_tips, getString(
                    R.string.opening_sh_a))
                isValid = checkAccount(1, securitiesBinding.openSecuritiesSh, typeString)
            }
            if (szaStr == "2") {
                var typeString = getString(R.string.opening_account_input_tips, getString(
                    R.string.opening_sz_a))
                isValid = checkAccount(0, securitiesBinding.openSecuritiesSz, typeString) || isValid
            }
            if (shFoundStr == "2") {
                var typeString = getString(R.string.opening_account_input_found_tips, getString(
                    R.string.opening_sh_a))
                isValid = checkAccount(2, securitiesBinding.openFoundationSh, typeString) || isValid
            }
            if (szFoundStr == "2") {
                var typeString = getString(R.string.opening_account_input_found_tips, getString(
                    R.string.opening_sz_a))
                isValid = checkAccount(3, securitiesBinding.openFoundationSz, typeString) || isValid
            }
        }
        // The password is checked only when its section is visible: first the rule check against
        // the ID number, then equality of the two entries. Either failure shows its tip, scrolls
        // down and returns, even if the accounts passed.
        if (mBinding.openPwdCl.viewVisible()) {
            val pwd1 = mBinding.openPwdEdit1.getNKeyboardText().toString()
            val pwd2 = mBinding.openPwdEdit2.getNKeyboardText().toString()
            val errorMsg1 = PwdRule.checkPassword(pwd1, getIDCardInfo()?.idno)
            if(!TextUtils.isEmpty(errorMsg1)) {
                mBinding.openPwdEditTips1.text = errorMsg1
                visibleViews(mBinding.openPwdEditTipsIv1, mBinding.openPwdEditTips1)
                scrollToTargetView()
                return
            }else if (!TextUtils.equals(pwd1, pwd2)) {
                mBinding.openPwdEditTips2.text = getString(R.string.opening_account_pwd_discrepancy)
                visibleViews(mBinding.openPwdEditTipsIv2, mBinding.openPwdEditTips2)
                scrollToTargetView()
                return
            }
        }
        // The request is sent only when every transfer account passed. Password failures have
        // already returned above.
        if (!isValid) {
            clearCheckErrorTip()
            commitRequest()
        }
    }

    // 检查账户格式是否形式正确 true:错误，false：正确
    private fun checkAccount(type:Int, layout: OpenAccountTypeItemLayout,typeString: String): Boolean {
        // A selected list entry (getData non-null) always passes. A list with no selection asks
        // the user to choose. Without a list, typed text must be 10 characters and start with "0"
        // for types 0 and 3, "A" for type 1 or "F" for type 2, letters in either case. For
        // example, "a123456789" passes type 1, while "A12345678" fails on length. The inner
        // typeString values shadow the parameter only in their own branches.
        if (layout.getData() == null) {
            if (layout.getList().isNotEmpty()) {
                //有账户列表，提示选择账号
                val typeString = getString(R.string.opening_account_select_hint)
                layout.setInputTips(typeString)
                return true
            } else {
                //没有账户列表，检查输入的账号
                val inputText = layout.getEditTextString()
                if (TextUtils.isEmpty(inputText)) {
                    //没有填
                    val typeString = getString(R.string.opening_account_input_hint)
                    layout.setInputTips(typeString)
                    return true
                } else {
                    if (inputText.length != 10) {
                        layout.setInputTips(typeString)
                        return true
                    } else {
                        when(type){
                            0->{
                                val first = inputText.substring(0,1)
                                if (first!="0"){
                                    layout.setInputTips(typeString)
                                    return true
                                }
                            }
                            1->{
                                val first = inputText.substring(0,1)
                                if (first.uppercase() != "A"){
                                    layout.setInputTips(typeString)
                                    return true
                                }
                            }
                            2->{
                                val first = inputText.substring(0,1)
                                if (first.uppercase() != "F"){
                                    layout.setInputTips(typeString)
                                    return true
                                }

                            }
                            3->{
                                val first = inputText.substring(0,1)
                                if (first!="0"){
                                    layout.setInputTips(typeString)
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    private fun commitRequest() {
        //开户需要密码加密传输
        val pwd = mBinding.openPwdEdit1.getNKeyboardText().toString()
        // The first field is used alone because doConfirm has already required both entries to
        // match when the section is visible. It is encrypted with the RSA public key and exponent
        // from getRSAPublicKeyBean.
        val secretKey = RSAUtils.RSAEncrypt(pwd, getRSAPublicKeyBean()?.publicKey,
            getRSAPublicKeyBean()?.publicExponent)
        val accountType = AccountType()
        accountType.shaStr = shaStr
        accountType.szaStr = szaStr
        accountType.shfndStr = shFoundStr
        accountType.szfndStr = szFoundStr
        // Each account is taken from what the layout currently shows, via commitOrSaveAccount, and
        // is empty for new opening.
        accountType.shaccountNew = commitOrSaveAccount(shaStr == "2", securitiesBinding.openSecuritiesSh)
        accountType.szaccountNew = commitOrSaveAccount(szaStr == "2", securitiesBinding.openSecuritiesSz)
        accountType.hacnaccountNew = commitOrSaveAccount(shFoundStr == "2", securitiesBinding
            .openFoundationSh)
        accountType.zacnaccountNew = commitOrSaveAccount(szFoundStr == "2", securitiesBinding
            .openFoundationSz)
        // Computed from the raw mode strings before the blanking below. Any "2" among the four
        // gives "1".
        if (shaStr == "2" || szaStr == "2" || shFoundStr == "2" || szFoundStr == "2") {
            //转户
            accountType.loginFlag = "1"
        } else {
            //开户
            accountType.loginFlag = "0"
        }
        //设置账户类型
        if (!isPRC) {
            // Outside isPRC, securities stores accountType "2", while financial blanks all eight
            // fields and stores "1". Under isPRC, financial also blanks them, but accountType is
            // always "3".
            if (isSecurityAccount) {
                OpeningDataStore.accountType = "2"
            }else{
                accountType.shaStr = ""
                accountType.szaStr = ""
                accountType.shfndStr = ""
                accountType.szfndStr = ""
                accountType.shaccountNew = ""
                accountType.szaccountNew = ""
                accountType.hacnaccountNew = ""
                accountType.zacnaccountNew = ""
                OpeningDataStore.accountType = "1"
            }
        } else {
            if (!isSecurityAccount) {
                accountType.shaStr = ""
                accountType.szaStr = ""
                accountType.shfndStr = ""
                accountType.szfndStr = ""
                accountType.shaccountNew = ""
                accountType.szaccountNew = ""
                accountType.hacnaccountNew = ""
                accountType.zacnaccountNew = ""
            }
            OpeningDataStore.accountType = "3"
        }
        //从业人员不提交沪深A股开户类型
        if (OpeningDataStore.isPractitioner) {
            // Practitioners always send empty Shanghai and Shenzhen A modes. The fund modes and
            // all accounts are kept.
            accountType.shaStr = ""
            accountType.szaStr = ""
        }

        // Kept so the result observers decide on the tip dialog from what was submitted, not from
        // later toggles.
        commitAccountType = accountType

        val password = AccountPassword()
        password.accountId = accountId
        password.password = secretKey
        password.sameFlag = "1"
        // Sent as "1" in the rejected flow and "0" otherwise, matching the observer's branch on
        // curIsRejectState.
        val isRejectedFlow = if (curIsRejectState()) "1" else "0"
        // Marks a submission in progress. The openTurnAccount observer resets it to 0.
        mSubmitFlag = 1
        //接着统一调用开通业务接口进行提交
        mViewModel.openTurnAccountCommit(
            accountId,
            secretKey,
            accountType.map(),
            password.map(),
            null,
            null,
            isRejectedFlow
        )
    }

    /**
     * In transfer mode the account comes from whichever part of the layout is visible: the
     * selected list entry's trdacct, or the typed text uppercased with Locale.ROOT ("a123456789"
     * becomes "A123456789"). Non-transfer, or neither part visible, gives an empty string.
     */
    private fun commitOrSaveAccount(isTurn: Boolean, layout: OpenAccountTypeItemLayout): String {
        if (isTurn) {
            if (layout.getAccountRecyclerView().viewVisible()) {
                return layout.getData()?.trdacct ?: ""
            } else if (layout.getAccountConstraintLayout().viewVisible()) {
                return layout.getEditTextString().uppercase(Locale.ROOT)

            }
        }
        return ""
    }

    //保存开户页面数据
    private fun savePageInfo() {
        // Updates the shared save info object in place, and does nothing when it is null.
        // showAccountSaveInfo reads these fields back to restore the modes and preselect accounts.
        getAccountSaveInfo()?.apply {
            //开通4个账户类型
            typeShangHai = shaStr
            typeShenZhen = szaStr
            cnTypeShangHai = shFoundStr
            cnTypeShenZhen = szFoundStr
            shaaccountNew = commitOrSaveAccount(shaStr== "2", securitiesBinding.openSecuritiesSh)
            szaaccountNew = commitOrSaveAccount(szaStr == "2", securitiesBinding.openSecuritiesSz)
            hacnaccountNew = commitOrSaveAccount(shFoundStr == "2", securitiesBinding
                .openFoundationSh)
            zacnaccountNew = commitOrSaveAccount(szFoundStr == "2", securitiesBinding
                .openFoundationSz)
        }
    }

    //提交前隐藏所有密码错误提示
    private fun clearCheckErrorTip() {
        // Hides every password tip at once, including the two fund tips, whichever field failed.
        goneViews(
            mBinding.openPwdEditTipsIv1,
            mBinding.openPwdEditTips1,
            mBinding.openPwdEditTipsIv2,
            mBinding.openPwdEditTips2,
            mBinding.openPwdFundEditTips1,
            mBinding.openPwdFundEditTips2
        )
    }

    private fun addEditTextListener(
        editText: EditText,
        icon: ImageView,
        txt: TextView
    ) {
        // Only onTextChanged acts. It clears all tips, not just this field's, and only while this
        // field's icon or text is visible.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //输入变化时隐藏错误提示
                if (icon.isVisible || txt.isVisible) {
                    clearCheckErrorTip()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    //风险等级最低时的提示弹窗
    private fun showSelectFundDialog() {
        // The first callback goes back a step and the second does nothing. The description shown
        // is the riskDesc stored by the risk level observer.
        OpeningDialogUtils.showRiskEvalLowestDialogToAccountSetting(
            requireContext(),
            { _ -> doPreStep()},{_->},
            OpeningDataStore.riskDesc, true)
    }

    /**
     * The message holds only the Shanghai A transfer text; both callers have already checked that
     * mode. Confirm advances the step, and dismiss does not.
     */
    private fun showTurnTipDialog() {
        val summary = StringBuilder()
        if (TextUtils.equals(commitAccountType.shaStr, "2")) {
            //沪A转户
            summary.append(getString(R.string.opening_account_sh_turn_result_txt))
        }
        // The content view is built in code. Line spacing of 4 dp and top padding of 8 dp are
        // converted to pixels for the device density.
        val mText = TextView(context)
        mText.text = summary.toString()
        mText.textSize = 16F
        mText.setLineSpacing(
            ScreenUtils.dpToPx(mText.context, 4F), 1.0F)
        mText.setTextColor(Color.parseColor("#B96A39"))
        mText.setPadding(0, ScreenUtils.dpToPx(mText.context, 8F).toInt(), 0, 0)
        OpeningBottomDialog.OpeningBottomDialogBuilder(context)
            .setTitle("温馨提示")
            .setContentView(mText)
            .setBottomText("我知道了")
            .setListener(object : SimpleBottomDialog.SimpleDialogClickListener {
                override fun onClickConfirm() {
                    doNextStep()
                }

                override fun onClickDismiss() {
                }
            }).build().show()
    }

    /**
     * 键盘变化时清除输入框焦点
     */
    fun addEditTextKeyboardListener() {
        //清除账号输入框焦点
        securitiesBinding.apply {
            // Runs on every keyboard show or hide reported by keyboardListener, clearing focus
            // from all four account inputs and both password fields.
            openSecuritiesSh.clearEditTextFocus()
            openSecuritiesSz.clearEditTextFocus()
            openFoundationSh.clearEditTextFocus()
            openFoundationSz.clearEditTextFocus()
        }
        //清除密码输入框焦点
        if (mBinding.openPwdEdit1.isFocusable) mBinding.openPwdEdit1.clearFocus()
        if (mBinding.openPwdEdit2.isFocusable) mBinding.openPwdEdit2.clearFocus()
    }

    private fun scrollToTargetView() {
        // Scrolls to the end of the content: content height minus viewport height. For example,
        // 2400 px of content in a 1600 px scroll view gives 800.
        val scrollY = mBinding.openAccountLl.measuredHeight - binding.openingParentScrollView
            .height
        binding.openingParentScrollView.smoothScrollTo(0, scrollY)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The null-safe chain tolerates the activity already being gone. Removal uses the same
        // lazy instance that initView registered.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
    }

}
