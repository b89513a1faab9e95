// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.network;

/** The command word of a quote packet; the app only holds it (it never sets one). */
public enum QuotationPacketType {
}
