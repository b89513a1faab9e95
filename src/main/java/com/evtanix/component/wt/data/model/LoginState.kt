/*
 * Three singleton states; a when covering all three needs no else.
 */
package com.evtanix.component.wt.data.model

sealed interface LoginState {
    object LogIn : LoginState
    object Switching : LoginState
    object LogOut: LoginState
}
