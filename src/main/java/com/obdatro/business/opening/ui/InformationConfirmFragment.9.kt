package com.obdatro.business.opening.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.IDCardInfo
import com.obdatro.business.opening.bean.OpeningConstantJson
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentInfoConfirmBinding
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.business.opening.widget.SimpleSelectListLayout
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog

class InformationConfirmFragment : OpeningBaseFragment<OpeningInformationViewModel, OpeningFragmentBaseBinding>(), SimpleBottomDialog.SimpleDialogClickListener, SimpleSelectListLayout.SimpleSelectListener {

    private lateinit var mBinding: OpeningFragmentInfoConfirmBinding
    private lateinit var openingAgreeTv: TextView
    private var idCardInfoCache = IDCardInfo()
    private var data = ArrayList<String>()
    private var openingConstantJson: OpeningConstantJson? = null
    private var currentType = 0 //全局类型flag 1：职业；2： 最高学历；3:联系地址 4：账户实际控制人 5：税收居民身份
                            //6.自然人身份识别类别 7：年收入
    private var currentPosition = 0 //全局点击位置标志
    private var isClickAgreement = false //是否点击过协议


    /**
     * 更新所有用到InputSelectPicker样式的地方
     */
    private fun upDateSelectUI() {
        // currentType and currentPosition must be set for the current pick before this is called.
        when (currentType) {
            1 -> {
                // A missing json or list gives an empty code. An index past the list's end throws
                // instead.
                idCardInfoCache.professionCode = openingConstantJson?.occupational?.get(currentPosition)?.itemValue ?: ""

                // data must hold the labels of the list being picked from, in the same order as
                // the constant list.
                mBinding.openingInputSelectWorkOl.setContentText(data[currentPosition])
            }
            2 -> {
                idCardInfoCache.edu = openingConstantJson?.adapter?.get(currentPosition)?.itemValue ?: ""
                mBinding.openingInputSelectSchoolOl.setContentText(data[currentPosition])
            }
            3 -> {
                val addressStatusValue = openingConstantJson?.addressStatus?.get(currentPosition)?.itemValue
                // Status value "1" means the contact address is the native place, so the manual
                // address fields are hidden.
                val currentAddressNative = "1" == addressStatusValue
                mBinding.openingInputSelectContactAddressEl.visibility = if (currentAddressNative) View.GONE else View.VISIBLE
                mBinding.openingInputSelectContactAddressPicker.visibility = if (currentAddressNative) View.GONE else View.VISIBLE

                // If nativePlace is empty, the typed address is used even when its fields are
                // hidden.
                if (currentAddressNative && !TextUtils.isEmpty(idCardInfoCache.nativePlace)) {
                    idCardInfoCache.addr = idCardInfoCache.nativePlace
                } else {
                    idCardInfoCache.addr = mBinding.openingInputSelectContactAddressEl.getDataEt().text.toString()
                }
            }
            4 -> {
                mBinding.openingInputSelectActualPeopleOl.setContentText(data[currentPosition])
                // Only the first option clears the warning. Other choices show it but are not
                // blocked here.
                if (currentPosition != 0) {
                    mBinding.openingInputSelectActualPeopleOl.showErrorMessage("根据证券法规的相关要求，不得以他人名义设立账户或者利用他人账户买卖证券。")
                } else {
                    mBinding.openingInputSelectActualPeopleOl.hideErrorText()
                }
            }
            5 -> {
                mBinding.openingInputSelectIdentityOl.setContentText(data[currentPosition])

                // For non-PRC users, only the warning changes; taxType and the button text are
                // left as they were.
                if (!isPRC()) {
                    if (currentPosition != 0) {
                        mBinding.openingInputSelectIdentityOl.showErrorMessage("根据《非居民金融账户涉税信息尽职调查管理办法》规定，非中国税收居民，需提供账户持有人或控制人的税收居民身份声明文件。请您前往我司相关营业部提供证明文件，然后办理开户业务。给您带来不便敬请谅解。")
                    } else {

                        mBinding.openingInputSelectIdentityOl.hideErrorText()
                    }
                } else {
                    when (currentPosition) {
                        0 -> {
                            mBinding.openingInputSelectIdentityOl.showErrorMessage(resources.getString(R.string.opening_chinese_taxpayers_instruction))
                            binding.nextBtn.text = ("下一步，风险评测")
                        }
                        1 -> {
                            mBinding.openingInputSelectIdentityOl.showErrorMessage(resources.getString(R.string.opening_chinese_no_taxpayers_instruction))
                            binding.nextBtn.text = ("下一步")
                        }
                        2 -> {
                            binding.nextBtn.text = ("下一步")
                        }
                        else -> {}
                    }


                    // This runs after the when above, so a tax status with empty tips hides the
                    // instruction message just set for positions 0 and 1.
                    openingConstantJson?.let { opJson ->
                        val taxResidentBean = opJson.taxResidentStatus[currentPosition]
                        if (TextUtils.isEmpty(taxResidentBean.tips)) {
                            mBinding.openingInputSelectIdentityOl.hideErrorText()
                        } else {
                            mBinding.openingInputSelectIdentityOl.setTipMessage(taxResidentBean.tips)
                        }
                        setTaxTypeInfo(taxResidentBean.itemName)
                        idCardInfoCache.taxType = taxResidentBean.itemValue
                        setTaxType(taxResidentBean.itemValue)
                    }
                }
            }
            6 -> {
                mBinding.openingInputSelectIdentityTypeOl.setContentText(data[currentPosition])
                if (currentPosition != 0) {
                    mBinding.openingInputSelectIdentityTypeOl.showErrorMessage("您选择的自然人身份类别属于特殊类型人群，为进一步核实身份请您携带有效身份识别文件临柜办理开户业务，由此带来的不便敬请谅解。")
                } else {
                    mBinding.openingInputSelectIdentityTypeOl.hideErrorText()
                }
            }
            7 -> {
                idCardInfoCache.income = openingConstantJson?.incomes?.get(currentPosition)?.itemValue ?: ""
                mBinding.openingInputSelectIncomeOl.setContentText(data[currentPosition])
            }
            else -> {}
        }
    }

    /**
     * 设置开户协议文字及其点击跳转
     */

    private fun initSetProtocol() {
        // The text must keep exactly two 《》 titles. The spans use the first and last brackets, so
        // a middle title would get no link, and removing all brackets would give an index of -1,
        // which setSpan rejects.
        val showMessageText = "我已阅读并同意《证券经纪业务协议书》《网上开户交易佣金收取标准》相关开户协议及风险揭示内容"
        val positionDotStart = showMessageText.indexOf("《")
        val positionDotEnd = showMessageText.indexOf("》")
        val spannableStringBuilder = SpannableStringBuilder(showMessageText)
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The flag is set before navigating, so any tap on either title counts as having
                // opened the agreement.
                isClickAgreement = true
                if (isPRC()) {
                    toAgreementPage()
                } else {
                    toAgreementPage()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // This removes the underline that ClickableSpan draws by default, leaving only the
                // colour span.
                ds.isUnderlineText = false
            }
        }
        // The span ends at positionDotEnd + 1 so that the closing 》 is included. With this text,
        // the first link covers 《证券经纪业务协议书》 and the second covers 《网上开户交易佣金收取标准》.
        spannableStringBuilder.setSpan(clickableSpan1, positionDotStart, positionDotEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val controlColor1 = ContextCompat.getColor(openingAgreeTv.context, R.color.color_e8ab79)
        spannableStringBuilder.setSpan(ForegroundColorSpan(controlColor1), positionDotStart, positionDotEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val lastPositionDotStart = showMessageText.lastIndexOf("《")
        val lastPositionDotEnd = showMessageText.lastIndexOf("》")
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                isClickAgreement = true
                if (isPRC()) {
                    toAgreementPage()
                } else {
                    toAgreementPage()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        spannableStringBuilder.setSpan(clickableSpan2, lastPositionDotStart, lastPositionDotEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val controlColor2 = ContextCompat.getColor(openingAgreeTv.context, R.color.color_e8ab79)
        spannableStringBuilder.setSpan(ForegroundColorSpan(controlColor2), lastPositionDotStart, lastPositionDotEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        openingAgreeTv.text = spannableStringBuilder
        // Without LinkMovementMethod, the ClickableSpans draw but never receive taps.
        openingAgreeTv.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a tap from painting a background behind the pressed title.
        openingAgreeTv.highlightColor = ContextCompat.getColor(openingAgreeTv.context, R.color.transparent)
    }


}
