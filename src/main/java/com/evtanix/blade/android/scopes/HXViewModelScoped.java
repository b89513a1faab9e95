package com.evtanix.blade.android.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 *  ViewModel 生命周期绑定的作用域
 *  @see com.evtanix.blade.android.lifecycle.HXViewModel
 */
@Retention(RetentionPolicy.CLASS)
@Scope
public @interface HXViewModelScoped {
}
