/*
 * Entry screen for tender offers: the back action closes it, and each of four views opens
 * MainOfferActivity with its own integer from 1 to 4.
 */
package com.obdatro.imaster.trade.tenderOffer

import android.os.Bundle

import com.obdatro.imaster.databinding.ActivityTenderOfferMainBinding
import com.jalvirex.android.app_engine.basic.BaseTradeActivity

class TenderOfferMainActivity:BaseTradeActivity() {

    lateinit var binding: ActivityTenderOfferMainBinding;


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTenderOfferMainBinding.inflate(layoutInflater);
        setContentView(binding.root);
        binding.baseTitle.setTitleContent("要约收购");
        binding.baseTitle.setLeftOnClickListener{ finish() }

        // The integer passed to open is the only thing that tells the four entries apart on the
        // next screen.
        binding.shGetView.setOnClickListener {

            MainOfferActivity.open(this,1)
        }

        binding.szGetView.setOnClickListener {

            MainOfferActivity.open(this,2)
        }


        binding.shRemoveView.setOnClickListener {

            MainOfferActivity.open(this,3)
        }
        binding.szRemoveView.setOnClickListener {

            MainOfferActivity.open(this,4)
        }
    }

}
