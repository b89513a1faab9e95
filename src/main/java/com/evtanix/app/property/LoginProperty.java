package com.evtanix.app.property;

/**
 * Plain holder for the login and auto-login flags.
 */
public class LoginProperty {
    public boolean loggedIn;
    public boolean autoLogin;

}
