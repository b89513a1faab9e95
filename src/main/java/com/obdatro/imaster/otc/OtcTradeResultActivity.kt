/*
 * Confirmation screen shown after a successful buy: the back arrow and the finish link close it,
 * while the holdings link opens OtcHoldingActivity and closes this screen.
 */
package com.obdatro.imaster.otc

import android.content.Intent
import android.os.Bundle
import com.obdatro.imaster.databinding.FmOtcTradeResultBinding
import com.jalvirex.android.app_engine.basic.BaseTradeActivity

class OtcTradeResultActivity : BaseTradeActivity() {
    lateinit var binding: FmOtcTradeResultBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FmOtcTradeResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.baseTitle.setTitleContent("操作成功")
        binding.baseTitle.setLeftOnClickListener { finish() }
        binding.otcResultFinishTv.setOnClickListener { finish() }
        binding.otcQueryHoldingTv.setOnClickListener { toOTCHoldingPage() }
    }


    private fun toOTCHoldingPage() {
        startActivity(Intent(this@OtcTradeResultActivity, OtcHoldingActivity::class.java))
        // Finishing here keeps this screen out of the back stack, so back from holdings skips it.
        finish()
    }
}
