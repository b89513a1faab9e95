/*
 * Declares an empty utility class with no fields or methods.
 */
package com.obdatro.imaster.basics.uikit.common;

public class ImasterToastUtils {
}
