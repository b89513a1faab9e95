/*
 * Empty marker class, the counterpart of LeanCloudInitFailEvent; it carries no data.
 */
package com.avoscloud.leanchatlib.event;

public class LeanCloudInitOKEvent {

}
