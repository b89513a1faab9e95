/*
 * Declares the one method that Hilt_WTBiometricOpen.injectPage calls on its component.
 */
package com.evtanix.component.wtauth.normal.biometric;

public interface WTBiometricOpen_GeneratedInjector {
  void injectWTBiometricOpen(WTBiometricOpen wTBiometricOpen);
}
