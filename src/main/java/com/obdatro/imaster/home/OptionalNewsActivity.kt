/*
 * Shows the watchlist news screen: a back arrow, a fixed title and one OptionalNewsFragment hosted
 * in the container. Other screens start it through the companion's open.
 */
package com.obdatro.imaster.home

import android.content.Context
import android.content.Intent
import android.view.View
import com.obdatro.basics.mvvm.ui.BaseActivity
import com.obdatro.imaster.R
import com.obdatro.imaster.databinding.ActOptionNewsBinding
import com.obdatro.imaster.quotation.utils.JumpUtils

/**
 * 自选股资讯
 */
class OptionalNewsActivity : BaseActivity<ActOptionNewsBinding>(), View.OnClickListener {

    override fun getLayoutId() = R.layout.act_option_news

    override fun initData() {}

    override fun initView() {
        binding.ivLeft.setOnClickListener(this)
        binding.tvTitle.text = "自选股资讯"
        // When the container already holds a fragment, as after recreation, adding is skipped so a
        // second copy is not stacked on it.
        if (supportFragmentManager.findFragmentById(R.id.fm_container) != null) return
        val optionalNewsFragment = OptionalNewsFragment()
        // Allowing state loss lets the add go through even after state was saved, though it is
        // then not restored.
        supportFragmentManager.beginTransaction().add(R.id.fm_container, optionalNewsFragment)
            .commitAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_left) {
            finish()
        } else if (v?.id == R.id.iv_right) {
            //跳转至证券搜索页
            JumpUtils.jumpSearch(v)
        }
    }

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, OptionalNewsActivity::class.java))
        }
    }
}
