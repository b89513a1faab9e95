/*
 * Declares the one method that Hilt_WTBiometricAccountList.injectPage calls on its component.
 */
package com.evtanix.component.wtauth.normal.biometric;

public interface WTBiometricAccountList_GeneratedInjector {
  void injectWTBiometricAccountList(WTBiometricAccountList wTBiometricAccountList);
}
