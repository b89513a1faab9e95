/*
 * Empty marker class; receiving an instance is itself the whole message.
 */
package com.avoscloud.leanchatlib.event;

public class LeanCloudInitFailEvent {

}
