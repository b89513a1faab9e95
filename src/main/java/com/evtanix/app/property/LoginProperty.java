package com.evtanix.app.property;

/**
 * Plain holder for the privacy-policy and auto-login flags.
 */
public class LoginProperty {
    public boolean showPrivacyPolicy;
    public boolean autoLogin;

}
