/*
 * Callback contract through which fingerprint checks and their dialogs report progress and
 * outcomes, and ask whether to intercept an action.
 */
package com.evtanix.biometric.fingerprint;

import android.content.Context;

public interface FingerprintCheckListener {

    public void onStart();

    public void onDialogResult(int status, boolean b);

    public void onAuthStateChanged(boolean b);

    public void onError(Context context, int errCode, CharSequence errString);

    public void onCancel();

    public boolean shouldIntercept();
}
