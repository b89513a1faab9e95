/*
 * Exposes an object's sort key string; Contact returns its stored key.
 */
package com.obdatro.imaster.im.contacts.beans;

public interface SortKey {

    String getSortKey();

}
