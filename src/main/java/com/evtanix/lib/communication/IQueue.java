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

}
