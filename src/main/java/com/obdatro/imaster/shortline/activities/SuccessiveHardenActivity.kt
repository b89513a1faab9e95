/*
 * Builds a five-tab pager with one SuccessiveHardenFragment for each integer in the
 * shortline_successive_harden_type array. Tab clicks set the ViewPager's current item. The pager's
 * scroll callbacks then restyle the tab TextViews and move tabsIndicator under the settled tab.
 * Tab order in textViews must match page order, because scroll callbacks use the page position as
 * an index into textViews. initData picks the start page from the intent. It depends on initView
 * having already attached the adapter, since ViewPager ignores a current item set before an
 * adapter exists.
 */
package com.obdatro.imaster.shortline.activities

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.obdatro.basics.mvvm.ui.BaseActivity
import com.obdatro.basics.uikit.adapter.SimpleFragmentAdapter
import com.obdatro.imaster.quotation.utils.JumpUtils
import com.obdatro.imaster.shortline.fragment.SuccessiveHardenFragment
import com.jalvirex.android.quotation.R
import com.jalvirex.android.quotation.databinding.ActShortlineSuccessiveHardenBinding

class SuccessiveHardenActivity : BaseActivity<ActShortlineSuccessiveHardenBinding>(),
    View.OnClickListener {

    /**
     * Start page read from the intent. It is 0 when the extra is absent.
     */
    private var curIndex = 0
    private var fragments = ArrayList<SuccessiveHardenFragment>()
    private val textViews = ArrayList<TextView>()
    override fun getLayoutId(): Int {
        return R.layout.act_shortline_successive_harden
    }

    override fun initView() {
        binding.layoutMarketToolBar.ivLeft.setOnClickListener(this)
        binding.layoutMarketToolBar.ivRight.setOnClickListener(this)
        binding.layoutMarketToolBar.tvTitle.text = "涨停天梯榜"
        // Adding the tabs in this order makes index i of textViews the tab for page i.
        textViews.add(binding.tab1)
        textViews.add(binding.tab2)
        textViews.add(binding.tab3)
        textViews.add(binding.tab4)
        textViews.add(binding.tab5)
        for (view in textViews) {
            view.setOnClickListener(this)
        }

        // Each array entry becomes one page, in array order. Every page position needs a tab at
        // the same index in textViews, so the array can have at most five entries.
        val types = resources.getIntArray(R.array.shortline_successive_harden_type)
        for (type in types) {
            val successiveHardenFragment = SuccessiveHardenFragment.newInstance(type)
            fragments.add(successiveHardenFragment)
        }
        val simpleFragmentAdapter =
            SimpleFragmentAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        simpleFragmentAdapter.setFragmentList(fragments)
        binding.viewPager.setNoScroll(false)
        binding.viewPager.adapter = simpleFragmentAdapter
        // A limit of 5 keeps every other page alive when there are five pages, so switching tabs
        // does not destroy and recreate fragments.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Taken from tabsIndicator on the first scroll callback and reused. Each later move
            // only changes leftMargin.
            private lateinit var params : ConstraintLayout.LayoutParams
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (!::params.isInitialized){
                    params = binding.tabsIndicator.layoutParams as ConstraintLayout.LayoutParams
                }
                // A positive offset means the pager is between page position and position + 1.
                // Those two tabs keep their current style and all others are reset. An offset of 0
                // means the page has settled.
                if (positionOffset > 0) {
                    setCurrentTextView(position)
                } else if (positionOffset == 0f) {
                    // Center the indicator under the selected tab
                    val setScreenW =
                        textViews.get(position).left + (textViews.get(position).width -binding.tabsIndicator.width) / 2f
                    // toInt truncates, so a half-pixel result such as 240.5 becomes 240.
                    params.leftMargin = setScreenW.toInt()
                    // The params must be assigned back to the view for the new margin to be
                    // applied in layout.
                    binding.tabsIndicator.layoutParams = params
                    // Only the settled tab is bold and dark. Every other tab goes back to the
                    // normal typeface and grey colour.
                    textViews.forEachIndexed { index, textView ->
                        if (index == position) {
                            textView.typeface = Typeface.DEFAULT_BOLD
                            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_333333))
                        } else {
                            textView.typeface = Typeface.DEFAULT
                            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.text_color_999999))
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {

            }

        })
    }

    // Resets every tab except the two between which the pager is scrolling
    private fun setCurrentTextView(position: Int) {
        // Example: at position 1, tabs 0, 3 and 4 are reset while tabs 1 and 2 are left as they
        // are. On the last page, position + 1 matches no tab.
        textViews.forEachIndexed { index, textView ->
            if (index != position && index != position + 1) {
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.text_color_999999))
                textView.typeface = Typeface.DEFAULT
            }
        }
    }

    override fun initData() {
        if (intent != null) {
            // Any index that does not match a page is left to ViewPager to handle. No bounds check
            // is done here.
            curIndex = intent.getIntExtra(KEY_CUR_INDEX, 0)
            binding.viewPager.currentItem = curIndex
        }
    }

    /**
     * Each tab id maps to a fixed page index from 0 to 4. Styling and the indicator are not
     * touched here; they follow from the pager's onPageScrolled callbacks.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                finish()
            }
            R.id.iv_right -> {
                JumpUtils.jumpSearch(v)
            }
            R.id.tab_1 -> {
                binding.viewPager.currentItem = 0
            }
            R.id.tab_2 -> {
                binding.viewPager.currentItem = 1
            }
            R.id.tab_3 -> {
                binding.viewPager.currentItem = 2
            }
            R.id.tab_4 -> {
                binding.viewPager.currentItem = 3
            }
            R.id.tab_5 ->{
                binding.viewPager.currentItem = 4
            }
        }
    }

    companion object {
        /**
         * Extra key under which open() stores the start page index that initData reads.
         */
        val KEY_CUR_INDEX = "key_cur_index"
        fun open(context: Context, curIndex: Int) {
            val intent = Intent(context, SuccessiveHardenActivity::class.java)
            intent.putExtra(KEY_CUR_INDEX, curIndex)
            context.startActivity(intent)
        }
    }
}
