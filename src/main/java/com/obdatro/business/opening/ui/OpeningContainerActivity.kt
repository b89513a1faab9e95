/*
 * Hosts a single fragment whose class is chosen at runtime by name, under a shared toolbar. `open`
 * and `openSingleTask` put `fragmentName`, `accountId` and an optional bundle into the intent, and
 * `initView` reads them back. `initView` then builds the fragment by reflection, hands it the
 * bundle as its arguments and puts it into `R.id.container`. The back icon finishes the activity,
 * and the right icon shows a call-phone dialog. Hosted code can change the title and header
 * background through the public setters.
 */
package com.obdatro.business.opening.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obdatro.basics.mvvm.ui.BaseActivity
import com.obdatro.business.opening.R
import com.obdatro.business.opening.databinding.OpeningActivityContainerBinding
import com.obdatro.business.opening.utils.OpeningUtils
import com.obdatro.business.opening.widget.OpeningCallPhoneDialog
import com.obdatro.imaster.utils.ScreenUtils
import me.yokeyword.fragmentation.utils.StatusBarUtil

class OpeningContainerActivity : BaseActivity<OpeningActivityContainerBinding>(), View.OnClickListener {
    private var mHeaderTitleTv: TextView? = null
    private var mHeaderRightIv: ImageView? = null
    /**
     * Set once in `initView` from the `accountId` extra; the `!!` throws if the extra is missing,
     * so launch this activity through `open` or `openSingleTask`.
     */
    var accountId: String = ""
        private set

    override fun getLayoutId(): Int {
        return R.layout.opening_activity_container
    }

    override fun initObserve() {
    }

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setLightMode(this)
        mHeaderTitleTv = binding.toolBarLayout.uikitTopBarTitleTv
        mHeaderTitleTv?.textSize = 18f
        mHeaderTitleTv?.setTextColor(resources.getColor(R.color.color_333333))
        mHeaderTitleTv?.setTypeface(Typeface.DEFAULT_BOLD)

        val leftHeaderIv = binding.toolBarLayout.uikitTopBarLeftIv
        leftHeaderIv.setImageResource(R.drawable.uikit_nav_back)
        val paddingPx = ScreenUtils.dpToPx(this, 12f).toInt()
        leftHeaderIv.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        leftHeaderIv.setOnClickListener(this)

        mHeaderRightIv = binding.toolBarLayout.uikitTopBarRightIv
        mHeaderRightIv?.setImageResource(R.drawable.opening_result_call_phone)
        val righPaddingPx = ScreenUtils.dpToPx(this, 10f).toInt()
        mHeaderRightIv?.setPadding(righPaddingPx, righPaddingPx, righPaddingPx, righPaddingPx)
        mHeaderRightIv?.setOnClickListener(this)

        val fms = intent.getStringExtra("fragmentName")
        accountId = intent.getStringExtra("accountId")!!
        val mFragmentMan = supportFragmentManager.beginTransaction()
        // `fragmentName` must be the fully qualified name of a `Fragment` subclass with a public
        // no-argument constructor, otherwise `forName`, `newInstance` or the cast throws.
        val fmClass = Class.forName(fms).newInstance() as Fragment
        intent?.apply {
            val bundle = getBundleExtra("bundle")
            // Without a `bundle` extra the freshly created fragment keeps null arguments.
            if (bundle != null) {
                fmClass.arguments = bundle
            }
        }
        mFragmentMan.replace(R.id.container,fmClass)
        // `commitAllowingStateLoss` does not throw if the activity state has already been saved.
        mFragmentMan.commitAllowingStateLoss()
    }
    override fun initData() {

    }
    /**
     * Relies on `initView` having assigned `mHeaderTitleTv`; an earlier call does nothing because
     * of the safe call.
     */
    fun setHeaderTitle(title:String){
        mHeaderTitleTv?.text = title
    }
    fun setHeaderBg(resId: Int){
        binding?.headerLayout?.setBackgroundResource(resId)
    }
    override fun onClick(v: View?) {
        // These ids are the toolbar icons that registered this listener in `initView`.
        when(v?.id){
            R.id.uikit_top_bar_left_iv ->{
                finish()
            }
            R.id.uikit_top_bar_right_iv ->{
                // Focus is cleared on the page before the dialog opens.
                OpeningUtils.clearPageViewFocus(this)
                OpeningCallPhoneDialog(this).show()
            }
        }
    }

    companion object {
        @JvmStatic
        fun open(context : Context, fragmentName: String, accountId: String, bundle: Bundle? = null){
            val intent = Intent(context, OpeningContainerActivity::class.java)
            intent.putExtra("fragmentName",fragmentName)
            intent.putExtra("accountId",accountId)
            bundle?.apply {
                intent.putExtra("bundle",this)
            }
            context.startActivity(intent)
        }
        @JvmStatic
        fun openSingleTask(context : Context, fragmentName: String, accountId: String, bundle: Bundle? = null){
            val intent = Intent(context, OpeningContainerActivity::class.java)
            // `CLEAR_TOP` removes activities above an existing instance in the task; `NEW_TASK`
            // also lets a non-activity context start it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("fragmentName",fragmentName)
            intent.putExtra("accountId",accountId)
            bundle?.apply {
                intent.putExtra("bundle",this)
            }
            context.startActivity(intent)
        }
    }
}
