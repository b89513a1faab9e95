/*
 * Wraps a synchronous Paho MqttClient bound to one server URI and client id, with in-memory
 * persistence and a clean session. connect, subscribe, unsubscribe and disconnect run on the
 * caller's thread and report to the passed ActionListener through onSuccess or onFailure, each
 * time passing the server URI. Incoming messages and lost connections go to the MessageHandler
 * given to setListener. subscribe and unsubscribe need a live connection, so connect must come
 * first.
 */
package com.rennetra.core.mqtt;

import com.drateto.core.disklrucache.L;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttConnection {
    private final String logTag = "c";
    private MqttClient client;
    private MqttConnectOptions options;
    private MessageHandler listener;
    String serverUri;

    public MqttConnection(String serverURI, String clientId) {
        // Uses a 20-second keep-alive.
        this(serverURI, clientId, 20);
    }

    public MqttConnection(String serverURI, String clientId, int keepAliveInterval) {
        try{
            MemoryPersistence persistence = new MemoryPersistence();
            this.serverUri = serverURI;
            client = new MqttClient(serverURI, clientId, persistence);
            options = new MqttConnectOptions();
            // Clean session: the broker keeps no subscriptions between connections, so subscribe
            // must be called again after every connect.
            options.setCleanSession(true);
            options.setKeepAliveInterval(keepAliveInterval);
            options.setConnectionTimeout(20);
        }catch (MqttException e){
            // Failures such as a malformed URI surface as an unchecked exception carrying only the
            // MqttException message.
            throw new RuntimeException(e.getMessage());
        }
    }

    public String getServerUri(){
        return this.serverUri;
    }

    public void connect(final ActionListener listener) {
        try {
            // Blocks until the broker answers or the 20-second connection timeout passes; the
            // listener then runs on this same thread.
            client.connect(options);
            listener.onSuccess(this.serverUri);
        }catch (Exception e){
            listener.onFailure(e, this.serverUri);
        }
    }

    public void setListener(MessageHandler listener) {
        this.listener = listener;
        // A null handler removes the Paho callback; otherwise the callback rereads the listener
        // field on each event.
        client.setCallback(listener != null ? new MqttCallback() {
            @Override
            public void connectionLost(Throwable throwable) {
                if (MqttConnection.this.listener != null)
                    MqttConnection.this.listener.onError(throwable, MqttConnection.this.serverUri);
            }

            @Override
            public void messageArrived(String topic, MqttMessage mqttMessage) {
                try {
                    // The payload is decoded with the platform default charset only for the log;
                    // the handler still gets the raw bytes.
                    L.d(logTag, new String(mqttMessage.getPayload()));
                    if (MqttConnection.this.listener != null)
                        MqttConnection.this.listener.onMessage(topic, mqttMessage.getPayload());
                }catch (Exception e){
                    // Handler exceptions stop here so they never reach Paho, which drops the
                    // connection when messageArrived throws.
                    L.printStackTrace(e);
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

            }
        } : null);
    }

    public void subscribe(String[] topics, final ActionListener listener) {
        // A null or empty array fails at once without calling the client.
        if(topics == null || topics.length == 0){
            listener.onFailure(new Throwable("empty subscribe array"), this.serverUri);
            return;
        }
        try {
            // Every topic gets QoS 0, at-most-once delivery.
            int[] qos = new int[topics.length];
            for(int i = 0; i < topics.length; i++){
                qos[i] = 0;
            }
            client.subscribe(topics, qos);
            listener.onSuccess(this.serverUri);
        }catch (Exception e){
            listener.onFailure(e, this.serverUri);
        }
    }

    public void disconnect(final ActionListener listener){
        try {
            client.disconnect();
            listener.onSuccess( this.serverUri);
        }catch (Exception e){
            listener.onFailure(e, this.serverUri);
        }
    }

    public void unsubscribe(String[] topics, final ActionListener listener){
        try {
            client.unsubscribe(topics);
            listener.onSuccess(this.serverUri);
        }catch (Exception e){
            L.printStackTrace(e);
            listener.onFailure(e, this.serverUri);
        }
    }

    public boolean isConnected(){
        try {
            // Any exception is reported as not connected.
            return client.isConnected();
        }catch (Exception e){
            return false;
        }
    }
}
