/*
 * Declares an empty class with no fields or methods.
 */
package com.obdatro.imaster.basics.network.http;

public class NetListener {
}
