/*
 * Hosts the home search screen: a search box above one container holding a history fragment and a
 * results fragment, with one of them shown at a time. Typing switches to the results fragment and,
 * once 500 ms pass without another edit, hands the box's text to it through onKeywordChanged.
 * Clearing the box pushes an empty keyword at once and switches back to history. Lifting a finger
 * outside the focused text field hides the soft keyboard, and page start and end are reported to
 * Dot from onResume and onPause.
 */
package com.obdatro.imaster.business.search

import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.obdatro.basics.dot.Dot
import com.obdatro.basics.mvvm.ui.BaseActivity
import com.obdatro.imaster.business.search.databinding.ActHomeSearchBinding
import com.obdatro.imaster.business.search.fragment.SearchHisFragment
import com.obdatro.imaster.business.search.fragment.SearchTabFragment

import de.greenrobot.event.EventBus

/**
 * 首页 搜索部分
 *
 */
class HomeSearchActivity : BaseActivity<ActHomeSearchBinding>(), View.OnClickListener {
    private var searchHisFragment: SearchHisFragment? = null
    private var searchTabFragment: SearchTabFragment? = null

    /**
     * 输入框里的内容
     */
    private var mEditContent: String? = ""
    /**
     * Read from the launch extras under key_group_id in initData and passed to the results
     * fragment when it is created.
     */
    private var groupId: String? = null
    override fun getLayoutId(): Int = R.layout.act_home_search

    override fun getStatusBarColor(): Int {
        return Color.parseColor("#F3F3F3")
    }

    override fun initView() {
        // Must run before the results fragment is created so that groupId is already set.
        initData()
        searchHisFragment = SearchHisFragment.newInstance()
        searchTabFragment = SearchTabFragment.newInstance(groupId)

        binding.searchView.setIsLeft(true)
        binding.searchView.requestFocus()
        binding.tvCancel.setOnClickListener(this)
        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Cancels any pending delayed search so that only the last edit inside the 500 ms
                // window triggers one.
                handler.removeCallbacks(runnable)
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                mEditContent = binding.searchView.text.toString()
                // Empty text searches at once with an empty keyword and drops any delayed search,
                // so no stale keyword arrives after the box is cleared.
                if (mEditContent!!.isEmpty()) {
                    searchContent()
                    showHis()
                    handler.removeCallbacks(runnable)
                } else {
                    showTab()
                    handler.postDelayed(runnable, 500)
                }
            }
        })
        // Both fragments share one container, and the results fragment starts hidden behind the
        // history fragment.
        var transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fm_container, searchHisFragment!!)
        transaction.add(R.id.fm_container, searchTabFragment!!)
        transaction.hide(searchTabFragment!!)
        transaction.show(searchHisFragment!!)
        transaction.commit()
    }

    private val handler: Handler = Handler()
    private val runnable = Runnable { searchContent() }
    private fun searchContent() {
        // Skips the keyword update while the results fragment is not attached to the activity.
        if (searchTabFragment != null && !searchTabFragment!!.isAdded) {
            return
        }
        if (mEditContent!!.isNotEmpty()) {
            searchTabFragment!!.onKeywordChanged(mEditContent!!)
        } else {
            searchTabFragment!!.onKeywordChanged("")
        }
    }

    override fun initData() {
        val bundle = intent?.extras
        if (bundle != null && bundle.containsKey("key_group_id")) {
            groupId = bundle.getString("key_group_id")
        }
    }

    override fun onResume() {
        super.onResume()
        Dot.onPageStart("A0702搜索")
    }

    override fun onPause() {
        super.onPause()
        Dot.onPageEnd("A0702搜索")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCancel -> finish()
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (handler != null) {
            handler.removeCallbacks(runnable)
        }
        EventBus.getDefault().unregister(this)
    }

    private fun showHis() {
        if (searchHisFragment!!.isVisible) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(searchTabFragment!!)
        transaction.show(searchHisFragment!!)
        transaction.commit()
    }

    private fun showTab() {
        // showTab runs on every non-empty edit, so this check keeps repeated keystrokes from
        // committing redundant transactions.
        if (searchTabFragment!!.isVisible) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(searchHisFragment!!)
        transaction.show(searchTabFragment!!)
        transaction.commit()
    }

    /**
     * 点击其他界面，隐藏键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Acts only on ACTION_UP and always passes the event on, so the tapped view still handles
        // it.
        if (ev.action == MotionEvent.ACTION_UP) {
            val currentFocusView = currentFocus
            if (currentFocusView != null) {
                if (needHideKeyboard(currentFocusView, ev)) {
                    hideKeyboard(currentFocusView)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun needHideKeyboard(view: View, event: MotionEvent): Boolean {
        if (view is EditText) {
            val l = intArrayOf(0, 0)
            view.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + view.getHeight()
            val right = left + view.getWidth()
            // Uses strict bounds in window coordinates. For a field at left 20, top 100, 300 wide
            // and 40 tall, a tap at (50, 120) keeps the keyboard, while a tap at (50, 140) or (50,
            // 200) hides it.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    private fun hideKeyboard(view: View) {
        // Focus is cleared first so the field no longer holds it once the keyboard is gone.
        // Without a window token, no hide request is sent.
        view.clearFocus()
        val token = view.windowToken
        if (token != null) {
            val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun showLoadingView() {
    }
}
