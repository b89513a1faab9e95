/*
 * A page that lets the user turn fingerprint login on, or back out of it. Turning it on goes
 * through an agreement dialog and then a system biometric check, and navigates onward only if the
 * check succeeds. Backing out, either from the title-bar cancel text or the back key, asks for
 * confirmation. After confirmation it clears every fingerprint binding through the view model and
 * leaves the page. onCreate wires the title bar and buttons, so none of the click handlers fire
 * before it runs.
 */
package com.evtanix.component.wtauth.normal.biometric

import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wtauth.databinding.WtloginPageOpenFingerprintBinding
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R

@HXPageEntryPoint
class WTBiometricOpen : Hilt_WTBiometricOpen() {
	private val viewModelDelegate = viewModels<WTBiometricManagerViewModel>()
	override val viewModel: WTBiometricManagerViewModel by viewModelDelegate
	private val viewBindingDelegate = ViewBindingLazy(WtloginPageOpenFingerprintBinding::class, this, null)

	override val viewBinding: WtloginPageOpenFingerprintBinding
		get() = viewBindingDelegate.value


	private fun showCancelFingerprintDialog() {
		HXDialogHelper.getSimpleDialogBuilder()
			.setTitle(context.getString(R.string.revise_notice))
			.setContent(context.getString(R.string.fp_tip_cacel_set_fingerprint))
			.setPositiveButton(context.getString(R.string.wtlogin_ok)) { v, dialog ->
				onCancelFingerprintConfirmed(v, dialog)
			}
			.setNegativeButton(context.getString(R.string.wtlogin_cacel)) { v, dialog ->
				dismissOnCancel(v, dialog)
			}
			.create(context).show()
	}

	/**
	 * The clearing runs asynchronously, and the page navigates back at once without waiting for it
	 * to finish.
	 */
	private fun onCancelFingerprintConfirmed(v: View?, dialog: IDialog) {
		viewModel.clearAllFingerprintToken()
		navigateBack()
		dialog.dismiss()
	}

	private fun dismissOnCancel(v: View?, dialog: IDialog) {
		dialog.dismiss()
	}

	fun onCancelClick(view: View) {
		showCancelFingerprintDialog()
	}

	fun onOpenClick(view: View) {
		showOpenConfirmDialog()
	}

	fun onAgreementClick(view: View) {
		showProtocolAgreement()
	}

	/**
	 * The cancel action is wired in setupCancelButton, not here.
	 */
	private fun initView() {
		viewBinding.btnOpenFingerprint.setOnClickListener { onOpenClick(it) }
		viewBinding.fingerprintAgreement.setOnClickListener { onAgreementClick(it) }
	}

	/**
	 * 读取协议标题
	 */
	fun showProtocolAgreement() {
		val title = context.getString(R.string.protocal_binding_fingerprint)
	}

	/**
	 * 设置"取消"按钮
	 */
	private fun setupCancelButton() {
		// Whatever the title bar had on its left is removed, and this cancel text takes its place.
		titleBar.removeLeftViews()
		val cancelTextView =
			TextView(context).apply {
				text = "取消"
				val dimenStr = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_17)
				// The dimension is already in pixels, so the size is set with COMPLEX_UNIT_PX;
				// this keeps it from being scaled a second time.
				setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenStr.toFloat())
				val color = ThemeManager.getColor(context, R.color.wtlogin_titlebar_text_color)
				setTextColor(color)
				layoutParams =
					LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
					).apply {
						leftMargin =
							context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_15)
					}
				setOnClickListener { view -> onCancelClick(view) }
			}
		titleBar.addLeftView(cancelTextView)
	}

	fun showOpenConfirmDialog() {
		// Unlike the cancel dialog, this one is created on the top activity instead of the page
		// context.
		HXDialogHelper.getSimpleDialogBuilder()
			.setTitle(context.getString(R.string.revise_notice))
			.setContent(context.getString(R.string.fp_open_tips))
			.setNegativeButton("不同意") { v, dialog -> dismissDialog(v, dialog) }
			.setPositiveButton("同意") { v, dialog -> onOpenConfirmed(v, dialog) }
			.create(ActivityUtils.getTopActivity()).show()
	}

	private fun dismissDialog(v: View?, dialog: IDialog) {
		dialog.dismiss()
	}

	private fun onOpenConfirmed(v: View?, dialog: IDialog) {
		BiometricUtils.authenticateForVerify(object: BiometricPrompt.AuthenticationCallback() {
			override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
				// Only lockout gets a toast; every other error code, including a user cancel, is
				// ignored here.
				when (errorCode) {
					BiometricPrompt.ERROR_LOCKOUT -> {
						HXToast.makeText(
							context,
							context.getString(R.string.fp_failed_too_times),
							HXToast.DURATION_MEDIUM,
							HXToast.TYPE_ALERT
						).show()
					}
				}
			}

			override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
				// Navigation happens only on success. Failed attempts are not overridden, so they
				// leave the page as it is.
				navigate(HXIntent(12939))
			}
		})
		// The dialog closes as soon as the prompt is requested; the result arrives later, through
		// the callback.
		dialog.dismiss()
	}

	override fun onCreate() {
		super.onCreate()
		setupCancelButton()
		initView()
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		// Back never leaves the page directly; it opens the cancel confirmation and consumes the
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showCancelFingerprintDialog()
			return true
		}
		// Other keys return false without calling super.
		return false
	}
}
