/*
 * Adds public svnBranch and svnVersion strings to the base SvnVerProperty; both are null until
 * set.
 */
package com.evtanix.component.wtauth.properties;

public class SvnVerProperty extends com.evtanix.app.property.SvnVerProperty {

    public String svnBranch;

    public String svnVersion;

}
