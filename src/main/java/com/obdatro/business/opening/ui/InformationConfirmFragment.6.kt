package com.obdatro.business.opening.ui

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.obdatro.business.opening.bean.IDCardInfo
import com.obdatro.business.opening.bean.OpeningConstantJson
import com.obdatro.business.opening.bean.OpeningConstantListBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentInfoConfirmBinding
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.business.opening.widget.SimpleSelectListDialog
import com.obdatro.business.opening.widget.SimpleSelectListLayout
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog
import com.obdatro.imaster.utils.ListUtils

/**
 * @desc 信息确认
 */
class InformationConfirmFragment :
    OpeningBaseFragment<OpeningInformationViewModel, OpeningFragmentBaseBinding>(),
    SimpleBottomDialog.SimpleDialogClickListener, SimpleSelectListLayout.SimpleSelectListener {

    private lateinit var mBinding: OpeningFragmentInfoConfirmBinding

    private val data = ArrayList<String>()

    private var openingBottomDialog: SimpleSelectListDialog? = null

    private var currentPosition: Int = 0

    private var currentType: Int = 0

    private var openingConstantJson: OpeningConstantJson? = null
    private var idCardInfoCache = IDCardInfo()

    private var staticTypeMap = HashMap<Int, Int>()

    /**
     * Only views that are currently shown are set to GONE.
     */
    private fun hideBrokerError() {
        if (mBinding.openingBrokerErrorMessageIv.isShown) {
            mBinding.openingBrokerErrorMessageIv.visibility = View.GONE
        }
        if (mBinding.openingBrokerErrorMessageTv.isShown) {
            mBinding.openingBrokerErrorMessageTv.visibility = View.GONE
        }
        if (mBinding.openingBrokerErrorMessageInvisibleTv.isShown) {
            mBinding.openingBrokerErrorMessageInvisibleTv.visibility = View.GONE
        }
    }


    private fun initSelectUI() {
        openingConstantJson?.let { json ->
            if (ListUtils.isNotEmpty(json.occupational)) {
                if (!TextUtils.isEmpty(idCardInfoCache.professionCode)) {
                    // With several matches the last one is shown; with none the field keeps its
                    // previous text.
                    json.occupational.forEach {
                        if (it.itemValue.equals(idCardInfoCache.professionCode)) {
                            mBinding.openingInputSelectWorkOl.setContentText(it.itemName)
                        }
                    }
                }
            }
            if (ListUtils.isNotEmpty(json.adapter)) {
                if (!TextUtils.isEmpty(idCardInfoCache.edu)) {
                    json.adapter.forEach {
                        if (it.itemValue.equals(idCardInfoCache.edu)) {
                            mBinding.openingInputSelectSchoolOl.setContentText(it.itemName)
                        }
                    }
                }
            }
            if (ListUtils.isNotEmpty(json.incomes)) {
                if (!TextUtils.isEmpty(idCardInfoCache.income)) {
                    json.incomes.forEach {
                        if (it.itemValue.equals(idCardInfoCache.income)) {
                            mBinding.openingInputSelectIncomeOl.setContentText(it.itemName)
                        }
                    }
                }
            }
            // Mainland addresses are never prefilled; addr is wiped so the user must always enter
            // it.
            if (isPRC()) {
                //  所有联系地址全部需要用户重新选择
                idCardInfoCache.addr = ""
                mBinding.openingInputSelectContactAddressOl.setChecked(false)
                mBinding.openingInputSelectContactAddressEl.visibility = View.VISIBLE
                mBinding.openingInputSelectContactAddressEl.setEditInitDataText(idCardInfoCache.addr)
                mBinding.openingInputSelectContactAddressPicker.visibility = View.VISIBLE
                mBinding.line3.visibility = View.VISIBLE
            } else {
                // With no nativePlace, the address views and addr are left as they are.
                if (!TextUtils.isEmpty(idCardInfoCache.nativePlace)) {
                    // An empty address defaults to nativePlace, so the equality check below then
                    // also holds and keeps the same-as-ID layout.
                    if (TextUtils.isEmpty(idCardInfoCache.addr)) {
                        mBinding.openingInputSelectContactAddressOl.setChecked(true)
                        mBinding.openingInputSelectContactAddressEl.visibility = View.GONE
                        mBinding.openingInputSelectContactAddressPicker.visibility = View.GONE
                        mBinding.line3.visibility = View.GONE
                        idCardInfoCache.addr = idCardInfoCache.nativePlace
                    }
                    if (idCardInfoCache.nativePlace.equals(idCardInfoCache.addr)) {
                        mBinding.openingInputSelectContactAddressOl.setChecked(true)
                        mBinding.openingInputSelectContactAddressEl.visibility = View.GONE
                        mBinding.openingInputSelectContactAddressPicker.visibility = View.GONE
                        mBinding.line3.visibility = View.GONE
                    } else {
                        // State 2 shows the saved addr and area again; any other state clears addr
                        // so the user must enter it.
                        if (getCurState() == 2) {  //  重新回显
                            mBinding.openingInputSelectContactAddressEl.setEditInitDataText(
                                idCardInfoCache.addr
                            )
                            mBinding.openingInputSelectContactAddressPicker.setContentText(
                                idCardInfoCache.area
                            )
                        } else {
                            //  所有联系地址全部需要用户重新选择
                            idCardInfoCache.addr = ""
                            mBinding.openingInputSelectContactAddressEl.setEditInitDataText(
                                idCardInfoCache.addr
                            )
                        }
                        mBinding.openingInputSelectContactAddressOl.setChecked(false)
                        mBinding.openingInputSelectContactAddressEl.visibility = View.VISIBLE
                        mBinding.openingInputSelectContactAddressPicker.visibility = View.VISIBLE
                        mBinding.line3.visibility = View.VISIBLE
                    }
                }
            }

            if (ListUtils.isNotEmpty(json.beneficiaryAndController)) {
                // Always shows the first entry, whatever the cache holds.
                mBinding.openingInputSelectActualPeopleOl.setContentText(json.beneficiaryAndController[0].itemName)
            }
            if (isPRC()) {
                if (ListUtils.isNotEmpty(json.taxResidentStatus)) {
                    if (json.taxResidentStatus.isNotEmpty()) {
                        // A taxType with no match in the list leaves the field unchanged.
                        if (!TextUtils.isEmpty(idCardInfoCache.taxType)) {
                            for (i in 0 until json.taxResidentStatus.size) {
                                if (idCardInfoCache.taxType == json.taxResidentStatus[i].itemValue) {
                                    mBinding.openingInputSelectIdentityOl.setContentText(json.taxResidentStatus[i].itemName)
                                    val tips = json.taxResidentStatus[i].tips
                                    mBinding.openingInputSelectIdentityOl.setTipMessage(tips)
                                }
                            }
                        } else {
                            // An empty taxType defaults to the first status, and that value is
                            // also written back into the cache.
                            mBinding.openingInputSelectIdentityOl.setContentText(json.taxResidentStatus[0].itemName)
                            val tips = json.taxResidentStatus[0].tips
                            if (tips != null) {
                                mBinding.openingInputSelectIdentityOl.setTipMessage(tips)
                            }
                            idCardInfoCache.taxType = json.taxResidentStatus[0].itemValue
                        }
                    }
                }
            } else {
                // Outside the PRC the first status is only displayed; taxType in the cache is not
                // changed.
                if (ListUtils.isNotEmpty(json.taxResidentStatus)) {
                    mBinding.openingInputSelectIdentityOl.setContentText(json.taxResidentStatus[0].itemName)
                }
            }
            if (ListUtils.isNotEmpty(json.naturalPersonStatus)) {
                //  默认为同一自然人身份
                mBinding.openingInputSelectIdentityTypeOl.setContentText(json.naturalPersonStatus[0].itemName)
            }
        }
    }

    private fun resetData(type: Int) {
        // Cleared first so an unknown type or a missing list never leaves the previous type's
        // items behind.
        data.clear()
        var needRefresh = false
        openingConstantJson?.let { json ->
            currentType = type
            needRefresh = when (type) {
                1 -> {
                    resetDataList(json.occupational)
                }

                2 -> {
                    resetDataList(json.adapter)
                }

                3 -> {
                    resetDataList(json.addressStatus)
                }

                4 -> {
                    resetDataList(json.beneficiaryAndController)
                }

                5 -> {
                    resetDataList(json.taxResidentStatus)
                }

                6 -> {
                    resetDataList(json.naturalPersonStatus)
                }

                7 -> {
                    resetDataList(json.incomes)
                }

                else -> {
                    false
                }
            }
        }
        // data stays empty in this case, and currentType keeps its old value when
        // openingConstantJson is null.
        if (openingConstantJson == null || needRefresh) {
            getAccountInfo()
        }

    }

    /**
     * Returns true only when the list is empty, which tells resetData that the constants must be
     * fetched again.
     */
    private fun resetDataList(listData: List<OpeningConstantListBean>): Boolean {
        if (ListUtils.isNotEmpty(listData)) {
            listData.forEach {
                data.add(it.itemName)
            }
        } else {
            return true
        }
        return false
    }

    private fun showBottomDialog(view: View, title: String) {
        // The dialog is created once and reused. Title, listener and data are set again on every
        // call.
        if (openingBottomDialog == null) {
            openingBottomDialog = SimpleSelectListDialog(requireContext())
        }
        openingBottomDialog?.setTitle(title)
            ?.setItemClickListener { position ->
                currentPosition = position
                onClickConfirm()
            }
            ?.show()
        // A stored index above 0 wins. An index of 0 is treated the same as no entry, so the
        // current text is looked up in data instead; indexOf gives -1 when the text is not in data
        // or the view is not a TextView.
        currentPosition = if ((staticTypeMap[currentType] ?: 0) > 0) {
            staticTypeMap[currentType] ?: 0
        } else {
            data.indexOf((view as? TextView)?.text?.toString() ?: "")
        }
        // This runs after show(), so the list and the preselected row are set on a dialog that is
        // already visible.
        openingBottomDialog?.setData(data, currentPosition)
        clearFocusable()
    }


}
