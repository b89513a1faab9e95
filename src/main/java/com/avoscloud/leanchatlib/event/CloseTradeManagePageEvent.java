/*
 * Empty marker class; an instance carries no data beyond its type.
 */
package com.avoscloud.leanchatlib.event;

public class CloseTradeManagePageEvent {
}
