/*
 * Gives FingerprintCheckListener implementations empty defaults, so subclasses override only the
 * callbacks they need. The one default with behaviour shows an error toast for every fingerprint
 * error code except FINGERPRINT_ERROR_CANCELED. shouldIntercept returns false, so nothing is
 * blocked by default.
 */
package com.evtanix.biometric.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.evtanix.android.view.HXToast;

public abstract class BaseFingerprintCheckListener implements FingerprintCheckListener {

    @Override
    public void onStart() {

    }

    @Override
    public void onDialogResult(int status, boolean b) {

    }

    @Override
    public void onAuthStateChanged(boolean isSuccess) {

    }

    @Override
    public void onError(Context context, int errCode, CharSequence errString) {
        if (errCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            HXToast.makeText(context, errString, HXToast.DURATION_MEDIUM, HXToast.TYPE_ERROR).show();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldIntercept() {
        return false;
    }
}
