package com.evtanix.lib.communication.exception;

/**
 * Thrown when a client is queued while the request queue already holds its maximum. Unchecked,
 * so callers may catch it or let it pass.
 */
public class QueueFullException extends RuntimeException {

    public QueueFullException() {
        super("request queue is full");
    }

    public QueueFullException(String message) {
        super(message);
    }
}
