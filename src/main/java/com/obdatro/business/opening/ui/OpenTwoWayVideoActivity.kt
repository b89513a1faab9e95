/*
 * Cleans the opening data store, copies video witness parameters from its intent extras into a
 * bundle and starts the two-way video witness flow through OpeningUtils. The result of that flow
 * comes back through failLauncher, which finishes the activity for known result codes. For some
 * codes it first posts a cancel or fail event on the default EventBus. A WitnessCallBack handles
 * an opening failure the same way as code 103. Without a non-empty busType nothing is started and
 * the activity stays open.
 */
package com.obdatro.business.opening.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.obdatro.basics.mvvm.ui.BaseMvvmActivity
import com.obdatro.business.opening.R
import com.obdatro.business.opening.databinding.OpeningActivityTranslucentBinding
import com.obdatro.business.opening.event.TwoWayVideoCancellEvent
import com.obdatro.business.opening.event.TwoWayVideoFailEvent
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.utils.OpeningUtils
import com.obdatro.business.opening.viewmodel.OpeningPrepareViewModel
import com.obdatro.imaster.utils.PreferencesUtils

import de.greenrobot.event.EventBus

class OpenTwoWayVideoActivity : BaseMvvmActivity<OpeningPrepareViewModel, OpeningActivityTranslucentBinding>() {

    /**
     * This is registered as a property initializer, so it exists before onCreate, because the
     * result API requires registration before the activity starts. Any result code other than 100,
     * 102 or 103 is ignored, and the activity stays open.
     */
    val failLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                when (result.resultCode) {
                    // Code 100 only finishes, with no event posted.
                    100 -> {
                        finish()
                    }
                    // Code 102 posts the cancel event before finishing, so subscribers learn the
                    // flow ended without failing.
                    102 -> {
                        EventBus.getDefault().post(TwoWayVideoCancellEvent())
                        finish()
                    }
                    103 -> {
                        EventBus.getDefault().post(TwoWayVideoFailEvent())
                        finish()
                    }
                }
            }
    override fun getLayoutId(): Int = R.layout.opening_activity_translucent

    override fun initView() {}

    override fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OpeningDataStore.clean()
        // Every extra is optional. A missing one reads as null and is still put into the bundle as
        // null, except custId, which has a fallback.
        val busType = this.intent.extras?.getString("busType")
        val prodCode = this.intent.extras?.getString("prodCode")
        val prodTaNo = this.intent.extras?.getString("prodTaNo")
        val postId = this.intent.extras?.getString("postId")
        val clientId = this.intent.extras?.getString("clientId")
        val batchNo = this.intent.extras?.getString("batchNo")
        val operatorName = this.intent.extras?.getString("operatorName")
        val operatorIdNo = this.intent.extras?.getString("operatorIdNo")
        val idPic = this.intent.extras?.getString("idPic")
        // A null or empty busType skips the launch entirely, leaving this activity open with
        // nothing to do.
        if (busType != null && busType.isNotEmpty()){
            OpeningUtils.startDoubleVideoWitnessV2(
                this,
                Bundle().also {
                    // An empty or missing clientId falls back to the stored capital_cust_code
                    // preference; for example, with no clientId extra, the saved code becomes
                    // custId.
                    when (TextUtils.isEmpty(clientId)){
                        true -> it.putString("custId", PreferencesUtils.getString(this, "capital_cust_code"))
                        false -> it.putString("custId", clientId)
                    }
                    it.putString("busType", busType)
                    it.putString("prodCode", prodCode)
                    it.putString("prodTaNo", prodTaNo)
                    it.putString("postId", postId)
                    it.putString("batchNo", batchNo)
                    it.putString("operatorName", operatorName)
                    it.putString("operatorIdNo", operatorIdNo)
                    it.putString("idPic", idPic)
                },
                failLauncher,
                object : OpeningMainActivity.WitnessCallBack{
                    // Handled like result code 103: post the fail event, then finish.
                    override fun openFail() {
                        EventBus.getDefault().post(TwoWayVideoFailEvent())
                        finish()
                    }
                }
            )
        }
    }
}
