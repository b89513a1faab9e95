package com.rennetra.core.mqtt;

/** Result of one MQTT action (connect, subscribe, unsubscribe, disconnect); tag is the server uri. */
public interface ActionListener {
    void onSuccess(String tag);

    void onFailure(Throwable error, String tag);
}
