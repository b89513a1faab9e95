/*
 * Hosts a single fragment chosen at runtime by class name, beneath a white top bar with a back
 * button and a title, all taken from the launching Intent. Callers build that Intent through
 * getIntent, which stores the title, the fragment class name and an optional argument Bundle under
 * the three private keys that onCreate reads back. After setUseTradeKeyboard(true), every
 * ACTION_UP touch is also handed to TradeKeyboardHelper with a callback that routes show and hide
 * requests to the base activity's keyboard methods.
 */
package com.obdatro.business.trade

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obdatro.business.trade.helper.Callback
import com.obdatro.business.trade.helper.TradeKeyboardHelper
import com.obdatro.imaster.utils.ScreenUtils
import com.jalvirex.android.app_engine.basic.BaseTradeActivity
import me.yokeyword.fragmentation.utils.StatusBarUtil

/**
 * getIntent writes these keys and onCreate reads them, so renaming a key on one side only makes
 * the page lose its title, fragment or arguments.
 */
private const val KEY_PAGE_TITLE = "pageTitle"
private const val KEY_PAGE_NAME = "pageName"
private const val KEY_PAGE_BUNDLE = "pageBundle"

class TradeContainerActivity : BaseTradeActivity() {
	
	companion object {
		/**
		 * Passes a null bundle, so the fragment will receive an empty Bundle as its arguments.
		 */
		fun getIntent(context: Context, title: String, fragmentName: String): Intent {
			return getIntent(context, title, fragmentName, null)
		}
		
		fun getIntent(
			context: Context,
			title: String,
			fragmentName: String,
			bundle: Bundle?
		): Intent {
			val intent = Intent(context, TradeContainerActivity::class.java)
			intent.putExtra(KEY_PAGE_TITLE, title)
			intent.putExtra(KEY_PAGE_NAME, fragmentName)
			if (bundle != null) {
				intent.putExtra(KEY_PAGE_BUNDLE, bundle)
			}
			return intent
		}
	}
	
	private var tradeKeyboardCallback: Callback? = null
	/**
	 * Off by default, so dispatchTouchEvent changes nothing about normal touch handling until
	 * setUseTradeKeyboard(true) is called.
	 */
	private var useTradeKeyboard = false
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		setContentView(R.layout.trade_activity_container)
		
		StatusBarUtil.setLightMode(this)
		findViewById<View>(R.id.top_bar_layout).setBackgroundColor(Color.WHITE)
		
		// Top bar: back button and title
		findViewById<ImageView>(R.id.uikit_top_bar_left_iv).apply {
			val padding = ScreenUtils.dpToPx(context, 12f).toInt()
			setPadding(padding, padding, padding, padding)
			
			setImageResource(R.drawable.uikit_nav_back)
			setOnClickListener { onBackPressed() }
		}
		findViewById<TextView>(R.id.uikit_top_bar_title_tv).apply {
			// A missing title extra yields an empty title rather than null.
			val title = intent?.getStringExtra(KEY_PAGE_TITLE) ?: ""
			text = title
			textSize = 18f
			typeface = Typeface.DEFAULT_BOLD
			setTextColor(resources.getColor(R.color.color_333333))
		}
		
		// Instantiate the fragment whose class name is passed in the intent
		val fragmentTarget = intent?.getStringExtra(KEY_PAGE_NAME)
		if (!fragmentTarget.isNullOrEmpty()) {
			val fmTransaction = supportFragmentManager.beginTransaction()
			// Class.forName needs a fully qualified class name with a no-arg constructor. Any
			// failure, including a class that is not a Fragment, is logged and leaves the
			// container empty.
			try {
				(Class.forName(fragmentTarget).newInstance() as Fragment).apply {
					val bundle = intent?.getBundleExtra(KEY_PAGE_BUNDLE)
					// Arguments are never left null here, so the fragment can read them without
					// checking for a missing Bundle.
					arguments = bundle ?: Bundle()
					fmTransaction.replace(R.id.fl_fragment_container, this)
					fmTransaction.commit()
				}
			} catch (e: Exception) {
				Log.e("TradeContainerActivity", "Cannot create fragment $fragmentTarget", e)
			}
		}
	}
	
	@Suppress("ClickableViewAccessibility")
	override fun dispatchTouchEvent(event: MotionEvent): Boolean {
		if (!useTradeKeyboard) {
			return super.dispatchTouchEvent(event)
		}
		// The views receive the event first, and their result is returned unchanged, so the
		// keyboard handling never consumes or blocks a touch.
		val result = super.dispatchTouchEvent(event)
		if (event.action == MotionEvent.ACTION_UP) {
			TradeKeyboardHelper.handleTradeKeyboardShow(
				this,
				event,
				tradeKeyboardCallback ?: object : Callback {
					
					override fun showTradeKeyboard(editText: EditText, keyboardType: Short) {
						showKeybord(editText, keyboardType)
					}
					
					override fun hideTradeKeyboard() {
						hideKeybord()
					}
				}.also { tradeKeyboardCallback = it })
		}
		return result
	}
	
	/**
	 * Takes effect from the next dispatched touch event and can be switched back off at any time.
	 */
	fun setUseTradeKeyboard(use: Boolean) {
		useTradeKeyboard = use
	}
}
