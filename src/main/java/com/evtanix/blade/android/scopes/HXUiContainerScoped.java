package com.evtanix.blade.android.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * IHXUiContainer 生命周期绑定的作用域
 *
 */
@Retention(RetentionPolicy.CLASS)
@Scope
public @interface HXUiContainerScoped {
}
