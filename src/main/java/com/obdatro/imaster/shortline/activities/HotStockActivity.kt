/*
 * Shows one HotStockFragment in the fm_container area under a toolbar with a fixed title. The
 * toolbar's left button closes the screen, and its right button passes the clicked view to
 * JumpUtils.jumpSearch. The fragment is added only when the container is empty, so a container
 * that already holds a fragment does not get a second copy. open() starts the screen.
 */
package com.obdatro.imaster.shortline.activities

import android.content.Context
import android.content.Intent
import android.view.View

import com.obdatro.basics.mvvm.ui.BaseActivity
import com.obdatro.imaster.quotation.utils.JumpUtils
import com.obdatro.imaster.shortline.fragment.HotStockFragment
import com.jalvirex.android.quotation.R
import com.jalvirex.android.quotation.databinding.ActShortlineHotStockBinding

/**
 * 热股追踪页
 */
class HotStockActivity : BaseActivity<ActShortlineHotStockBinding>() ,
    View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.act_shortline_hot_stock
    }

    override fun initView() {
        binding.layoutMarketToolBar.ivLeft.setOnClickListener(this)
        binding.layoutMarketToolBar.ivRight.setOnClickListener(this)
        binding.layoutMarketToolBar.tvTitle.text = "热股追踪"
        val fragment = HotStockFragment.newInstance()
        // If a fragment is already in the container, the instance built on the line above is left
        // unused.
        if (supportFragmentManager.findFragmentById(R.id.fm_container) == null) {
            // commitAllowingStateLoss lets the add go ahead even after the activity's state has
            // been saved, rather than throwing.
            supportFragmentManager.beginTransaction().add(R.id.fm_container,fragment).commitAllowingStateLoss()
        }
    }

    override fun initData() {
    }

    /**
     * A null view gives a null id, so neither branch matches and the click does nothing.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_left){
            finish()
        } else if (v?.id == R.id.iv_right){
            JumpUtils.jumpSearch(v)
        }

    }

    companion object {
        fun open(context: Context) {
            val intent = Intent(context, HotStockActivity::class.java)
            context.startActivity(intent)
        }
    }
}
