package com.obdatro.business.opening.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.BrokenInfo
import com.obdatro.business.opening.bean.IDCardInfo
import com.obdatro.business.opening.bean.OpeningBrokerBean
import com.obdatro.business.opening.bean.OpeningBusinessJson
import com.obdatro.business.opening.bean.OpeningCommissionBean
import com.obdatro.business.opening.bean.OpeningConstantJson
import com.obdatro.business.opening.bean.OpeningDepartmentListBean
import com.obdatro.business.opening.bean.OpeningRoleInfoBean
import com.obdatro.business.opening.bean.ProvinceBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentInfoConfirmBinding
import com.obdatro.business.opening.tools.SoftKeyboardListener
import com.obdatro.business.opening.viewmodel.OpeningContactViewModel
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.business.opening.viewmodel.OpeningViewModel
import com.obdatro.business.opening.widget.OpeningBottomDialog
import com.obdatro.business.opening.widget.OpeningBusinessSelectorDialog
import com.obdatro.business.opening.widget.OpeningDateSelectDialog
import com.obdatro.business.opening.widget.SimpleSearchSelectListLayout
import com.obdatro.business.opening.widget.SimpleSelectListDialog
import com.obdatro.business.opening.widget.SimpleSelectListLayout
import com.obdatro.business.opening.widget.addresspicker.AddressPickerDialog
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog
import java.io.File
import kotlin.LazyThreadSafetyMode

class InformationConfirmFragment :
    OpeningBaseFragment<OpeningInformationViewModel, OpeningFragmentBaseBinding>(),
    SimpleSelectListLayout.SimpleSelectListener, SimpleBottomDialog.SimpleDialogClickListener {

    companion object {

        const val key = "key_openingConstantJson"

        val fileName = "address.txt"

    }

    /**
     * Scoped to the activity, so every fragment in that activity shares one contact state. The
     * NONE lazy mode assumes access only from the main thread.
     */
    private val mContactViewModel: OpeningContactViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(OpeningContactViewModel::class.java)
    }

    /**
     * Scoped to this fragment instance, unlike mContactViewModel, so its state is discarded when
     * this fragment is destroyed.
     */
    private val mOpeningViewModel: OpeningViewModel by lazy {
        ViewModelProvider(this).get(OpeningViewModel::class.java)
    }

    private var openingConstantJson: OpeningConstantJson? = null

    private var businessJson: OpeningBusinessJson? = null

    private var optionsProvince: String? = null

    private var optionsCity: String? = null

    private var optionsCounty: String? = null

    private var data = ArrayList<String>()

    private var phoneWindow: StatementPopWindow? = null

    private var brokerDialog: SimpleBottomDialog? = null

    /**
     * Inflated once with a null parent and then reused by the broker dialog. The root's layout
     * params from XML are dropped, and context must be non-null, so the fragment has to be
     * attached when this is first read.
     */
    private val brokerView: View by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(context).inflate(R.layout.opening_dialog_customer_manager_layout, null)
    }

    /**
     * Sweeps 0 to 359 degrees rather than 360, because 360 looks the same as 0 and RESTART would
     * show that pose twice each turn, causing a visible hitch. It makes one linear turn per 1000
     * ms and repeats forever, so it must be cancelled explicitly. It reads mBinding, so it must
     * not be touched before getViewBinding has run.
     */
    private val loadingPhoneNumberAnimator: ObjectAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ObjectAnimator.ofFloat(mBinding.openingPhoneSearchLoadingIv, "rotation", 0f, 359f).setDuration(1000).apply {
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
    }

    private val loadingCompanyListAnimator: ObjectAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ObjectAnimator.ofFloat(mBinding.openingInputSelectCompanyLoadingIv, "rotation", 0f, 359f).setDuration(1000).apply {
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
    }

    private var currentType: Int = -1

    private var currentPosition: Int = 0

    private var filePath: File? = null

    private val brokenInfo: BrokenInfo by lazy(LazyThreadSafetyMode.NONE) { BrokenInfo() }

    private var idCardInfo: IDCardInfo = IDCardInfo()

    private var isClickAgreement :Boolean = false

    private var initIDCardCode: Boolean = false

    /**
     * A separate instance from brokenInfo, so changes to one never reach the other.
     */
    private val brokenInfoCache: BrokenInfo by lazy(LazyThreadSafetyMode.NONE) { BrokenInfo() }

    private var phoneNumberEditIsInit: Boolean = false

    /**
     * Kept apart from idCardInfo for the same reason: the two objects never alias.
     */
    private var idCardInfoCache: IDCardInfo = IDCardInfo()

    private var paramsMap = HashMap<String, Any>()

    private var openingBottomDialog: SimpleSelectListDialog? = null

    private var businessSelectorDialog: OpeningBusinessSelectorDialog? = null

    private var nationalitySelDialog: OpeningBottomDialog? = null

    private var addressPickerDialog: AddressPickerDialog? = null

    private var openingDateSelectDialog: OpeningDateSelectDialog? = null

    private var openingAgreeTv: TextView? = null

    private var openingAgreeIv: ImageView? = null
    private var signedProtocolView: View?=null
    private var signedProtocolPromptView: View?=null
    private var openingProtocolPrompt: LinearLayout?=null

    private var openingCommissionBean: OpeningCommissionBean? = null

    private var brokerBean: OpeningBrokerBean? = null

    private var businessDefaultDepartment: OpeningDepartmentListBean? = null

    private var businessSelectorDepartment: OpeningDepartmentListBean? = null

    private var businessRecommendRoleName: String? = null

    private var openingRoleInfoBean: OpeningRoleInfoBean? = null

    private var openingSelectReceiver: OpeningSelectReceiver? = null

    private val options1Items: List<ProvinceBean> = ArrayList()

    private var nationalityList: List<String> = ArrayList()

    private var staticTypeMap = HashMap<Int, Int>()

    private var simpleSelectListLayout: SimpleSelectListLayout? = null

    private var simpleSearchSelectListLayout: SimpleSearchSelectListLayout? = null

    /**
     * Assigned only in getViewBinding. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: OpeningFragmentInfoConfirmBinding

    private val keyboardListener: SoftKeyboardListener by lazy(LazyThreadSafetyMode.NONE) {
        SoftKeyboardListener(requireActivity()).apply {
            setShowHideCallback { _ -> }
        }
    }

    override fun getContentId(): Int {
        return R.layout.opening_fragment_info_confirm
    }

    override fun getViewBinding(): ViewBinding {
        // Inflated with no parent and not attached. Attaching it is left to the caller of
        // getViewBinding.
        this.mBinding = OpeningFragmentInfoConfirmBinding.inflate(layoutInflater, null, false)
        return this.mBinding
    }

    // Reacts to the progress "select again" and recommend-change broadcasts
    inner class OpeningSelectReceiver : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent, or any action other than the two below, is ignored. The literal sits
            // on the left, which keeps a null action a plain mismatch.
            intent?.let {
                if ("OPENING_PROGRESS_SELECT_AGAIN" == it.action) {
                    completeIDCardInfo()
                }else if("OPENING_RECOMMEND_DIFF_CHANGE" == it.action){
                    searchRecommendByDiffChange()
                }
            }
        }
    }
}
