// Stand-in for the SenseTime SSID mobile SDK (vendor library, not served by any registry): only the members this app calls.
package com.sensetime.ssidmobile.sdk.model;

/** Face position reported by the engine (no members are read by the app). */
public class Location {
}
