// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.network;

/** NONE: always ask the server; DISKANDUPDATE: answer from the cache first, then refresh it. */
public enum CacheType {
    NONE, DISK, DISKANDUPDATE
}
