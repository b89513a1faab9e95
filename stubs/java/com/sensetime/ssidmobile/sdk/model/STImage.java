// Stand-in for the SenseTime SSID mobile SDK (vendor library, not served by any registry): only the members this app calls.
package com.sensetime.ssidmobile.sdk.model;

/** Frame image handed back with a liveness result (no members are read by the app). */
public class STImage {
}
