/*
 * Where a value came from; the constructor string is not stored as a property.
 */
package com.evtanix.hardware.data

enum class SourceType(value: String?) {
    UNDEFINED("0"),
    CACHE("1"),
    SYSTEM("2"),
    ANDROID_ID("3");
}
