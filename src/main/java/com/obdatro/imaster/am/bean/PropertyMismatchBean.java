/*
 * Reuses every field and accessor of the matched product bean unchanged, giving the unmatched list
 * its own element type.
 */
package com.obdatro.imaster.am.bean;

public class PropertyMismatchBean extends PropertyMatchBean {
}
