/*
 * Empty marker class with no fields; its type alone is the signal.
 */
package com.avoscloud.leanchatlib.event;

public class CloseChannelPageEvent {
}
