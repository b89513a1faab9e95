/*
 * Holds no fields, so an instance carries nothing but its type.
 */
package com.obdatro.imaster.home;

public class AvaterChangeEvent {
}
