/*
 * Carries only the id of the changed conversation, set once when the event is built.
 */
package com.avoscloud.leanchatlib.event;

/** A conversation's content changed. */
public class ConversationChangedEvent {
    public String convId;

    public ConversationChangedEvent(String convId) {
        this.convId = convId;
    }
}
