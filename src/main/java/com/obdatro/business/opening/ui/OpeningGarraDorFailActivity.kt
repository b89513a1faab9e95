/*
 * Screen offering two ways forward after a failed check started through `GarraDorUtils`. Retry
 * starts that check again and closes this screen. Witness returns `RESULT_CODE_WITNESS` to the
 * caller and closes. The witness button appears only when `OpeningDataStore.isMakeVideo` is not
 * "N". The toolbar has a blank title and a hidden right icon, and its back icon just finishes.
 */
package com.obdatro.business.opening.ui

import android.view.View
import com.soltetra.config.GarraDorUtils
import com.obdatro.basics.mvvm.ui.BaseMvvmActivity
import com.obdatro.business.opening.R
import com.obdatro.business.opening.databinding.OpeningActivityLiveFailLayoutBinding
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.imaster.utils.ScreenUtils
import me.yokeyword.fragmentation.utils.StatusBarUtil

class OpeningGarraDorFailActivity: BaseMvvmActivity<OpeningInformationViewModel, OpeningActivityLiveFailLayoutBinding>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.opening_activity_live_fail_layout
    }

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setLightMode(this)
        binding.toolBarLayout.uikitTopBarTitleTv.textSize = 18f
        binding.toolBarLayout.uikitTopBarTitleTv.text = ""
        val leftHeaderIv = binding.toolBarLayout.uikitTopBarLeftIv
        leftHeaderIv.setImageResource(R.drawable.uikit_nav_back)
        val paddingPx = ScreenUtils.dpToPx(this, 12f).toInt()
        leftHeaderIv.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        leftHeaderIv.setOnClickListener(this)
        binding.toolBarLayout.uikitTopBarRightIv.visibility = View.GONE

        binding.openingLiveAginTv.setOnClickListener(this)
        binding.openingWitness.setOnClickListener(this)
    }
    override fun initData() {
        // Only the exact value "N" hides the button; `OpeningMainMakeVideoSetter` writes "N" or
        // "Y".
        if(OpeningDataStore.isMakeVideo == "N"){
            binding.openingWitness.visibility = View.GONE
        }else{
            binding.openingWitness.visibility = View.VISIBLE
        }
    }
    companion object{
        /**
         * The caller only sees this code if it started this screen for a result; toolbar back sets
         * no result, so the caller gets the default cancelled result.
         */
        const val RESULT_CODE_WITNESS = 100
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.uikit_top_bar_left_iv ->{
                finish()
            }
            R.id.opening_live_agin_tv ->{
                //重新活体检测
                GarraDorUtils.startGarraDor(this)
                // Finishing after starting the new check keeps this failure screen off the back
                // stack.
                finish()
            }
            R.id.opening_witness ->{
                //带见证结果码返回
                setResult(RESULT_CODE_WITNESS)
                finish()
            }
        }
    }
}
