/*
 * Declares the one method that Hilt_WTBiometricManager.injectPage calls on its component.
 */
package com.evtanix.component.wtauth.normal.biometric;

public interface WTBiometricManager_GeneratedInjector {
  void injectWTBiometricManager(WTBiometricManager wTBiometricManager);
}
