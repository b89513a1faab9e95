package com.evtanix.component.wtauth.properties;

/**
 * Trading-login feature switches (filled from wtAuth.properties by unnamed.WtAuthFeatureProperty).
 * Every switch is off until the property file turns it on.
 */
public class HxWTAuthProperty {
    /** The quote login dialog can be closed. */
    public boolean hqLoginCloseable;
    /** The fund-account input is length-limited. */
    public boolean zjzhEditTextLimit;
    /** The trading login offers fingerprint login. */
    public boolean etLoginSupportFinger;
    /** The check layout is hidden the first time the login page opens. */
    public boolean firstTimeHideCheckLayout;
    /** The trading session is kept online. */
    public boolean needWtKeepOnline;
    /** The new trading page is used. */
    public boolean jiaoyiPageNew;
    /** The trading login page style is used. */
    public boolean weituoLoginPage;
    /** Account opening goes through the SDK. */
    public boolean openAccountWithSdk;
    /** Several trading accounts can be logged in. */
    public boolean useMultipleAccounts;
}
