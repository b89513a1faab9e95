/*
 * Runs the qualification flow. On create it first checks the account and may close itself or start
 * a master login. It then asks the view model for the process status and puts a prepare or result
 * fragment into fl_content_container based on that status. Fragments call back into the public
 * methods here to change the top background, title, icon colours, loading dialog and navigation,
 * so those methods are what the fragments rely on. Back presses pop the fragment back stack first
 * and close the activity only when the stack is empty.
 */
package com.obdatro.imaster.am.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.obdatro.basics.mvvm.ui.BaseMvvmActivity
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.business.opening.widget.OpeningLoadingDialog
import com.obdatro.imaster.R
import com.obdatro.imaster.am.AMStore
import com.obdatro.imaster.am.viewmodel.QualificationViewModel
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.account_interface.IAccount
import com.obdatro.imaster.databinding.ActAmQualificationBinding
import com.obdatro.imaster.utils.AccountInfoUtil
import com.obdatro.imaster.utils.CommonUtil
import com.obdatro.imaster.utils.PreferencesUtils
import com.obdatro.imaster.utils.ScreenUtils
import me.yokeyword.fragmentation.utils.StatusBarUtil

class QualificationActivity : BaseMvvmActivity<QualificationViewModel, ActAmQualificationBinding>(), View.OnClickListener {
    private var loadingDialog: OpeningLoadingDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // checkUser may call finish(), which only marks the activity to close; the setup already
        // done by super.onCreate is not undone.
        checkUser()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_am_qualification
    }

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTopStatusBarHeight(this,binding.flContentContainer.rootView)
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Saving the new intent makes later getIntent calls return it; the status is then fetched
        // again, because the activity is being reused rather than recreated.
        setIntent(intent)
        mViewModel.processStatus()
    }
    override fun initData() {
        mViewModel.processStatus()
    }
    override fun initObserve() {
        super.initObserve()
        mViewModel.processStatusLiveData.observe(this) {
            // Stores commitmentStatus in the shared AMStore, using 0 when the response or the
            // field is null.
            AMStore.commitSignStatus = it?.commitmentStatus?:0
            // 0、1 进入准备页，2、3、4 进入结果页
            when(it?.processStatus){
                0, 1 -> {
                    // Replacing without a back stack entry means pressing back on this first page
                    // closes the activity.
                    openNewFragment(QualificationPrepareFragment(), false)
                }
                2, 3, 4 -> {
                    // The result fragment reads the status and reject reason from these argument
                    // keys; for example, status 3 passes key_state = 3 with the server's reason.
                    val bundle = Bundle()
                    bundle.putInt("key_state", it.processStatus)
                    bundle.putString("key_reject_reason", it.rejectReason)
                    openNewFragment(QualificationResultFragment().apply {
                        arguments = bundle
                    }, false)
                }
            }
        }

        // An API error closes the activity after the toast, while a network error below keeps it
        // open with a retry option.
        mViewModel.processStatusApiError.observe(this){
            ToastUtils.showCusToast(baseContext, it.msg)
            finish()
        }
        mViewModel.processStatusNetError.observe(this) {
            showErrorState()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // 回退按钮
            R.id.uikit_top_bar_left_iv -> {
                onBackPressed()
            }
            // 电话按钮
            R.id.uikit_top_bar_right_iv -> {
                CommonUtil.callPhone(this, applicationContext.getString(R.string.we_phone_first))
            }
        }
    }

    override fun onBackPressed() {
        if (popCurFragment()) return
        super.onBackPressed()
    }

    override fun showLoadingView() {
        if (loadingDialog == null) {
            // The dialog is built once and reused by every later show or hide call.
            loadingDialog = OpeningLoadingDialog(this).let {
                // Pressing back while loading dismisses the dialog and then runs the normal back
                // handling, so the user can leave a page that is still loading.
                it.setOnKeyListener { dialog, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss()
                        this.onBackPressed()
                        true
                    } else {
                        false
                    }
                }
                it
            }
        }
        // The isFinishing check keeps the dialog from being shown on an activity that is closing.
        if (loadingDialog != null && loadingDialog?.isShowing == false && !isFinishing) {
            loadingDialog?.show()
        }
    }

    override fun hideLoadingView() {
        if (loadingDialog != null && loadingDialog?.isShowing == true && !isFinishing) {
            loadingDialog?.dismiss()
        }
    }
    private fun showErrorState() {
        // Resets the top area to a plain white bar with dark icons before the retry layout
        // appears.
        showOrHideTopBg(false, null)
        setTopBarIconMode(false)
        binding.emptyLayout.root.visibility = View.VISIBLE
        binding.emptyLayout.emptyDataTv.text = "数据请求异常，请重新尝试"
        binding.emptyLayout.refreshTv.apply {
            visibility = View.VISIBLE
            // Retry hides the error layout and requests the process status again through initData.
            setOnClickListener {
                binding.emptyLayout.root.visibility = View.GONE
                initData()
            }
        }
    }
    /**
     * When shown, the status bar and title bar become transparent so the image shows behind them;
     * a null resId keeps the current image. When hidden, both bars turn white.
     */
    fun showOrHideTopBg(show: Boolean, resId: Int ?){
        binding.imgTopBg.apply {
            visibility = if (show){
                StatusBarUtil.setDarkMode(this@QualificationActivity)
                StatusBarUtil.setColor(this@QualificationActivity, Color.TRANSPARENT)
                setBackgroundColor(Color.TRANSPARENT)
                binding.topTitleBar.root.setBackgroundColor(Color.TRANSPARENT)
                resId?.let {
                    this.setImageResource(it)
                }
                View.VISIBLE
            }else{
                StatusBarUtil.setLightMode(this@QualificationActivity)
                StatusBarUtil.setColor(this@QualificationActivity, Color.WHITE)
                binding.topTitleBar.root.setBackgroundColor(Color.WHITE)
                View.GONE
            }
        }
    }

    fun setTopBarIconMode(white: Boolean){
        // Both icons get the same 12 dp padding, converted to pixels for this screen.
        val padValue = ScreenUtils.dpToPx(this, 12f).toInt()
        //确定白色或者黑色按钮，每个界面不同的配色作用
        val backIcon = if (white) R.drawable.uikit_nav_icon_return_white else R.drawable.uikit_nav_back
        val phoneIcon = if (white) R.drawable.uikit_nav_white_phone else R.drawable.uikit_nav_phone
        findViewById<ImageView>(R.id.uikit_top_bar_left_iv).also{
            it.setImageResource(backIcon)
            it.setPadding(padValue,padValue,padValue,padValue)
            // Clicks on both icons go to onClick above.
            it.setOnClickListener(this)
        }

        findViewById<ImageView>(R.id.uikit_top_bar_right_iv).also{
            it.setImageResource(phoneIcon)
            it.setPadding(padValue,padValue,padValue,padValue)
            it.setOnClickListener(this)
        }
    }

    /**
     * Hiding the title leaves its text as it was.
     */
    fun showOrHideTitle(show: Boolean, title: String){
        findViewById<TextView>(R.id.uikit_top_bar_title_tv).apply {
            visibility = if (show){
                text = title
                textSize = 18f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(resources.getColor(R.color.color_333333))
                View.VISIBLE
            }else{
                View.GONE
            }
        }
    }

    /**
     * With add = true the fragment goes on the back stack so popCurFragment can return to the page
     * below; with add = false the current page is replaced and no back entry is created. All
     * transition animations are off.
     */
    fun openNewFragment(fragment: Fragment, add: Boolean = true){
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(0, 0, 0, 0)
        if(add) transaction.add(R.id.fl_content_container, fragment).addToBackStack(null) else transaction.replace(R.id.fl_content_container, fragment)
        // Allows committing after the state has been saved instead of throwing; the transaction
        // may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    fun popCurFragment():Boolean{
        if (supportFragmentManager.backStackEntryCount > 0) {
            // popBackStack runs asynchronously, so the UI refresh below is posted to run after the
            // pop has finished.
            supportFragmentManager.popBackStack()
            //返回的时候需要初始化新的fragment ui
            binding.flContentContainer.post {
                // Takes the last QualificationBaseFragment still attached and runs its
                // initPageComponent again, so it reapplies the top bar settings the popped page
                // changed.
                supportFragmentManager.fragments.filter {
                    it is QualificationBaseFragment<*,*>
                }.let {
                    it.getOrNull(it.size -1)
                }?.let {
                    (it as QualificationBaseFragment<*,*>).initPageComponent()
                }
            }
            // Returns true when a page was popped, which stops onBackPressed from closing the
            // activity.
            return true
        }
        return false
    }
    private fun checkUser(){
        // A capital login without a master login starts the master login and closes this screen.
        if(AccountInfoUtil.isCapitalLogin(this) && !AccountInfoUtil.isMasterlLogin(this)){
            val iAccount = AutoServiceUtil.getServiceImpl(IAccount::class.java)
            iAccount?.loginMaster(this,null)
            finish()
        }else{
            // Otherwise, a nonzero capital_single_flag preference closes the screen with a toast.
            if(PreferencesUtils.getInt(this, "capital_single_flag", 0) != 0) {
                ToastUtils.showCusToast(this,"机构用户请联系客服办理权限开通业务！")
                finish()
            }
        }
    }
}
