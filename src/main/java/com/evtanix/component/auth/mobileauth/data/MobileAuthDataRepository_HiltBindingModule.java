/*
 * Dagger module that makes any request for IMobileAuthDataRepository resolve to the
 * MobileAuthDataRepository binding.
 */
package com.evtanix.component.auth.mobileauth.data;

import dagger.Binds;

/**
 * Hilt绑定模块
 */
@dagger.Module
public interface MobileAuthDataRepository_HiltBindingModule {
  @Binds
  IMobileAuthDataRepository bindIMobileAuthDataRepository(MobileAuthDataRepository impl);
}
