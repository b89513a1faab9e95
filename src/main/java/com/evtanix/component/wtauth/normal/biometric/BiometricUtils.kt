/*
 * Binds a fingerprint prompt to an AES key kept in the Android keystore, one key per account. Both
 * authenticate methods take the same path. First checkFingerprintAvailable requires strong
 * biometrics. Then a BiometricPrompt is built on the top FragmentActivity. Next
 * getInitializedCipher fetches or creates the key named by the current account and inits a cipher.
 * Only then is the prompt shown, with that cipher as its CryptoObject. A failure at either gate
 * ends in showTipDialog, and its confirm button is the only place a listener is called.
 */
package com.evtanix.component.wtauth.normal.biometric

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object BiometricUtils {
    const val ANDROID_KEY_STORE = "AndroidKeyStore"
    const val KEY_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
    const val BLOCK_MODE = KeyProperties.BLOCK_MODE_GCM
    const val ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_NONE
    const val KEY_SIZE = 256

    /**
     * Returns the key stored under keyName, or generates one if none exists. A non-null entry is
     * cast to SecretKey, so an alias holding another kind of entry throws here.
     */
    fun getOrCreateSecretKey(keyName: String): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        val exitKey = keyStore.getKey(keyName, null)
        if (exitKey != null) {
            return exitKey as SecretKey
        }
        return createSecretKey(keyName)
    }

    fun getCipher(): Cipher {
        // With the constants above this becomes "AES/GCM/NoPadding". It has to match the block
        // mode and padding the key was generated with, or cipher init fails.
        val trans = "$KEY_ALGORITHM/$BLOCK_MODE/$ENCRYPTION_PADDING"
        return Cipher.getInstance(trans)
    }

    fun createSecretKey(keyName: String): SecretKey {
        // The key may encrypt and decrypt. User authentication is required and no validity
        // duration is set, so each use of the key must be authorised by a biometric prompt. That
        // is why callers pass the cipher in a CryptoObject.
        val keyGenSpec = KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(BLOCK_MODE)
            .setEncryptionPaddings(ENCRYPTION_PADDING)
            .setKeySize(KEY_SIZE)
            .setUserAuthenticationRequired(true)
            .build()
        val keyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM, ANDROID_KEY_STORE).apply { init(keyGenSpec) }
        return keyGenerator.generateKey()
    }

    /**
     * Deletes every alias this app has in the Android keystore, not one account's key. Errors are
     * only logged, so the caller cannot tell whether deletion finished.
     */
    fun deleteSecretKey() {
        try {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
            val aliases = keyStore.aliases()
            while (aliases.hasMoreElements()) {
                keyStore.deleteEntry(aliases.nextElement())
            }
            keyStore.store(null)
        } catch (keyStoreException: KeyStoreException) {
            Logger.error("deleteSecretKey: ${keyStoreException.message}")
        } catch (exception: Exception) {
            Logger.error("deleteSecretKey: ${exception.message}")
        }
    }

    /**
     * Builds an encrypt-mode cipher from the key named by the current account number. A null
     * return means the key was dropped and a dialog was shown, and callers must then stop without
     * prompting.
     */
    fun getInitializedCipher(listener: ICheckCheckFingerprintStateListen? = null): Cipher? {
        val cipher = getCipher()
        val mService = Router.getService(IMobileAuthService::class.java)!!
        val accountNo = mService.getMobileAuthInfo().account
        val secretKey = getOrCreateSecretKey(accountNo)
        try {
            // An InvalidKeyException here covers a key the keystore no longer accepts, for example
            // after biometric enrollment changes. The user is then told to re-set the fingerprint,
            // and the listener is reached through the dialog's confirm button. The key is deleted
            // and null is returned, so no prompt is shown.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        } catch (error: InvalidKeyException) {
            // Only this account's alias is removed, so the next call creates a fresh key under the
            // same name.
            KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }.deleteEntry(accountNo)
            val context = ActivityUtils.getTopActivity()
            val message = context.getString(R.string.fp_modify_fingerprint)
            showTipDialog(message, listener)
            return null
        }
        return cipher
    }

    /**
     * In single-button mode the OK button confirms. Otherwise cancel only dismisses and the other
     * button confirms. Confirm dismisses first and then calls the listener, so with a null
     * listener it just closes the dialog.
     */
    fun showTipDialog(
        content: String?,
        listener: ICheckCheckFingerprintStateListen?,
        singleButton: Boolean = false
    ) {
        val context = ActivityUtils.getTopActivity()
        val title = context.getString(R.string.wtlogin_tip_str)
        if (singleButton) {
            val positiveTxt = context.getString(R.string.wtlogin_ok)
            val textStyle =
                TextStyle.Builder()
                    .setStrokeWidth(ThemeManager.getColor(context, R.color.wtlogin_button_background_color))
                    .build()

            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(title)
                .setContent(content)
                .addNegativeButton(positiveTxt, textStyle,
                { _, dialog ->
                    dialog.dismiss()
                    listener?.onConfirmed()
                })
                .create(context)
                .show()
        } else {
            val negativeTxt = context.getString(R.string.wtlogin_button_cancel)
            val positiveStr = context.getString(R.string.fp_login_by_password)
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(title)
                .setContent(content)
                .setNegativeButton(negativeTxt) { _, dialog -> dialog.dismiss() }
                .setPositiveButton(positiveStr,
                { _, dialog ->
                    dialog.dismiss()
                    listener?.onConfirmed()
                })
                .create(context)
                .show()
        }
    }

    /**
     * 验证指纹硬件是否可用
     */
    fun checkFingerprintAvailable(
        content: String? = null,
        listener: ICheckCheckFingerprintStateListen? = null,
        singleButton: Boolean = false
    ): Boolean {
        val context = ActivityUtils.getTopActivity()
        val biometricManager = BiometricManager.from(context)
        // Accepts strong biometrics only. Any other result, such as no
        // hardware or nothing enrolled, returns false.
        return when (biometricManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> true

            else -> {
                // A null content shows no dialog, so callers can test availability silently.
                content?.let { showTipDialog(it, listener, singleButton) }
                false
            }
        }

    }

    /**
     * Single callback, fired by the confirm button of showTipDialog whether that dialog came from
     * the availability check or from a rejected key.
     */
    interface ICheckCheckFingerprintStateListen {
        fun onConfirmed()
    }

    /**
     * No listener is passed, so the no-fingerprint tip has only an OK button that just closes it.
     * If the top activity is not a FragmentActivity, nothing is shown and the callback is never
     * called.
     */
    fun authenticateForVerify(callback: BiometricPrompt.AuthenticationCallback) {
        val context = ActivityUtils.getTopActivity()
        if (!checkFingerprintAvailable(context.getString(R.string.fp_no_fingerprint_to_bind), singleButton = true)) {
            return
        }
        if (context is FragmentActivity) {
            // The main executor delivers callback results on the UI thread. The prompt is built
            // before the cipher, but authenticate is reached only once a cipher exists.
            val executor = ContextCompat.getMainExecutor(context)
            val biometricPrompt = BiometricPrompt(context, executor, callback)
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("验证您的身份")
                .setSubtitle("使用指纹完成验证才能继续")
                .setNegativeButtonText("取消")
                .setConfirmationRequired(false)
                .build()
            // 创建加密对象，使用密钥
            val cipher = getInitializedCipher() ?: return

            val cryptoObject = BiometricPrompt.CryptoObject(cipher)
            biometricPrompt.authenticate(promptInfo, cryptoObject)

        }
    }

    /**
     * Follows the same flow as authenticateForVerify, but the listener goes to both failure
     * dialogs, and both are two-button dialogs whose confirm calls it.
     */
    fun authenticateForLogin(
        listener: ICheckCheckFingerprintStateListen?,
        callback: BiometricPrompt.AuthenticationCallback
    ) {
        val context = ActivityUtils.getTopActivity()
        if (!checkFingerprintAvailable(context.getString(R.string.fp_no_fingerprint), listener, singleButton = false)) {
            return
        }
        if (context is FragmentActivity) {
            val executor = ContextCompat.getMainExecutor(context)
            val biometricPrompt = BiometricPrompt(context, executor, callback)
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("账号登录")
                .setNegativeButtonText("取消")
                .setConfirmationRequired(false)
                .build()
            val cipher = getInitializedCipher(listener) ?: return
            val cryptoObject = BiometricPrompt.CryptoObject(cipher)
            biometricPrompt.authenticate(promptInfo, cryptoObject)
        }
    }


}
