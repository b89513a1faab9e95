package com.evtanix.lib.communication;

import com.evtanix.lib.communication.exception.QueueFullException;

import java.util.Vector;

/**
 * 请求队列接口
 */
public interface IQueue {

    /**
     * 入队列
     */
    int enqueue(ITCPClient client) throws QueueFullException;

    /**
     * Declares a broad checked Exception, unlike enqueue, which declares only QueueFullException;
     * callers must handle it.
     */
    void addClient(ITCPClient client, int index) throws Exception;

    void moveClient(int indexFrom, int indexTo);

    ITCPClient remove(int i);

    int getClientIndex(ITCPClient client);

    boolean isInRange(int k, int j);

    int findIndex(ITCPClient client);

    Vector<ITCPClient> getClients(int num);

    void init();

    void releaseAll();

    void clearQueue();

    /** The client's instance id; a client seen for the first time is registered. */
    int getInstanceId(ITCPClient client);

    int register(ITCPClient client);

    int registerClient(ITCPClient client);

    int add(ITCPClient client);

    default int addListener(ITCPClient client) {
        return getInstanceId(client);
    }

    void removeClient(ITCPClient client);

    /** Registers the client under a fixed instance id. */
    void registerClient(ITCPClient client, int instanceId);

    /** A reply callback under a fixed request id, which replies carry back unchanged. */
    default void registerCallback(ITCPClient callback, int requestId) {
        registerClient(callback, requestId);
    }

}
