/*
 * Plain holder of seven public boolean login flags, each false until set; no code here reads or
 * writes them.
 */
package com.evtanix.component.wtauth.properties;

public class LoginProperty {

    public boolean autoLogin;

    public boolean loggedIn;

    public boolean tradeLogin;

    public boolean secondaryLogin;

    public boolean rememberPassword;

    public boolean gestureLogin;

    public boolean fingerprintLogin;

}
