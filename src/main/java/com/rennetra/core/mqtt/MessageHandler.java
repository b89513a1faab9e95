/*
 * Callback contract for MQTT: subclasses receive each message's topic and raw payload, plus
 * connection errors.
 */
package com.rennetra.core.mqtt;

abstract public class MessageHandler {
    private final String name;
    public MessageHandler(String name) {
        this.name = name;
    }
    abstract public void onMessage(String topic, byte[] message);
    abstract public void onError(Throwable err, String s);
}
