/*
 * Holds the revision and version strings as public mutable fields.
 */
package com.evtanix.app.property;

public class SvnVerProperty {
    public String revision, version;

}
