/*
 * Shows a detail screen for a code and name passed as intent extras. The toolbar title is set to
 * the name, and a ThemeDetailFragment built from the code and name is placed in fm_container.
 * open() writes the KEY_CODE and KEY_NAME extras that initView reads back. The toolbar buttons
 * behave like the other short-line screens: left finishes, right hands the view to
 * JumpUtils.jumpSearch.
 */
package com.obdatro.imaster.shortline.activities

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.obdatro.basics.mvvm.ui.BaseActivity
import com.obdatro.imaster.quotation.utils.JumpUtils
import com.obdatro.imaster.shortline.fragment.ThemeDetailFragment
import com.jalvirex.android.quotation.R
import com.jalvirex.android.quotation.databinding.ActShortlineThemeDetailBinding

class ThemeDetailActivity : BaseActivity<ActShortlineThemeDetailBinding>(),
    View.OnClickListener {
    companion object{
        @JvmStatic
        val KEY_CODE = "key_code"
        @JvmStatic
        val KEY_NAME = "key_name"
        @JvmStatic
        val KEY_TYPE = "key_type"
        /**
         * A null context returns without starting anything.
         */
        fun open(context: Context?,code: String, name: String) {
            if (context == null) return
            val intent = Intent(context, ThemeDetailActivity::class.java)
            intent.putExtra(KEY_CODE, code)
            intent.putExtra(KEY_NAME, name)
            context?.startActivity(intent)
        }
    }

    private var code : String? = null
    private var name : String? = null
    private var type : String? = null

    override fun getLayoutId(): Int {
        return R.layout.act_shortline_theme_detail
    }

    override fun initView() {
        binding.layoutMarketToolBar.ivLeft.setOnClickListener(this)
        binding.layoutMarketToolBar.ivRight.setOnClickListener(this)
        // All extras are read into fields here, so they are set before the fragment is built
        // below.
        if (intent != null) {
            code = intent.getStringExtra(KEY_CODE)
            name = intent.getStringExtra(KEY_NAME)
            type = intent.getStringExtra(KEY_TYPE)
            binding.layoutMarketToolBar.tvTitle.text = name
            // TextUtils.isEmpty is true for null, so passing both checks means the !! below cannot
            // fail. If either value is missing or empty, no fragment is added and only the toolbar
            // shows. The container check stops a second copy from being added when one is already
            // present.
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)
                && supportFragmentManager.findFragmentById(R.id.fm_container) == null){
                val fragment = ThemeDetailFragment.newInstance(code!!, name!!)
                supportFragmentManager.beginTransaction().add(R.id.fm_container,fragment).commitAllowingStateLoss()
            }
        }
    }

    override fun initData() {
    }

    /**
     * A null view gives a null id, so neither branch runs.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_left){
            finish()
        } else if (v?.id == R.id.iv_right){
            JumpUtils.jumpSearch(v)
        }
    }
}
